/*
 * Drives the palette's context menu and its Configure Component Palette dialog through Swing as a
 * user would, then checks both the UI that shows and the model behind it through
 * PaletteManagerImpl. Each test builds pages and items with the page and item helpers and shows a
 * page. It then uses rightClick, choose, press, dialog and answer to open menus, click entries and
 * answer modal dialogs without blocking the test thread. Page names go into the shared _pages list
 * so that the AfterAll step can remove them and reset the palette. AfterEach hides any dialog that
 * a failed test left showing.
 */
package oracle.ideimpl.palette;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import oracle.ide.Ide;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Project;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.palettexml.PaletteXML;
import oracle.ideimpl.palette.wizard.PagePanel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The palette's context menu and the Configure Component Palette dialog, run as a
 * user runs them: a right click on a page or an item, an entry chosen, the dialogs answered.
 */
class PaletteMenuTest
{
  /**
   * Icon path given to every item the tests add, and the valid image typed into the Edit Item
   * dialog.
   */
  private static final String ICON = "/oracle/ideimpl/icons/images/component.png";
  /**
   * Names of the pages the tests create, removed once all tests have run. A name is added before
   * its page is created, so a test that fails halfway still has its page removed. Removing a name
   * that never became a page only makes removePage return false.
   */
  private static final List<String> _pages = new ArrayList<>();
  private static Editor _editor;

  @BeforeAll
  static void openHtml() throws Exception
  {
    TestIde.start();
    // An empty HTML document gives the palette an active editor whose pages the tests can show; it
    // is closed in cleanUp.
    _editor = TestIde.open(".html", "<html></html>");
    // A second wizard type, so that the dialog's type filter has something to leave out.
    for (String type : new String[] { "menutype", "css" })
      if (!PaletteCommands.hasEditor(type))
        mgr().registerPaletteWizard(type, (context, params) -> false);
  }

  @AfterAll
  static void cleanUp() throws Exception
  {
    // Removes each page named in _pages, then resets the palette and closes the shared editor.
    TestIde.edt(() -> {
      for (String name : _pages)
        mgr().removePage(name);
      mgr().resetPalette();
      EditorManager.getEditorManager().closeEditor(_editor);
      return null;
    });
  }

  @Test
  void listAndIconViewSwitchThePageAndAreStored() throws Exception
  {
    // canRemove is true and listView is false, so the page starts in icon view.
    PalettePage page = page("Menu View", null, "html", true, false);
    item("Menu View", "tmview", "html", null, null);
    show("Menu View");
    // The dirty flag is cleared first, so a true isDirty afterwards can only come from the view
    // switch.
    PaletteImpl.getInstance().setDirty(false);
    // List view shows each item's label as its text and stores "list" on the page; the menu then
    // offers only the other view.
    choose(pageArea(), "List View");
    assertTrue(panel().getListView());
    assertEquals("tmview", itemUI("tmview").getText());
    assertEquals("list", page.getView());
    assertTrue(PaletteImpl.getInstance().isDirty());
    assertFalse(entries(pageArea()).containsKey("List View"));
    choose(pageArea(), "Icon View");
    assertFalse(panel().getListView());
    // In icon view the item text is empty, and the page's stored view goes back to "icon".
    assertEquals("", itemUI("tmview").getText());
    assertEquals("icon", page.getView());
  }

  @Test
  void filterByProjectOrAllTechnologies() throws Exception
  {
    // The example's JSF page has only a technology scope.
    Project project = Ide.getActiveProject();
    String[] keys =
      TechnologyScopeConfiguration.getInstance(project).getTechnologyScope().getTechnologyKeys();
    // The filter flag and the project's keys outlive this test, so both are saved here and
    // restored in finally.
    boolean filtered = PaletteUI.FILTERED;
    try
    {
      // With only TMKEY in the project, the JSF page's scope matches no key, so Project
      // Technologies hides it while HTML stays listed.
      TestIde.edt(() -> { project.setTechnologyKeys(new String[] { "TMKEY" }); return null; });
      show("HTML");
      choose(pageArea(), "Project Technologies");
      assertFalse(combo().contains("JSF"));
      assertTrue(combo().contains("HTML"));
      // All Technologies drops the project filter, and the JSF page returns.
      choose(pageArea(), "All Technologies");
      assertTrue(combo().contains("JSF"));
    }
    finally
    {
      TestIde.edt(() -> {
        PaletteUI.FILTERED = filtered;
        project.setTechnologyKeys(keys);
        return null;
      });
    }
  }

