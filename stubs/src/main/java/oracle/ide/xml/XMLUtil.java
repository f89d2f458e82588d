// Stand-in for the hosting IDE framework's XMLUtil: namespace names and writing DOM documents to files.
package oracle.ide.xml;

import java.io.File;
import java.net.URL;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public final class XMLUtil
{
  public static String toNamespaceURI(String name)
  {
    return "http://xmlns.ide/" + name;
  }

  // Writes the document to the file URL, creating its directory.
  public static void writeXML(Document doc, URL url)
  {
    try
    {
      File file = new File(url.toURI());
      file.getParentFile().mkdirs();
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(file));
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }
}
