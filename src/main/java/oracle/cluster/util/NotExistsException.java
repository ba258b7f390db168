/*
 * Signals an unregistered resource, or a resource name not of disk group form.
 */
package oracle.cluster.util;

import oracle.cluster.common.SoftwareModuleException;

public class NotExistsException extends SoftwareModuleException
{
  public NotExistsException(String id, Object... args)
  {
    super(id, args);
  }
}
