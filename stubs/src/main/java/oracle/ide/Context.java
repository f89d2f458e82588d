// Stand-in for the hosting IDE framework's Context: the selection and state a command runs in.
package oracle.ide;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Context
{
  private EventObject _event;
  private Node _node;
  private Project _project;
  private Workspace _workspace;
  private Element[] _selection = new Element[0];
  private final Map<String, Object> _values = new HashMap<>();

  public Context()
  {
  }

  public Context(Context other)
  {
    _event = other._event;
    _node = other._node;
    _project = other._project;
    _workspace = other._workspace;
    _selection = other._selection;
    _values.putAll(other._values);
  }

  public Context(Element element)
  {
    _selection = new Element[] { element };
  }

  /**
   * The view argument is ignored in this stub, so the context carries only the event; the
   * framework fills the context from the view.
   */
  public static Context newIdeContext(View view, EventObject event)
  {
    Context c = new Context();
    c._event = event;
    return c;
  }

  public EventObject getEvent() { return _event; }
  public void setEvent(EventObject event) { _event = event; }
  public Node getNode() { return _node; }
  public void setNode(Node node) { _node = node; }
  public Project getProject() { return _project; }
  public void setProject(Project project) { _project = project; }
  public Workspace getWorkspace() { return _workspace; }
  public void setWorkspace(Workspace workspace) { _workspace = workspace; }
  public void setSelection(Element[] selection) { _selection = selection; }

  public Element getElement()
  {
    return _selection == null || _selection.length == 0 ? null : _selection[0];
  }

  public void put(String key, Object value) { _values.put(key, value); }

  public boolean getBoolean(String key)
  {
    return Boolean.TRUE.equals(_values.get(key));
  }
}
