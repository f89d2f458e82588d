// Stand-in for the hosting IDE framework's Ide: the IDE's global state (commands, settings, main window).
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.config.DocumentExtensions;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public final class Ide
{
  private static final Map<String, Integer> _cmdIds = new HashMap<>();
  private static final Settings _settings = new Settings();
  private static IdeMainWindow _mainWindow;
  private static Project _project;
  private static Workspace _workspace;

  private Ide()
  {
  }

  public static synchronized int findOrCreateCmdID(String name)
  {
    return _cmdIds.computeIfAbsent(name, k -> _cmdIds.size() + 1);
  }

  public static Settings getSettings()
  {
    return _settings;
  }

  public static synchronized IdeMainWindow getMainWindow()
  {
    if (_mainWindow == null)
      _mainWindow = new IdeMainWindow();
    return _mainWindow;
  }

  public static synchronized Project getActiveProject()
  {
    if (_project == null)
      _project = new Project();
    return _project;
  }

  public static synchronized Workspace getActiveWorkspace()
  {
    if (_workspace == null)
      _workspace = new Workspace();
    return _workspace;
  }

  public static String getProductID()
  {
    return System.getProperty("ide.product", "ide");
  }

  public static String getOracleHomeDirectory()
  {
    return System.getProperty("oracle.home", System.getProperty("user.dir"));
  }

  public static Map getMacros()
  {
    Map<String, String> macros = new HashMap<>();
    macros.put("oracle.home", getOracleHomeDirectory());
    macros.put("ide.home", System.getProperty("ide.home", System.getProperty("user.dir")));
    return macros;
  }

  public static final class Settings
  {
    private final Map<String, Object> _data = new HashMap<>();

    Settings()
    {
      _data.put("document-extensions-options", new DocumentExtensions());
    }

    public Object getData(String key)
    {
      return _data.get(key);
    }
  }
}