  @Test
  void addPageAddsANamedPageAndRefusesEmptyOrExistingNames() throws Exception
  {
    // Recorded before the dialog creates the page, so cleanUp removes it even if an assertion
    // fails.
    _pages.add("Menu Added");
    show("HTML");
    choose(pageArea(), "Add Page...");
    JDialog dialog = dialog("Create Palette Page");
    // An empty name is refused with an error, and the dialog stays open for another try.
    type(field(dialog, "Page Name:"), "");
    press(dialog, "OK");
    assertEquals("A name must be provided for the palette page.", answer("Page Name Required", "OK"));
    assertTrue(dialog.isShowing());
    // HTML is the name of an existing page, so this tests the duplicate case.
    type(field(dialog, "Page Name:"), "HTML");
    press(dialog, "OK");
    assertEquals("A page with the name HTML already exists. Enter a different name for the page.",
                 answer("Page Already Exists", "OK"));
    type(field(dialog, "Page Name:"), "Menu Added");
    press(dialog, "OK");
    assertFalse(dialog.isShowing());
    PalettePage page = mgr().getPage("Menu Added");
    // The new page takes the type of the page that was shown when the menu opened, here html; it
    // is persistent and becomes the active page.
    assertEquals("html", page.getType());
    assertTrue(page.isPersistent());
    assertEquals(page, PaletteImpl.getInstance().getActivePage());
  }

  @Test
  void removePageOnlyOnPersistentPagesThatCanBeRemoved() throws Exception
  {
    show("HTML");
    Map<String, Boolean> entries = entries(pageArea());
    // On the HTML page, Remove Page is listed but disabled, Add Component is absent, and its items
    // offer no Remove Component.
    assertEquals(Boolean.FALSE, entries.get("Remove Page..."));
    assertFalse(entries.containsKey("Add Component..."));
    assertFalse(entries(itemUI("Heading")).containsKey("Remove Component..."));

    // With canRemove false the entry is still enabled; choosing it shows an error and the page
    // stays.
    page("Menu Fixed", null, "html", false, false);
    show("Menu Fixed");
    assertEquals(Boolean.TRUE, entries(pageArea()).get("Remove Page..."));
    choose(pageArea(), "Remove Page...");
    assertEquals("This page must not be removed from the Component Palette.", answer("Error", "OK"));
    assertNotNull(mgr().getPage("Menu Fixed"));

    // With canRemove true, the confirmation is answered Yes and the page leaves both the manager
    // and the page combo box.
    page("Menu Gone", null, "html", true, false);
    show("Menu Gone");
    choose(pageArea(), "Remove Page...");
    assertEquals("This will permanently delete \"Menu Gone\" from the Component Palette. Are you sure"
                 + " you want to remove the page \"Menu Gone\" from the palette?",
                 answer("Confirm Remove Page", "Yes"));
    assertNull(mgr().getPage("Menu Gone"));
    assertFalse(combo().contains("Menu Gone"));
  }

  @Test
  void addComponentRunsTheWizardOfThePageType() throws Exception
  {
    // The html page type has a wizard that asks for a name in an Input dialog and adds the item to
    // the shown page.
    page("Menu Html", null, "html", true, false);
    show("Menu Html");
    choose(pageArea(), "Add Component...");
    JDialog input = dialog("Input");
    type(TestIde.find(input, JTextField.class, f -> true), "tmwidget");
    press(input, "OK");
    assertNotNull(mgr().getItemFromPage("tmwidget", "Menu Html"));
    assertNotNull(itemUI("tmwidget"));

    // No wizard is registered for menunone, so Add Component reports that no editor goes with that
    // type.
    page("Menu None", "html", "menunone", true, false);
    show("Menu None");
    choose(pageArea(), "Add Component...");
    assertEquals("There is no editor associated with menunone pages.", answer("Error", "OK"));
  }

