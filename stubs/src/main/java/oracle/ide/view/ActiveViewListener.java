// Stand-in for the hosting IDE framework's ActiveViewListener: told when the active view changes.
package oracle.ide.view;

public interface ActiveViewListener
{
  void activeViewChanged(ActiveViewEvent event);
}
