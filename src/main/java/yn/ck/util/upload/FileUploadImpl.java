/*
 * Parses a multipart servlet request once, through commons-fileupload, into maps keyed by field
 * name. It then acts as a dynamic-proxy handler that answers parameter lookups from those maps and
 * forwards other calls to the real request. fileParse is the only way to build one: it stores the
 * limits and then parses, because parseRequest reads those fields. For a non-multipart request the
 * maps stay empty and every call is forwarded.
 */
package yn.ck.util.upload;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * 文件上传handler
 * 
 * 
 */
public final class FileUploadImpl implements Serializable, InvocationHandler {

	private static final long serialVersionUID = -2633528184124692029L;

	/**
	 * When null, parsing is skipped and invoke returns null for every call.
	 */
	private HttpServletRequest req;
	/**
	 * Stays false when req is null, which leaves readOnlyParaMap null.
	 */
	private boolean isMultipart;
	private int maxMemorySize;
	private String tempDirectory;
	private long maxFileSize;

	/**
	 * Maps each field name to a FileItem array in request order. Form fields are included, not
	 * just files.
	 */
	private Map fileMap = new HashMap();
	/**
	 * Maps each field name to a String array. A file part adds its client-supplied file name, so a
	 * "photo" field with a.png yields "photo" mapped to ["a.png"].
	 */
	private Map paraMap = new HashMap();
	private Map readOnlyParaMap;

	private FileUploadImpl(HttpServletRequest req) throws FileUploadException {
		this.req = req;
	}

