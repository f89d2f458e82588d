// Stand-in for the hosting IDE framework's DockStation: docks dockables, each under a title bar with a close button, in the main window's dock area.
package oracle.ide.docking;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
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

  /**
   * The docking parameter is ignored in this stub, which stacks every dockable in the main
   * window's dock area; the framework places the dockable as the parameter says.
   */
  public void dock(Dockable d, DockingParam p)
  {
    activateDockable(d);
  }

  public void activateDockable(Dockable d)
  {
    JPanel area = Ide.getMainWindow().getDockArea();
    if (_docked.get(d.getUniqueName()) == d)
      return;
    // the docked window: a title bar with its close button above the hosted component
    JPanel title = new JPanel(new BorderLayout());
    title.add(new JLabel(d.getTitleName()), BorderLayout.CENTER);
    JButton closer = new JButton("x");
    closer.setToolTipText("Close");
    closer.setMargin(new Insets(0, 4, 0, 4));
    closer.addActionListener(e -> close(d));
    title.add(closer, BorderLayout.EAST);
    JPanel window = new JPanel(new BorderLayout());
    window.add(title, BorderLayout.NORTH);
    window.add(d.getHostedComponent(), BorderLayout.CENTER);
    area.add(window);
    area.revalidate();
    area.repaint();
    _docked.put(d.getUniqueName(), d);
    for (DockableListener l : new ArrayList<>(_listeners.getOrDefault(d, List.of())))
      l.dockableShown(new DockableEvent(d));
  }

  public void close(Dockable d)
  {
    JPanel area = Ide.getMainWindow().getDockArea();
    area.remove(d.getHostedComponent().getParent());
    area.revalidate();
    area.repaint();
    _docked.remove(d.getUniqueName());
    for (DockableListener l : new ArrayList<>(_listeners.getOrDefault(d, List.of())))
      l.dockableHidden(new DockableEvent(d));
  }
}
