/*
 * Exercises ASMFactoryImpl end to end against the crs, advm and usm tools in CRS_HOME's bin, whose
 * state, including the volumes file, lives under CRS_STATE. setUp empties that directory before
 * each test, so every test starts with no resources and no volumes while sharing the singleton
 * factory. Tests seed state through crs add and the volumes file. They then check results or, for
 * failures, the exception class, its cause or its nine-character message id.
 */
package oracle.cluster.impl.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import oracle.cluster.asm.ASMException;
import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.AsmClusterFileSystemException;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.crs.CRSException;
import oracle.cluster.impl.crs.ResourceType;
import oracle.cluster.resources.PrCaMsgID;
import oracle.cluster.resources.PrCcMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.nodeapps.NodeException;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs the factory against the stand-ins of stubs/bin; the build sets CRS_HOME, CRS_STATE and
 * CRS_NODES (node1 node2).
 */
public class ASMFactoryImplTest
{
  /**
   * Read when the class loads, so CRS_STATE must be set; new File(null) would throw
   * NullPointerException.
   */
  private static final File    STATE = new File(System.getenv("CRS_STATE"));
  private static final Version VERSION = new Version("19.0.0.0.0");
  private static final String  DEVICE = "/dev/asm/vol1-101";
  private ASMFactoryImpl       m_factory;

  @Before
  public void setUp() throws Exception
  {
    STATE.mkdirs();
    // Deleting every state file resets the registry and the volume table, so no test sees another
    // test's resources.
    for(File f : STATE.listFiles())
      f.delete();
    m_factory = ASMFactoryImpl.getInstance();
  }

  @Test
  public void getDiskGroupsGivesEveryRegistered() throws Exception
  {
    addDiskGroupResource("ora.DATA.dg");
    addDiskGroupResource("ora.RECO.dg");
    Set<String> names = new HashSet<String>();
    for(DiskGroup dg : m_factory.getDiskGroups())
      names.add(dg.getName());
    assertEquals(Set.of("DATA", "RECO"), names);
  }

  @Test
  public void getDiskGroupsNeedsResourcesOfDiskGroupForm() throws Exception
  {
    // With nothing registered, a NotExistsException is expected rather than an empty list.
    // Afterwards a disk-group-typed resource named bogus must be skipped, not fail the search, so
    // only DATA comes back.
    assertThrows(NotExistsException.class, () -> m_factory.getDiskGroups());
    addDiskGroupResource("bogus");
    addDiskGroupResource("ora.DATA.dg");
    List<DiskGroup> dgs = m_factory.getDiskGroups();
    assertEquals(1, dgs.size());
    assertEquals("DATA", dgs.get(0).getName());
  }

  @Test
  public void getDiskGroupGivesRegistered() throws Exception
  {
    addDiskGroupResource("ora.DATA.dg");
    assertEquals("DATA", m_factory.getDiskGroup("DATA").getName());
  }

  @Test
  public void getDiskGroupRejectsMissingAndNull()
  {
    // A missing name and a null name both surface as ASMException and are told apart by the
    // message id.
    assertId(PrCaMsgID.DG_NOT_EXIST,
             assertThrows(ASMException.class, () -> m_factory.getDiskGroup("NONE")));
    assertId(PrCcMsgID.INVALID_PARAM_VALUE,
             assertThrows(ASMException.class, () -> m_factory.getDiskGroup(null)));
  }

  @Test
  public void startDiskGroupByNameStartsOnMember() throws Exception
  {
    addDiskGroupResource("ora.DATA.dg");
    // The second start on node2 makes crs exit with 3, and the factory is expected to wrap the
    // resulting AlreadyRunningException as the cause.
    m_factory.startDiskGroupByName("DATA", () -> "node2");
    ASMException e = assertThrows(ASMException.class,
                                  () -> m_factory.startDiskGroupByName("DATA", () -> "node2"));
    assertTrue(e.getCause() instanceof AlreadyRunningException);
  }

