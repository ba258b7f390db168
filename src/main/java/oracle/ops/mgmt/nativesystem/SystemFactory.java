/*
 * Hands out a new NativeSystem, which reports false only when os.name names Windows.
 */
package oracle.ops.mgmt.nativesystem;

public class SystemFactory
{
  public NativeSystem CreateSystem()
  {
    return new NativeSystem();
  }
}
