// Stand-in for the hosting IDE framework's View: a visible part of the IDE with a context.
package oracle.ide.view;

import java.awt.Component;

import oracle.ide.Context;

public abstract class View
{
  public abstract Context getContext();

  public abstract Component getGUI();
}
