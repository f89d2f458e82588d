// Stand-in for the hosting IDE framework's ExitCommand: runs the shutdown hooks and leaves the IDE.
package oracle.ide.cmd;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Ide;

public class ExitCommand
{
  private static final List<Runnable> _hooks = new ArrayList<>();

  public static void addShutdownHook(Runnable hook)
  {
    _hooks.add(hook);
  }

  public static void runShutdownHooks()
  {
    for (Runnable hook : new ArrayList<>(_hooks))
      hook.run();
  }

  public static void exit()
  {
    runShutdownHooks();
    Ide.getMainWindow().dispose();
    System.exit(0);
  }
}
