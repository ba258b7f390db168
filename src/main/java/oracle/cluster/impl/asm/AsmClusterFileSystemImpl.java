/*
 * Represents a file system resource by its NAME attribute and derives everything else from that
 * name or from crs. create registers the ACFS type with the device and version, adding the mount
 * point and user only when they are non-null. getVolumeDevice reads VOLUME_DEVICE back through crs
 * stat, wrapping any failure. getDiskGroup and getVolumeName split the name on dots, so
 * ora.DATA.VOL1.acfs gives DATA at index 1 and VOL1 at index 2.
 */
package oracle.cluster.impl.asm;

import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.AsmClusterFileSystemException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.cluster.Version;

/**
 * A cluster file system, kept as the resource ora.DISKGROUP.VOLUME.acfs.
 */
class AsmClusterFileSystemImpl implements AsmClusterFileSystem
{
  private static final String     VOLUME_DEVICE = "VOLUME_DEVICE";
  private final ResourceAttribute m_nameAttr;

  AsmClusterFileSystemImpl(ResourceAttribute ra)
  {
    m_nameAttr = ra;
  }

  /**
   * Registers the resource with the device, the version, and the mount point and user if given.
   */
  void create(String volDevice, String mountPoint, String user, Version version)
    throws AlreadyExistsException, CRSException
  {
    CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
    crsFactory.getRegisteredOrNot(m_nameAttr).register(
      ResourceType.AsmClusterFileSystem.NAME.toString(),
      crsFactory.create(VOLUME_DEVICE, volDevice),
      crsFactory.create("VERSION", version.toString()),
      crsFactory.create("MOUNTPOINT_PATH", mountPoint),
      crsFactory.create("USER", user));
  }

  public String getName()
  {
    return m_nameAttr.getValue();
  }

  public String getVolumeDevice() throws AsmClusterFileSystemException
  {
    try
    {
      // A fresh handle each call reads crs as it stands now; the result is null if crs reports no
      // VOLUME_DEVICE line.
      return CRSFactoryImpl.getInstance().getRegisteredOrNot(m_nameAttr).getAttributes()
        .get(VOLUME_DEVICE);
    }catch(SoftwareModuleException e)
    {
      throw new AsmClusterFileSystemException(e);
    }
  }

  public String getDiskGroup()
  {
    // Assumes neither part contains a dot: ora.A.B.VOL.acfs would give A here and B as the volume.
    return getName().split("\\.")[1];
  }

  public String getVolumeName()
  {
    return getName().split("\\.")[2];
  }
}
