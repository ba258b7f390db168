package oracle.cluster.nodeapps;

/**
 * A listener, handed in by the caller; getName() gives its resource name.
 */
public interface Listener
{
  /**
   * ASMImpl registers this value as the LISTENER attribute.
   */
  String getName();
}
