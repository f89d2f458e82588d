// Stand-in for the hosting IDE framework's MultiManager: a manager of views of one kind (e.g. the inspector).
package oracle.ide.view;

import oracle.ide.layout.ViewId;

public class MultiManager
{
  private final ViewId _defaultViewId;

  public MultiManager(ViewId defaultViewId)
  {
    _defaultViewId = defaultViewId;
  }

  public ViewId getDefaultViewId()
  {
    return _defaultViewId;
  }
}
