/*
 * JUnit tests of the newer palette window as fed by the declared page provider, the
 * Palette1Provider found among the window's pages, which presents the older palette's pages. Each
 * test opens an editor on a temporary file, runs palette work on the event thread through
 * TestIde.edt, and reads back pages, groups, sections and items through the helpers at the bottom.
 * Events are gathered by a listener that listen registers and keeps in _listener. restore, always
 * called in a finally block, removes that listener, resets the palette, clears the window's
 * selection and closes the editor, so no test sees another's state. Drags are simulated with a
 * DragSource that records the transferable instead of starting a native drag.
 */
package oracle.ideimpl.palette.pageprovider;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.palette.Palette;
import oracle.ide.palette.PaletteEvent;
import oracle.ide.palette.PaletteListener;
import oracle.ide.palette.PaletteManager;
import oracle.ide.palette.PaletteTransferable;
import oracle.ide.palette2.DefaultPaletteGroup;
import oracle.ide.palette2.DefaultPaletteItem;
import oracle.ide.palette2.DefaultPalettePage;
import oracle.ide.palette2.DefaultPaletteSection;
import oracle.ide.palette2.PaletteItem;
import oracle.ide.palette2.PalettePage;
import oracle.ide.palette2.PalettePages;
import oracle.ideimpl.palette.PaletteController;
import oracle.ideimpl.palette.PaletteItemImpl;
import oracle.ideimpl.palette.PaletteManagerImpl;
import oracle.ideimpl.palette.TestIde;
import oracle.ideimpl.palette2.Palette1Provider;
import oracle.ideimpl.palette2.PaletteControllerUI;
import oracle.ideimpl.palette2.PaletteWindowImpl;

/**
 * The newer palette window served and driven through the declared page provider.
 */
public class DeclaredPalette1PagesTest
{
  // The provider class, not DeclaredPalette1Pages: that one must first load after the IDE started.
  private static final String ID = DeclaredPalette1PageProvider.class.getName();

  /**
   * Runs once for the class; TestIde.start is synchronized and guarded by a flag, so other test
   * classes calling it do not boot the IDE twice.
   */
  @BeforeAll
  static void boot() throws Exception
  {
    TestIde.start();
  }

  @Test
  void newerWindowShowsAndDrivesThePalette() throws Exception
  {
    // The assertions below expect an HTML page among those shown for a .jsp editor.
    Editor editor = TestIde.open(".jsp", "<html>\n</html>\n");
    // Registered before any selection, so the ITEM_PRESSED caused by select is recorded.
    List<String> events = listen();
    try
    {
      // Must come first: showType fills the window's pages for the editor, and page() dereferences
      // pages(), which is null until then.
      TestIde.edt(() -> { window().showType(false, editor); return null; });
      DefaultPalettePage html = page("HTML");
      assertEquals(List.of("Anchor", "Heading", "Image"), names(html));

      select(item(html, "Heading"));
      assertEquals("Heading", palette().getActiveItem().getShortLabel());
      assertEquals("HTML", palette().getActivePage().getName());
      // Only three actions are recorded by the listener, so selection changes add nothing here.
      assertEquals(List.of("ITEM_PRESSED"), events);

      JTextArea area = (JTextArea) editor.getGUI();
      TestIde.edt(() -> {
        // A left-button drag ended as dropped; the transferable is then imported at caret 0, so
        // the Heading item's text is expected in front of the existing markup.
        Transferable dragged = drag(InputEvent.BUTTON1_MASK, true);
        area.setCaretPosition(0);
        area.getTransferHandler().importData(new TransferHandler.TransferSupport(area, dragged));
        return null;
      });
      assertTrue(area.getText().startsWith("<h1></h1>"), area.getText());
      // After the drop ends, no item UI is left selected.
      assertNull(PaletteControllerUI.getInstance().getSelectedItemUI());

      // Escape is expected to return the palette to its pointer item.
      TestIde.edt(() -> { window().escapeKeyPressed(); return null; });
      assertTrue(((PaletteItemImpl) palette().getActiveItem()).isPointer());
    }
    finally
    {
      restore(editor);
    }
  }

