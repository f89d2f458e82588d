/*
 * Reads palette declarations from extension manifests and builds palette pages from them later.
 * The handler hooks a page visitor for each page child of the palette element; that visitor hooks
 * one visitor per page property and an item visitor for each item, which hooks one visitor per
 * item property. Each page and item under construction is a DeferredPage or DeferredItem kept in
 * the element's scope data, so the visitor objects, reused across elements, hold no per-element
 * state. Finished pages collect in a static list until createPages hands them to a Palette and
 * empties the list, so only pages parsed before that call are created by it.
 */
package oracle.ideimpl.palette;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ide.extension.BooleanVisitor;
import javax.ide.extension.ElementContext;
import javax.ide.extension.ElementEndContext;
import javax.ide.extension.ElementName;
import javax.ide.extension.ElementStartContext;
import javax.ide.extension.ElementVisitor;
import javax.ide.extension.I18NStringVisitor;

import oracle.ide.IdeHook;
import oracle.ide.palette.Palette;

public final class PaletteHandler extends IdeHook
{
  /**
   * Qualified name of the palette element with its namespace written out; unlike the child names
   * below it is package-visible.
   */
  static final ElementName ELEMENT = new ElementName("http://xmlns.oracle.com/jdeveloper/1013/extension", "palette");

  /**
   * Names of the children of a page element, each registered with its visitor in
   * PageVisitor.start; TECHNOLOGY_SCOPE and TYPE are also registered under item elements.
   */
  private static final ElementName PAGE = element("page");
  private static final ElementName NAME = element("name");
  private static final ElementName PAGE_EDITOR = element("pageEditor");
  private static final ElementName PROJECT_CONFIGURATION = element("projectConfiguration");
  private static final ElementName SHOW_FOR_TYPES = element("showForTypes");
  private static final ElementName TECHNOLOGY_SCOPE = element("technologyScope");
  private static final ElementName TYPE = element("type");
  private static final ElementName VIEW = element("view");
  private static final ElementName CAN_REMOVE = element("canRemove");
  private static final ElementName CAN_SHOW = element("canShow");
  private static final ElementName DRAGGABLE = element("draggable");
  private static final ElementName PALETTE_CONTEXT = element("paletteContext");

  /**
   * Names of the children of an item element, registered in ItemVisitor.start; LIBRARY is spelled
   * with a capital L, and a manifest element must match that spelling to be handled.
   */
  private static final ElementName ITEM = element("item");
  private static final ElementName EDITOR = element("editor");
  private static final ElementName INFO = element("info");
  private static final ElementName ICON = element("icon");
  private static final ElementName IS_PERSISTENT = element("isPersistent");
  private static final ElementName LIBRARY = element("Library");
  private static final ElementName LONG_LABEL = element("longLabel");
  private static final ElementName SHORT_LABEL = element("shortLabel");
  private static final ElementName HELPABLE = element("helpable");
  private static final ElementName WEIGHT = element("weight");

  /**
   * Scope-data keys for the page and the item being parsed; item visitors read KEY_PAGE as well as
   * KEY_PALETTE_ITEM, so the two keys must stay distinct.
   */
  private static final String KEY_PAGE = "Palette-Page";
  private static final String KEY_PALETTE_ITEM = "Palette-Page-Item";

  /**
   * One PageVisitor instance serves every page element this handler sees.
   */
  private ElementVisitor _pageVisitor;
  /**
   * Static, so pages parsed through any PaletteHandler instance land in this one list that
   * createPages drains.
   */
  private static List _pages = new ArrayList();

  /**
   * Called from the constructor so the page visitor exists before start registers it.
   */
  private void init()
  {
    _pageVisitor = new PageVisitor();
  }

  public void start(ElementStartContext context)
  {
    // Only page children get a visitor from this handler; other children of the palette element
    // are not handled here.
    context.registerChildVisitor(PAGE, _pageVisitor);
  }

  /**
   * Builds each page gathered so far on the given palette, walking the list in the order the page
   * elements ended.
   */
  void createPages(Palette palette)
  {
    Iterator it = _pages.iterator();
    while (it.hasNext())
    {
      DeferredPage page = (DeferredPage) it.next();
      page.createPage(palette);
    }
    // Clearing keeps a later call from creating the same pages again; pages parsed after this call
    // wait for the next one.
    _pages.clear();
  }

  public PaletteHandler()
  {
    init();
  }