	/**
	 * 解析请求
	 * 
	 * @throws FileUploadException
	 */
	private void parseRequest() throws FileUploadException {
		if (req != null) {
			isMultipart = ServletFileUpload.isMultipartContent(req);
		}
		if (isMultipart) {
			DiskFileItemFactory factory = new DiskFileItemFactory();
			// A value of 0 or less, such as fileParse's default of -1, keeps the factory's own
			// threshold.
			if (maxMemorySize > 0) {
				// 不超过该大小的上传项保存在内存中
				factory.setSizeThreshold(maxMemorySize);
			}
			if (tempDirectory != null) {
				File tmpDir = new File(tempDirectory);
				// A path that is missing, not a directory or not writable is ignored without
				// error, and the factory's default location is used.
				if (tmpDir.exists() && tmpDir.isDirectory() && tmpDir.canWrite())
					factory.setRepository(tmpDir);
			}
			ServletFileUpload upload = new ServletFileUpload(factory);
			// This limits the size of the whole request, not each file. Going over it makes
			// parseRequest throw a FileUploadException.
			if (maxFileSize > 0)
				upload.setSizeMax(maxFileSize);

			List items = upload.parseRequest(req);
			Map tmpParaMap = new HashMap();
			Map tmpFileMap = new HashMap();

			for (Iterator it = items.iterator(); it.hasNext();) {
				FileItem item = (FileItem) it.next();
				// Each item is added to both temporary maps, so repeated names keep their request
				// order. Two "tag" fields with values x and y become ["x", "y"].
				List list1 = (List) tmpParaMap.get(item.getFieldName());
				if (list1 == null) {
					list1 = new ArrayList();
					tmpParaMap.put(item.getFieldName(), list1);
				}
				String vl = null;
				if (item.isFormField()) {
					try {
						// The request's character encoding is used when set, otherwise the item's
						// default. On UnsupportedEncodingException, vl stays null and null is
						// stored.
						vl = req.getCharacterEncoding() == null ? item
								.getString() : item.getString(req
								.getCharacterEncoding());
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else {
					vl = item.getName();
				}
				list1.add(vl);

				List list2 = (List) tmpFileMap.get(item.getFieldName());
				if (list2 == null) {
					list2 = new ArrayList();
					tmpFileMap.put(item.getFieldName(), list2);
				}
				list2.add(item);
			}

			if (tmpParaMap.size() > 0) {
				for (Iterator it = tmpParaMap.entrySet().iterator(); it
						.hasNext();) {
					Map.Entry en = (Map.Entry) it.next();
					List vl = (List) en.getValue();
					// The lists are frozen into typed arrays, the form the getters cast to.
					paraMap.put(en.getKey(), vl.toArray(new String[vl.size()]));
				}
			}

			if (tmpFileMap.size() > 0) {
				for (Iterator it = tmpFileMap.entrySet().iterator(); it
						.hasNext();) {
					Map.Entry en = (Map.Entry) it.next();
					List vl = (List) en.getValue();
					fileMap.put(en.getKey(), vl
							.toArray(new FileItem[vl.size()]));
				}
			}
			// This is an unmodifiable view of paraMap, not a copy, and it is only set in the
			// multipart branch.
			readOnlyParaMap = Collections.unmodifiableMap(paraMap);
		}
	}

	/**
	 * <pre>
	 * 代理对象方法的调用，
	 * </pre>
	 * 
	 * @param proxy
	 *            代理对象
	 * @param method
	 *            代理方法
	 * @param args
	 *            参数
	 * @return Object
	 */
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		// A handler without a request answers null to any method.
		if (req == null) {
			return null;
		}
		if (isMultipart) {
			// 是文件上传
			String mName = method.getName();
			// Calls are matched by method name only, with argument types ignored, and the first
			// argument is cast to String.
			if (mName.equals("getParameter")) {
				String para = (String) args[0];
				return this.getParameter(para);
			}
			if (mName.equals("getParameterValues")) {
				String para = (String) args[0];
				return this.getParameterValues(para);
			}
			if (mName.equals("getParameterMap")) {
				return readOnlyParaMap;
			}
			if (mName.equals("getParameterNames")) {
				return this.getParameterNames();
			}
			if (mName.equals("getFileParameter")) {
				String para = (String) args[0];
				return this.getFileParameter(para);
			}
			if (mName.equals("getFileParameterValues")) {
				String para = (String) args[0];
				// Returns every item for the name, or null if the name is unknown.
				return fileMap.get(para);
			}
		} 
		// All other methods, and every call when not multipart, reach the real request through
		// reflection.
		return method.invoke(req, args);
	}

	/**
	 * 获取参数名(所有的参数名)
	 * 
	 * @return 可列 枚，
	 */
	public Enumeration getParameterNames() {
		// Iterates the live key set of paraMap, file field names included, in HashMap order.
		return new Enumeration() {
			private Iterator it;
			{
				it = paraMap.keySet().iterator();
			}

			public boolean hasMoreElements() {
				return it.hasNext();
			}

			public Object nextElement() {
				return it.next();
			}
		};
	}

	/**
	 * 获取文件项
	 * 
	 * @param key
	 *            文件参数名
	 * @return FileItem
	 */
	public FileItem getFileParameter(String key) {
		// For a repeated name only the first item is returned.
		FileItem[] fs = (FileItem[]) fileMap.get(key);
		if (fs != null && fs.length > 0) {
			return fs[0];
		}
		return null;
	}

	/**
	 * 获取普通参数(不是文件上传的参数)
	 * 
	 * @param key
	 *            参数名称
	 * @return String 参数值
	 */
	public String getParameter(String key) {
		// For a file field this returns the submitted file name, not its content.
		String[] vs = (String[]) paraMap.get(key);
		if (vs != null && vs.length > 0) {
			return vs[0];
		}
		return null;
	}

	/**
	 * 获取参数值数组
	 * 
	 * @param key
	 *            参数名
	 * @return String[]
	 */
	public String[] getParameterValues(String key) {
		// Returns the array held in paraMap itself, or null for an unknown name.
		return (String[]) paraMap.get(key);
	}

	/**
	 * 文件上传解析方法
	 * 
	 * @param req
	 *            请求
	 * @return FileUploadImpl
	 * @throws FileUploadException
	 */

	public static FileUploadImpl fileParse(HttpServletRequest req)
			throws FileUploadException {
		// Passing -1 and null leaves the memory, size and directory settings at the library
		// defaults, since each is applied only when positive or non-null.
		return fileParse(req, -1, null, -1);
	}

	/**
	 * 文件上传解析方法
	 * 
	 * @param req
	 *            请求
	 * @param maxMemorySize
	 *            最大内存
	 * @param tempDirectory
	 *            临时目录
	 * @param maxFileSize
	 *            最大文件大小
	 * @return FileUploadImpl
	 * @throws FileUploadException
	 */
	public static FileUploadImpl fileParse(HttpServletRequest req,
			int maxMemorySize, String tempDirectory, int maxFileSize)
			throws FileUploadException {
		// The limits must be set before parseRequest, which reads them.
		FileUploadImpl handler = new FileUploadImpl(req);
		handler.maxFileSize = maxFileSize;
		handler.maxMemorySize = maxMemorySize;
		handler.tempDirectory = tempDirectory;
		handler.parseRequest();
		return handler;
	}
}
