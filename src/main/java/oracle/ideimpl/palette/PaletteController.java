/*
 * Coordinates the component palette. It keeps which palette page each document type last used, the
 * sticky mode, and references to the palette window and palette UI, and on shutdown it writes
 * palette state back to the palette XML. getInstance creates one shared instance. The window and
 * UI are attached later through setters, so tryPopup, fireItemPressed, fireItemUnPressed and
 * setStickyMode need setPaletteWindow to have run first. The IDE action hooks handle nothing and
 * always return false.
 */
package oracle.ideimpl.palette;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;
import oracle.ide.palette.Palette;
import oracle.ide.palette.PaletteEvent;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.History;
import oracle.ideimpl.palette.palettexml.PaletteXML;
import oracle.ideimpl.palette.wizard.WizardManager;

public class PaletteController implements Controller
{
    /**
     * Both command ids are found or created by name through the IDE, so every lookup of the same
     * name gets the same id.
     */
    public static final int NEW_PALETTE_CMD_ID = Ide.findOrCreateCmdID("ComponentPaletteCommand");
    public static final int PALETTE_PROPERTIES_CMD_ID = Ide.findOrCreateCmdID("PaletteController.PALETTE_PROPERTIES_CMD_ID");
    private PaletteImpl _palette;
    private PaletteManagerImpl _mgr;
    private PaletteWindowImpl _paletteWindow;
    private PaletteUI _paletteUI;
    /**
     * Maps a document type string to a palette page name. It is filled by addToHistoryHash, read
     * by getPalettePageName, and copied into the XML history at shutdown.
     */
    private HashMap _historyHash;
    private static PaletteController _singleton;
    /**
     * Guards the creation of the shared instance in getInstance.
     */
    private static final Object LOCK = new Object();
    private boolean _stickyMode;

    private void initialize ()
    {
      _palette = PaletteImpl.getInstance();
      _mgr = PaletteManagerImpl.getInstance();
        _historyHash = new HashMap ();
      _stickyMode = false;
    }
    

    /**
     * Creation happens under the lock, so concurrent first calls create at most one controller.
     * Later calls return the stored field.
     */
    public static  PaletteController  getInstance ()
    {
      synchronized (LOCK)
      {
        if (null == _singleton)
        {
          PaletteController controller = new PaletteController();
          _singleton = controller;
          return controller;
        }
      }
      
      return _singleton;
    }
    
    
    public void setPaletteUI (PaletteUI    paletteUI)
    {
        _paletteUI = paletteUI;
    }
    
    
    public PaletteUI  getPaletteUI()
    {
        return _paletteUI;
     }


    /**
     * Always returns false, so this controller claims no IDE actions.
     */
    public boolean handleEvent (IdeAction   ideAction,
                                Context     context)
    {
        return false;
    }


    public boolean update(IdeAction   ideAction,
                          Context     context)
    {
        return false;
    }


    /**
     * Saves only when something changed: the palette has been populated and is dirty, or
     * PaletteXML itself is dirty. In the PaletteXML-only case the palette is populated first, so
     * its pages can be written below.
     */
    protected void shutdown()
    {
      if ((_palette.getHasPopulated () && _palette.isDirty()) || 
           PaletteXML.isDirty()) // if either somethings changed.
      {
        if (!_palette.getHasPopulated ())
        {
          _palette.populate ();
        }
        
        // For each recorded document type, an existing History entry gets the new page, and a
        // missing one is created and added.
        Iterator     iter         = getHistoryHash().keySet().iterator();
        
        // update PaletteXML History using the history hash
        while (iter.hasNext())
        {
          String   pageType     = (String) iter.next ();
          String   palettePage  = (String) getHistoryHash().get (pageType);
          History  history      = PaletteXML.getHistory (pageType);
    
          if (history == null)
          {
             history = new History ();
             history.setPageType (pageType);
             history.setPalettePage (palettePage);
             PaletteXML.addHistory (history);
          }
          else
          {
             history.setPalettePage(palettePage);
          }        
        }
        
        // update PaletteXML Pages using the palette model object
        try
        {
          // All pages are cleared and rebuilt from the model. Only persistent PalettePageImpl
          // pages are written back; any other page drops out of the XML.
          PaletteXML.removeAllPages();
          Iterator   childs = _palette.getChildren();
        
          while (childs.hasNext())
          {
            PalettePage   palettePage = (PalettePage) childs.next();
        
            if ((palettePage.isPersistent()) && 
                (palettePage instanceof PalettePageImpl))
            {
              PalettePageImpl   page  = (PalettePageImpl) palettePage;
              PaletteXML.addPage(page.getPageModel());
            }
          }
        }
        catch (Exception ex)
        {
          // A failure while rebuilding pages is printed, and the save below still runs.
          ex.printStackTrace();
        }
                
        // now simply write the palette xml file
        try
        {
          PaletteXML.savePaletteXml();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }    
      }
    }


