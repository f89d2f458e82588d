/*
 * Drives the docked component palette as a user would: starting the IDE in a forked JVM, the View
 * menu toggle, pages following the active editor, choosing pages, clicking and sticky items,
 * dragging into an editor, and short and tall docking. Later tests pin down the rules under these:
 * which pages a file shows, how panels order and render items, and how the controller resets. Each
 * test runs after TestIde.start, with a Recorder listening to the palette manager until teardown
 * resets the palette. Swing calls go through on and edt, and waitFor polls results that settle
 * later. Tests that add pages or change remembered pages or technology keys undo this in finally
 * blocks.
 */
package oracle.ideimpl.palette;

import static oracle.ideimpl.palette.TestIde.edt;
import static oracle.ideimpl.palette.TestIde.open;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.*;
import java.io.*;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.*;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.controls.VerticalFlowLayout;
import oracle.ide.docking.*;
import oracle.ide.editor.*;
import oracle.ide.layout.ViewId;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.palette.*;

import org.junit.jupiter.api.*;

/**
 * The docked palette window as a user runs it, then the
 * rules those rest on.
 */
public class PaletteWindowTest
{
  /**
   * Holds the action names of palette events, in order, so tests can compare exact sequences;
   * tests clear it just before the steps they measure.
   */
  private final Recorder _events = new Recorder();

  @BeforeEach
  void start() throws Exception
  {
    TestIde.start();
    // Registered after TestIde.start, so it hears only events caused from here on.
    on(() -> mgr().addPaletteListener(_events));
  }

  @AfterEach
  void stop() throws Exception
  {
    // The manager is reached through getInstance in every test while JUnit makes a new Recorder
    // for each one, so the listener is removed before the reset to stop a stale recorder from
    // collecting.
    on(() -> { mgr().removePaletteListener(_events); mgr().resetPalette(); });
  }

  /** In a new JVM: the addin, the docked window, PALETTE_OPENED, the shutdown hook. */
  @Test
  void startDocksThePalette() throws Exception
  {
    // Output lines are checked for presence only, not order, and the whole output becomes the
    // failure message.
    String out = fork();
    // Each expected line matches one println in main; "SAVED true" means palette.xml existed after
    // the shutdown hooks ran.
    for (String line : List.of("MANAGER " + PaletteManagerImpl.class.getName(), "DOCKED true",
                               "EVENT PALETTE_OPENED", "INACTIVE Palette Inactive", "SAVED true"))
      assertTrue(out.contains(line), out);
  }

  /** Started under a Japanese locale, the palette's texts are PaletteArb_ja's. */
  @Test
  void japaneseTexts() throws Exception
  {
    // The locale is set only in the child JVM, and the expected text is taken from PaletteArb_ja
    // itself rather than written out.
    String out = fork("-Duser.language=ja");
    assertTrue(out.contains("INACTIVE " + new PaletteArb_ja().getStringImpl(PaletteArb.INACTIVE)), out);
  }

  /** View > Component Palette shows the closed palette and is checked while it shows. */
  @Test
  void viewMenuShowsThePalette() throws Exception
  {
    JMenu view = Ide.getMainWindow().getMenu("View");
    JCheckBoxMenuItem item = TestIde.find(view.getPopupMenu(), JCheckBoxMenuItem.class,
                                          i -> i.getText().equals("Component Palette"));
    // The dockable registered under the ComponentPalette view id must host the very PaletteUI the
    // window exposes.
    Dockable dockable = DockStation.getDockStation().findDockable(new ViewId("ComponentPalette"));
    assertSame(ui(), dockable.getHostedComponent());
    // The Close button is found by its tooltip in the dock area; closing must fire exactly one
    // PALETTE_CLOSED.
    on(() -> TestIde.find(Ide.getMainWindow().getDockArea(), JButton.class,
                          b -> "Close".equals(b.getToolTipText())).doClick());
    assertEquals(List.of("PALETTE_CLOSED"), _events);
    // The menu is selected and deselected before the item is read, as when a user opens and leaves
    // View.
    on(() -> { view.setSelected(true); view.setSelected(false); });
    assertFalse(ui().isShowing() || item.isSelected());
    on(() -> item.doClick());
    // Docked means the palette sits two levels below the dock area; main checks the same relation
    // for DOCKED.
    assertSame(Ide.getMainWindow().getDockArea(), ui().getParent().getParent());
    assertTrue(ui().isShowing() && item.isSelected());
  }