  @Test
  void removeComponentAfterYesUnlessTheItemCannotBeRemoved() throws Exception
  {
    page("Menu Items", null, "html", true, false);
    item("Menu Items", "tmkeep", "html", null, null);
    item("Menu Items", "tmdrop", "html", null, null);
    ((PaletteItemImpl) mgr().getItemFromPage("tmkeep", "Menu Items")).setItemCanRemove(false);
    show("Menu Items");
    // Chosen on the item itself; after Yes the item is gone from the page and from the icon panel.
    choose(itemUI("tmdrop"), "Remove Component...");
    assertEquals("This will permanently delete \"tmdrop\" from the page \"Menu Items\". Are you sure"
                 + " you want to remove the component \"tmdrop\"?",
                 answer("Confirm Remove Component", "Yes"));
    assertNull(mgr().getItemFromPage("tmdrop", "Menu Items"));
    assertNull(itemUI("tmdrop"));

    // An unremovable item only gets an error, and its UI stays.
    choose(itemUI("tmkeep"), "Remove Component...");
    assertEquals("This item must not be removed from the Component Palette.", answer("Error", "OK"));
    assertNotNull(itemUI("tmkeep"));
  }

  @Test
  void helpShowsTheTopicOfTheItemsHelpableOrType() throws Exception
  {
    page("Menu Help", null, "html", true, false);
    // Each item covers one way Help finds a topic: an explicit helpable id, ids built from type
    // and label for html and css, and for jsptag an id that also uses the part of the info before
    // the comma.
    item("Menu Help", "Topic", "java", "tm_topic", null);
    item("Menu Help", "A Tag:x", "html", null, null);
    item("Menu Help", "Color", "css", null, null);
    item("Menu Help", "Out", "jsptag", null, "Core,lib");
    item("Menu Help", "Plain", "java", null, null);
    show("Menu Help");
    // Traced from the expected ids: "A Tag:x" on an html item becomes f1_htmlatagx_html, with the
    // label lowercased and its space and colon dropped. "Out" with info "Core,lib" becomes
    // f1_jspcoreout_html.
    assertEquals("Help topic: tm_topic", help("Topic"));
    assertEquals("Help topic: f1_htmlatagx_html", help("A Tag:x"));
    assertEquals("Help topic: f1_csscolor_html", help("Color"));
    assertEquals("Help topic: f1_jspcoreout_html", help("Out"));
    // A java item without a helpable id gets no Help entry, and neither does the page area.
    assertFalse(entries(itemUI("Plain")).containsKey("Help"));
    assertFalse(entries(pageArea()).containsKey("Help"));
  }

