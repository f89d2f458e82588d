// Stand-in for the hosting IDE framework's HelpInfo: names a help topic.
package oracle.ide.help;

public class HelpInfo
{
  private final String _topicId;

  public HelpInfo(String topicId)
  {
    _topicId = topicId;
  }

  public String getTopicId()
  {
    return _topicId;
  }
}
