// Stand-in for the hosting IDE framework's DocumentExtensions: file extensions grouped by document kind.
package oracle.ide.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DocumentExtensions
{
  private final List<DocRecord> _records = new ArrayList<>();

  /**
   * The extension groups are fixed in this stub; the framework takes them from the user's
   * file-type settings.
   */
  public DocumentExtensions()
  {
    add(".jsp", ".jspx", ".tag", ".tagx");
    add(".html", ".htm");
    add(".java");
    add(".css");
    add(".xml");
  }

  private void add(String... extensions)
  {
    DocRecord record = new DocRecord();
    for (String ext : extensions)
      record._extensions.add(new ExtInfo(ext));
    _records.add(record);
  }

  public DocRecord findDocumentFromExtension(String extension)
  {
    for (DocRecord record : _records)
      for (ExtInfo info : record._extensions)
        if (info.getExtension().equals(extension))
          return record;
    return null;
  }

  public static class DocRecord
  {
    private final List<ExtInfo> _extensions = new ArrayList<>();

    public Collection getExtensions()
    {
      return _extensions;
    }
  }

  public static class ExtInfo
  {
    private final String _extension;

    ExtInfo(String extension)
    {
      _extension = extension;
    }

    public String getExtension()
    {
      return _extension;
    }
  }
}