  @Test
  void pagesForAFileFollowTheDeclaredPages() throws Exception
  {
    Editor editor = TestIde.open(".tagx", "");
    PaletteManagerImpl mgr = PaletteManagerImpl.getInstance();
    try
    {
      TestIde.edt(() -> {
        // TB Only is added through the overload with a seventh flag set; like TB Hidden, whose
        // canShow is turned off just below, the assertions expect it to be left out of the window.
        mgr.addPage("TB Shown", "tagx", "tagx", true, false, false);
        mgr.addPage("TB Only", "tagx", "tagx", true, false, false, true);
        ((oracle.ideimpl.palette.PalettePageImpl) mgr.addPage("TB Hidden", "tagx", "tagx", true,
                                                               false, false)).setCanShow(false);
        // Per the assertions below, the comma-separated value splits into classPath lib/x.jar and
        // className com.x.Bean, while Plain, with no comma, gets no classPath and its long label
        // as className.
        mgr.addPaletteItem("TB Shown", null, "lib/x.jar,com.x.Bean", false, "Bean Long", "Bean",
                           "tbtype", "com.x.Editor", "Lib", "topic", false);
        mgr.addPaletteItem("TB Shown", null, "<p/>", false, "Plain Long", "Plain", "tbtype", null,
                           null, null, false);
        // Gone is hidden right after being added, so names(shown) is expected to list only Bean
        // and Plain.
        mgr.addPaletteItem("TB Shown", null, "<q/>", false, "Gone", "Gone", "tbtype", null, null,
                           null, false);
        ((PaletteItemImpl) mgr.getItemFromPage("Gone", "TB Shown")).setCanShow(false);
        // Pages are built when showType runs, so this must follow the additions above.
        window().showType(false, editor);
        return null;
      });
      assertNotNull(page("TB Shown"));
      assertNull(page("TB Only"));
      assertNull(page("TB Hidden"));
      // No page is preferred until setPageAsDefault is called further down.
      assertNull(pages().getPreferredPage());

      DefaultPalettePage shown = page("TB Shown");
      // Ids nest: provider class name, then ".page." and the page name, then ".group." and
      // ".section." with the same name; for this page the section id ends in ".page.TB
      // Shown.group.TB Shown.section.TB Shown".
      String pageId = ID + ".page.TB Shown";
      String sectionId = pageId + ".group.TB Shown.section.TB Shown";
      assertEquals(pageId, shown.getId());
      assertEquals(1, shown.getGroups().size());
      DefaultPaletteGroup group = shown.getGroups().get(0);
      assertEquals(pageId + ".group.TB Shown", group.getId());
      assertEquals(1, group.getSections().size());
      DefaultPaletteSection section = group.getSections().get(0);
      assertEquals(sectionId, section.getData("sectiomId"));
      assertEquals("tagx", section.getData(DefaultPalette1Section.SECTION_PAGETYPE));
      assertEquals(List.of("Bean", "Plain"), names(shown));

      DefaultPaletteItem bean = (DefaultPaletteItem) item(shown, "Bean");
      assertEquals(sectionId + ".item.Bean", bean.getId());
      assertEquals(ID, bean.getProviderId());
      assertEquals("lib/x.jar", bean.getData("classPath"));
      assertEquals("com.x.Bean", bean.getData("className"));
      assertEquals("com.x.Editor", bean.getData("editor"));
      assertEquals("Lib", bean.getData("library"));
      assertEquals("tbtype", bean.getData("type"));
      assertEquals("TB Shown", bean.getData(DeclaredPalette1Pages.ITEM_PALETTE1PAGENAME));
      PaletteItem plain = item(shown, "Plain");
      assertNull(plain.getData("classPath"));
      assertEquals("Plain Long", plain.getData("className"));
      // Lookup needs both the provider id and the item id; the same item id under another provider
      // finds nothing.
      assertSame(bean, pages().getItem(ID, bean.getId()));
      assertNull(pages().getItem("other.Provider", bean.getId()));

      TestIde.edt(() -> {
        // The default is read when the window shows a type again, hence the second showType.
        mgr.setPageAsDefault("tagx", "TB Shown");
        window().showType(false, editor);
        return null;
      });
      assertEquals("TB Shown", pages().getPreferredPage().getName());
    }
    finally
    {
      // Removes all three pages and clears the tagx default, so later tests that open .tagx files
      // start without them.
      TestIde.edt(() -> {
        for (String name : new String[] { "TB Shown", "TB Only", "TB Hidden" })
          mgr.removePage(name);
        mgr.setPageAsDefault("tagx", null);
        return null;
      });
      restore(editor);
    }
  }

