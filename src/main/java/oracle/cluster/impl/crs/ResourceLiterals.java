package oracle.cluster.impl.crs;

/**
 * Keys of the attributes every resource has.
 */
public enum ResourceLiterals
{
  TYPE,
  /**
   * NAME.name() is "NAME", the key that searchResources gives each hit.
   */
  NAME
}
