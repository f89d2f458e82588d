// Stand-in for the hosting IDE framework's Project: an observable project with technology keys.
package oracle.ide.model;

public class Project extends IdeSubject
{
  String[] _technologyKeys;

  public Project()
  {
    String keys = System.getProperty("ide.project.technologies");
    _technologyKeys = keys == null ? null : keys.split("\\s*,\\s*");
  }

  public void setTechnologyKeys(String[] keys)
  {
    _technologyKeys = keys;
    notifyObservers(this, new UpdateMessage(UpdateMessage.PROPERTY_SET, "technologyScope"));
  }
}