  /** The pages follow the active editor, remembered page first; none: Palette Inactive. */
  @Test
  void pagesFollowTheEditor() throws Exception
  {
    // Collects the editors the displayable listener is given, in order, so the sequence jsp then
    // java can be compared.
    List<Editor> heard = new ArrayList<>();
    PaletteDisplayableListener listener = (context, editor) -> heard.add(editor);
    // Selecting TW Follow below changes the page remembered for jsp, so the old entry is captured
    // here and put back in finally.
    Runnable restoreHistory = keepHistory("jsp");
    mgr().addPaletteDisplayableListener(listener);
    on(() -> mgr().addPage("TW Follow", "jsp", "jsp", true, true, false));
    try
    {
      // A jsp shows HTML and the new jsp page but not the java page Java Snippets.
      Editor jsp = open(".jsp", "<p/>");
      assertTrue(combo().containsAll(List.of("HTML", "TW Follow")));
      assertFalse(combo().contains("Java Snippets"));
      on(() -> ui().getPageComboBox().setSelectedItem("TW Follow"));
      Editor java = open(".java", "class A {}");
      // Exactly two notifications: one for each opened editor, none extra for the page selection.
      assertEquals(List.of(jsp, java), heard);
      assertTrue(combo().contains("Java Snippets") && !combo().contains("HTML"));
      on(() -> EditorManager.getEditorManager().closeEditor(java));
      assertSame(jsp, EditorManager.getEditorManager().getCurrentEditor());
      // Coming back to the jsp editor restores the page chosen for it, TW Follow, rather than a
      // default.
      assertEquals("TW Follow", page());
      // A .txt file has no pages, so the inactive PageNotFoundPanel shows.
      open(".txt", "text");
      assertTrue(ui().getActiveIconPanel() instanceof PageNotFoundPanel);
      open(".java", "class A {}");
      on(() -> {
        for (Object e : EditorManager.getEditorManager().getAllEditors())
          EditorManager.getEditorManager().closeEditor((Editor) e);
      });
      // With no editor left, the palette also falls back to the inactive panel.
      assertTrue(ui().getActiveIconPanel() instanceof PageNotFoundPanel);
    }
    finally
    {
      // Undone in reverse order of setup: history, page, then listener.
      restoreHistory.run();
      on(() -> mgr().removePage("TW Follow"));
      mgr().removePaletteDisplayableListener(listener);
    }
  }

  /** A page chosen in the combo is shown, remembered for the type, marks the palette dirty. */
  @Test
  void choosingAPage() throws Exception
  {
    Runnable restoreHistory = keepHistory("java");
    // A page of type java with one item, so its panel has a label to look for.
    on(() -> { mgr().addPage("TW Choose", null, "java", true, false, false);
               item("TW Choose", "java", "Choose me", "X"); });
    try
    {
      open(".java", "class A {}");
      // Dirty flag and events are cleared so the selection is the only change measured.
      on(() -> { PaletteImpl.getInstance().setDirty(false); _events.clear(); });
      on(() -> ui().getPageComboBox().setSelectedItem("TW Choose"));
      // One selection fires exactly one SELECTION_CHANGED and nothing else.
      assertEquals(List.of("SELECTION_CHANGED"), _events);
      assertEquals("TW Choose", page());
      assertTrue(labels(ui().getActiveIconPanel()).contains("Choose me"));
      // TW Choose shows in icon view while Java Snippets shows in list view, so the view is kept
      // per page.
      assertFalse(ui().getActiveIconPanel().getListView());
      // The choice is stored in the controller's history under the file type, which
      // pagesFollowTheEditor relies on.
      assertEquals("TW Choose", PaletteController.getInstance().getPalettePageName("java"));
      assertTrue(PaletteImpl.getInstance().isDirty());
      // showPalettePage returns true for a page the current file may show; for HTML, not offered
      // on java, it returns false and leaves the shown page as it was.
      assertTrue(edt(() -> mgr().showPalettePage("Java Snippets")));
      assertTrue(ui().getActiveIconPanel().getListView());
      assertFalse(edt(() -> mgr().showPalettePage("HTML")));
      assertEquals("Java Snippets", page());
    }
    finally
    {
      restoreHistory.run();
      on(() -> mgr().removePage("TW Choose"));
    }
  }

