/*
 * Rates a password by the set of characters it uses. It returns "3" for digits only, "2" for
 * lowercase letters and digits, and "1" for anything else.
 */
package yn.ck.util;

import org.apache.log4j.Logger;

/**
 * 对于用户输入的密码判定安全等级（高，中，低）
 *
 */
public class Security {
	static Logger logger = Logger.getLogger(Security.class);
	//安全等级为高的前缀变量
	public final String TOP = "1";
	//安全等级为中的前缀变量
	public final String MIDDLE = "2";
	//安全等级为低的前缀变量
	public final String LOWER ="3";
	//实际的密码级别判定
	private static String pwdlevel = null;

	public String judgeInput(String str){
		
			// An empty string matches \\d* and rates "3". The result is kept in a static field
			// shared by every instance.
			if (str.matches("\\d*"))
			pwdlevel = LOWER;
			else if(str.matches("[a-z0-9]*"))
			pwdlevel = MIDDLE;
			else if(str.matches("[a-zA-Z0-9]*"))
			pwdlevel = TOP;
			else
				 //其余字符组合全部按高强密码处理
				 pwdlevel = TOP;
		return pwdlevel;
	}
	
	
	public static void main(String[] args) {
		String pwd = "890JL_311";
		
		boolean b = pwd.matches("^(?=.{6,})(((?=.*[a-z])(?=.*[A-Z]))|((?=.*[a-z])(?=.*[0-9]))|((?=.*[a-z])(?=.*\\W))|((?=.*[A-Z])(?=.*[0-9]))|((?=.*[A-Z])(?=.*\\W))|((?=.*\\W)(?=.*[0-9]))).*$");
		System.out.println(b);
	}

}