  @Test
  public void startDiskGroupByNameRejects()
  {
    addDiskGroupResource("ora.DATA.dg");
    // A name of only blanks counts as invalid, like null.
    assertId(PrCcMsgID.INVALID_PARAM_VALUE, assertThrows(ASMException.class,
             () -> m_factory.startDiskGroupByName(" ", () -> "node1")));
    ASMException e = assertThrows(ASMException.class,
                                  () -> m_factory.startDiskGroupByName("DATA", null));
    // MessageFormat prints a null argument as the word null, so the expected text ends in
    // parameter node: null.
    assertEquals(MessageFormat.format(PrCcMsgID.INVALID_PARAM_VALUE, "node", null),
                 e.getMessage());
    // other is not among CRS_NODES, so crs start exits with 4 and NodeException is the cause.
    // Starting unregistered NONE exits with 1, which CRSResourceImpl.start turns into
    // CRSException, not NotExistsException.
    e = assertThrows(ASMException.class,
                     () -> m_factory.startDiskGroupByName("DATA", () -> "other"));
    assertTrue(e.getCause() instanceof NodeException);
    e = assertThrows(ASMException.class,
                     () -> m_factory.startDiskGroupByName("NONE", () -> "node1"));
    assertTrue(e.getCause() instanceof CRSException);
  }

  @Test
  public void createASMThenGetASM() throws Exception
  {
    m_factory.createASM(() -> "ora.LISTENER.lsnr", "+DATA/spfile.ora", "/dev/sd*", VERSION);
    // The cast to ASMImpl reaches crsResource. The expected map shows crs stat reporting NAME and
    // TYPE alongside each attribute passed to crs add.
    Map<String, String> attrs = ((ASMImpl)m_factory.getASM()).crsResource().getAttributes();
    assertEquals(Map.of("NAME", "ora.asm", "TYPE", "ora.asm.type", "VERSION", "19.0.0.0.0",
                        "LISTENER", "ora.LISTENER.lsnr", "SPFILE", "+DATA/spfile.ora",
                        "ASM_DISKSTRING", "/dev/sd*"), attrs);
  }

  @Test
  public void createASMRules() throws Exception
  {
    // getASM fails before any createASM, and a null version, or a null first argument with a
    // version, is rejected.
    assertThrows(ASMException.class, () -> m_factory.getASM());
    assertThrows(ASMException.class, () -> m_factory.createASM((Version)null));
    assertThrows(ASMException.class, () -> m_factory.createASM(null, VERSION));
    m_factory.createASM(VERSION);
    // The one-argument form leaves only NAME, TYPE and VERSION, because register drops the null
    // listener, spfile and disk string. A repeat reaches the caller as an unwrapped
    // AlreadyExistsException.
    assertEquals(Set.of("NAME", "TYPE", "VERSION"),
                 ((ASMImpl)m_factory.getASM()).crsResource().getAttributes().keySet());
    assertThrows(AlreadyExistsException.class, () -> m_factory.createASM(VERSION));
  }

  @Test
  public void createAsmClusterFileSystemRegistersVolume() throws Exception
  {
    // Each line lists a device, its disk group and its volume; ADVMUtil takes word 0 of advm's
    // output as the disk group and word 1 as the volume.
    volumes(DEVICE + " DATA VOL1");
    AsmClusterFileSystem fs =
      m_factory.createAsmClusterFileSystem(DEVICE, "VOL1", "DATA", "/acfs/vol1", VERSION);
    AsmClusterFileSystem found = m_factory.getAsmClusterFileSystem(DEVICE);
    assertEquals(fs.getName(), found.getName());
    assertEquals("DATA", found.getDiskGroup());
    assertEquals("VOL1", found.getVolumeName());
    List<AsmClusterFileSystem> all = m_factory.getAsmClusterFileSystems();
    assertEquals(1, all.size());
    assertEquals(fs.getName(), all.get(0).getName());
  }