  /**
   * Needs no IDE state: it builds sections directly and compares the item order for each page
   * type.
   */
  @Test
  void sectionsOfCodePagesSortByWeightThenName()
  {
    for (String type : new String[] { "jsp", "jspx", "java", "html", "htm", "xml", null })
    {
      DefaultPalette1Section section = new DefaultPalette1Section(null, "s");
      section.setData(DefaultPalette1Section.SECTION_PAGETYPE, type);
      for (String[] nameAndWeight : new String[][] { { "beta", "2" }, { "Gamma", "1" }, { "alpha", " 1 " },
                                          { "Zero", "" } })
        section.addItem(new DefaultPaletteItem(nameAndWeight[0], null, null, nameAndWeight[0], ID, null, null, null,
                                               null, null, null, null, nameAndWeight[1], null, null));
      List<String> names = new ArrayList<>();
      for (PaletteItem i : section.getItems())
        names.add(i.getName());
      // Only the code page types are expected to sort; xml and a null type keep insertion order.
      boolean sorted = type != null && !type.equals("xml");
      // Sorted order puts Zero with the empty weight first, then alpha and Gamma with weight 1
      // written " 1 " and "1", then beta with weight 2.
      assertEquals(sorted ? List.of("Zero", "alpha", "Gamma", "beta")
                          : List.of("beta", "Gamma", "alpha", "Zero"), names, type);
    }
  }

  @Test
  void selectionInTheNewerWindowDrivesThePalette() throws Exception
  {
    Editor editor = TestIde.open(".html", "");
    List<String> events = listen();
    PaletteController controller = PaletteController.getInstance();
    try
    {
      TestIde.edt(() -> { window().showType(false, editor); return null; });
      DefaultPalettePage html = page("HTML");

      select(item(html, "Image"));
      // Sticky mode set on the newer window is expected to reach the shared PaletteController and
      // leave the active item alone.
      TestIde.edt(() -> { window().setStickyMode(true); return null; });
      assertTrue(controller.getStickyMode());
      assertEquals("Image", palette().getActiveItem().getShortLabel());
      TestIde.edt(() -> { window().setStickyMode(false); return null; });
      assertFalse(controller.getStickyMode());
      assertEquals(List.of("ITEM_PRESSED", "STICKY_MODE_ACTIVATED", "STICKY_MODE_DEACTIVATED"),
                   events);

      events.clear();
      // An item name not on the page, or an item from another provider, must change nothing: the
      // active item stays Image and no event fires.
      select(itemNamed("Nowhere", "HTML", ID));
      select(itemNamed("Anchor", "HTML", "other.Provider"));
      assertEquals("Image", palette().getActiveItem().getShortLabel());
      assertEquals(List.of(), events);

      // The pointer is listed by the window itself; once it is active, turning sticky mode on is
      // expected to have no effect.
      select(itemNamed("Pointer", "HTML", ID));
      assertTrue(((PaletteItemImpl) palette().getActiveItem()).isPointer());
      TestIde.edt(() -> { window().setStickyMode(true); return null; });
      assertFalse(controller.getStickyMode());

      select(item(html, "Anchor"));
      // Counted from the clear above: one press for Pointer and one for Anchor, and nothing from
      // the refused sticky mode.
      assertEquals(List.of("ITEM_PRESSED", "ITEM_PRESSED"), events);

      // Events fired by the older window must be mirrored in the newer one: a press selects the
      // active item, an unpress clears the selection.
      oracle.ideimpl.palette.PaletteWindowImpl olderWindow =
        (oracle.ideimpl.palette.PaletteWindowImpl) PaletteManager.getPaletteManager().getPaletteWindow();
      TestIde.edt(() -> {
        olderWindow.fireItemPressed(new PaletteEvent(palette(), "ITEM_PRESSED"));
        return null;
      });
      assertEquals("Anchor", window().getSelectedItem().getName());
      TestIde.edt(() -> {
        olderWindow.fireItemUnPressed(new PaletteEvent(palette(), "ITEM_UNPRESSED"));
        return null;
      });
      assertNull(window().getSelectedItem());
      assertNull(PaletteControllerUI.getInstance().getSelectedItemUI());
    }
    finally
    {
      restore(editor);
    }
  }

