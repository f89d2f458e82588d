package oracle.ideimpl.palette;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.palette.Palette;

/**
 * What a page element of a palette declaration holds until the palette is populated.  A declared
 * page is shown in icon view, can be removed and its items dragged unless it says otherwise.
 */
final class DeferredPage
{
  private String _name;
  private String _pageEditor;
  private String _projectConfiguration;
  private String _showForTypes;
  private String _technologyScope;
  private String _type;
  private String _paletteContext;
  private boolean _listView;
  private boolean _canRemove;
  private boolean _canShow;
  private boolean _draggable;
  private List _items;

  private void initFields()
  {
    _listView = false;
    _canRemove = true;
    _canShow = true;
    _draggable = true;
    _items = new ArrayList();
  }

  DeferredPage()
  {
    initFields();
  }

  /**
   * Adds this page to the palette, not persistent, so it is never written to palette.xml, and
   * then adds its items in the order they were declared.  When the palette already has a page of
   * this name, that page keeps its own settings and only gets the items.
   */
  void createPage(Palette palette)
  {
    boolean isNew = palette.getPalettePage(_name) == null;
    PalettePageImpl page = (PalettePageImpl) palette.addPage(_name, _showForTypes, _type,
                                                             _canRemove, _listView, false);
    if (isNew)
    {
      page.setTechnologyScope(_technologyScope);
      page.setCanShow(_canShow);
      page.setDraggable(_draggable);
      page.setPaletteContext(_paletteContext);
      page.setPageEditor(_pageEditor);
      page.setProjectConfigurator(_projectConfiguration);
    }

    Iterator it = _items.iterator();
    while (it.hasNext())
    {
      DeferredItem item = (DeferredItem) it.next();
      page.add(new PaletteItemImpl(PalettePageImpl.createPaletteItem(item)));
    }
  }

  void addItem(DeferredItem item)
  {
    _items.add(item);
  }

  void setName(String name)
  {
    _name = name;
  }

  void setPageEditor(String pageEditor)
  {
    _pageEditor = pageEditor;
  }

  void setProjectConfiguration(String projectConfiguration)
  {
    _projectConfiguration = projectConfiguration;
  }

  void setShowForTypes(String showForTypes)
  {
    _showForTypes = showForTypes;
  }

  void setTechnologyScope(String technologyScope)
  {
    _technologyScope = technologyScope;
  }

  void setType(String type)
  {
    _type = type;
  }

  void setPaletteContext(String paletteContext)
  {
    _paletteContext = paletteContext;
  }

  void setList(boolean listView)
  {
    _listView = listView;
  }

  void setRemove(boolean canRemove)
  {
    _canRemove = canRemove;
  }

  void setCanShow(boolean canShow)
  {
    _canShow = canShow;
  }

  void setDraggable(boolean draggable)
  {
    _draggable = draggable;
  }
}
