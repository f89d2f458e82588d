/*
 * Holds the palette package's localized text and image paths in one fixed array, addressed by
 * integer constants whose values are positions in that array. A single bundle instance is loaded
 * when the class initializes, and every static accessor forwards to that shared instance's
 * matching *Impl method. For example, PageNotFoundPanel calls getString(INACTIVE), and INACTIVE is
 * 35, the position of "Palette Inactive". Add new entries at the end of the array, with a new
 * constant for the next index, so that existing keys keep their meaning.
 */
package oracle.ideimpl.palette;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * ArrayResourceBundle subclass for localized String constants 
 * and image names used by the labels and buttons displayed in this package.
 *
 */
public final class PaletteArb extends ArrayResourceBundle
{ 
  /**
   * Looked up once, during static initialization, by this class's fully qualified name and its own
   * class loader; all the static methods below share this one reference. The cast throws
   * ClassCastException if the loader returns a bundle of another type.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle) BundleLoader.getBundle(PaletteArb.class.getName(),
                                                          PaletteArb.class.getClassLoader());
  
  /**
   * Returns the shared bundle itself, for callers that need the ArrayResourceBundle object rather
   * than the static helpers.
   */
  public static final ArrayResourceBundle
  getInstance()
  {
    // Each call returns the same instance that was loaded during static initialization.
    return resources;
  }
  
  /**
   * The ArrayResourceBundle base reads its entries from the array returned here, which is why each
   * key constant below is an index into contents.
   */
  protected Object[]
  getContents()
  {return contents;}

  /**
   * Looks the key up through the shared bundle, so a key must be one of the constants below. A
   * trace: INACTIVE is 35, and contents[35] is "Palette Inactive".
   */
  public static String
  getString(final int key)
  {return(resources.getStringImpl(key));}

  /**
   * Suited to the one-character entries, such as CONFIGURE_PALETTE_MNEUMONIC at 29, which holds
   * "C", and PALETTE_MNEMONIC at 100, which holds "P".
   */
  public static char
  getChar(final int key)
  {return(resources.getCharImpl(key));}

  /**
   * Forwards to the bundle's integer lookup using the same index scheme as getString.
   */
  public static Integer
  getInteger(final int key)
  {return(resources.getIntegerImpl(key));}

