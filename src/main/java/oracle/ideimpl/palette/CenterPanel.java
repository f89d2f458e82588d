package oracle.ideimpl.palette;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;

/**
 * Holds the item buttons of a page inside a scroll pane. It always takes the width of the
 * viewport, so with a FlowLayout the icons wrap into rows and the preferred height grows with
 * the number of rows.
 */
public class CenterPanel
  extends JPanel implements Scrollable
{
  public CenterPanel()
  {
    super(new FlowLayout(FlowLayout.LEFT));
  }

  /**
   * With a FlowLayout inside a viewport, the preferred height is that of the rows the layout
   * makes at the viewport's width; otherwise the layout's own preferred size.
   */
  @Override
  public Dimension getPreferredSize()
  {
    if (!(getLayout() instanceof FlowLayout) || !(getParent() instanceof JViewport) ||
        getParent().getWidth() <= 0)
    {
      return super.getPreferredSize();
    }
    FlowLayout flow = (FlowLayout) getLayout();
    int hgap = flow.getHgap();
    int vgap = flow.getVgap();
    int width = getParent().getWidth();
    Insets insets = getInsets();
    // The same row breaking as FlowLayout.layoutContainer.
    int maxWidth = width - (insets.left + insets.right + hgap * 2);
    int height = insets.top + insets.bottom + vgap;
    int x = 0;
    int rowHeight = 0;
    Component[] comps = getComponents();
    for (int i = 0; i < comps.length; i++)
    {
      if (!comps[i].isVisible())
        continue;
      Dimension d = comps[i].getPreferredSize();
      if (x > 0 && x + d.width > maxWidth)
      {
        height += rowHeight + vgap;
        x = 0;
        rowHeight = 0;
      }
      x += (x > 0 ? hgap : 0) + d.width;
      rowHeight = Math.max(rowHeight, d.height);
    }
    height += rowHeight + vgap;
    return new Dimension(width, height);
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    return getPreferredSize();
  }

  public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation,
                                        int direction)
  {
    return 20;
  }

  public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation,
                                         int direction)
  {
    return visibleRect.height;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    return true;
  }

  /**
   * Fills a taller viewport, so that a click below the last row still reaches the panel.
   */
  public boolean getScrollableTracksViewportHeight()
  {
    return getParent() instanceof JViewport &&
      getParent().getHeight() > getPreferredSize().height;
  }
}
