package oracle.ideimpl.palette;

import java.awt.Dimension;
import java.awt.dnd.DropTargetListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableEvent;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockableListener;
import oracle.ide.docking.DockingParam;
import oracle.ide.docking.Site;
import oracle.ide.docking.TitleChangeListener;
import oracle.ide.layout.Layout;
import oracle.ide.layout.ViewId;
import oracle.ide.util.PropertyAccess;
import oracle.ide.view.MultiManager;
import oracle.javatools.jndi.Names;

/**
 * Registers itself on construction under "ComponentPalette", which must match
 * DockableProxy.getUniqueName for saved layouts to be restored.
 */
public class PaletteDockableFactory implements DockableFactory
{
 private static class DockableProxy implements Dockable, DockableListener
 {
  private void initialize ()
  {
      _site = new Site();
  }
  
  DockableProxy()
  {
      initialize();
      // The proxy is registered as the dockable listener for itself, so its show and hide events
      // are forwarded to the window once it exists.
      DockStation.getDockStation().addDockableListener(this, this);
  }
  
  private PaletteWindowImpl _paletteWindow;   
  private PropertyAccess    _properties;  
    
  public String getTitleName() 
  {
   // The title is read once and cached.
   if (_title == null)
    _title = PaletteArb.getString(PaletteArb.COMPONENT_PALETTE);
   return _title;
  }
  private String _title;

  public String getTabName() 
  {
   return PaletteArb.getString(PaletteArb.COMPONENT_PALETTE_TAB);
  }

  public Icon getTabIcon() 
  {
    return PaletteArb.getIcon(PaletteArb.PALETTE_ICON);
  }

  /**
   * The name under which the dockable state is saved across IDE sessions.  <B>
   * It must be the same name under which the Dockable is registered.</B>
   */
  public String getUniqueName() 
  {
      return "ComponentPalette";
  }

  /**
   * The palette is always of type 0.
   */
  public int getType() 
  {
      return 0;
  }

  /**
   * The current site of the Dockable.  The DockStation maintains and sets the 
   * site during its operation.  Provided here as a convenience for other 
   * objects that implement their own minimize/restore functionality.
   */
  public Site getSite() 
  {
      return _site;
  }
  
  /**
   * Sets the current site of the dockable.  Only Dock Station can change the 
   * site.  Do not call from anywhere but the Dock Station!
   */
  public void setSite(Site site) 
  {
      _site = site;
  }
  
  private Site _site;

  /**
   * Lazily creates the palette window, applying any layout properties held
   * until then, and returns its hosted component.
   */
  public JComponent getHostedComponent() 
  {
    if (_paletteWindow == null)
    {
      // Layout properties loaded before the window existed are applied here and then dropped; if
      // no layout was loaded, null is passed.
      _paletteWindow = PaletteWindowImpl.getInstance(); 
      _paletteWindow.loadLayout(_properties);
      _properties = null;
      _paletteWindow.checkIfPopulated();
    }
    return _paletteWindow.getHostedComponent();
  }

  /**
   * Forwards request to the real one...
   */
  public void addTitleChangeListener(TitleChangeListener l) 
  {
   // Only forwarded once the window has been created.
   if (_paletteWindow != null)
     _paletteWindow.addTitleChangeListener(l);
  }

  /**
   * Forwards request to the real one...
   */
  public void removeTitleChangeListener(TitleChangeListener l) 
  {
   if (_paletteWindow != null)
     _paletteWindow.removeTitleChangeListener(l);
  }
  public void saveLayout(PropertyAccess p)
  {
    // Before the window has been created, nothing is saved.
    if (_paletteWindow != null)
     _paletteWindow.saveLayout(p); 
  }
  
  public void loadLayout (PropertyAccess p)
  {
    if (_paletteWindow != null)
      _paletteWindow.loadLayout(p);
    else
      _properties = p;
    // otherwise, hold the PropertyAccess around until the UI is
    // actually opened (see getHostedComponent).
  }
        
 public void dockableHidden(DockableEvent e) 
 {
  if (_paletteWindow != null)
      _paletteWindow.dockableHidden(e);
 }


 public void dockableShown(DockableEvent e) 
 {
  if (_paletteWindow != null)
      _paletteWindow.dockableShown(e);
 }

  public DropTargetListener getTabDropListener()
  {
    return null;
  }
  
  public String getMenuTitle() 
  {
      return getTabName();
  }

  public int getDefaultVisibility(Layout layout) 
  {
    return 0;
  }  
  public boolean isAutoExpandable()
    { return false;}

  public void setAutoExpandable(boolean b)
    { }

  public boolean isAutoExpandableEnabled()
    { return false;}

  public void setAutoExpandableEnabled(boolean b)
    { }

  public void beforeAutoExpanding()
    { }

  public void afterAutoExpanding()
    { }

  public void afterRestoringFromAutoExpansion(int alignment, Dimension prevSize,
                                              boolean wasUserResized)
    { }

  public Dimension getAutoExpansionPreferredSize(int alignment)
   { return null;}

  public Dimension getAutoExpansionSize(int alignment, JPanel titledPanel)
   { return null;}
 }

 

  /**
   * Shared by every factory instance and created on first use.
   */
  static DockableProxy DOCKABLE_PROXY;

  /**
   * The name of the Web Editing base layout.
   */
  public static final String WEB_EDITING_LAYOUT_BASE_NAME = "Web Editing";
  
  public PaletteDockableFactory()
  {
    DockStation.getDockStation().registerDockableFactory("ComponentPalette", this);
  }
  
  public void install () 
  {          
   // Dock the palette next to the inspector if it is present,
   // otherwise at a fixed position.
   MultiManager mgr = (MultiManager)Names.lookup(Names.newInitialContext(),
                                                 "ide/inspector-manager");

   ViewId viewId = mgr.getDefaultViewId();
   DockStation ds = DockStation.getDockStation();
   Dockable inspectorDockable = ds.findDockable(viewId);
          
   DockingParam p = new DockingParam();
   
   // Placement is relative to the inspector's dockable when one exists, otherwise at a fixed
   // position.
   if (inspectorDockable != null)
   {
     p.setPosition(inspectorDockable, 2);
   }
   else
   {
     p.setPosition(1);    
   }
 
   ds.dock(getDockable(null),p);
  }

  /**
   * Returns the shared palette dockable proxy, creating it on first use.
   */
  public Dockable getDockable(ViewId viewid) 
  {
   // The view id is ignored; every call returns the same proxy.
   if (DOCKABLE_PROXY == null)
    DOCKABLE_PROXY = new DockableProxy();
   return DOCKABLE_PROXY;
  }

}
