package oracle.ops.mgmt.nativesystem;

/**
 * The operating system this runs on.
 */
public class NativeSystem
{
  /**
   * True unless the os.name property names Windows.
   */
  public boolean isUnixSystem()
  {
    // os.name is read on every call, so setting the property changes the answer.
    return !System.getProperty("os.name").startsWith("Windows");
  }
}
