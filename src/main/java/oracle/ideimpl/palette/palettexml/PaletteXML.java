/*
 * Keeps one process-wide palette model in static fields and offers load, edit and save operations
 * on it. The model is created lazily: getPalette calls init on first use, which reads palette.xml
 * from the IDE system directory and falls back to an empty Palette. Edits replace the model's
 * page, item, addin, history and JSP library arrays with freshly built copies rather than changing
 * them in place. savePaletteXml writes the model back to the stored URL, first turning library
 * paths into home-directory macros once init has succeeded, and then clears the dirty flag.
 */
package oracle.ideimpl.palette.palettexml;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.net.URLFactory;
import oracle.ide.util.ModelUtil;
import oracle.ide.xml.XMLUtil;
import oracle.ideimpl.palette.model.Addin;
import oracle.ideimpl.palette.model.History;
import oracle.ideimpl.palette.model.Jsplibrary;
import oracle.ideimpl.palette.model.Page;
import oracle.ideimpl.palette.model.Palette;

/**
 * PaletteXML handles all the XML parsing required of the Palette.  All of the
 * methods to manipulate the palette model are contained in this class.
 *
 */
public class PaletteXML {
    /**
     * Loads a palette from a fixed local file; any failure is printed, and a successful load stays
     * in the static model.
     */
    public static void main(String args[]) {
        try {
            File file = new File("c:\\palette.xml");
            loadPaletteXml(file.toURL());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Member Variables
    private static URL _url;
    /**
     * Shared reader for both load paths; saving builds its own instance so that it can set a
     * namespace.
     */
    private static Object2Dom _o2d = Object2Dom.newInstanceForSchemaCompiledBeans();
    private static Palette _palette;
    
    /**
     * True until the palette has been loaded by init().  While it is true,
     * savePaletteXml() does not convert library paths into macros.
     */
    public static boolean BUILD_SYSTEM = true;
    /**
     * Set true during savePaletteXml's macro conversion and write, and reset after the write
     * returns.
     */
    public static boolean SAVING = false;

    // Here we track whether or not the info in the palette.xml file has changed.
    private static boolean _isDirty = false;

    public PaletteXML() {
    }

    /**
     * Set only by callers through setDirty; savePaletteXml clears it after writing.
     */
    public static final boolean isDirty() {
        return _isDirty;
    }

    public static final void setDirty() {
        _isDirty = true;
    }
    
    /**
     * Returns null instead of throwing when the URL cannot be read, and logs at FINER because a
     * missing file is an expected state.
     */
    public static Palette getPaletteFromURL(URL url ) {
            Palette palette = null;
            try {
                palette = (Palette)_o2d.toObject(url,Palette.class);
            }
            catch( IOException ex ) {
                Logger logger=Logger.getLogger(PaletteXML.class.getName());
                logger.log(Level.FINER, "Failed to load configured palettes from URL "+url
                        + " An OK state if no configured palettes exist.");
            }

            return palette;
    }
    
    
    /**
     * The URL is only stored once the file is parsed, so a failed load leaves both the old palette
     * and the file it is saved to in place.
     */
    public static void loadPaletteXml(URL url) {
        try {
            setPalette((Palette)_o2d.toObject(url,Palette.class));
            setURL(url);
        }
        catch (IOException ex) {
            System.err.println(ex.getMessage());
        }
    }

    /**
     * Points the store at palette.xml in the IDE system directory before reading, so a later save
     * targets that file even when the read yields nothing.
     */
    public static void init() {
        try {
            ExtensionRegistry registry = ExtensionRegistry.getOracleRegistry();
            URL url = registry.getSystemDirectory(Ide.getProductID());
            setURL(URLFactory.newURL(url,"palette.xml"));
            _palette = getPaletteFromURL(getURL());
            // Reached only if every step above succeeded; an exception leaves BUILD_SYSTEM true,
            // so later saves skip macro conversion.
            BUILD_SYSTEM = false;
        }
        catch (Exception ex) {
            System.err.println(ex.getMessage());
        }
        finally {
            // Ensures getPalette never returns null after init, even when reading failed.
            if ( _palette == null )
                _palette = new Palette();
        }
    }

    /**
     * Appends at the end; a null page array counts as empty, so the first page added yields an
     * array of length one.
     */
    public static void addPage(Page page) {
        Page[] pages= getPalette().getPage();
        
        int size = 0;
            
        if (pages != null) {
            size = pages.length;
        }

        Page[] newPages = new Page[size + 1];
        
        if (pages != null) {
            System.arraycopy(pages, 0, newPages, 0, size);
        }

        newPages[size] = page;
        
        getPalette().setPage(newPages);
    }

    public static void removePage(Page page) {
        Page[] pages= getPalette().getPage();
        
        ArrayList temp = new ArrayList();
            
        int size = 0;
            
        if (pages != null) {
            size = pages.length;
        }

        // Sized one less than the current array, matching the single element that ArrayList.remove
        // takes out below.
        Page[] newPages = new Page[size - 1];
        
        if (pages != null) {
            for (int i = 0; i < size; i++) {
                temp.add(pages[i]);
            }
            
            // ArrayList.remove drops only the first element equal to page, so a duplicate stays in
            // the array.
            temp.remove(page);
            
            int size2 = temp.size();
            for (int i = 0; i < size2; i++) {
                newPages[i] = (Page) temp.get(i);
            }
            
            getPalette().setPage(newPages);
        }
    }
    
    public static void removeAllPages() {
        Page[] pages = getPalette().getPage();
        
        int size = 0;
        if (pages != null) {
            size = pages.length;
        }

        // Walks the snapshot taken above while each removePage call reads the already-shrunk array
        // from the model; after the last call the model holds an empty page array.
        for (int i = 0; i < size; i++) {
            removePage(pages[i]);
        }
    }

    /**
     * The page is looked up by exact name through getPage, and the item is appended by copying, as
     * in addPage.
     */
    public static void addItem(String page,oracle.ideimpl.palette.model.Item item) {
        Page oPage = getPage(page);
        oracle.ideimpl.palette.model.Item[] items = oPage.getItem();
        
        int size = 0;
            
        if (items != null) {
            size = items.length;
        }
        
        oracle.ideimpl.palette.model.Item[] newItems = new oracle.ideimpl.palette.model.Item[size + 1];
        
        if (items != null) {
            System.arraycopy(items, 0, newItems, 0, size);
        }

        newItems[size] = item;
        
        oPage.setItem(newItems);
    }

    public static void removeItem(String page, oracle.ideimpl.palette.model.Item item) {
        Page oPage = getPage(page);
        oracle.ideimpl.palette.model.Item[] items = oPage.getItem();
        
        ArrayList temp = new ArrayList();
            
        int size = 0;
            
        if (items != null) {
            size = items.length;
        }

        // As in removePage, the new array is one shorter and is filled from the list after the
        // first equal item is removed.
        oracle.ideimpl.palette.model.Item[] newItems = new oracle.ideimpl.palette.model.Item[size - 1];
        
        if (items != null) {
            for (int i = 0; i < size; i++) {
                temp.add(items[i]);
            }
            
            temp.remove(item);
            
            int size2 = temp.size();
            for (int i = 0; i < size2; i++) {
                newItems[i] = (oracle.ideimpl.palette.model.Item) temp.get(i);
            }
            
            oPage.setItem(newItems);
        }
    }

    /**
     * Same append-by-copy pattern as addPage, applied to the addin array.
     */
    public static void addAddin(Addin addin) {
        Addin[] addins= getPalette().getAddin();
        
        int size = 0;
            
        if (addins != null) {
            size = addins.length;
        }

        Addin[] newAddins = new Addin[size + 1];
        
        if (addins != null) {
            System.arraycopy(addins, 0, newAddins, 0, size);
        }

        newAddins[size] = addin;
        
        getPalette().setAddin(newAddins);
    }

    /**
     * Same copy-and-shrink pattern as removePage, applied to the addin array.
     */
    public static void removeAddin(Addin addin) {
        Addin[] addins= getPalette().getAddin();
        
        ArrayList temp = new ArrayList();
            
        int size = 0;
            
        if (addins != null) {
            size = addins.length;
        }

        Addin[] newAddins = new Addin[size - 1];
        
        if (addins != null) {
            for (int i = 0; i < size; i++) {
                temp.add(addins[i]);
            }
            
            temp.remove(addin);
            
            int size2 = temp.size();
            for (int i = 0; i < size2; i++) {
                newAddins[i] = (Addin) temp.get(i);
            }
            
            getPalette().setAddin(newAddins);
        }
    }

    /**
     * Appends without checking for an entry with the same page and type; removeHistory later drops
     * all such entries together.
     */
    public static void addHistory(History history) {
        History[] histories= getPalette().getHistory();
        
        int size = 0;
            
        if (histories != null) {
            size = histories.length;
        }
    
        History[] newHistories = new History[size + 1];
        
        if (histories != null) {
            System.arraycopy(histories, 0, newHistories, 0, size);
        }

        newHistories[size] = history;
        
        getPalette().setHistory(newHistories);
    }

    public static void removeHistory(History history) {
        History[] histories= getPalette().getHistory();
        
        ArrayList temp = new ArrayList();
            
        int size = 0;
            
        if (histories != null) {
            size = histories.length;
        }

        // Unlike removePage, the result is sized from what survives the filter, so it may shrink
        // by more than one or not at all.
        if (histories != null) {
            for (int i = 0; i < size; i++) {
                // Keeps an entry if its palette page or its page type differs, so every entry
                // matching both is dropped. Example: entries (A,jsp), (B,jsp), (A,jsp) with
                // history (A,jsp) leave only (B,jsp).
                if (!histories[i].getPalettePage().equals(history.getPalettePage()) ||
                    !histories[i].getPageType().equals(history.getPageType())) {
                        temp.add(histories[i]);
                }
            }
    
            temp.remove(history);
            
            int size2 = temp.size();

            History[] newHistories = new History[size2];
        
            for (int i = 0; i < size2; i++) {
                newHistories[i] = (History) temp.get(i);
            }
            
            getPalette().setHistory(newHistories);
        }
    }

    /**
     * Returns the first history whose page type equals type, ignoring case; entries with a null
     * type are skipped, and null comes back when none match.
     */
    public static History getHistory(String type) {
        History[] histories = getPalette().getHistory();
            
        int size = 0;
            
        if (histories != null) {
            size = histories.length;
        }

        for (int i = 0; i < size; i++) {
            History h = histories[i];
            if (h.getPageType() != null && h.getPageType().equalsIgnoreCase(type)) {
                return h;
            }
        }
        
        return null;
    }

    /**
     * Looks for a duplicate by URI when one is given and otherwise by prefix; if a match exists,
     * the new library is ignored rather than replacing the stored one.
     */
    public static void addJsplibrary(Jsplibrary jsplibrary) {
        Jsplibrary lib;
        String uri = jsplibrary.getURI();
        if (uri != null && uri.length() != 0)
            lib = PaletteXML.getJspLibraryByURI(uri);
        else
            lib = PaletteXML.getJspLibraryByName(jsplibrary.getPrefix());
        
        if (lib == null) {
        
            Jsplibrary[] jsplibrarys= getPalette().getJsplibrary();
            
            int size = 0;
            
            if (jsplibrarys != null) {
                size = jsplibrarys.length;
            }
    
            Jsplibrary[] newJsplibrarys = new Jsplibrary[size + 1];
            
            if (jsplibrarys != null) {
                System.arraycopy(jsplibrarys, 0, newJsplibrarys, 0, size);
            }

            newJsplibrarys[size] = jsplibrary;
            
            getPalette().setJsplibrary(newJsplibrarys);
        }
    }

    public static void removeJsplibrary(Jsplibrary jsplibrary) {
        Jsplibrary[] jsplibrarys= getPalette().getJsplibrary();
        
        ArrayList temp = new ArrayList();
            
        int size = 0;
            
        if (jsplibrarys != null) {
            size = jsplibrarys.length;
        }

        if (jsplibrarys != null) {
            for (int i = 0; i < size; i++) {
                // Drops every library whose prefix equals the given one, so the prefix, not the
                // URI, decides what is removed.
                if (!jsplibrarys[i].getPrefix().equals(jsplibrary.getPrefix())) {
                        temp.add(jsplibrarys[i]);
                }
            }
    
            temp.remove(jsplibrary);
            
            int size2 = temp.size();

            Jsplibrary[] newJsplibrarys = new Jsplibrary[size2];
        
            for (int i = 0; i < size2; i++) {
                newJsplibrarys[i] = (Jsplibrary) temp.get(i);
            }
            
            getPalette().setJsplibrary(newJsplibrarys);
        }
    }

    /**
     * Exact, case-sensitive prefix match, and the first match wins.
     */
    public static Jsplibrary getJspLibraryByName(String name) {
        Jsplibrary[] jsplibraries= getPalette().getJsplibrary();
        
        int size = 0;
            
        if (jsplibraries != null) {
            size = jsplibraries.length;
        }

        for (int i = 0; i < size; i++) {
            Jsplibrary lib = jsplibraries[i];
            if (lib.getPrefix().equals(name)) {
                return lib;
            }
        }
        
        return null;
    }
    
    public static Jsplibrary getJspLibraryByURI(String uri) {
        Jsplibrary[] libs = getPalette().getJsplibrary();
        
        int size = 0;
            
        if (libs != null) {
            size = libs.length;
        }

        for (int i = 0; i < size; i++) {
            Jsplibrary lib = libs[i];
            // Compares through ModelUtil.areEqual rather than calling equals on the stored URI.
            if (ModelUtil.areEqual(lib.getURI(),uri)) {
                return lib;
            }
        }
        
        return null;
    }

    /**
     * Rewrites the classes URL, icon and TLD URL of each JSP library in place, so after a save the
     * in-memory model also holds the macro paths.
     */
    public static void convertUsingMacros() {
        Jsplibrary[] libs = getPalette().getJsplibrary();
        
        int size = 0;

        if (libs != null)
            size = libs.length;
            
        for (int i = 0; i < size; i++) {
            Jsplibrary lib = libs[i];
                
            lib.setClassesURL(_replace(lib.getClassesURL()));
            lib.setIcon(_replace(lib.getIcon()));
            lib.setTldURL(_replace(lib.getTldURL()));
        }
    }
    
    /**
     * Returns the first page whose name equals name exactly, or null when none does, including
     * when the palette has no pages.
     */
    public static Page getPage(String name) {
        Page[] pages= getPalette().getPage();
        
        int size = 0;
            
        if (pages != null) {
            size = pages.length;
        }
    
        if (pages != null) {
            for (int i = 0; i < size; i++) {
                if (pages[i].getName().equals(name)) {
                    return pages[i];                
                }
            }
            return null;
        }

        return null;
    }
    
    
    public static void savePaletteXml() throws Exception {
        // Does nothing unless both a palette and a target URL are set.
        if (getPalette() != null && getURL() != null) {
            if (!BUILD_SYSTEM) {
                SAVING = true;
                convertUsingMacros();
            }
                
            // A fresh writer is used so that the component-palette namespace is not set on the
            // shared reader.
            Object2Dom o2d = Object2Dom.newInstanceForSchemaCompiledBeans();
            o2d.setNamespaceURI(XMLUtil.toNamespaceURI("component-palette"));
            XMLUtil.writeXML(o2d.toDocument(getPalette(),"palette"),getURL());
            SAVING = false;
            _isDirty = false;
        }
    }
        
    public static void setURL(URL url) {
        _url = url;
    }

    public static URL getURL() {
        return _url;
    }

    public static void setPalette(Palette palette) {
        _palette = palette;
    }

    /**
     * Lazy entry point used by every edit method; while the palette is null, each call runs init,
     * whose finally block leaves a non-null palette.
     */
    public static Palette getPalette() {
        if (_palette == null) {
            init();
        }
        return _palette;
    }
    
    /**
     * Helper method to replace the oracle.home or ide.home directory found in
     * a path with its @oracle.home@ / @ide.home@ macro.  Backslashes are turned
     * into forward slashes, and only the first directory found is replaced.
     *
     * @return the string passed in with the directory value replaced by its
     * macro, or the string with forward slashes if no directory was found.
     */
    public static String _replace(String pStr) {
        Map macros = Ide.getMacros();
        HashMap macrosToReplace = new HashMap();
                
        // Only two macros are tried: oracle.home comes from the home-directory call, and ide.home
        // from the IDE macro map.
        macrosToReplace.put("oracle.home",Ide.getOracleHomeDirectory());
        macrosToReplace.put("ide.home",macros.get("ide.home"));

        if (pStr != null) {
            // HashMap key order is unspecified, so when both directory values occur in one path,
            // which macro is applied is not fixed.
            for (Iterator macroIter = macrosToReplace.keySet().iterator(); macroIter.hasNext();) {
                String macroName = (String)macroIter.next();
                String macroValue = (String)macrosToReplace.get(macroName);

                // replace any backslashes with forward slashes
                macroValue = macroValue.replace('\\','/');
                // Normalizes the path before searching, so a path written with backslashes still
                // matches the normalized directory value.
                pStr = pStr.replace('\\','/');    

                String macroWithAt = "@" + macroName + "@";
                	
                // Only the first occurrence is replaced. Example: oracle.home C:\ora and path
                // C:\ora\lib\x.jar become C:/ora and C:/ora/lib/x.jar; the match at index 0 gives
                // an empty start and the end /lib/x.jar, yielding @oracle.home@/lib/x.jar.
                int startIndex = pStr.indexOf(macroValue);
                
                if (startIndex!=-1) {
                	     	
                    // get return string                    
                    String startString = pStr.substring(0,startIndex);
                    
                    String endString = pStr.substring(startIndex+macroValue.length());
                    
                    pStr = startString+macroWithAt+endString;
                    // Collapses every double slash in the whole string, not only those next to the
                    // macro.
                    pStr = replace(pStr,"//","/");
                    
                    // Drops a slash that sits directly before the macro, so a text prefix ending
                    // in a slash joins the macro without it.
                    pStr = replace(pStr,"/@","@");
                    
                    
                    // Returns after the first macro found, so at most one macro is inserted into a
                    // path.
                    return pStr;
                }
            }
        }

        // With no match the result is still slash-normalized, and null input comes back as null.
        return pStr;
    }
    
    /**
     * Replaces every occurrence of searchStr, again after each replacement.
     */
    private static String replace(String pParam,String searchStr,String replacement) {
        String newParam = pParam;
        int startIndex = newParam.indexOf(searchStr);
        while (startIndex >= 0) {
            // get the return string
            newParam = newParam.substring(0,startIndex) + replacement + newParam.substring(startIndex+searchStr.length());
            // Searching again from the start lets replacements cascade: /// becomes // and then /,
            // so any run of slashes ends as a single one.
            startIndex = newParam.indexOf(searchStr);
        }
        return newParam;
    }
}