  /** Click, double click (sticky), Escape in the palette, activateItem. */
  @Test
  void usingItems() throws Exception
  {
    open(".java", "class A {}");
    // The window of the palette2 package, whose listener is bridged from this palette's events.
    oracle.ideimpl.palette2.PaletteWindowImpl newer = (oracle.ideimpl.palette2.PaletteWindowImpl)
      oracle.ideimpl.palette2.PaletteWindowImpl.getInstance();
    // A one-element array, so the lambda below can increment a count.
    int[] unselected = { 0 };
    on(() -> {
      // A dynamic proxy implements the palette2 listener without naming its methods; only
      // itemUnselected is counted, any other call returns null.
      newer.addPaletteListener((oracle.ide.palette2.PaletteListener) java.lang.reflect.Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class[] { oracle.ide.palette2.PaletteListener.class },
        (proxy, method, args) -> method.getName().equals("itemUnselected") ? unselected[0]++ : null));
      mgr().showPalettePage("Java Snippets");
      _events.clear();
    });
    PaletteItemUI main = button("Main method"), print = button("Print line");
    // One click makes Main method both the active item and the selected item, and fires only
    // ITEM_PRESSED.
    click(main, 1);
    assertSame(main.getItem(), PaletteImpl.getInstance().getActiveItem());
    assertSame(main.getItem(), PaletteWindowImpl.getInstance().getSelectedItem());
    assertEquals(List.of("ITEM_PRESSED"), _events);
    assertTrue(main.isSelected() && !print.isSelected());
    click(print, 1);
    // The second click carries a click count of 2, which turns on sticky mode; a painted border
    // marks the sticky item.
    click(print, 2);
    assertTrue(_events.contains("STICKY_MODE_ACTIVATED"));
    assertTrue(print.isSelected() && print.isBorderPainted());
    // Focus is awaited before Escape is sent to the palette.
    waitFor(() -> ui().isFocusOwner());
    // Escape leaves sticky mode and resets the palette to its pointer item.
    on(() -> ui().dispatchEvent(new KeyEvent(ui(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE,
                                             KeyEvent.CHAR_UNDEFINED)));
    assertTrue(_events.contains("STICKY_MODE_DEACTIVATED"));
    assertFalse(PaletteController.getInstance().getStickyMode());
    // One from ITEM_UNPRESSED through the newer window's bridge, one from reset itself.
    assertEquals(2, unselected[0]);
    assertTrue(((PaletteItemImpl) PaletteImpl.getInstance().getActiveItem()).isPointer());
    assertTrue(button("Pointer").isSelected() && !print.isSelected());
    // activateItem with true selects the item and paints its sticky border; with false it selects
    // without a border and deselects the previous item.
    on(() -> mgr().activateItem(main.getItem(), true));
    assertTrue(main.isSelected() && main.isBorderPainted());
    on(() -> mgr().activateItem(print.getItem(), false));
    assertTrue(print.isSelected() && !print.isBorderPainted() && !main.isSelected());
  }

