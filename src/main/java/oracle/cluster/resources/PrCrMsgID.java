package oracle.cluster.resources;

/**
 * Message ids of the resource facility: each is the MessageFormat pattern of its message.
 */
public interface PrCrMsgID
{
  String RES_LOOKUP_FAILED = "PRCR-1001 : Failed to look up resources of type {0}";
  String RES_NOT_EXIST = "PRCR-1002 : Resource {0} is not registered";
  String RES_ALREADY_EXISTS = "PRCR-1003 : Resource {0} is already registered";
  String RES_ALREADY_RUNNING = "PRCR-1004 : Resource {0} is already running on node {1}";
  /**
   * {0} receives the tool output; for status -1 that is the launch failure's message.
   */
  String CRS_FAILED = "PRCR-1005 : Resource manager command failed: {0}";
}
