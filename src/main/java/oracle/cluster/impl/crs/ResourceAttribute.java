package oracle.cluster.impl.crs;

/**
 * A named value of a resource, such as its NAME or TYPE.
 */
public class ResourceAttribute
{
  /**
   * Immutable. The value may be null, and register then leaves the attribute out.
   */
  private final String m_name;
  private final String m_value;

  public ResourceAttribute(String name, String value)
  {
    m_name = name;
    m_value = value;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }
}
