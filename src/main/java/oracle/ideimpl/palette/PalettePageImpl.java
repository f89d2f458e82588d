package oracle.ideimpl.palette;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.ide.model.Element;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.Item;
import oracle.ideimpl.palette.model.Page;

/**
 * Represents a Category of PaletteItems.
 */
public class PalettePageImpl
    extends PaletteSubject
    implements PalettePage {
  /**
   * Array to hold all the paletteItems for this page.
   */
  private ArrayList _paletteItems;

  /**
   * listView is a boolean flag indiciating the mode this PalettePage should be 
   * displayed as the UI level.  The default mode is iconView.
   */
  private boolean listView;
  
  /** Is this page is persistent or not */
  private boolean _isPersistent;
  
  /** Page model this implementation object wraps. */
  private Page _page;
 
  /** Whether this page belongs to palette1 only. */
  private boolean _isPalette1Only;
  
  /**
   * Leaving _paletteItems null makes getPaletteItems() build the wrapper list from the model on
   * first use.
   */
  private void initFields() {
    _paletteItems = null;
    listView = false;
    _isPersistent = true;
    _isPalette1Only = false;
  }

  /**
   * This constructor wraps the given page model; the items are built
   * on first use.
   *
   * @param page Page within palette model to wrap.
   */
  public PalettePageImpl(Page page) {
    initFields();
    _page = page;
    // setName also writes the name back into the Page model; setLongLabel is set to the same
    // value.
    setName(page.getName());
    setLongLabel(page.getName());
  }

  public Page getPage() {
    return _page;
  }
  
  protected Page getPageModel()
  {
      return _page;
  }
  
  /**
   *  Adds a PaletteItem to this PalettePage.
   *
   *  @param icon The Icon
   *  @param info The Information
   *  @param isPersistent A persitent boolean
   *  @param longLabel An explanatory label
   *  @param shortLabel A shortLabel
   *  @param type The type
   *  @param component The component
   *  @param library The library
   */
  public void addPaletteItem(String icon, String info, boolean isPersistent, 
                             String longLabel, String shortLabel, 
                             String type, String component, String library) {
      
    // The isPersistent argument is stored on the item; this overload leaves helpable unset.
    Item item = createPaletteItem(icon, info, isPersistent, longLabel,
                                         shortLabel, type, component, library);
    PaletteItem paletteItem = new PaletteItemImpl(item);
    this.add(paletteItem);

  }
  
  /**
   *  Adds a PaletteItem to this PalettePage.
   *
   *  @param icon The Icon
   *  @param info The Information
   *  @param isPersistent A persitent boolean
   *  @param longLabel An explanatory label
   *  @param shortLabel A shortLabel
   *  @param type The type
   *  @param component The component
   *  @param library The library
   *  @param helpable -- help index file
   */
  public void addPaletteItem(String icon, String info, boolean isPersistent, 
                             String longLabel, String shortLabel, 
                             String type, String component, String library, String helpable) {
      
      Item item = createPaletteItem(icon, info, isPersistent, longLabel,
                                         shortLabel, type, component, library);
      item.setHelpable(helpable);
    PaletteItem paletteItem = new PaletteItemImpl(item);
    this.add(paletteItem);
  }

  /**
   *  Creates ArrayList if necessary of PaletteItems and returns it.
   *
   *  @return ArrayList
   */
  public ArrayList getPaletteItems() {
    // Load ArrayList if necessary.
    if (_paletteItems == null)
      _paletteItems = getItemsFromPage(_page);

    return _paletteItems;
  }

  /** Adds an item to the page.  If Item already exists, it will be ignored.
   *  @param element
   *  @return Whether successfully added.
   */
  public boolean add(Element element) {
    // contains() uses equals on the wrappers; a new PaletteItemImpl for the same model may not
    // count as a duplicate.
    if (getPaletteItems().contains(element))
      return false;

    // add PaletteItemImpl's model to page, then add wrapper 
    PaletteItemImpl piImpl = (PaletteItemImpl)element;
    // The model chooses the insert position, and the wrapper goes at the same index to keep both
    // lists in the same order. This assumes both lists already held the same items.
    int index = _page.addItem(piImpl.getItem());
    getPaletteItems().add(index, element);
    // from the page map too, so it can be recreated in the UI
    try {
      // Removing the page from the UI page map makes the UI build the page again with the new
      // item.
      PaletteUI ui =
        PaletteController.getInstance().getPaletteUI();
      if (ui != null) {
        ui.getPageMap().remove(this.getShortLabel());
      }
    }
    catch (Exception e) {
      // The palette ui must have not been created yet, so should not need
      // to remove
    }

    return true;
  }

  /** Removes an item from the page.
   *  @param element
   *  @return whether successfully removed.
   */
  public boolean remove(Element element) {
    // remove PaletteItemImpl's model from page, then the wrapper
    PaletteItemImpl pi = (PaletteItemImpl)element;
    // The model item is removed whether or not the wrapper list holds it, so the result reflects
    // only the wrapper list.
    _page.removeItem(pi.getItem());
    if (getPaletteItems().remove(element)) {
      // from the page map too, so the ui is refreshed
      try {
        PaletteController.getInstance().getPaletteUI().
                            getPageMap().remove(this.getShortLabel());
      }
      catch (Exception e) {
      }
      return true;
    } else
      return false;
  }

  /**
   * Any element can be added or removed; add() and remove() still cast to PaletteItemImpl.
   */
  public boolean canRemove(Element element) {
    return true;
  }

  public boolean canAdd(Element element) {
    return true;
  }

  public boolean containsChild(Element child) {
    return getPaletteItems().contains(child);
  }

  public int size() {
    return getPaletteItems().size();
  }

  public void removeAll() {
    // The model is cleared first, then the wrappers, so both lists are left empty.
    _page.removeAll();
    getPaletteItems().clear();
    // from the page map too, so the ui is refreshed
    try {
      PaletteController.getInstance().
                          getPaletteUI().getPageMap().remove(this.getShortLabel());
    }
    catch (Exception e) {
    }
  }

  /**
  * Returns this page as the data object of this Element.
  *
  * @return this page
  */
  public Object getData() {
    return this;
  }

  /**
   * Set the listView mode to be true 
   * @param listView
   */
  public void setListView(boolean listView) {
    this.listView = listView;
  }

  /**
   * Determine whether this PalettePage in listView or not
   * @return boolean
   */
  public boolean isListView() {
    return listView;
  }
  
  /**
   * Return an Iterator over a list of PaletteItems 
   * @return The Iterator of the PaletteItems
   */
  public Iterator getChildren() {
    return (getPaletteItems()).iterator();
  }

  /**
   * Adds a palette item to this page.
   *
   * @param icon Icon
   * @param info Info
   * @param isPersistent Persistent
   * @param canRemove if true, the item can be removed
   * @param longLabel Long Label
   * @param shortLabel Short Label
   * @param type Type
   * @param component Component
   * @param library Library
   * @param help help file
   */
  void addPaletteItem(String icon, String info, boolean isPersistent, 
                             boolean canRemove, String longLabel, 
                             String shortLabel, String type, 
                             String component, String library, String help) {
    Item item = createPaletteItem(icon, info, isPersistent, longLabel,
                                         shortLabel, type, component, library);
    item.setHelpable(help);
    item.setCanRemove(canRemove);
    PaletteItem paletteItem = new PaletteItemImpl(item);
    this.add(paletteItem);
  }
  
  /**
   * Return an arrayList of PaletteItem objects
   * @param page Page object to get the 
   * @return An arrayList of PaletteItems within the page
   */
  private ArrayList getItemsFromPage(Page page) {
    ArrayList paletteItems = new ArrayList();
    // A null item array is treated as an empty page.
    Item[] items = page.getItem();
    int numItems = items != null ? items.length : 0;
    for (int i = 0; i < numItems; i++) {
      // if the technology scope is specified at the page level, then
      // ensure that it is applied to all of the items in the page
      if (getTechnologyScope() != null)
        items[i].setTechnologyScope(getTechnologyScope());
      paletteItems.add(new PaletteItemImpl(items[i]));
    }    
    return paletteItems;
  }
  
  /**
   * Get the Page from the Model, which will be persisted.  The set the PaletteItems
   * to Items and then to Item[]   
   * 
   * @return Page finished
   */
  public Page getFinishPage() {
    // Writes the wrapper order back into the model, so changes made through the wrappers are kept
    // when the page is saved.
    int size = getPaletteItems().size();
    Iterator iter = getPaletteItems().iterator();
    
    Item[] items  = new Item[size];
    int counter = 0;
    while (iter.hasNext()) {
      items[counter] = ((PaletteItemImpl)iter.next()).getItem();
      counter++;
    }
    _page.setItem(items); 
    return _page;    
  }

  /**
   * @param persist set isPersistent to the given boolean
   */
  public void setIsPersistent(boolean persist) {
    _isPersistent = persist;
  } 
 
  /**
   * Return the isPersistent attribute
   * @return boolean
   */
  public boolean isPersistent() {
    return _isPersistent;
  }

  /**
   * Return can show boolean
   * @return boolean
   */
  public boolean canShow() {
    String show = _page.getCanShow();
    // Throws NullPointerException if the model has no canShow value; any value other than "false"
    // means the page is shown.
    if (show.equals("false")) {
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * Set canShow to the given boolean
   * @param canShow 
   */
  public void setCanShow(boolean canShow)
  {
      String s = "false";
      if (canShow)
          s = "true";
    _page.setCanShow(s);
  }

  
  /**
   * Set PaletteContext.
   * @param paletteContext 
   */
  public void setPaletteContext(String paletteContext)
  {
    _page.setPaletteContext(paletteContext);
  }

  /**
   * Return the palette context.
   * @return String
   */
  public String getPaletteContext()
  {
      return _page.getPaletteContext();
  }

  /**
   * Set the short label and the page model name
   * @param name
   */
  public void setName(String name)
  {
      setShortLabel(name);
      _page.setName(name);
  }

  /**
   * Return the short label.
   * @return String
   */
  public String getName() 
  {
      // Page model name attribute must match PalettePage short label
      return getShortLabel();
  }

  /**
   * Set the long version of the file types the page shows for
   */
  public void setShowForTypes(String types)
  {
    _page.setShowForTypes(types);
  }

  /**
   * Return the long version of the file types
   * @return String
   */
  public String getShowForTypes()
  {
    return _page.getShowForTypes();
  }

  public void setType(String type)
  {
    _page.setType(type);
  }
  
  /**
   * Return the document mime type 
   * @return String
   */
  public String getType()
  {
    return _page.getType();
  }
  
  public void setView(String view)
  {
    _page.setView(view);
  }
  
  /**
   * Return the view of the page
   * @return String
   */
  public String getView()
  {
    return _page.getView();
  }
  
  /**
   * Set if the palette page can be removed from the palette.
   * @param canRemove
   */
  public void setCanRemove(boolean canRemove)
  {
    _page.setCanRemove(canRemove);    
  }

  /**
   * Determine whether the palette page can be removed.
   */
  public boolean getCanRemove()
  {
      return _page.getCanRemove();
  }
  
  public void setPageEditor(String pageEditor)
  {
    _page.setPageEditor(pageEditor);
  }

  public String getPageEditor()
  {
      return _page.getPageEditor();
  }

  public void setProjectConfigurator(String projectConfigurator)
  {
      _page.setProjectConfiguration(projectConfigurator);
  }

  public String getProjectConfigurator()
  {
      return _page.getProjectConfiguration();
  }

  public void setTechnologyScope(String scope)
  {
      _page.setTechnologyScope(scope);
  }

  public String getTechnologyScope()
  {
      return _page.getTechnologyScope();
  }

  public void setDraggable(boolean drag)
  {
      _page.setDraggable(drag);
  }

  public boolean getDraggable()
  {
      return _page.getDraggable();
  }

  static Item createPaletteItem(DeferredItem deferred) {
    Item item = new Item();
    if (deferred.getIcon() == null)
      item.setBeanInfo("1");
    else {
      // The icon is stored trimmed and without its "res:" prefix.
      String icon = deferred.getIcon().trim();
      if (icon.startsWith("res:")) {
        icon = icon.substring("res:".length());
      }
      item.setIcon(icon);
    }
    item.setInfo(deferred.getInfo());
    item.setIsPersistent(deferred.isPersistent());
    item.setCanRemove(deferred.canRemove());
    item.setLongLabel(deferred.getLongLabel());
    item.setShortLabel(deferred.getShortLabel());
    item.setType(deferred.getType());
    item.setEditor(deferred.getEditor());
    item.setLibrary(deferred.getLibrary());
    item.setHelpable(deferred.getHelpable());
    item.setTechnologyScope(deferred.getTechnologyScope());
    // An absent or non-numeric weight leaves the item's default weight in place.
    try {
        item.setWeight(Float.parseFloat(deferred.getWeight()));  
    }
    catch (Exception e) {
        // swallow any exception
    }
    return item;
  }

  static Item createPaletteItem(String icon, String info, boolean isPersistent,
                                  String longLabel, String shortLabel, String type,
                                  String editor, String library) {
                                      
    Item item = new Item();
    if (icon == null)
      item.setBeanInfo("1");
    else
      item.setIcon(icon);
    item.setInfo(info);
    item.setIsPersistent(isPersistent);
    item.setLongLabel(longLabel);
    item.setShortLabel(shortLabel);
    item.setType(type);
    item.setEditor(editor);
    item.setLibrary(library);

    return item;
  }

  public PaletteItem getPaletteItem(String itemName)
  {
    Iterator iter = getPaletteItems().iterator();
    while ( iter.hasNext()) {
      PaletteItemImpl item = (PaletteItemImpl)iter.next();
      // Names are matched ignoring case; the first match wins. An item with a null short label
      // throws NullPointerException.
      if (item.getShortLabel().equalsIgnoreCase(itemName))
        return item;
    }
    return null;
  }
  
  public boolean isPalette1Only()
  {
    return _isPalette1Only;
  }
  
  public void setIsPalette1Only(boolean  palette1Only)
  {
    _isPalette1Only = palette1Only;
  }
}