  /**
   * Holds 110 entries, at indices 0 through 109. The entries mix display text, patterns with {0}
   * and {1} placeholders for the format methods, single letters, and image paths for getIcon and
   * getImage. Inserting or removing an entry in the middle shifts every later entry, so each
   * constant after that point would name the wrong value.
   */
  private final static Object[] contents =
  {
    "",
    "Select a custom component to add from the project classpath",
    "JavaBeans Found:",
    "Rename Page",
    "&Code Snippet:",
    "A name must be provided for the palette page.",
    "Select a WAR or Taglib File:",
    "Page Name Required",
    "Edit Item",
    "&Add...",
    "JavaBeans found in package:",
    "JavaBeans found in archive:",
    "Removing Palette Page",
    "This will permanently delete {0} from the page {1}. Are you sure you want to remove the component {0}?",
    "&Rename Page:",
    "Remove palette item(s) from ",
    "Confirm Remove Component",
    "Select File",
    "&Components:",  
    "Configure Component Palette", 
    "Add from WAR", 
    "Enter details of your code snippet.",
    "Select a JAR or ZIP File:",
    "Page &Type:",
    "/oracle/ideimpl/icons/images/palette/sort_type.gif",
    "Add Tab",
    "Cannot change name of a JSP Tag",
    "Customize Toolbox",
    "The tab", 
    "C",
    "and all toolbox items contained within the tab will be removed." + " \n Continue?", 
    "Palette item name cannot be empty.",
    "/oracle/ideimpl/icons/images/palette/palArrow.png",
    "/oracle/ideimpl/icons/images/palette/upArrowActive.gif",
    "Empty captions not allowed!",
    "Palette Inactive",
    "Confirm Remove Page",
    "Re&move", 
    "Page &Name:", 
    "Add &Component...", 
    "R&emove Component...", 
    "&Name:",
    "The image is not valid.  Please choose a valid image.",
    "/oracle/ideimpl/icons/images/palette/attr.gif",
    "Configure Palette...",
    "I&mage:", 
    "/oracle/ideimpl/icons/images/palette/leftArrowActive.gif",
    "This will permanently delete {0} from the Component Palette. Are you sure you want to remove the page {0} from the palette?",
    "Components (legacy)", 
    "&Add Page...", 
    "&Item Name:", 
    "/oracle/ideimpl/icons/images/palette/leftArrow.gif",
    "Code Snippet:", 
    "Ed&it...", 
    "Image Preview:", 
    "Add from archive", 
    "Packages Found:", 
    "Browse...", 
    "&List View", 
    "Palette Page cannot be renamed",
    "&Browse...", 
    "&Filter By",
    "Only display classes with BeanInfo", 
    "&Palette Properties", 
    "&Project Technologies",
    "ERROR",
    "JavaBeans found in war:",
    "/oracle/ideimpl/icons/images/palette/downArrowActive.gif", 
    "Cannot edit palette item",
    "/oracle/ideimpl/icons/images/palette/rightArrowActive.gif",
    "Select a class from the project classpath", 
    "&All Technologies", 
    "Confirm Remove Components", 
    "Are you sure you want to remove",
    "This will permanently delete all selected components from the page {0}. Are you sure you want to remove all components?",
    "Rename Item",
    "Sorting Preferences",
    "/oracle/ideimpl/icons/images/palette/rightArrow.gif",
    "Select a JAR or ZIP File:",
    "Select a .class file in the package:", 
    "&Undo Changes", 
    "&Remove Page...", 
    "Page cannot be removed from palette.",
    "/oracle/ideimpl/icons/images/browse.gif",
    "Page &Icon:", 
    "Page Already Exists", 
    "Delete Item",
    "Error",
    "Remo&ve", 
    "Component Palette (legacy)",
    "Create Palette Page",
    "Palette", 
    "Add from package",
    "Custom...", 
    "Create a Component Palette page.", 
    "Palette item cannot be modified.", 
    "Palette component cannot be removed.",
    "/oracle/ideimpl/icons/images/palette/jsp.gif",
    "&Pages:", 
    "A page with the name {0} already exists. Enter a different name for the page.", 
    "P",
    "A&dd...",
    "Create palette components and pages, using the Configure Component Palette dialog.", 
    "Component Palette Management", 
    "&Help",
    "/oracle/ideimpl/icons/images/component.png",   
    "&Properties...",
    "&Icon View",
    "Choose a palette page from the list",
    "&Rename...",
  };

  /* Each of these integer constant values must correspond exactly to
   * the position of the value in the contents[] array.
   */
 
  public static final int CONFIGURE_PALETTE_ICON = 0;
  /**
   * Only the number matters here: each constant must equal its entry's position in contents,
   * whatever its name suggests.
   */
  public static final int CUSTOM_TOOLTIP = 1;
  public static final int JAVABEANS_FOUND = 2;
  public static final int RENAME_PAGE_TITLE = 3;
  
  /**
   * Declared out of numeric order, which is harmless because only the value counts. Entry 32 is an
   * image path, so read it through getIcon or getImage.
   */
  public static final int PALETTE_ARROW = 32;
  
