package example;

import javax.swing.JOptionPane;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.palette.Invokable;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.PaletteManagerImpl;

/**
 * Registers the item wizard of html pages: it asks for a name and adds an item with that name to
 * the page that the context selects.
 */
public class HtmlItemWizard implements Addin, Invokable
{
  public void initialize()
  {
    PaletteManagerImpl.getInstance().registerPaletteWizard("html", this);
  }

  public boolean invoke(Context context, String[] params)
  {
    String name = JOptionPane.showInputDialog(Ide.getMainWindow(), "Component name:");
    if (name == null || name.trim().length() == 0)
      return false;
    PalettePage page = (PalettePage) context.getElement();
    PaletteManagerImpl.getInstance().addPaletteItem(page.getName(), null, "<" + name + "/>", true,
                                                   name, name, "html", SnippetEditor.class.getName(),
                                                   null, null, true);
    return true;
  }
}
