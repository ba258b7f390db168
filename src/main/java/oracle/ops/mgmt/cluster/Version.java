package oracle.ops.mgmt.cluster;

/**
 * A software version, such as 19.0.0.0.0.
 */
public class Version
{
  private final String m_version;

  public Version(String version)
  {
    // Kept verbatim; toString returns it as the VERSION attribute value.
    m_version = version;
  }

  public String toString()
  {
    return m_version;
  }
}
