// Stand-in for the hosting IDE framework's main window: menus, an editor area and a dock area.
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import oracle.ide.cmd.ExitCommand;
import oracle.ide.controller.IdeAction;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;

public class IdeMainWindow extends JFrame
{
  private final JTabbedPane _editorArea = new JTabbedPane();
  private final JPanel _dockArea = new JPanel(new GridLayout(0, 1));
  private final List<ActiveViewListener> _viewListeners = new ArrayList<>();
  private final View _view = new View()
  {
    public Context getContext()
    {
      Editor editor = EditorManager.getEditorManager().getCurrentEditor();
      return editor == null ? new Context() : editor.getContext();
    }

    public Component getGUI()
    {
      return getContentPane();
    }
  };

  IdeMainWindow()
  {
    super("IDE");
    setJMenuBar(new javax.swing.JMenuBar());
    JMenu file = getMenu("File");
    file.add("Open...").addActionListener(e -> openFile());
    file.add("Close").addActionListener(e -> {
      Editor editor = EditorManager.getEditorManager().getCurrentEditor();
      if (editor != null)
        EditorManager.getEditorManager().closeEditor(editor);
    });
    file.add("Exit").addActionListener(e -> ExitCommand.exit());
    getMenu("View");
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _editorArea, _dockArea);
    split.setResizeWeight(1);
    split.setDividerLocation(700);
    add(split, BorderLayout.CENTER);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        ExitCommand.exit();
      }
    });
    setSize(1000, 700);
  }

  public JTabbedPane getEditorArea() { return _editorArea; }
  public JPanel getDockArea() { return _dockArea; }
  public View getIdeMainWindowView() { return _view; }

  public void addActiveViewListener(ActiveViewListener l) { _viewListeners.add(l); }
  public void removeActiveViewListener(ActiveViewListener l) { _viewListeners.remove(l); }

  public void fireActiveViewChanged(View newView)
  {
    ActiveViewEvent event = new ActiveViewEvent(this, newView);
    for (ActiveViewListener l : new ArrayList<>(_viewListeners))
      l.activeViewChanged(event);
  }

  /** The menu of that name in the menu bar; its IdeAction items are updated before it shows. */
  public JMenu getMenu(String name)
  {
    for (int i = 0; i < getJMenuBar().getMenuCount(); i++)
      if (getJMenuBar().getMenu(i).getText().equals(name))
        return getJMenuBar().getMenu(i);
    JMenu menu = getJMenuBar().add(new JMenu(name));
    menu.addMenuListener(new MenuListener()
    {
      public void menuSelected(MenuEvent e)
      {
        for (Component c : menu.getMenuComponents())
          if (c instanceof AbstractButton && ((AbstractButton) c).getAction() instanceof IdeAction)
            ((IdeAction) ((AbstractButton) c).getAction()).update(_view.getContext());
      }

      public void menuDeselected(MenuEvent e) { }
      public void menuCanceled(MenuEvent e) { }
    });
    return menu;
  }

  public void addMenuItem(String menu, JMenuItem item)
  {
    getMenu(menu).add(item);
  }

  private void openFile()
  {
    JFileChooser chooser = new JFileChooser(new File(System.getProperty("user.dir")));
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    {
      try
      {
        EditorManager.getEditorManager().openEditor(chooser.getSelectedFile().toURI().toURL());
      }
      catch (IOException e)
      {
        MessageDialog.error(this, e.toString(), "Open", null);
      }
    }
  }
}
