// Stand-in for the hosting IDE framework's Observer: told when an observed subject changes.
package oracle.ide.model;

public interface Observer
{
  void update(Object observed, UpdateMessage change);
}
