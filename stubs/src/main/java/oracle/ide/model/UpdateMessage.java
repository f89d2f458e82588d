// Stand-in for the hosting IDE framework's UpdateMessage: what changed in an observed subject.
package oracle.ide.model;

public class UpdateMessage
{
  public static final int PROPERTY_SET = 1;

  private final int _messageID;
  private final String _property;

  public UpdateMessage(int messageID, String property)
  {
    _messageID = messageID;
    _property = property;
  }

  public int getMessageID()
  {
    return _messageID;
  }

  public boolean containsProperty(String name)
  {
    return name.equals(_property);
  }
}