    public void setPaletteWindow(PaletteWindowImpl  paletteWindow)
    {
        _paletteWindow = paletteWindow;
    }


    public PaletteWindowImpl  getPaletteWindow()
    {
        return _paletteWindow;
    }
    
  
    public boolean tryPopup( MouseEvent   event )
    {
        // Needs a palette window set through setPaletteWindow, since it is used without a null
        // check.
        return getPaletteWindow().tryPopup(event);
    }


    protected void  fireItemPressed()
    {
      getPaletteWindow().fireItemPressed( new PaletteEvent (_palette, "ITEM_PRESSED"));
    }
  
  
    protected void  fireItemUnPressed()
    {
      getPaletteWindow().fireItemUnPressed( new PaletteEvent (_palette, "ITEM_UNPRESSED"));
    }


    public void reset ()
    {
      // Nothing is reset while sticky mode is on, so the chosen item stays selected for repeated
      // use.
      if (!getStickyMode ())
      {  
        if ((getPaletteUI () != null) && (getPaletteUI ().getActiveIconPanel() != null))
        {
          Iterator                iter           = getPaletteUI().getActiveIconPanel().getIconList().iterator();
          
          while (iter.hasNext())
          {
            PaletteItemUI         resetButton = (PaletteItemUI) iter.next();
            
            // Only pointer items are handled and shown as selected; every other button is shown as
            // unselected.
            if (resetButton.getItem().isPointer())
            {
              resetButton.handleItem ();
              resetButton.showSelectedMode();
            }
            else
            {  
              resetButton.showAsUnselected();
            }
          }
        }
        
        // The selection is cleared in the palette2 window, and focus moves to the editor only when
        // a current editor exists.
        Editor    editor = EditorManager.getEditorManager().getCurrentEditor();
        
        if (editor != null)
        {
          oracle.ideimpl.palette2.PaletteWindowImpl   pWindow = 
            (oracle.ideimpl.palette2.PaletteWindowImpl) oracle.ideimpl.palette2.PaletteWindowImpl.getInstance();
            
          if (pWindow != null)
            pWindow.unSelectSelectedItem();
            
        // Return focus to the current editor.
        editor.getGUI().requestFocus();
       }
     }
   }


    /**
     * addToHistoryHash: add an entry to the History hash
     * key = String --> document type
     * Value = String --> palette page 
     */
     public void addToHistoryHash (String  fileType,
                                   String  pageName)
     {                       
        _historyHash.put (fileType, pageName);
    }


    HashMap   getHistoryHash ()
    {
        return _historyHash;
    }
    
    
    /**
     * A page recorded in the history wins. Otherwise the manager's default page for the document
     * type is used. For example, after addToHistoryHash("jsp", "HTML"), getPalettePageName("jsp")
     * returns "HTML" without asking the manager.
     */
    public String getPalettePageName (String   fileType)
    {
      String   page = (String) _historyHash.get (fileType);
      
      if (page == null)
      {
        page = _mgr.getPageForDocument(fileType);
      }    
        
      return page;
    }


    public Palette getPalette ()
    {
      return _palette;
    }


