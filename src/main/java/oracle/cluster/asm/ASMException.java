/*
 * ASM failures, carrying a MessageFormat id filled with arguments, or a wrapped cause, as
 * SoftwareModuleException builds them.
 */
package oracle.cluster.asm;

import oracle.cluster.common.SoftwareModuleException;

public class ASMException extends SoftwareModuleException
{
  public ASMException(String id, Object... args)
  {
    super(id, args);
  }

  public ASMException(String id, Throwable cause, Object... args)
  {
    super(id, cause, args);
  }

  public ASMException(Throwable cause)
  {
    super(cause);
  }
}
