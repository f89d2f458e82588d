package oracle.ideimpl.palette.model;

/**
 * Root of palette.xml: the saved pages, the page last used for each document type, the addins
 * and the JSP libraries.
 */
public class Palette
{
    public void setPage(Page[] page) {
        _page = page;
    }

    public Page[] getPage() {
        return _page;
    }

    public void setHistory(History[] history) {
        _history = history;
    }

    public History[] getHistory() {
        return _history;
    }

    public void setAddin(Addin[] addin) {
        _addin = addin;
    }

    public Addin[] getAddin() {
        return _addin;
    }

    public void setJsplibrary(Jsplibrary[] jsplibrary) {
        _jsplibrary = jsplibrary;
    }

    public Jsplibrary[] getJsplibrary() {
        return _jsplibrary;
    }

    private Page[] _page = new Page[0];
    private History[] _history = new History[0];
    private Addin[] _addin = new Addin[0];
    private Jsplibrary[] _jsplibrary = new Jsplibrary[0];

    public Palette() {
    }
}
