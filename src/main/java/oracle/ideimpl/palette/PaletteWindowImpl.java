/*
 * Hosts the component palette as a dockable IDE window backed by one eagerly created instance, and
 * keeps its shown pages matched to the file suffix of the current editor. Editor activation,
 * active-view changes and technologyScope property updates on observed projects all lead into
 * _synchronizePalette or _forceSynchronization. Those build a context from the editor and ask the
 * shared PaletteUI to show the page type for that suffix. Palette and ADA listeners are kept in
 * two lists and notified through the fire methods. As the palette's context-menu listener and
 * controller of its own IdeActions, the window builds the popup lazily in _buildMenu, fills it in
 * menuWillShow, enables entries in update and runs the chosen command in handleEvent.
 */
package oracle.ideimpl.palette;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockableEvent;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.help.Helpable;
import oracle.ide.model.Element;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.ide.palette.ADAPaletteListener;
import oracle.ide.palette.Palette;
import oracle.ide.palette.PaletteContext;
import oracle.ide.palette.PaletteDisplayableListener;
import oracle.ide.palette.PaletteEvent;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteListener;
import oracle.ide.palette.PalettePage;
import oracle.ide.palette.PaletteWindow;
import oracle.ide.resource.IdeIcons;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ideimpl.palette.model.Item;
import oracle.ideimpl.palette.wizard.NewPageWizard;
import oracle.ideimpl.palette.wizard.PaletteDlg;

