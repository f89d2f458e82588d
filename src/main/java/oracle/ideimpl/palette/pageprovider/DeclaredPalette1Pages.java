/*
 * Bridges the older palette model into the newer page-based palette: it copies each eligible
 * old-style page into a new-style page, and it relays the new palette's selection, escape,
 * sticky-mode and drag events back to the old palette. A single instance is created eagerly, and
 * that instance registers itself with the new palette window when it is constructed. initialize()
 * rebuilds the page list from the old palette for a copied context. Each converted item carries
 * its source page name, which every event handler uses to find the matching old page and item. It
 * then makes them active and fires the old window's events. dragGestureRecognized and dragDropEnd
 * share the dragged item and its transferable through two fields, so they must run as a pair.
 */
package oracle.ideimpl.palette.pageprovider;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.palette.Invokable;
import oracle.ide.palette.Palette;
import oracle.ide.palette.PaletteContext;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteManager;
import oracle.ide.palette.PaletteModelListener;
import oracle.ide.palette.PaletteTransferable;
import oracle.ide.palette2.DefaultPaletteGroup;
import oracle.ide.palette2.DefaultPaletteItem;
import oracle.ide.palette2.DefaultPalettePage;
import oracle.ide.palette2.PaletteEvent;
import oracle.ide.palette2.PaletteListener;
import oracle.ide.palette2.PalettePage;
import oracle.ide.palette2.PalettePages;
import oracle.ide.palette2.PalettePagesListener;
import oracle.ide.palette2.PaletteWindow;
import oracle.ide.view.View;
import oracle.ideimpl.palette.PaletteController;
import oracle.ideimpl.palette.PaletteItemImpl;
import oracle.ideimpl.palette.PalettePageImpl;
import oracle.ideimpl.palette2.Palette1Provider;
import oracle.ideimpl.palette2.PaletteControllerUI;
import oracle.ideimpl.palette2.PaletteItemUI;
import oracle.ideimpl.palette2.PaletteWindowImpl;

/**
 *
 *
 * A palette provider, which provides the list of all the palette1 pages
 *
 */