  @Test
  void propertiesDialogFiltersAddsRenamesAndRemovesPages() throws Exception
  {
    page("Menu Conf", null, "html", true, false);
    // Menu Typed gets a wizard from openHtml and Menu NoWizard's type has none; the dialog lists
    // the first, leaves out the second, and also leaves out HTML.
    page("Menu Typed", null, "menutype", true, false);
    page("Menu NoWizard", null, "menunone", true, false);
    _pages.add("Menu Dialog");
    _pages.add("Menu Renamed");
    show("Menu Conf");
    choose(pageArea(), "Palette Properties");
    JDialog dialog = dialog("Configure Component Palette");
    JList pages = (JList) field(dialog, "Pages:");
    // The dialog opens with the page shown in the palette already selected.
    assertEquals("Menu Conf", TestIde.edt(pages::getSelectedValue));
    assertTrue(values(pages).containsAll(List.of("Menu Conf", "Menu Typed")));
    assertFalse(values(pages).contains("HTML"));
    assertFalse(values(pages).contains("Menu NoWizard"));
    JComboBox types = (JComboBox) field(dialog, "Page Type:");
    // Filtering on html hides the menutype page.
    TestIde.edt(() -> { types.setSelectedItem("html"); return null; });
    assertTrue(values(pages).contains("Menu Conf"));
    assertFalse(values(pages).contains("Menu Typed"));
    // Back to All with Menu Conf selected, so the page added next takes Menu Conf's html type.
    TestIde.edt(() -> { types.setSelectedItem("All"); pages.setSelectedValue("Menu Conf", true); return null; });

    press(dialog, "Add Palette Page");
    JDialog create = dialog("Create Palette Page");
    type(field(create, "Page Name:"), "Menu Dialog");
    press(create, "OK");
    assertTrue(values(pages).contains("Menu Dialog"));
    assertEquals("html", mgr().getPage("Menu Dialog").getType());

    TestIde.edt(() -> { pages.setSelectedValue("Menu Dialog", true); return null; });
    press(dialog, "Rename Palette Page");
    JDialog rename = dialog("Rename Page");
    // A single space counts as blank, because the name is trimmed before the check.
    type(field(rename, "Rename Page:"), " ");
    press(rename, "OK");
    assertEquals("A name must be provided for the palette page.", answer("Page Name Required", "OK"));
    // Another page's name is refused; the veto keeps the rename dialog open, which the next
    // assertion checks.
    type(field(rename, "Rename Page:"), "Menu Conf");
    press(rename, "OK");
    assertEquals("A page with the name Menu Conf already exists. Enter a different name for the page.",
                 answer("Page Already Exists", "OK"));
    assertTrue(rename.isShowing());
    type(field(rename, "Rename Page:"), "Menu Renamed");
    press(rename, "OK");
    assertTrue(values(pages).contains("Menu Renamed"));
    assertFalse(values(pages).contains("Menu Dialog"));
    assertNotNull(mgr().getPage("Menu Renamed"));

    // Removes the selected page, which is the renamed one.
    press(dialog, "Remove Palette Page");
    answer("Confirm Remove Page", "Yes");
    assertFalse(values(pages).contains("Menu Renamed"));
    assertNull(mgr().getPage("Menu Renamed"));
    press(dialog, "Cancel");
    assertFalse(dialog.isShowing());
  }

