/*
 * A plain bean of two strings, with no checks, so either may stay null.
 */
package oracle.ideimpl.palette.model;

/**
 * The palette page last shown for one document type.
 */
public class History
{
    public void setPageType(String pageType) {
        _pageType = pageType;
    }

    public String getPageType() {
        return _pageType;
    }

    public void setPalettePage(String palettePage) {
        _palettePage = palettePage;
    }

    public String getPalettePage() {
        return _palettePage;
    }

    /**
     * Both stay null until their setters run.
     */
    private String _pageType;
    private String _palettePage;

    public History() {
    }
}
