// Stand-in for the hosting IDE framework's ViewId: names a view (and the dockable showing it).
package oracle.ide.layout;

public class ViewId
{
  private final String _name;

  public ViewId(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }
}
