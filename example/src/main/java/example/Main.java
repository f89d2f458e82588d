package example;

import java.io.File;

import javax.swing.SwingUtilities;

import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.EditorManager;

/**
 * Starts the stand-in IDE with the project's manifest and the example's, shows the main window
 * and opens the files named on the command line.
 */
public class Main
{
  public static void main(String[] args) throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        Ide.getMainWindow();
        ExtensionRegistry.getOracleRegistry().loadManifests(
          new File("example/extension.xml").toURI().toURL());
        DockStation.getDockStation().install();
        Ide.getMainWindow().setVisible(true);
        for (String arg : args)
          EditorManager.getEditorManager().openEditor(new File(arg).toURI().toURL());
      }
      catch (Exception e)
      {
        throw new RuntimeException(e);
      }
    });
  }
}
