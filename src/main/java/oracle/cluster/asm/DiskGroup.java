package oracle.cluster.asm;

/**
 * A disk group registered with the cluster.
 */
public interface DiskGroup
{
  /**
   * In the implementation, the disk group name: DATA for the resource ora.DATA.dg.
   */
  String getName();
}
