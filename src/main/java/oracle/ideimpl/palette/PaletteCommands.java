/*
 * Handles user commands on the component palette: editing a page through the wizard registered for
 * its type, removing the active item or page after confirmation, checking a new page name, and
 * resolving resources next to this class. The constructor takes the PaletteController and
 * PaletteImpl singletons, and the edit and removal commands act through them. Refusals and
 * cancellations are shown in message dialogs and reported as a false return, so callers only need
 * the boolean.
 */
package oracle.ideimpl.palette;

import java.awt.Component;
import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.model.Element;
import oracle.ide.palette.Invokable;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.palettexml.PaletteXML;
import oracle.ideimpl.palette.wizard.WizardManager;

public final class PaletteCommands
{
    /**
     * Static so that it is shared by every instance and by the static hasEditor, which can check
     * page types without a PaletteCommands object.
     */
    private static final WizardManager _wizardManager = WizardManager.getInstance();
    private PaletteController          _controller;
    private PaletteImpl                _palette;

    /**
     * Both fields must be set before any command runs, because the commands use them without null
     * checks.
     */
    private void initialize()
    {
        _controller = PaletteController.getInstance();
        _palette = PaletteImpl.getInstance();
    }


    /**
     * invokeItemWizard: if a wizard is registered for the palette page's type,
     * invoke the wizard to edit the page.
     */
    public void invokeItemWizard(PalettePage palettePage)
    {
        // The page is recorded as the one being edited before the wizard lookup, so it stays set
        // even when no wizard exists and the error dialog is shown.
        _palette.setEditPage(palettePage);
        String       type          = palettePage.getType();
        String[]     params        = {"palette"};
        Invokable    invokable     = _wizardManager.getWizard(type);
        // The main window view's context selection is replaced with just this page, so the wizard
        // gets the page as its selected element.
        Context      context       = Ide.getMainWindow().getIdeMainWindowView().getContext();
        Element[]    elems          = {palettePage};
        context.setSelection(elems);
    
        if (invokable != null)
        {
          invokable.invoke(context, params);
          // The palette UI is refreshed after invoke returns, so changes the wizard made to the
          // page are shown.
          PaletteManagerImpl.getInstance().updatePaletteUI();
        }
        else
        {
          MessageDialog.error(Ide.getMainWindow(), 
          "There is no editor associated with " + type + " pages.", 
          "Error",
            null);
        }     

    }

    /**
     * hasEditor: is there a wizard for a given page type?
     */
    public static boolean hasEditor(String type)
    {      
      // A null wizard means that no editor is registered for this page type.
      if (_wizardManager.getWizard(type) == null)                 
        return   false;
      else
        return true;
    }
          
  /**
   * removePaletteItem: removes the active palette item after the user confirms.
   */ 
    public boolean removePaletteItem()
    {
        // Requires an active item and an active pageName; either being null ends in a
        // NullPointerException here.
        String itemName = _controller.getPalette().getActiveItem().getShortLabel();
        String pageName = _controller.getPalette().getActivePage().getShortLabel();

        // The item is found by its short label together with its page's short label, and the
        // result is cast to PaletteItemImpl.
        PaletteItemImpl paletteItem = (PaletteItemImpl)_palette.getPaletteItem(itemName, pageName);
         // Items marked as not removable are refused before any confirmation is asked.
         if (!paletteItem.getCanRemove())
        {
          MessageDialog.error(Ide.getMainWindow(),
            "This item must not be removed from the Component Palette.",
            "Error",
            null);

            return false;
        }

        // Both names are wrapped in double quotes before they go into the confirmation text.
        boolean ok = MessageDialog.confirm(Ide.getMainWindow(),
                                           PaletteArb.format(PaletteArb.PALETTE_REMOVE_COMPONENT_CONFIRMATION_TEXT,
                                                             "\"" + itemName + "\"",
                                                             "\"" + pageName + "\""),
                                           PaletteArb.getString(PaletteArb.PALETTE_REMOVE_COMPONENT_CONFIRMATION_TITLE), null,
                                           true);

        if (ok)
        {
            // The item is removed by the same label pair that was used to look it up.
            _palette.removeItem(itemName, pageName);
            return true;
        }
        
        // user selected Cancel
        return false; 
    }  

  /**
   * removePalettePage: removes the active palette pageName after the user confirms.
   */ 
    public boolean removePalettePage()
    {
        // The active page comes straight from PaletteImpl here, while removePaletteItem reads it
        // through the controller.
        PalettePage palettePage = _palette.getActivePage();
        String name = palettePage.getShortLabel();

        if (palettePage.getCanRemove())
        {
            boolean ok = MessageDialog.confirm(Ide.getMainWindow(),
                                               PaletteArb.format(PaletteArb.PALETTE_REMOVE_PAGE_CONFIRMATION_TEXT,
                                                                 "\"" + name + "\""),
                                               PaletteArb.getString(PaletteArb.PALETTE_REMOVE_PAGE_CONFIRMATION_TITLE),
                                                null,
                                               true);
            if (ok)
            {
                // The active page is read again at removal time rather than reusing palettePage.
                _palette.remove(_palette.getActivePage());
                return true;
            }
        }
        else
        {
          MessageDialog.error(Ide.getMainWindow(),
            "This page must not be removed from the Component Palette.",
            "Error",
            null);
        }
        
        // user selected Cancel, or palette page was not removable.
        return false; 

    }

    public PaletteImpl getPalette()
    {
      return _palette;
    }
  
  /**
   * getURLFromPackage: resolves a resource name relative to this class.
   */
    public URL getURLFromPackage(String resourceName)
    {
      URL url = null;
      
      try 
      {
        // A missing resource gives null, and any exception from the lookup is swallowed, so it
        // also ends in null.
        url = getClass().getResource(resourceName);
      }
      catch (Exception ex)
      {
        // return null
      }

      return url;
    }

  /*
   * pageIsValid: before adding a page, make sure it isn't defined in PaletteXml
   * and that the name isn't blank
   */
    public boolean pageIsValid (String name, Component parent)
    {
      // The duplicate check runs on the name before it is trimmed.
      if (PaletteXML.getPage (name) != null)
      {
          MessageDialog.information(parent,
            "Palette page \"" + name + "\" exists.  Please use a different name.",
            "Error",
            null);
      
          return false;
      }
          
      // After trimming, a name made only of spaces has length 0 and is rejected below.
      name = name.trim();
    
      if (name.length() == 0)
      {
          MessageDialog.information(parent,
            "You must provide a name for your palette page.",
            "Error",
            null);
      
          return false;
      }
    
      return true;
    }

    public PaletteCommands()
    {
        super();
        initialize();
    }
  
}