  @Test
  void propertiesDialogAddsRemovesAndEditsComponents() throws Exception
  {
    // List view is on here; four html items give the component list several entries to select
    // among.
    page("Menu Comps", null, "html", true, true);
    for (String name : new String[] { "tma", "tmb", "tmc", "tmd" })
      item("Menu Comps", name, "html", null, null);
    page("Menu Style", null, "css", true, true);
    item("Menu Style", "tmcss", "css", null, null);
    show("Menu Comps");
    choose(pageArea(), "Palette Properties");
    JDialog dialog = dialog("Configure Component Palette");
    JList items = (JList) field(dialog, "Components:");

    // The html wizard's Input dialog adds tme to the selected page's component list.
    press(dialog, "Add Component");
    JDialog input = dialog("Input");
    type(TestIde.find(input, JTextField.class, f -> true), "tme");
    press(input, "OK");
    assertTrue(values(items).contains("tme"));

    select(items, "tme");
    press(dialog, "Remove Component");
    answer("Confirm Remove Component", "Yes");
    assertFalse(values(items).contains("tme"));
    assertNull(mgr().getItemFromPage("tme", "Menu Comps"));

    ((PaletteItemImpl) mgr().getItemFromPage("tmb", "Menu Comps")).setItemCanRemove(false);
    // tmb is unremovable, so of the two selected items only tma goes; selecting two items brings
    // up the plural confirmation, which names the page.
    select(items, "tma", "tmb");
    press(dialog, "Remove Component");
    assertTrue(answer("Confirm Remove Components", "Yes").contains("from the page \"Menu Comps\""));
    // The order is kept: tmb, tmc and tmd remain.
    assertEquals(List.of("tmb", "tmc", "tmd"), values(items));
    assertNull(mgr().getItemFromPage("tma", "Menu Comps"));
    assertNotNull(mgr().getItemFromPage("tmb", "Menu Comps"));

    select(items, "tmc");
    press(dialog, "Edit Component");
    JDialog edit = dialog("Edit Item");
    // Three refusals in a row, each leaving the Edit Item dialog open: an empty name, a name
    // another item on the page already has, and an image path that does not load.
    type(field(edit, "Item Name:"), "");
    press(edit, "OK");
    assertEquals("Palette item name cannot be empty.", answer("Error", "OK"));
    type(field(edit, "Item Name:"), "tmd");
    press(edit, "OK");
    assertEquals("Cannot have duplicate names. Please assign a unique name for the component.",
                 answer("Error", "OK"));
    type(field(edit, "Item Name:"), "tmc2");
    type(field(edit, "Image:"), "/tm/missing.png");
    press(edit, "OK");
    assertEquals("The image is not valid.  Please choose a valid image.", answer("Error", "OK"));
    assertTrue(edit.isShowing());
    // With a valid name and the test icon the dialog closes, and the new name shows both in the
    // list and on the item in the palette.
    type(field(edit, "Image:"), ICON);
    press(edit, "OK");
    assertFalse(edit.isShowing());
    assertEquals(List.of("tmb", "tmc2", "tmd"), values(items));
    assertEquals("tmc2", itemUI("tmc2").getText());

    String stored = null;
    // The same image pick is done twice: OK stores the chosen file's path, and Cancel must leave
    // it alone. Trace: on the first pass, stored is image one's path and the icon equals it; on
    // the second pass stored stays image one, so the icon must still be image one, not image two.
    for (String button : new String[] { "OK", "Cancel" })
    {
      File image = File.createTempFile("image", ".png");
      press(dialog, "Properties...");
      JDialog change = dialog("Item Properties");
      press(change, "Select Image");
      press(change, "Browse...");
      JDialog open = dialog("Open");
      TestIde.edt(() -> {
        // The chooser is driven directly; setting the file and approving it closes the Open dialog
        // with that file.
        JFileChooser chooser = TestIde.find(open, JFileChooser.class, c -> true);
        chooser.setSelectedFile(image);
        chooser.approveSelection();
        return null;
      });
      press(change, button);
      stored = stored == null ? image.getPath() : stored;
      assertEquals(stored, ((PaletteItemImpl) mgr().getItemFromPage("tmc2", "Menu Comps")).getItem().getIcon(),
                   button);
    }

    // On a css page the name can be edited too.
    JList pages = (JList) field(dialog, "Pages:");
    // Running the shutdown hooks writes whatever was pending, and markDirty(false) then clears the
    // flag, so the later write can only come from the name edit below.
    TestIde.edt(() -> { pages.setSelectedValue("Menu Style", true); ExitCommand.runShutdownHooks();
                        mgr().markDirty(false); return null; });
    select(items, "tmcss");
    press(dialog, "Edit Component");
    edit = dialog("Edit Item");
    type(field(edit, "Item Name:"), "tmcss2");
    press(edit, "OK");
    assertEquals(List.of("tmcss2"), values(items));
    // The edit on its own is written at exit.
    TestIde.edt(() -> { ExitCommand.runShutdownHooks(); return null; });
    // palette.xml, read from the URL that PaletteXML saves to, now holds the edited name.
    assertTrue(Files.readString(Path.of(PaletteXML.getURL().toURI())).contains("tmcss2"));

    // OK refreshes the newer palette window for the current editor.
    oracle.ideimpl.palette2.PaletteWindowImpl window =
      (oracle.ideimpl.palette2.PaletteWindowImpl) oracle.ideimpl.palette2.PaletteWindowImpl.getInstance();
    // showType(false, null) is called first, so the editor the window reports afterwards must come
    // from the refresh that OK triggers.
    TestIde.edt(() -> { window.showType(false, null); return null; });
    press(dialog, "OK");
    assertFalse(dialog.isShowing());
    assertEquals(_editor, window.getEditor());
  }

