/*
 * Creates a new palette page through a modal dialog. invoke builds the page panel on first use and
 * reuses it afterwards, fills its type list, selects the given type and runs the dialog with this
 * object as a vetoable listener. When the dialog is closing, a Page model is built from the
 * entered name and type and wrapped in a PalettePageImpl. That wrapper is checked against the
 * pages of the shared palette. An invalid page clears the name field and vetoes the close; a valid
 * one is added to the palette and then shown through the PaletteManager.
 */
package oracle.ideimpl.palette.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Iterator;
import java.util.Vector;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.palette.PaletteManager;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.PaletteArb;
import oracle.ideimpl.palette.PaletteImpl;
import oracle.ideimpl.palette.PalettePageImpl;
import oracle.ideimpl.palette.PalettePagePanel;
import oracle.ideimpl.palette.model.Page;

public class NewPageWizard implements VetoableChangeListener
{
  /**
   * Created on the first invoke and reused afterwards, so later calls repopulate the same panel
   * with the new list and type.
   */
  private PalettePagePanel    _pagePanel;
  /**
   * The palette from PaletteImpl.getInstance(), set in the constructor; both the duplicate check
   * and the add use it.
   */
  private PaletteImpl         _palette;
  private JEWTDialog          _dlg;
  private PalettePage  _palettePage;

  public boolean invoke(String type,Context context,Vector list) throws Exception
  {
    if (_pagePanel == null)
      _pagePanel = new PalettePagePanel();

    _dlg = new JEWTDialog(Ide.getMainWindow(),PaletteArb.getString(PaletteArb.NEW_PALETTE_PAGE),
                               7);
    _pagePanel.populateModel(list);
    _pagePanel.setCurrentType(type);
    _pagePanel.getAccessibleContext().setAccessibleName("New Palette Page Dialog");
    _pagePanel.getAccessibleContext().setAccessibleDescription("Create A New Palette Page");

    _dlg.setContent(_pagePanel);
    _dlg.addVetoableChangeListener(this);
    // Focus is requested before the dialog runs, so the name field is focused when the dialog
    // opens.
    _pagePanel.getPageNameFld().requestFocus();

    return WizardLauncher.runDialog(_dlg);
  }

  public void vetoableChange(PropertyChangeEvent evt)
    throws PropertyVetoException
  {
    if (JEWTDialog.isDialogClosingEvent(evt))
    {
      String newPageName = _pagePanel.getPageName();
      String pageType    = _pagePanel.getPageType();

      Page page = new Page();
      page.setName(newPageName);
      page.setType(pageType);
      // Every new page starts in list view, whatever its type.
      page.setView("list");
      // Snippet pages get a code snippet context, and the type is reset to the constant, so
      // "snippet" is stored whatever case the user typed.
      if(pageType.equalsIgnoreCase(PagePanel.TYPE_SNIPPET))
      {
        page.setPaletteContext("oracle.jdevimpl.palette.CodeSnippetContext");
        page.setType(PagePanel.TYPE_SNIPPET);
      }
      // The wrapper is built before validation because checkIfValidPage compares short labels of
      // PalettePage objects.
      _palettePage = new PalettePageImpl(page);

      // ensure this new Page is valid and not a duplicate

      if(!checkIfValidPage(_palettePage))
      {
        // The error dialog has already been shown by checkIfValidPage; clearing and refocusing the
        // field lets the user enter another name straight away.
        _pagePanel.getPageNameFld().setText("");
      _pagePanel.getPageNameFld().requestFocus();
        throw new PropertyVetoException("no",evt);
    }
      // now add the new page
      _palette.add(_palettePage);

      // Show or bring focus to the recently added Page
      PaletteManager.getPaletteManager().showPalettePage(_palettePage.getShortLabel());
    }
  }


  /**
   * The duplicate check runs before the empty-name check and uses exact, case-sensitive equality:
   * with an existing page "HTML", a new page named "html" passes. A blank name reaches the second
   * check and is rejected there.
   */
  public boolean checkIfValidPage(PalettePage palettePage)
  {
    // check for duplicates ...

    for (Iterator iter = _palette.getChildren(); iter.hasNext(); )
    {
      PalettePage pg = (PalettePage) iter.next();

      if (pg.getShortLabel().equals(palettePage.getShortLabel()))
      {
        // it's a duplicate ... dont allow another one
        MessageDialog.error(_dlg,PaletteArb.format(PaletteArb.PAGE_EXISTS,palettePage.getShortLabel()),PaletteArb.getString(PaletteArb.PAGE_EXISTS_TITLE),null);
        return false;
      }
    }

    String name = palettePage.getShortLabel();
    if (name.trim( ).length() == 0)
    {
      MessageDialog.error( _dlg, PaletteArb.getString(PaletteArb.BAD_PAGE_NAME), PaletteArb.getString(PaletteArb.BAD_PAGE_NAME_TITLE), null );
      return false;
    }
    return true;
  }

  public NewPageWizard()
  {
    _palette      = PaletteImpl.getInstance();
  }
}
