/*
 * Keeps the IDE component palette's pages in memory, loads them from PaletteXML the first time
 * they are asked for, and tells registered PaletteModelListener objects when pages or items
 * change. Pages are looked up by short label, and each addPage overload returns an existing page
 * of that name instead of adding a second one. getPalettePages(Context) picks the pages for the
 * node being edited by combining its file suffix, each page's show-for types, the project's
 * technology scopes, the universal syntax context and the page's own PaletteContext class. A dirty
 * flag records changes made after loading, and a shared instance is created when the class loads.
 */
package oracle.ideimpl.palette;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.config.DocumentExtensions;
import oracle.ide.model.Element;
import oracle.ide.model.TechnologyScopeConfiguration;
import oracle.ide.net.URLFileSystem;
import oracle.ide.palette.Palette;
import oracle.ide.palette.PaletteContext;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteModelListener;
import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.Page;
import oracle.ideimpl.palette.palettexml.PaletteXML;

/**
 * Palette model that is also a PaletteSubject; most lookups go through getChildren, so the first
 * lookup of any kind triggers loading.
 */
public class PaletteImpl extends PaletteSubject implements Palette 
{
	/**
	 * Resets titles, listener and page lists and both flags; the active item, active page, edit
	 * page and page type stay null until set.
	 */
	private void init()
	{
		_title = PaletteArb.getString(PaletteArb.COMPONENT_PALETTE);
		_list  = new ArrayList();
		_palettePages = new ArrayList();
		_hasPopulated = false;
		_isDirty = false;
	}

	/**
	 * Created eagerly when the class loads; setSingleton can later replace what getInstance
	 * returns.
	 */
	private static PaletteImpl _singleton = new PaletteImpl();

	public static PaletteImpl getInstance()
	{
		return _singleton;
	}

	public PaletteImpl() 
	{
		init();
	
		setShortLabel(getTitle());
		setLongLabel(getTitle());
	}

	/**
	 * populate only sets _hasPopulated when PaletteXML returns a palette, so while it returns null
	 * every call tries loading again.
	 */
	public Iterator getChildren() 
	{
		if (!_hasPopulated)
		{
			populate();
		}
		return _palettePages.iterator();
	}

	/**
	 * The cast runs before the list changes, so a non-page element throws without being added;
	 * ArrayList.add always returns true, so this method does not reject duplicates, only addPage
	 * does.
	 */
	public boolean add(Element element) 
	{
		PalettePage page = (PalettePage) element;
		
        boolean added = _palettePages.add(element);
        
        if ( added )
        {
        	firePalettePageAdded( page );
    		_isDirty = true;
        }
        
        return added;
	}

	public PalettePage addPage(String pageName, String showForTypes, String type, boolean canRemove, boolean listView, boolean isPersistent, String technologyScope) 
	{
		// getPalettePage goes through getChildren, so adding a page before the palette is loaded
		// first loads the saved pages and then finds any existing page of the same name.
		PalettePage palettePage = getPalettePage(pageName);
		
		if (palettePage != null)
		{
			return palettePage;
		}
		
		Page page = new Page();
		page.setName(pageName);
		page.setShowForTypes(showForTypes);
		page.setType(type);
		page.setCanRemove(canRemove);
		page.setTechnologyScope(technologyScope);
		// Stores the view choice as the string "list" or "icon" on the page model.
		if (listView)
		{
			page.setView("list");
		}
		else
		{
			page.setView("icon");
		}
		palettePage = new PalettePageImpl(page);
		palettePage.setIsPersistent(isPersistent);
		add(palettePage);
		
		return palettePage;
	}

	/**
	 * Same as the overload above, but no technology scope is set, so the page keeps whatever scope
	 * the Page model starts with.
	 */
	public PalettePage addPage(String pageName, String showForTypes, String type, boolean canRemove, boolean listView, boolean isPersistent) 
	{
		PalettePage palettePage = getPalettePage(pageName);
		
		if (palettePage != null)
		{
			return palettePage;
		}
		
		Page page = new Page();
		page.setName(pageName);
		page.setShowForTypes(showForTypes);
		page.setType(type);
		page.setCanRemove(canRemove);
		if (listView)
		{
			page.setView("list");
		}
		else
		{
			page.setView("icon");
		}
		palettePage = new PalettePageImpl(page);
		palettePage.setIsPersistent(isPersistent);
		add(palettePage);
		
		return palettePage;
	}

