package oracle.cluster.impl.asm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.asm.DiskGroup;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.resources.PrCaMsgID;
import oracle.cluster.util.NotExistsException;

/**
 * A disk group, kept as the resource ora.NAME.dg.
 */
class DiskGroupImpl implements DiskGroup
{
  /**
   * matches() needs the whole name to fit, and the greedy group makes ora.A.B.dg yield A.B.
   */
  private static final Pattern s_resourceName = Pattern.compile("ora\\.(.+)\\.dg");
  private final String         m_name;

  /**
   * Loads a disk group found by a resource search, taking its name from the resource name.
   */
  DiskGroupImpl(ResourceAttribute ra) throws NotExistsException
  {
    Matcher m = s_resourceName.matcher(ra.getValue());
    // Names not of the form ora.NAME.dg, such as "bogus", are rejected here.
    if(!m.matches())
      throw new NotExistsException(PrCaMsgID.DG_NOT_EXIST, ra.getValue());
    m_name = m.group(1);
  }

  DiskGroupImpl(ResourceAttribute ra, String dgName) throws NotExistsException, CRSException
  {
    // This throws NotExistsException when the resource is not registered. The name is taken as
    // given, not derived from ra.
    CRSFactoryImpl.getInstance().getRegisteredOrNot(ra).getAttributes();
    m_name = dgName;
  }

  static String getResourceName(String dgName)
  {
    return "ora." + dgName + ".dg";
  }

  public String getName()
  {
    return m_name;
  }
}
