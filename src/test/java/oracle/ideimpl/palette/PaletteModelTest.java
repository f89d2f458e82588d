/*
 * Checks the palette model beneath the UI: pages declared by extension manifests, how palette.xml
 * is written and read back, the public PaletteManager calls, the rules that decide which pages a
 * document shows, and the plain model classes. All tests share one IDE started in boot. Most of
 * them change the shared palette through TestIde.edt and undo their pages, properties and contexts
 * in finally blocks. One test restarts the IDE in a child JVM, whose Restart entry point prints
 * what it finds for the parent test to read.
 */
package oracle.ideimpl.palette;

import static oracle.ideimpl.palette.TestIde.edt;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.cmd.ExitCommand;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.palette.Invokable;
import oracle.ide.palette.PaletteContext;
import oracle.ide.palette.PaletteDisplayableListener;
import oracle.ide.palette.PaletteListener;
import oracle.ide.palette.PaletteManager;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.History;
import oracle.ideimpl.palette.model.Item;
import oracle.ideimpl.palette.model.Jsplibrary;
import oracle.ideimpl.palette.model.Page;
import oracle.ideimpl.palette.model.Palette;
import oracle.ideimpl.palette.palettexml.PaletteXML;
import oracle.ideimpl.palette.wizard.WizardManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The palette's model: declared pages, palette.xml, the manager's calls and their rules. */
class PaletteModelTest
{
  /**
   * Icon path used for every item added here; the declared item is expected to carry the same
   * path.
   */
  private static final String ICON = "/oracle/ideimpl/icons/images/component.png";

  /** The tests' palette context: shows the page named in show. */
  public static final class Ctx extends PaletteContext
  {
    /**
     * The page name that canShowPage accepts. It is volatile so that a value set on one thread is
     * seen by page checks on another. While it is null no page passes, since equals(null) is
     * false.
     */
    static volatile String show;

    public boolean canShowPage(Context context)
    {
      // The context's element is the page being checked; only a page whose short label equals show
      // passes.
      return ((PalettePage) context.getElement()).getShortLabel().equals(show);
    }
  }

  @BeforeAll
  static void boot() throws Exception
  {
    TestIde.start();
  }

  @Test
  void declaredPageArrivesWithEverySetting() throws Exception
  {
    List<PalettePage> pages = edt(() -> pages(PaletteImpl.getInstance().getChildren(), "TM Declared"));
    assertEquals(1, pages.size(), "a second declaration of the name adds no page");
    PalettePageImpl page = (PalettePageImpl) pages.get(0);
    assertEquals("tmdecl", page.getType());
    // A declared page without showForTypes reads back as the empty string, not null.
    assertEquals("", page.getShowForTypes());
    assertEquals("TMX;TMY", page.getTechnologyScope());
    assertEquals("list", page.getView());
    assertFalse(page.getCanRemove());
    assertFalse(page.canShow());
    assertFalse(page.getDraggable());
    assertEquals(Ctx.class.getName(), page.getPaletteContext());
    assertEquals("tm.PageEditor", page.getPageEditor());
    assertEquals("tm.ProjectConfig", page.getProjectConfigurator());
    // Item order follows the order of declaration.
    assertEquals(List.of("TM Full", "TM Plain", "TM Again"), labels(page));

    PaletteItemImpl full = (PaletteItemImpl) page.getPaletteItem("TM Full");
    assertEquals("TM Full Item", full.getLongLabel());
    assertEquals(ICON, full.getItemIcon());
    assertEquals("tm.Full", full.getItemInfo());
    assertEquals("tm.FullEditor", full.getEditor());
    assertEquals("TM Lib", full.getLibrary());
    assertEquals("tmitem", full.getItemType());
    assertEquals("tm_help", full.getItemHelpable());
    assertEquals(2.5f, full.getItemWeight());
    assertTrue(full.getItemIsPersistent());
    assertFalse(full.getCanRemove());
    assertEquals("TMZ", full.getTechnologyScope());
    // The declared weight is read as a float; TM Plain declares none and gets 0.
    assertEquals(0f, ((PaletteItemImpl) page.getPaletteItem("TM Plain")).getItemWeight());
  }

