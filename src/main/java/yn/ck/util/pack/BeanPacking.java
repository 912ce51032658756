package yn.ck.util.pack;

import java.util.List;

/**
 * 将bean，BeanList对象打包
 * 
 */
public interface BeanPacking {

	/**
	 * 将一个bean打包成对应的特定的格式（比如Xml,json)
	 * 
	 * @param beanobject
	 *            bean对象
	 * @return 打包后的对应特定的格式
	 */
	public Object packBean(Object beanobject);

	/**
	 * 将一个beanlist打包成对应的特定的格式（比如Xml,json)
	 * 
	 * @param beanlist
	 *            beanlist对象
	 * @return 打包后的对应特定的格式
	 */
	public Object packBeanList(List<? extends Object> beanlist);
	
	/**
	 * 将一个格式转化成对应的实体类
	 * 
	 * @param s
	 *            特定格式的字符串
	 * @param clz
	 *            实体类
	 * @return Object
	 */
	public Object praseToObject(String s, Class<?> clz);

}