	/**
	 * Same as the six-argument overload, plus the palette1Only flag; the cast holds because the
	 * page was just built as a PalettePageImpl.
	 */
	public PalettePage addPage(String pageName, String showForTypes, String type, boolean canRemove, boolean listView, boolean isPersistent, boolean palette1Only) 
	{
		PalettePage palettePage = getPalettePage(pageName);
		
		if (palettePage != null)
		{
			return palettePage;
		}
		
		Page page = new Page();
		page.setName(pageName);
		page.setShowForTypes(showForTypes);
		page.setType(type);
		page.setCanRemove(canRemove);
		if (listView)
		{
			page.setView("list");
		}
		else
		{
			page.setView("icon");
		}
		palettePage = new PalettePageImpl(page);
		palettePage.setIsPersistent(isPersistent);
		((PalettePageImpl)palettePage).setIsPalette1Only(palette1Only);
		add(palettePage);
		
		return palettePage;
	}

	/**
	 * Matches the short label exactly and case-sensitively; returns false when no page has that
	 * name.
	 */
	public boolean removePage(String pageName)
	{
		PalettePage palettePage = getPalettePage(pageName);
		
		if (palettePage != null)
		{
			return remove(palettePage);
		}
		
		return false;
	}
	
	public boolean remove(Element element) 
	{
		PalettePage page = (PalettePage) element;
		
		boolean removed = _palettePages.remove(element);
		if(removed)
		{
			firePalettePageRemoved( page );
			_isDirty = true;
		}
		
		return removed;
	}
	
	/**
	 * Item names match case-sensitively here, while getPaletteItem ignores case; only the first
	 * matching item is removed.
	 */
	public void removeItem(String itemName, String pageName) 
	{
		PalettePage page = getPalettePage(pageName);
		
		if (page != null)
		{
			Iterator iter = page.getPaletteItems().iterator();
			PaletteItemImpl item;
			
			while (iter.hasNext())
			{
				item = (PaletteItemImpl) iter.next();
				if (item.getShortLabel().equals(itemName))
				{
					page.remove(item);
					firePaletteItemRemoved(item);
					_isDirty = true;
					// Stopping right after page.remove means the iterator is never advanced once
					// the page's items have changed.
					break;
				}
			}
		}
		
		return;
	}
	
	/**
	 * Requires setEditPage to have been called first, since getEditPage returns null until then.
	 */
	public void addItem(PaletteItem item)
	{
		getEditPage().add(item);
		_isDirty = true;
	}
	
	/**
	 * Unlike addItem, this fires no event here and does not mark the palette dirty.
	 */
	public void addItems(List items)
	{
		Iterator iter = items.iterator();
		while(iter.hasNext())
		{
			getEditPage().add((PaletteItem)iter.next());
		}
	}

	public boolean canRemove(Element element) 
	{
		return true;
	}

	public boolean canAdd(Element element) 
	{
		return true;
	}

	public boolean containsChild(Element child) 
	{
		return _palettePages.contains(child);
	}

	public int size() 
	{
		return _palettePages.size();
	}
	
	/**
	 * Clears the pages without events or a dirty mark, and _hasPopulated stays true, so
	 * getChildren will not reload them.
	 */
	public void removeAll()
	{
		_palettePages.clear();
	}

	/**
	 * Each loaded page goes through add, which fires palettePageAdded and sets the dirty flag; the
	 * flag is cleared at the end so loading alone does not count as a change.
	 */
	public void populate() 
	{
		
		oracle.ideimpl.palette.model.Palette palette = PaletteXML.getPalette();
		
		if (palette != null)
		{
			Page[] pages = palette.getPage();
	        
	        if (pages != null)
	        {
				for ( int i = 0; i < pages.length; i++ )
		        {
		            add ( new PalettePageImpl( pages[i] ) );
		        }
	        }
		    
	        // Marked as loaded before the deferred pages are added: adding through addPage calls
	        // getChildren, which would otherwise start populate again.
	        setHasPopulated(true);
	        
	        PaletteManagerImpl.getInstance().addDeferredPages();
	        
	        _isDirty = false;
		}
	}

	/**
	 * The item must be a PaletteItemImpl; the palette window is then asked to refresh its
	 * selection to match.
	 */
	public void   setActiveItem ( PaletteItem activeItem  )
	{ 
	    _activeItem = (PaletteItemImpl)activeItem; 
	    
	    PaletteWindowImpl.getInstance().updateSelection();
	}

	public PaletteItem getActiveItem ( )
	{ 
	    return _activeItem; 
	}
	
	public void setActivePage( PalettePage activePage)
	{
		_activePage = activePage;
	}
	
	public PalettePage getActivePage ( )
	{
		return _activePage;
	}
	