  /** An item dragged into the editor drops its transferable's text, then configures it. */
  @Test
  void dragIntoTheEditor() throws Exception
  {
    // The opened editor's GUI is a JTextArea, whose text shows what the drop inserted.
    JTextArea area = (JTextArea) open(".html", "<body></body>").getGUI();
    on(() -> mgr().showPalettePage("HTML"));
    PaletteItemUI image = button("Image");
    // Both points are read through edt because they use component geometry.
    Point from = edt(() -> centre(image)), to = edt(() -> centre(area));
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // The item's configuration step prints "Configured Image", so standard output is captured to
    // wait for it and restored in finally.
    System.setOut(new PrintStream(printed, true));
    try
    {
      // Robot moves the real mouse, so this test needs a screen.
      Robot robot = new Robot();
      robot.mouseMove(from.x, from.y);
      robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
      // Twenty steps of 30 ms let the drag gesture start before the release; from (100,50) to
      // (300,250) step 10 lands on (200,150).
      for (int i = 1; i <= 20; i++)
      {
        // Integer arithmetic over i/20 makes the last step, i = 20, land exactly on the target.
        robot.mouseMove(from.x + (to.x - from.x) * i / 20, from.y + (to.y - from.y) * i / 20);
        robot.delay(30);
      }
      robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
      waitFor(() -> printed.toString().contains("Configured Image"));
    }
    finally
    {
      System.setOut(out);
    }
    // The dropped text is an empty image tag inside the page.
    assertTrue(area.getText().contains("<img src=\"\"/>"), area.getText());
  }

  /** Docked short the page shows in rows with up/down buttons; tall again, vertically. */
  @Test
  void shortAndTallDock() throws Exception
  {
    open(".java", "class A {}");
    on(() -> mgr().showPalettePage("Java Snippets"));
    JComboBox combo = ui().getPageComboBox();
    // The window's size is saved so finally can restore it.
    Dimension size = Ide.getMainWindow().getSize();
    try
    {
      // A window only 100 pixels tall makes the dock short, and the palette then switches to a
      // HorizontalPanel.
      on(() -> Ide.getMainWindow().setSize(960, 100));
      waitFor(() -> ui().getActiveIconPanel() instanceof HorizontalPanel);
      VerticalScroll scroll = TestIde.find(ui().getActiveIconPanel(), VerticalScroll.class, s -> true);
      // At the start of the rows only the down button shows; one step down reveals up, one step up
      // hides it again.
      waitFor(() -> scroll.getDownBtn().isVisible());
      assertFalse(scroll.getUpBtn().isVisible());
      click(scroll.getDownBtn(), 1);
      waitFor(() -> scroll.getUpBtn().isVisible());
      click(scroll.getUpBtn(), 1);
      waitFor(() -> !scroll.getUpBtn().isVisible());
      // When short, the combo moves into the display panel, left of the icons.
      assertSame(ui().getDisplayPanel(), combo.getParent());
      assertTrue(combo.getX() < ui().getActiveIconPanel().getX());
    }
    finally
    {
      on(() -> Ide.getMainWindow().setSize(size));
    }
    waitFor(() -> ui().getActiveIconPanel() instanceof VerticalPanel);
    // Tall again, the combo returns to the NORTH slot of the display panel's BorderLayout.
    assertSame(combo, ((BorderLayout) ui().getDisplayPanel().getLayout())
                        .getLayoutComponent(BorderLayout.NORTH));
  }

  /** A change of the project's technology keys resynchronises the shown pages. */
  @Test
  void technologyKeysResyncThePages() throws Exception
  {
    open(".java", "class A {}");
    // The project's keys are saved so finally can put them back.
    String[] keys = keys();
    try
    {
      setKeys("JSF");
      // the JSF page has a technology scope only, no type
      on(() -> ui().getPageComboBox().setSelectedItem("JSF"));
      // The JSF page shows a pointer followed by its one item, Form.
      assertEquals(List.of("Pointer", "Form"), labels(ui().getActiveIconPanel()));
      setKeys("EJB");
      // With EJB keys the JSF page leaves the combo and Java Snippets comes back.
      assertTrue(combo().contains("Java Snippets") && !combo().contains("JSF"));
    }
    finally
    {
      setKeys(keys);
    }
  }

