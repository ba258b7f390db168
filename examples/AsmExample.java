/*
 * Runs the factory's main calls in order against disk group DATA and one volume device. It lists
 * registered disk groups, then fetches DATA and starts it on node1. It registers the ASM resource
 * with a listener, spfile and disk string, creates a file system on the device, looks it up by
 * device, and lists every file system. Node and Listener each have only getName, so lambdas serve.
 * Any failure ends main with its exception.
 */
import oracle.cluster.asm.AsmClusterFileSystem;
import oracle.cluster.asm.DiskGroup;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.server.Node;
import oracle.ops.mgmt.cluster.Version;

/**
 * Plays a caller of the factory: run it as the README shows, after registering the disk group
 * DATA and listing the volume /dev/asm/vol1-101 in the stand-ins.
 */
public class AsmExample
{
  public static void main(String[] args) throws Exception
  {
    ASMFactoryImpl factory = ASMFactoryImpl.getInstance();
    Node node = () -> "node1";
    Listener listener = () -> "ora.LISTENER.lsnr";
    Version version = new Version("19.0.0.0.0");
    String device = "/dev/asm/vol1-101";

    for(DiskGroup dg : factory.getDiskGroups())
      System.out.println("disk group: " + dg.getName());
    System.out.println("fetched disk group: " + factory.getDiskGroup("DATA").getName());
    factory.startDiskGroupByName("DATA", node);
    System.out.println("started DATA on " + node.getName());
    factory.createASM(listener, "+DATA/spfile.ora", "/dev/sd*", version);
    System.out.println("created the ASM resource; found: " + (factory.getASM() != null));
    AsmClusterFileSystem fs =
      factory.createAsmClusterFileSystem(device, "VOL1", "DATA", "/acfs/vol1", version);
    System.out.println("created file system: " + fs.getName());
    // The disk group and volume printed next are split from the resource name, so
    // ora.DATA.VOL1.acfs gives DATA and VOL1.
    fs = factory.getAsmClusterFileSystem(device);
    System.out.println("on " + device + ": disk group " + fs.getDiskGroup() + ", volume "
                       + fs.getVolumeName());
    for(AsmClusterFileSystem each : factory.getAsmClusterFileSystems())
      System.out.println("file system: " + each.getName() + " on " + each.getVolumeDevice());
  }
}
