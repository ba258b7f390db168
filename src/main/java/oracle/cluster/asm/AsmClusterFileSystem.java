package oracle.cluster.asm;

/**
 * A cluster file system on an ASM volume.
 */
public interface AsmClusterFileSystem
{
  /**
   * Returns the name of the file system's resource.
   */
  String getName();

  /**
   * This may query the resource manager, so it declares a checked exception.
   */
  String getVolumeDevice() throws AsmClusterFileSystemException;

  String getDiskGroup();

  String getVolumeName();
}
