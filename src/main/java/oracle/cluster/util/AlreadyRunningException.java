/*
 * Signals that crs start exited with 3: the resource already runs on that node.
 */
package oracle.cluster.util;

import oracle.cluster.common.SoftwareModuleException;

public class AlreadyRunningException extends SoftwareModuleException
{
  public AlreadyRunningException(String id, Object... args)
  {
    super(id, args);
  }
}