  private final class PageVisitor
    extends ElementVisitor
  {
    private ElementVisitor _nameVisitor;
    private ElementVisitor _pageEditorVisitor;
    private ElementVisitor _projectConfigVisitor;
    private ElementVisitor _showForTypesVisitor;
    private ElementVisitor _technologyScopeVisitor;
    private ElementVisitor _typeVisitor;
    private ElementVisitor _viewVisitor;
    private ElementVisitor _canRemoveVisitor;
    private ElementVisitor _canShowVisitor;
    private ElementVisitor _draggableVisitor;
    private ElementVisitor _paletteContextVisitor;
    private ElementVisitor _itemVisitor;

    private void init()
    {
      _nameVisitor = new NameVisitor();
      _pageEditorVisitor = new PageEditorVisitor();
      _projectConfigVisitor = new ProjectConfigVisitor();
      _showForTypesVisitor = new ShowForTypesVisitor();
      _technologyScopeVisitor = new TechnologyScopeVisitor();
      _typeVisitor = new TypeVisitor();
      _viewVisitor = new ViewVisitor();
      _canRemoveVisitor = new CanRemoveVisitor();
      _canShowVisitor = new CanShowVisitor();
      _draggableVisitor = new DraggableVisitor();
      _paletteContextVisitor = new PaletteContextVisitor();
      _itemVisitor = new ItemVisitor();
    }

    public void start(ElementStartContext context)
    {
      context.registerChildVisitor(NAME, _nameVisitor);
      context.registerChildVisitor(PAGE_EDITOR, _pageEditorVisitor);
      context.registerChildVisitor(PROJECT_CONFIGURATION, _projectConfigVisitor);
      context.registerChildVisitor(SHOW_FOR_TYPES, _showForTypesVisitor);
      context.registerChildVisitor(TECHNOLOGY_SCOPE, _technologyScopeVisitor);
      context.registerChildVisitor(TYPE, _typeVisitor);
      context.registerChildVisitor(VIEW, _viewVisitor);
      context.registerChildVisitor(CAN_REMOVE, _canRemoveVisitor);
      context.registerChildVisitor(CAN_SHOW, _canShowVisitor);
      context.registerChildVisitor(DRAGGABLE, _draggableVisitor);
      context.registerChildVisitor(PALETTE_CONTEXT, _paletteContextVisitor);
      context.registerChildVisitor(ITEM, _itemVisitor);

      // A fresh DeferredPage per page element, stored in scope data so the shared child visitors
      // all write to the page currently open.
      context.getScopeData().put(KEY_PAGE, new DeferredPage());
    }

    public void end(ElementEndContext context)
    {
      // Runs after every child has been visited, so the queued page is complete; a page element
      // with no children is still queued.
      _pages.add(getPage(context));
    }

    /**
     * Fetches the page created in start; nested visitors, including the item visitor, call this to
     * reach the enclosing page.
     */
    private DeferredPage getPage(ElementContext context)
    {
      return (DeferredPage) context.getScopeData().get(KEY_PAGE);
    }

    private final class NameVisitor
      extends I18NStringVisitor
    {
      /**
       * Stores the string the I18NStringVisitor base hands over as the page name.
       */
      protected void string(ElementContext context, String string)
      {
        getPage(context).setName(string);
      }

      private NameVisitor()
      {
      }
    }

    private final class PageEditorVisitor
      extends ElementVisitor
    {
      public void end(ElementEndContext context)
      {
        // Trimming keeps surrounding whitespace and line breaks from the manifest out of the
        // stored value; the same holds for the other text visitors.
        getPage(context).setPageEditor(context.getText().trim());
      }

      private PageEditorVisitor()
      {
      }
    }

    private final class ProjectConfigVisitor
      extends ElementVisitor
    {
      public void end(ElementEndContext context)
      {
        getPage(context).setProjectConfiguration(context.getText().trim());
      }

      private ProjectConfigVisitor()
      {
      }
    }

    private final class ShowForTypesVisitor
      extends ElementVisitor
    {
      public void end(ElementEndContext context)
      {
        String showForTypes = context.getText();
        // if the element contains no data, then context.getText() will return null
        // use an empty string instead
        if (showForTypes == null)
        {
          showForTypes = "";
        }
        getPage(context).setShowForTypes(showForTypes.trim());
      }

      private ShowForTypesVisitor()
      {
      }
    }

    private final class TechnologyScopeVisitor
      extends ElementVisitor
    {
      public void end(ElementEndContext context)
      {
        getPage(context).setTechnologyScope(context.getText().trim());
      }

      private TechnologyScopeVisitor()
      {
      }
    }

    private final class TypeVisitor
      extends ElementVisitor
    {
      public void end(ElementEndContext context)
      {
        getPage(context).setType(context.getText().trim());
      }

      private TypeVisitor()
      {
      }
    }

    private final class ViewVisitor
      extends ElementVisitor
    {
      public void end(ElementEndContext context)
      {
        // Only the value list, trimmed and in any letter case, switches the page to list view; for
        // example " List " sets it, while "icons" or an empty element leaves the page unchanged,
        // because setList(false) is never called.
        final String view = context.getText();
        if (view != null)
        {
          if (view.trim().equalsIgnoreCase("list"))
          {
            getPage(context).setList(true);
          }
        }
      }

      private ViewVisitor()
      {
      }
    }
    
    /**
     * BooleanVisitor delivers the already parsed value; this visitor and the two after it only
     * copy it onto the page.
     */
    private final class CanRemoveVisitor
    extends BooleanVisitor
  {
    protected void booleanValue(ElementContext context, boolean bool)
    {
      getPage(context).setRemove(bool);
    }

    private CanRemoveVisitor()
    {
    }
  }

    private final class CanShowVisitor
      extends BooleanVisitor
    {
      protected void booleanValue(ElementContext context, boolean bool)
      {
        getPage(context).setCanShow(bool);
      }

      private CanShowVisitor()
      {
      }
    }

    private final class DraggableVisitor
      extends BooleanVisitor
    {
      protected void booleanValue(ElementContext context, boolean bool)
      {
        getPage(context).setDraggable(bool);
      }

      private DraggableVisitor()
      {
      }
    }

    private final class PaletteContextVisitor
      extends ElementVisitor
    {
      public void end(ElementEndContext context)
      {
        getPage(context).setPaletteContext(context.getText().trim());
      }

      private PaletteContextVisitor()
      {
      }
    }

    /**
     * Handles one item element inside a page; unlike the other visitors it is public, with a
     * public constructor at the end of the class.
     */
    public class ItemVisitor
      extends ElementVisitor
    {
      private ElementVisitor _canRemoveVisitor;
      private ElementVisitor _editorVisitor;
      private ElementVisitor _iconVisitor;
      private ElementVisitor _infoVisitor;
      private ElementVisitor _isPersistentVisitor;
      private ElementVisitor _libraryVisitor;
      private ElementVisitor _longLabelVisitor;
      private ElementVisitor _shortLabelVisitor;
      private ElementVisitor _technologyScopeVisitor;
      private ElementVisitor _typeVisitor;
      private ElementVisitor _helpableVisitor;
      private ElementVisitor _weightVisitor;

      private void init()
      {
        // CanRemoveVisitor, TechnologyScopeVisitor and TypeVisitor here resolve to the classes
        // nested in ItemVisitor, which shadow the page-level classes of the same names, so these
        // three write to the item rather than the page.
        _canRemoveVisitor = new CanRemoveVisitor();
        _editorVisitor = new EditorVisitor();
        _iconVisitor = new IconVisitor();
        _infoVisitor = new InfoVisitor();
        _isPersistentVisitor = new IsPersistentVisitor();
        _libraryVisitor = new LibraryVisitor();
        _longLabelVisitor = new LongLabelVisitor();
        _shortLabelVisitor = new ShortLabelVisitor();
        _technologyScopeVisitor = new TechnologyScopeVisitor();
        _typeVisitor = new TypeVisitor();
        _helpableVisitor = new HelpableVisitor();
        _weightVisitor = new WeightVisitor();
      }

      public void start(ElementStartContext context)
      {
        context.registerChildVisitor(CAN_REMOVE, _canRemoveVisitor);
        context.registerChildVisitor(EDITOR, _editorVisitor);
        context.registerChildVisitor(ICON, _iconVisitor);
        context.registerChildVisitor(INFO, _infoVisitor);
        context.registerChildVisitor(IS_PERSISTENT, _isPersistentVisitor);
        context.registerChildVisitor(LIBRARY, _libraryVisitor);
        context.registerChildVisitor(LONG_LABEL, _longLabelVisitor);
        context.registerChildVisitor(SHORT_LABEL, _shortLabelVisitor);
        context.registerChildVisitor(TECHNOLOGY_SCOPE, _technologyScopeVisitor);
        context.registerChildVisitor(TYPE, _typeVisitor);
        context.registerChildVisitor(HELPABLE, _helpableVisitor);
        context.registerChildVisitor(WEIGHT, _weightVisitor);
        // Kept under its own key so that, in this element's context, getItem finds the new item
        // while the end handler below still relies on getPage reaching the enclosing page.
        context.getScopeData().put(KEY_PALETTE_ITEM, new DeferredItem());
      }

      public void end(ElementEndContext context)
      {
        // The item is added to its page only when its element closes, after all its children have
        // filled it in.
        getPage(context).addItem(getItem(context));
      }

      private DeferredItem getItem(ElementContext context)
      {
        return (DeferredItem) context.getScopeData().get(KEY_PALETTE_ITEM);
      }

    private final class CanRemoveVisitor
    extends BooleanVisitor
  {
    protected void booleanValue(ElementContext context, boolean bool)
    {
      // Sets the item's removal flag, not the page's, because this class shadows the page-level
      // CanRemoveVisitor.
      getItem(context).setCanRemove(bool);
    }

    private CanRemoveVisitor()
    {
    }
  }

      private final class EditorVisitor
        extends ElementVisitor
      {
        public void end(ElementEndContext context)
        {
          getItem(context).setEditor(context.getText().trim());
        }

        private EditorVisitor()
        {
        }
      }

      private final class IconVisitor
        extends ElementVisitor
      {
        public void end(ElementEndContext context)
        {
          // empty icon elements are skipped
          if (context.getText() != null)
          {
            String iconURL = context.getText().trim();
            // strip the resource prefix
            String RES_PREFIX = "res:";
            // The length check leaves a bare "res:" unchanged; for example "res:/img/a.png"
            // becomes "/img/a.png", while "/img/a.png" and "res:" are stored as they are.
            if (iconURL.length() > RES_PREFIX.length() && iconURL.startsWith(RES_PREFIX))
            {
              iconURL = iconURL.substring(RES_PREFIX.length());
            }
            getItem(context).setIcon(iconURL);
          }
        }

        private IconVisitor()
        {
        }
      }

      private final class InfoVisitor
        extends ElementVisitor
      {
        public void end(ElementEndContext context)
        {
          // Stores the trimmed info text on the current item.
          getItem(context).setInfo(context.getText().trim());
        }

        private InfoVisitor()
        {
        }
      }

      private final class IsPersistentVisitor
        extends BooleanVisitor
      {
        public void booleanValue(ElementContext context, boolean bool)
        {
          getItem(context).setPersistent(bool);
        }

        private IsPersistentVisitor()
        {
        }
      }

      private final class LibraryVisitor
        extends ElementVisitor
      {
        public void end(ElementEndContext context)
        {
          getItem(context).setLibrary(context.getText().trim());
        }

        private LibraryVisitor()
        {
        }
      }

      private final class LongLabelVisitor
        extends I18NStringVisitor
      {
        /**
         * Stores the string the I18NStringVisitor base hands over as the item's long label; the
         * short label visitor below works the same way.
         */
        public void string(ElementContext context, String value)
        {
          getItem(context).setLongLabel(value);
        }

        private LongLabelVisitor()
        {
        }
      }

      private final class ShortLabelVisitor
        extends I18NStringVisitor
      {
        public void string(ElementContext context, String value)
        {
          getItem(context).setShortLabel(value);
        }

        private ShortLabelVisitor()
        {
        }
      }

      private final class TechnologyScopeVisitor
        extends ElementVisitor
      {
        public void end(ElementEndContext context)
        {
          // Writes to the item; the page-level TechnologyScopeVisitor of the same name is hidden
          // inside ItemVisitor.
          getItem(context).setTechnologyScope(context.getText().trim());
        }

        private TechnologyScopeVisitor()
        {
        }
      }

      private final class TypeVisitor
        extends ElementVisitor
      {
        public void end(ElementEndContext context)
        {
          // Writes the trimmed type text to the item, not to the page.
          getItem(context).setType(context.getText().trim());
        }

        private TypeVisitor()
        {
        }
      }

      private final class HelpableVisitor
        extends ElementVisitor
      {
        public void end(ElementEndContext context)
        {
          // The helpable value is kept as trimmed text; no conversion happens here.
          getItem(context).setHelpable(context.getText().trim());
        }

        private HelpableVisitor()
        {
        }
      }

      private final class WeightVisitor
        extends ElementVisitor
      {
        public void end(ElementEndContext context)
        {
          // The weight is passed on as trimmed text. Any numeric parsing happens in PalettePageImpl when the item is built.
          getItem(context).setWeight(context.getText().trim());
        }

        private WeightVisitor()
        {
        }
      }

      /**
       * The nested visitors are built once here and reused for every item element of every page.
       */
      public ItemVisitor()
      {
        init();
      }
    }

    /**
     * Because init creates the item visitor here, every page handled by this PageVisitor shares
     * one ItemVisitor and its children.
     */
    private PageVisitor()
    {
      init();
    }
  }
}