public class DeclaredPalette1Pages extends PalettePages implements   PaletteModelListener, PaletteListener, 
    oracle.ide.palette.PaletteListener, DragSourceListener, Palette1Provider
{
    /**
     * Provider id stamped on every converted item and used as the prefix of every page, group,
     * section and item id built here; getItem and the event handlers ignore items whose provider
     * id differs.
     */
    public static final String DECLAREDPROVIDER_ID = 
        DeclaredPalette1PageProvider.class.getName();
    /**
     * Data key under which each converted item stores the name of the old-style page it came from;
     * the selection, escape, sticky and drag handlers read it back to look up the old page and
     * item.
     */
    public static final String ITEM_PALETTE1PAGENAME = "palette1PageName";
    /**
     * Built during class initialization, so PaletteWindowImpl.getInstance() must already return a
     * PaletteWindowImpl when this class is first used.
     */
    private static DeclaredPalette1Pages _singleton = new DeclaredPalette1Pages();
    
    /**
     * Stays null until the first addPalettePagesListener call creates it.
     */
    protected List<PalettePagesListener> palettePagesListeners;
    /**
     * Short page labels to hide, compared ignoring case by excludePage; read once from the window
     * at construction.
     */
    protected List<String> palette1PageExclusions;
    /**
     * Converted pages in the order they were added; initialize clears and refills it, and the page
     * added/removed callbacks append to it or delete from it.
     */
    protected List<PalettePage> palettePages = new ArrayList<PalettePage>();
    /**
     * Copy of the context given to initialize; initPages passes it to the old palette to choose
     * pages, and the last listener's removal sets it to null.
     */
    protected Context context;
    /**
     * Old-style item of the drag in progress, set by dragGestureRecognized and used by dragDropEnd
     * to configure the dropped item.
     */
    private PaletteItemImpl palette1ItemImpl;
    /**
     * Transferable handed to the drag, or null when the item itself was dragged; dragDropEnd calls
     * postConfigure on it only when it is a PaletteTransferable.
     */
    private Object _droppedObject = null;
    /**
     * Item made active for a new-style item named "Pointer" that has no old-style match, and
     * always on escape.
     */
    private PaletteItem palette1PointerItem;
    /**
     * Document extension to page name; a second setPageAsDefault for the same extension replaces
     * the first, and getDefaultPage returns null for an extension never set.
     */
    private Map<String, String> defaultPageMap = new HashMap<String,String>();
    
    

    private DeclaredPalette1Pages() {
        PaletteWindowImpl pWindow = (PaletteWindowImpl)PaletteWindowImpl.getInstance();
        pWindow.addPaletteListener(this);
        // Exclusions come from the window, so they are fixed for the life of the singleton.
        palette1PageExclusions = pWindow.getPalette1PageExclusions();
        palette1PointerItem = new PaletteItemImpl(true);
    }
    
    public static DeclaredPalette1Pages getInstance() {
        return _singleton;
    }
    
    public void setPageAsDefault(String docExtension, String pageName) {
        defaultPageMap.put(docExtension, pageName);
    }
    
    public String getDefaultPage(String docExtension) {
        return defaultPageMap.get(docExtension);
    }
    
    /**
     * Order matters: the copied context and current editor are set before initPages queries pages,
     * and this object stops listening to the old palette while the list is cleared and refilled,
     * then starts listening again, so page added/removed callbacks do not arrive during the
     * rebuild.
     */
    public void initialize(Context ctxt) {
        // Initialize model
        context = new Context(ctxt);
        Editor editor = EditorManager.getEditorManager().getCurrentEditor();
        if (editor != null) {
            // Stores the current editor in the copied context, so the page query in initPages sees
            // it; with no current editor, the context is used as copied.
            PaletteContext.setEditor(context, editor);
        }
        PaletteManager palette1Manager = PaletteManager.getPaletteManager();
        if (palette1Manager != null ) {
                palette1Manager.removePaletteListener(this);
                Palette palette1 = palette1Manager.getPalette();
                if (palette1 != null) {
                    palette1.removePaletteModelListener(this);
                }
           
        }
        palettePages.clear();
        initPages();
        if (palette1Manager != null) {
            palette1Manager.addPaletteListener(this);
            Palette palette1 = palette1Manager.getPalette();
            if (palette1 != null) {
                palette1.addPaletteModelListener(this);
            }
        }
    }
    
    /**
     * Each page returned by the old palette is cast to PalettePageImpl, so the palette must hand
     * back only that type; pages that pass excludePage are converted and appended in iteration
     * order.
     */
    private void initPages() {
        PaletteManager palette1Manager = PaletteManager.getPaletteManager();
        if (palette1Manager != null) {
            Palette palette1 = palette1Manager.getPalette();
            if (palette1 != null) {
                // Pages are taken for the context set in initialize.
                Iterator iter = palette1.getPalettePages(context);
                while (iter.hasNext()) {
                    PalettePageImpl page = (PalettePageImpl)iter.next();
                    if (!excludePage(page)) {
                        addPage(page);
                    }
                }
            }
        }
    }
    
    /**
     * A page is excluded, in this order, if it is old-palette-only, if it cannot show, if its
     * short label matches an exclusion, or if it matches a name in the window's page list, all
     * ignoring case. For example, a page labelled "Forms" with exclusion "forms" is dropped
     * without the window list being checked.
     */
    private boolean excludePage(PalettePageImpl page) {
        boolean ret = false;
        if (page.isPalette1Only()) ret = true;
        else if (!page.canShow()) ret = true;
        else {
            String name = page.getShortLabel();
            if (palette1PageExclusions != null) {
                for (String p1PageName : palette1PageExclusions) {
                    if (p1PageName.equalsIgnoreCase(name)) {
                        ret = true;
                        break;
                    }
                }
            }
            if (!ret) {
                PaletteWindowImpl pWindow = (PaletteWindowImpl)PaletteWindowImpl.getInstance();
                for (String pageName : pWindow.getPageList()) {
                    if (pageName.equalsIgnoreCase(name)) {
                        ret = true;
                        break;
                    }
                }
            }
        }    
        return ret;
    }
    
    /**
     * Read-only view over the live list, so callers see later additions and removals without
     * calling again.
     */
    public Collection<PalettePage> getPages() {
        return Collections.unmodifiableList(palettePages);
    }
    
    /**
     * Returns null for a null or empty id, or for a provider id other than this provider's.
     * Otherwise it asks each converted page in order and returns the first item found, so with
     * duplicate item ids the earliest page wins.
     */
    public oracle.ide.palette2.PaletteItem getItem(String providerId, String itemId) {
        if ((providerId == null) ||
            providerId.length() == 0 ||
            (itemId == null) ||
            itemId.length() == 0)
            return null;
        
        oracle.ide.palette2.PaletteItem paletteItem = null;
        
        if (providerId.equals(DECLAREDPROVIDER_ID)) {
            Iterator iterator = palettePages.iterator();
            while (iterator.hasNext()) {
                // The cast holds because every entry in the list comes from transformPalette1Page.
                DefaultPalettePage defPage = (DefaultPalettePage)iterator.next();
                paletteItem = defPage.getItem(itemId);
                if (paletteItem != null)
                    break;
            }
        }
        return paletteItem;
    }
    
    //*********************************************************************************
    //** Methods for PalettePagesListener   
    //*********************************************************************************
    public void addPalettePagesListener(PalettePagesListener listener)
    {
        // The list is created on first use, and a listener already present is not added twice.
        if (palettePagesListeners == null)
        {
          palettePagesListeners = new ArrayList<PalettePagesListener>();
        }
        if (!palettePagesListeners.contains(listener))
            palettePagesListeners.add(listener);
    }

    public void removePalettePagesListener(PalettePagesListener listener)
    {
        if (palettePagesListeners != null)
        {
          palettePagesListeners.remove(listener);

          // Once the last listener leaves, the context is dropped.
          if (palettePagesListeners.size() == 0)
            context = null;
        }
    }
    
    /**
     * Splits on ';' into a read-only list. StringTokenizer skips empty tokens, so "a;;b" gives
     * ["a", "b"], and null or "" gives an empty list.
     */
    private List<String> tokenizeString(String text) {
        List<String> tokens = new ArrayList<String>();
        if (text != null) {
            StringTokenizer tkn = new StringTokenizer(text, ";");
            while (tkn.hasMoreTokens()) {
                tokens.add(tkn.nextToken());
            }
        }
        return Collections.unmodifiableList(tokens);
    }
    
    /**
     * Same splitting as tokenizeString, but each non-empty token becomes one ShowForTypeRecord.
     */
    private List<DefaultPalettePage.ShowForTypeRecord> tokenizeShowForTypes(String text) {
        List<DefaultPalettePage.ShowForTypeRecord> tokens = new ArrayList<DefaultPalettePage.ShowForTypeRecord>();
        if (text != null) {
            StringTokenizer tkn = new StringTokenizer(text, ";");
            while (tkn.hasMoreTokens()) {
                String token = tkn.nextToken();
                tokens.add(new DefaultPalettePage.ShowForTypeRecord(token));
            }
        }
        return Collections.unmodifiableList(tokens);
    }
    

    private void addPage(oracle.ide.palette.PalettePage palette1Page) {
        palettePages.add(transformPalette1Page(palette1Page));
    }

    /**
     * Matches by the palette1 page's name, which added pages are named by. The loop stops after
     * the first removal, which also avoids a concurrent modification error.
     */
    private void removePage(oracle.ide.palette.PalettePage palette1Page) {
        for (PalettePage palettePage : palettePages) {
            if (palettePage.getName().equals(palette1Page.getName())) {
                palettePages.remove(palettePage);
                break;
            }
        }
    }

    /**
     * Builds one new-style page holding one group and one section, all named after the old page.
     * For a page named "Forms", the ids chain as ID + ".page.Forms", then + ".group.Forms", then +
     * ".section.Forms", and each item adds ".item." plus its short label.
     */
    private DefaultPalettePage transformPalette1Page(oracle.ide.palette.PalettePage palette1Page) {
        
        // showForTypes
        String types = palette1Page.getShowForTypes();
        List<DefaultPalettePage.ShowForTypeRecord> records = tokenizeShowForTypes(types); 
        
        // Technology scopes
        String technologyScopes = palette1Page.getTechnologyScope();
        List<String> scopes = tokenizeString(technologyScopes);

        String pageName = palette1Page.getName();
        String pageId = DECLAREDPROVIDER_ID + "." + 
            "page" + "." + pageName;
        
        // page
        DefaultPalettePage page = new DefaultPalettePage(new DefaultPalettePage.PageRecord(pageName, 
            palette1Page.getLongLabel(), null, pageId, palette1Page.getPageEditor(), 
            palette1Page.getProjectConfigurator(), records, scopes,palette1Page.getType(),
            palette1Page.getPaletteContext() ));
        
        // Create default group
        String groupId = pageId + "." + "group" + 
            "." + pageName;
        DefaultPaletteGroup dfltGroup = new DefaultPaletteGroup(
            pageName, palette1Page.getLongLabel(), null, groupId, null, null, null, null, null);
        page.addGroup(dfltGroup);
        
        
        // Create default section
        String sectionId = groupId + "." + "section" + 
            "." + pageName;
        DefaultPalette1Section dfltSection = new DefaultPalette1Section(null, sectionId);
        // Records the old page's type on the section; DefaultPalette1Section.getItems reads it to
        // decide whether to sort.
        dfltSection.setData(DefaultPalette1Section.SECTION_PAGETYPE, palette1Page.getType());
        dfltGroup.addSection(dfltSection);
        
        
        // Loop converting items
        Iterator itemIter = palette1Page.getPaletteItems().iterator();
        while (itemIter.hasNext()) {
            PaletteItem item = (PaletteItem)itemIter.next();
            // Items whose canShow is false are left out of the section altogether.
            if (item.canShow()) {
                String classPath = null;
                String className = null;
                // Item info is split at its first comma: "a.jar,p.C" gives class path "a.jar" and
                // class name "p.C". With no comma, both stay null, and the class name falls back
                // to the long label; a trailing comma gives an empty class name, which is kept.
                String info = item.getItemInfo();
                if (info != null) {
                    int comPos = info.indexOf(",");
                    if (comPos != -1) {
                        classPath = info.substring(0, comPos);
                        if (info.length() > comPos) {
                            className = info.substring(comPos+1);
                        }
                    }
                }
                if (className == null) className = item.getLongLabel();
            
                // Technology scopes
                String itemTechnologyScopes = item.getTechnologyScope();
                List<String> itemScopes = tokenizeString(itemTechnologyScopes);
                String weight = String.valueOf(item.getItemWeight());
                // Create item
                String itemId = sectionId + "." + "item" + 
                    "." + item.getShortLabel();
                DefaultPaletteItem dfltItem = new DefaultPaletteItem(item.getShortLabel(),
                    item.getLongLabel(), item.getIcon(), itemId, DECLAREDPROVIDER_ID, 
                    item.getEditor(), itemScopes, item.getItemType(), 
                    info, classPath, className, item.getLibrary(), weight, item.getItemHelpable(), null);
                
                // Tagging the item with its page name lets the handlers map it back, because an
                // item id alone does not identify the old page.
                dfltItem.setData(ITEM_PALETTE1PAGENAME, pageName);
                dfltSection.addItem(dfltItem);
            }
        }
        return page;
    }

    //*********************************************************************************
    //** Methods for palette model listener to
    //** watch palette1 page / palette item declarations gets dynamically added or removed
    //*********************************************************************************
    public void palettePageAdded(oracle.ide.palette.PalettePage palette1Page) {
        // The same exclusion rules used during initialization apply here; an excluded page leaves
        // the list untouched, and no refresh follows.
        if (!excludePage((PalettePageImpl)palette1Page)) {
            addPage(palette1Page);
            refreshPalette();
        }
    }

    public void palettePageRemoved(oracle.ide.palette.PalettePage palette1Page) {
        if (!excludePage((PalettePageImpl)palette1Page)) {
            removePage(palette1Page);
            refreshPalette();
        }
    }

    public void paletteItemAdded(PaletteItem item) {
    }

    public void paletteItemRemoved(PaletteItem item) {
    }

    public void palettePageRenamed(String oldname, oracle.ide.palette.PalettePage page) {
    }

    public void paletteItemRenamed(String oldname, PaletteItem item) {
    }

    /**
     * Redraws the palette window only while an editor is current; with no current editor, page
     * changes show on the next refresh.
     */
    public void refreshPalette() {
        Editor editor = EditorManager.getEditorManager().getCurrentEditor();
        if (editor != null) {
            PaletteWindowImpl pWindow = (PaletteWindowImpl)PaletteWindowImpl.getInstance();
            pWindow.showType(false, editor);
        }
    }

    //*********************************************************************************
    //** Methods for palette2 listener to watch palette item selection
    //*********************************************************************************
    public void paletteOpened(PaletteEvent event) {
    }

    public void paletteClosed(PaletteEvent event) {
    }

    public void selectionChanged(PaletteEvent event) {
        
    }

    /**
     * Handles only this provider's items. It finds the old page by the stored page name and the
     * old item by name; if no item is found, "Pointer" falls back to the pointer item and any
     * other name returns with nothing changed. It then makes both active, fires the old
     * item-pressed or default-create event, and invokes the proxy with a context built on the
     * item.
     */
    public void itemSelected(PaletteEvent event) {
        PaletteWindowImpl window = (PaletteWindowImpl)PaletteWindowImpl.getInstance();
        oracle.ide.palette2.PaletteItem item = window.getSelectedItem();

        if (item != null && 
            item.getProviderId().equals(DECLAREDPROVIDER_ID)) {
        
            PaletteManager palette1Manager = PaletteManager.getPaletteManager();
            if (palette1Manager != null) { 
                Palette palette1 = PaletteManager.getPaletteManager()
                                   .getPalette();
                if (palette1 != null) {
                    String pageName = 
                        (String)((DefaultPaletteItem)item).getData(ITEM_PALETTE1PAGENAME);
                    oracle.ide.palette.PalettePage palette1Page = 
                            palette1.getPalettePage(pageName);
                    PaletteItem palette1Item = palette1.getPaletteItem(item.getName(), pageName);
                    if (palette1Item == null) {
                        if (item.getName().equals("Pointer"))
                            palette1Item = palette1PointerItem;
                        else 
                            return;
                    }    
                    // Page and item are made active before the event is fired, so listeners on the
                    // old palette read the new selection.
                    palette1.setActivePage(palette1Page);
                    palette1.setActiveItem(palette1Item);
                    firePalette1ItemPressed(event.getAction());
                    Element element = palette1Item;
                    if (element != null) {
                        Context context = new Context(element);
                        View editor = window.getEditor();
                        // The editor's node, project and workspace are copied only when its
                        // context has a node; otherwise the context holds the item alone.
                        if (editor != null &&
                            editor.getContext()  != null &&
                            editor.getContext().getNode() != null) {
                            context.setNode(editor.getContext().getNode());
                            context.setProject(editor.getContext().getProject());
                            context.setWorkspace(editor.getContext().getWorkspace());
                        }
                        // The proxy is loaded reflectively by its class name.
                        try {
                            Invokable proxy = (Invokable)
                              Class.forName("oracle.jdevimpl.palette.PaletteProxy").newInstance();
                            // Any exception from loading or invoking the proxy is ignored; the
                            // active page and item set above stay in place.
                            proxy.invoke(context, new String[0]);
                        }  catch (Exception e) {
                        
                        }
                    }
                }
            }    
        }
    }

    /**
     * Escape on one of this provider's items keeps the item's old page active but resets the
     * active item to the pointer item. It then fires the same item-pressed event as a selection.
     */
    public void escapeKeyPressed(oracle.ide.palette2.PaletteItem item) {
        if (item != null && 
            item.getProviderId().equals(DECLAREDPROVIDER_ID)) {
        
            PaletteManager palette1Manager = PaletteManager.getPaletteManager();
            if (palette1Manager != null) { 
                Palette palette1 = PaletteManager.getPaletteManager()
                                   .getPalette();
                if (palette1 != null) {
                    String pageName = 
                        (String)((DefaultPaletteItem)item).getData(ITEM_PALETTE1PAGENAME);
                    oracle.ide.palette.PalettePage palette1Page = 
                            palette1.getPalettePage(pageName);
                    palette1.setActivePage(palette1Page);
                    palette1.setActiveItem(palette1PointerItem);
                    firePalette1ItemPressed("PALETTE2_ITEM_SELECTED");
                }
            }    
        }
    }

    /**
     * "PALETTE2_ITEM_SELECTED" becomes an "ITEM_PRESSED" event and "PALETTE2_ITEM_DEFAULTCREATE"
     * becomes a default-create event; any other action fires nothing. The old window is cast to
     * its implementation class to reach these fire methods.
     */
    private void firePalette1ItemPressed(String action) {
        PaletteManager palette1Manager = PaletteManager.getPaletteManager();
        if (palette1Manager != null) { 
            Palette palette1 = palette1Manager.getPalette();
            if (palette1 != null) {
                oracle.ideimpl.palette.PaletteWindowImpl palette1Window = 
                    (oracle.ideimpl.palette.PaletteWindowImpl)palette1Manager.getPaletteWindow();
                if (action.equals("PALETTE2_ITEM_SELECTED"))
                    palette1Window.fireItemPressed(
                    new oracle.ide.palette.PaletteEvent(palette1, 
                    "ITEM_PRESSED"));
                else if (action.equals("PALETTE2_ITEM_DEFAULTCREATE"))
                    palette1Window.fireDefaultCreate(
                    new oracle.ide.palette.PaletteEvent(palette1, 
                    "CREATE_DEFAULT")); 
            }
        }
    }

    public void itemUnselected(PaletteEvent event) {
    }

    public void stickyModeActivated(PaletteEvent event) {
        firePalette1StickyMode(true);
    }

    public void stickyModeDeactivated(PaletteEvent event) {
        firePalette1StickyMode(false);
    }

    /**
     * Applies the sticky state to the old palette's controller after making the matching page and
     * item active. A "Pointer" item or another provider's item is ignored, and unlike itemSelected
     * there is no pointer fallback, so an unmatched name sets a null active item.
     */
    private void firePalette1StickyMode(boolean activate) {
        PaletteWindowImpl window = (PaletteWindowImpl)PaletteWindowImpl.getInstance();
        oracle.ide.palette2.PaletteItem item = window.getSelectedItem();

        if (item != null && 
            item.getProviderId().equals(DECLAREDPROVIDER_ID)) {
            if (item.getName().equals("Pointer"))
                return;     
            PaletteManager palette1Manager = PaletteManager.getPaletteManager();
            if (palette1Manager != null) { 
                Palette palette1 = palette1Manager.getPalette();
                if (palette1 != null) {
                    String pageName = 
                        (String)((DefaultPaletteItem)item).getData(ITEM_PALETTE1PAGENAME);
                    oracle.ide.palette.PalettePage palette1Page = 
                            palette1.getPalettePage(pageName);
                    PaletteItem palette1Item = palette1.getPaletteItem(item.getName(), pageName);    
                    palette1.setActivePage(palette1Page);
                    palette1.setActiveItem(palette1Item);
                    oracle.ideimpl.palette.PaletteWindowImpl palette1Window =
                            (oracle.ideimpl.palette.PaletteWindowImpl)palette1Manager.getPaletteWindow();
                    PaletteController palette1Controller = 
                            (PaletteController)palette1Window.getController();
                    palette1Controller.setStickyMode(activate);
                }
            }    
        }
    }


    //*********************************************************************************
    //** Methods for drag gesture and drag source listener
    //*********************************************************************************
    public void dragGestureRecognized(DragSource dragSource, DragGestureEvent dge) {
        // The modifiers must equal the button mask exactly, so a middle or right press with Shift
        // or Ctrl held counts as a plain drag.
        boolean rightClick = false;
        InputEvent triggerEvent = dge.getTriggerEvent();
        if (InputEvent.BUTTON3_MASK == triggerEvent.getModifiers() || 
            InputEvent.BUTTON2_MASK == triggerEvent.getModifiers())  
            rightClick = true;
        
        PaletteWindowImpl window = (PaletteWindowImpl)PaletteWindowImpl.getInstance();
        oracle.ide.palette2.PaletteItem item = window.getSelectedItem();

        if (item != null && 
            item.getProviderId().equals(DECLAREDPROVIDER_ID)) {
            
            if (item.getName().equals("Pointer"))
                return;
            PaletteManager palette1Manager = PaletteManager.getPaletteManager();
            if (palette1Manager != null) { 
                Palette palette1 = palette1Manager.getPalette();
                if (palette1 != null) {
                    String pageName = 
                        (String)((DefaultPaletteItem)item).getData(ITEM_PALETTE1PAGENAME);
                    oracle.ide.palette.PalettePage palette1Page = 
                            palette1.getPalettePage(pageName);
                    PaletteItem palette1Item = palette1.getPaletteItem(item.getName(), pageName);
                    // Kept in a field because dragDropEnd needs the same item after the drag
                    // finishes.
                    palette1ItemImpl = (PaletteItemImpl)palette1Item;    
                    palette1.setActivePage(palette1Page);
                    palette1.setActiveItem(palette1Item);
                    
                    // The item supplies its own transferable, and the right-click flag and trigger
                    // event are passed to it. When it gives none, the item itself is dragged, so
                    // PaletteItemImpl must be a Transferable.
                    Transferable trans = palette1ItemImpl.getTrans(rightClick, triggerEvent);
                    if (trans != null) {
                        _droppedObject = trans;
                        dragSource.startDrag(dge, null, trans, this);
                    } else {
                        _droppedObject = null;
                        dragSource.startDrag(dge, null, palette1ItemImpl, this);
                    }
                }
            }    
        }
    }

    public void dragEnter(DragSourceDragEvent dsde) {
    }

    public void dragOver(DragSourceDragEvent dsde) {
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    public void dragExit(DragSourceEvent dse) {
    }

    /**
     * On a successful drop, the dragged item is configured with a context that selects it and
     * carries the window editor's node, project and workspace when present; a PaletteTransferable
     * is then post-configured with that same context. The new palette's item selection is cleared
     * whether or not the drop succeeded.
     */
    public void dragDropEnd(DragSourceDropEvent dsde) {
        PaletteWindowImpl window = (PaletteWindowImpl)PaletteWindowImpl.getInstance();
        if (dsde.getDropSuccess()) {
            Element[] elems = {palette1ItemImpl};
            Context context = new Context(palette1ItemImpl);
            context.setSelection(elems);
            View editor = window.getEditor();
            if (editor != null &&
                editor.getContext()  != null &&
                editor.getContext().getNode() != null) {
                context.setNode(editor.getContext().getNode());
                context.setProject(editor.getContext().getProject());
                context.setWorkspace(editor.getContext().getWorkspace());
            }
            palette1ItemImpl.paletteInvokeConfigure(context);
            if (_droppedObject != null && _droppedObject instanceof PaletteTransferable) {
                ((PaletteTransferable)_droppedObject).postConfigure(context);
            }
        }
        PaletteControllerUI controller = PaletteControllerUI.getInstance();
        PaletteItemUI itemUI = controller.getSelectedItemUI();
        if (itemUI != null)
            itemUI.showAsUnselected();    
        controller.setSelectedWindowUI((PaletteItemUI)null);
    }

    //*********************************************************************************
    //** Methods for palette listener to watch palette item press
    //*********************************************************************************
    public void paletteOpened(oracle.ide.palette.PaletteEvent event)
    {
    }

    public void paletteClosed(oracle.ide.palette.PaletteEvent event)
    {
    }

    public void selectionChanged(oracle.ide.palette.PaletteEvent event)
    {
    }

    public void itemPressed(oracle.ide.palette.PaletteEvent event) {
        // unselect the palette2 item when the palette1 item gets unpressed
        if (event.getAction().equals("ITEM_UNPRESSED")) {
            PaletteWindow window = PaletteWindowImpl.getInstance();
            window.unSelectSelectedItem();
        }
    }

    public void stickyModeActivated(oracle.ide.palette.PaletteEvent event)
    {
    }

    public void stickyModeDeactivated(oracle.ide.palette.PaletteEvent event)
    {
    }

    @Override
    public PalettePage getPreferredPage() {
        return super.getPreferredPage();
    }
    
    @Override
    public float getPreferredPageRank() {
        return super.getPreferredPageRank();
    }
}