public class PaletteWindowImpl extends PaletteWindow
    implements ActiveViewListener,
               Observer,
               ActionListener,
               EditorListener,
               ContextMenuListener,
               Controller {
    /**
     * Order matters: initFields creates palette and the two radio items before attach and
     * addActionListener use them. The static controller and paletteUI are already set here because
     * singleton is the last static field initialized.
     */
    private PaletteWindowImpl() {
        initFields();
        initialize();

        controller.setPaletteWindow(this);
        palette.attach(this);

        SHOW_ALL.addActionListener(this);
        FILTER_PAGE.addActionListener(this);

    }

    /**
     * Returns the instance made during class initialization; nothing in this class ever reassigns
     * it.
     */
    public static PaletteWindowImpl getInstance() {
        return singleton;
    }

    /**
     * singleton is assigned during static initialization, so this is false only for code running
     * before that assignment completes, such as code reached from the constructor.
     */
    public static boolean instanceExists() {
        return singleton != null;
    }

    /**
     * Starts from a plain IDE context for this window and the event. It then copies node, project
     * and workspace from the current editor's context, but only when that editor has a node;
     * otherwise those values stay as newIdeContext made them.
     */
    public Context getContext(EventObject event) {
        Context context = Context.newIdeContext(this, event);
        Editor editor = getEditor();

        if (editor != null &&
            editor.getContext() != null) {
            if (editor.getContext().getNode() != null) {
                context.setNode(editor.getContext().getNode());
                context.setProject(editor.getContext().getProject());
                context.setWorkspace(editor.getContext().getWorkspace());
            }
        }

        return context;
    }


    @Override
    public PaletteItem getSelectedItem() {
        // The cast throws ClassCastException when the context element is some other Element type.
        return (PaletteItem)getContext().getElement();
    }

    @Override
    public Component getGUI() {
        return paletteUI;
    }

    @Override
    public Palette getPalette() {
        return palette;
    }

    /**
     * Fixed help topic for the whole window, whatever item is selected; per-item help goes through
     * handleEvent instead.
     */
    public HelpInfo getHelpInfo() {
        return new HelpInfo("f1_idecomponentpalette_html");
    }

    /**
     * Called by the constructor; getTitle reloads the same string if title is later set to null.
     */
    public void initialize() {
        title = PaletteArb.getString(PaletteArb.COMPONENT_PALETTE);
    }

    public Controller getController() {
        return controller;
    }

    public String getTitle() {
        if (title == null)
            title = PaletteArb.getString(PaletteArb.COMPONENT_PALETTE);

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabName() {
        return PaletteArb.getString(PaletteArb.COMPONENT_PALETTE_TAB);
    }

    /**
     * Unlike getTitle and getTabName, this returns a fixed string that is not loaded from
     * PaletteArb.
     */
    public String getTitleName() {
        return "Component Palette";
    }

    /**
     * Gives an empty array rather than null when no item is active, and otherwise a one-element
     * array holding the palette's active item.
     */
    protected Element[] getSelectionFromUI(){
        Element element = palette.getActiveItem();
        if(element == null) {
            return new Element[0];
        }
        return new Element[]{element};
    }

    /**
     * This window is attached as observer to the project of each newly active view, which is how
     * update later hears technologyScope changes. The palette is resynchronized only when the new
     * view is an Editor and the editor manager reports a current editor. The sync uses that
     * current editor, not the view object.
     */
    public void activeViewChanged(ActiveViewEvent e) {
        if (e.getNewView() == null) return;

        if (e.getNewView().getContext().getProject() != null) {
            e.getNewView().getContext().getProject().attach(this);
        }

        Editor editor = getEditor();

        if (editor != null &&
            e.getNewView() instanceof Editor) {
            _synchronizePalette(editor);
        }

    }

    @Override
    public Editor getEditor() {
        // Always asks the editor manager, so the result follows the IDE's current editor even when
        // the palette has not synced to it yet.
        return EditorManager.getEditorManager().getCurrentEditor();
    }

    @Override
    public void showType(String pageType) {
        // Shows pages for an explicit type, independent of the current editor's suffix; false is
        // passed as in every other showType call here.
        paletteUI.showType(getContext(), pageType, false);
    }

    @Override
    public void reset() {
        controller.reset();
    }

    /**
     * paletteUI.initialize follows populate so the UI is built from the freshly populated palette;
     * nothing happens once the palette reports it has populated.
     */
    @Override
    public void checkIfPopulated() {
        if (!palette.getHasPopulated()) {
            palette.populate();
            paletteUI.initialize();
        }
    }

    /**
     * State 1 runs the population check every time. The opened event, editor-listener registration
     * and first sync happen only once, because OPENED is static, is set true here and is never
     * reset in this class. The closed event for state 3 fires on every close, and both states
     * still reach the superclass.
     */
    @Override
    public void stateChange(int newState) {
        // 1: palette shown
        if (newState == 1) {

            checkIfPopulated();

            if (!OPENED) {
                firePaletteOpened(new PaletteEvent(palette, "PALETTE_OPENED"));
                OPENED = true;

                EditorManager.
                    getEditorManager().
                    addEditorListener(this);

                Editor editor = getEditor();
                // _syncPalette records the project and syncs the current editor; the direct call
                // below then returns at once if that same editor was already synced.
                _syncPalette();
                _synchronizePalette(editor);
            }


        // 3: palette closed
        } else if (newState == 3) {
            firePaletteClosed(new PaletteEvent(palette, "PALETTE_CLOSED"));
        }
        super.stateChange(newState);
    }

    /**
     * Populates before showing so the palette has content when first displayed, then activates the
     * palette dockable and moves keyboard focus into the palette UI.
     */
    @Override
    public void show() {

        checkIfPopulated();

        super.show();

        DockStation.getDockStation().activateDockable(PaletteDockableFactory.DOCKABLE_PROXY);

        GraphicsUtils.focusComponentOrChild(paletteUI, true);
    }

    /**
     * Only property-set messages naming technologyScope matter. They force a resync because the
     * page set may change for an editor that is already shown, and the identity check in
     * _synchronizePalette would skip that editor.
     */
    public void update(Object observed, UpdateMessage change) {
        if (change.getMessageID() == UpdateMessage.PROPERTY_SET) {
            if (change.containsProperty("technologyScope")) {
                _forceSynchronization(getEditor());
            }
        }
    }

    private final void triggerPopup(Context context) {
        getContextMenu().show(context);
    }

    /**
     * Provide access to the ContextMenu for the palette.  A new ContextMenu is
     * instantiated if one does not already exist.
     *
     * @return the context menu
     */
    public synchronized ContextMenu getContextMenu() {
        // Both fields are static, so the menu and its single listener registration are shared;
        // synchronized keeps two callers from each creating a menu.
        if (contextMenu == null) {
            contextMenu = new ContextMenu();
            // Register this window as the (static) listener.
            contextMenuListener = this;
            contextMenu.addContextMenuListener(contextMenuListener);
        }
        return contextMenu;
    }

    /**
     * Returns true only when the platform treats this mouse event as a popup trigger, after
     * showing the menu with a context built from the event.
     */
    public boolean tryPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            triggerPopup(getContext(e));
            return true;
        }
        return false;
    }

    /**
     * Flips the active icon panel between list and icon layout and saves the new layout name on
     * the active page. Example: when the panel is in list view, listView is true, so view becomes
     * "icon" and useListView(false) switches to icons. The palette is marked dirty even when no
     * page is active.
     */
    private void changeList() {
        String view = "";
        boolean listView = paletteUI.getActiveIconPanel().getListView();

        if (listView) view = "icon";
        else          view = "list";

        PalettePage page = palette.getActivePage();

        paletteUI.getActiveIconPanel().useListView(!listView);

        if (page != null) {
            page.setView(view);
            paletteUI.showPanel(page.getName(), paletteUI.getIfVertical());
        }

        palette.setDirty(true);
    }

    @Override
    public void dockableShown(DockableEvent e) {

        // Active-view tracking follows visibility: the listener is added here and removed in
        // dockableHidden, so a hidden palette does not resync on view switches.
        super.dockableShown(e);
        Ide.getMainWindow().addActiveViewListener(this);

    }

    @Override
    public void dockableHidden(DockableEvent e) {

        super.dockableHidden(e);
        Ide.getMainWindow().removeActiveViewListener(this);

    }

    /**
     * The two radio items switch filtering. Any other source, such as the page combo box this
     * window listens to after each sync, is treated as a page selection and announced to palette
     * listeners.
     */
    public void actionPerformed(ActionEvent event) {
        Object obj = event.getSource();

        if (obj == FILTER_PAGE) {
            setFiltered(true);
        } else if (obj == SHOW_ALL) {
            setFiltered(false);
        } else {
            paletteUI.comboBoxChanged();
            fireSelectionChanged(new PaletteEvent(palette, "SELECTION_CHANGED"));
        }

    }

    @Override
    public void addPaletteListener(PaletteListener l) {
        _list.add(l);
    }

    @Override
    public void removePaletteListener(PaletteListener l) {
        _list.remove(l);
    }

    @Override
    public void addADAPaletteListener(ADAPaletteListener l) {
        _adaList.add(l);
    }

    @Override
    public void removeADAPaletteListener(ADAPaletteListener l) {
        _adaList.remove(l);
    }

    public void firePaletteOpened(PaletteEvent event) {
        // Iterates the live list without a copy, so a listener that adds or removes listeners
        // during the callback causes ConcurrentModificationException; so do firePaletteClosed and
        // fireDefaultCreate, while the other methods below iterate over a clone.
        Iterator iter = _list.iterator();
        while (iter.hasNext()) {
            PaletteListener l = (PaletteListener)iter.next();
            l.paletteOpened(event);
        }
    }

    public void firePaletteClosed(PaletteEvent event) {
        Iterator iter = _list.iterator();
        while (iter.hasNext()) {
            PaletteListener l = (PaletteListener)iter.next();
            l.paletteClosed(event);
        }
    }

    /**
     * Iterates over a clone, so listeners may add or remove listeners while being notified.
     */
    public void fireSelectionChanged(PaletteEvent event) {
        ArrayList list = (ArrayList)this._list.clone();
        Iterator iter  = list.iterator();
        while (iter.hasNext()) {
            PaletteListener l = (PaletteListener)iter.next();
            l.selectionChanged(event);
        }
    }

    public void fireItemPressed(PaletteEvent event) {
        ArrayList list = (ArrayList)this._list.clone();
        Iterator iter  = list.iterator();
        while (iter.hasNext()) {
            PaletteListener l = (PaletteListener)iter.next();
            l.itemPressed(event);
        }
    }

    /**
     * Only listeners whose class name equals the given one, ignoring case, are called, and they
     * receive itemPressed with this event; all other listeners get nothing.
     */
    public void fireItemUnPressed(PaletteEvent event) {
         ArrayList list = (ArrayList)this._list.clone();
         Iterator iter  = list.iterator();

         while (iter.hasNext()) {
             PaletteListener l = (PaletteListener)iter.next();
             if(l.getClass().getName().equalsIgnoreCase("oracle.ideimpl.palette.pageprovider.DeclaredPalette1Pages")){
                 l.itemPressed(event);
             }
         }
     }

    public void fireStickyModeActivated(PaletteEvent event) {
        ArrayList list = (ArrayList)this._list.clone();
        Iterator iter  = list.iterator();
        while (iter.hasNext()) {
            PaletteListener l = (PaletteListener)iter.next();
            l.stickyModeActivated(event);
        }
    }

    public void fireStickyModeDeactivated(PaletteEvent event) {
        ArrayList list = (ArrayList)this._list.clone();
        Iterator iter  = list.iterator();
        while (iter.hasNext()) {
            PaletteListener l = (PaletteListener)iter.next();
            l.stickyModeDeactivated(event);
        }
    }

    public void fireDefaultCreate(PaletteEvent event) {
        Iterator iter  = _adaList.iterator();
        while (iter.hasNext()) {
            ADAPaletteListener l = (ADAPaletteListener)iter.next();
            l.defaultCreate(event);
        }
    }


    /**
     * Keeps only the text after the last period of the URLFileSystem suffix. Example: a suffix
     * ".jsp" gives "jsp", and a suffix with no period gives "".
     */
    private String getSuffix(URL url) {

        String suffix = URLFileSystem.getSuffix(url);
        int period    = suffix.lastIndexOf(".");

        if(period != -1) {
            return suffix.substring(period+1);
        } else {
            return "";
        }


    }

    /**
     * Assumes the current editor's context and node are non-null; a null editor, or a file with no
     * extension, gives "".
     */
    public String getEditorSuffix() {
        Editor editor = getEditor();

        if (editor != null) {
            return getSuffix(editor.getContext().getNode().getURL());
        }

        return "";
    }

    public void _syncPalette() {
        _syncPalette(getContext());
    }

    /**
     * Returns without change for a null editor, context or node, and for the very editor already
     * synced, compared by identity. _currentEditor is set before the URL check, so an editor whose
     * node has no URL still counts as synced. The combo box listener is detached during showType
     * so page changes made by the sync don't reach actionPerformed as a user selection.
     * Displayable listeners hear about every accepted editor, with or without a URL.
     */
    private void _synchronizePalette(Editor editor) {
        if (editor == null) return;
        if (editor.getContext() == null) return;
        if (editor.getContext().getNode() == null) return;

        if(_currentEditor != null) {
          if (editor == _currentEditor) return;
        }

        _currentEditor = editor;

        URL url   = editor.getContext().getNode().getURL();
        Context passOnContext = getContext();
        passOnContext.setNode(editor.getContext().getNode());
        passOnContext.setProject(editor.getContext().getProject());

        PaletteContext.setEditor(passOnContext, editor);

        String newSuffix = "";

        if (url != null) {
            newSuffix = getSuffix(url);
            paletteUI.getPageComboBox().removeActionListener(this);

            paletteUI.showType(passOnContext, newSuffix, false);
            paletteUI.getPageComboBox().addActionListener(this);
        } else {
            paletteUI.showPagesNotFound();
        }

        // Runs after the pages are shown, so displayable listeners see the palette already showing
        // the editor's pages.
        Iterator iter =
            PaletteManagerImpl.getInstance().getPaletteDisplayables();

        while (iter.hasNext()) {
            PaletteDisplayableListener listener = (PaletteDisplayableListener)iter.next();
            listener.paletteDisplayed(passOnContext, editor);
        }
    }

    /**
     * Stores the context's project, which may be null, as _activeProject, then syncs against the
     * current editor rather than any editor taken from the context.
     */
    protected void _syncPalette(Context context) {
        boolean newProject = false;

        if (_activeProject != null &&
            context.getProject() != null) {
            if (context.getProject() != _activeProject) {
                newProject = true;
            }
        }

        _activeProject = context.getProject();

        _synchronizePalette(getEditor());
    }

    /**
     * Differs from _synchronizePalette: there is no identity check, _currentEditor is left as is
     * and displayable listeners are not notified. "Pages not found" is shown only for a null
     * editor or editor context; a null node or URL leaves the palette unchanged.
     */
    private void _forceSynchronization(Editor editor) {
        if (editor != null &&
            editor.getContext() != null) {
            if (editor.getContext().getNode() != null) {
                URL url   = editor.getContext().getNode().getURL();

                if (url != null) {
                    String newSuffix = getSuffix(url);
                    paletteUI.getPageComboBox().removeActionListener(this);


                    Context passOnContext = getContext();
                    passOnContext.setNode(editor.getContext().getNode());
                    passOnContext.setProject(editor.getContext().getProject());

                    PaletteContext.setEditor(passOnContext, editor);

                    paletteUI.showType(passOnContext, newSuffix, false);
                    paletteUI.getPageComboBox().addActionListener(this);
                }


            }
        } else {
            paletteUI.showPagesNotFound();
        }

    }

    /**
     * Removes the first '&' and uses the character after it as mnemonic. Example: "&Filter By"
     * gives text "Filter By" and mnemonic 'F'. A label without '&' is kept as is with no mnemonic
     * set, and a label ending in '&' makes charAt throw. Every item gets the same fixed icon.
     */
    private void addMnemonics(JMenuItem item,
                              String       label) {
        int    mindex   = label.indexOf("&");
        String text     = "";

        if (mindex > - 1) {
            text = label.substring(0, mindex);

            if (label.length() > mindex) {
                text +=  label.substring(mindex + 1);
            }

            item.setMnemonic((int)label.charAt(mindex + 1));
        } else {
            text = label;
        }

        item.setText(text);
        item.setIcon(IdeIcons.getIcon(23));
    }

    public void editorOpened(Editor editor) {}
    /**
     * This listener is registered only on the palette's first open in stateChange, so activations
     * before then are not seen here.
     */
    public void editorActivated(Editor editor) {
            _synchronizePalette(editor);         
    }

    public void editorDeactivated(Editor editor) {}

    /**
     * Clearing _currentEditor only for the synced editor drops the UI context that belonged to it.
     * The pages-not-found view is shown whenever no editors remain, whichever editor closed.
     */
    public void editorClosed(Editor editor) {
        if (editor != null &&
            editor == _currentEditor) {
            _currentEditor = null;
            paletteUI.clearContext();
        }


        /* if no editors remain, show that no pages were found */
       if (EditorManager.getEditorManager().getAllEditors().size() == 0) {
           paletteUI.showPagesNotFound();
       } 
    }

    /**
     * FILTERED is a static flag on PaletteUI, so the choice applies to the shared UI. The two
     * radio items are set as opposites here, and the palette's current page type is shown again
     * under the new filter.
     */
    private void setFiltered(boolean filtered) {
        PaletteUI.FILTERED = filtered;
        FILTER_PAGE.setSelected(filtered);
        SHOW_ALL.setSelected(!filtered);
        paletteUI.showType(getContext(), palette.getPageType(), false);
    }

    /**
     * Sets the mnemonic from the character after the first '&'. With no '&', indexOf gives -1 and
     * the label's first character is used, so "Help" yields 'H'. Unlike the JMenuItem overload,
     * the label text is left unchanged.
     */
    private void addMnemonics(IdeAction action, String label) {
        int mindex = label.indexOf("&");
        action.putValue(IdeAction.MNEMONIC_KEY,
                        new Integer((int)label.charAt(mindex + 1)));
    }
    
  /**
   * Returns the action for the command, registers this window as its
   * controller and sets its mnemonic from the label.
   */
    private IdeAction getAction(int commandID, String cmdClass, String name) {
        IdeAction action =
            IdeAction.get(commandID, cmdClass, name);
        action.addController(this);
        addMnemonics(action, name);
        return action;
    }
    
    /**
     * Fills the shared menu. The properties and add-page entries are always added; everything else
     * is added only when the popup did not come from a PageNotFoundPanel. That branch needs an
     * active page, since isPersistent is read from it without a null check. Item add and remove
     * entries need a persistent page.
     */
    public void menuWillShow(ContextMenu popup) {


        _buildMenu(popup);
        Context context = popup.getContext();
        contextMenu.add(PROPERTIES_MENU,
                        MenuConstants.SECTION_COMP_PALETTE_PROPERTIES);
        contextMenu.add(ADD_PAGE_MENU, 1.0f);
        
        Object source = context.getEvent().getSource();
        if(!(source instanceof PageNotFoundPanel)){
            Palette      palette      = controller.getPalette();
            PalettePage  palettePage  = palette.getActivePage();
            boolean      isPersistent = palettePage.isPersistent();

            contextMenu.add(REMOVE_PAGE_MENU, 1.0f);
            if (isPersistent) {
                contextMenu.add(ADD_ITEM_MENU,
                                MenuConstants.SECTION_COMP_PALETTE_COMPONENT);
            }

                     
            // Swing removes a component from its current parent before adding it, so re-adding the
            // radio items on each popup does not duplicate them.
            SORT_BY.add(SHOW_ALL);
            SORT_BY.add(FILTER_PAGE);
    
            if (source instanceof PaletteItemUI) {
    
                if (isPersistent) {
                    contextMenu.add(REMOVE_ITEM_MENU,
                                    MenuConstants.SECTION_COMP_PALETTE_COMPONENT);
                }
    
                PaletteItemUI pUI = (PaletteItemUI)source;
                Item item         = pUI.getItem().getItem();
    
                if (item != null) {
                    String help      = item.getHelpable();
                    String type      = item.getType();
                    // Help is offered for an item with a help class name or a jsptag, html or css
                    // type. Because of short-circuiting, type is read only when no help class is
                    // named, and it must then be non-null.
                    if ((help != null) ||
                        (type.equals("jsptag")) ||
                        (type.equals("html")) ||
                        (type.equals("css"))) {
                        contextMenu.add(HELP_MENU,
                                        MenuConstants.SECTION_HELP_ABOUT);
                    }
                }
            }
    
            contextMenu.add(LIST_VIEW_MENU,
                            MenuConstants.SECTION_COMP_PALETTE_VIEW);
            contextMenu.add(SORT_BY, MenuConstants.SECTION_COMP_PALETTE_VIEW);
        }
    }    

    public void menuWillHide(ContextMenu popup) {    }
    
    // There is no default action for palette items
    public boolean handleDefaultAction(Context context) {
        return false;
    }
    
    // In handleEvent handle the action that should be taken
    // when a context menu selection has been made
    public boolean handleEvent(IdeAction action, Context context) {
        // Returns true only for the properties dialog; every other handled action falls through to
        // return false.
        if (action == _showPropertiesAction) {
            _wizard = new PaletteDlg();
            _wizard.invoke(getContext());

            return true;
        } else if (action == _listViewAction) {
            changeList();
        } else if (action == _addItemAction) {
            _commands.invokeItemWizard(
                controller.getPalette().getActivePage());
        } else if (action == _removeItemAction) {
            _commands.removePaletteItem();
        } else if (action == _addPageAction) {
            // A failure of the page wizard is only printed; no page is added.
            try {
                // getEditorSuffix needs the current editor to have a context and node; because it
                // runs inside the try, a failure there is also only printed.
                new NewPageWizard().invoke(getEditorSuffix(), getContext(), controller.getList());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (action == _removePageAction) {
            _commands.removePalettePage();
        } else if (action == _helpAction) {
                // Requires the palette's active item to be a PaletteItemImpl. A named help class
                // is instantiated reflectively; if that fails for any reason, including the
                // Helpable cast, the same string is used as a help id instead. Without a help
                // class, the id is derived from the item type.
                PaletteItemImpl p = ((PaletteItemImpl)palette.getActiveItem());
                Item itemModel = p.getItem();
                PaletteItem item = getSelectedItem();
                if (itemModel.getHelpable() != null) {
                    Helpable helpable = null;
                    try{
                            helpable =
              (Helpable)Class.forName(itemModel.getHelpable()).newInstance();
                            if(helpable != null){
                              HelpSystem.getHelpSystem().showHelp(helpable.getHelpInfo());
                            }
                    }catch(Exception ex){
                           HelpSystem.getHelpSystem().showHelp( new HelpInfo(itemModel.getHelpable()));
                   }
                }else if(item != null){
                    // Derive the help id from the item type
                    if(p.getItem().getType().equals("html")){
                        // Example: the short label "Line Break" lowercases to "line break", loses
                        // spaces and colons, and gives "f1_htmllinebreak_html". This label comes
                        // from the active item p, while the css and default branches use the
                        // selected item.
                        String tgName = p.getShortLabel().toLowerCase();
                        String helpId = tgName.replaceAll(" ","");
                          String newHelpId = helpId.replaceAll(":","");
                          HelpSystem.getHelpSystem().showHelp(
                                new HelpInfo("f1_html"+newHelpId+"_html"));
                    }
                    else if(p.getItem().getType().equals("css")){
                         // Unlike the html branch, spaces and colons are kept, so "Font Size"
                         // gives "f1_cssfont size_html".
                         String name = item.getShortLabel().toLowerCase();
                        String helpId = "f1_css"+name+"_html";
                        HelpSystem.getHelpSystem().showHelp(
                              new HelpInfo(helpId));

                    }
                    else{
                         // The selected item's class path and short label are both lowercased and
                         // joined to the f1_jsp prefix with no separators.
                         String prefix =item.getClassPath().toLowerCase();
                     String name = item.getShortLabel().toLowerCase();
                     String helpId = "f1_jsp"+prefix+name+"_html";
                      HelpSystem.getHelpSystem().showHelp(
                               new HelpInfo(helpId));
                    }
                }
            }
        return false;
    }

    // In update enable/disable menu items
    public boolean update(IdeAction action, Context context) {
        // The three page-dependent actions are enabled only for a persistent active page, and true
        // is returned for them. Any other action is left untouched with false. An active page must
        // exist.
        if ((action == _removePageAction) ||
            (action == _addItemAction)    ||
            (action == _removeItemAction)) {
            action.setEnabled(controller.getPalette().getActivePage().isPersistent());
            return true;
        }
        return false;
    }



    /**
     * Each menu item and its action are created once per instance and reused, except the list-view
     * toggle. All of them are registered with this window as controller through getAction.
     */
    private void _buildMenu(ContextMenu mgr) {
                      
        if (HELP_MENU == null) {
            _helpAction =
                getAction(HELP_COMMAND, null, PaletteArb.getString(PaletteArb.HELP));
            HELP_MENU =
                mgr.createMenuItem(_helpAction, MenuConstants.WEIGHT_COMP_PALETTE_HELP);
        }

        if (ADD_ITEM_MENU == null) {
            _addItemAction =
                getAction(ADD_ITEM_COMMAND, null, PaletteArb.getString(PaletteArb.PALETTE_ADD_COMPONENT));
            ADD_ITEM_MENU =
                mgr.createMenuItem(_addItemAction, MenuConstants.WEIGHT_COMP_PALETTE_ADD_COMP);
        }

        if (REMOVE_ITEM_MENU == null) {
            _removeItemAction =
                getAction(REMOVE_ITEM_COMMAND, null, PaletteArb.getString(PaletteArb.PALETTE_REMOVE_COMPONENT));
            REMOVE_ITEM_MENU =
                mgr.createMenuItem(_removeItemAction, MenuConstants.WEIGHT_COMP_PALETTE_REMOVE_COMP);
        }

        if (ADD_PAGE_MENU == null) {
            _addPageAction =
                getAction(ADD_PAGE_COMMAND, null, PaletteArb.getString(PaletteArb.PALETTE_ADD_PAGE));
            ADD_PAGE_MENU =
                mgr.createMenuItem(_addPageAction, 1.0f);
        }

        if (REMOVE_PAGE_MENU == null) {
            _removePageAction =
                getAction(REMOVE_PAGE_COMMAND, null, PaletteArb.getString(PaletteArb.PALETTE_REMOVE_PAGE));
            REMOVE_PAGE_MENU =
                mgr.createMenuItem(_removePageAction, MenuConstants.WEIGHT_COMP_PALETTE_REMOVE_COMP);
        }
        
        // The list view toggle is rebuilt each time so its label matches the current view
        IdeAction.remove(LIST_VIEW_COMMAND);
        // The label names the layout not currently shown: LIST_VIEW while icons show, ICON_VIEW
        // while the list shows.
        if (!paletteUI.getActiveIconPanel().getListView()) {
            _listViewAction =
                getAction(LIST_VIEW_COMMAND, null, PaletteArb.getString(PaletteArb.LIST_VIEW));
        } else {
            _listViewAction =
                getAction(LIST_VIEW_COMMAND, null, PaletteArb.getString(PaletteArb.ICON_VIEW));
        }
       
        LIST_VIEW_MENU =
            mgr.createMenuItem(_listViewAction, MenuConstants.WEIGHT_COMP_PALETTE_TOGGLE_VIEW);
        
        // The filter submenu and the mnemonics of its two radio items are set up once; the radio
        // items are added to it in menuWillShow.
        if (SORT_BY == null) {
            SORT_BY =
                mgr.createSubMenu(PaletteArb.getString(PaletteArb.FILTER_BY), new Integer(0),
                                         MenuConstants.WEIGHT_COMP_PALETTE_TOGGLE_VIEW);

            addMnemonics(SORT_BY, PaletteArb.getString(PaletteArb.FILTER_BY));
            addMnemonics(SHOW_ALL, PaletteArb.getString(PaletteArb.ALL_TECHNOLOGIES));
            addMnemonics(FILTER_PAGE, PaletteArb.getString(PaletteArb.PROJECT_TECHNOLOGIES));
        }
        
        if (PROPERTIES_MENU == null) {
            _showPropertiesAction =
                getAction(SHOW_PROPERTIES_COMMAND, null, PaletteArb.getString(PaletteArb.PALETTE_PROPERTIES));
            PROPERTIES_MENU =
                mgr.createMenuItem(_showPropertiesAction, MenuConstants.WEIGHT_COMP_PALETTE_PROPERTIES);
        }
    }
    
    /**
    * Adds the page to the history for the given file type.
    */
    @Override
    public void addToHistoryHash(String fileType, String pageName)
    {
        controller.addToHistoryHash(fileType,pageName);        
    }

    @Override
    public boolean isPanelActive(){
    // A null panel gives false, and so does any exception while reading it.
    try{
            if(paletteUI.getActiveIconPanel()!=null){
                return true;
            }
            else{
                return false;
            }
        }
     catch(Exception e)
        {
           return false;
        }

    }

    @Override
    public PaletteItem getActivePanelItem(){
        PaletteItem pi ;
         // Null when there is no active item UI or reading it throws.
         try{
               pi=paletteUI.getActivePaletteItemUI().getPaletteItem();
         }
        catch(Exception e)
        {
            pi = null;
        }
         return pi;
    }

    @Override
    public ArrayList getActivePanelItemList() {
        // Items are collected in icon-list order. If an exception occurs part way, the items
        // gathered so far are returned rather than an empty list.
        ArrayList paletteItems = new ArrayList();
        try{
            ArrayList list = paletteUI.getActiveIconPanel().getIconList();
              Iterator iter = list.iterator();
               while(iter.hasNext()){
                PaletteItemUI pui = (PaletteItemUI) iter.next();
                PaletteItem item=pui.getPaletteItem();
                paletteItems.add(item);
              }
           return paletteItems;
        }
       catch(Exception e)
       {return paletteItems;}
   }

   // action 0 sets the selected state, any other value the enabled state
   private void setPanelItem(int action, PaletteItem pi,boolean value){
       // Every icon whose item is the same object as pi, not merely equal to it, is updated;
       // continue skips the enabled update after a selection change. Any exception ends the loop
       // silently and leaves earlier matches changed.
       try{
            ArrayList list = paletteUI.getActiveIconPanel().getIconList();
               Iterator iter = list.iterator();
               while(iter.hasNext()){
                PaletteItemUI pui = (PaletteItemUI) iter.next();
                if(pi == pui.getPaletteItem()){
                    if (action == 0) {
                                   pui.setSelected(value);
                                   continue;
                    }
                                  pui.setEnabled(value);
                 }
            }
       }
     catch(Exception e)
       {}
   }

   @Override
   public void setActivePanelItemSelected(PaletteItem pi,boolean selected){
    setPanelItem(0,pi,selected);
   }


   @Override
   public void setActivePanelItemEnabled(PaletteItem pi,boolean enabled){
    setPanelItem(1,pi,enabled);
   }

    /**
     * Static and initialized before the singleton field, so the constructor can register this
     * window with it.
     */
    private static PaletteController controller =
        PaletteController.getInstance();

    /**
     * Command helper used by handleEvent to add and remove items and pages; created in initFields.
     */
    private PaletteCommands _commands;

    // Initializes the instance fields
    private void initFields(){
        _commands = new PaletteCommands();
        palette = PaletteImpl.getInstance();

        SHOW_PROPERTIES_COMMAND =
            Ide.findOrCreateCmdID("oracle.ideimpl.palette.SHOWPROPERTIES");
        LIST_VIEW_COMMAND =
            Ide.findOrCreateCmdID("oracle.ideimpl.palette.LISTVIEW");
        HELP_COMMAND = Ide.findOrCreateCmdID("oracle.ideimpl.palette.HELP");
        ADD_ITEM_COMMAND =
            Ide.findOrCreateCmdID("oracle.ideimpl.palette.ADDITEM");
        REMOVE_ITEM_COMMAND =
            Ide.findOrCreateCmdID("oracle.ideimpl.palette.REMOVEITEM");
        ADD_PAGE_COMMAND =
            Ide.findOrCreateCmdID("oracle.ideimpl.palette.ADDPAGE");
        REMOVE_PAGE_COMMAND =
            Ide.findOrCreateCmdID("oracle.ideimpl.palette.REMOVEPAGE");
        // The radio items are created here rather than in _buildMenu so the constructor can attach
        // its listeners before any menu exists.
        SHOW_ALL      =
            new JRadioButtonMenuItem(PaletteArb.getString(PaletteArb.ALL_TECHNOLOGIES));
        FILTER_PAGE   =
            new JRadioButtonMenuItem(PaletteArb.getString(PaletteArb.PROJECT_TECHNOLOGIES));
        _list            = new ArrayList();
        _adaList         = new ArrayList();
        _wizard          = null;
        _activeProject   = null;
        _currentEditor   = null;
    }

    /**
     * Public and static, so all code that reaches it shares one PaletteUI, and it exists before
     * the constructor runs.
     */
    public static PaletteUI paletteUI = new PaletteUI();

    private PaletteImpl palette;

    private String title;

 /** The context menu for the palette */
    private static ContextMenu contextMenu;

    /**
     * Set to this window when the menu is first created; static like the menu itself.
     */
    private static ContextMenuListener contextMenuListener;

    /**
     * Command ids, actions and menu items come in triples. The ids are set in initFields; the
     * actions and items are created lazily in _buildMenu and compared by identity in handleEvent
     * and update.
     */
    private int SHOW_PROPERTIES_COMMAND;
    private IdeAction _showPropertiesAction;
    private JMenuItem  PROPERTIES_MENU;

    private int LIST_VIEW_COMMAND;
    private IdeAction _listViewAction;
    private JMenuItem  LIST_VIEW_MENU;

    private int HELP_COMMAND;
    private IdeAction _helpAction;
    private JMenuItem  HELP_MENU;

    private int ADD_ITEM_COMMAND;
    private IdeAction _addItemAction;
    private JMenuItem  ADD_ITEM_MENU;

    private int REMOVE_ITEM_COMMAND;
    private IdeAction _removeItemAction;
    private JMenuItem  REMOVE_ITEM_MENU;

    private int ADD_PAGE_COMMAND;
    private IdeAction _addPageAction;
    private JMenuItem  ADD_PAGE_MENU;

    private int REMOVE_PAGE_COMMAND;
    private IdeAction _removePageAction;
    private JMenuItem  REMOVE_PAGE_MENU;


    /**
     * SORT_BY holds SHOW_ALL and FILTER_PAGE, whose selection setFiltered keeps in step with
     * PaletteUI.FILTERED.
     */
    private JMenu              SORT_BY;
    private JRadioButtonMenuItem    SHOW_ALL;
    private JRadioButtonMenuItem    FILTER_PAGE;


    /**
     * _list holds PaletteListener and _adaList ADAPaletteListener objects. Both accept duplicates,
     * so a listener added twice is notified twice, and each remove drops one copy.
     */
    private ArrayList    _list;
    private ArrayList    _adaList;
    /**
     * Holds the last properties dialog opened from handleEvent.
     */
    private PaletteDlg _wizard;



    /**
     * Static flag set on first open; it gates the one-time opened event and editor-listener
     * registration.
     */
    private static boolean OPENED = false;
    /**
     * Last project recorded by _syncPalette; may be null.
     */
    private Object _activeProject;
    /**
     * Editor the palette was last synced to by _synchronizePalette. It is compared by identity to
     * skip repeat syncs and cleared in editorClosed.
     */
    private Editor _currentEditor;


    /**
     * Declared after every other static field so their initializers have run when the constructor
     * executes; placed earlier, controller and paletteUI would still be null during construction.
     */
    private static PaletteWindowImpl singleton = new PaletteWindowImpl();
}
