// Stand-in for the hosting IDE framework's IdeSubject: a Subject keeping its observers in a list.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

public class IdeSubject implements Subject
{
  private final List<Observer> _observers = new ArrayList<>();

  public void attach(Observer observer)
  {
    if (!_observers.contains(observer))
      _observers.add(observer);
  }

  public void detach(Observer observer)
  {
    _observers.remove(observer);
  }

  public void notifyObservers(Object observed, UpdateMessage change)
  {
    for (Observer o : new ArrayList<>(_observers))
      o.update(observed, change);
  }
}