  /** PaletteUI._getPalettePages: document records, scope, the HTML rule, contexts. */
  @Test
  void pagesShownForAFile() throws Exception
  {
    String[] keys = keys();
    // Cast to the implementation so its technology scope can be set and later cleared.
    PalettePageImpl html = (PalettePageImpl) mgr().getPage("HTML");
    on(() -> {
      PaletteImpl palette = PaletteImpl.getInstance();
      // The last argument is the page's technology scope: none for TW Htm, TWX for TW Scoped.
      palette.addPage("TW Htm", "htm", "html", true, false, false, (String) null);
      palette.addPage("TW Scoped", null, "jsp", true, false, false, "TWX");
      ((PalettePageImpl) palette.addPage("TW Ctx", null, "css", true, false, false, (String) null))
        .setPaletteContext(TwxContext.class.getName());
    });
    try
    {
      open(".html", "<p/>");
      assertTrue(combo().contains("TW Htm"));
      open(".jsp", "<p/>");
      assertTrue(combo().containsAll(List.of("HTML", "TW Scoped")));
      // A jsp gets neither the html-typed TW Htm nor TW Ctx, whose context wants a .twx path.
      assertFalse(combo().contains("TW Htm") || combo().contains("TW Ctx"));
      // HTML now carries a scope, TWY, that the keys do not hold, yet it still shows on jsp under
      // TWX and Other keys.
      html.setTechnologyScope("TWY");
      setKeys("TWX");
      assertTrue(combo().containsAll(List.of("HTML", "TW Scoped")));
      setKeys("Other");
      assertTrue(combo().contains("HTML") && !combo().contains("TW Scoped"));
      // For a .twx file the context page is the only one shown.
      open(".twx", "x");
      assertEquals(List.of("TW Ctx"), combo());
      // The Context's element is the page, so this universal context accepts TW Ctx alone.
      on(() -> mgr().setUniversalContext(new PaletteContext()
      {
        public boolean canShowPage(Context context)
        {
          return ((PalettePage) context.getElement()).getName().equals("TW Ctx");
        }
      }));
      open(".java", "class A {}");
      // Under the universal context the java file shows TW Ctx beside Java Snippets.
      assertTrue(combo().containsAll(List.of("TW Ctx", "Java Snippets")));
    }
    finally
    {
      html.setTechnologyScope(null);
      setKeys(keys);
      on(() -> {
        mgr().setUniversalContext(null);
        for (String name : List.of("TW Htm", "TW Scoped", "TW Ctx"))
          mgr().removePage(name);
      });
    }
  }

  /** PaletteUI.palettePageAdded/Removed: the combo of the current file follows the palette. */
  @Test
  void pagesAddedAndRemoved() throws Exception
  {
    Runnable restoreHistory = keepHistory("java");
    open(".java", "class A {}");
    // The page shown before any change, to check that adding a page does not switch to it.
    String shown = page();
    try
    {
      on(() -> mgr().addPage("TW Added", null, "java", true, false, false));
      on(() -> mgr().addPage("TW Css", null, "css", true, false, false));
      // A java page joins the java file's combo; the css page does not.
      assertTrue(combo().contains("TW Added") && !combo().contains("TW Css"));
      assertEquals(shown, page());
      // Remembering the name before the page exists makes its arrival switch the palette to it.
      PaletteController.getInstance().addToHistoryHash("java", "TW Remembered");
      on(() -> mgr().addPage("TW Remembered", null, "java", true, false, false));
      assertEquals("TW Remembered", page());
      on(() -> mgr().removePage("TW Remembered"));
      assertFalse(combo().contains("TW Remembered"));
      // Removing the shown page drops it from the combo and moves the palette to another page.
      assertNotEquals("TW Remembered", page());
    }
    finally
    {
      restoreHistory.run();
      on(() -> { mgr().removePage("TW Added"); mgr().removePage("TW Css"); });
    }
  }

