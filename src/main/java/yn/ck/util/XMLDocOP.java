/*
 * Loads an XML document with dom4j from a file path, a stream or an existing Document, then
 * queries and edits it in memory. Readers from createReader turn off external entities and
 * external DTD loading before parsing. Most lookups select every element with a given name
 * anywhere in the document through the XPath //name, so edits apply to all matches in document
 * order. Changes stay in the Document until formatFile writes it out pretty-printed as UTF-8.
 */
package yn.ck.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class XMLDocOP {

	static Logger logger = Logger.getLogger(XMLDocOP.class);

	private Document doc;

	private SAXReader reader;

	private File file = null;

	public XMLDocOP(String path) throws DocumentException {
		reader = createReader();
		file = new File(path);
		doc = reader.read(file);
	}

	/**
	 * 对流文件进行处理xml文件
	 * @param input
	 * @throws DocumentException
	 */
	public XMLDocOP(InputStream input) throws DocumentException{
		reader = createReader();
		doc = reader.read(input);
	}

	/**
	 * Wraps the given Document as it is, without creating a reader, so edits change the caller's
	 * Document.
	 */
	public XMLDocOP (Document doc){
		this.doc = doc;
	}

	/**
	 * 创建不解析外部实体的读取器
	 */
	private static SAXReader createReader() {
		SAXReader saxReader = new SAXReader();
		// If the parser does not support a feature, the failure is logged at debug level and the
		// reader is returned with that feature left at its default.
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			if (logger.isDebugEnabled())
				logger.debug(e);
		}
		return saxReader;
	}
	
	/**
	 * 获取文件输入流
	 * 
	 * @param file
	 * @return
	 * @throws DocumentException
	 * @throws FileNotFoundException
	 */
	public InputStream getStream(File file) throws DocumentException,FileNotFoundException{
			// The caller owns the returned stream and must close it.
			return new FileInputStream(file);
	}

	/**
	 * formatFile:(格式化文件). <br/>
	 * 
	 * @param path
	 *            文件保存绝对路径
	 */
	public void formatFile(String path) {
		// 格式化输出,美观输出
		OutputFormat format = OutputFormat.createPrettyPrint();
		format.setEncoding("UTF-8");
		XMLWriter writer = null;
		try {
			// Overwrites path. IO errors, including those of the closing flush, are thrown as
			// UncheckedIOException.
			writer = new XMLWriter(new FileOutputStream(path, false), format);
			writer.write(doc);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			writer = null;
			format = null;
		}
	}

	private ArrayList<Element> findNextElements(ArrayList<Element> nele,
			String nname, String nextname) {
		// Returns the children, named nextname, of each element in nele. When the previous step is
		// "root", the document root is appended to nele first. A null nextname gives an empty
		// list.
		ArrayList<Element> result = new ArrayList<Element>();
		if (nele == null)
			nele = new ArrayList<Element>();
		if (nname.equals("root"))
			nele.add(doc.getRootElement());
		for (int j = 0; j < nele.size(); j++) {
			Element el = nele.get(j);
			List<Element> sublist = el.elements();
			for (int i = 0; i < sublist.size(); i++) {
				Element sub = sublist.get(i);
				if (nextname != null && sub.getName().equals(nextname))
					result.add(sub);
			}
		}
		return result;
	}


	public String getSingleNoteText(String noteName) {
		Element root = doc.getRootElement();
		// Returns the text of the first direct child of the root with this name, or null if there
		// is none.
		return root.elementText(noteName);
	}

	private ArrayList<Element> findElements(String path) {
		// For "/a/b" the split gives "", "a", "b", and the empty first name becomes "root". Step
		// one then takes the root's children named a, and step two takes their children named b. A
		// path without a leading slash yields an empty list.
		String[] names = path.split("/");
		if (path.substring(0, 1).equals("/"))
			names[0] = "root";
		ArrayList<Element> temp = new ArrayList<Element>();
		for (int i = 1; i < names.length; i++) {
			temp = findNextElements(temp, names[i - 1], names[i]);
		}
		return temp;
	}

	public List<Element> comfirOneElment(String parentnode) {
		Element root = doc.getRootElement();
		// Because the XPath starts with //, the search covers the whole document, not only what
		// lies below root.
		return root.selectNodes("//" + parentnode);
	}
	/**
	 * 返回查询的元素
	 */
	public List<Element> getElementsForNode(String parentNode) {
		Element root = doc.getRootElement();
		return root.selectNodes("//" + parentNode);
	}
	/**
	 * 返回属性匹配的父节点下指定名称的子元素
	 * 
	 * @param childNodeName
	 * @param parentNode
	 * @param parentAttributeName
	 * @param parentAttributeValue
	 * @return
	 */
	public List<Element> getElementsForNode(String childNodeName,
			String parentNode, String parentAttributeName,
			String parentAttributeValue) {
		List<Element> parentNodeList;
		Element parentElement = null;
		List<Element> childNodeList;
		Element root = doc.getRootElement();
		parentNodeList = root.selectNodes("//" + parentNode);
		// If several parents match, the last one wins. Every parent must carry parentAttributeName
		// and at least one must match, because a missing attribute gives null and an unmatched
		// search leaves parentElement null.
		for (Element element : parentNodeList) {
			if (element.attributeValue(parentAttributeName).equals(
					parentAttributeValue))
				parentElement = element;
		}
		childNodeList = parentElement.elements(childNodeName);
		return childNodeList;
	}

	/* 
	 * @param fathernode
	 *            增加元素的父节点//
	 * @param nodename
	 *            增加节点名//
	 * @param addsonattrname
	 *            增加子节点属性名//
	 * @param addsonattrcont
	 *            增加子节点属性值//
	 * @param comment
	 *            增加子节点的注释//
	 * @param sontext
	 *            增加节点的文本内容
	 */
	public void addNewElment(String fathernode, String nodename,
			String addsonattrname, String addsonattrcont, String comment,
			String sontext) {

		List<Element> li = comfirOneElment(fathernode);
		for (int i = 0; i < li.size(); i++) {
			// addAttribute and addComment return the new child, so the attribute, the comment and
			// then the text all go inside it. One child is added under every matching parent.
			li.get(i).addElement(nodename).addAttribute(addsonattrname,
					addsonattrcont).addComment(comment).addText(sontext);
		}
	}

	/**
	 * 删除节点，按文档顺序删除前index个//
	 * @param removeNodeName 删除节点名//
	 * @param index 删除节点个数，传入参数大于所含元素个数（0除外）则抛出异常处理
	 */
	public void removeOneElements(String removeNodeName, int index)
			throws Exception {
		List<Element> li = comfirOneElment(removeNodeName);
		int delcount = li.size();
		// An index of 0 or less removes nothing. An index above the number of matches throws
		// before anything is removed.
		if (index == 0) {

		} else if (index > delcount)
			throw new Exception("所要删除的元素个数超出了该文档所包含的元素个数!");
		for (int i = 0; i < index; i++) {
			Element delel = li.get(i).getParent();
			delel.remove(li.get(i));
		}
	}

	/**
	 * 删除节点，默认全部删除//
	 * 
	 * @param removeNodeName
	 *            删除节点名//
	 */
	public void removeOneElements(String removeNodeName) throws Exception {

		List<Element> li = comfirOneElment(removeNodeName);
		for (int i = 0; i < li.size(); i++) {
			Element delel = li.get(i).getParent();
			delel.remove(li.get(i));
		}
	}

	/**
	 * 删除注释或删除指定的属性//
	 * 
	 * @param nodename
	 *            注释节点名//
	 * @param attrname
	 *            节点属性名//
	 * @param comment
	 *            删除节点注释//
	 */
	public void removeOneElements(String nodename, String attrname,
			boolean comment) throws Exception {
		Node nodes;
		List<Element> li = comfirOneElment(nodename);
		for (int i = 0; i < li.size(); i++) {
			Element elattr = li.get(i);
			// 删除注释
			@SuppressWarnings("unchecked")
			Iterator<Node> iter = new ArrayList<Node>(elattr.content()).iterator();
			while (iter.hasNext()) {
				nodes = iter.next();
				if (comment && nodes.getNodeType() == Node.COMMENT_NODE)
					elattr.remove(nodes);
			}
			// 删除指定属性
			if (attrname != null) {
				Attribute attr = elattr.attribute(attrname);
				elattr.remove(attr);
			}
		}
	}

	/**
	 * 修改节点及内容
	 * 
	 * @param nodesname
	 *            修改节点名//
	 * @param setnodename
	 *            修改后设置节点名//
	 * @param setattrname
	 *            修改后节点属性//
	 * @param setattrvalue
	 *            修改后节点属性值//
	 * @param settext
	 *            修改后节点text内容
	 */
	@SuppressWarnings("unchecked")
	public void modifyOneElment(String nodesname, String setnodename,
			String setattrname, String setattrvalue, String settext) {
		List<Element> li = comfirOneElment(nodesname);
		for (int i = 0; i < li.size(); i++) {
			Element setel = li.get(i);
			// The attributes are copied before removal for the same reason. Matches are collected
			// before any renaming, so every one is renamed, given the single new attribute and has
			// its text set.
			Iterator<Node> iter = new ArrayList<Node>(setel.attributes()).iterator();
			// 删除所有属性
			Node nodes;
			while (iter.hasNext()) {
				nodes = iter.next();
				if (nodes.getNodeType() == Node.ATTRIBUTE_NODE)
					setel.remove(nodes);
			}
			// 重新设置节点
			setel.setName(setnodename);
			setel.addAttribute(setattrname, setattrvalue);
			setel.setText(settext);

		}
	}

	/**
	 * 为文本或属性匹配的元素增加一个子节点//
	 * 
	 * @param attrname
	 *            匹配的属性名//
	 * @param attrvalue
	 *            匹配的属性值//
	 * @param content
	 *            匹配的元素text内容//
	 * @param addnode
	 *            增加子节点名//
	 * @param addattrname
	 *            子节点元素属性名//
	 * @param addattrvalue
	 *            子节点元素属性值//
	 * @param addtxt
	 *            子节点元素text内容//
	 */
	@SuppressWarnings("unchecked")
	public void addCertainlyEl(String attrname, String attrvalue,
			String content, String addnode, String addattrname,
			String addattrvalue, String addtxt) {
		List<Element> elements = doc.selectNodes("//" + "*");

		for (Element element : elements) {

			String cnttext = element.getTextTrim();
			// Matches on the element's own trimmed text, so an empty content argument never
			// matches.
			if (!cnttext.equals("") && cnttext.equals(content)) {
				element.addElement(addnode).addAttribute(addattrname,
						addattrvalue).addText(addtxt);

			}

			Iterator<Node> attr = element.attributeIterator();

			while (attr.hasNext()) {// 遍历节点的属性列表

				Node nos = attr.next();

				// A child is added once for each attribute whose name equals attrname or whose
				// value equals attrvalue. With id="1" and name="1", attrname id and attrvalue 1,
				// both attributes match and two children are added.
				if (nos.getName().equals(attrname) || nos.getText().equals(attrvalue)) {
					element.addElement(addnode).addAttribute(addattrname,
							addattrvalue).addText(addtxt);
				}
			}

		}

	}

	public List<Element> Element(String nodename, String attrname,
			String attrvalue, String text) {
		List<Element> tree = new ArrayList<Element>();
		// Builds a new element that is not attached to the document and returns it alone in a
		// list.
		Element element = DocumentHelper.createElement(nodename);

		element.addAttribute(attrname, attrvalue).addText(text);
		tree.add(element);
		return tree;

	}

}
