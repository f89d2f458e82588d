/*
 * Holds the six text attributes of one palette entry and expands IDE macros in each value as it is
 * stored, so the getters return already-expanded text. The constructor captures the IDE macro map
 * and a converter once. Every setter then passes its argument through convert, which turns null
 * into an empty string.
 */
package oracle.ideimpl.palette.palettexml;

import java.util.Map;

import oracle.ide.Ide;
import oracle.ide.util.macro.StringMacroConverter;

/**
 * Class used to wrap an item on the Palette.  The Item will contain the ShortLabel,
 * LongLabel, Type, Icon, Info, and Editor that represent the item on the palette.
 *
 */
public class Item 
{

    /**
     * Must run before any setter, because convert uses both fields; the constructor calls it first
     * for that reason.
     */
    private void initialize() {
        this.macros = Ide.getMacros();
        this.converter = StringMacroConverter.getConverter(1);
    }

    public void setShortLabel(String shortLabel) {
        _shortLabel = convert(shortLabel);
    }

    public String getShortLabel() {
        return _shortLabel;
    }

    public void setLongLabel(String longLabel) {
        _longLabel = convert(longLabel);
    }

    public String getLongLabel() {
        return _longLabel;
    }

    public void setType(String type) {
        _type = convert(type);
    }

    public String getType() {
        return _type;
    }

    public void setIcon(String icon) {
        _icon = convert(icon);
    }

    public String getIcon() {
        return _icon;
    }

    public void setInfo(String info) {
        _info = convert(info);
    }

    public String getInfo() {
        return _info;
    }

    public void setEditor(String editor) {
        _editor = convert(editor);
    }

    public String getEditor() {
        return _editor;
    }

    /**
     * Null becomes an empty string rather than null, so the getter of any field that has been set
     * never returns null; other text is expanded against the macro map captured at construction.
     */
    private String convert(String str) {
        if (str == null) {
            return "";
        }
        return converter.expandString (str, macros);
    }

    private String _shortLabel;
    private String _longLabel;
    private String _type;
    private String _icon;
    private String _info;
    private String _editor;
    /**
     * Package-visible, unlike the other fields, and assigned only by initialize.
     */
    Map macros;
    private StringMacroConverter converter;
    
    public Item() {
        initialize();
    }

}
