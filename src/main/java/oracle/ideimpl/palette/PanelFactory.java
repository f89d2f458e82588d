package oracle.ideimpl.palette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import oracle.ide.palette.PalettePage;
import oracle.ideimpl.palette.model.Item;

/**
 * Builds the icon panels for palette pages and keeps one cached list of PaletteItemUI per page,
 * keyed by the page's short label.
 */
public final class PanelFactory
{
  PaletteController _control;
  private HashMap _pageMap;

  private void initFields()
  {
    _control = PaletteController.getInstance();
    _pageMap = null;
  }

  /**
   * The map is fetched from the palette UI on first use, so the factory can be built before that
   * UI has one.
   */
  private HashMap getPageMap()
  {
    if ( _pageMap == null )
    {
      _pageMap = _control.getPaletteUI().getPageMap();
    }
    return _pageMap;
  }

  public IconPanel getIconPanel(PalettePage palettePage, boolean vertical)
  {
    getPageMap();
    if( vertical )
    {
      VerticalPanel vPanel = new VerticalPanel(palettePage);
      vPanel.setIconList(getPageIcons(palettePage));
      vPanel.addIconLabels(false);
      return vPanel;
    }
    else
    {
      HorizontalPanel hPanel = new HorizontalPanel(palettePage);
      hPanel.setIconList(getPageIcons(palettePage));
      hPanel.addIconLabels(false);
      return hPanel;
    }
  }

