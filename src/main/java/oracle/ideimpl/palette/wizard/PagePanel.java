/*
 * A Swing panel for customizing the palette. A page-type combo box filters a list of palette page
 * labels, and selecting a page fills a second list with the icons of that page's items. Each
 * icon's description is set to the item's short label, and later lookups use that label together
 * with the selected page name. Button clicks all arrive at actionPerformed, which calls
 * PaletteImpl, PaletteCommands and the page and item wizards, then rebuilds the lists. The
 * constructor builds the widgets, setup(context) must then fill the pages and register for palette
 * events, and cleanup undoes the registration and may refresh the palette window.
 */
package oracle.ideimpl.palette.wizard;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.Context;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.editor.EditorManager;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteModelListener;
import oracle.ide.palette.PalettePage;
import oracle.ide.util.AccessibleUtils;
import oracle.ide.util.ResourceUtils;
import oracle.ideimpl.palette.PaletteArb;
import oracle.ideimpl.palette.PaletteCommands;
import oracle.ideimpl.palette.PaletteController;
import oracle.ideimpl.palette.PaletteImpl;
import oracle.ideimpl.palette.PaletteItemImpl;
import oracle.ideimpl.palette.palettexml.PaletteXML;
import oracle.ideimpl.palette2.PaletteWindowImpl;

/**
 * PagePanel is the panel used in the palette customizer to add, remove
 * and rename palette pages, and to add, remove and edit the items on
 * those pages.
 */