  /** PanelFactory: the pointer (not on jsp/css/snippet/html pages), browse on java, sorting. */
  @Test
  void panelFactoryPointerBrowseAndSort() throws Exception
  {
    // Each page gets items b, Zed, abc in that order, is turned into a panel and removed straight
    // away.
    List<String> labels = edt(() -> {
      List<String> all = new ArrayList<>();
      for (String type : List.of("java", "jsp", "xml"))
      {
        PalettePage page = mgr().addPage("TW Sort " + type, null, type, true, false, false);
        for (String label : List.of("b", "Zed", "abc"))
          item(page.getName(), type, label, label);
        all.add(String.join(",", labels(new PanelFactory().getIconPanel(page, true))));
        mgr().removePage(page.getName());
      }
      return all;
    });
    // java: pointer, the CUSTOM entry, then a case-sensitive sort, where Z (90) precedes a (97);
    // jsp: sorted, no pointer; xml: pointer, insertion order.
    assertEquals(List.of("Pointer," + PaletteArb.getString(PaletteArb.CUSTOM) + ",Zed,abc,b", "Zed,abc,b",
                         "Pointer,b,Zed,abc"), labels);
  }

  /** VerticalPanel: list and icon view, the tooltip of jsptag items. */
  @Test
  void verticalPanelViewsAndTagTooltips() throws Exception
  {
    // A 130-character info text; the tooltip breaks it every 50 characters into 50, 50 and 30.
    String info = "a".repeat(50) + "b".repeat(50) + "c".repeat(30);
    VerticalPanel panel = edt(() -> {
      PalettePage page = mgr().addPage("TW Tags", null, "jsptag", true, false, false);
      item("TW Tags", "jsptag", "long", info);
      // An info of "No Info!" gives a tooltip with the name line only.
      item("TW Tags", "jsptag", "none", "No Info!");
      IconPanel icons = new PanelFactory().getIconPanel(page, true);
      mgr().removePage("TW Tags");
      return (VerticalPanel) icons;
    });
    PaletteItemUI tag = (PaletteItemUI) panel.getIconList().get(0);
    // List view stacks labelled items with VerticalFlowLayout and stores "list" on the page.
    on(() -> panel.useListView(true));
    assertTrue(tag.getParent().getLayout() instanceof VerticalFlowLayout);
    assertEquals("list", panel.getPalettePage().getView());
    assertEquals("long", tag.getText());
    // The bold name is the "t" prefix from item, a colon, and the short label.
    assertEquals("<html><b>t:long</b><br>" + info.substring(0, 50) + "<br>" + info.substring(50, 100)
                 + "<br>" + info.substring(100) + "</html>", tag.getToolTipText());
    assertEquals("<html><b>t:none</b></html>",
                 ((PaletteItemUI) panel.getIconList().get(1)).getToolTipText());
    // Icon view lays items out with FlowLayout, empties their text and stores "icon".
    on(() -> panel.useListView(false));
    assertTrue(tag.getParent().getLayout() instanceof FlowLayout);
    assertEquals("icon", panel.getPalettePage().getView());
    assertEquals("", tag.getText());
  }

  /** PaletteController: reset keeps a sticky item; sticky events; reset without a pointer. */
  @Test
  void controllerResetAndStickyEvents() throws Exception
  {
    PaletteController controller = PaletteController.getInstance();
    open(".java", "class A {}");
    on(() -> mgr().showPalettePage("Java Snippets"));
    PaletteItemUI main = button("Main method");
    click(main, 1);
    _events.clear();
    // Two activations fire two events; reset in sticky mode keeps the selected item.
    on(() -> { controller.setStickyMode(true); controller.setStickyMode(true); controller.reset(); });
    assertTrue(main.isSelected());
    assertSame(main.getItem(), PaletteImpl.getInstance().getActiveItem());
    // Two deactivations fire only one event, as the expected list shows.
    on(() -> { controller.setStickyMode(false); controller.setStickyMode(false); });
    assertEquals(List.of("STICKY_MODE_ACTIVATED", "STICKY_MODE_ACTIVATED", "STICKY_MODE_DEACTIVATED"),
                 _events);
    // A jsp file with the HTML page, whose panel has no pointer.
    open(".jsp", "<p/>");
    on(() -> mgr().showPalettePage("HTML"));
    PaletteItemUI heading = button("Heading");
    click(heading, 1);
    // Without a pointer, reset only deselects the button; the active item stays Heading.
    on(() -> controller.reset());
    assertFalse(heading.isSelected());
    assertSame(heading.getItem(), PaletteImpl.getInstance().getActiveItem());
  }