	/**
	 * Returns the first page in list order whose short label equals the name exactly, or null; may
	 * trigger the first load.
	 */
	public PalettePage getPalettePage(String pageName)
	{
		Iterator palettePages = getChildren();
		PalettePage palettePage;
		
		while (palettePages.hasNext())
		{
			palettePage = (PalettePage)palettePages.next();
			if (palettePage.getShortLabel().equals(pageName))
			{
				return palettePage;
			}
		}
		
		return null;
	}
	
	public PalettePage getPalettePage(String pageName, String pageType)
	{
		Iterator palettePages = getChildren();
		PalettePage palettePage;
		
		while (palettePages.hasNext())
		{
			palettePage = (PalettePage)palettePages.next();
			if (palettePage.getShortLabel().equals(pageName) && palettePage.getType().equals(pageType))
			{
				return palettePage;
			}
		}
		
		return null;
	}
	
	/**
	 * Case-insensitive match on the item label, so "Button" finds an item labelled "button".
	 */
	public PaletteItem getPaletteItem(String itemName, String pageName)
	{
		PalettePage page = getPalettePage(pageName);
		
		if (page != null)
		{
			Iterator iter = page.getPaletteItems().iterator();
			PaletteItemImpl item;
			
			while (iter.hasNext())
			{
				item = (PaletteItemImpl) iter.next();
				if (item.getShortLabel().equalsIgnoreCase(itemName))
				{
					return item;
				}
			}
		}
		
		return null;
	}
	public boolean getHasPopulated()
	{
		return _hasPopulated;
	}
	private void setHasPopulated(boolean hasPopulated)
	{
		_hasPopulated = hasPopulated;
	}

	public void addPaletteModelListener(PaletteModelListener l)
	{
		_list.add(l);
	}

	public void removePaletteModelListener(PaletteModelListener l)
	{
		_list.remove(l);
	}

	public void firePalettePageAdded(PalettePage page)
	{
		// Listeners are notified from a copy, so a listener that adds or removes listeners during
		// the callback does not disturb this loop.
		Iterator iter = new ArrayList(_list).iterator();
		PaletteModelListener l;
		while (iter.hasNext())
		{
			l = (PaletteModelListener) iter.next();
			l.palettePageAdded(page);
		}
	}

	public void firePalettePageRemoved(PalettePage page)
	{
		Iterator iter = new ArrayList(_list).iterator();
		PaletteModelListener l;
		while(iter.hasNext())
		{
			l = (PaletteModelListener)iter.next();
			l.palettePageRemoved(page);
		}
	}
	
    public void firePaletteItemAdded( PaletteItem item )
    {
		// Unlike the page events, the item and rename events iterate the live listener list.
		Iterator iter = _list.iterator();
		PaletteModelListener l;
		while(iter.hasNext())
		{
			l = (PaletteModelListener)iter.next();
			l.paletteItemAdded(item);
		}
    }
    
	public void firePaletteItemRemoved(PaletteItem item)
	{
		Iterator iter = _list.iterator();
		PaletteModelListener l;
		while (iter.hasNext())
		{
			l = (PaletteModelListener) iter.next();
			l.paletteItemRemoved(item);
		}
	}

    public void firePaletteItemRenamed( String oldname, PaletteItem item )
    {
		Iterator iter = _list.iterator();
		PaletteModelListener l;
		while (iter.hasNext())
		{
			l = (PaletteModelListener) iter.next();
			l.paletteItemRenamed(oldname, item);
		}
    }
    
    public void firePalettePageRenamed( String oldname, PalettePage page )
    {
		Iterator iter = _list.iterator();
		PaletteModelListener l;
		while (iter.hasNext())
		{
			l = (PaletteModelListener) iter.next();
			l.palettePageRenamed(oldname, page);
		}
    }
    
	public String getTitle()
	{
		return _title;
	}

	/**
	 * Returns the live listener list, not a copy.
	 */
	public ArrayList getList()
	{
		return _list;
	}
	/**
	 * A null argument becomes an empty list; the loaded flag is not changed.
	 */
	public void setPalettePages(ArrayList palettePages)
	{
		if (palettePages != null)
		{
			_palettePages = palettePages;
		}
		else
		{
			_palettePages = new ArrayList();
		}
	}
	public ArrayList getPalettePages()
	{
		return _palettePages;
	}
	/**
	 * Although an instance method, this replaces the shared instance that getInstance returns.
	 */
	public void setSingleton(PaletteImpl singleton)
	{
		_singleton = singleton;
	}
	public PaletteImpl getSingleton()
	{
		return _singleton;
	}
	public void setPageType(String pageType)
	{
		_pageType = pageType;
	}
	public String getPageType()
	{
		return _pageType;
	}
	public void setEditPage(PalettePage page)
	{
		_editPage = page;
	}
	public PalettePage getEditPage()
	{
		return _editPage;
	}
	public boolean isDirty()
	{
		return _isDirty;
	}
	public void setDirty(boolean dirty)
	{
		_isDirty = dirty;
	}