  /** A failed test leaves no dialog open for the next. */
  @AfterEach
  void closeDialogs() throws Exception
  {
    // Hiding the dialogs is enough for dialog() to stop finding them, because it only matches
    // showing windows.
    TestIde.edt(() -> {
      for (Window window : Window.getWindows())
        if (window instanceof JDialog)
          window.setVisible(false);
      return null;
    });
  }

  // ---- the palette

  private static PaletteManagerImpl mgr()
  {
    return PaletteManagerImpl.getInstance();
  }

  private static PalettePage page(String name, String showForTypes, String type, boolean canRemove,
                                  boolean listView) throws Exception
  {
    _pages.add(name);
    return TestIde.edt(() -> mgr().addPage(name, showForTypes, type, canRemove, listView, true));
  }

  private static void item(String page, String label, String type, String helpable, String info)
    throws Exception
  {
    TestIde.edt(() -> {
      // The label is passed as both the long and the short label, so itemUI and getItemFromPage
      // find the item by it. info is the third argument, which the jsptag help topic reads.
      mgr().addPaletteItem(page, ICON, info, true, label, label, type, "example.SnippetEditor",
                           null, helpable, true);
      return null;
    });
  }

  private static void show(String page) throws Exception
  {
    // showPalettePage must return true, so a test fails early when its page cannot be shown.
    assertTrue(TestIde.edt(() -> mgr().showPalettePage(page)));
  }

  private static IconPanel panel()
  {
    return PaletteWindowImpl.paletteUI.getActiveIconPanel();
  }

  /** The page's empty area below its items, where a user right-clicks the page. */
  private static Component pageArea() throws Exception
  {
    // A point 10 pixels in from the left and up from the bottom of the active icon panel is taken
    // to lie below the items; the deepest component there receives the right click.
    return TestIde.edt(
      () -> SwingUtilities.getDeepestComponentAt(panel(), 10, panel().getHeight() - 10));
  }

  private static PaletteItemUI itemUI(String label) throws Exception
  {
    // Finds the item's UI by short label, or yields null when no UI on the active panel has it;
    // the removal assertions rely on that null.
    return TestIde.edt(() -> TestIde.find(panel(), PaletteItemUI.class,
                                          ui -> label.equals(ui.getItem().getShortLabel())));
  }

  private static List<Object> combo() throws Exception
  {
    return TestIde.edt(() -> {
      JComboBox box = PaletteWindowImpl.paletteUI.getPageComboBox();
      List<Object> names = new ArrayList<>();
      for (int i = 0; i < box.getItemCount(); i++)
        names.add(box.getItemAt(i));
      return names;
    });
  }

  // ---- the context menu