  @Test
  public void createAsmClusterFileSystemChecksVolume() throws Exception
  {
    volumes(DEVICE + " DATA VOL1");
    // The caller's volume and disk group must match the device's, so VOL2 and RECO fail, and an
    // unknown device fails the volume check.
    assertId(PrCaMsgID.INVALID_VOLUME, assertThrows(AsmClusterFileSystemException.class,
             () -> m_factory.createAsmClusterFileSystem(DEVICE, "VOL2", "DATA", VERSION)));
    assertId(PrCaMsgID.INVALID_DISKGROUP, assertThrows(AsmClusterFileSystemException.class,
             () -> m_factory.createAsmClusterFileSystem(DEVICE, "VOL1", "RECO", VERSION)));
    assertId(PrCaMsgID.VOLUME_CHECK_FAILED, assertThrows(AsmClusterFileSystemException.class,
             () -> m_factory.createAsmClusterFileSystem("/dev/none", "VOL1", "DATA", VERSION)));
    assertId(PrCcMsgID.INVALID_PARAM_VALUE, assertThrows(AsmClusterFileSystemException.class,
             () -> m_factory.createAsmClusterFileSystem(DEVICE, "VOL1", "DATA", " ", VERSION)));
    // This create succeeds, so the next one collides on the same disk group and volume even with
    // the extra user argument.
    m_factory.createAsmClusterFileSystem(DEVICE, "VOL1", "DATA", VERSION);
    assertId(PrCaMsgID.ACFS_ALREADY_EXISTS, assertThrows(AlreadyExistsException.class,
             () -> m_factory.createAsmClusterFileSystem(DEVICE, "VOL1", "DATA", VERSION, "grid")));
  }

  @Test
  public void getAsmClusterFileSystemRules() throws Exception
  {
    // With no file system in the cluster the cluster-wide id is expected; once another device has
    // one, the per-device id is expected.
    assertId(PrCaMsgID.ACFS_RES_NOT_EXIST_CLUSTER, assertThrows(NotExistsException.class,
             () -> m_factory.getAsmClusterFileSystem(DEVICE)));
    volumes("asm-vol1 DATA VOL1");
    m_factory.createAsmClusterFileSystem("asm-vol1", "VOL1", "DATA", VERSION);
    assertId(PrCaMsgID.ACFS_RES_NOT_EXIST, assertThrows(NotExistsException.class,
             () -> m_factory.getAsmClusterFileSystem(DEVICE)));
    // The two-argument lookup checks ACFS support for the given home, and /no/such/home must come
    // back unsupported.
    assertId(PrCaMsgID.ACFS_NOT_SUPPORTED_MSG, assertThrows(AsmClusterFileSystemException.class,
             () -> m_factory.getAsmClusterFileSystem("asm-vol1", "/no/such/home")));
    String osName = System.getProperty("os.name");
    // Setting os.name to a Windows name makes isUnixSystem false, under which the device
    // \\.\ASM-VOL1 must still find ora.DATA.VOL1.acfs. The finally restores the property for later
    // tests.
    System.setProperty("os.name", "Windows 10");
    try
    {
      assertEquals("ora.DATA.VOL1.acfs",
                   m_factory.getAsmClusterFileSystem("\\\\.\\ASM-VOL1").getName());
    }finally
    {
      System.setProperty("os.name", osName);
    }
  }

  @Test
  public void getParamPatternMatchesThreeForms()
  {
    // The pattern must accept a bare value, a double-quoted value and a single-quoted value, each
    // containing a blank where quoted.
    Pattern p = ASMFactoryImpl.getParamPattern();
    assertTrue(p.matcher("a = b").matches());
    assertTrue(p.matcher("a = \"x y\"").matches());
    assertTrue(p.matcher("a = 'x y'").matches());
  }

  private static void addDiskGroupResource(String name)
  {
    StringBuilder out = new StringBuilder();
    // Registers straight through crs add with the disk group type; when the exit status is not 0,
    // the tool's output becomes the assertion message.
    assertEquals(out.toString(), 0, Util.runTool(System.getenv("CRS_HOME"), out, "crs", "add",
                 name, ResourceType.DiskGroup.NAME.toString()));
  }

  private static void volumes(String line) throws Exception
  {
    // Overwrites the file, so each call replaces every earlier device line.
    Files.writeString(new File(STATE, "volumes").toPath(), line + "\n");
  }

  private static void assertId(String id, Exception e)
  {
    // Compares only the first nine characters, such as PRCA-1005, so the formatted arguments don't
    // matter.
    assertEquals(id.substring(0, 9), e.getMessage().substring(0, 9));
  }
}
