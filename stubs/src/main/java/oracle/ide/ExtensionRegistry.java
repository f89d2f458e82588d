// Stand-in for the hosting IDE framework's ExtensionRegistry: reads extension manifests, keeps hooks.
package oracle.ide;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.ide.extension.ElementEndContext;
import javax.ide.extension.ElementName;
import javax.ide.extension.ElementStartContext;
import javax.ide.extension.ElementVisitor;
import javax.swing.JCheckBoxMenuItem;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.palette2.PalettePageProvider;
import oracle.ideimpl.palette2.PaletteWindowImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ExtensionRegistry
{
  private static final ExtensionRegistry _registry = new ExtensionRegistry();
  private final Map<ElementName, IdeHook> _hooks = new HashMap<>();

  public static ExtensionRegistry getOracleRegistry()
  {
    return _registry;
  }

  public IdeHook getHook(ElementName name)
  {
    return _hooks.get(name);
  }

  public URL getSystemDirectory(String id)
  {
    String base = System.getProperty("ide.system.dir",
      new File(System.getProperty("java.io.tmpdir"), "ide-system").getPath());
    File dir = new File(base, id);
    dir.mkdirs();
    try
    {
      return dir.toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  /** Reads every META-INF/extension.xml on the class path and the given manifests. */
  public void loadManifests(URL... extra) throws Exception
  {
    List<URL> urls = new ArrayList<>(Collections.list(
      Thread.currentThread().getContextClassLoader().getResources("META-INF/extension.xml")));
    urls.addAll(Arrays.asList(extra));
    load(urls);
  }

  /** Registers all hook handlers, feeds the hooks their elements, then initializes the addins. */
  public void load(List<URL> manifests) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    List<Element> elements = new ArrayList<>();
    for (URL url : manifests)
    {
      try (InputStream in = url.openStream())
      {
        elements.addAll(children(f.newDocumentBuilder().parse(in).getDocumentElement()));
      }
    }
    List<Addin> addins = new ArrayList<>();
    Map<String, Object> addinsByClass = new HashMap<>();
    for (Element e : elements)
    {
      if (e.getLocalName().equals("hook-handler"))
        _hooks.put(new ElementName(e.getAttribute("namespace"), e.getAttribute("element")),
                   (IdeHook) create(e.getAttribute("class")));
      else if (e.getLocalName().equals("addin"))
      {
        Addin addin = (Addin) create(e.getAttribute("class"));
        addins.add(addin);
        addinsByClass.put(e.getAttribute("class"), addin);
      }
    }
    for (Element e : elements)
    {
      IdeHook hook = _hooks.get(new ElementName(e.getNamespaceURI(), e.getLocalName()));
      if (hook != null)
        visit(hook, e, new HashMap<>(), e.getNamespaceURI());
      else if (e.getLocalName().equals("menu-item"))
      {
        IdeAction action = IdeAction.get(Ide.findOrCreateCmdID(e.getAttribute("action")), null,
                                         e.getAttribute("label"));
        action.addController((Controller) addinsByClass.get(e.getAttribute("controller")));
        Ide.getMainWindow().addMenuItem(e.getAttribute("menu"), new JCheckBoxMenuItem(action));
      }
    }
    for (Addin addin : addins)
      addin.initialize();
    for (Element e : elements)
    {
      if (e.getLocalName().equals("page-provider"))
        ((PaletteWindowImpl) PaletteWindowImpl.getInstance()).addPageProvider(
          (PalettePageProvider) create(e.getAttribute("class")));
    }
  }

  private static List<Element> children(Element parent)
  {
    List<Element> list = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element)
        list.add((Element) n);
    return list;
  }

  private static Object create(String className) throws Exception
  {
    Constructor<?> c = Class.forName(className, true,
      Thread.currentThread().getContextClassLoader()).getDeclaredConstructor();
    c.setAccessible(true);
    return c.newInstance();
  }

  private static void visit(ElementVisitor visitor, Element e, Map parentScope, String hookNs)
  {
    VisitContext context = new VisitContext(e, parentScope);
    visitor.start(context);
    for (Element child : children(e))
    {
      ElementVisitor v = context._childVisitors.get(new ElementName(child.getNamespaceURI(), child.getLocalName()));
      if (v == null && Objects.equals(child.getNamespaceURI(), hookNs))
        v = context._childVisitors.get(new ElementName(null, child.getLocalName()));
      if (v != null)
        visit(v, child, context._scope, hookNs);
    }
    visitor.end(context);
  }

  private static final class VisitContext implements ElementStartContext, ElementEndContext
  {
    private final Element _element;
    private final Map _scope;
    private final Map<ElementName, ElementVisitor> _childVisitors = new HashMap<>();

    VisitContext(Element element, Map parentScope)
    {
      _element = element;
      _scope = new HashMap(parentScope);
    }

    public Map getScopeData() { return _scope; }

    public void registerChildVisitor(ElementName name, ElementVisitor visitor)
    {
      _childVisitors.put(name, visitor);
    }

    public String getText()
    {
      String text = _element.getTextContent().trim();
      return text.isEmpty() ? null : text;
    }
  }
}
