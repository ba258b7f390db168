package oracle.cluster.asm;

/**
 * The ASM resource of the cluster.
 */
public interface ASM
{
}