  // --- helpers ---

  private static PaletteManagerImpl mgr()
  {
    return PaletteManagerImpl.getInstance();
  }

  private static PaletteUI ui()
  {
    // The palette UI is read from a static field of the window, not from a getter.
    return PaletteWindowImpl.paletteUI;
  }

  private static void on(Runnable run) throws Exception
  {
    // Wraps the Runnable as a Callable returning null, so edt can run it.
    edt(() -> { run.run(); return null; });
  }

  private static List<String> combo() throws Exception
  {
    // Page names in combo order, read through edt.
    return edt(() -> {
      List<String> names = new ArrayList<>();
      for (int i = 0; i < ui().getPageComboBox().getItemCount(); i++)
        names.add((String) ui().getPageComboBox().getItemAt(i));
      return names;
    });
  }

  /** The page shown; the combo has it selected. */
  private static String page()
  {
    // Fails when the shown panel's page and the combo's selected item differ.
    String name = ui().getActiveIconPanel().getPalettePage().getName();
    assertEquals(name, ui().getPageComboBox().getSelectedItem());
    return name;
  }

  private static String[] keys()
  {
    // The technology keys of the active project's scope configuration.
    return TechnologyScopeConfiguration.getInstance(Ide.getActiveProject()).getTechnologyScope()
                                       .getTechnologyKeys();
  }

  private static void setKeys(String... keys) throws Exception
  {
    // Varargs, so setKeys(keys) passes the saved array back unchanged.
    on(() -> Ide.getActiveProject().setTechnologyKeys(keys));
  }

  /** Puts the remembered page of the type back as it was when this was called. */
  private static Runnable keepHistory(String type)
  {
    // The controller's own map, so the returned Runnable writes straight back into it.
    HashMap history = PaletteController.getInstance().getHistoryHash();
    boolean had = history.containsKey(type);
    Object page = history.get(type);
    // A type with no entry before is removed again instead of being stored with null.
    return () -> { if (had) history.put(type, page); else history.remove(type); };
  }

  private static void item(String page, String type, String label, String longLabel)
  {
    // Adds an item labelled with label and longLabel; the "t" becomes the prefix seen in tag
    // tooltips.
    mgr().addPaletteItem(page, null, "t", false, longLabel, label, type, null, null, null, false);
  }

  private static List<String> labels(IconPanel panel)
  {
    List<String> labels = new ArrayList<>();
    for (Object b : panel.getIconList())
      labels.add(((PaletteItemUI) b).getItem().getShortLabel());
    return labels;
  }

  private static PaletteItemUI button(String label)
  {
    // Finds the button by short label; an unknown label gives index -1, and get then throws.
    return (PaletteItemUI) ui().getActiveIconPanel().getIconList()
      .get(labels(ui().getActiveIconPanel()).indexOf(label));
  }

  private static Point centre(Component c)
  {
    Point p = c.getLocationOnScreen();
    // Caps at 40 and 20 keep the point near the top left of big components: a 200×30 button at
    // (10,10) gives (50,25).
    return new Point(p.x + Math.min(c.getWidth() / 2, 40), p.y + Math.min(c.getHeight() / 2, 20));
  }

