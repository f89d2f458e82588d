// Stand-in for the hosting IDE framework's Dockable: a window part the dock station can show.
package oracle.ide.docking;

import java.awt.Dimension;
import java.awt.dnd.DropTargetListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.ide.layout.Layout;
import oracle.ide.util.PropertyAccess;

public interface Dockable
{
  String getTitleName();
  String getTabName();
  Icon getTabIcon();
  String getUniqueName();
  int getType();
  Site getSite();
  void setSite(Site site);
  JComponent getHostedComponent();
  void addTitleChangeListener(TitleChangeListener l);
  void removeTitleChangeListener(TitleChangeListener l);
  void saveLayout(PropertyAccess p);
  void loadLayout(PropertyAccess p);
  DropTargetListener getTabDropListener();
  String getMenuTitle();
  int getDefaultVisibility(Layout layout);
  boolean isAutoExpandable();
  void setAutoExpandable(boolean b);
  boolean isAutoExpandableEnabled();
  void setAutoExpandableEnabled(boolean b);
  void beforeAutoExpanding();
  void afterAutoExpanding();
  void afterRestoringFromAutoExpansion(int alignment, Dimension prevSize, boolean wasUserResized);
  Dimension getAutoExpansionPreferredSize(int alignment);
  Dimension getAutoExpansionSize(int alignment, JPanel titledPanel);
}
