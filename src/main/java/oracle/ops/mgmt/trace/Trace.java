package oracle.ops.mgmt.trace;

public class Trace
{
  /**
   * Read once when the class loads; only "true", in any case, enables tracing.
   */
  private static final boolean s_on = "true".equalsIgnoreCase(System.getenv("ASM_TRACE"));

  /**
   * Writes the message to stderr when the environment variable ASM_TRACE is true.
   */
  public static void out(String message)
  {
    if(s_on)
      System.err.println(message);
  }
}
