/*
 * Registers and looks up the ASM resource named by the attribute given at construction;
 * getResourceName supplies ora.asm. Each create overload funnels into the four-argument one,
 * passing null for what it lacks. Because register drops null-valued attributes, create(version)
 * yields only NAME, TYPE and VERSION. crsResource proves the resource exists with a crs stat
 * before handing it back.
 */
package oracle.cluster.impl.asm;

import oracle.cluster.asm.ASM;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.CRSFactoryImpl;
import oracle.cluster.impl.crs.CRSResourceImpl;
import oracle.cluster.impl.crs.ResourceAttribute;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;

/**
 * The ASM resource, ora.asm.
 */
class ASMImpl implements ASM
{
  private final ResourceAttribute m_nameAttr;

  ASMImpl(ResourceAttribute ra)
  {
    m_nameAttr = ra;
  }

  static String getResourceName()
  {
    return "ora.asm";
  }

  void create(Version version) throws AlreadyExistsException, CRSException
  {
    create(null, null, null, version);
  }

  void create(Listener listener, Version version) throws AlreadyExistsException, CRSException
  {
    create(listener, null, null, version);
  }

  /**
   * Registers the resource with the version and whichever of the others are given.
   */
  void create(Listener listener, String spfile, String diskString, Version version)
    throws AlreadyExistsException, CRSException
  {
    CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();
    // version must not be null, since toString is called on it here. A second registration makes
    // crs exit with 2, which surfaces as AlreadyExistsException.
    crsFactory.getRegisteredOrNot(m_nameAttr).register(ResourceType.ASM.NAME.toString(),
      crsFactory.create("VERSION", version.toString()),
      crsFactory.create("LISTENER", null == listener ? null : listener.getName()),
      crsFactory.create("SPFILE", spfile),
      crsFactory.create("ASM_DISKSTRING", diskString));
  }

  /**
   * Returns the registered resource; NotExistsException when it is not registered.
   */
  CRSResourceImpl crsResource() throws NotExistsException, CRSException
  {
    CRSResourceImpl res = CRSFactoryImpl.getInstance().getRegisteredOrNot(m_nameAttr);
    // The attributes are discarded; the call only turns crs exit status 1 into NotExistsException.
    res.getAttributes();
    return res;
  }
}
