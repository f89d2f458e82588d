/*
 * A plain bean whose setters store values as given and whose getters return them, with no
 * validation. Strings start null, the weight starts at 0.0, persistence starts false and removal
 * starts true. Boolean accessors use get-prefixed names, such as getIsPersistent and getCanRemove.
 */
package oracle.ideimpl.palette.model;

/**
 * An item of a palette page in palette.xml: its labels, icon (or bean info), the editor that
 * creates it and where it comes from.  An item can be removed until set otherwise.
 */
public class Item
{
    public void setShortLabel(String shortLabel) {
        _shortLabel = shortLabel;
    }

    public String getShortLabel() {
        return _shortLabel;
    }

    public void setLongLabel(String longLabel) {
        _longLabel = longLabel;
    }

    public String getLongLabel() {
        return _longLabel;
    }

    public void setIcon(String icon) {
        _icon = icon;
    }

    public String getIcon() {
        return _icon;
    }

    /**
     * Any non-null value makes the item take its icon from the BeanInfo of the class named by the
     * long label.
     */
    public void setBeanInfo(String beanInfo) {
        // Stored as given; a null here leaves the icon field as the icon's source.
        _beanInfo = beanInfo;
    }

    public String getBeanInfo() {
        return _beanInfo;
    }

    public void setInfo(String info) {
        _info = info;
    }

    public String getInfo() {
        return _info;
    }

    public void setType(String type) {
        _type = type;
    }

    public String getType() {
        return _type;
    }

    public void setEditor(String editor) {
        _editor = editor;
    }

    public String getEditor() {
        return _editor;
    }

    public void setLibrary(String library) {
        _library = library;
    }

    public String getLibrary() {
        return _library;
    }

    public void setCodeSnippet(String codeSnippet) {
        _codeSnippet = codeSnippet;
    }

    public String getCodeSnippet() {
        return _codeSnippet;
    }

    public void setHelpable(String helpable) {
        _helpable = helpable;
    }

    public String getHelpable() {
        return _helpable;
    }

    public void setProjectConfiguration(String projectConfiguration) {
        _projectConfiguration = projectConfiguration;
    }

    public String getProjectConfiguration() {
        return _projectConfiguration;
    }

    public void setTechnologyScope(String technologyScope) {
        _technologyScope = technologyScope;
    }

    public String getTechnologyScope() {
        return _technologyScope;
    }

    /**
     * Defaults to false, so an item is not persistent until this is called with true.
     */
    public void setIsPersistent(boolean isPersistent) {
        _isPersistent = isPersistent;
    }

    public boolean getIsPersistent() {
        return _isPersistent;
    }

    /**
     * Passing false makes the item non-removable; the field starts true.
     */
    public void setCanRemove(boolean canRemove) {
        _canRemove = canRemove;
    }

    public boolean getCanRemove() {
        return _canRemove;
    }

    /**
     * Held as a float, whereas DeferredItem keeps the weight as text until the item is created.
     */
    public void setWeight(float weight) {
        _weight = weight;
    }

    public float getWeight() {
        return _weight;
    }

    /**
     * Each string field stays null until its setter runs, so a caller must handle null for any
     * field it reads.
     */
    private String _shortLabel;
    private String _longLabel;
    private String _icon;
    private String _beanInfo;
    private String _info;
    private String _type;
    private String _editor;
    private String _library;
    private String _codeSnippet;
    private String _helpable;
    private String _projectConfiguration;
    private String _technologyScope;
    private boolean _isPersistent;
    /**
     * The only field with an initializer, so a new item can be removed unless setCanRemove(false)
     * is called.
     */
    private boolean _canRemove = true;
    /**
     * Zero until setWeight is called.
     */
    private float _weight;

    /**
     * Leaves each field at its declared default and takes no arguments, so all values come from
     * the setters afterwards.
     */
    public Item() {
    }
}
