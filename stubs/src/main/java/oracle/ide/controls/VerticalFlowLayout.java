// Stand-in for the hosting IDE framework's VerticalFlowLayout: lays components out one below the other.
package oracle.ide.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager
{
  private final int _align; // 0 top, 1 middle, 2 bottom
  private final int _hgap;
  private final int _vgap;
  private final boolean _hfill;
  private final boolean _vfill;

  public VerticalFlowLayout(int align, int hgap, int vgap, boolean hfill, boolean vfill)
  {
    _align = align;
    _hgap = hgap;
    _vgap = vgap;
    _hfill = hfill;
    _vfill = vfill;
  }

  public void addLayoutComponent(String name, Component comp) { }
  public void removeLayoutComponent(Component comp) { }

  public Dimension preferredLayoutSize(Container parent)
  {
    Insets in = parent.getInsets();
    int w = 0;
    int h = 0;
    for (Component c : parent.getComponents())
    {
      if (!c.isVisible())
        continue;
      Dimension d = c.getPreferredSize();
      w = Math.max(w, d.width);
      h += d.height + _vgap;
    }
    return new Dimension(w + 2 * _hgap + in.left + in.right, h + _vgap + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent)
  {
    return preferredLayoutSize(parent);
  }

  public void layoutContainer(Container parent)
  {
    Insets in = parent.getInsets();
    int width = parent.getWidth() - in.left - in.right - 2 * _hgap;
    int free = parent.getHeight() - preferredLayoutSize(parent).height;
    int y = in.top + _vgap + (_vfill ? 0 : Math.max(0, free) * _align / 2);
    Component last = null;
    for (Component c : parent.getComponents())
      if (c.isVisible())
        last = c;
    for (Component c : parent.getComponents())
    {
      if (!c.isVisible())
        continue;
      Dimension d = c.getPreferredSize();
      int h = _vfill && c == last ? Math.max(d.height, d.height + free) : d.height;
      c.setBounds(in.left + _hgap, y, _hfill ? width : Math.min(d.width, width), h);
      y += h + _vgap;
    }
  }
}
