package oracle.ideimpl.palette.model;

/**
 * A palette page of palette.xml with its settings and its items.  A page is shown, can be removed
 * and its items dragged until set otherwise.
 */
public class Page
{
    /**
     * Appends the item after the page's items.
     *
     * @return the index the item was put at.
     */
    public int addItem(Item item) {
        Item[] items = new Item[_item.length + 1];
        System.arraycopy(_item, 0, items, 0, _item.length);
        items[_item.length] = item;
        _item = items;
        return _item.length - 1;
    }

    /**
     * Removes the first occurrence of this very item; an item the page does not hold is ignored.
     */
    public void removeItem(Item item) {
        for (int i = 0; i < _item.length; i++) {
            if (_item[i] == item) {
                Item[] items = new Item[_item.length - 1];
                System.arraycopy(_item, 0, items, 0, i);
                System.arraycopy(_item, i + 1, items, i, items.length - i);
                _item = items;
                return;
            }
        }
    }

    public void removeAll() {
        _item = new Item[0];
    }

    public void setItem(Item[] item) {
        _item = item;
    }

    public Item[] getItem() {
        return _item;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setType(String type) {
        _type = type;
    }

    public String getType() {
        return _type;
    }

    public void setShowForTypes(String showForTypes) {
        _showForTypes = showForTypes;
    }

    public String getShowForTypes() {
        return _showForTypes;
    }

    public void setTechnologyScope(String technologyScope) {
        _technologyScope = technologyScope;
    }

    public String getTechnologyScope() {
        return _technologyScope;
    }

    public void setView(String view) {
        _view = view;
    }

    public String getView() {
        return _view;
    }

    /**
     * "false" hides the page; any other value shows it.
     */
    public void setCanShow(String canShow) {
        _canShow = canShow;
    }

    public String getCanShow() {
        return _canShow;
    }

    public void setCanRemove(boolean canRemove) {
        _canRemove = canRemove;
    }

    public boolean getCanRemove() {
        return _canRemove;
    }

    public void setDraggable(boolean draggable) {
        _draggable = draggable;
    }

    public boolean getDraggable() {
        return _draggable;
    }

    public void setPaletteContext(String paletteContext) {
        _paletteContext = paletteContext;
    }

    public String getPaletteContext() {
        return _paletteContext;
    }

    public void setPageEditor(String pageEditor) {
        _pageEditor = pageEditor;
    }

    public String getPageEditor() {
        return _pageEditor;
    }

    public void setProjectConfiguration(String projectConfiguration) {
        _projectConfiguration = projectConfiguration;
    }

    public String getProjectConfiguration() {
        return _projectConfiguration;
    }

    private Item[] _item = new Item[0];
    private String _name;
    private String _type;
    private String _showForTypes;
    private String _technologyScope;
    private String _view;
    private String _canShow = "true";
    private boolean _canRemove = true;
    private boolean _draggable = true;
    private String _paletteContext;
    private String _pageEditor;
    private String _projectConfiguration;

    public Page() {
    }
}
