// Stand-in for the hosting IDE framework's EditorManager: the open editors in the main window's editor area.
package oracle.ide.editor;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;

/**
 * Every editor opened in this stub is a plain text view of the file's bytes, read as UTF-8 and
 * shown as a tab of the main window's editor area; the current editor follows whichever tab is
 * selected.
 */
public class EditorManager
{
  private static final EditorManager _manager = new EditorManager();
  private final List<Editor> _editors = new ArrayList<>();
  private final List<EditorListener> _listeners = new ArrayList<>();
  private Editor _current;
  private boolean _watching;

  public static EditorManager getEditorManager() { return _manager; }
  public Editor getCurrentEditor() { return _current; }
  public Collection getAllEditors() { return new ArrayList<>(_editors); }
  public void addEditorListener(EditorListener l) { _listeners.add(l); }

  /** Opens a plain text editor on the file and makes it the current one. */
  public Editor openEditor(URL url) throws IOException
  {
    String text;
    try (InputStream in = url.openStream())
    {
      text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    TextEditor editor = new TextEditor(url, text);
    _editors.add(editor);
    for (EditorListener l : new ArrayList<>(_listeners))
      l.editorOpened(editor);
    JTabbedPane area = area();
    String path = url.getPath();
    area.addTab(path.substring(path.lastIndexOf('/') + 1), editor._scroll);
    area.setSelectedComponent(editor._scroll);
    syncCurrent();
    return editor;
  }

  public void closeEditor(Editor editor)
  {
    _editors.remove(editor);
    area().remove(((TextEditor) editor)._scroll);
    syncCurrent();
    for (EditorListener l : new ArrayList<>(_listeners))
      l.editorClosed(editor);
  }

  private JTabbedPane area()
  {
    JTabbedPane area = Ide.getMainWindow().getEditorArea();
    // The change listener is added only once, the first time the area is used, so tab switches
    // made by the user also update the current editor.
    if (!_watching)
    {
      _watching = true;
      area.addChangeListener(e -> syncCurrent());
    }
    return area;
  }

  private void syncCurrent()
  {
    Component selected = area().getSelectedComponent();
    Editor now = null;
    for (Editor e : _editors)
      if (((TextEditor) e)._scroll == selected)
        now = e;
    if (now == _current)
      return;
    Editor old = _current;
    _current = now;
    for (EditorListener l : new ArrayList<>(_listeners))
    {
      if (old != null)
        l.editorDeactivated(old);
      if (now != null)
        l.editorActivated(now);
    }
    Ide.getMainWindow().fireActiveViewChanged(now);
  }

  private static final class TextEditor extends Editor
  {
    private final Node _node;
    private final JTextArea _textArea;
    private final JScrollPane _scroll;

    TextEditor(URL url, String text)
    {
      _node = new Node(url);
      _textArea = new JTextArea(text);
      _scroll = new JScrollPane(_textArea);
    }

    public Context getContext()
    {
      Context context = Context.newIdeContext(this, null);
      context.setNode(_node);
      context.setProject(Ide.getActiveProject());
      context.setWorkspace(Ide.getActiveWorkspace());
      return context;
    }

    public Component getGUI()
    {
      return _textArea;
    }
  }
}
