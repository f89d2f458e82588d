// Stand-in for the hosting IDE framework's Controller: carries out and updates IdeActions.
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller
{
  boolean handleEvent(IdeAction action, Context context);

  boolean update(IdeAction action, Context context);
}