  /** Right-clicks the component and returns the popup that opens. */
  private static JPopupMenu rightClick(Component c) throws Exception
  {
    JPopupMenu menu = TestIde.edt(() -> {
      // A button-3 press with the popup-trigger flag set on the press itself; the menu that opens
      // is then read from the palette window's context menu.
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                                     2, 2, 1, true, MouseEvent.BUTTON3));
      return PaletteWindowImpl.getInstance().getContextMenu().getPopupMenu();
    });
    // Fails and names the component when no menu opened.
    assertTrue(menu.isVisible(), "no menu on " + c);
    return menu;
  }

  /** The entries of the popup, those of its submenus included. */
  private static List<JMenuItem> items(JPopupMenu menu)
  {
    // Depth-first: a submenu's own entry comes before the entries inside it.
    List<JMenuItem> items = new ArrayList<>();
    for (Component c : menu.getComponents())
    {
      items.add((JMenuItem) c);
      if (c instanceof JMenu)
        items.addAll(items(((JMenu) c).getPopupMenu()));
    }
    return items;
  }

  /** The entries of the component's menu and whether they are enabled. */
  private static Map<String, Boolean> entries(Component c) throws Exception
  {
    JPopupMenu menu = rightClick(c);
    return TestIde.edt(() -> {
      // Keeps the menu's order; if an entry text appears twice, the later item's enabled state
      // wins.
      Map<String, Boolean> entries = new LinkedHashMap<>();
      for (JMenuItem item : items(menu))
        entries.put(item.getText(), item.isEnabled());
      // Hidden again so that choose can open the menu afresh.
      menu.setVisible(false);
      return entries;
    });
  }

  /** Right-clicks the component and chooses the entry; a dialog it opens is left showing. */
  private static void choose(Component c, String entry) throws Exception
  {
    // Requires the entry to be present and enabled before it is clicked.
    assertTrue(entries(c).get(entry), entry);
    JPopupMenu menu = rightClick(c);
    // The click is queued with invokeLater because an entry that opens a modal dialog would not
    // return until that dialog closes. Queued, the click leaves the test thread free to find and
    // answer the dialog.
    SwingUtilities.invokeLater(() -> {
      menu.setVisible(false);
      for (JMenuItem item : items(menu))
        if (entry.equals(item.getText()))
          item.doClick();
    });
    TestIde.edt(() -> null);
  }

  private static String help(String item) throws Exception
  {
    choose(itemUI(item), "Help");
    return answer("Help", "OK");
  }

  // ---- dialogs

  /** Waits until the dialog with the title shows. */
  private static JDialog dialog(String title) throws Exception
  {
    // Polls every 50 ms for up to 200 rounds, about 10 seconds, before failing.
    for (int i = 0; i < 200; i++)
    {
      for (Window window : Window.getWindows())
        if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle()))
          return (JDialog) window;
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog " + title);
  }

  /** Presses the button of that (accessible) name; a dialog it opens is left showing. */
  private static void press(Container dialog, String name) throws Exception
  {
    // Matched by accessible name rather than by text, so a button whose visible text differs can
    // still be found.
    AbstractButton button = TestIde.edt(() -> TestIde.find(dialog, AbstractButton.class,
      b -> name.equals(b.getAccessibleContext().getAccessibleName())));
    assertNotNull(button, name);
    // Queued for the same reason as the menu click in choose.
    SwingUtilities.invokeLater(button::doClick);
    TestIde.edt(() -> null);
  }

  /** Answers the message dialog with the title by the button and returns its message. */
  private static String answer(String title, String button) throws Exception
  {
    JDialog dialog = dialog(title);
    // The message is read before the button is pressed, while the option pane still exists.
    String message = TestIde.edt(
      () -> String.valueOf(TestIde.find(dialog, JOptionPane.class, p -> true).getMessage()));
    press(dialog, button);
    return message;
  }

  /** The component that the label with that text is for. */
  private static JComponent field(Container dialog, String label) throws Exception
  {
    // The field is found through the label's getLabelFor, so the label text is all a test has to
    // know.
    return TestIde.edt(() -> (JComponent) TestIde.find(dialog, JLabel.class,
                                                       l -> label.equals(l.getText())).getLabelFor());
  }

  private static void type(Component field, String text) throws Exception
  {
    TestIde.edt(() -> { ((JTextComponent) field).setText(text); return null; });
  }

  private static void select(JList list, String... names) throws Exception
  {
    List<Object> all = values(list);
    TestIde.edt(() -> {
      // Maps each name to its index among the list's current values and selects all of them at
      // once.
      list.setSelectedIndices(List.of(names).stream().mapToInt(all::indexOf).toArray());
      return null;
    });
  }

  /** The names a list shows: page names, or the descriptions of component icons. */
  private static List<Object> values(JList list) throws Exception
  {
    return TestIde.edt(() -> {
      ListModel model = list.getModel();
      List<Object> values = new ArrayList<>();
      for (int i = 0; i < model.getSize(); i++)
      {
        Object value = model.getElementAt(i);
        // Component lists hold ImageIcons whose description is the item name, as ListIconRenderer
        // draws them; page lists hold the names themselves.
        values.add(value instanceof ImageIcon ? ((ImageIcon) value).getDescription() : value);
      }
      return values;
    });
  }
}
