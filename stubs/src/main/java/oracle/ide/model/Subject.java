// Stand-in for the hosting IDE framework's Subject: something observers can watch.
package oracle.ide.model;

public interface Subject
{
  void attach(Observer observer);
  void detach(Observer observer);
  void notifyObservers(Object observed, UpdateMessage change);
}