  public static final int CODE_SNIPPET_SNIPPET = 4;
  public static final int BAD_PAGE_NAME = 5;
  public static final int WAR_TITLE = 6;
  public static final int BAD_PAGE_NAME_TITLE = 7;
  public static final int EDIT_ITEM_WIZARD_TITLE = 8;
  public static final int DIALOG_NEW_PAGE = 9;
  public static final int PACKAGE_FOUND = 10;
  public static final int ARCHIVE_FOUND = 11;
  public static final int DIALOG_REMOVING_PALETTE_PAGE = 12;
  /**
   * Entry 13 uses {0} twice and {1} once, so it is meant for the two-argument format. The first
   * argument appears in both {0} places, and the second argument fills {1}.
   */
  public static final int PALETTE_REMOVE_COMPONENT_CONFIRMATION_TEXT = 13;
  public static final int RENAME_PAGE = 14;
  public static final int REMOVE_ITEMS_FROM = 15;
  public static final int PALETTE_REMOVE_COMPONENT_CONFIRMATION_TITLE = 16;
  public static final int SELECT_FILE = 17;
  public static final int DIALOG_COMPONENTS = 18; 
  public static final int CONFIGURE_COMPONENT_PALETTE = 19;  
  public static final int WAR_TAB = 20; 
  public static final int CODE_SNIPPET_PANEL_HEADER = 21; 
  public static final int JAR_OR_ZIP = 22; 
  public static final int DIALOG_PAGE_TYPE = 23;
  /**
   * Entry 24 is a resource path, not display text.
   */
  public static final int SORT_TYPE_IMAGE = 24; 
  public static final int ADD_TAB = 25;
  public static final int CANNOT_CHANGE_NAME = 26;
  public static final int CUSTOMIZE_TOOLBOX = 27; 
  public static final int THE_TAB = 28;
  /**
   * Entry 29 is the single letter "C", meant for getChar or getMnemonic rather than for a label.
   */
  public static final int CONFIGURE_PALETTE_MNEUMONIC = 29; 
  public static final int REMOVE_ALL_ITEMS = 30; 
  public static final int ITEM_NAME_CANNOT_BE_EMPTY = 31;
  public static final int UP_ARROW = 33;
  public static final int EMPTY_CAPTIONS = 34;
  /**
   * Read by PageNotFoundPanel as the text of the label it shows in place of icons.
   */
  public static final int INACTIVE = 35;
  public static final int PALETTE_REMOVE_PAGE_CONFIRMATION_TITLE = 36; 
  public static final int DIALOG_DELETE_PAGE = 37; 
  public static final int DIALOG_PAGE_NAME = 38; 
  public static final int PALETTE_ADD_COMPONENT = 39; 
  public static final int PALETTE_REMOVE_COMPONENT = 40;
  public static final int CODE_SNIPPET_NAME = 41; 
  public static final int IMAGE_IS_NOT_VALID = 42;
  public static final int ATTRIBUTE_ICON = 43; 
  public static final int CONFIGURE_PALETTE = 44;
  public static final int IMAGE = 45; 
  public static final int ACTIVE_LEFT_ARROW = 46;
  /**
   * Entry 47 is a pattern that repeats {0} as its only placeholder, so the single-argument format
   * fills both places.
   */
  public static final int PALETTE_REMOVE_PAGE_CONFIRMATION_TEXT = 47; 
  public static final int COMPONENT_PALETTE_TAB = 48; 
  public static final int PALETTE_ADD_PAGE = 49; 
  public static final int ITEM_NAME = 50; 
  public static final int UNACTIVE_LEFT_ARROW = 51;
  public static final int CODE_SNIPPET = 52; 
  public static final int EDIT = 53; 
  public static final int IMAGE_PREVIEW = 54; 
  public static final int ARCHIVE_TAB = 55; 
  public static final int PACKAGES_FOUND = 56; 
  public static final int BROWSE = 57; 
  public static final int LIST_VIEW = 58; 
  public static final int PALETTE_PAGE_CANNOT_BE_RENAMED = 59; 
  /**
   * Entry 60 is "&Browse..." and BROWSE at 57 is "Browse..."; they are separate slots, so editing
   * one leaves the other unchanged.
   */
  public static final int BROWSE_2 = 60; 
  public static final int FILTER_BY = 61; 
  public static final int DISPLAY_BEANINFO = 62; 
  public static final int PALETTE_PROPERTIES = 63; 
  public static final int PROJECT_TECHNOLOGIES = 64; 
  public static final int PALETTE_ERROR = 65; 
  public static final int WAR_FOUND = 66;
  public static final int DOWN_ARROW = 67; 
  public static final int PALETTE_ITEM_NOT_EDITABLE = 68; 
  public static final int ACTIVE_RIGHT_ARROW = 69; 
  public static final int BROWSE_TOOLTIP = 70; 
  public static final int ALL_TECHNOLOGIES = 71; 
  public static final int PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TITLE = 72; 
  public static final int DIALOG_CONFIRM_REMOVING = 73; 
  public static final int PALETTE_REMOVE_MULTIPLE_COMPONENT_CONFIRMATION_TEXT = 74; 
  public static final int RENAME_ITEM = 75;  
  public static final int SORTING_TOOLTIP = 76;
  public static final int UNACTIVE_RIGHT_ARROW = 77; 
  /**
   * Entries 78 and 22 hold the same text in different slots, so a change to one does not carry
   * over to the other.
   */
  public static final int ARCHIVE_TITLE = 78; 
  public static final int PACKAGE_TITLE = 79;
  public static final int DEFAULT = 80;
  public static final int PALETTE_REMOVE_PAGE = 81;
  public static final int PAGE_CANNOT_BE_REMOVED = 82;
  public static final int BROWSE_ICON = 83;
  public static final int DIALOG_PAGE_ICON = 84;
  public static final int PAGE_EXISTS_TITLE = 85;
  public static final int DELETE_ITEM = 86;
  public static final int CONFIGURE_PALETTE_ERROR_TITLE = 87;
  public static final int DIALOG_REMOVE_COMPONENT = 88;
  public static final int COMPONENT_PALETTE = 89;
  public static final int NEW_PALETTE_PAGE = 90;
  public static final int PALETTE = 91;
  public static final int PACKAGE_TAB = 92;
  public static final int CUSTOM= 93;
  public static final int PALETTE_PAGE_PANEL_HEADER = 94;
  public static final int ITEM_CANNOT_BE_MODIFIED = 95;
  public static final int ITEM_CANNOT_BE_REMOVED = 96;
  public static final int JSP_ICON = 97;
  public static final int DIALOG_PAGES = 98;
  public static final int PAGE_EXISTS = 99;
  /**
   * Entry 100 is the single letter "P", another one-character value for getChar or getMnemonic.
   */
  public static final int PALETTE_MNEMONIC = 100;
  public static final int DIALOG_ADD_COMPONENT = 101;
  public static final int PALETTE_GROUP_DESCRIPTION = 102;
  public static final int PALETTE_GROUP_NAME = 103;
  public static final int HELP = 104;
  public static final int PALETTE_ICON = 105;
  public static final int PROPERTIES = 106;
  public static final int ICON_VIEW = 107;
  public static final int PAGE_COMBOBOX_TOOLTIP = 108;
  /**
   * This is the highest key, and it matches the last entry of contents. The next entry added at
   * the end takes index 110.
   */
  public static final int DIALOG_RENAME_PALETTE_PAGE = 109;