    /**
     * Returns pages in the order first accepted; the LinkedHashSet keeps a page once even when
     * several checks below accept it.
     */
    public Iterator getPalettePages(Context context)
    {
        // Computed before the null check because getSuffix itself returns "" for a null context or
        // node.
        String pageType = getSuffix( context );
        Set pageList = new LinkedHashSet();
        
        // Without a project there are no technology scopes to test, so no pages are offered.
        if ( context == null || context.getProject() == null )
        {
            return pageList.iterator();
        }

        Iterator iter = getChildren();
        
        while ( iter.hasNext() )
        {
            PalettePage page = (PalettePage) iter.next();
            String technologyScope = null;

            if ( page instanceof PalettePageImpl )
            {
                technologyScope  =  ((PalettePageImpl)page).getTechnologyScope();
            }
            
            // The project's scope keys are the same for every page; a null array is treated as
            // zero scopes.
            String[] keys = TechnologyScopeConfiguration.getInstance(context.getProject()).getTechnologyScope().getTechnologyKeys();
            
            int numScopes = keys != null ? keys.length : 0;

            //
            // Process pages with an associated syntax context
            //
            
            if ( getSyntaxContext() != null )
            {
                // A page may be added here and again by the type, scope or palette-context checks
                // below; the set keeps it once, in the order it was first added.
                _checkSyntaxContextPage( pageList, page, context );
            }
            
            //
            // Process pages with a known type
            //
            
            if ( page.getShowForTypes() == null && page.getType() == null )
            {
                //
                // No page specific type so check for technology scope
                //
                if ( numScopes > 0 )
                {
                    // A page with neither show-for types nor a type is shown only when the project
                    // has scopes and one of the page's semicolon-separated scope keys is among
                    // them.
                    boolean  scopeFound = _checkTechnologyScopes( keys, technologyScope );
                    
                    if( scopeFound )
                    {
                        pageList.add( page );
                    }
                }
            }
            else
            {
                //
                // Page has specific type so check those
                //
                boolean used = _checkForShowForTypes( page, pageType );
                
                // If the project has no scopes or the page declares none, a type match alone shows
                // the page; otherwise the scopes must also match.
                if ( used )
                {
                    //
                    // Show for types defined in palette so check technology scope
                    //
                    if ( numScopes != 0 && technologyScope != null )
                    {
                        boolean  techDefined = _checkTechnologyScopes( keys, technologyScope );
                        
                        // Example: editing foo.jspx gives suffix "jspx", which convertAlias turns
                        // into "jsp", so a page labelled "HTML" is shown even when its scope keys
                        // match none of the project's.
                        if ( page.getShortLabel().equals ( "HTML" ) &&
                             ( pageType.equals ( "jsp" ) || pageType.equals ( "html" ) ) )
                        {
                            pageList.add( page );
                        }
                        else if ( techDefined )
                        {
                            pageList.add( page );
                        }
                    }
                    else
                    {
                        pageList.add( page );
                    }
                }
            }
            
            //
            // Check palette context if specified
            //
            
            _checkForPaletteContextPage( pageList, page, context );
        }

        return pageList.iterator();
    }


