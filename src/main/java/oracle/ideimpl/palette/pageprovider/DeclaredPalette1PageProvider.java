/*
 * Picks the palette pages for an IDE context. It prepares the declared palette-1 pages with the
 * context. When the context's node has a URL whose file suffix maps to a default page name, it
 * wraps those pages in a proxy that reports that page as preferred. Otherwise it returns the
 * prepared pages directly.
 */
package oracle.ideimpl.palette.pageprovider;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.net.URL;
import java.util.Collection;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.ide.palette2.PaletteItem;
import oracle.ide.palette2.PalettePage;
import oracle.ide.palette2.PalettePageProvider;
import oracle.ide.palette2.PalettePages;
import oracle.ide.palette2.PalettePagesListener;
import oracle.ideimpl.palette2.Palette1Provider;

public class DeclaredPalette1PageProvider
    extends PalettePageProvider
{
    public DeclaredPalette1PageProvider()
    {
        super();
    }

    public PalettePages
    createPalettePages(Context context)
    {
        // The pages object is initialized with the given context on every call, before the
        // default-page lookup below uses it.
        DeclaredPalette1Pages dpages = DeclaredPalette1Pages.getInstance();
        dpages.initialize(context);
        Node node = context.getNode();
        if (node != null)
        {
            URL url = node.getURL();
            if (url != null)
            {
                String suffix = URLFileSystem.getSuffix(url);
                // A length above one means something remains after the dot: ".jsp" becomes "jsp",
                // while "." or an empty suffix falls through to the plain pages.
                if (suffix != null && suffix.length() > 1)
                {
                    // drop the leading '.' of the file suffix
                    suffix = suffix.substring(1);
                    String defaultPage = dpages.getDefaultPage(suffix);
                    if (defaultPage != null)
                    {
                        return new PalettePagesWithDefaultProxy(dpages, defaultPage);
                    }
                }
            }
        }


        // Reached when there is no node, URL, usable suffix or default page name, so no proxy is
        // added.
        return dpages;
    }


    /**
     * Forwards pages, items, listeners, drag gestures and escape handling to the wrapped pages;
     * only the preferred page and its rank are answered here.
     */
    private static class PalettePagesWithDefaultProxy
       extends PalettePages
      implements Palette1Provider
    {
        private final DeclaredPalette1Pages _src;
        private final String _defaultPage;

        public PalettePagesWithDefaultProxy(DeclaredPalette1Pages dpages,
                                            String defaultPage)
        {
            super();
            _src = dpages;
            _defaultPage = defaultPage;
        }

        public Collection<PalettePage> getPages()
        {
            return _src.getPages();
        }


        public PaletteItem getItem(String providerID,
                                   String paletteID)
        {
            return _src.getItem(providerID, paletteID);
        }


        public void addPalettePagesListener(PalettePagesListener  listener)
        {
            _src.addPalettePagesListener(listener);
        }


        public void removePalettePagesListener(PalettePagesListener  listener)
        {
            _src.removePalettePagesListener(listener);
        }

        public PalettePage getPreferredPage()
        {
            // Matches the default name exactly against the wrapped pages' current names; returns
            // null when no page has that name.
            for (PalettePage page : getPages())
            {
                if (page.getName().equals(_defaultPage))
                {
                    return page;
                }
            }
            return null;
        }

        public float getPreferredPageRank()
        {
            // The rank stays zero whether or not a preferred page was found.
            return 0f;
        }

        public void dragGestureRecognized(DragSource ds, DragGestureEvent dge)
        {
            _src.dragGestureRecognized(ds, dge);
        }

        public void escapeKeyPressed(PaletteItem item)
        {
            _src.escapeKeyPressed(item);
        }
    }
}
