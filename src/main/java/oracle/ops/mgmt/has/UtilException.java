/*
 * Raised by getCRSHome when CRS_HOME is unset or not a directory.
 */
package oracle.ops.mgmt.has;

public class UtilException extends Exception
{
  public UtilException(String message)
  {
    super(message);
  }
}