    /**
     * The page is made the context's selection so the syntax context judges this page; an
     * exception is printed and the page is left out.
     */
    private void _checkSyntaxContextPage ( Collection list, PalettePage page,
                                           Context context )
    {
        // Force a proper selection
        Element [] elems = { page };
        context.setSelection( elems );
        
        try
        {
            if (getSyntaxContext().canShowPage( context ))
            {
                list.add( page );
            }
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Builds the page's PaletteContext by reflection on every call, which needs a public
     * no-argument constructor; any failure leaves the page out without a message, and
     * getPalettePages ignores the returned flag.
     */
    private boolean _checkForPaletteContextPage ( Collection list,
                                                  PalettePage page,
                                                  Context context )
    {
        // Force a proper selection
        Element [] elems = { page };
        context.setSelection( elems );
        
        String paletteContext = page.getPaletteContext();
        
        if ( paletteContext != null )
        {
            try
            {
                PaletteContext pc = (PaletteContext)Class.forName( paletteContext ).newInstance();
                
                if (pc.canShowPage( context ))
                {
                    list.add( page );
                    return true;
                }
            }
            catch ( Exception ex )
            {
            }
        }

        return false;
    }


    /**
     * Get Suffix
     */
    private static String getSuffix( Context context )
    {
        // Returns the extension after the last period, passed through convertAlias: a suffix of
        // ".tagx" gives "tagx" and then "jsp", while one with no period gives "".
        if (context == null || context.getNode() == null)
        {
            return "";
        }
        else
        {
            URL url = context.getNode().getURL();
            String suffix = URLFileSystem.getSuffix( url );
            int period = suffix.lastIndexOf( "." );
            
            if( period != -1 )
            {
                return convertAlias( suffix.substring( period + 1 ) );
            }
        }
        
        return "";
    }  


    private PaletteContext getSyntaxContext ( )
    {
        // Read from the manager on each call and may be null, which getPalettePages checks before
        // using it.
        return PaletteManagerImpl.getInstance().getUniversalContext();
    }
    
  
    /**
     * Falls back to the page type when no show-for list is set; the caller only gets here when at
     * least one of the two is non-null. Example: "jsp;html" with node type "html" succeeds on the
     * second token, but only if page.canShow() is true.
     */
    private boolean _checkForShowForTypes( PalettePage page, String pageType ) 
    {
       
        String typeString = page.getShowForTypes();
        
        if( typeString == null )
        {
            typeString = PaletteImpl.getType( page );
        }
        
        StringTokenizer tkn = new StringTokenizer( typeString, ";" );
        
        while( tkn.hasMoreTokens() )
        {
            String token      = tkn.nextToken();
            boolean ok        = isCorrectNode( token, pageType );
            
            if( ok && page.canShow() )
            {
                try
                {
                    return true;
                }
                catch( Exception ex ) 
                { 
                }
            }
        }
        
        return false;
    } 

    private static String getType( PalettePage page ) 
    {
        return convertAlias( page.getType() );
    }
  
    /**
     * Finds the document kind registered for the node's extension, then asks whether the show-for
     * type's extension belongs to that same kind, so two extensions registered together count as
     * matching each other.
     */
    private boolean isCorrectNode( String showForType, String pageType ) 
    {
        if( showForType == null || pageType == null )
        {
            return false;
        }   
        
        // Reads the IDE's document-extension settings; a node extension not registered there
        // yields no record and so no match.
        DocumentExtensions ext = (DocumentExtensions) Ide.getSettings().getData("document-extensions-options");  
        
        DocumentExtensions.DocRecord rec = ext.findDocumentFromExtension( "." + pageType );
        
        if( rec == null )
        {
            return false;
        }
        
        Iterator iter = rec.getExtensions().iterator();
        
        while( iter.hasNext() )
        {
            final DocumentExtensions.ExtInfo info = ((DocumentExtensions.ExtInfo)iter.next());
        
            final String extension = info.getExtension();
        
            if( extension.equals( "." + showForType ) )
            {
                return true;
            }
        }
        
        return false;
    }  

  
    /**
     * True when any semicolon-separated key of the page scope is among the project keys; example:
     * scope "JSP;HTML" with keys {"HTML"} returns true. The caller passes keys only when the array
     * is non-null.
     */
    private boolean _checkTechnologyScopes( String[] keys, String technologyScope ) 
    {
        if( technologyScope == null )
        {
            return false;
        }

        List keyList = Arrays.asList( keys );
    
        StringTokenizer tkn = new StringTokenizer( technologyScope, ";" );
        
        while ( tkn.hasMoreTokens() )
        {
            final String token = tkn.nextToken();
    
            if (keyList.contains( token ))
            {
                return true;
            }
        }
        
        return false;
    }  


    /**
     * Any type beginning with "jsp" or "tag", such as "jspx", "tag" or "tagx", becomes "jsp";
     * everything else passes through unchanged.
     */
    private static String convertAlias( String pageType ) 
    {
        if ( pageType.startsWith ( "jsp" ) || pageType.startsWith ( "tag" ) )
        {
            return "jsp";
        }
        else
        {
            return pageType;
        }
    }
    
	private String _title;
	/**
	 * Registered PaletteModelListener objects, in registration order.
	 */
	private ArrayList _list;
	/**
	 * Pages in the order they were added, which getChildren and the page lookups follow.
	 */
	private ArrayList _palettePages;
	private PaletteItemImpl _activeItem;
	private PalettePage _activePage;
	private boolean _hasPopulated;
	private            String        _pageType;
	/**
	 * Target page for addItem and addItems.
	 */
	private            PalettePage   _editPage;
	/**
	 * Set by add, remove and removeItem, cleared at the end of populate, and readable and writable
	 * through isDirty and setDirty.
	 */
	private	   boolean    _isDirty;

}
