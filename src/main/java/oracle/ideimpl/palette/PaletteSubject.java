package oracle.ideimpl.palette;

import java.util.Iterator;

import javax.swing.Icon;

import oracle.ide.model.Attributes;
import oracle.ide.model.DefaultAttributes;
import oracle.ide.model.Element;
import oracle.ide.model.IdeSubject;
import oracle.ide.model.Observer;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;

/**
 * Managed subject class for the Palette implementation.
 */
public class PaletteSubject implements Subject, Element {

  private String shortLabel, longLabel, initializer;

  private Icon icon;

  /** Subject to notify on change. */
  private IdeSubject subject;

  private void initFields() {
    subject = new IdeSubject();
  }

  /**
   * Attaches an observer  to the managed subject.
   * @param observer The given observer
   */
  public void attach(Observer observer) {
    subject.attach(observer);
  }

  /**
   * Detaches an observer from the managed subject.
   * @param observer
   */
  public void detach(Observer observer) {
    subject.detach(observer);
  }

  /**
   *  Notify all observers of change to this subject to display the new model
   *  @param newValue The new value
   *  @param change The Update change message
   */
  public void notifyObservers(Object newValue, UpdateMessage change) {
    subject.notifyObservers(newValue, change);
  }

  /**
   * Get shortLabel
   * @return the shorLabel or null.
   */
  public String getShortLabel() {
    return shortLabel;
  }

  /**
   * Set shortLabel
   * @param shortLabel
   */
  public void setShortLabel(String shortLabel) {
    this.shortLabel = shortLabel;
  }

  /**
   * Get icon
   * @return icon or null
   */
  public Icon getIcon() {
    return icon;
  }
  /**
   * Set Icon
   * @param icon
   */
  public void setIcon(Icon icon) {
    this.icon = icon;
  }
  /**
   * Set the initializer script
   * @param preInitializer
   */
  public void setInitializer(String preInitializer ) {
    // keep the text between the first ';' and the first ']'
    try {
      // The substring runs from just after the first ';' up to the first ']'. For "a;b]" the
      // initializer is "b". If there is no ']', or it comes before the ';', the exception is
      // printed and the old value is kept.
      if (preInitializer != null) {
        int semiPos = preInitializer.indexOf(";"); // NOI18N
        int bracketPos = preInitializer.indexOf("]"); // NOI18N
        // Without a ';' the previous initializer is kept unchanged.
        if (semiPos >= 0)
          this.initializer =
          preInitializer.substring(semiPos + 1, bracketPos);
      }
    } catch (Exception e) {
      System.err.println(e.getMessage());
    }

  }
  /**
   * Return the Initializer
   * @return initializer or null
   */
  public String getInitializer() {
    return initializer;
  }

  /**
   * Get longLabel
   * @return longLabel or null
   */
  public String getLongLabel() {
    return longLabel;
  }

  /**
   * set longLabel
   * @param longLabel
   */
  public void setLongLabel(String longLabel ) {
    this.longLabel = longLabel;
  }

  /**
   * Get the tool tip text
   *
   * @return String that represents tool tip text.
   */
  public String getToolTipText() {
    // The tooltip is always the short label.
    return getShortLabel();
  }

  /**
    * Return whether this element may have defined children.
    * This method must return accurate information whether this
    * Element has children.
    * This performs similar to JTree methods.
    * @return boolean whether this Element has children.
    */
  public boolean mayHaveChildren() { return true; }

   /**
    * Return an Iterator of this Element's children if any may exist.
    * Null may be returned if the Element does not allow containment,
    * in which case, <CODE>mayHaveChildren()</CODE> should return false.
    * @return An Iterator of children or null
    */
  public Iterator getChildren() { return null; }

  /**
    * Return the properties of this element, which are empty.
    */
  public Attributes getAttributes() {
    return DefaultAttributes.EMPTY_ATTRIBUTES;
  }


  public Object getData() {
    return this;
  }

  /**
   *  Construct an Palette Subject.
   */
  public PaletteSubject() {
    initFields();
  }
}