    /**
     * The deactivated event fires only when switching from on to off. The activated event fires on
     * every call with true, even when sticky mode is already on. The field is updated after the
     * events, so listeners that call getStickyMode still see the old value.
     */
    public void setStickyMode (boolean stickyMode)
    {
      if (getStickyMode () && !stickyMode)
      {  
        getPaletteWindow().fireStickyModeDeactivated
                                  (new PaletteEvent (_palette, "STICKY_MODE_DEACTIVATED"));   
      }  
 
      if (stickyMode)
      {
        getPaletteWindow().fireStickyModeActivated
                            (new PaletteEvent (_palette, "STICKY_MODE_ACTIVATED"));
      }               
      _stickyMode = stickyMode;             
    }


    public boolean getStickyMode ()
    {
      return _stickyMode;
    }
    
    
    public void refreshPalette ()
    {
       // refresh palette only when there is a palette UI with an active icon panel
       // that is not page not found panel
      if ((getPaletteUI ()         != null) &&
          (getPaletteUI().getActiveIconPanel() != null) && 
          !(getPaletteUI().getActiveIconPanel() instanceof PageNotFoundPanel))
       {   
         // The panel's current list-view setting is applied to the panel again before the combo is
         // refreshed. refreshPaletteUI below only refreshes the combo.
         boolean listview = getPaletteUI().getActiveIconPanel().getListView();
         getPaletteUI().getActiveIconPanel().useListView(listview);      
         getPaletteUI().refreshCombo();
       }
    }
    
    
    public void refreshPaletteUI ()
    {
       // refresh palette only when there is a palette UI with an active icon panel
       // that is not page not found panel
      if ((getPaletteUI ()         != null) &&
          (getPaletteUI().getActiveIconPanel() != null) && 
          !(getPaletteUI().getActiveIconPanel() instanceof PageNotFoundPanel))
       {   
         getPaletteUI().refreshCombo();
       }
    }     


  /**
   * getDefinedImage: loads an icon from a jar entry, a class resource, a local file or a URL.
   */
    public ImageIcon   getDefinedImage (String iconURL)
    {
      try
      {
        URL     url = null;
        // A "!" marks a path into a jar. Backslashes become slashes, and "jar:" is added in front,
        // plus "file:/" when no "file:" is present. For example, "C:\lib\a.jar!/img/x.gif" becomes
        // "jar:file:/C:/lib/a.jar!/img/x.gif".
        int index = iconURL.indexOf("!");
        if (index != -1)
        {
          iconURL = iconURL.replace('\\','/');

          if (iconURL.indexOf("file:") != -1)
            url = new URL("jar:" + iconURL);
          else
            url = new URL("jar:file:/" + iconURL);
        }
        else
        {
          // A path without "!" is first looked up as a resource relative to this class.
          url = getClass().getResource(iconURL);
        }
            
        // resource not found, maybe the url is a local file?
        if (url == null)
        {  
          // Fallbacks run only when no URL was found: an existing local file is turned into a URL,
          // otherwise the text is parsed through URLFactory.
          File file = new File(iconURL);

          if (file.exists())
          {  
            url = file.toURL();
          } 
          else
          {  
            url = URLFactory.newURL(iconURL);
          }   
        }
        
        if (url != null)
        {
          Toolkit toolkit = Toolkit.getDefaultToolkit();
          // Any exception while building the URL or loading the image is caught, and the method
          // returns null.
          Image   image   = toolkit.getImage(url);
          
          if (image != null)
            return new ImageIcon (image);
        }
      }
      catch (Exception ex)
      {
        //return null image icon
      }
      
      return null;
    }
    
    
   public Vector   getList ()
   {
      // The list starts with "All", followed by each page type that has a registered wizard, in
      // the order the WizardManager gives them.
      Vector    list = new Vector();

      list.addElement("All");
      
      Iterator   iter = WizardManager.getInstance().getTypes();
      
      while (iter.hasNext())
        list.addElement((String) iter.next());
 
      return list;
  }
    

  /********* Definition of document Types *************/
  public static final String java    = "java";
  public static final String jsp     = "jsp";


    public PaletteController()
    {
        super();
        initialize();
    }

}
