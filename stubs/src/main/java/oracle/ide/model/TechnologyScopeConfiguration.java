// Stand-in for the hosting IDE framework's TechnologyScopeConfiguration: a project's technology scope.
package oracle.ide.model;

/**
 * Each getInstance call captures the project's keys at that moment; a later setTechnologyKeys call
 * does not reach instances made earlier.
 */
public class TechnologyScopeConfiguration
{
  private final TechnologyScope _scope;

  private TechnologyScopeConfiguration(Project project)
  {
    _scope = new TechnologyScope(project._technologyKeys);
  }

  public static TechnologyScopeConfiguration getInstance(Project project)
  {
    return new TechnologyScopeConfiguration(project);
  }

  public TechnologyScope getTechnologyScope()
  {
    return _scope;
  }

  public static class TechnologyScope
  {
    private final String[] _keys;

    TechnologyScope(String[] keys)
    {
      _keys = keys;
    }

    public String[] getTechnologyKeys()
    {
      return _keys;
    }
  }
}
