/*
 * Message patterns of the ASM facility. The first nine characters, such as PRCA-1002, are the id
 * the tests compare. SoftwareModuleException fills {0} and {1} through MessageFormat, so a literal
 * quote or brace in a pattern would need escaping.
 */
package oracle.cluster.resources;

/**
 * Message ids of the ASM facility: each is the MessageFormat pattern of its message.
 */
public interface PrCaMsgID
{
  String DG_RES_NOT_EXIST = "PRCA-1001 : No disk group resources found: {0}";
  /**
   * DiskGroupImpl throws this with the whole resource name when it does not match ora.NAME.dg.
   */
  String DG_NOT_EXIST = "PRCA-1002 : Disk group {0} does not exist";
  String ASM_CREATE_FAILED = "PRCA-1003 : Failed to create the ASM resource of version {0}";
  String ACFS_NOT_SUPPORTED_MSG = "PRCA-1004 : ACFS is not supported: {0}";
  String INVALID_VOLUME = "PRCA-1005 : Volume {0} is not the volume of device {1}";
  String INVALID_DISKGROUP = "PRCA-1006 : Disk group {0} is not the disk group of device {1}";
  String ACFS_ALREADY_EXISTS = "PRCA-1007 : A file system already exists on disk group {0} volume {1}";
  String ACFS_CREATE_FAILED = "PRCA-1008 : Failed to create file system resource {0} for device {1}";
  String ACFS_RES_NOT_EXIST = "PRCA-1009 : No file system resource found for device {0}";
  String ACFS_RES_NOT_EXIST_CLUSTER = "PRCA-1010 : No file system resources found in the cluster";
  String DG_CHECK_FAILED = "PRCA-1011 : Failed to check disk group {0} of device {1}";
  String VOLUME_CHECK_FAILED = "PRCA-1012 : Failed to check volume {0} of device {1}";
  /**
   * ADVMUtil and USMDriverUtil fill this with the command line and the tool's output.
   */
  String TOOL_FAILED = "PRCA-1013 : Command {0} failed: {1}";
}
