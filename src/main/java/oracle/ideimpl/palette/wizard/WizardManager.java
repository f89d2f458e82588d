package oracle.ideimpl.palette.wizard;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ide.palette.Invokable;

/**
 * Registry of the wizards that add items to palette pages, one per page type, kept in the order
 * they were registered.
 */
public final class WizardManager
{
  private static final WizardManager _singleton = new WizardManager();

  private Map _wizards;

  private void initFields()
  {
    _wizards = new LinkedHashMap();
  }

  public static WizardManager getInstance()
  {
    return _singleton;
  }

  /**
   * A wizard registered again under the same page type replaces the earlier one.
   */
  public static void register(String type, Invokable wizard)
  {
    _singleton._wizards.put(type, wizard);
  }

  /**
   * @return the wizard for the page type, or null when none is registered.
   */
  public Invokable getWizard(String type)
  {
    return (Invokable) _wizards.get(type);
  }

  /**
   * @return an Iterator over the page types that have a wizard.
   */
  public Iterator getTypes()
  {
    return _wizards.keySet().iterator();
  }

  private WizardManager()
  {
    initFields();
  }
}