  @Test
  void dragWithTheOtherButtonGivesTheOptionalTransferableAndThePointerNone() throws Exception
  {
    Editor editor = TestIde.open(".tagx", "");
    PaletteManagerImpl mgr = PaletteManagerImpl.getInstance();
    try
    {
      TestIde.edt(() -> {
        mgr.addPage("TB Drag", "tagx", "tagx", true, false, false);
        mgr.addPaletteItem("TB Drag", null, "<r/>", false, "Rec", "Rec", "tbdrag",
                           Recorder.class.getName(), null, null, false);
        window().showType(false, editor);
        return null;
      });
      DefaultPalettePage page = page("TB Drag");
      // configured is static and shared by every use of Recorder, so it is emptied before this
      // test counts it.
      Recorder.configured.clear();

      select(item(page, "Rec"));
      // A right-button drag is expected to carry Recorder's optional transferable; the drag is
      // ended as not dropped, and postConfigure is expected not to run.
      assertSame(Recorder.OPTIONAL, TestIde.edt(() -> drag(InputEvent.BUTTON3_MASK, false)));
      assertEquals(0, Recorder.configured.size());
      assertNull(PaletteControllerUI.getInstance().getSelectedItemUI());

      select(itemNamed("Pointer", "TB Drag", ID));
      // With the pointer selected no drag starts, so drag returns null.
      assertNull(TestIde.edt(() -> drag(InputEvent.BUTTON1_MASK, false)));
    }
    finally
    {
      TestIde.edt(() -> mgr.removePage("TB Drag"));
      restore(editor);
    }
  }

  @Test
  void pagesAddedOrRemovedReachTheNewerWindow() throws Exception
  {
    Editor editor = TestIde.open(".tagx", "");
    PaletteManagerImpl mgr = PaletteManagerImpl.getInstance();
    try
    {
      // Shown for the editor, then emptied, so that only the palette's refresh can show the page.
      TestIde.edt(() -> { window().showType(false, editor); window().showType(false, null); return null; });
      // With the null editor shown, the window holds no Palette1Provider, so pages() is null.
      assertNull(pages());
      // No showType follows, so only the palette's own refresh can put this page into the window.
      TestIde.edt(() -> mgr.addPage("TB Added", "tagx", "tagx", true, false, false));
      assertNotNull(page("TB Added"));
      TestIde.edt(() -> mgr.removePage("TB Added"));
      assertNull(page("TB Added"));
    }
    finally
    {
      // Runs again in case an assertion failed before the removal above.
      TestIde.edt(() -> mgr.removePage("TB Added"));
      restore(editor);
    }
  }

  /** The editor class of a dragged item: records the contexts it is configured with. */
  public static class Recorder implements PaletteTransferable
  {
    /**
     * Contexts passed to postConfigure, in call order.
     */
    static final List<Context> configured = new ArrayList<>();
    /**
     * One shared instance so the test can compare by identity with assertSame.
     */
    static final Transferable OPTIONAL = new java.awt.datatransfer.StringSelection("optional");

