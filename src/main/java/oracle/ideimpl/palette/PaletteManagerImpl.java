package oracle.ideimpl.palette;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.palette.Invokable;
import oracle.ide.palette.Palette;
import oracle.ide.palette.PaletteContext;
import oracle.ide.palette.PaletteDisplayableListener;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteListener;
import oracle.ide.palette.PaletteManager;
import oracle.ide.palette.PalettePage;
import oracle.ide.palette.PaletteWindow;
import oracle.ide.util.ModelUtil;
import oracle.ideimpl.palette.model.Item;
import oracle.ideimpl.palette.pageprovider.DeclaredPalette1Pages;
import oracle.ideimpl.palette.wizard.WizardManager;

/**
 * Manages the Palette.
 */
public class PaletteManagerImpl
        extends PaletteManager
        implements Controller, Addin {
  /**
   * Cached lazily by getPaletteWindow(); stays null until the first call asks for it.
   */
  private PaletteWindowImpl paletteWindow;
  private PaletteImpl palette;

  /**
   * Sets every field to its starting value; the private constructor calls it before adding the
   * default page mappings.
   */
  private void initFields() {
    palette = PaletteImpl.getInstance();
    _editorPageMappings = new HashMap();
    _paletteDisplayableList = new ArrayList();
    universalContext = null;
  }

  /**
   * Looked up or created once per IDE session through Ide.findOrCreateCmdID, so every class that
   * reads this constant sees the same id.
   */
  public static final int PALETTE_WIZARD_CMD =
      Ide.findOrCreateCmdID("PaletteWizardCommand");

  /**
   * Maps a document type key such as "jsp" to the name of its default palette page;
   * setPageAsDefault overwrites an existing key.
   */
  private HashMap _editorPageMappings;

  /**
   * Holds PaletteDisplayableListeners.
   */
  private ArrayList _paletteDisplayableList;

  // UnivesalContext context that every item gets in Palette2
  private PaletteContext universalContext;

  /**
   * Valid only after initialize() has registered this object with PaletteManager; before that the
   * cast result depends on what the base class holds.
   */
  public static PaletteManagerImpl getInstance() {
    return (PaletteManagerImpl)PaletteManager.getPaletteManager();
  }

  /**
   *  Creates the palette manager with the default JSP and HTML page mappings.
   */
  private PaletteManagerImpl() {
    initFields();
    _editorPageMappings.put("jsp", "HTML"); // NOI18N
    _editorPageMappings.put("html", "HTML"); // NOI18N
  }

  /**
   * Assumes a PaletteHandler is registered under PaletteHandler.ELEMENT; if the hook is absent,
   * the call below throws NullPointerException.
   */
  void addDeferredPages() {
    ExtensionRegistry extReg = ExtensionRegistry.getOracleRegistry();
    PaletteHandler paletteHandler =
      (PaletteHandler)extReg.getHook(PaletteHandler.ELEMENT);
    paletteHandler.createPages(palette);
  }

  public void initialize() {
    // Registers this object first so that code run by the factory or the shutdown hook can reach
    // it through getInstance().
    PaletteManager.setPaletteManager(this);
    new PaletteDockableFactory();
    ExitCommand.addShutdownHook(new PaletteManagerShutdownHook());
  }

  /**
   *  Get reference to PaletteWindow for the Palette implementation.
   *
   *  @return PaletteWindow
   */
  public PaletteWindow getPaletteWindow() {
    // The window is not created by initialize(); it is only fetched the first time it is needed.
    if (paletteWindow == null) {
      paletteWindow = PaletteWindowImpl.getInstance();
    }

    return paletteWindow;
  }

  /**
   *  Get reference to Palette for the Palette implementation.
   *
   *  @return Palette
   */
  public Palette getPalette() {
    return palette;
  }

  /**
   *  Handles a IdeAction event for this listener.
   *
   *  @param ideAction The triggered IDE action
   *  @param context The triggering event context
   *  @return Whether the event was handled by this listener
   */
  public boolean handleEvent(IdeAction ideAction, Context context) {
    // Returns true only for NEW_PALETTE_CMD_ID; every other command is left to other controllers.
    if (ideAction.getCommandId() == PaletteController.NEW_PALETTE_CMD_ID) {
      PaletteWindowImpl.getInstance().show();
      return true;
    }
    return false;
  }

  /**
   *  Updates the state of an IDE action for this listener.
   *
   *  @param ideAction The IDE action object
   *  @param context The IDE action context
   *  @return Whether the event was handled by this listener.
   */
  public boolean update(IdeAction ideAction, Context context) {
    if (ideAction.getCommandId() == PaletteController.NEW_PALETTE_CMD_ID) {
      // instanceExists() is checked first so that updating the menu state does not create the
      // palette window as a side effect.
      if (PaletteWindowImpl.instanceExists() && 
         PaletteWindowImpl.getInstance().isVisible())
        ideAction.setState(true);
      else
        ideAction.setState(false);
      return true;
    }
    return false;
  }

  // Register a Wizard to add new items in the paltte
  public void registerPaletteWizard(String name, Invokable wizard) {
    WizardManager.register(name, wizard);
  }

  /**
   * Shows a particular palette page.
   *
   * @param pageName name of the palette page to display
   * @return boolean <code>true</code> if the page was successfully 
   * displayed, <code>false</code> otherwise
   */ 
  public boolean showPalettePage(String pageName) {
    // The cast assumes the window GUI is a PaletteUI; if there is no GUI yet, the method reports
    // false instead of showing the page.
    PaletteUI paletteUI =
      (PaletteUI)getPaletteWindow().getGUI();
    if (paletteUI != null)
      return paletteUI.showPalettePage(pageName);
    else
      return false;
  }
  
  /**
   * Removes a page from the Palette.
   * 
   * @param pageName Name of the palette page to be removed
   * @return boolean <code>true</code> if the page was successfully removed, 
   * <code>false</code> otherwise
   */
  public boolean removePage(String pageName) {
    return getPalette().removePage(pageName);
  }

  /**
   * Adds item into the Palette.
   * 
   * @param pageName palette page
   * @param icon  icon for this item
   * @param info  information about the item
   * @param isPersistent  persistent palette
   * @param longLabel  long label for the item
   * @param shortLabel  short label for the item
   * @param type  type of palette
   * @param editor  associated editor
   * @param library  associated library
   * @param helpable 
   * @param updatePaletteUI 
   */
  public void addPaletteItem(String pageName, String icon, String info, 
                             boolean isPersistent, String longLabel, String shortLabel, 
                             String type, String editor, String library, 
                             String helpable, boolean updatePaletteUI) {
    // An unknown page name silently adds nothing, but the UI is still refreshed when
    // updatePaletteUI is true.
    PalettePage page = getPalette().getPalettePage(pageName);
    if (page != null) {
      // createPaletteItem sets the bean info to "1" when icon is null.
      Item item = PalettePageImpl.createPaletteItem(icon, info, isPersistent, longLabel, 
                                                shortLabel, type, editor, library);
      item.setHelpable(helpable);
      PaletteItem paletteItem = new PaletteItemImpl(item);
      page.add(paletteItem);
    }
    if (updatePaletteUI) 
    updatePaletteUI();
  }

  /**
   * Removes an item from palette.
   * 
   * @param pageName Palette page
   * @param itemName Name of item to be removed
   * @param updatePaletteUI
   */
  public void removePaletteItem(String pageName, String itemName, boolean updatePaletteUI) {
    PalettePage page = getPalette().getPalettePage(pageName);
    if (page != null) {
      // If itemName is not on the page, null is passed to remove, which casts it and calls
      // getItem() on it.
      page.remove(getItemFromPage(itemName, pageName));
    }
    if (updatePaletteUI) 
    updatePaletteUI();
  }

  /**
   * Updates the palette UI 
   */
  public void updatePaletteUI() {
    // Refreshes only the active icon panel and the combo; other pages are rebuilt when they are
    // shown again.
    PaletteController controller = PaletteController.getInstance();
    PaletteUI paletteUI = controller.getPaletteUI();
    if (paletteUI != null) {
      IconPanel activePanel = paletteUI.getActiveIconPanel();
      if (activePanel != null)
        activePanel.refreshList();
      paletteUI.refreshCombo();
    }    
  }
  
   /**
   * Adds new Page to the palette.
   * 
   * @param pageName Tile of the page
   * @param showForTypes Mime types for which this page should be shown.
   * It should be semicolon seperated.
   * @Param type Document type (HMTL, XML, ..) for which the page is added.
   * @param canRemove True if the page can be removed.
   * @param listView if true dispaly the page in listView.
   * @param isPersistent if true, the page is persistent.
   * @return PalettePage that is just added.
   */
  public PalettePage addPage(String pageName, String showForTypes, 
                             String type, boolean canRemove, boolean listView, 
                             boolean isPersistent) {
    return getPalette().addPage(pageName, showForTypes, type, canRemove, listView,
                                isPersistent);                               
  }
  
  public PalettePage addPage(String pageName, String showForTypes, 
                             String type, boolean canRemove, boolean listView, 
                             boolean isPersistent, boolean palette1Only) {
    // Uses the palette field directly; getPalette() returns the same object, so the two overloads
    // act on the same palette.
    return palette.addPage(pageName, showForTypes, type, canRemove, listView, 
                           isPersistent, palette1Only);                               
  }

  /**
   * Get the page with the name. Other APIs get the page first, then 
   * modify/add/remove. So return PalettePage, not the model.
   * 
   * @param pageName Page name to get 
   * @return PalettePage
   */
  public PalettePage getPage(String pageName) {
    return getPalette().getPalettePage(pageName);
  }

  /**
   * Sets the default palette page for the context mime type.
   * 
   * @param docExtension Type (HTML, JSP..) 
   * @param pageName Name of the page
   */
  public void setPageAsDefault (String docExtension, String pageName) {
    // Updates both the local mapping and DeclaredPalette1Pages so that both lookups return the
    // same default.
    _editorPageMappings.put(docExtension, pageName);
    DeclaredPalette1Pages.getInstance().setPageAsDefault(docExtension, pageName);
  }

  /**
   *  Get default palette page name for a specified mime type
   *
   *  @param typeName The mime type to get default palette page name
   *  @return The default palette page name for the specified mime type
   */
  public String getPageForDocument(String typeName) {
    // Returns null for a type with no mapping; only "jsp" and "html" are mapped to start with.
    if (_editorPageMappings.containsKey(typeName))
      return (String)_editorPageMappings.get(typeName);
    else 
      return null;
  }

  /**
   * Reset palette to default mode by uncheking all buttons
   */
  public void resetPalette() {
    PaletteController controller = PaletteController.getInstance();
    // Sticky mode is cleared before reset so that reset does not keep the current item selected.
    controller.setStickyMode(false);
    controller.reset();
  }

  /**
   * Activate item by showing its button as selected and all other buttons as
   * unselected.
   * 
   * @param item Palette item to be activated
   * @param stickyMode whether to show the item in sticky mode.
   */
  public final void activateItem(PaletteItem item, boolean stickyMode) {
    PaletteController controller = PaletteController.getInstance();
    // Compares items by identity (==), so item must be the same object the buttons hold, not an
    // equal copy.
    for (Enumeration elemEnum = controller.getPaletteUI().getButtonGroup().getElements(); 
         elemEnum.hasMoreElements(); ) {
      PaletteItemUI b = (PaletteItemUI)elemEnum.nextElement();
      if (b.getItem() == item) { 
        if (stickyMode) // sticky mode
          b.showStickyMode();
        else
          b.showSelectedMode();
      } else
        b.showAsUnselected();
    }
  }
  
  /**
   * Returns Palette Item for the given Page
   * 
   * @param itemName Name of the Item
   * @param pageName Name of the Page
   * @return PaletteItem
   */
  public final PaletteItem getItemFromPage(String itemName, String pageName) {
    // The cast requires the palette to return a PaletteItemImpl or null for a missing item.
    return (PaletteItemImpl)this.palette.getPaletteItem(itemName, pageName);
  }

  /**
   * Set palette as dirty 
   * 
   * @param isDirty whether is dirty
   */
  public void markDirty(boolean isDirty) {
    palette.setDirty(isDirty);
  }

  /**
   * Synchronize the palette context with the given input context.
   * 
   * @param context Context
   */
  public void syncPalette(Context context) {
    // getPaletteWindow() always creates the window if needed, so the outer null test only matters
    // if getInstance() returns null.
    if (getPaletteWindow() != null)
      if (context != null)
        ((PaletteWindowImpl)getPaletteWindow())._syncPalette(context);
      else
        ((PaletteWindowImpl)getPaletteWindow())._syncPalette();
  }

  /**
   * Add PaletteListener to listen to changes to the palette UI.
   * 
   * @param paletteListener
   */
  public void addPaletteListener(PaletteListener paletteListener) {
    getPaletteWindow().addPaletteListener(paletteListener);
  }

  /**
   * Remove the given PaletteListener from palette.
   * 
   * @param paletteListener
   */
  public void removePaletteListener(PaletteListener paletteListener) {
    getPaletteWindow().removePaletteListener(paletteListener);
  }

  // Get/Set UniversalContext for Palette2
  public void setUniversalContext(PaletteContext universalContext) {
    this.universalContext = universalContext;
  }

  /**
   * Return the UniversalContext object
   * 
   * @return PaletteContext
   */
  public PaletteContext getUniversalContext() {
    return this.universalContext;
  }
  
  /**
   * Add PaletteDisplayableListener, which will recieve all connect/disconnect
   * notifications for palette displayables (pages and items).
   * 
   * @param listener  PaletteDisplayableListener to add
   */
  public void addPaletteDisplayableListener(PaletteDisplayableListener listener) 
  {
      // Duplicates are not checked, so adding the same listener twice registers it twice.
      _paletteDisplayableList.add(listener);
  }


  /**
   * Remove PaletteDisplayableListener, which will recieve all connect/disconnect
   * notifications for palette displayables (pages and items).
   * 
   * @param listener  PaletteDisplayableListener to remove
   */
  public void removePaletteDisplayableListener(PaletteDisplayableListener listener)
  {
      _paletteDisplayableList.remove(listener);
  }

  /**
   * Return all the PaletteDisplayableListeners registered on this Palette
   * 
   * @return An iterator over PaletteDisplayableListener objects
   */
  protected Iterator getPaletteDisplayables()
  {
      // Returns an iterator over the live list; adding or removing listeners while iterating fails
      // fast.
      return _paletteDisplayableList.iterator();
  }
  
  /**
   * Return an iterator over a list of PalettePage objects which have the associated type.
   * 
   * @return An iterator over the list of PalettePage objects
   */ 
  public Iterator getPalettePagesByType(String mimeType)
  {
    // The result is a copy, so callers may change the palette while using the iterator.
    // ModelUtil.areEqual treats two nulls as a match.
    ArrayList list = new ArrayList();
    Iterator iter = getPalette().getChildren();
    while (iter.hasNext()) {
      PalettePage page = (PalettePage)iter.next();
      if (ModelUtil.areEqual (page.getType(), mimeType))
        list.add(page);
    }
    return list.iterator();
  }

  /**
   * Update palette UI. 
   * This is called automatically for adding or removing the paltte items.
   * However, it is required after a change is made to an existing palette item
   * or palette or its icons.
   */
  public void refreshPalette()
  {
      PaletteController.getInstance().refreshPalette();
  }

  /**
   * Update the hidden state of Palette UI elements such as tool tips,
   * tool bar, and so on; and refresh the Palette.
   * 
   * This is called automatically for adding or removing the paltte items.
   * However, it is required after a change is made to an existing palette item
   * or palette or its icons.
   *
   */
  public void refreshPaletteUI() 
  { 
      PaletteController.getInstance().refreshPaletteUI(); 
  } 
  
}
