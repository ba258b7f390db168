/*
 * Looks up, starts and creates ASM-related cluster resources: disk groups, the ASM instance
 * resource and ASM cluster file systems. Each operation builds a resource descriptor through the
 * CRSFactoryImpl singleton and wraps it in DiskGroupImpl, ASMImpl or AsmClusterFileSystemImpl,
 * turning CRS failures into ASM or file-system exceptions. File-system creation validates its
 * arguments and asks the USM driver utility whether ACFS is supported. It then checks the device
 * against the volume and disk group names ADVM reports for it, and refuses a device that already
 * has a file-system resource. The CRS home read at construction is shared by the support and ADVM
 * checks, and the last support message is held on the instance for error reporting.
 */
package oracle.cluster.impl.asm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import oracle.cluster.asm.ASM;
import oracle.cluster.asm.ASMException;
import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.AsmClusterFileSystemException;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.cmdtools.ADVMUtil;
import oracle.cluster.cmdtools.CmdToolUtilException;
import oracle.cluster.cmdtools.USMDriverUtil;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceLiterals;
import oracle.cluster.impl.crs.ResourceNames;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.resources.PrCaMsgID;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Asm factory implementation.
 */

public class ASMFactoryImpl
{

  /**
   * Lazily created sole instance; getInstance is synchronized so concurrent first calls build only
   * one.
   */
  private static ASMFactoryImpl s_instance;
  /**
   * CRS home read when the instance is built; static but assigned in the constructor, so it is set
   * before any instance method runs. It is the tool home for USMDriverUtil and ADVMUtil.
   */
  private static String         m_crsHome;
  /**
   * Text from the second element of the last ACFS support check, passed into the not-supported
   * exception right after a false result from isACFSSupported.
   */
  private String                m_ACFSSupportMsg = null;

  /**
   * Private so callers go through getInstance; a failure to locate the CRS home is rethrown as
   * SoftwareModuleException, leaving s_instance null so a later call tries again.
   */
  private ASMFactoryImpl() throws SoftwareModuleException
  {
    try
    {
      m_crsHome = new Util().getCRSHome();
    }catch(UtilException e)
    {
      throw new SoftwareModuleException(e);
    }
  }

  public static synchronized ASMFactoryImpl getInstance()
    throws SoftwareModuleException
  {
    if(null == s_instance)
    {
      s_instance = new ASMFactoryImpl();
    }
    return s_instance;
  }