  /** A left button press and release, as the mouse gives them. */
  private static void click(Component c, int count) throws Exception
  {
    on(() -> {
      // The press carries BUTTON1_DOWN_MASK and the release none, both at (5,5) with the same
      // click count.
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
                                     5, 5, count, false, MouseEvent.BUTTON1));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, count, false,
                                     MouseEvent.BUTTON1));
    });
  }

  private static void waitFor(Callable<Boolean> condition) throws Exception
  {
    // Checks up to 100 times, 50 ms apart, about five seconds before failing.
    for (int i = 0; !edt(condition); i++)
    {
      assertTrue(i < 100, "timed out");
      Thread.sleep(50);
    }
  }

  /** Runs main below in a new JVM with the given options and returns what it printed. */
  private static String fork(String... options) throws Exception
  {
    // The child runs with this JVM's java executable and class path, with this class as the main
    // class.
    List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
    command.addAll(List.of(options));
    command.addAll(List.of("-cp", System.getProperty("java.class.path"),
                           PaletteWindowTest.class.getName()));
    // Standard error is merged, and all output is read before waitFor, so a full pipe cannot stall
    // the child.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String out = new String(process.getInputStream().readAllBytes(), "UTF-8");
    // A nonzero exit fails with everything the child printed.
    assertEquals(0, process.waitFor(), out);
    return out;
  }

  /** Starts the IDE as the example does, with a palette listener in place before the dock. */
  public static void main(String[] args) throws Exception
  {
    // Prints UTF-8 on the raw standard output, matching how fork decodes, so Japanese text
    // survives.
    PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
    File dir = Files.createTempDirectory("ide").toFile();
    // A fresh temporary system directory, so palette.xml exists only if this run saved it.
    System.setProperty("ide.system.dir", dir.getPath());
    Recorder events = new Recorder();
    edt(() -> {
      // The manifest path is relative to the working directory.
      ExtensionRegistry.getOracleRegistry().loadManifests(new File("example/extension.xml").toURI().toURL());
      // Added before the dock station is installed, so PALETTE_OPENED is recorded.
      mgr().addPaletteListener(events);
      DockStation.getDockStation().install();
      Ide.getMainWindow().setVisible(true);
      out.println("MANAGER " + mgr().getClass().getName());
      out.println("DOCKED " + (ui().getParent().getParent() == Ide.getMainWindow().getDockArea()));
      // A .txt document has no pages, so the inactive panel's label can be printed.
      EditorManager.getEditorManager().openEditor(File.createTempFile("doc", ".txt").toURI().toURL());
      out.println("INACTIVE " + ((PageNotFoundPanel) ui().getActiveIconPanel()).getLabel().getText());
      // Marked dirty so the shutdown hooks have a palette to save.
      mgr().markDirty(true);
      ExitCommand.runShutdownHooks();
      out.println("SAVED " + new File(dir, Ide.getProductID() + "/palette.xml").exists());
      return null;
    });
    // Events are printed after all the IDE steps, one line each.
    for (String event : events)
      out.println("EVENT " + event);
    // Exits explicitly; the main window is still open.
    System.exit(0);
  }

  /** Records the actions of the palette events it hears. */
  static class Recorder extends ArrayList<String> implements PaletteListener
  {
    /**
     * Each callback records the event's action name, which the tests compare with strings such as
     * PALETTE_OPENED.
     */
    public void paletteOpened(PaletteEvent e) { add(e.getAction()); }
    public void paletteClosed(PaletteEvent e) { add(e.getAction()); }
    public void selectionChanged(PaletteEvent e) { add(e.getAction()); }
    public void itemPressed(PaletteEvent e) { add(e.getAction()); }
    public void stickyModeActivated(PaletteEvent e) { add(e.getAction()); }
    public void stickyModeDeactivated(PaletteEvent e) { add(e.getAction()); }
  }

  /** Shows its page for documents whose name ends in .twx. */
  public static class TwxContext extends PaletteContext
  {
    public boolean canShowPage(Context context)
    {
      // Decides by the document's URL path only, whatever the page is.
      return context.getNode().getURL().getPath().endsWith(".twx");
    }
  }
}
