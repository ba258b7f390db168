/*
 * Failures of the advm and usm tools, formatted from a pattern id.
 */
package oracle.cluster.cmdtools;

import oracle.cluster.common.SoftwareModuleException;

public class CmdToolUtilException extends SoftwareModuleException
{
  public CmdToolUtilException(String id, Object... args)
  {
    super(id, args);
  }
}
