/*
 * Wraps a palette model Item as a palette entry that can be shown, labelled, given an icon and
 * dragged. One constructor copies the labels, icon source and info from the Item. The other can
 * build a pointer entry with a fixed arrow icon and no Item. Icons load lazily: setIcon(String)
 * only stores a location, and getIcon loads it on first request, falling back to a default image.
 * For drag-and-drop, getTrans selects this item in the palette window's context and asks an editor
 * class named by the Item, or else a reflectively loaded palette proxy, for a Transferable.
 */
package oracle.ideimpl.palette;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.EventObject;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.palette.Invokable;
import oracle.ide.palette.PaletteInvokable;
import oracle.ide.palette.PaletteItem;
import oracle.ide.palette.PaletteTransferable;
import oracle.ideimpl.palette.model.Item;
import oracle.javatools.icons.OracleIcons;

/**
 * Individual item within the PaletteController that pertains to a specific item
 * in the Palette.
 */

public class PaletteItemImpl                                     extends PaletteSubject
                                                         implements PaletteItem,
                                                                    Transferable
{

  /**
   * Flavors offered to drop targets: this palette item itself, and plain text taken from the
   * editor's transferable.
   */
  private static final DataFlavor[]                      FLAVORS =
    new DataFlavor[]
        { PALETTE_ITEM_FLAVOR, DataFlavor.stringFlavor };


  /**
   * Classpath resource used when an item's own icon location cannot be resolved or loaded.
   */
  private static final String           DEFAULT_ICON =
    "/oracle/ideimpl/icons/images/palette/missingdefault.png";

  /**
   * True only for the pointer entry built by the boolean constructor; isResetItem reports it.
   */
  private boolean reset;
  /**
   * Item that contains all of the item settings.
   */
  private Item                                                    _item;

  /**
   * Copy of the Item's info string taken at construction; getItemInfo reads the live Item value
   * instead.
   */
  private String                                                  _info;

  /**
   * If true the item is just a pointer in the palette.
   */

  private boolean                                                 _isPointer;

  /**
   * If true this item will be shown in the palette.
   */

  private boolean                                                 _canShow;

  /**
   * Text taken from the item info between the first ';' and the first ']'.
   */
  private String                                                  initializer;

  /**
   * Set by each getTrans call that reaches the proxy path; paletteInvokeConfigure does nothing
   * while it is null.
   */
  private PaletteInvokable                                        paletteInvokable;

  /**
   * The shared PaletteController, used to reach the palette window.
   */
  private PaletteController                                       _controller;
  /**
   * Pending icon location; getIcon loads it once and then clears it, so later calls return the
   * cached _icon.
   */
  private String                                                  _iconURL;
  private Icon                                                    _icon;

  /**
   * Defaults shared by both constructors; it runs first so _controller is ready for getTrans.
   */
  private void initialize()
  {
    reset= false;
    _isPointer       = false;
    paletteInvokable = null;
    _controller      = PaletteController.getInstance();
    _canShow         = true;
  }

  /**
   * Any failure while copying properties is swallowed, so the item is still built with whatever
   * was set before the exception.
   */
  public PaletteItemImpl(Item item)
  {
    initialize();
    setItem(item);
    try
    {
      setProperties();
    }
    catch (Exception ex)
    {
    }
  }

  /**
   * With false, only the defaults are set and _item stays null, which hasItem reports; with true
   * the entry becomes the palette pointer.
   */
  public PaletteItemImpl(boolean reset)
  {
    initialize();
    if (reset)
    {
      this.reset = reset;
      setIcon(OracleIcons.getIcon("palArrow.png"));
      setShortLabel("Pointer");
      setLongLabel("Pointer");
      setIsPointer(true);
    }
  }
  
  /**
   * Labels come first because useBeanInfo loads the class named by the long label; only when no
   * bean info is declared is the Item's icon location stored for lazy loading.
   */
  private void setProperties() throws Exception
  {
    setLongLabel(getItem().getLongLabel());
    setShortLabel(getItem().getShortLabel());
    if (getItem().getBeanInfo() != null)
    {
      useBeanInfo();
    }
    else
    {
      setIcon(getItem().getIcon());
    }
    setInitializer(getItem().getInfo());
    setInfo(getItem().getInfo());
  }
  
  /**
   * The long label serves as the fully qualified class name, the same value useBeanInfo passes to
   * Class.forName.
   */
  public String getClassName()
  {
    return ( getLongLabel() );
  }

  /**
   * Returns the live Item info up to the first comma, or all of it if there is none; e.g.
   * "a.jar,b" gives "a.jar".
   */
  public String getClassPath()
  {
    String info= getItem().getInfo();
    if (info == null)
    {
      return ( null );
    }
    int comPos = info.indexOf( "," );
    if (comPos != -1)
    {
      return ( info.substring( 0, comPos ) );
    }
    return ( info );
  }
  
  public String getLibrary()
  {
    return ( getItem().getLibrary() );
  }
  
  public boolean isResetItem()
  {
    return ( reset );
  }
  
  public boolean mayHaveChildren()
  {
    return ( false );
  }
  

  
  private void setInfo( String info )
  {
    _info= info;
  }

  public String getInfo()
  {
    return ( _info );
  }

  /**
   * The first call after setIcon(String) tries the stored location, then the default icon if
   * nothing loaded; the location is cleared either way, so a failed load is not retried.
   */
  public Icon getIcon()
  {
    if (_iconURL != null)
    {
      useDefinedImage(_iconURL);
      if (_icon == null)
      {
        useDefinedImage(DEFAULT_ICON);
      }
      _iconURL = null;
    }
    return ( _icon );
  }
  
  public void setIcon( Icon icon )
  {
    _icon= icon;
  }
  
  public void setIcon (String iconURL)
  {
    _iconURL = iconURL;
  }
  
  public void setItem( Item item )
  {
    this._item= item;
  }

  public Item getItem()
  {
    return _item;
  }

  /**
   * Uses the 16x16 colour icon from the bean class's BeanInfo; any failure falls back to the
   * Item's icon location or the default, loaded at once rather than lazily.
   */
  private void useBeanInfo()
  {
    try
    {
      Class beanClass= Class.forName( getItem().getLongLabel() );
      BeanInfo info=
        Introspector.getBeanInfo( beanClass );

      ImageIcon icon= new ImageIcon( info.getIcon(BeanInfo.ICON_COLOR_16x16) );
      if (icon != null)
      {
        setIcon( icon );
      }
    }
    catch (Exception ex)
    {
      String icon= getItem().getIcon();
      if (icon == null)
      {
        icon = DEFAULT_ICON;
      }
      useDefinedImage(icon);
    }
  }

  /**
   * Tries a jar URL when the location contains '!', otherwise a classpath resource, then a file on
   * disk; if none resolves the icon is left unchanged, and only an exception switches to the
   * default.
   */
  private void useDefinedImage( String iconURL )
  {
    if (iconURL == null)
    {
      return ;
    }
    try
    {
      URL url= null;

      // A '!' marks an entry inside a jar archive.
      int index = iconURL.indexOf( "!" );
      if (index != -1)
      {
        // Backslashes become slashes so Windows paths form a URL; e.g. "C:\lib\x.jar!/i.png"
        // becomes "jar:file:/C:/lib/x.jar!/i.png".
        iconURL = iconURL.replace( '\\', '/' );
        if (iconURL.indexOf( "file:" ) == -1)
        {
          url = new URL( "jar:file:/" + iconURL );
        }
        else
        {
          url = new URL( "jar:" + iconURL );
        }
      }
      else
      {
        url = getClass().getResource(iconURL);
      }
      // Reached when the classpath lookup found nothing; a plain file path is tried last.
      if (url == null)
      {
        File file= new File( iconURL );
        if (file.exists())
          url = file.toURL();
      }

      if (url != null)
      {
        Toolkit toolkit= Toolkit.getDefaultToolkit();
        Image   image  = toolkit.getImage(url);
        if (image != null)
        {
          setIcon( new ImageIcon( image ) );
        }
      }
    }
    catch (Exception ex)
    {
      useDefaultIcon();
    }
  }


  private void useDefaultIcon()
  {
    URL url = getClass().getResource( DEFAULT_ICON );
    Toolkit toolkit= Toolkit.getDefaultToolkit();
    Image   image  = toolkit.getImage(url);
    if (image != null)
    {
      setIcon( new ImageIcon( image ) );
    }
  }

  private void setIsPointer( boolean isPointer )
  {
    _isPointer= isPointer;
  }

  public boolean isPointer()
  {
    return ( _isPointer );
  }

  /**
   * Observers are notified on every call, even when the value does not change.
   */
  public void setCanShow( boolean canShow )
  {
    _canShow = canShow;
    notifyObservers( this, null );
  }

  public boolean canShow( )
  {
    return ( _canShow );
  }

  /**
   * Editor changes go straight to the Item; getTrans reads the editor name from it on each call.
   */
  public void setEditor(String editor)
  {
    _item.setEditor(editor);
  }

  public String getEditor()
  {
    return ( _item.getEditor() );
  }

  /**
   * String requests build a fresh transferable through getTrans, without a right click or trigger
   * event, and return its text, or an empty string if none is produced; getTrans also changes the
   * context selection.
   */
  public Object getTransferData( DataFlavor flavor ) throws UnsupportedFlavorException, IOException
  {
    if(flavor == DataFlavor.stringFlavor)
    {
      Transferable t = getTrans(false, null);
      if(t == null)
        return "";
      else
        return t.getTransferData(flavor);
    }
    if( isDataFlavorSupported( flavor ) )
      return this;
    else
      throw new UnsupportedFlavorException( flavor );
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return FLAVORS;
  }

  /**
   * Matching is by identity, so only the shared flavor constants are accepted.
   */
  public boolean isDataFlavorSupported( DataFlavor flavor )
  {
    if(flavor == DataFlavor.stringFlavor)
      return true;
    return PALETTE_ITEM_FLAVOR == flavor;
  }

  /**
   * Replaces the palette window's selection with this item before any editor is created. An editor
   * class named by the Item that implements PaletteTransferable takes precedence; a right click
   * asks it for its optional transferable instead.
   */
  public Transferable getTrans(boolean rightClick, InputEvent triggerEvent)
  {
    Context context =
      _controller.getPaletteWindow().getContext();
    Element [] elems = {this};
    context.setSelection(elems);

    // Default first argument for the invokable, replaced below by the editor name for some item
    // types.
    String info = "";

    if (_item.getInfo() == null)
      info = "No Info!";
    else
      info = _item.getInfo();

    // Errors creating the editor are ignored so that the proxy path is tried next.
    try
    {
      String editor = getItem().getEditor();
      if (editor != null)
      {
        Object o= Class.forName( editor ).newInstance();
        if (o instanceof PaletteTransferable)
        {
          PaletteTransferable t= (PaletteTransferable) o;
          t.setContext(context);

          if (rightClick)
            return t.getOptionalTransferable();

          return t;
        }
      }
    }
    catch (Exception noEx)
    {}
    try
    {
      paletteInvokable = (PaletteInvokable) Class
        .forName("oracle.jdevimpl.palette.PaletteProxy").newInstance();

      Object obj = paletteInvokable.getPaletteEditor(context);

      if ( obj instanceof Transferable )
      {
        Transferable trans = (Transferable)obj;
        // For html, code-snippet or custom items the editor name replaces the info text as the
        // first argument.
        if(getItem().getType().equals("html")) {
          info = getItem().getEditor();
        } else if (getItem().getCodeSnippet() != null)
          info = getItem().getEditor();
        else
          if(getItem().getType().equalsIgnoreCase("custom"))
            info = getItem().getEditor();

        if (obj instanceof Invokable)
        {

          // The trigger event sits on the shared context only during invoke and is restored in
          // finally, even if invoke throws.
          EventObject oldEvent = context.getEvent();
          context.setEvent(triggerEvent);

          try
          {
            ((Invokable)obj).invoke(context, new String[]{ info ,getShortLabel(),
                                                           "DND" });
          }
          finally
          {
            context.setEvent(oldEvent);
          }
        }
        // The transferable is returned whether or not it is invokable; null results when the proxy
        // gives no Transferable or any step throws.
        return trans;
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return null;
  }

  protected PaletteInvokable getPaletteInvokable()
  {
    return paletteInvokable;
  }

  /**
   * Acts only after a getTrans call has loaded the proxy.
   */
  public void paletteInvokeConfigure(Context context)
  {
    if (paletteInvokable != null)
      paletteInvokable.configure(context);
  }

  public void setTechnologyScope(String techScope)
  {
    _item.setTechnologyScope(techScope);
  }

  public String getTechnologyScope()
  {
    return ( _item.getTechnologyScope() );
  }
  
  public boolean getCanRemove()
  {
    return(_item.getCanRemove());
  }

  public boolean hasItem()
  {
    return (_item!=null);
  }
  public String getItemIcon()
  {
    return ( _item.getIcon() );
  }

  public void setItemIcon( String icon )
  {
    _item.setIcon(icon);
  }

  public String getItemShortLabel()
  {
    return ( _item.getShortLabel() );
  }

  public void setItemShortLabel( String shortLabel )
  {
    _item.setShortLabel(shortLabel);
  }

  public String getItemLongLabel()
  {
    return ( _item.getLongLabel() );
  }

  public void setItemLongLabel( String longLabel )
  {
    _item.setLongLabel(longLabel);
  }

  public String getItemInfo()
  {
    return ( _item.getInfo() );
  }

  public void setItemInfo( String info )
  {
    _item.setInfo(info);
  }

  public String getItemType()
  {
    return ( _item.getType() );
  }

  public void setItemType( String type )
  {
    _item.setType(type);
  }

  public float getItemWeight()
  {
    return ( _item.getWeight() );
  }

  public void setItemWeight( float weight )
  {
    _item.setWeight(weight);
  }

  public String getItemEditor()
  {
    return ( _item.getEditor() );
  }

  public void setItemEditor( String editor )
  {
    _item.setEditor(editor);
  }

  public String getItemLibrary()
  {
    return ( _item.getLibrary() );
  }

  public void setItemLibrary( String library )
  {
    _item.setLibrary(library);
  }

  public String getItemBeanInfo()
  {
    return ( _item.getBeanInfo() );
  }

  public void setItemBeanInfo( String beanInfo )
  {
    _item.setBeanInfo(beanInfo);
  }

  public String getItemCodeSnippet()
  {
    return ( _item.getCodeSnippet() );
  }

  public void setItemCodeSnippet( String codeSnippet )
  {
    _item.setCodeSnippet(codeSnippet);
  }

  public boolean getItemIsPersistent()
  {
    return ( _item.getIsPersistent() );
  }

  public void setItemIsPersistent( boolean persist )
  {
    _item.setIsPersistent(persist);
  }

  public String getItemHelpable()
  {
    return ( _item.getHelpable() );
  }

  public void setItemHelpable( String help )
  {
    _item.setHelpable(help);
  }

  public String getItemProjectConfiguration()
  {
    return ( _item.getProjectConfiguration() );
  }

  public void setItemProjectConfiguration( String projectConfiguration )
  {
    _item.setProjectConfiguration(projectConfiguration);
  }

  public String getItemTechnologyScope()
  {
    return ( _item.getTechnologyScope() );
  }

  public void setItemTechnologyScope( String techScope )
  {
    _item.setTechnologyScope(techScope);
  }

  public boolean getItemCanRemove()
  {
    return ( _item.getCanRemove() );
  }

  public void setItemCanRemove( boolean canRemove )
  {
    _item.setCanRemove(canRemove);
  }

  /**
   * Set at construction from the Item's info, not from later setItemInfo calls.
   */
  public String getInitializer()
  {
    return ( initializer );
  }

  /**
   * Keeps the text between the first ';' and the first ']', e.g. "com.x.Bean;new Bean()]" gives
   * "new Bean()". Without a ';' the old value stays; if the indices form no valid range, substring
   * throws, the message is printed and the old value stays.
   */
  public void setInitializer( String preInitializer )
  {
    try
    {
      if (preInitializer != null)
      {
         int semiPos   = preInitializer.indexOf( ";" );
         int bracketPos = preInitializer.indexOf( "]" );
         if (semiPos >= 0)
         {
            initializer = preInitializer.substring( semiPos + 1, bracketPos );
         }
      }
    }
    catch (Exception ex)
    {
      System.err.println(ex.getMessage());
    }
  }

}
