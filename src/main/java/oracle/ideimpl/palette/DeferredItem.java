package oracle.ideimpl.palette;

/**
 * What an item element of a palette declaration holds until its page is created
 * (PalettePageImpl.createPaletteItem turns it into a model item).  The weight is kept as its text;
 * it is parsed when the item is created.  A declared item can be removed unless it says otherwise.
 */
final class DeferredItem
{
  private String _icon;
  private String _info;
  private boolean _isPersistent;
  private boolean _canRemove;
  private String _longLabel;
  private String _shortLabel;
  private String _type;
  private String _editor;
  private String _library;
  private String _helpable;
  private String _technologyScope;
  private String _weight;

  private void initFields()
  {
    _isPersistent = false;
    _canRemove = true;
  }

  DeferredItem()
  {
    initFields();
  }

  void setIcon(String icon)
  {
    _icon = icon;
  }

  String getIcon()
  {
    return _icon;
  }

  void setInfo(String info)
  {
    _info = info;
  }

  String getInfo()
  {
    return _info;
  }

  void setPersistent(boolean isPersistent)
  {
    _isPersistent = isPersistent;
  }

  boolean isPersistent()
  {
    return _isPersistent;
  }

  void setCanRemove(boolean canRemove)
  {
    _canRemove = canRemove;
  }

  boolean canRemove()
  {
    return _canRemove;
  }

  void setLongLabel(String longLabel)
  {
    _longLabel = longLabel;
  }

  String getLongLabel()
  {
    return _longLabel;
  }

  void setShortLabel(String shortLabel)
  {
    _shortLabel = shortLabel;
  }

  String getShortLabel()
  {
    return _shortLabel;
  }

  void setType(String type)
  {
    _type = type;
  }

  String getType()
  {
    return _type;
  }

  void setEditor(String editor)
  {
    _editor = editor;
  }

  String getEditor()
  {
    return _editor;
  }

  void setLibrary(String library)
  {
    _library = library;
  }

  String getLibrary()
  {
    return _library;
  }

  void setHelpable(String helpable)
  {
    _helpable = helpable;
  }

  String getHelpable()
  {
    return _helpable;
  }

  void setTechnologyScope(String technologyScope)
  {
    _technologyScope = technologyScope;
  }

  String getTechnologyScope()
  {
    return _technologyScope;
  }

  void setWeight(String weight)
  {
    _weight = weight;
  }

  String getWeight()
  {
    return _weight;
  }
}
