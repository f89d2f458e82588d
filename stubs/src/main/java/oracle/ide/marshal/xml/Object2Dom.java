// Stand-in for the hosting IDE framework's Object2Dom: maps JavaBeans to and from XML by their properties.
package oracle.ide.marshal.xml;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// Each read/write property is a child element named after it; an array is one element per entry;
// strings, primitives and their wrappers are text, anything else a nested bean.
public class Object2Dom
{
  /**
   * Works only with classes that have a no-argument constructor, going through bean properties by
   * reflection; null values are left out when writing, and children that are not elements or match
   * no property are skipped when reading.
   */
  private String _namespaceURI;

  public static Object2Dom newInstanceForSchemaCompiledBeans()
  {
    return new Object2Dom();
  }

  public void setNamespaceURI(String uri)
  {
    _namespaceURI = uri;
  }

  public Object toObject(URL url, Class type) throws IOException
  {
    try (InputStream in = url.openStream())
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      return read(f.newDocumentBuilder().parse(in).getDocumentElement(), type);
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException(url + ": " + e, e);
    }
  }

  public Document toDocument(Object bean, String rootName)
  {
    try
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Document doc = f.newDocumentBuilder().newDocument();
      doc.appendChild(write(doc, rootName, bean));
      return doc;
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
  }

  private Element write(Document doc, String name, Object value) throws Exception
  {
    Element e = doc.createElementNS(_namespaceURI, name);
    if (isText(value.getClass()))
    {
      e.setTextContent(value.toString());
      return e;
    }
    for (PropertyDescriptor p : properties(value.getClass()))
    {
      Object v = p.getReadMethod().invoke(value);
      if (v != null && v.getClass().isArray())
        for (int i = 0; i < Array.getLength(v); i++)
          e.appendChild(write(doc, p.getName(), Array.get(v, i)));
      else if (v != null)
        e.appendChild(write(doc, p.getName(), v));
    }
    return e;
  }

  private Object read(Element e, Class<?> type) throws Exception
  {
    if (isText(type))
      return fromText(e.getTextContent(), type);
    Object bean = type.getDeclaredConstructor().newInstance();
    Map<String, PropertyDescriptor> props = new HashMap<>();
    for (PropertyDescriptor p : properties(type))
      props.put(p.getName(), p);
    Map<PropertyDescriptor, List<Object>> arrays = new HashMap<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
    {
      PropertyDescriptor p = props.get(n.getLocalName());
      if (!(n instanceof Element) || p == null)
        continue;
      Class<?> t = p.getPropertyType();
      if (t.isArray())
        arrays.computeIfAbsent(p, k -> new ArrayList<>()).add(read((Element) n, t.getComponentType()));
      else
        p.getWriteMethod().invoke(bean, read((Element) n, t));
    }
    // Array entries are gathered first and set once at the end, so repeated elements of one
    // property become a single array in document order.
    for (Map.Entry<PropertyDescriptor, List<Object>> a : arrays.entrySet())
    {
      List<Object> list = a.getValue();
      Object array = Array.newInstance(a.getKey().getPropertyType().getComponentType(), list.size());
      for (int i = 0; i < list.size(); i++)
        Array.set(array, i, list.get(i));
      a.getKey().getWriteMethod().invoke(bean, array);
    }
    return bean;
  }

  private static List<PropertyDescriptor> properties(Class<?> type) throws Exception
  {
    List<PropertyDescriptor> list = new ArrayList<>();
    for (PropertyDescriptor p : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors())
      if (p.getReadMethod() != null && p.getWriteMethod() != null)
        list.add(p);
    return list;
  }

  private static boolean isText(Class<?> type)
  {
    return type == String.class || MethodType.methodType(type).unwrap().returnType().isPrimitive();
  }

  private static Object fromText(String s, Class<?> type) throws Exception
  {
    if (type == String.class)
      return s;
    if (type == char.class || type == Character.class)
      return s.charAt(0);
    return MethodType.methodType(type).wrap().returnType().getMethod("valueOf", String.class).invoke(null, s.trim());
  }
}