  @Test
  void paletteXmlKeepsPagesHistoryAndLibrariesForTheNextStart() throws Exception
  {
    PaletteManagerImpl mgr = (PaletteManagerImpl) PaletteManager.getPaletteManager();
    // Both palette.xml and the child JVM use the system directory. ide.home is pointed there too,
    // so the TLD path below starts with ide.home and is written as a macro.
    File system = new File(System.getProperty("ide.system.dir"));
    String ideHome = System.getProperty("ide.home");
    System.setProperty("ide.home", system.getPath());
    Jsplibrary lib = library("tm", "urn:tm");
    // The classes path starts with the Oracle home, so it is expected back as @oracle.home@.
    lib.setClassesURL(Ide.getOracleHomeDirectory() + "/lib/tm.jar");
    lib.setTldURL(system.getPath() + "/tld/tm.tld");
    List<Editor> editors = new ArrayList<>();
    try
    {
      edt(() -> {
        mgr.addPage("TM Before", "css;xml", "css", true, false, true);
        mgr.addPage("TM Saved", "css;xml", "css", true, false, true);
        mgr.addPaletteItem("TM Saved", ICON, "tm.Stored", true, "TM Stored Item", "TM Stored", "css",
                           "tm.Editor", null, "tm_help", true);
        PaletteXML.addJsplibrary(lib);
        return null;
      });
      // One css and one xml document each switch the combo to TM Saved, so history records TM
      // Saved for both document types.
      for (String suffix : new String[] { ".css", ".xml" })
      {
        editors.add(TestIde.open(suffix, ""));
        edt(() -> { combo().setSelectedItem("TM Saved"); return null; });
      }
      // The shutdown hooks write palette.xml, which the assertions then read back.
      edt(() -> { ExitCommand.runShutdownHooks(); return null; });

      String written = Files.readString(new File(PaletteXML.getURL().toURI()).toPath());
      assertTrue(written.contains("@oracle.home@/lib/tm.jar"), written);
      assertTrue(written.contains("@ide.home@/tld/tm.tld"), written);
      assertFalse(written.contains("TM Declared"), "declared pages are not written");

      File out = new File(system, "restart.txt");
      // A second JVM on the same classpath and system directory plays the next start; its output,
      // errors included, goes to restart.txt.
      Process restart = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "-Dide.system.dir=" + system, Restart.class.getName())
        .redirectErrorStream(true).redirectOutput(out).start();
      try
      {
        // Waits up to two minutes; the child process is killed in any case, so a hung child does
        // not outlive the test.
        assertTrue(restart.waitFor(120, TimeUnit.SECONDS), "restart ended");
      }
      finally
      {
        restart.destroyForcibly();
      }
      String seen = Files.readString(out.toPath());
      // TM Before was saved with no items and TM Saved with its stored item; both document types
      // open on TM Saved, the page their history records.
      assertTrue(seen.contains("page TM Before: []"), seen);
      assertTrue(seen.contains("page TM Saved: [TM Stored]"), seen);
      assertTrue(seen.contains("css shows TM Saved"), seen);
      assertTrue(seen.contains("xml shows TM Saved"), seen);
    }
    finally
    {
      restore("ide.home", ideHome);
      edt(() -> {
        for (Editor editor : editors)
          EditorManager.getEditorManager().closeEditor(editor);
        mgr.removePage("TM Before");
        mgr.removePage("TM Saved");
        PaletteXML.removeJsplibrary(lib);
        return null;
      });
    }
  }

  /** The next start: boots like TestIde on the given system directory and prints what it sees. */
  public static final class Restart
  {
    public static void main(String[] args) throws Exception
    {
      // Boots without TestIde.start: it loads the example and test manifests, installs docking and
      // shows the main window, so the palette loads as at a normal start.
      edt(() -> {
        ExtensionRegistry.getOracleRegistry().loadManifests(
          new File("example/extension.xml").toURI().toURL(),
          PaletteModelTest.class.getResource("/test-extension.xml"));
        DockStation.getDockStation().install();
        Ide.getMainWindow().setVisible(true);
        for (Iterator it = PaletteImpl.getInstance().getChildren(); it.hasNext(); )
        {
          PalettePageImpl page = (PalettePageImpl) it.next();
          // One line per page, giving its name and item labels in the form the parent searches
          // for.
          System.out.println("page " + page.getName() + ": " + labels(page));
        }
        return null;
      });
      for (String type : new String[] { "css", "xml" })
      {
        TestIde.open("." + type, "");
        // Opening a document selects a page, and the combo's selection shows that choice.
        System.out.println(type + " shows " + edt(() -> combo().getSelectedItem()));
      }
      // Exits explicitly, since the event thread of the shown main window would otherwise keep the
      // JVM running.
      System.exit(0);
    }
  }

  @Test
  void managerCallsForOtherExtensions() throws Exception
  {
    PaletteManagerImpl mgr = (PaletteManagerImpl) PaletteManager.getPaletteManager();
    List<String> told = new ArrayList<>();
    // A proxy listener that records the name of each method called on it. It answers equals by
    // identity, so the manager can match it again when it is removed; every other call returns
    // null.
    PaletteListener listener = (PaletteListener) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class[] { PaletteListener.class },
      (proxy, m, args) -> m.getName().equals("equals") ? proxy == args[0] : told.add(m.getName()) ? null : null);
    PaletteDisplayableListener displayable = (c, e) -> told.add("displayed");
    Invokable wizard = (c, p) -> true;
    List<Editor> editors = new ArrayList<>();
    try
    {
      PalettePage page = edt(() -> {
        PalettePage added = mgr.addPage("TM Managed", "css", "css", true, false, false);
        // Adding a name that already exists returns the existing page unchanged, whatever the
        // other arguments, in both overloads.
        assertSame(added, mgr.addPage("TM Managed", "html", "html", false, true, true));
        assertSame(added, mgr.addPage("TM Managed", "html", "html", false, true, true, true));
        assertSame(added, mgr.getPage("TM Managed"));
        mgr.addPaletteListener(listener);
        mgr.addPaletteDisplayableListener(displayable);
        return added;
      });
      editors.add(TestIde.open(".css", ""));
      edt(() -> {
        combo().setSelectedItem("TM Managed");
        // Selecting the page on a css editor tells the displayable listener first, then the
        // palette listener's selectionChanged.
        assertEquals(List.of("displayed", "selectionChanged"), told);
        mgr.removePaletteListener(listener);
        mgr.removePaletteDisplayableListener(displayable);

        mgr.addPaletteItem("TM Managed", ICON, "tm.W", false, "TM Widget Item", "TM Widget", "css",
                           "tm.Editor", "tm.lib", "tm_help", true);
        // The target page does not exist, so no page is created and no page gets the item.
        mgr.addPaletteItem("TM Nowhere", ICON, null, false, null, "TM Lost", "css", null, null, null, true);
        assertNull(mgr.getPage("TM Nowhere"));
        for (Iterator it = mgr.getPalette().getChildren(); it.hasNext(); )
          assertFalse(labels((PalettePage) it.next()).contains("TM Lost"));
        // Item lookup ignores case: "tm widget" finds TM Widget.
        PaletteItemImpl widget = (PaletteItemImpl) mgr.getItemFromPage("tm widget", "TM Managed");
        assertEquals("tm_help", widget.getItemHelpable());
        assertTrue(shownItems().contains("TM Widget"));
        mgr.removePaletteItem("TM Managed", "TM Widget", true);
        assertNull(mgr.getItemFromPage("TM Widget", "TM Managed"));
        // Removing the item empties the page's model as well as its icon panel.
        assertEquals(0, ((PalettePageImpl) page).getPage().getItem().length);
        assertFalse(shownItems().contains("TM Widget"));

        // Without a history entry, jsp and html documents fall back to HTML and an unknown type
        // gets null; setPageAsDefault then sets a page for that type.
        assertEquals("HTML", mgr.getPageForDocument("jsp"));
        assertEquals("HTML", mgr.getPageForDocument("html"));
        assertNull(mgr.getPageForDocument("tmdoc"));
        mgr.setPageAsDefault("tmdoc", "TM Managed");
        assertEquals("TM Managed", mgr.getPageForDocument("tmdoc"));

        assertEquals(List.of(page), pages(mgr.getPalettePagesByType("css"), "TM Managed"));
        assertEquals(List.of(), pages(mgr.getPalettePagesByType("html"), "TM Managed"));

        mgr.registerPaletteWizard("tmdoc", wizard);
        assertSame(wizard, WizardManager.getInstance().getWizard("tmdoc"));
        // The dirty flag is flipped and then put back, so the test leaves it as it found it.
        boolean dirty = PaletteImpl.getInstance().isDirty();
        mgr.markDirty(!dirty);
        assertEquals(!dirty, PaletteImpl.getInstance().isDirty());
        mgr.markDirty(dirty);
        return null;
      });
      editors.add(TestIde.open(".css", ""));
      edt(() -> {
        combo().setSelectedItem("TM Managed");
        // The second selection adds nothing: told still holds only the two entries made before the
        // listeners were removed.
        assertEquals(2, told.size(), "removed listeners are not told");
        assertTrue(mgr.removePage("TM Managed"));
        assertNull(mgr.getPage("TM Managed"));
        // Removing a page that is already gone reports false.
        assertFalse(mgr.removePage("TM Managed"));
        return null;
      });
    }
    finally
    {
      edt(() -> {
        for (Editor editor : editors)
          EditorManager.getEditorManager().closeEditor(editor);
        mgr.removePage("TM Managed");
        return null;
      });
    }
  }

  @Test
  void paletteXmlItemExpandsMacros()
  {
    oracle.ideimpl.palette.palettexml.Item item = new oracle.ideimpl.palette.palettexml.Item();
    item.setIcon("@oracle.home@/img/a.png");
    item.setEditor("@ide.home@/ed");
    item.setShortLabel(null);
    // The getters expand @oracle.home@ and @ide.home@ into the IDE's macro values, and a null
    // short label reads back as empty.
    assertEquals(Ide.getMacros().get("oracle.home") + "/img/a.png", item.getIcon());
    assertEquals(Ide.getMacros().get("ide.home") + "/ed", item.getEditor());
    assertEquals("", item.getShortLabel());
  }

  @Test
  void pagesForADocumentFollowTypeScopeHtmlAndContextRules() throws Exception
  {
    PaletteManagerImpl mgr = PaletteManagerImpl.getInstance();
    // Saved so that finally can put the manager's universal context back.
    PaletteContext universal = mgr.getUniversalContext();
    edt(() -> {
      PaletteImpl palette = PaletteImpl.getInstance();
      // Six pages, one per rule: by type, by scope only, by type with scope, hidden, with a
      // working context class, and with a missing one.
      palette.addPage("TM Typed", null, "jsp", true, false, false);
      palette.addPage("TM Scoped", null, null, true, false, false, "TMX;TMY");
      palette.addPage("TM Html", "html", "html", true, false, false, "TMX");
      ((PalettePageImpl) palette.addPage("TM Hidden", "jsp", "jsp", true, false, false)).setCanShow(false);
      ((PalettePageImpl) palette.addPage("TM Ctx", null, "x", true, false, false)).setPaletteContext(Ctx.class.getName());
      ((PalettePageImpl) palette.addPage("TM Bad", null, "x", true, false, false)).setPaletteContext("tm.NoClass");
      PalettePageImpl html = (PalettePageImpl) palette.getPalettePage("HTML");
      try
      {
        // A context that has a node but no project.
        Context noProject = new Context();
        noProject.setNode(new Node(new URL("file:/tm/a.jsp")));
        assertFalse(palette.getPalettePages(noProject).hasNext(), "no project, no pages");

        // type, through the extension's document record; canShow false hides
        assertTrue(shown("jspx").contains("TM Typed"));
        assertFalse(shown("java").contains("TM Typed"));
        assertFalse(shown("jsp").contains("TM Hidden"));
        // a page without types needs one of its scope keys in the project
        assertFalse(shown("java").contains("TM Scoped"));
        assertFalse(shown("java", "A").contains("TM Scoped"));
        assertTrue(shown("java", "A", "TMY").contains("TM Scoped"));
        // a typed page with a scope needs a key if the project has any
        assertTrue(shown("htm").contains("TM Html"));
        // Trace for TM Html: a project with no keys shows it, key A alone hides it, and key TMX
        // shows it.
        assertFalse(shown("htm", "A").contains("TM Html"));
        assertTrue(shown("htm", "TMX").contains("TM Html"));
        // HTML shows for jsp and html whatever its scope
        html.setTechnologyScope("TMX");
        assertTrue(shown("jsp", "A").contains("HTML"));
        assertTrue(shown("html", "A").contains("HTML"));
        // the page's palette context; a missing class shows nothing
        assertFalse(shown("css").contains("TM Ctx"));
        Ctx.show = "TM Ctx";
        assertTrue(shown("css").contains("TM Ctx"));
        assertFalse(shown("css").contains("TM Bad"));
        // the universal context may show any page
        mgr.setUniversalContext(new Ctx());
        Ctx.show = "TM Scoped";
        assertTrue(shown("css").contains("TM Scoped"));
        // a page that passes two checks is listed once
        Ctx.show = "TM Ctx";
        // TM Ctx passes both its own context and the universal one, yet appears only once.
        assertEquals(1, Collections.frequency(shown("css"), "TM Ctx"));
      }
      finally
      {
        // Every change to shared state, including the HTML page's scope, is undone on the way out.
        html.setTechnologyScope(null);
        Ctx.show = null;
        mgr.setUniversalContext(universal);
        for (String name : new String[] { "TM Typed", "TM Scoped", "TM Html", "TM Hidden", "TM Ctx", "TM Bad" })
          palette.removePage(name);
      }
      return null;
    });
  }

  @Test
  void paletteXmlModelRules() throws Exception
  {
    // The loaded palette is swapped for an empty one so that these edits never touch it, and it is
    // restored in finally.
    Palette saved = PaletteXML.getPalette();
    PaletteXML.setPalette(new Palette());
    try
    {
      Page a = new Page(), b = new Page();
      a.setName("TM A");
      b.setName("TM B");
      PaletteXML.addPage(a);
      PaletteXML.addPage(b);
      assertSame(b, PaletteXML.getPage("TM B"));
      Item item = new Item();
      PaletteXML.addItem("TM A", item);
      assertArrayEquals(new Item[] { item }, a.getItem());
      PaletteXML.removeItem("TM A", item);
      assertEquals(0, a.getItem().length);
      PaletteXML.removePage(a);
      // Removing a page keeps the remaining pages in order.
      assertArrayEquals(new Page[] { b }, PaletteXML.getPalette().getPage());
      PaletteXML.addPage(a);
      PaletteXML.removeAllPages();
      assertEquals(0, PaletteXML.getPalette().getPage().length);

      PaletteXML.addHistory(history("jsp", "TM A"));
      PaletteXML.addHistory(history("jsp", "TM A"));
      PaletteXML.addHistory(history("java", "TM B"));
      // History lookup ignores the case of the type: JAVA finds the java entry.
      assertEquals("TM B", PaletteXML.getHistory("JAVA").getPalettePage());
      PaletteXML.removeHistory(history("jsp", "TM A"));
      assertNull(PaletteXML.getHistory("jsp"), "every equal entry goes");
      assertNotNull(PaletteXML.getHistory("java"));

      PaletteXML.addJsplibrary(library("tm", "urn:a"));
      PaletteXML.addJsplibrary(library("other", "urn:a"));
      PaletteXML.addJsplibrary(library("tm", null));
      PaletteXML.addJsplibrary(library("tm", "urn:b"));
      PaletteXML.addJsplibrary(library("tm2", ""));
      // Trace: tm with urn:a is taken; other with urn:a repeats that URI and is refused; tm with
      // no URI shares a prefix and has no URI, so it is refused; tm with urn:b and tm2 with an
      // empty URI are taken, which gives three.
      assertEquals(3, PaletteXML.getPalette().getJsplibrary().length, "same URI, or same prefix without URI, refused");
      PaletteXML.removeJsplibrary(library("tm", null));
      // Removing by prefix tm takes both tm libraries, leaving only tm2.
      assertEquals("tm2", PaletteXML.getPalette().getJsplibrary()[0].getPrefix());
      assertEquals(1, PaletteXML.getPalette().getJsplibrary().length, "every library of the prefix goes");

      assertNull(PaletteXML.getPaletteFromURL(new File("target/tm-none.xml").toURI().toURL()),
                 "a missing file is no palette");
      URL url = PaletteXML.getURL();
      // Loading a missing file fails, yet getURL still names the earlier file.
      PaletteXML.loadPaletteXml(new File("target/tm-none.xml").toURI().toURL());
      assertEquals(url, PaletteXML.getURL(), "a failed load keeps the file the palette is saved to");
    }
    finally
    {
      PaletteXML.setPalette(saved);
    }
  }

  @Test
  void libraryPathsBecomeMacros()
  {
    String oracleHome = System.getProperty("oracle.home");
    String ideHome = System.getProperty("ide.home");
    System.setProperty("oracle.home", "C:\\tm\\oh");
    System.setProperty("ide.home", "/tm/ih");
    try
    {
      assertEquals("@oracle.home@/lib/a.jar", PaletteXML._replace("C:\\tm\\oh\\lib\\a.jar"));
      assertEquals("file:@ide.home@/b.tld", PaletteXML._replace("file:///tm/ih/b.tld"));
      assertEquals("D:/x/c.jar", PaletteXML._replace("D:\\x\\c.jar"));
      assertNull(PaletteXML._replace(null));
    }
    finally
    {
      restore("oracle.home", oracleHome);
      restore("ide.home", ideHome);
    }
  }

  @Test
  void pageKeepsModelAndWrappersInStep() throws Exception
  {
    edt(() -> {
      Page model = new Page();
      model.setName("TM Step");
      model.setTechnologyScope("TMS");
      Item stored = new Item();
      stored.setShortLabel("TM Stored");
      model.addItem(stored);
      // The wrapper builds a PaletteItemImpl for each item already in the model and gives it the
      // page's scope.
      PalettePageImpl page = new PalettePageImpl(model);
      PaletteItemImpl first = (PaletteItemImpl) page.getPaletteItems().get(0);
      assertEquals("TMS", first.getTechnologyScope(), "model items take the page's scope");

      PaletteItemImpl a = new PaletteItemImpl(new Item());
      PaletteItemImpl b = new PaletteItemImpl(new Item());
      // add and remove change the model's item array and the wrapper list together; adding the
      // same wrapper again, or removing it twice, returns false and changes nothing.
      assertTrue(page.add(a));
      assertTrue(page.add(b));
      assertFalse(page.add(a));
      assertEquals(List.of(stored, a.getItem(), b.getItem()), List.of(model.getItem()));
      assertEquals(List.of(first, a, b), page.getPaletteItems());
      assertTrue(page.remove(a));
      assertFalse(page.remove(a));
      assertEquals(List.of(stored, b.getItem()), List.of(model.getItem()));
      assertEquals(List.of(first, b), page.getPaletteItems());
      // removeAll empties both the model and the wrapper list.
      page.removeAll();
      assertEquals(0, model.getItem().length);
      assertEquals(0, page.size());
      return null;
    });
  }

  private static List<String> shown(String suffix, String... keys) throws Exception
  {
    // Builds a document context: a node whose URL ends in the given suffix, and a new project with
    // the given keys, or none when no keys are passed.
    Context context = new Context();
    context.setNode(new Node(new URL("file:/tm/a." + suffix)));
    Project project = new Project();
    project.setTechnologyKeys(keys);
    context.setProject(project);
    List<String> names = new ArrayList<>();
    // Collects the short labels of the pages the palette offers for that context, in the palette's
    // order.
    for (Iterator it = PaletteImpl.getInstance().getPalettePages(context); it.hasNext(); )
      names.add(((PalettePage) it.next()).getShortLabel());
    return names;
  }

  private static List<PalettePage> pages(Iterator it, String name)
  {
    // Keeps every page with that short label, so a duplicate would show up as a second entry.
    List<PalettePage> found = new ArrayList<>();
    while (it.hasNext())
    {
      PalettePage page = (PalettePage) it.next();
      if (page.getShortLabel().equals(name))
        found.add(page);
    }
    return found;
  }

  private static List<String> labels(PalettePage page)
  {
    List<String> labels = new ArrayList<>();
    for (Object item : ((PalettePageImpl) page).getPaletteItems())
      labels.add(((PaletteItemImpl) item).getShortLabel());
    return labels;
  }

  private static List<String> shownItems()
  {
    List<String> labels = new ArrayList<>();
    // Reads the labels from the items shown on the active icon panel, not from the model.
    for (Object ui : PaletteController.getInstance().getPaletteUI().getActiveIconPanel().getIconList())
      labels.add(((PaletteItemUI) ui).getItem().getShortLabel());
    return labels;
  }

  private static JComboBox combo()
  {
    return PaletteController.getInstance().getPaletteUI().getPageComboBox();
  }

  private static History history(String type, String page)
  {
    History history = new History();
    history.setPageType(type);
    history.setPalettePage(page);
    return history;
  }

  private static Jsplibrary library(String prefix, String uri)
  {
    Jsplibrary lib = new Jsplibrary();
    lib.setPrefix(prefix);
    lib.setURI(uri);
    return lib;
  }

  private static void restore(String key, String value)
  {
    // A null value is cleared rather than set, since System.setProperty does not accept null.
    if (value == null)
      System.clearProperty(key);
    else
      System.setProperty(key, value);
  }
}
