// Stand-in for the hosting IDE framework's IdeAction: a command, one per id, carried out by its controllers.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;

import oracle.ide.Context;
import oracle.ide.Ide;

public class IdeAction extends AbstractAction
{
  private static final Map<Integer, IdeAction> _actions = new HashMap<>();
  private final int _commandId;
  private final List<Controller> _controllers = new ArrayList<>();

  private IdeAction(int commandId, String name)
  {
    super(name == null ? null : name.replaceFirst("&", ""));
    _commandId = commandId;
  }

  public static synchronized IdeAction get(int commandId, String cmdClass, String name)
  {
    return _actions.computeIfAbsent(commandId, id -> new IdeAction(id, name));
  }

  public static synchronized void remove(int commandId)
  {
    _actions.remove(commandId);
  }

  public int getCommandId() { return _commandId; }

  public void addController(Controller controller)
  {
    if (!_controllers.contains(controller))
      _controllers.add(controller);
  }

  public void setState(boolean state) { putValue(SELECTED_KEY, state); }

  /** Asks the controllers to update this action for the context. */
  public boolean update(Context context)
  {
    for (Controller c : new ArrayList<>(_controllers))
      if (c.update(this, context))
        return true;
    return false;
  }

  /** Asks the controllers to carry this action out in the context. */
  public boolean performAction(Context context)
  {
    for (Controller c : new ArrayList<>(_controllers))
      if (c.handleEvent(this, context))
        return true;
    return false;
  }

  public void actionPerformed(ActionEvent e)
  {
    Context context = Ide.getMainWindow().getIdeMainWindowView().getContext();
    context.setEvent(e);
    performAction(context);
    update(context);
  }
}
