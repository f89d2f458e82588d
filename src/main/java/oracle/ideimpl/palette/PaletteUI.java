package oracle.ideimpl.palette;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.config.DocumentExtensions;
import oracle.ide.controls.SortedComboBoxModel;
import oracle.ide.model.Element;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.net.URLFileSystem;
import oracle.ide.palette.PaletteContext;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteManager;
import oracle.ide.palette.PaletteModelListener;
import oracle.ide.palette.PalettePage;
import oracle.ide.util.ModelUtil;
import oracle.ideimpl.palette.model.History;
import oracle.ideimpl.palette.model.Palette;
import oracle.ideimpl.palette.palettexml.PaletteXML;

/**
 * main ui for the Palette. this is a JPanel that has all the components needed for the
 * palette. this extends JPanel 
 */

public class PaletteUI extends JPanel implements ComponentListener, PaletteModelListener {

    // main panel layout
    private BorderLayout _defaultLayout;          // the layout for everything
    private SortedSet _pageItems;                 // items for the drop down. 
    private PaletteComboBox _pageComboBox;        // combo box for selecting which page to display

    private ButtonGroup _buttonGroup;             // group of buttons
    private JPanel _displayPanel;                 // panel for displaying the whole page
    private PaletteController _controller;        // controller shared by the palette
    private PaletteImpl _palette;                 // main palette that holds the data
    private PaletteItemUI _paletteItemUI;         // the palette item that is selected
    private IconPanel _activeIconPanel;           // the panel that is currently displayed
    private PanelFactory _panelFactory;           // factory that holds all the panels
    private boolean _vertical;                    // to store if the view is vertical or not

    private HashMap _pageMap;

    private Context _currentContext;
    public static boolean FILTERED = true;
    
    private boolean hasInitialized;
    
    private void initFields() {
        this._defaultLayout = new BorderLayout();
        // Sorted case-insensitively, so page names that differ only in case count as one entry.
        this._pageItems = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        this._pageComboBox = new PaletteComboBox(getComboBoxModel(Collections.EMPTY_LIST));
        this._buttonGroup = new ButtonGroup();
        this._displayPanel = new JPanel();
        this._controller = PaletteController.getInstance();
        this._palette = PaletteImpl.getInstance();
        this._panelFactory = new PanelFactory();
        this._vertical = true;
        this._pageMap = new HashMap();
    }
    
