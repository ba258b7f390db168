/*
 * File-system failures: the id is formatted as a MessageFormat pattern with the arguments, and
 * getVolumeDevice wraps resource-manager lookup failures in one.
 */
package oracle.cluster.asm;

import oracle.cluster.common.SoftwareModuleException;

public class AsmClusterFileSystemException extends SoftwareModuleException
{
  public AsmClusterFileSystemException(String id, Object... args)
  {
    super(id, args);
  }

  public AsmClusterFileSystemException(String id, Throwable cause, Object... args)
  {
    super(id, cause, args);
  }

  public AsmClusterFileSystemException(Throwable cause)
  {
    super(cause);
  }
}
