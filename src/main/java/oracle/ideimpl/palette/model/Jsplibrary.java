/*
 * A plain bean of five strings with setters and getters and no checks, so each field is null until
 * it is set.
 */
package oracle.ideimpl.palette.model;

/**
 * A JSP tag library of palette.xml, known by its URI or else by its prefix.
 */
public class Jsplibrary
{
    public void setURI(String uri) {
        _uri = uri;
    }

    public String getURI() {
        return _uri;
    }

    public void setPrefix(String prefix) {
        _prefix = prefix;
    }

    public String getPrefix() {
        return _prefix;
    }

    public void setClassesURL(String classesURL) {
        _classesURL = classesURL;
    }

    public String getClassesURL() {
        return _classesURL;
    }

    public void setIcon(String icon) {
        _icon = icon;
    }

    public String getIcon() {
        return _icon;
    }

    public void setTldURL(String tldURL) {
        _tldURL = tldURL;
    }

    public String getTldURL() {
        return _tldURL;
    }

    /**
     * Nothing in this class ties the URI to the prefix.
     */
    private String _uri;
    private String _prefix;
    /**
     * Both URL fields are kept as plain text and are never parsed here.
     */
    private String _classesURL;
    private String _icon;
    private String _tldURL;

    public Jsplibrary() {
    }
}
