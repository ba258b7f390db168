package oracle.cluster.cmdtools;

import oracle.cluster.resources.PrCaMsgID;
import oracle.ops.mgmt.has.Util;

/**
 * Asks the file-system driver tool usm of the CRS home whether a home supports ACFS.
 */
public class USMDriverUtil
{
  private final String m_crsHome;

  public USMDriverUtil(String crsHome)
  {
    m_crsHome = crsHome;
  }

  /**
   * Returns {"1", message} when supported (usm exits 0), {"0", message} when not (usm exits 1).
   */
  public String[] checkACFSSupported(String oraHome) throws CmdToolUtilException
  {
    StringBuilder out = new StringBuilder();
    // String.valueOf turns a null home into "null", so the argument array never holds null, which
    // ProcessBuilder rejects.
    int status = Util.runTool(m_crsHome, out, "usm", "supported", String.valueOf(oraHome));
    // Only 0 and 1 are answers; anything else, including -1 for a tool that cannot be run, is a
    // failure.
    if(status != 0 && status != 1)
      throw new CmdToolUtilException(PrCaMsgID.TOOL_FAILED, "usm supported " + oraHome, out);
    return new String[]{status == 0 ? "1" : "0", out.toString()};
  }
}
