package oracle.cluster.common;

import java.text.MessageFormat;

/**
 * Base of the cluster exceptions. A message id is a MessageFormat pattern, formatted with the
 * arguments.
 */
public class SoftwareModuleException extends Exception
{
  public SoftwareModuleException(String id, Object... args)
  {
    // MessageFormat treats single quotes as escapes, so a literal quote in an id must be doubled.
    super(MessageFormat.format(id, args));
  }

  public SoftwareModuleException(String id, Throwable cause, Object... args)
  {
    super(MessageFormat.format(id, args), cause);
  }

  public SoftwareModuleException(Throwable cause)
  {
    super(cause);
  }
}
