package oracle.ideimpl.palette;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;

/**
 * Boots the stand-in IDE once per test JVM as the example does: the project's manifest, the
 * example's and the tests' own, a temporary system directory, the main window shown.
 */
public final class TestIde
{
  private static boolean _started;

  public static synchronized void start() throws Exception
  {
    if (_started)
      return;
    _started = true;
    System.setProperty("ide.system.dir", Files.createTempDirectory("ide").toString());
    edt(() -> {
      ExtensionRegistry.getOracleRegistry().loadManifests(
        new File("example/extension.xml").toURI().toURL(),
        TestIde.class.getResource("/test-extension.xml"));
      DockStation.getDockStation().install();
      Ide.getMainWindow().setVisible(true);
      return null;
    });
  }

  /** Runs the call on the event thread, waits for it and flushes the events it queued. */
  public static <T> T edt(Callable<T> call) throws Exception
  {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        result.set(call.call());
      }
      catch (Exception e)
      {
        failure.set(e);
      }
    });
    SwingUtilities.invokeAndWait(() -> { });
    if (failure.get() != null)
      throw failure.get();
    return result.get();
  }

  /** Opens a new temporary file with the given suffix and text in an editor. */
  public static Editor open(String suffix, String text) throws Exception
  {
    File file = File.createTempFile("doc", suffix);
    file.deleteOnExit();
    Files.writeString(file.toPath(), text);
    return edt(() -> EditorManager.getEditorManager().openEditor(file.toURI().toURL()));
  }

  public static <T extends Component> T find(Container container, Class<T> type,
                                             java.util.function.Predicate<T> test)
  {
    for (Component child : container.getComponents())
    {
      if (type.isInstance(child) && test.test(type.cast(child)))
        return type.cast(child);
      if (child instanceof Container)
      {
        T found = find((Container) child, type, test);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}