  protected ArrayList getPageIcons(PalettePage  palettePage)
  {
    String pageName = palettePage.getShortLabel();
    // initially, attempts to get ArrayList of PaletteItemUI from the cache and if
    // this returns a list that matches the number of items, the Arraylist
    // is returned, otherwise the page is populated again
    if(getPageMap().containsKey(pageName))
    {
      ArrayList iconList = (ArrayList)getPageMap().get(pageName);
      int pageSize = palettePage.getPaletteItems().size();

      // the icon list is expected to hold one item more than the page
      int iconSize = iconList.size() - 1;

      // java pages also hold a 'browse' item, so their icon list is
      // expected to hold two items more than the page
      if ("java".equals(palettePage.getType()))
      {
        iconSize = iconList.size() - 2;
      }
      
      // Any size mismatch rebuilds the whole list, so items added by addItem are dropped if the
      // page's own item count is unchanged.
      if(pageSize != iconSize)
      {
        _populate(palettePage);
      }
    }
    else
    {
      _populate(palettePage);
    }

    ArrayList list = (ArrayList)getPageMap().get(pageName);

    // Items are ordered by comparing the chars of their short labels one by one, so case matters
    // and "Zed" sorts before "abc". When one label is a prefix of the other, the shorter label
    // comes first.
    Comparator stringCmp = new Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        PaletteItemUI item1;
        item1 = (PaletteItemUI)o1;
        
        // the pointer item sorts before every other item
        if (item1.getItem().isPointer() || ((PaletteItemUI)o2).getItem().isPointer())
          return Boolean.compare(((PaletteItemUI)o2).getItem().isPointer(), item1.getItem().isPointer());

        // get the short labels to compare
        String s1 = item1.getItem().getShortLabel();
        String s2 = ((PaletteItemUI)o2).getItem().getShortLabel();
        
        int len1 = s1.length();
        int len2 = s2.length();

        for(int i = 0, n = Math.min(len1, len2); i < n; i++)
        {

          char c1 = s1.charAt(i);
          char c2 = s2.charAt(i);

          if(c1 != c2) {
              return c1 - c2;
          }
        }
        return len1 - len2;
      }
    };
    
    String type = palettePage.getType() == null ? "" : palettePage.getType();
    // Only these page types are sorted, and the sort reorders the cached list itself.
    if (type.equals("jsp") ||
        type.equals("jspx") ||
        type.equals("java") ||
        type.equals("html") ||
        type.equals("htm")
        )
    {
      Collections.sort(list, stringCmp);
    }

    return list;
  }   // end of getPageIcons()


  /**
   * Rebuilds the icon list for a page and stores it in the cache, replacing any earlier list.
   */
  private void _populate(final PalettePage palettePage)
  {
    ArrayList iconList = new ArrayList();
    Iterator iconIter = palettePage.getPaletteItems().iterator();

    // page types that get no leading pointer item
    final String[] exclusionList = new String[] { "jsp", "css",
                                                  "snippet", "html" };
    String type = palettePage.getType() == null ? "" : palettePage.getType();
    boolean found = false;

    // look for type in exclusionList
    for (int i = 0; i < exclusionList.length; i++)
    {
      String excludedType = exclusionList[i];
      // startsWith is used, so types like "jspx" or "html5" also get no pointer item.
      if (type.startsWith(excludedType))
      {
        found = true;
      }
    }

    // if the type matched none of the exclusions, add the pointer item
    if (!found)
    {
      iconList.add(new PaletteItemUI(new PaletteItemImpl(true)));
    }


    // only add the browse item if this is a java page
    if ("java".equals(palettePage.getType()))
    {
      // add the 'browse' icon to the page
      Item item = new Item();
      // The browse item comes right after the pointer and before the page's own items, so its
      // place is fixed before any sorting.
      item.setShortLabel(PaletteArb.getString(PaletteArb.CUSTOM));
      item.setLongLabel(PaletteArb.getString(PaletteArb.CUSTOM_TOOLTIP));
      item.setType("JavaBean");
      item.setEditor("oracle.jdevimpl.uieditor.DynamicItemEditor");
      PaletteItemImpl browse = new PaletteItemImpl(item);
      browse.setIcon(PaletteArb.getIcon(PaletteArb.PALETTE_ICON));
      iconList.add(new PaletteItemUI(browse));
    }

    while(iconIter.hasNext())
    {
      PaletteItemImpl pi = (PaletteItemImpl)iconIter.next();

      // Only add it if it can show
      if (pi!=null && pi.canShow())
      {
        iconList.add(new PaletteItemUI(pi));
      }
    }

    // put returns the list this one replaces. Its UIs are detached so the old buttons stop being
    // tied to their items.
    ArrayList deadIconList = (ArrayList)getPageMap().put(palettePage.getShortLabel(),
                                                         iconList);

    // detach all icons in deadIconList
    if(null!=deadIconList)
    {
      int size = deadIconList.size();
      for (int i=0; i<size; i++)
      {
        ((PaletteItemUI)deadIconList.get(i)).detach();
      }
    }

  }   // end of _populate()

  /**
   * This will add a new palette item to a palette page in the map of
   * palette item uis
   * @param pageName the short label of the palette page
   * @param pi the palette item to add
   */
  public void addItem(String pageName, PaletteItemImpl pi)
  {
    // only if the page is already in the map
    if (getPageMap().containsKey(pageName))
    {
      ArrayList iconList = (ArrayList)getPageMap().get(pageName);
      iconList.add(new PaletteItemUI(pi));
    }
  }

  /**
   * This will remove a palette item from a palette page in the map of
   * palette item uis
   * @param pageName the short label of the palette page
   * @param pi the palette item to remove
   */
  public void removeItem(String pageName, PaletteItemImpl pi)
  {
    // only if the page is already in the map
    if (getPageMap().containsKey(pageName))
    {
      ArrayList iconList = (ArrayList)getPageMap().get(pageName);
      Iterator iter = iconList.iterator();
      PaletteItemUI ui;
      while (iter.hasNext())
      {
        ui = (PaletteItemUI)iter.next();
        // Items are matched by identity, and only the first match is removed.
        if (ui.getItem() == pi)
        {
          iconList.remove(ui);
          return;
        }
      }
    }
  }

  public PanelFactory()
  {
    initFields();
  }
}
