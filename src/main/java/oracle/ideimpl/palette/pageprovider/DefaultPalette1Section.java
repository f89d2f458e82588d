/*
 * Section of converted items that lists them sorted by weight and then by name, ignoring case,
 * when its page type is jsp, jspx, java, html or htm. For any other type, or no type, items keep
 * the order in which they were added. The section id is stored as data and the name is set only
 * when non-empty.
 */
package oracle.ideimpl.palette.pageprovider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.ide.palette2.DefaultPaletteSection;
import oracle.ide.palette2.PaletteItem;

public class DefaultPalette1Section extends DefaultPaletteSection {
 
    /**
     * Data key read by getItems; DeclaredPalette1Pages sets it to the old page's type.
     */
    public static final String SECTION_PAGETYPE = "pageType";
 
    /**
     * A null or empty name leaves the inherited name unchanged; a non-empty section id is stored
     * as data.
     */
    public DefaultPalette1Section(String name , String sectionId) {
        if (name != null && name.length() >0)
            setName(name);
        if (sectionId != null && sectionId.length() > 0) {
                setData("sectiomId", sectionId);
        }
    }
    
    // Items of jsp, jspx, java, html and htm pages are sorted by weight, then by name.
    public Collection<PaletteItem> getItems() {
        Comparator comparator =
          new Comparator()
          {
              // Weights are parsed as floats, so "2" sorts before "10". A missing or empty weight
              // counts as 0.0, and a weight that is not numeric makes parseFloat throw.
              public int compare(Object o1, Object o2)
              {
                    float value1 = (float)0.0;
                    float value2 = (float)0.0;
                    PaletteItem p1 = (PaletteItem)o1;
                    PaletteItem p2 = (PaletteItem)o2;
                    // Compare the palette weight
                    String s1 = (String) p1.getData("weight");
                    if ((s1 != null) && (s1.length() > 0)) {
                        value1 = Float.parseFloat(s1.trim());
                    }
                    String s2 = (String) p2.getData("weight");
                    if ((s2 != null) && (s2.length() > 0)) {
                        value2 = Float.parseFloat(s2.trim());
                    }
                    int result = Float.compare(value1, value2);
                    if (result == 0) {
                        result =
                            String.CASE_INSENSITIVE_ORDER.compare(p1.getName(),
                                                                  p2.getName());
                    }
                    return result;
              }
          };
        
          List<PaletteItem> paletteItems = getPaletteItems();
          String type = (String)getData(SECTION_PAGETYPE);
          if (type != null && (type.equals("jsp") || type.equals("jspx") 
                                || type.equals("java") || type.equals("html")
                                   || type.equals("htm"))) {
              // Sorting a copy leaves the section's own item order untouched.
              List<PaletteItem> paletteSortItems = new ArrayList<PaletteItem>();
              for(PaletteItem pI : paletteItems)
              {
                paletteSortItems.add(pI);
              }
              Collections.sort(paletteSortItems, comparator);
              return java.util.Collections.unmodifiableList(paletteSortItems);
          }
      return Collections.unmodifiableList(paletteItems);
    }
    
    @Override
    protected void setData(Object key, Object data) {
        super.setData(key, data);
    }
}