  /**
   * Searches CRS for resources whose TYPE is the disk group type and wraps each one; an empty
   * search gives NotExistsException, and CRS lookup errors become ASMException.
   */
  public List<DiskGroup> getDiskGroups() throws NotExistsException,ASMException
  {
    // search all Diskgroup resources
    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> resList = crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name(), ResourceType.DiskGroup.NAME.toString()));
      if(resList.size() == 0)
      {
        Trace.out("Could not find any resource of "+ResourceLiterals.TYPE.name()+"="+ResourceType.DiskGroup.NAME.toString());
        throw new NotExistsException(PrCaMsgID.DG_RES_NOT_EXIST, new Object[]{resList.toString()});
      }
      List<DiskGroup> dgList = new ArrayList<DiskGroup>(resList.size());

      for(ResourceAttribute attr : resList)
      {
        try
        {
          // A resource that DiskGroupImpl cannot load is skipped rather than failing the whole
          // list, so with 3 matches and 1 unloadable one the caller gets 2.
          dgList.add(new DiskGroupImpl(attr));
        }catch(NotExistsException e)
        {
          // disk group could not be loaded, skipped
        }
      }
      // Reached with an empty list only if every match was skipped above, which is reported the
      // same as having found none.
      if(dgList.size() <= 0)
      {
         Trace.out("Could not find any resource of "+ResourceLiterals.TYPE.name()+"="+ResourceType.DiskGroup.NAME.toString());
         throw new NotExistsException(PrCaMsgID.DG_RES_NOT_EXIST, new Object[]{resList.toString()});
      }
      // Returned read-only so callers cannot change the list.
      return Collections.unmodifiableList(dgList);
    }catch(CRSException e)
    {
      throw new ASMException(PrCrMsgID.RES_LOOKUP_FAILED,e,new Object[]{ResourceType.DiskGroup.NAME.toString()});
    }
  }

  /**
   * Builds the disk group descriptor by name without searching; any NotExistsException from the
   * DiskGroupImpl constructor passes through unchanged, while both CRS and factory errors are
   * reported as DG_NOT_EXIST.
   */
  public DiskGroup getDiskGroup(final String dgName)
    throws NotExistsException,ASMException
  {
    // Only null is rejected here; a blank name goes on to the resource-name builder.
    if(null == dgName)
    {
      throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"dgName", dgName);
    }

    try
    {
      ResourceAttribute ra =  CRSFactoryImpl.getInstance().create(ResourceType.DiskGroup.NAME.name(), DiskGroupImpl.getResourceName(dgName));
      return new DiskGroupImpl(ra,dgName);
    }catch(CRSException e)
    {
      throw new ASMException(PrCaMsgID.DG_NOT_EXIST,e,new Object[]{dgName});
    } catch (SoftwareModuleException e)
    {
      throw new ASMException(PrCaMsgID.DG_NOT_EXIST, e, new Object[]{dgName});
    }
  }


  /**
   * Starts the named disk group resource on one node. The name must be non-blank and the node
   * non-null; lookup and start failures, including the group already running, are each wrapped
   * into ASMException.
   */
  public void startDiskGroupByName(String dgName, Node node)
    throws ASMException
  {
    if(null == dgName || (dgName.trim().length() == 0))
     throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"dgName", dgName);

    if(null == node)
      throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"node", node);

    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      ResourceAttribute ra = crsFactory.create(ResourceType.DiskGroup.NAME.name(), DiskGroupImpl.getResourceName(dgName));
      CRSResourceImpl dg = crsFactory.getRegisteredOrNot(ra);

      dg.start(node);
    }catch(CRSException ce)
    {
      throw new ASMException(ce);
    }catch(AlreadyRunningException ar)
    {
      throw new ASMException(ar);
    }catch(NodeException ne)
    {
      throw new ASMException(ne);
    }
  }


  /**
   * Each createASM overload builds the same ASM resource descriptor from ASMImpl's resource name
   * and hands the optional listener, spfile and disk string to the matching ASMImpl.create;
   * version is required in all four, and a CRS failure is reported with the version text.
   */
  public ASM createASM(Version version)
    throws AlreadyExistsException, ASMException
  {
    if(null==version)
      throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"version", version);

    try
    {
      ASMImpl asmImpl = new ASMImpl(CRSFactoryImpl.getInstance().create(ResourceType.ASM.NAME.name(),ASMImpl.getResourceName()));
      asmImpl.create(version);
      return asmImpl;
    }catch(CRSException e)
    {
      throw new ASMException(PrCaMsgID.ASM_CREATE_FAILED,e,new Object[]{version.toString()});
    }
  }

  public ASM createASM(String spfile, String diskString, Version version)
    throws AlreadyExistsException,ASMException
  {
    if(null==version)
      throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"version", version);

    try
    {
      ASMImpl asmImpl = new ASMImpl(CRSFactoryImpl.getInstance().create(ResourceType.ASM.NAME.name(),ASMImpl.getResourceName()));
      // Passes null in the listener slot so this overload shares the four-argument create path;
      // spfile and diskString are not checked here.
      asmImpl.create(null, spfile,diskString, version);
      return asmImpl;
    }catch(CRSException e)
    {
      throw new ASMException(PrCaMsgID.ASM_CREATE_FAILED,e,new Object[]{version.toString()});
    }
  }

  /**
   * Listener is required in this overload and is checked before version.
   */
  public ASM createASM(Listener listener, Version version)
    throws AlreadyExistsException, ASMException
  {
    if(null == listener)
      throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"listener", listener);
    if(null==version)
      throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"version", version);

    try
    {
      ASMImpl asmImpl = new ASMImpl(CRSFactoryImpl.getInstance().create(ResourceType.ASM.NAME.name(),ASMImpl.getResourceName()));
      asmImpl.create(listener, version);
      return asmImpl;
    }catch(CRSException e)
    {
      throw new ASMException(PrCaMsgID.ASM_CREATE_FAILED,e,new Object[]{version.toString()});
    }
  }

  public ASM createASM(Listener listener,
                       String spfile,
                       String diskString, Version version)
    throws AlreadyExistsException, ASMException
  {
    if(null == listener)
      throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"listener", listener);

    if(null==version)
      throw new ASMException(PrCcMsgID.INVALID_PARAM_VALUE,"version", version);

    try
    {
      ASMImpl asmImpl = new ASMImpl(CRSFactoryImpl.getInstance().create(ResourceType.ASM.NAME.name(),ASMImpl.getResourceName()));
      asmImpl.create(listener, spfile,diskString, version);
      return asmImpl;
    }catch(CRSException e)
    {
      throw new ASMException(PrCaMsgID.ASM_CREATE_FAILED,e,new Object[]{version.toString()});
    }
  }

  /**
   * Returns the ASM resource after calling crsResource, so failures from that call surface here;
   * CRS and factory errors both become ASMException.
   */
  public ASM getASM() throws NotExistsException,ASMException
  {
    try
    {
      ASMImpl asmImpl = new ASMImpl(CRSFactoryImpl.getInstance().create(ResourceType.ASM.NAME.name(),ASMImpl.getResourceName()));
      asmImpl.crsResource();
      return asmImpl;
    }catch(CRSException e)
    {
      throw new ASMException(e);
    }  catch (SoftwareModuleException e)
    {
      throw new ASMException(e);
    }
  }
  /**
   * Shortest overload: no mount point and no user, both passed as null to the full method.
   */
  public AsmClusterFileSystem createAsmClusterFileSystem(String volDevice,
                                                         String volName,
                                                         String dgName,
                                                         Version version)
  throws AlreadyExistsException, AsmClusterFileSystemException
  {
    return createAsmClusterFileSystem(volDevice, volName, dgName, null,
                                  null, version);
  }


  /**
   * Unlike the full method, this overload insists on a non-blank mount point before delegating
   * with a null user.
   */
  public AsmClusterFileSystem createAsmClusterFileSystem(String volDevice,
                                                         String volName,
                                                         String dgName,
                                                         String mountPoint,
                                                         Version version)
  throws AlreadyExistsException, AsmClusterFileSystemException
  {
    if(null == mountPoint || (mountPoint.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,"mountPoint",
                                              mountPoint);

    return createAsmClusterFileSystem(volDevice, volName, dgName, mountPoint,
                                  null, version);
  }

  /**
   * Requires a non-blank user; version comes before user in this signature but after it in the
   * full one, so the arguments are reordered when delegating.
   */
  public AsmClusterFileSystem createAsmClusterFileSystem(String volDevice,
                                                         String volName,
                                                         String dgName,
                                                         Version version,
                                                         String user)
  throws AlreadyExistsException, AsmClusterFileSystemException
  {
    if(null == user || (user.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,"user",
                                              user);

    return createAsmClusterFileSystem(volDevice, volName, dgName, null,
                                  user, version);
  }

  /**
   * Full creation path; mountPoint and user may be null here. Checks run in order: blank
   * arguments, ACFS support for the CRS home, the volume name ADVM reports for the device, the
   * disk group ADVM reports for it, and then whether a file-system resource already uses the
   * device.
   */
  public AsmClusterFileSystem createAsmClusterFileSystem(String volDevice,
                                                         String volName,
                                                         String dgName,
                                                         String mountPoint,
                                                         String user,
                                                         Version version)
  throws AlreadyExistsException, AsmClusterFileSystemException
  {
    if(null == volDevice || (volDevice.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,"volDevice",
                                              volDevice);

    if(null == volName || (volName.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,"volName",
                                              volName);

    if(null == dgName || (dgName.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,"dgName",
                                              dgName);

    if(null == version)
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,"version", version);

    // On false the message stored by isACFSSupported is put into the exception.
    if(!isACFSSupported(m_crsHome))
    {
      throw new AsmClusterFileSystemException(PrCaMsgID.ACFS_NOT_SUPPORTED_MSG, m_ACFSSupportMsg);
    }

    // Names are compared case-insensitively after trimming, so " VOL1" matches "vol1".
    if(!isValidVolume(volDevice, volName))
      throw new AsmClusterFileSystemException(PrCaMsgID.INVALID_VOLUME, volName, volDevice);

    if(!isValidDiskGroup(volDevice, dgName))
      throw new AsmClusterFileSystemException(PrCaMsgID.INVALID_DISKGROUP, dgName, volDevice);

    // fail if the same volume device already has an fs resource
    try
    {
      // A found file system is reported as already existing; that exception is not caught below
      // and leaves the method. NotExistsException, which also arises when the cluster has no
      // file-system resources at all, means the device is free.
      AsmClusterFileSystem fs = getAsmClusterFileSystem(volDevice);
      throw new AlreadyExistsException(PrCaMsgID.ACFS_ALREADY_EXISTS, new Object[]{fs.getDiskGroup(), fs.getVolumeName()});
    }catch(NotExistsException e)
    {
      // continue to create acfs resource
    }

    // get resource name
    String resourceName = null;
    try
    {
      // The resource name is derived from the disk group and volume names, not from the device
      // path.
      resourceName = ResourceNames.getACFSResourceName(dgName, volName);
      Trace.out("resourceName = " + resourceName);
    }catch(CRSException rne)
    {
      throw new AsmClusterFileSystemException(rne);
    }

    try
    {
      Trace.out("Ready to create ASM Cluster filesystem");
      AsmClusterFileSystemImpl acfsImpl = new AsmClusterFileSystemImpl(CRSFactoryImpl.getInstance().create(ResourceType.AsmClusterFileSystem.NAME.name(),resourceName));
      // Null mountPoint and user are passed through as given.
      acfsImpl.create(volDevice, mountPoint, user, version);
      return acfsImpl;
    }catch(CRSException e)
    {
      throw new AsmClusterFileSystemException(PrCaMsgID.ACFS_CREATE_FAILED, e, new Object[]{resourceName, volDevice});
    }
 }

  /**
   * Reads the CRS home afresh on each call instead of using m_crsHome, and uses it as the home
   * whose ACFS support is checked.
   */
  public AsmClusterFileSystem getAsmClusterFileSystem(String volDevice)
    throws NotExistsException, AsmClusterFileSystemException
  {
    String crsHome = null;

    try
    {
      crsHome = new Util().getCRSHome();
    }catch(UtilException e)
    {
      throw new AsmClusterFileSystemException(e);
    }

    return getAsmClusterFileSystem(volDevice, crsHome);
  }

  /**
   * Finds the file system whose resource records the given volume device by scanning every ACFS
   * resource in the cluster, throwing NotExistsException naming the device when none matches. On
   * Unix the match is exact; elsewhere both sides lose a leading device-path prefix and are
   * compared ignoring case.
   */
  public AsmClusterFileSystem getAsmClusterFileSystem(String volDevice, String oracleHome)
    throws NotExistsException, AsmClusterFileSystemException
  {
    if(null == volDevice || (volDevice.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,"volDevice",
                                              volDevice);
    Trace.out("Getting Asm Cluster file system for volume device "+volDevice);
    // Support is checked for the given home, while the check tool itself runs from m_crsHome.
    if (!isACFSSupported(oracleHome))
    {
      Trace.out("ACFS is not supported: oracleHome = "+oracleHome);
      throw new AsmClusterFileSystemException(PrCaMsgID.ACFS_NOT_SUPPORTED_MSG, m_ACFSSupportMsg);
    }

    NativeSystem nativeSystem = new SystemFactory().CreateSystem();
    
    // Windows device path prefixes
    String prefixStr1 = "\\\\.\\";
    // In Java source these literals are the four-character prefixes \\.\, \\?\ and \??\, which is
    // why substring(4) drops exactly the prefix.
    String prefixStr2 = "\\\\?\\";
    String prefixStr3 = "\\??\\";
    Trace.out("prefix 1 = "+prefixStr1);
    Trace.out("prefix 2 = "+prefixStr2);
    Trace.out("prefix 3 = "+prefixStr3);

    String newVolDevice = volDevice;

    // Example: given \\.\asm-vol1 on Windows, newVolDevice becomes asm-vol1 and matches a resource
    // that stored \??\ASM-VOL1, since that is stripped to ASM-VOL1 and compared ignoring case.
    if (!nativeSystem.isUnixSystem())
    {
      //new volume device does not include prefix \\.\.
      if (newVolDevice.startsWith(prefixStr1) || newVolDevice.startsWith(prefixStr2)
          || newVolDevice.startsWith(prefixStr3))
        newVolDevice = newVolDevice.substring(4);
      Trace.out("new volume device = "+newVolDevice);
    }

    // Get all of ACFS resources and compare volume device
    List<AsmClusterFileSystem> fslist = getAsmClusterFileSystems();
    // getAsmClusterFileSystems throws NotExistsException when there are no ACFS resources, so an
    // empty cluster never reaches this loop; the first match in search order is returned.
    for(AsmClusterFileSystem fs : fslist)
    {
      if (nativeSystem.isUnixSystem())
      {
        if(volDevice.equals(fs.getVolumeDevice()))
        {
          Trace.out("Getting Asm Cluster file system for disk group name, "+fs.getDiskGroup()+" volume name, "+fs.getVolumeName()+" and resource name, "+fs.getName());
          return fs;
        }
      }
      else
      {
        // strip any prefix from fs volume device
        String fsVolDevice = fs.getVolumeDevice();
        if (fsVolDevice.startsWith(prefixStr1) || fsVolDevice.startsWith(prefixStr2)
            || fsVolDevice.startsWith(prefixStr3))
          fsVolDevice = fsVolDevice.substring(4);
        
        Trace.out("fs volume device = "+fsVolDevice);
        
        if (newVolDevice.equalsIgnoreCase(fsVolDevice))
        {
          Trace.out("Getting Asm Cluster file system for disk group name, "+fs.getDiskGroup()+" volume name, "+fs.getVolumeName()+" and resource name, "+fs.getName());
          return fs;
        }
      }
    }

    throw new NotExistsException(PrCaMsgID.ACFS_RES_NOT_EXIST, new Object[]{volDevice});
  }

  /**
   * Same search as getDiskGroups but for the ACFS type; nothing is caught per resource here, so a
   * resource that fails to wrap ends the whole call instead of being skipped.
   */
  public List<AsmClusterFileSystem> getAsmClusterFileSystems()
    throws NotExistsException, AsmClusterFileSystemException
  {
    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
      List<ResourceAttribute> resList = crsFactory.searchResources(crsFactory.create(ResourceLiterals.TYPE.name(), ResourceType.AsmClusterFileSystem.NAME.toString()));
      if(resList.size() == 0)
      {
        Trace.out("Could not find any resource of "+ResourceLiterals.TYPE.name()+"="+ResourceType.AsmClusterFileSystem.NAME.toString());
        throw new NotExistsException(PrCaMsgID.ACFS_RES_NOT_EXIST_CLUSTER, new Object[0]);
      }

      List<AsmClusterFileSystem> fsList = new ArrayList<AsmClusterFileSystem>(resList.size());
      for(ResourceAttribute attr : resList)
      {
        fsList.add(new AsmClusterFileSystemImpl(attr));
      }

      if(fsList.size() <= 0)
      {
         Trace.out("Could not find any resource of "+ResourceLiterals.TYPE.name()+"="+ResourceType.AsmClusterFileSystem.NAME.toString());
         throw new NotExistsException(PrCaMsgID.ACFS_RES_NOT_EXIST_CLUSTER, new Object[0]);
      }
      // Returned read-only so callers cannot change the list.
      return Collections.unmodifiableList(fsList);
    }catch(CRSException e)
    {
      throw new AsmClusterFileSystemException(PrCrMsgID.RES_LOOKUP_FAILED, e, new Object[]{ResourceType.AsmClusterFileSystem.NAME.toString()});
    }
  }

  /**
   * Runs the USM driver check for oraHome using the tool home m_crsHome. The first result element
   * is the flag, where only "1" means supported, and the second is the message kept for callers; a
   * result with fewer than two elements counts as unsupported.
   */
  private boolean isACFSSupported(String oraHome)
    throws AsmClusterFileSystemException
  {
    Trace.out("Entry: oraHome="+oraHome+", m_crsHome="+m_crsHome);
    try
    {
      Trace.out("Checking if ACFS now...");
      String[] result = new USMDriverUtil(m_crsHome).checkACFSSupported(oraHome);
      if(result.length <= 1)
      {
        return false;
      }
      m_ACFSSupportMsg = result[1];

      return result[0].equals("1");
    }catch(CmdToolUtilException e)
    {
      throw new AsmClusterFileSystemException(e);
    }
  }

  /**
   * Asks ADVM which disk group holds the device and compares it to dgName after trimming both,
   * ignoring case; a tool failure becomes DG_CHECK_FAILED naming both values. The blank checks
   * repeat the caller's so the method also holds when called alone.
   */
  private boolean isValidDiskGroup(String voldevice, String dgName)
   throws AsmClusterFileSystemException
  {
    if (null == voldevice || (voldevice.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,
                                              "voldevice",
                                              voldevice);

    if (null == dgName || (dgName.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,
                                              "dgName",
                                              dgName);

    try
    {
      ADVMUtil advmutil = new ADVMUtil(m_crsHome);
      String dname = advmutil.getDiskGroup(voldevice);
      Trace.out("dname = "+dname);
      Trace.out("dgname = "+dgName);
      if(!dgName.trim().equalsIgnoreCase(dname.trim()))
      return false;
    }
    catch(CmdToolUtilException e)
    {
      throw new AsmClusterFileSystemException(PrCaMsgID.DG_CHECK_FAILED, e,
                                              new Object[]{dgName, voldevice});
    }
    return true;
  }

  /**
   * Same shape as isValidDiskGroup but compares the volume name ADVM reports for the device; a
   * tool failure becomes VOLUME_CHECK_FAILED.
   */
  private boolean isValidVolume(String voldevice, String volName)
   throws AsmClusterFileSystemException
  {
    if (null == voldevice || (voldevice.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,
                                              "voldevice",
                                              voldevice);

    if (null == volName || (volName.trim().length() == 0))
      throw new AsmClusterFileSystemException(PrCcMsgID.INVALID_PARAM_VALUE,
                                              "volName",
                                              volName);

    try
    {
      ADVMUtil advmutil = new ADVMUtil(m_crsHome);
      String vol = advmutil.getVolume(voldevice);
      if(!volName.trim().equalsIgnoreCase(vol.trim()))
      return false;
    }
    catch(CmdToolUtilException e)
    {
      throw new AsmClusterFileSystemException(PrCaMsgID.VOLUME_CHECK_FAILED, e,
                                              new Object[]{volName, voldevice});
    }
    return true;
  }

  /**
   * Compiles, on each call, a pattern for key=value pairs in three forms: a bare word value, a
   * double-quoted value or a single-quoted value. The key is group 2, 5 or 9 and the value group
   * 3, 6 or 10; group 3 keeps any spaces before the word. For name = "a b" the second form
   * matches, giving key "name " with its trailing space and value "a b". Quoted values may hold
   * spaces but not their own quote character.
   */
  public static Pattern getParamPattern()
  {
    return Pattern.compile("((\\w+\\s*)=(\\s*\\w+))" +
                                    "|" +
                                    "((\\w+\\s*)=\\s*\"(([^\"])*)\")" +
                                    "|" +
                                    "((\\w+\\s*)=\\s*'(([^'])*)')");
  }


}
