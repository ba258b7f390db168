package oracle.ops.mgmt.has;

import java.io.File;
import java.io.IOException;

public class Util
{
  /**
   * Returns the CRS home, the directory named by the environment variable CRS_HOME.
   */
  public String getCRSHome() throws UtilException
  {
    String home = System.getenv("CRS_HOME");
    // An unset variable and a path that is not a directory are both rejected. When unset, the
    // message shows "null".
    if(null == home || !new File(home).isDirectory())
      throw new UtilException("CRS_HOME is not set to a directory: " + home);
    return home;
  }

  /**
   * Runs the tool args[0] of the home's bin directory with the other arguments, appends its output
   * to out and returns its exit status, or -1 when it cannot be run.
   */
  public static int runTool(String home, StringBuilder out, String... args)
  {
    // Cloned so the caller's array keeps the bare tool name. args needs at least one element.
    String[] cmd = args.clone();
    cmd[0] = home + File.separator + "bin" + File.separator + args[0];
    try
    {
      // Stderr is merged into stdout so that error text also ends up in out.
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      // The output is read fully before waitFor, so a full pipe cannot stall the tool. It is
      // decoded with the default charset.
      out.append(new String(p.getInputStream().readAllBytes()).trim());
      return p.waitFor();
    }catch(IOException | InterruptedException e)
    {
      out.append(e.getMessage());
      return -1;
    }
  }
}
