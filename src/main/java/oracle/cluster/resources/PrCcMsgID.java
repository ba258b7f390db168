package oracle.cluster.resources;

/**
 * Message ids of the common facility: each is the MessageFormat pattern of its message.
 */
public interface PrCcMsgID
{
  /**
   * A null rejected value prints as "null" in {1}.
   */
  String INVALID_PARAM_VALUE = "PRCC-1001 : Invalid value for parameter {0}: {1}";
}
