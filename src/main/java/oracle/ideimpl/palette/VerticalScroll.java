/*
 * Adds up and down buttons to a scrolling panel and keeps their visibility in step with what the
 * viewport shows. Any move of either scroll bar calls validateScroll, which compares each child's
 * bounds with the view rectangle. A child that is not fully visible and starts below the view top
 * shows the down button; one that starts above it shows the up button. Pressing a button sets its
 * continuous model pressed, and each pulse of that model scrolls the panel to the next hidden
 * child. Releasing the mouse clears both models.
 */
package oracle.ideimpl.palette;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JViewport;

import oracle.bali.ewt.button.ContinuousButtonModel;

public class VerticalScroll
  extends PaletteScroll
{
  public Component _comp;
  public JButton _upBtn;
  public JButton _downBtn;

  private DownButtonModel _downModel;
  private UpButtonModel _upModel;

  private void initFields()
  {
    _downModel = null;
    _upModel = null;
  }


  public VerticalScroll(JPanel panel, JButton upBtn, JButton downBtn)
  {
    super(panel);
    initFields();

    this.setUpBtn(upBtn);
    this.setDownBtn(downBtn);

    // Only the down button is hidden here; validateScroll later sets both buttons from the current
    // view.
    _downBtn.setVisible(false);

    // The buttons must already be stored, since each model is built around its button.
    _downModel = new DownButtonModel(_downBtn);
    _upModel = new UpButtonModel(_upBtn);

    _upBtn.addMouseListener(this);
    _downBtn.addMouseListener(this);

    // Listening on both scroll bars re-runs validateScroll after every scroll, so the buttons
    // follow the view however it is moved.
    getVerticalScrollBar().addAdjustmentListener(this);
    getHorizontalScrollBar().addAdjustmentListener(this);
  }

  public void validateScroll()
  {
    boolean compsVisible = false;

    super.revalidate();
    boolean up = false;
    boolean down = false;
    JViewport vp = getViewport();
    Rectangle visRect = vp.getViewRect();
    Component[] comps = getPanel().getComponents();
    for (int i = 0; i < comps.length; i++)
    {
      Rectangle compRect = comps[i].getBounds();

      if((int)visRect.getHeight() != -4)
      {
        // a component is hidden below the view, show the down button
        if( !visRect.contains(compRect) && visRect.y < compRect.y)
        {
          down = true;
        }

        // a component is hidden above the view, show the up button
        if( !visRect.contains(compRect) && visRect.y > compRect.y)
        {
          up = true;
        }
      }

      // if one of the components is completely visible, make a flag so
      // that we will not scroll to the top of the vertical scrollbars and
      // defeat the whole purpose of the scrolling
      if (visRect.contains(compRect))
      {
        compsVisible = true;
      }
      
    }   // end of for comps.length

    // if no component in the panel is completely visible, scroll to the
    // first one
    if( ! compsVisible)
    {
      // With no children, comps[0] throws and the exception is dropped, so an empty panel keeps
      // its position and both buttons end hidden.
      try {
        getPanel().scrollRectToVisible(comps[0].getBounds());
      } catch(Exception ex) { }
    }

    getUpBtn().setVisible(up);
    getDownBtn().setVisible(down);
  }   // end of validateScroll()

  @Override
  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    this.validateScroll();
  }

  public void setUpBtn(JButton upBtn)
  {
    _upBtn = upBtn;
  }

  public JButton getUpBtn()
  {
    return _upBtn;
  }

  public void setDownBtn(JButton downBtn)
  {
    _downBtn = downBtn;
  }

  public JButton getDownBtn()
  {
    return _downBtn;
  }

  @Override
  public void mouseClicked(MouseEvent event)
  {
  }

  @Override
  public void mousePressed(MouseEvent event)
  {
    // Only the two buttons register this listener, so any source other than the up button is
    // treated as the down button.
    if(event.getSource() == _upBtn)
    {
      _upModel.setPressed(true);
    }
    else
    {
      _downModel.setPressed(true);
    }
  }

  @Override
  public void mouseReleased(MouseEvent event)
  {
    // Both models are cleared because the release event is not checked for its source.
    _upModel.setPressed(false);
    _downModel.setPressed(false);
  }

  @Override
  public void mouseEntered(MouseEvent event)
  {
  }

  @Override
  public void mouseExited(MouseEvent event)
  {
  }

  public void setComp(Component comp)
  {
    _comp = comp;
  }

  public Component getComp()
  {
    return _comp;
  }



  /**
   * Scrolls down one child per pulse. It walks the panel's children in order and brings into view
   * the first one that is not fully visible and starts below the view top. The viewport is read
   * once, when the model is built.
   */
  public class DownButtonModel
    extends ContinuousButtonModel
  {
    JViewport vp;

    private void initFields()
    {
      vp = getViewport();
    }

    protected DownButtonModel(AbstractButton button)
    {
      super(button, 200, null);
      initFields();
    }

    @Override
    protected void processPulse()
    {
      Rectangle visRect = vp.getViewRect();
      Component[] comps = getPanel().getComponents();


      for (int i = 0; i < comps.length; i++)
      {
        Rectangle compRect = comps[i].getBounds();

        if((int)visRect.getHeight() != -4)
        {
          // scroll to the first component hidden below the view
          if( !visRect.contains(compRect) && visRect.y < compRect.y)
          {
            getPanel().scrollRectToVisible(compRect);
            return;
          }
        }
      }
    }
  }

  /**
   * Scrolls up one child per pulse. It remembers the latest child, in panel order, that is not
   * fully visible and starts above the view top. It scrolls to that child when it reaches the
   * first child that is not such, or when it reaches the last child. For children at y 0, 40 and
   * 80, each 30 high, and a view starting at y 90: the third child spans 80 to 110, so it is the
   * one scrolled to when the fourth, at 120, is reached.
   */
  public class UpButtonModel
    extends ContinuousButtonModel
  {
    JViewport vp;

    private void initFields()
    {
      vp = getViewport();
    }

    protected UpButtonModel(AbstractButton button)
    {
      super(button, 200, null);
      initFields();
    }

    @Override
    protected void processPulse()
    {
      Rectangle visRect = vp.getViewRect();
      Rectangle scrollToRec = null;
      Component[] comps = getPanel().getComponents();

      for (int i = 0; i < comps.length; i++)
      {
        Rectangle rec = comps[i].getBounds();
        if( !visRect.contains(rec) && visRect.y > rec.y)
        {
          scrollToRec = rec;
          if (i == (comps.length - 1))
          {
            // Loop will end so do it
            getPanel().scrollRectToVisible(scrollToRec);
          }
        }
        else if(scrollToRec != null)
        {
          // Already set it so do it
          getPanel().scrollRectToVisible(scrollToRec);
          return;
        }
      }
    }
  }
}