    public void setContext(Context context) { }
    public Transferable getOptionalTransferable() { return OPTIONAL; }
    public void postConfigure(Context context) { configured.add(context); }
    public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[0]; }
    public boolean isDataFlavorSupported(DataFlavor flavor) { return false; }
    public Object getTransferData(DataFlavor flavor) { return null; }
  }

  /**
   * Single window instance, cast to reach methods beyond the returned type.
   */
  private static PaletteWindowImpl window()
  {
    return (PaletteWindowImpl) PaletteWindowImpl.getInstance();
  }

  private static Palette palette()
  {
    return PaletteManager.getPaletteManager().getPalette();
  }

  /**
   * The first of the window's page sources that is a Palette1Provider, or null when there is none.
   */
  private static PalettePages pages()
  {
    for (PalettePages p : window().getPages())
      if (p instanceof Palette1Provider)
        return p;
    return null;
  }

  /**
   * Null when no page has that name; throws if pages() is null.
   */
  private static DefaultPalettePage page(String name)
  {
    for (PalettePage p : pages().getPages())
      if (p.getName().equals(name))
        return (DefaultPalettePage) p;
    return null;
  }

  /**
   * Reads only the first group's first section, which matches the single group and section the
   * tests expect per page.
   */
  private static List<String> names(DefaultPalettePage page)
  {
    List<String> names = new ArrayList<>();
    for (PaletteItem i : page.getGroups().get(0).getSections().get(0).getItems())
      names.add(i.getName());
    return names;
  }

  private static PaletteItem item(DefaultPalettePage page, String name)
  {
    for (PaletteItem i : page.getGroups().get(0).getSections().get(0).getItems())
      if (i.getName().equals(name))
        return i;
    return null;
  }

  /** An item the newer window lists itself (such as its pointer) or another provider's. */
  private static DefaultPaletteItem itemNamed(String name, String pageName, String provider)
  {
    // The provider id is the fifth argument; the page-name data ties the item to an older palette
    // page by name.
    DefaultPaletteItem item = new DefaultPaletteItem(name, null, null, name, provider, null, null,
                                                     null, null, null, null, null, null, null, null);
    item.setData(DeclaredPalette1Pages.ITEM_PALETTE1PAGENAME, pageName);
    return item;
  }

  private static void select(PaletteItem item) throws Exception
  {
    TestIde.edt(() -> { window().selectItem(item); return null; });
  }

  /**
   * Starts a drag gesture of the window's selected item with the given button and ends it as
   * dropped or not; gives what was dragged, or null if no drag started.
   */
  private static Transferable drag(int button, boolean dropped)
  {
    // One-element arrays let the anonymous DragSource hand its arguments back to this method.
    Transferable[] started = new Transferable[1];
    DragSourceListener[] listener = new DragSourceListener[1];
    // Overriding startDrag records what the provider would drag instead of starting a native drag.
    DragSource source = new DragSource()
    {
      public void startDrag(DragGestureEvent dge, Cursor cursor, Transferable t, DragSourceListener l)
      {
        started[0] = t;
        listener[0] = l;
      }
    };
    JLabel itemUI = new JLabel();
    // The chosen button mask goes in as the press's modifiers, at point (1, 1) with one click.
    MouseEvent press = new MouseEvent(itemUI, MouseEvent.MOUSE_PRESSED, 0L, button, 1, 1, 1, false);
    // Empty listener hooks keep the recognizer off real input; the initializer appends the press
    // as its only event.
    DragGestureRecognizer recognizer = new DragGestureRecognizer(source, itemUI, DnDConstants.ACTION_COPY)
    {
      { appendEvent(press); }
      protected void registerListeners() { }
      protected void unregisterListeners() { }
    };
    DragGestureEvent dge =
      new DragGestureEvent(recognizer, DnDConstants.ACTION_COPY, new Point(1, 1), List.of(press));
    ((Palette1Provider) pages()).dragGestureRecognized(source, dge);
    // startDrag ran only if the provider began a drag; the end event then carries the dropped flag
    // to the listener the provider passed in.
    if (started[0] != null)
      listener[0].dragDropEnd(new DragSourceDropEvent(
        new DragSourceContext(dge, null, null, null, started[0], listener[0]), DnDConstants.ACTION_COPY,
        dropped));
    return started[0];
  }

  private static List<String> listen() throws Exception
  {
    List<String> events = new ArrayList<>();
    PaletteListener l = new PaletteListener()
    {
      public void paletteOpened(PaletteEvent e) { }
      public void paletteClosed(PaletteEvent e) { }
      public void selectionChanged(PaletteEvent e) { }
      public void itemPressed(PaletteEvent e) { events.add(e.getAction()); }
      public void stickyModeActivated(PaletteEvent e) { events.add(e.getAction()); }
      public void stickyModeDeactivated(PaletteEvent e) { events.add(e.getAction()); }
    };
    TestIde.edt(() -> { PaletteManager.getPaletteManager().addPaletteListener(l); return null; });
    // Kept for restore to remove; a second call before restore would replace it and leave the
    // first listener registered.
    _listener = l;
    return events;
  }

  private static PaletteListener _listener;

  /** Puts back the pointer, sticky mode off, the listener and the editor that was active. */
  private static void restore(Editor editor) throws Exception
  {
    // Order matters: the listener is removed first, so resetting and unselecting add no events to
    // a test's list.
    TestIde.edt(() -> {
      if (_listener != null)
        PaletteManager.getPaletteManager().removePaletteListener(_listener);
      _listener = null;
      PaletteManager.getPaletteManager().resetPalette();
      window().unSelectSelectedItem();
      EditorManager.getEditorManager().closeEditor(editor);
      // The window is shown again for whichever editor is now current, which may be null.
      window().showType(false, EditorManager.getEditorManager().getCurrentEditor());
      return null;
    });
  }
}
