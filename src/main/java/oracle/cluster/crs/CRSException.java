/*
 * Resource-manager failures: a formatted pattern id, or a wrapped cause such as UtilException.
 */
package oracle.cluster.crs;

import oracle.cluster.common.SoftwareModuleException;

public class CRSException extends SoftwareModuleException
{
  public CRSException(String id, Object... args)
  {
    super(id, args);
  }

  public CRSException(Throwable cause)
  {
    super(cause);
  }
}
