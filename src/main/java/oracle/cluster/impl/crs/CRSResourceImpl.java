package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.cluster.crs.CRSException;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.server.Node;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.nodeapps.NodeException;

/**
 * A resource of the cluster's resource manager. The tool crs exits with 1 when the resource is not
 * registered, 2 when it already is, 3 when it already runs on the node, 4 when the node is not a
 * cluster member.
 */
public class CRSResourceImpl
{
  private final String m_crsHome;
  private final String m_name;

  CRSResourceImpl(String crsHome, String name)
  {
    m_crsHome = crsHome;
    m_name = name;
  }

  /**
   * Registers the resource with its type and the attributes that have a value.
   */
  public void register(String type, ResourceAttribute... attrs)
    throws AlreadyExistsException, CRSException
  {
    // List.of is immutable, so it is copied into an ArrayList before the attributes are appended.
    List<String> args = new ArrayList<String>(List.of("crs", "add", m_name, type));
    for(ResourceAttribute attr : attrs)
    {
      // Null values are left out, so optional settings are simply not sent. An empty string is
      // still sent as NAME=.
      if(null != attr.getValue())
        args.add(attr.getName() + "=" + attr.getValue());
    }
    StringBuilder out = new StringBuilder();
    int status = Util.runTool(m_crsHome, out, args.toArray(new String[0]));
    // Status 2 is tested before check so that duplicate registration gets its own exception type.
    if(status == 2)
      throw new AlreadyExistsException(PrCrMsgID.RES_ALREADY_EXISTS, m_name);
    check(status, out);
  }

  /**
   * Returns the attributes that the resource manager holds for the resource.
   */
  public Map<String, String> getAttributes() throws NotExistsException, CRSException
  {
    StringBuilder out = new StringBuilder();
    int status = Util.runTool(m_crsHome, out, "crs", "stat", m_name);
    // Here status 1 means NotExistsException, while start reports the same status as a plain
    // CRSException.
    if(status == 1)
      throw new NotExistsException(PrCrMsgID.RES_NOT_EXIST, m_name);
    check(status, out);

    Map<String, String> attrs = new HashMap<String, String>();
    for(String line : out.toString().split("\n"))
    {
      int eq = line.indexOf('=');
      // eq > 0 skips lines without '=' and lines that start with it. "A=b=c" maps A to "b=c", and
      // a repeated key keeps its last value.
      if(eq > 0)
        attrs.put(line.substring(0, eq), line.substring(eq + 1));
    }
    return attrs;
  }

  public void start(Node node) throws AlreadyRunningException, NodeException, CRSException
  {
    StringBuilder out = new StringBuilder();
    int status = Util.runTool(m_crsHome, out, "crs", "start", m_name, node.getName());
    if(status == 1)
      throw new CRSException(PrCrMsgID.RES_NOT_EXIST, m_name);
    if(status == 3)
      throw new AlreadyRunningException(PrCrMsgID.RES_ALREADY_RUNNING, m_name, node.getName());
    // The message of NodeException is the raw crs output.
    if(status == 4)
      throw new NodeException(out.toString());
    check(status, out);
  }

  /**
   * Throws CRSException with the tool's output when crs did not exit with 0.
   */
  static void check(int status, StringBuilder out) throws CRSException
  {
    // Status -1 from runTool also lands here, with the launch failure's message as the output.
    if(status != 0)
      throw new CRSException(PrCrMsgID.CRS_FAILED, out);
  }
}
