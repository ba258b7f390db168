package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.List;

import oracle.cluster.crs.CRSException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;

/**
 * Entry to the cluster's resource manager, the tool crs of the CRS home.
 */
public class CRSFactoryImpl
{
  private static CRSFactoryImpl s_instance;
  private final String          m_crsHome;

  private CRSFactoryImpl() throws CRSException
  {
    try
    {
      // The CRS home is resolved once; every later tool run uses this path.
      m_crsHome = new Util().getCRSHome();
    }catch(UtilException e)
    {
      throw new CRSException(e);
    }
  }

  /**
   * Synchronized so concurrent first calls build one instance. A failed construction leaves it
   * null, so the next call retries.
   */
  public static synchronized CRSFactoryImpl getInstance() throws CRSException
  {
    if(null == s_instance)
    {
      s_instance = new CRSFactoryImpl();
    }
    return s_instance;
  }

  public ResourceAttribute create(String name, String value)
  {
    return new ResourceAttribute(name, value);
  }

  /**
   * Returns the NAME attribute of each registered resource whose attribute has the filter's value.
   */
  public List<ResourceAttribute> searchResources(ResourceAttribute filter) throws CRSException
  {
    StringBuilder out = new StringBuilder();
    // The filter goes to crs as a single argument, such as TYPE=ora.diskgroup.type.
    CRSResourceImpl.check(Util.runTool(m_crsHome, out, "crs", "search",
                                       filter.getName() + "=" + filter.getValue()), out);

    List<ResourceAttribute> names = new ArrayList<ResourceAttribute>();
    for(String name : out.toString().split("\n"))
    {
      // Empty output splits into one empty string, which is skipped, so no hits gives an empty
      // list.
      if(name.length() > 0)
        names.add(create(ResourceLiterals.NAME.name(), name));
    }
    return names;
  }

  /**
   * Returns the resource of that name, registered or not.
   */
  public CRSResourceImpl getRegisteredOrNot(ResourceAttribute nameAttribute)
  {
    // No tool runs here; whether the resource is registered only shows when it is used.
    return new CRSResourceImpl(m_crsHome, nameAttribute.getValue());
  }
}
