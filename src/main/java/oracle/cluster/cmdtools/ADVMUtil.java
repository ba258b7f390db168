package oracle.cluster.cmdtools;

import oracle.cluster.resources.PrCaMsgID;
import oracle.ops.mgmt.has.Util;

/**
 * Asks the volume driver, the tool advm of the CRS home, about a volume device.
 */
public class ADVMUtil
{
  private final String m_crsHome;

  public ADVMUtil(String crsHome)
  {
    m_crsHome = crsHome;
  }

  /**
   * Each call runs advm again; nothing is cached between getDiskGroup and getVolume.
   */
  public String getDiskGroup(String volDevice) throws CmdToolUtilException
  {
    return volumeInfo(volDevice)[0];
  }

  public String getVolume(String volDevice) throws CmdToolUtilException
  {
    return volumeInfo(volDevice)[1];
  }

  /**
   * Returns the disk group and the volume of the device, as advm volinfo prints them.
   */
  private String[] volumeInfo(String volDevice) throws CmdToolUtilException
  {
    StringBuilder out = new StringBuilder();
    // Any nonzero status fails, including -1 when advm cannot be run; the output goes into the
    // message.
    if(Util.runTool(m_crsHome, out, "advm", "volinfo", volDevice) != 0)
      throw new CmdToolUtilException(PrCaMsgID.TOOL_FAILED, "advm volinfo " + volDevice, out);
    // runTool trims the output, so the first token is the disk group: "DATA VOL1" gives {"DATA",
    // "VOL1"}.
    return out.toString().split("\\s+");
  }
}
