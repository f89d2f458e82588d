// Stand-in for the hosting IDE framework's DockStation: docks dockables in the main window's dock area.
package oracle.ide.docking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.ide.Ide;
import oracle.ide.layout.ViewId;

public class DockStation
{
  private static final DockStation _station = new DockStation();
  private final Map<String, DockableFactory> _factories = new LinkedHashMap<>();
  private final Map<Dockable, List<DockableListener>> _listeners = new HashMap<>();
  private final Map<String, Dockable> _docked = new HashMap<>();

  public static DockStation getDockStation() { return _station; }

  public void registerDockableFactory(String name, DockableFactory factory)
  {
    _factories.put(name, factory);
  }

  /** Calls install() of every registered factory. */
  public void install()
  {
    for (DockableFactory f : new ArrayList<>(_factories.values()))
      f.install();
  }

  public void addDockableListener(DockableListener l, Dockable d)
  {
    _listeners.computeIfAbsent(d, k -> new ArrayList<>()).add(l);
  }

  public Dockable findDockable(ViewId id)
  {
    return _docked.get(id.getName());
  }

  public void dock(Dockable d, DockingParam p)
  {
    activateDockable(d);
  }

  public void activateDockable(Dockable d)
  {
    JComponent c = d.getHostedComponent();
    JPanel area = Ide.getMainWindow().getDockArea();
    if (c.getParent() == area)
      return;
    area.add(c);
    area.revalidate();
    area.repaint();
    _docked.put(d.getUniqueName(), d);
    for (DockableListener l : new ArrayList<>(_listeners.getOrDefault(d, List.of())))
      l.dockableShown(new DockableEvent(d));
  }

  public void close(Dockable d)
  {
    JPanel area = Ide.getMainWindow().getDockArea();
    area.remove(d.getHostedComponent());
    area.revalidate();
    area.repaint();
    _docked.remove(d.getUniqueName());
    for (DockableListener l : new ArrayList<>(_listeners.getOrDefault(d, List.of())))
      l.dockableHidden(new DockableEvent(d));
  }
}
