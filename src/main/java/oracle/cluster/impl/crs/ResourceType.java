package oracle.cluster.impl.crs;

/**
 * Resource types: NAME.name() is the key of a resource's name, NAME.toString() the type's name.
 */
public class ResourceType
{
  public enum DiskGroup
  {
    NAME;

    /**
     * toString is overridden, so name() stays "NAME" while string conversion gives the type name.
     */
    public String toString()
    {
      return "ora.diskgroup.type";
    }
  }

  public enum ASM
  {
    NAME;

    public String toString()
    {
      return "ora.asm.type";
    }
  }

  public enum AsmClusterFileSystem
  {
    NAME;

    public String toString()
    {
      return "ora.acfs.type";
    }
  }
}
