package oracle.cluster.impl.crs;

import oracle.cluster.crs.CRSException;

public class ResourceNames
{
  /**
   * Returns the name of the file system resource of a volume: ora.DISKGROUP.VOLUME.acfs.
   */
  public static String getACFSResourceName(String dgName, String volName) throws CRSException
  {
    // DATA and VOL1 give ora.DATA.VOL1.acfs, which getDiskGroup and getVolumeName split back
    // apart.
    return "ora." + dgName + "." + volName + ".acfs";
  }
}
