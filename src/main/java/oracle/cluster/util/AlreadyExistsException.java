/*
 * Signals an already registered resource, as when crs add exits with 2.
 */
package oracle.cluster.util;

import oracle.cluster.common.SoftwareModuleException;

public class AlreadyExistsException extends SoftwareModuleException
{
  public AlreadyExistsException(String id, Object... args)
  {
    super(id, args);
  }
}