public class PagePanel
  extends JPanel
  implements ListSelectionListener, 
             PaletteModelListener, 
             ActionListener {
    
    /**
     * Holds the short labels of the listed pages; getSelectedPage returns one of these strings,
     * and that string is the key passed to _palette.getPalettePage.
     */
    private DefaultListModel _pageModel;
    /**
     * Holds one ImageIcon per listed item; each icon's description holds the item's short label,
     * which is the only link back to the PaletteItem.
     */
    private DefaultListModel _componentModel;
    private PaletteImpl _palette;
    private PaletteController _controller;
    private PaletteCommands _commands;    
    /**
     * Created anew for each rename in actionPerformed and null until then.
     */
    private RenamePalettePageWizard _renameWizard;
    private EditItemWizard _editItemWizard;
    private GridBagLayout _mainLayout;
    private JSplitPane _splitPane;
    private JPanel _pagePanel;
    private JPanel _componentPanel;
    private JLabel _pagesLbl;
    private JLabel _componentsLbl;
    private JScrollPane _pageScrollPane;
    private JScrollPane _componentScrollPane;    
    private JList _pageList;
    private JList _componentList;
    private JButton _addPageBtn;
    private JButton _removePageBtn;
    /**
     * Cell renderer for the component list, whose entries are ImageIcons rather than strings.
     */
    private ListIconRenderer renderer;
    private JPanel _pageBtnPanel;
    private JPanel _componentBtnPanel;
    private GridLayout _componentBtnLayout;
    private GridLayout _pageBtnLayout;
    private JButton _addComponentBtn;
    private JButton _removeItemBtn;
    private JLabel _pageTypeLbl;    
    private JComboBox _pageTypeBox;
    private GridBagLayout _pagePanelLayout;
    private GridBagLayout _componentPanelLayout;
    /**
     * Null until setup stores it; addPage passes it to the new-page wizard and cleanup reads its
     * OK flag, so setup must run before either.
     */
    private Context _context;
    private JButton _renamePageBtn;
    private JButton _editComponentBtn;

    /**
     * @overview
     *  
     * Page types whose items can be edited.
     */
    static String TYPE_JAVA = "java";
    static String TYPE_CSS = "css";
    static String TYPE_JSP = "jsp";
    static String TYPE_HTML = "html";
    static String TYPE_SNIPPET = "snippet";
    /**
     * Context key that cleanup reads as a boolean to decide whether to refresh the palette window.
     */
    static String  OK = "ok";
    
    /**
     * Checked by isEditableComponentType with an exact, case-sensitive match, so a page type of
     * "JSP" would not count as editable.
     */
    static String[] editableComponentTypes = {
      TYPE_JAVA,
      TYPE_CSS,
      TYPE_JSP,
      TYPE_HTML,
      TYPE_SNIPPET
    };

    /**
     * @effects
     * Creates the panel and its controls.
     */
    public PagePanel() {
      // initFields must come first because jbInit dereferences every widget and model it creates.
      initFields();
      // Any exception from building the layout is swallowed, which leaves the panel partly built
      // with no error shown.
      try {
        jbInit();
      } catch (Exception e) {
      }      
    }

    /**
     * @modifies
     * this.*
     */
    private void jbInit() throws Exception {
      // The combo entries come from the controller; the literal entry "All" is matched elsewhere
      // to mean no type filter.
      _pageTypeBox = new JComboBox(_controller.getList());
      // This Swing client property keeps the basic combo UI from committing each arrow-key move in
      // the popup as a selection, so the page list is not rebuilt once per keystroke.
      _pageTypeBox.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
      ResourceUtils.resLabel(_pagesLbl, _pageList, PaletteArb.getString(PaletteArb.DIALOG_PAGES));
      ResourceUtils.resLabel(_componentsLbl, _componentList, PaletteArb.getString(PaletteArb.DIALOG_COMPONENTS));
      ResourceUtils.resButton(_addPageBtn, PaletteArb.getString(PaletteArb.DIALOG_NEW_PAGE));
      ResourceUtils.resButton(_removePageBtn, PaletteArb.getString(PaletteArb.DIALOG_DELETE_PAGE));
      ResourceUtils.resButton(_addComponentBtn, PaletteArb.getString(PaletteArb.DIALOG_ADD_COMPONENT));
      ResourceUtils.resButton(_removeItemBtn, PaletteArb.getString(PaletteArb.DIALOG_REMOVE_COMPONENT));
      ResourceUtils.resLabel(_pageTypeLbl, _pageTypeBox, PaletteArb.getString(PaletteArb.DIALOG_PAGE_TYPE));
      ResourceUtils.resButton(_renamePageBtn, PaletteArb.getString(PaletteArb.DIALOG_RENAME_PALETTE_PAGE));
      ResourceUtils.resButton(_editComponentBtn, PaletteArb.getString(PaletteArb.EDIT));

      // Accessible names are fixed English strings and are not taken from PaletteArb like the
      // visible labels.
      AccessibleUtils.updateAccessibleName(_addPageBtn,"Add Palette Page", true);
      AccessibleUtils.updateAccessibleName(_removePageBtn,"Remove Palette Page", true);
      AccessibleUtils.updateAccessibleName(_renamePageBtn,"Rename Palette Page", true);
      AccessibleUtils.updateAccessibleName(_removeItemBtn,"Remove Component", true);
      AccessibleUtils.updateAccessibleName(_addComponentBtn,"Add Component", true);
      AccessibleUtils.updateAccessibleName(_editComponentBtn,"Edit Component", true);
                                                                     
      // Pages are single-select, since getSelectedPage reads one value; the component list keeps
      // JList's default multiple-interval mode, which removeItem relies on to remove several items
      // at once.
      _pageList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _addPageBtn.addActionListener(this);
      _removePageBtn.addActionListener(this);      
      _removeItemBtn.addActionListener(this);
      _addComponentBtn.addActionListener(this);
      // Stays disabled until valueChanged or the combo handler finds a selected page that is
      // persistent and has an editor.
      _addComponentBtn.setEnabled(false);
      this.setLayout(_mainLayout);
      
      // defaults on the items that go in panels/scrollpane/splitpane
      _splitPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      _pagePanel.setLayout(_pagePanelLayout);
      _componentPanel.setLayout(_componentPanelLayout);
      _pageBtnPanel.setLayout(_pageBtnLayout);
      _componentBtnPanel.setLayout(_componentBtnLayout);
      _componentBtnLayout.setHgap(5);
      _pageBtnLayout.setHgap(5);
        
      // Row 0 holds the type label and combo; row 1 holds the split pane, which spans both columns
      // and takes all extra space through its 1.0 weights.
      this.add(_pageTypeLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      this.add(_pageTypeBox, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
      _pageScrollPane.getViewport().add(_pageList, null);
      // The scroll pane alone has weight 1.0 in its panel, so the list grows while the label above
      // and the buttons below keep their preferred sizes.
      _pagePanel.add(_pageScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 0, 2), 0, 0));
      _pagePanel.add(_pagesLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));
      _pageBtnPanel.add(_addPageBtn, null);
      _pageBtnPanel.add(_removePageBtn, null);
      _pageBtnPanel.add(_renamePageBtn, null);
      _pagePanel.add(_pageBtnPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 2), 0, 0));              
      _splitPane.add(_pagePanel, JSplitPane.LEFT);
      _componentScrollPane.getViewport().add(_componentList, null);
      _componentPanel.add(_componentScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 2, 0, 0), 0, 0));
      _componentPanel.add(_componentsLbl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 0), 0, 0));
      _componentBtnPanel.add(_addComponentBtn, null);
      _componentBtnPanel.add(_removeItemBtn, null);
      _componentBtnPanel.add(_editComponentBtn, null);
      // Any button but the ones above opens the change-image dialog in actionPerformed.
      JButton imageBtn = new JButton();
      ResourceUtils.resButton(imageBtn, PaletteArb.getString(PaletteArb.PROPERTIES));
      imageBtn.addActionListener(this);
      _componentBtnPanel.add(imageBtn, null);
      _componentPanel.add(_componentBtnPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 2, 0, 0), 0, 0));  
      _splitPane.add(_componentPanel, JSplitPane.RIGHT);
      this.add(_splitPane, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
                             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), 0, 0));
                             
              
      // set up listeners and initial button states
      _renamePageBtn.addActionListener(this);
      // Rename and remove start disabled and are enabled only once a page whose getCanRemove is
      // true is selected.
      _renamePageBtn.setEnabled(false);
      _removePageBtn.setEnabled(false);
      _componentList.setCellRenderer(renderer);
      // Combo changes go to actionPerformed, which refilters the page list with showPages.
      _pageTypeBox.addActionListener(this);
      // The page model is still empty at this point; the real first selection happens in showPages
      // once setup fills it.
      _pageList.setSelectedIndex(0);
      _editComponentBtn.addActionListener(this);
    }

    
    /**
     * @effects
     *  Initializes all of the fields and objects used by the wizard.
     * @modifies
     *  this.*
     */
    private void initFields() {
      // The list models are created before the JLists that wrap them, so every later add or remove
      // on a model shows directly in its list.
      _pageModel = new DefaultListModel();
      _componentModel = new DefaultListModel();
      _palette = PaletteImpl.getInstance();
      _controller = PaletteController.getInstance();
      _commands = new PaletteCommands();
      // Both wizards are created on demand in actionPerformed.
      _renameWizard = null;
      _editItemWizard = null;
      _mainLayout = new GridBagLayout();
      _splitPane = new JSplitPane();
      _pagePanel = new JPanel();
      _componentPanel = new JPanel();
      _pagesLbl = new JLabel();
      _componentsLbl = new JLabel();
      _pageScrollPane = new JScrollPane();
      _componentScrollPane = new JScrollPane();    
      _pageList = new JList(_pageModel);
      _componentList = new JList(_componentModel);
      _addPageBtn = new JButton();
      _removePageBtn = new JButton();
      renderer = new ListIconRenderer();
      _pageBtnPanel = new JPanel();
      _componentBtnPanel = new JPanel();
      _componentBtnLayout = new GridLayout();
      _pageBtnLayout = new GridLayout();
      _addComponentBtn = new JButton();
      _removeItemBtn = new JButton();
      _pageTypeLbl = new JLabel();    
      _pagePanelLayout = new GridBagLayout();
      _componentPanelLayout = new GridBagLayout();
      _renamePageBtn = new JButton();
      _editComponentBtn = new JButton();
    }
      
    /**
     * @effects
     *  Populates the palette if necessary and shows the pages of
     *  all types.
     * @modifies
     *  this.*
     */
    protected void populatePageList() {
      // The palette is populated at most once; later calls reuse what it already holds.
      if (!_palette.getHasPopulated())
        _palette.populate();
      // "All" lists every showable page that is persistent and has an editor, whatever its type.
      showPages("All");
    }


    /**
     * @effects
     *  Populates the component list model with items from the given page.
     * @modifies
     *  this.*
     */ 
    public void populateComponents(String page) {
      // A null page name returns early and leaves the current item list and button states
      // unchanged.
      if (page == null)
        return;
      // The selection listener is detached while the model is cleared and refilled, so
      // valueChanged does not try to look up items in a half-built list.
      _componentList.removeListSelectionListener(this);
      _componentModel.removeAllElements();
      PalettePage palettePage = _palette.getPalettePage(page);
      // A page name that no longer resolves counts as not removable, so rename and delete are
      // disabled for it.
      boolean canRemove = (palettePage != null) ? palettePage.getCanRemove() : false;
      if (!canRemove) {
        _removePageBtn.setEnabled(false);
        _renamePageBtn.setEnabled(false);
      }
      else {
        _removePageBtn.setEnabled(true);
        _renamePageBtn.setEnabled(true);        
      }
      
      PalettePage pg = _palette.getPalettePage(page);
      Iterator iter = (pg != null) ? pg.getPaletteItems().iterator() : null;
      if (iter != null) {
        while (iter.hasNext()) {
          PaletteItem item = (PaletteItem) iter.next();
          // Items without an icon are skipped, so they never appear in the list and cannot be
          // selected for removal or editing.
          ImageIcon icon = (ImageIcon) item.getIcon();
          if (icon != null) {
            String name = item.getShortLabel();
            // This writes the label into the item's own icon object; removeItem, getSelectedItem
            // and the edit handler later read it back as the lookup key.
            icon.setDescription(name);
            _componentModel.addElement(icon);
          }
        }
      }
      // Refilling clears the item selection, so edit and remove are disabled until valueChanged
      // sees a new one.
      _componentList.addListSelectionListener(this);   
      _editComponentBtn.setEnabled(false);
      _removeItemBtn.setEnabled(false);
    }


    /**
     * @effects 
     *  Updates the page and components palette items, depending on which page is selected.
     *  If the page can't be removed, the remove page button stays disabled.  Enables
     *  the remove item button only if both the item and the page allow removal. 
     *  
     * @modifies
     *  this.*
     */
    public void valueChanged(ListSelectionEvent e) {
      // Events fired while a selection is still changing are ignored, so the work below runs once
      // per final selection.
      if (e.getValueIsAdjusting()) {
        return;
      }
      Object o = e.getSource();

      if (o == _pageList) {
        if (_pageModel.getSize() > 0) {
          String pageSelected = getSelectedPage();
          if (pageSelected != null) {
            PalettePage activePage = _palette.getPalettePage(pageSelected);
            // hasEditor is true only for a persistent page whose type has an editor; a null page
            // gives false.
            if (hasEditor(activePage))
              _addComponentBtn.setEnabled(true);
            else
              _addComponentBtn.setEnabled(false);
            // The page is recorded as the edit page, which cleanup later marks persistent again.
            _palette.setEditPage(activePage);
            populateComponents(pageSelected);
            _removeItemBtn.setEnabled(false);
            _editComponentBtn.setEnabled(false);
            // Buttons are only switched on here; populateComponents has already switched them off
            // for pages that cannot be removed.
            if (activePage != null && activePage.getCanRemove()) {
              _removePageBtn.setEnabled(true);              
              _renamePageBtn.setEnabled(true);
            }
          }
          else {
            _removePageBtn.setEnabled(false);
            _renamePageBtn.setEnabled(false);
            _addComponentBtn.setEnabled(false);
          }
        }
      }
      else {
        // Any source other than the page list is treated as the component list; only the first
        // selected icon decides the button states.
        ImageIcon  icon = (ImageIcon) _componentList.getSelectedValue();
        boolean canRemove = false;
        if (icon != null) {
          PaletteItemImpl item = (PaletteItemImpl)
                    _palette.getPaletteItem(icon.getDescription(), getSelectedPage());
          // The item is found by its label under the selected page; its own flag is only the first
          // condition for removal.
          canRemove = item.getCanRemove();
        }
        PalettePage activePage = _palette.getPalettePage(getSelectedPage());
        if (activePage != null) {
          // The page must also be persistent: an item whose getCanRemove is true, on a page that
          // is not persistent, still leaves remove disabled.
          canRemove = (canRemove) ? activePage.isPersistent() : false;
          String type = activePage.getType();
          // Edit depends only on the page being persistent and of an editable type, not on whether
          // an item is selected.
          if ((activePage.isPersistent()) && isEditableComponentType(type))
            _editComponentBtn.setEnabled(true);
          else
            _editComponentBtn.setEnabled(false);       
        }
        _removeItemBtn.setEnabled(canRemove);
      }
    }


    /**
     * @effects
     *  If the given palette page has an editor, returns true; otherwise,
     *  returns false.
     */
    private boolean hasEditor(PalettePage page) {
      // All three conditions are needed, and a null page short-circuits to false before any call
      // on it.
      return ((page != null) && page.isPersistent() &&
              PaletteCommands.hasEditor(page.getType()));
    }

    /**
     * @effects
     *  Invokes the new page wizard.
     */
    private void addPage() {
      try {
        // The combo value is kept apart from the derived type so the list can be refiltered with
        // the user's original choice afterwards.
        String selectedType = (String) _pageTypeBox.getSelectedItem();
        String type = selectedType;
        /**
         * If the type selected is ALL, and there's something in the page 
         * list and there's something selected in the page list, then
         * set the type for the new page to be the same as the type for the item 
         * selected in the list.
         */
        if ((selectedType.equals("All")) &&
            (_pageList.getModel().getSize() > 0) &&
            (_pageList.getSelectedValue() != null)) {
          PalettePage palettePage = _palette.getPalettePage(getSelectedPage());
          // For example, with "All" chosen and a "jsp" page selected, the wizard opens with type
          // "jsp".
          type = palettePage.getType();
        }
        /*
         * Invoke new page wizard
         */
        NewPageWizard npw = new NewPageWizard();
        // The wizard receives the derived type, the context stored by setup, and the same type
        // list that feeds the combo box.
        npw.invoke(type, _context, _controller.getList());
        // The page list is rebuilt with the filter that was selected, not with the derived type;
        // any exception in the whole method is swallowed.
        showPages(selectedType);
      } catch (Exception ex) {
      }
    }

    /**
     * @effects
     *  Removes the selected palette page
     */
    private void removePage() {
      String pageSelected = getSelectedPage();
      if (pageSelected != null) {
        PalettePage palettePage = _palette.getPalettePage(pageSelected);
        // Pages that may not be removed get an error dialog instead of a removal.
        if (palettePage.getCanRemove()) {
          int selectedIndex = _pageList.getSelectedIndex();
          if (pageSelected != null) {
            PalettePage activePage = _palette.getPalettePage(pageSelected);
            // removePalettePage takes no argument, so the page to remove is first made the active
            // page.
            _palette.setActivePage(activePage);
            try {
              if (_commands.removePalettePage()) {
                _componentModel.removeAllElements();
                validate();
                // The selection moves to the previous entry, clamped at zero: removing the entry
                // at index 3 selects index 2, and removing the entry at index 0 selects index 0.
                selectedIndex--;
                selectedIndex = Math.max(0, selectedIndex);
                _pageList.setSelectedIndex(selectedIndex);
                // Once the last page is gone, every page-level button is disabled, because nothing
                // is left to act on.
                if (_pageList.getModel().getSize() == 0) {
                  _renamePageBtn.setEnabled(false);
                  _removePageBtn.setEnabled(false);
                  _addComponentBtn.setEnabled(false);
                }
              }
            } catch (Exception ex) {
              // A failed removal is only printed; the list and buttons stay as they were.
              ex.printStackTrace();
            }
          }
        }
        else
          MessageDialog.error(this,
                              PaletteArb.getString(PaletteArb.PAGE_CANNOT_BE_REMOVED),
                              PaletteArb.getString(PaletteArb.CONFIGURE_PALETTE_ERROR_TITLE),
                              null);
      }
    }

    /**
     * @effects
     *  Invokes the Item Wizard for the selected palette page.
     * @modifies
     *  this.*
     */
    private void addItem() {
      try {
        String pageSelected = getSelectedPage();
        PalettePage activePage = _palette.getPalettePage(pageSelected);
        if (activePage != null) {
          // Any exception from the wizard or the refresh is swallowed, and a null page does
          // nothing.
          _commands.invokeItemWizard(activePage);
          populateComponents(getSelectedPage());
        }
      }
      catch (Exception ex) {
      }
    }

   /**
     * @effects
     *  Returns the name of the currently-selected palette page.
     */
    public String getSelectedPage() {
      // Returns null when no page is selected; any exception from reading or casting the value is
      // caught and also gives null.
      String str = null;
      try {
        str = (String) _pageList.getSelectedValue();
      } catch (Exception ex) {
      }
      return str;
    }


   /**
     * @effects
     *  Returns the name of the currently-selected palette item.
     */
    public String getSelectedItem() {
      // A component must be selected; the returned name is the short label that populateComponents
      // stored in the icon's description.
      ImageIcon icon = (ImageIcon) _componentList.getSelectedValue();
      return icon.getDescription();
    }

   /**
     * @effects
     *  Removes the currently-selected component from the selected palette page.
     * @modifies
     *  this.*
     */
    private void removeItem() {
      // Only the first selected icon decides whether removal may start and what the confirmation
      // dialog shows.
      ImageIcon icon = (ImageIcon) _componentList.getSelectedValue();
      PalettePage palettePage = _palette.getPalettePage(getSelectedPage());
      PaletteItemImpl item = (PaletteItemImpl) _palette.getPaletteItem(icon.getDescription(),
                                                                       getSelectedPage());
      // When the first selected item cannot be removed, an error is shown and none of the selected
      // items are removed.
      if (!item.getCanRemove()) {
        MessageDialog.error(this,
                            PaletteArb.getString(PaletteArb.ITEM_CANNOT_BE_REMOVED),
                            PaletteArb.getString(PaletteArb.CONFIGURE_PALETTE_ERROR_TITLE),
                            null);
      }
      else {
        if (icon != null) {
          boolean ok = false;
          // With several items selected, the confirmation uses a different message, which names
          // only the page.
          if (_componentList.getSelectedValues().length > 1)
            ok = MessageDialog.confirm
                (this,
                 PaletteArb.format(PaletteArb.PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TEXT,
                                   "\"" + palettePage.getShortLabel() + "\"",
                                   "\"" + icon.getDescription() + "\""),
                 PaletteArb.getString(PaletteArb.PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TITLE),
                 null);
          else
            ok = MessageDialog.confirm
                (this,
                 PaletteArb.format(PaletteArb.PALETTE_REMOVE_COMPONENT_CONFIRMATION_TEXT,
                                   "\"" + icon.getDescription() + "\"",
                                   "\"" + palettePage.getShortLabel() + "\""),
                 PaletteArb.getString(PaletteArb.PALETTE_REMOVE_COMPONENT_CONFIRMATION_TITLE),
                 null);          
          if (ok) {
              // Every selected item that may be removed is removed, not just the one named in the
              // dialog. Each is removed from the palette first and then from the list model.
              Object[] objs = _componentList.getSelectedValues();
              int count = objs != null ? objs.length : 0;
              for (int i = 0; i < count; i++){
                  ImageIcon ico = (ImageIcon) objs[i];
                  String name = ico.getDescription();
                  // Non-removable items in a multi-selection are skipped silently; only the first
                  // one was checked before the dialog.
                  if (!((PaletteItemImpl) _palette.getPaletteItem(name, getSelectedPage())).getCanRemove())
                    continue;
                  _palette.removeItem(name, getSelectedPage());
                  // The icon object itself is removed from the model, so the list stays in step
                  // with the palette without a rebuild.
                  _componentModel.removeElement(ico);
                  _editComponentBtn.setEnabled(false);
                  _removeItemBtn.setEnabled(false);
              }
              this.repaint();
          }
        }
      }
    }

    /**
     * @effects 
     *  Implementation of PaletteModelListener's interface.
     */
    public void palettePageAdded(PalettePage page) {
      // The new page is listed only if the filter is "All" or exactly equals the page type; this
      // is case-sensitive, while showPages ignores case.
      String type = (String) _pageTypeBox.getSelectedItem();
      if ((type.equals("All")) || 
          type.equals(page.getType())) {
        _pageModel.addElement(page.getShortLabel());
        // Selecting the new last entry fires valueChanged, and the list then scrolls so the new
        // page is visible.
        _pageList.setSelectedIndex(_pageModel.getSize() - 1);
        populateComponents(getSelectedPage());
        _pageList.ensureIndexIsVisible(_pageModel.getSize() - 1);
      }
    }

    /**
     * @effects 
     *  Implementation of PaletteModelListener's interface.
     */
    public void palettePageRemoved(PalettePage page) {
      // Removes whichever label is selected, not the label of the given page, so it depends on the
      // removed page being the selected one, as removePage arranges.
      _pageModel.removeElement(_pageList.getSelectedValue());
    }

    /**
     * @effects 
     *  Implementation of PaletteModelListener's interface.
     */
    public void paletteItemAdded(PaletteItem item) {     
      // Adding or removing an item only refreshes the controller's palette; the item list here is
      // rebuilt by the code that made the change.
      _controller.refreshPalette();        
    }

    /**
     * @effects 
     *  Implementation of PaletteModelListener's interface.
     */
    public void paletteItemRemoved(PaletteItem item) {
      _controller.refreshPalette();        
    }
    
    /**
     * @effects 
     *  Implementation of PaletteModelListener's interface.
     */      
    public void palettePageRenamed(String oldname, PalettePage page) {
    }

    
    /**
     * @effects 
     *  Implementation of PaletteModelListener's interface.
     */  
    public void paletteItemRenamed(String oldname, PaletteItem item) {
       ImageIcon icon = (ImageIcon)_componentList.getSelectedValue();
       // The index is saved because populateComponents clears the selection; it is restored
       // afterwards by position, not by name.
       int selectedIndex = _componentList.getSelectedIndex();
       // The renamed item's own icon gets the new label, so the rebuilt list and later lookups use
       // the new name.
       icon = (ImageIcon) item.getIcon();
       icon.setDescription(item.getShortLabel());
       String pageName = getSelectedPage();
       if (pageName != null)
          populateComponents(pageName);
       _componentList.setSelectedIndex(selectedIndex);
       PaletteItemImpl itemImpl = (PaletteItemImpl)item;
       // update the item in the PaletteWindow
       PalettePage page = _palette.getPalettePage(getSelectedPage());
       // The palette window is updated only when the controller has a UI; otherwise only this
       // panel's list changes.
       if (_controller.getPaletteUI() != null) {
         _controller.getPaletteUI().updateItem(page, itemImpl);
         _controller.refreshPalette();
       }         
    }
    
    /**
     * @effects
     *  Implementation of ActionListener.  Dispatches
     * all UI --> Controller work to the appropriate methods.
     *
     * @modifies
     *  this.*
     *
     */
    public void actionPerformed(ActionEvent e) {
      // Every registered source is a JComponent; any source not matched below is the unnamed image
      // button created in jbInit.
      JComponent comp = (JComponent) e.getSource();

      if (comp == _addPageBtn) {
        addPage();
      } else if (comp == _removePageBtn) {
        removePage();
      } else if (comp == _removeItemBtn) {
        removeItem();
      } else if (comp == _pageTypeBox) {
        // Changing the type clears the item selection, so item buttons are disabled before the
        // pages are refiltered.
        String selectedType = (String) _pageTypeBox.getSelectedItem();
        _removeItemBtn.setEnabled(false);
        _editComponentBtn.setEnabled(false);
        showPages(selectedType);
        if (_pageList.getModel().getSize() > 0) {
          String pageName = getSelectedPage();
          // If the active page was filtered out, showPages leaves no selection; the first listed
          // page is then selected.
          if ((pageName == null) && (_pageList.getModel().getSize() > 0)) {
            _pageList.setSelectedIndex(0);
            pageName = getSelectedPage();
          }
          if (pageName != null) {
            populateComponents(pageName);
            PalettePage page = _palette.getPalettePage(pageName);
            boolean removeable = true;
            if (!page.getCanRemove()) {
              removeable = false;
            }
            _removePageBtn.setEnabled(removeable);
            _renamePageBtn.setEnabled(removeable);
            // Add is allowed under the same rule as hasEditor: a persistent page whose type has an
            // editor.
            _addComponentBtn.setEnabled(page.isPersistent() && 
                                        PaletteCommands.hasEditor(page.getType()));
          }
        }
        else {
          _removePageBtn.setEnabled(false);
          _renamePageBtn.setEnabled(false);
          _addComponentBtn.setEnabled(false);
        }
      }
      else if (comp == _addComponentBtn) {
        if ( _pageModel.getSize() > 0 )  {
          String pageSelected = getSelectedPage();
          PalettePage activePage = _palette.getPalettePage(pageSelected);
          // This branch needs a selected page, since activePage is dereferenced without a null
          // check.
          String type = activePage.getType();
          // invoke item wizard
          _commands.invokeItemWizard(activePage);
          // The edit page is set after the wizard runs, so cleanup will later mark this page
          // persistent.
          _palette.setEditPage(activePage);
          populateComponents(getSelectedPage());
        }
      }
      else if (comp == _renamePageBtn) {
        if (_pageModel.getSize() > 0) {
          String pageSelected = getSelectedPage();
          PalettePage activePage = _palette.getPalettePage(pageSelected);
          // Renaming follows the same flag as removal: pages whose getCanRemove is false cannot be
          // renamed either.
          if (!activePage.getCanRemove())
            MessageDialog.error(this, 
                                PaletteArb.getString(PaletteArb.PALETTE_PAGE_CANNOT_BE_RENAMED),
                                PaletteArb.getString(PaletteArb.PALETTE_ERROR),
                                null);
          else {
            _renameWizard = new RenamePalettePageWizard();
            // A null name means the wizard was cancelled, and nothing changes.
            String newName = _renameWizard.invoke(activePage);
            if (newName != null) {
              activePage.setName(newName);
              PaletteXML.setDirty();
              // The event carries the old name, and the list entry at the same index is replaced,
              // so the page keeps its position.
              _palette.firePalettePageRenamed(pageSelected, activePage);
              int index = _pageList.getSelectedIndex();
              _pageModel.set(index, newName);
            }
          }
        }
      }
      else if (comp == _editComponentBtn) {
          // Editing needs a selected item, because getSelectedItem reads the description of the
          // selected icon.
          String name = getSelectedItem();
          _editItemWizard = new EditItemWizard();
          PaletteItem item = _palette.getPaletteItem(name, getSelectedPage());
          PalettePage activePage = _palette.getPalettePage(getSelectedPage());
          String type = activePage.getType();
          if (isEditableComponentType(type)) {
            boolean ok = _editItemWizard.invoke(activePage, item);
            if (ok) {
              item = _editItemWizard.getItem();
              // The edit is announced as a rename under the pre-edit name; paletteItemRenamed in
              // this class reacts by rebuilding the item list.
              _palette.firePaletteItemRenamed(name, item);
            }
          }
          else {
            MessageDialog.error(this,
                                PaletteArb.getString(PaletteArb.PALETTE_ITEM_NOT_EDITABLE),
                                PaletteArb.getString(PaletteArb.PALETTE_ERROR),
                                null);
         } 
      }
      else {
        // The dialog opens only when an item is selected; with nothing selected, the click does
        // nothing.
        ChangeImageDialog dialog = new ChangeImageDialog();
        ImageIcon icon = (ImageIcon) _componentList.getSelectedValue();
        if (icon != null) {
          String componentName = getSelectedItem();
          PaletteItemImpl item = (PaletteItemImpl ) _palette.getPaletteItem(componentName, 
                                                                            getSelectedPage());
          dialog.invoke(componentName, item);
        }
      }
    }

    /**
     * @effects
     *  Updates the page list with pages of the specified type.
     * @modifies
     *  this.*
     */
    private void showPages(String type) {
      // The iterator is taken before the models are cleared, and the listing follows the palette's
      // own order of pages.
      Iterator iter = _palette.getChildren();
      _pageModel.removeAllElements();
      _componentModel.removeAllElements();
      // Both listeners are detached while the models are rebuilt, so palette events and selection
      // events do not act on a half-filled list.
      _palette.removePaletteModelListener(this);
      _pageList.removeListSelectionListener(this);
      while (iter.hasNext()) {
        PalettePage page = (PalettePage) iter.next();
        // Pages that cannot be shown, or lack a persistent editor, are left out even when "All" is
        // chosen.
        if (page.canShow() && hasEditor(page)) {
          String pageType = page.getType();
         // "All" is matched exactly, while other filters ignore case, so a "JSP" filter still
         // lists a page of type "jsp".
         if (type.equals("All")) {
            _pageModel.addElement(page.getShortLabel());
         }
         else if (pageType.equalsIgnoreCase(type)) {
              _pageModel.addElement(page.getShortLabel());
         }
        }
      }
      _editComponentBtn.setEnabled(false);
      _removeItemBtn.setEnabled(false);
      // The selection listener is re-attached before selecting, so the selection below fires
      // valueChanged and fills the item list.
      _pageList.addListSelectionListener(this);     
      // select the active page
      if (_palette.getActivePage() != null) {
        String pageName = _palette.getActivePage().getShortLabel();
        // The active page is selected by its label and scrolled into view; if it is not listed,
        // JList clears the selection instead.
        _pageList.setSelectedValue(pageName, true);            
      }
      else {
        _pageList.setSelectedIndex(0);
      }
      // Palette events are received again only after the rebuild is complete.
      _palette.addPaletteModelListener(this);
    }


    /**
     * @effects  
     *  Populates the page list.
     *  Adds a listener to the palette system.
     */
    public void setup(Context context) {
      // The context is stored before the page list is filled, because later wizard calls and
      // cleanup read it.
      _context = context;
      this.populatePageList();
      _palette.addPaletteModelListener(this);
    }


    /**
     * @effects
     *  Removes the listener from the palette system.
     */
    public void cleanup() {
        /*
         * Stop listening to the palette, mark the edited page as persistent
         * again and refresh the palette if the wizard finished with OK.
         */
        this._palette.removePaletteModelListener(this);
        // The page last chosen for editing is made persistent again, whether or not the dialog was
        // confirmed.
        if (_palette.getEditPage()  != null) 
            _palette.getEditPage().setIsPersistent(true);
        // Reads the OK key from the context that setup stored; the palette window is refreshed
        // only when that flag is true.
        if (this._context.getBoolean(OK)) 
            refreshPalette();
    }
    
    
    /**
     * @effects
     *  Refreshes the contents of the palette for the current editor.
     * @modifies this.*
     */
    private void refreshPalette() {
        // The window singleton is cast to the implementation class and asked to show the palette
        // types for the current editor.
        PaletteWindowImpl pWindow = (PaletteWindowImpl)PaletteWindowImpl.getInstance();
        pWindow.showType(true, EditorManager.getEditorManager().getCurrentEditor());
    }

    
    /**
     * @effects
     *  Adjusts the width of the buttons to the same size...greatest necessary
     *  for everything to show up.
     * @modifies
     *  this.*
     */
    private void makeSameSize(JButton[] buttons) {
      // An empty array returns at once, so buttons[0] below is only read when there is at least
      // one button.
      if (buttons.length == 0) return;
      int max = 0;
      int w;
      for (int i = 0; i < buttons.length; i++) {
        w = buttons[i].getPreferredSize().width;
        // Keeps the widest preferred width: buttons 60, 80 and 70 pixels wide all become 80 wide.
        max = (w > max)? w : max;
      }      
      // The common height comes from the first button only, so other heights are replaced by it.
      Dimension dim = new Dimension(max, buttons[0].getPreferredSize().height);
      for (int i = 0; i < buttons.length; i++) {
        buttons[i].setPreferredSize(dim);
      }
   }

    /**
     * @effects
     *  Returns TRUE if this is a component type from whom
     *  you should be able to launch an editor window for.
     */
    private boolean isEditableComponentType(String type) {
      // List.indexOf compares with equals, so the match is exact and case-sensitive, and a null
      // type returns false.
      return (Arrays.asList(editableComponentTypes).indexOf(type) != -1);
    }
     
}
