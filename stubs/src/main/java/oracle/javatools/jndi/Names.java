// Stand-in for the hosting IDE framework's Names: looks up the IDE's named services.
package oracle.javatools.jndi;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.layout.ViewId;
import oracle.ide.view.MultiManager;

public final class Names
{
  private static final Map<String, Object> _services = new HashMap<>();

  static
  {
    _services.put("ide/inspector-manager", new MultiManager(new ViewId("Inspector")));
  }

  private Names()
  {
  }

  public static Map<String, Object> newInitialContext()
  {
    return _services;
  }

  public static Object lookup(Map<String, Object> context, String name)
  {
    return context.get(name);
  }
}