  // ---------------------   Class format()ing methods  ------------------------
  
  public static String
  format(int index, final Object[] stuff)
  {return(resources.formatImpl(index, stuff));}
  
  /**
   * Single-argument form, for patterns that use only {0}, such as PAGE_EXISTS at 99.
   */
  public static String
  format(final int index, final Object stuff1)
  {return(resources.formatImpl(index, stuff1));}
  
  /**
   * Two-argument form. For example, PALETTE_REMOVE_COMPONENT_CONFIRMATION_TEXT takes the component
   * as the first argument and the page as the second.
   */
  public static String
  format(final int index, final Object stuff1, final Object stuff2)
  {return(resources.formatImpl(index, stuff1, stuff2));}
  
  /**
   * Three-argument form, forwarding the arguments in order to the bundle's formatImpl.
   */
  public static String
  format(final int index, final Object stuff1, final Object stuff2,
         final Object stuff3)
  {return(resources.formatImpl(index, stuff1, stuff2, stuff3));}
  
  // ------------------------   Utility methods  -------------------------------
  
  public static Icon
  getIcon(final int key)
  {return(resources.getIconImpl(key));}
  
  /**
   * Intended for path entries such as JSP_ICON at 97 or PALETTE_ICON at 105; a text key here would
   * pass a plain sentence where a path is expected.
   */
  public static Image
  getImage(final int key)
  {return(resources.getImageImpl(key));}

  /**
   * Forwards to the bundle's mnemonic lookup for the given key; like every accessor here, it uses
   * the shared instance loaded at class initialization.
   */
  public static char
  getMnemonic(final int key)
  {return(resources.getMnemonicImpl(key));}

}