    /** 
     * constructor
     */
    public PaletteUI() {
        initFields();
        // note that the preferred size is very important. this is used by the parent
        // and not changing it could cause the palette to go to funny sizes. this size
        // will be set at the time of construction. note that the size is very small
        // note that tiny size cannot be used as this does not allow it.
        super.setPreferredSize(new Dimension(20, 20));

        // to make sure that the display looks AMAZING it looks best not to have a border
        // it takes up too much space
        this.setBorder(BorderFactory.createEmptyBorder());

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initializes the ui of the component and creates the components for the display
     * @throws Exception
     */
    private void jbInit() throws Exception {
        this.setLayout(_defaultLayout);  // set the layout
        _displayPanel.setLayout(new BorderLayout());

        // add the listener to add or remove pages
        _palette.addPaletteModelListener(this);

        // listen for the escape key to deselect all palette items
        this.addKeyListener(new KeyAdapter() {
                        public void keyPressed(KeyEvent e) {
                            handleKeyPressed(e);
                        }
                    });

        // add controller handles everything
        this.add(_displayPanel, BorderLayout.CENTER);
        _controller.setPaletteUI(this);

        // for diffrent sizes in the palette
        this.addComponentListener(this);

        // set up accessibility for jaws
        AccessibleContext ac = _pageComboBox.getAccessibleContext();
        if (ac != null) {
            ac.setAccessibleName(PaletteArb.getString(PaletteArb.COMPONENT_PALETTE));
        }

        _setupDisplayPanel();
    }
    
    /**
     * Loads the saved per-type history into the controller once. If the palette XML is not
     * available yet, the flag stays false and the next call tries again.
     */
    protected void initialize() {
        if(!hasInitialized) {
            Palette palette = PaletteXML.getPalette();
            History[] history;
            int numHistorys;
            if(palette != null) {
                history = palette.getHistory();
                if(history != null) {
                    // The null check is repeated, so numHistorys is always history.length here.
                    numHistorys = history != null ? history.length : 0;
                    for(int j = 0; j < numHistorys; j++) {
                        _controller.addToHistoryHash(history[j].getPageType(),
                                          history[j].getPalettePage());
                    }
                }
                hasInitialized = true;
            }
        }
    }
    
    /**
     * it shows the type that prsents when a specific document is clicked. this method will
     * find all the normal nodes with code completion and allow them to be displayed. also it
     * will take any changes to the current panel. if the user currently has one page chosen
     * as the main palette page and then decides to open up another type of file, it will
     * switch to the main palette page that the user has selected for that type of file. otherwise
     * it will display the first page in the list
     * @param pageType the type for the specific file in the editor
     */
    public void showType(Context context, String pageType, boolean newProject) {
        initialize();
        // The alias is applied first, so "jspx" or "tagx" style types share the "jsp" history
        // entry and page list.
        pageType = convertAlias(pageType);

        _currentContext = context;
        _palette.setPageType(pageType);
        String lastPageName = _controller.getPalettePageName(pageType);
        PalettePage palettePage = _palette.getPalettePage(lastPageName);
        Collection pageTypeList = _getPalettePagesForActiveAddins(pageType, context);

        // The list is rebuilt from scratch for every document change. It is not merged with the
        // previous type's pages.
        _pageItems.clear();

        _pageItems.addAll(pageTypeList);
        int size = _pageItems.size();

        // The combo box gets the new list, which is empty when no pages are found.
        _pageComboBox.setModel(getComboBoxModel(_pageItems));
        if (size > 0) {
            // This is the first entry of the freshly sorted model, the default when no remembered
            // page is usable.
            String pageToShow = _pageComboBox.getItemAt(0).toString();

            // prefer the page last shown for this type if it is still available
            if (lastPageName != null && palettePage != null &&
                _pageItems.contains(lastPageName)) {
                pageToShow = lastPageName;
            }

            showPanelAndSelect(pageToShow);
        } else {
            // With no pages found, the display is replaced by the not-found panel.
            showPagesNotFound();
        }
    }

    /**
     * shows the pretty tab that was called
     * @param pageName name of the page
     */
    protected boolean showPalettePage(String pageName) {
        // Only pages currently offered in the drop down can be shown. Any other name returns false
        // and leaves the display unchanged.
        if (_pageItems.contains(pageName)) {
            showPanelAndSelect(pageName);
            return true;
        }
        return false;
    }

    /**
     * when the combo box is changed with the jdev code, nodes get displayed there. 
     * it will clear out what was displayed before. it is important that the history
     * be updated every time that they change out panels
     */
    public void comboBoxChanged() {
        // this gets called two times when a page is changed, so ensure things are not updated
        // twice.
        String pageName = _pageComboBox.getSelectedString();
        // A null selection happens while the model is being replaced or emptied. It is ignored so
        // that no empty page is shown.
        if (pageName == null) {
            return;
        }
        PalettePage selectedPage = _palette.getPalettePage(pageName);

        // if the page is not the same, show the panel
        if ((getActiveIconPanel() == null) ||
            (getActiveIconPanel()._palettePage != selectedPage)) {
            // The history is keyed by the current file's suffix after alias conversion, the same
            // key showType reads back through getPalettePageName.
            _controller.addToHistoryHash(getSuffix(_currentContext), pageName);
            showPanel(pageName, getIfVertical());
            _palette.setDirty(true);
        }

    }

    /**
     * will get the page combo box
     * @return
     */
    protected JComboBox getPageComboBox() {
        return _pageComboBox;
    }

    /**
     * set the uis for both the one you are currently using(rubber band drawing) or for the
     * one that has been clicked/ enter has been pressed
     * @param paletteItemUI
     */
    public void setActivePaletteItemUI(PaletteItemUI paletteItemUI) {
        _paletteItemUI = paletteItemUI;
    }

    /**
     * retrieves the ui that is the active one (one that has been clicked on)
     * @return active palette item ui
     */
    public PaletteItemUI getActivePaletteItemUI() {
        return _paletteItemUI;
    }

    /**
     * sets the active icon panel so that you can modify them 
     * @param activeIconPanel
     */
    public void setActiveIconPanel(IconPanel activeIconPanel) {
        _activeIconPanel = activeIconPanel;
    }

    /**
     * gets the active icon panel so that you can modify it
     * @return active icon panel
     */
    public IconPanel getActiveIconPanel() {
        return _activeIconPanel;
    }

    /**
     * this is so that you can retrieve the pages that are hashed to a specific context
     * @return pageMap
     */
    protected HashMap getPageMap() {
        return _pageMap;
    }

    private boolean _checkTechnologyScopes(String [] keys,
                                          String technologyScope) {
        if (technologyScope == null) {
            return false;
        }
        
        // Arrays.asList throws on a null array. Callers only come here when the key count is above
        // zero, so keys is never null at this point.
        List keyList = Arrays.asList(keys);

        StringTokenizer tkn = new StringTokenizer(technologyScope, ";");
        while (tkn.hasMoreTokens()) {
            String token = tkn.nextToken();
            if (keyList.contains(token)) {
                return true;
            }
            // With FILTERED off, the first token of a non-null scope string matches whether or not
            // it is one of the keys. A null scope is still rejected above.
            if (!FILTERED) {
                return true;
            }
        }

        return false;
    }
    
    private boolean _checkForPaletteContext(Collection list, PalettePage page,
                                         Context context) {
        Element[] elems = new Element[] { page };
        // The page is put into the shared context's selection before the PaletteContext is asked.
        // This replaces whatever the context held before.
        context.setSelection(elems);
        
        String paletteContext = page.getPaletteContext();
        if (paletteContext != null) {
            try {
                // The class named by the page is loaded and created anew on every check. Any
                // failure, such as a missing class, no public no-arg constructor or a wrong type,
                // is swallowed, and the page is then simply not added.
                PaletteContext pc =
                    (PaletteContext)Class.forName(paletteContext).newInstance();
                if (pc.canShowPage(context)) {
                    list.add(page.getShortLabel());
                    return true;
                }
            } catch (Exception ex) {
            }
        }
        
        return false;
    }
    
    private void _checkSyntaxContext(Collection list, 
                                     PalettePage page, Context context) {
                                     
        Element[] elems = new Element[] { page };
        context.setSelection(elems);
        
        try {
            // getSyntaxContext may return null. The caller checks for that first, and the NPE
            // would otherwise only be printed here.
            PaletteContext pc = getSyntaxContext();
            if (pc.canShowPage(context)) {
                list.add(page.getShortLabel());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private boolean _checkForShowForTypes(PalettePage page, String pageType) {
        String typeString = page.getShowForTypes();
        // Pages with no explicit show-for types fall back to their own type, after the jsp/tag
        // alias is applied. Both values being null is excluded by the callers.
        if (typeString == null) {
            typeString = getType(page);
        }
        
        StringTokenizer tkn = new StringTokenizer(typeString, ";");
        while (tkn.hasMoreTokens()) {
            String token = tkn.nextToken();
            
            // this will be true if they are going to be the same type
            boolean ok = isCorrectNode(token, pageType);
            // A page counts only when one of its ';'-separated types maps to the same document
            // record as pageType and the page itself allows showing.
            if (ok && page.canShow()) {
                try {
                    return true;
                } catch (Exception ex) {
                }
            }
        }
        return false;
    }
    
    private Collection _getPalettePagesForActiveAddins(String pageType,
                                                       Context context ) {
        Iterator iter = _getPalettePages(pageType, context);
        ArrayList pageTypeList = new ArrayList();
        
        while (iter.hasNext()) {
            String name = (String) iter.next();
            pageTypeList.add(name);
        }
        
        return pageTypeList;
    }
    
    private Iterator _getPalettePages(String pageType, Context context) {

        // This is a set, so a page label added by more than one check (syntax, types, scope,
        // palette context) appears only once.
        HashSet pageTypeList = new HashSet();
        // start with the extensions
        if ((context != null) && 
            (context.getProject() != null)) {
            for (Iterator iter = _palette.getChildren(); iter.hasNext(); ) {
                PalettePage page = (PalettePage)iter.next();


                // first get the technology scope
                String technologyScope;
                if (page instanceof PalettePageImpl) {
                    technologyScope = ((PalettePageImpl)page).getTechnologyScope();
                } else {
                    technologyScope = null;
                }

                // next get all the technology scope keys
                String [] keys = TechnologyScopeConfiguration.getInstance(context.getProject()).
                                    getTechnologyScope().getTechnologyKeys();

                // process keys
                int nuScopes = (keys != null ? keys.length : 0);

                // The syntax check runs on every page on top of the other checks. It can add a
                // label even when the type and scope checks reject the page.
                if (getSyntaxContext() != null) {
                        _checkSyntaxContext(pageTypeList, page, context);
                }

                // chek for show for types
               if (page.getShowForTypes() == null && page.getType() == null) {
                    if (nuScopes > 0) {
                        boolean scopeFound = _checkTechnologyScopes(keys, technologyScope);
                        if (scopeFound) {
                            pageTypeList.add(page.getShortLabel());
                        }
                    }
                } else {
                    boolean used = _checkForShowForTypes(page, pageType);
                    if (used) {
                        // A page that matches the type but has no scope, or a project with no
                        // keys, is shown. Otherwise the page's scope must match the project keys.
                        if (nuScopes != 0 && technologyScope != null) {
                            boolean techDefined = _checkTechnologyScopes(keys, technologyScope);
                            // The "HTML" page is always kept for jsp and html files, even when its
                            // technology scope is not among the project keys.
                            if (page.getShortLabel().equals("HTML") && (pageType.equals("jsp") || pageType.equals("html"))) {
                                pageTypeList.add(page.getShortLabel());
                            }
                            else if (techDefined) {
                                pageTypeList.add(page.getShortLabel());
                            }
                        } else {
                            pageTypeList.add(page.getShortLabel());
                        }
                    }
                }
                _checkForPaletteContext(pageTypeList, page, context);
            }
            Iterator i = pageTypeList.iterator();
            ArrayList finalList = new ArrayList();
            while (i.hasNext()) {
                finalList.add((String)i.next());
            }
            // Natural String order is case-sensitive. The caller then re-sorts into _pageItems
            // case-insensitively anyway.
            Collections.sort(finalList);
            return finalList.iterator();
        } else {
            // Without a project, the set is empty, so showType ends up showing the pages-not-found
            // panel.
            return pageTypeList.iterator();
        }
    }

    /**
     * This has the same rules as _getPalettePages, but for one page. It returns on the first check
     * that accepts the page. Unlike the list version, it accepts every page when there is no
     * project.
     */
    private boolean isPageShownForType(PalettePage page, String pageType, Context context) {
        if ((context == null) || (context.getProject() == null)) {
            return true;
        }
        // first get the technology scope
        String technologyScope;
        if (page instanceof PalettePageImpl) {
            technologyScope = ((PalettePageImpl)page).getTechnologyScope();
        } else {
            technologyScope = null;
        }

        // next get all the technology scope keys
        String [] keys = TechnologyScopeConfiguration.getInstance(context.getProject()).
                            getTechnologyScope().getTechnologyKeys();

        // process keys
        int nuScopes = (keys != null ? keys.length : 0);

        if (getSyntaxContext() != null && _checkSyntaxContext(page, context)) {
            return true;
        }

        // chek for show for types
       if (page.getShowForTypes() == null && page.getType() == null) {
            if (nuScopes > 0) {
                boolean scopeFound = _checkTechnologyScopes(keys, technologyScope);
                if (scopeFound) {
                    return true;
                }
            }
        } else {
            boolean used = _checkForShowForTypes(page, pageType);
            if (used) {
                // This is the same outcome as the list version: no keys or no page scope means the
                // type match alone is enough.
                if (nuScopes == 0 || technologyScope == null) {
                    return true;
                }
                boolean techDefined = _checkTechnologyScopes(keys, technologyScope);
                if (page.getShortLabel().equals("HTML") && (pageType.equals("jsp") || pageType.equals("html"))) {
                    return true;
                }
                else if (techDefined) {
                    return true;
                }
            }
        }
        return _checkForPaletteContext(page, context);
    }

    private boolean _checkSyntaxContext(PalettePage page, 
                                     Context context) {
                                     
        Element[] elems = new Element[] { page };
        context.setSelection(elems);
        
        try {
            PaletteContext pc = getSyntaxContext();
            if (pc.canShowPage(context)) {
               return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    private boolean _checkForPaletteContext(PalettePage page, Context context) {
        Element[] elems = new Element[] { page };
        context.setSelection(elems);

        String paletteContext = page.getPaletteContext();
        if (paletteContext != null) {
            try {
                PaletteContext pc =
                    (PaletteContext)Class.forName(paletteContext).newInstance();
                if (pc.canShowPage(context)) {
                    return true;
                }
            } catch (Exception ex) {
            }
        }
        return false;
    }

    /**
     * this is a part of the controller and is used to make sure that the panel is only minimal
     * for the palette tun. it finds the height and sets it so that it makes sure it is less that
     * the palette tab
     * @param e
     */
    public void componentResized(ComponentEvent e) {
        int height = this.getHeight();

        boolean oldView = getIfVertical();

        // if the height is less than 80, that is the highest you want to see for the vertical palette
        if (height < 80) {
            setIfVertical(false);
        } else {
            setIfVertical(true);
        }

        // Outside the main IDE window, for example when floating, the vertical layout is always
        // used regardless of height.
        if (!(SwingUtilities.getWindowAncestor(PaletteUI.this) instanceof IdeMainWindow)) {
            setIfVertical(true);
        }

        // The panel is rebuilt only when the orientation actually flips. Plain resizes only
        // revalidate the scroll below.
        if (oldView != getIfVertical()) {
            if(_palette.getActivePage() != null) {
                String paletteName = _palette.getActivePage().getShortLabel();
                _setupDisplayPanel();
                showPanel(paletteName, getIfVertical());
            } else {
                showPagesNotFound();
            }
        }

        // This is deferred so that validateScroll sees the sizes after the current layout pass has
        // completed.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (getActiveIconPanel() != null) {
                        getActiveIconPanel().validateScroll();
                        PaletteUI.this.validate();
                        PaletteUI.this.repaint();
                    }
                }
            });
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    /**
     * sets whether it is currently vertical or not
     * @param vertical
     */
    public void setIfVertical(boolean vertical) {
        _vertical = vertical;
    }

    /**
     *  gets if the panel is vertical or not
     * @return vertical
     */
    public boolean getIfVertical() {
        return _vertical;
    }

    /**
     * this is the method that should be used to display a new panel and also select the
     * correct page based on the name passed in. the name passed in must be one of the
     * names that is set up as a page 
     * @param pageName the page to load
     */
    protected void showPanelAndSelect(String pageName) {
        showPanel(pageName, getIfVertical());
        _pageComboBox.setSelectedItem(pageName);
    }

    /* show the panel for a specific page */
    /**
     * this called when a specific panel is show and/or set
     * @param paletteName paletteName that will be displayed
     * @param vertical if it is vertical or not
     */
    protected void showPanel(String paletteName, boolean vertical) {

        // just ensure that it does not remove focus from edit buffer
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        boolean hadFocus = false;

        // Remembers whether the focus was inside the palette. Focus is parked on the palette
        // itself while the icon panel is swapped, so it does not jump to the editor.
        if (kfm != null) {
            Component focusOwner = kfm.getFocusOwner();
            if ((focusOwner != null) &&
                SwingUtilities.isDescendingFrom(focusOwner, this)) {
                if (focusOwner != this._pageComboBox) {
                    this.requestFocus();
                }
                hadFocus = true;
            }
        }

        // if it is not zero then remove anyway, not sure if this actually happens but
        // can and should be changes if it does
        if (getActiveIconPanel() != null) {
            _displayPanel.remove(getActiveIconPanel());
        }

        // The name must belong to an existing page. A null page from an unknown name fails in
        // _panelFactory.getIconPanel below.
        PalettePage palettePage = _palette.getPalettePage(paletteName);
        IconPanel iconPanel = _panelFactory.getIconPanel(palettePage, vertical);
        iconPanel.setup(_pageComboBox);
        String view = palettePage.getView();
        // A page with no view setting defaults to the list view. Any value other than "list" gives
        // the icon view.
        if (view == null || view.equals("list")) {
            iconPanel.useListView(true);
        } else {
            iconPanel.useListView(false);
        }

        // set the panel so that when an item is dropped, no matter what node it is dropped on
        // that is the panel it is moved to
        _palette.setActivePage(palettePage);

        // it is important to reset the combobox. this has a tendency to get removed by the
        // iconpanel. this could be quite odd when adding the palette page model listener. if
        // it is loaded at the start, then this could cause problems. but the defaults dropdown
        // only lists pages that have items so this should be fine for now.
        this._addPageComboBoxToPanel();
        _displayPanel.add(iconPanel, BorderLayout.CENTER);
        setActiveIconPanel(iconPanel);

        if (hadFocus) {
            // It is not exactly clear why this needs to be done now
            // but something gets in the way when adding the icon panel.
            // Perhaps some feedback that is going to show the 'no-drop'
            // cursor
            this._pageComboBox.requestFocus();
        }
        
        // Synchronous validation lays out the new panel before validateScroll measures it.
        this.validate();
        this.repaint();
        iconPanel.validateScroll();

        _pageComboBox.setToolTipText(PaletteArb.getString(PaletteArb.PAGE_COMBOBOX_TOOLTIP));
    }

    /**
     * this is used so that the selectable combo box is always on the top of the palette
     * and is always part of it.
     */
    private void _setupDisplayPanel() {
        // The layout is reset because the horizontal mode switches _displayPanel to a BoxLayout.
        // removeAll then detaches the combo box, so _addPageComboBoxToPanel puts it back in the
        // position for the current orientation.
        _displayPanel.setLayout(new BorderLayout());
        this.add(_displayPanel, BorderLayout.CENTER);     
                
        _displayPanel.removeAll();
        this._addPageComboBoxToPanel();        
    }
    
    private void _addPageComboBoxToPanel() {
        // ensure that this is never moves from it spot
        if (this._pageComboBox.getParent() == null) {
            if (getIfVertical()) {
                _displayPanel.add(_pageComboBox, BorderLayout.NORTH);
            } else {
                // Horizontal mode lines the combo box up beside the icon panel. The maximum height
                // of 20 stops the BoxLayout from stretching it to the full height.
                _displayPanel.setLayout(new BoxLayout(getDisplayPanel(), BoxLayout.X_AXIS));
                _pageComboBox.setMaximumSize(new Dimension(1000, 20));
                _displayPanel.add(_pageComboBox);
            }
        }
    }

    protected ButtonGroup getButtonGroup() {
        return _buttonGroup;
    }

    /**
     * removes items from the model listener. 
     * @param palItem the palette item that was removed
     */
    public void paletteItemRemoved(PaletteItem palItem) {
        if (getActiveIconPanel() == null) {
            return;
        }
        PaletteItemImpl item = (PaletteItemImpl)palItem;
        if (this.getActiveIconPanel() != null) {
            this.getActiveIconPanel().removeItem(item.getItem());
            // The not-found panel has no page, so getPalettePage would give nothing to remove from
            // the factory.
            if (!(getActiveIconPanel() instanceof PageNotFoundPanel)) {
                this._panelFactory.removeItem(getActiveIconPanel().getPalettePage().getShortLabel(),
                                     item);
                getActiveIconPanel().invalidate();
                getActiveIconPanel().repaint();
            }
        }
    }

    /**
     * this is for when a palette page gets added. the page is only added to the drop down
     * if it can be shown for the current file type. it is selected when the drop down was
     * empty or when it is the page last shown for that type.
     * @param page the pretty tab that was added
     */
    public void palettePageAdded(PalettePage page) {

        // there should really never be just a situation that this happens
        // this happens when there has been no file open
        if (_currentContext != null) {
            // This assumes that a panel is active whenever a context has been set. showType always
            // installs either a page panel or the not-found panel.
            this.getActiveIconPanel().revalidate();  // validate the curernt scene
            this.revalidate();

            // this is the current way to get the page type when the addpage is made
            String currentType = getSuffix(_currentContext);
            if (isPageShownForType(page, currentType, _currentContext)) {

                String pageName = page.getShortLabel();
                // update the drop down show it can be selected
                _pageItems.add(pageName);

                // The first page added to an empty drop down is shown straight away, replacing the
                // not-found panel. Otherwise it is only selected if it is the page remembered for
                // this type.
                boolean selectPage = _pageComboBox.getItemCount() == 0;
                if (!selectPage) {
                    String lastPageName = _controller.getPalettePageName(currentType);
                    if (ModelUtil.areEqual(pageName, lastPageName)) {
                        selectPage = true;
                    }
                }
                        
                _pageComboBox.addItem(pageName);
                if (selectPage) {
                    showPanelAndSelect(pageName);
                }
            }
        }
    }

    /**
     * palette page got delete. need to remove it from the lists and the views and move
     * on to other panels
     * @param page palette page that needs to be deleted
     */
    public void palettePageRemoved(PalettePage page) {

        // first update the combo box so that the items that hae been deleted cannot be selected
        String name = page.getShortLabel();
        boolean pageDisplayed = _pageItems.contains(name);

        if (pageDisplayed) {
            // remove the palette from the hash of pages
            _pageMap.remove(name);
            _pageItems.remove(name);

            // change to a different palette depending on which pages are seeable
            if (_pageComboBox.getItemCount() > 1 &&
                ModelUtil.areEqual(_pageComboBox.getSelectedString(), name)) {
                // we need to select the next item in the model
                Object firstItem = _pageComboBox.getItemAt(0);
                String selectPageName;
                if (ModelUtil.areEqual(firstItem, name)) {
                    selectPageName = (String)_pageComboBox.getItemAt(1);
                } else {
                    selectPageName = (String)_pageComboBox.getItemAt(0);
                }
                showPanelAndSelect(selectPageName);
            }

            // This removal happens after the switch, so the combo box never selects a page that is
            // gone.
            _pageComboBox.removeItem(name);

            // if there are no pages, then show the pages not found
            if (_pageComboBox.getItemCount() == 0) {
                showPagesNotFound();
            }
        }
    }

    /**
     * this is for when an item is added to a specific panel. the item has to be added to
     * list of displayables
     * @param palItem the item that is being added
     */
    public void paletteItemAdded(PaletteItem palItem) {
        // add the item
        PaletteItemImpl item = (PaletteItemImpl)palItem;
        this.getActiveIconPanel().addItem(item.getItem());
    }

    public void palettePageRenamed(String oldname, PalettePage page) {
        // update the drop down show it can be selected
        if (_pageItems.contains(oldname)) {
            _pageItems.remove(oldname);
            String itemName = page.getShortLabel();
            _pageItems.add(itemName);
            _pageComboBox.removeItem(oldname);
            _pageComboBox.addItem(itemName);
            _pageComboBox.setSelectedItem(page.getShortLabel());
        }

        // for the page Map
        Object list = _pageMap.get(oldname);
        // The old key is kept in _pageMap. The entry is only copied to the new name.
        if (list != null) {
            _pageMap.put(page.getShortLabel(), list);
        }
    }

    public void paletteItemRenamed(String oldname, PaletteItem item) {
    }

    public void updateItem(PalettePage page, PaletteItemImpl item) {
        for (Iterator iter = _panelFactory.getPageIcons(page).iterator(); iter.hasNext(); ) {
            PaletteItemUI ui = (PaletteItemUI)iter.next();
            // The match is by identity, and only the first UI showing the item is refreshed. The
            // label text is only updated in list view, because icon view shows no text.
            if (ui.getItem() == item) {
                ui.setItem(item);
                ui.setIcon(item.getIcon());
                if ((page instanceof PalettePageImpl) && ((PalettePageImpl)page).isListView()) {
                    ui.setText(item.getShortLabel());
                }
                break;
            }
        }

        invalidate();
        repaint();
    }

    protected void showPagesNotFound() {
        PageNotFoundPanel panel = new PageNotFoundPanel(null);
        _palette.setActivePage(null);
        _displayPanel.removeAll();
        _displayPanel.setLayout(new BorderLayout());
        setActiveIconPanel(panel);
        // Clearing the page type means that no page is active for any type until showType runs
        // again.
        _palette.setPageType(null);
        _displayPanel.add(panel, BorderLayout.CENTER);
        validate();
        repaint();
    }

    public void setDisplayPanel(JPanel displayPanel) {
        _displayPanel = displayPanel;
    }

    public JPanel getDisplayPanel() {
        return _displayPanel;
    }

    /**
     * Force the palette to refresh due to some kind of configuration change
     * such as font size.
     */
    public void refreshCombo() {
        String pageName = _pageComboBox.getSelectedString();
        if (pageName == null) {
            return;
        }
        showPanel(pageName, getIfVertical());
    }

    public void clearContext() {
        _currentContext = null;
    }

    private void handleKeyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // Escape resets the whole palette, clearing the selected item.
            PaletteManager.getPaletteManager().resetPalette();
        }
    }
    
    private PaletteContext getSyntaxContext()
    {
        return PaletteManagerImpl.getInstance().getUniversalContext();
    }
    
    private boolean isCorrectNode(String showForType, String pageType) {
        if ((showForType != null) && (pageType != null)) {
            DocumentExtensions ext =
                (DocumentExtensions)Ide.getSettings().getData("document-extensions-options");
            // Both names are compared through the document extension settings. The page type
            // selects a document record, and showForType must be one of that record's extensions.
            // Example: for pageType "jsp", a showForType "jspx" matches if ".jspx" is listed under the
            // ".jsp" record.
            DocumentExtensions.DocRecord rec =
                ext.findDocumentFromExtension("." + pageType);
            
            if (rec == null) {
                return false;
            }
                            
            for (Iterator iter = rec.getExtensions().iterator(); iter.hasNext(); ) {
                DocumentExtensions.ExtInfo info = (DocumentExtensions.ExtInfo) iter.next();
                String extension = info.getExtension();
                if (extension.equals("." + showForType)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    private static String getSuffix(Context context) {
        if ((context != null) && (context.getNode() != null)) {
            URL url = context.getNode().getURL();
            String suffix = URLFileSystem.getSuffix(url);
            // Only the text after the last period is used, then aliased. A URL without a suffix
            // gives "".
            int period = suffix.lastIndexOf(".");
            if (period != -1) {
                return convertAlias(suffix.substring(period + 1));
            }
            return "";
        }
        return "";
    }

    private static String getType(PalettePage page) {
        return convertAlias(page.getType());
    }
    
    private static String convertAlias(String pageType) {
        // Every type that starts with "jsp" or "tag" is folded into "jsp". A null type throws
        // here, so callers must pass a non-null value.
        if (pageType.startsWith("jsp") || pageType.startsWith("tag")) {
            return "jsp";
        }
        
        return pageType;
    }

    private static ComboBoxModel getComboBoxModel(Collection initialData) {
        SortedComboBoxModel comboBoxModel = 
            new SortedComboBoxModel();

        // The model sorts its own entries, so the order of initialData does not matter.
        for (Iterator data = initialData.iterator(); data.hasNext(); ) {
            comboBoxModel.addElement(data.next());
        }
        return comboBoxModel;
    }
}
