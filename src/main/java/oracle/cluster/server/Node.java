package oracle.cluster.server;

/**
 * A cluster node, handed in by the caller.
 */
public interface Node
{
  /**
   * Passed to crs start, which exits 4 for a node that is not a member.
   */
  String getName();
}
