/*
 * Wraps one string and offers pinyin conversion for Chinese characters, random digit and letter
 * strings, a UUID without hyphens, and an EAN-13 barcode image. Each method returns a new StringEX
 * or bytes and leaves the wrapped string unchanged. The pinyin methods share the static format,
 * which each constructor rebuilds as lowercase, toneless, with v for ü. Methods that read the
 * wrapped string need the one-argument constructor, since the no-argument one leaves it null.
 */
package yn.ck.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import org.apache.log4j.Logger;
import org.jbarcode.JBarcode;
import org.jbarcode.encode.EAN13Encoder;
import org.jbarcode.encode.InvalidAtributeException;
import org.jbarcode.paint.EAN13TextPainter;
import org.jbarcode.paint.WidthCodedPainter;
import org.jbarcode.util.ImageUtil;

public class StringEX {
	static Logger logger  = Logger.getLogger(StringEX.class);
	public static HanyuPinyinOutputFormat  format = null;
	private String StrObj;
	
	
	public StringEX(){
		iniStringEX();
	}
	
	public StringEX(String obj){
		iniStringEX();
		StrObj=obj;
	}
	
	private void iniStringEX(){
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}
	
	@Override
	public String toString() {
		return StrObj;
	}
	/**
	 * Return the single character's pinyin String ,otherwise, return the same char.
	 * @return the pin yin string of this string
	 */
	public StringEX spell(){
		StringBuffer sb = new StringBuffer();
		// The length is read outside the try, so a null wrapped string throws rather than being
		// caught.
		int strLength = StrObj.length();
		String[] pinyinAry = null;
		try{
			for (int i = 0; i < strLength; i++) {
				char ch = StrObj.charAt(i);
				// Only characters from U+4E00 to U+9FA5 are converted. Where a character has
				// several readings the first is taken, and each syllable is framed by spaces, so
				// "a中b" gives "a zhong b".
				if (Character.toString(ch).matches("[\\u4E00-\\u9FA5]+")) {
					sb.append(' ');
					pinyinAry = PinyinHelper
							.toHanyuPinyinStringArray(ch, format);
					sb.append((pinyinAry.length == 0 ? String.valueOf(ch) : pinyinAry[0]) + ' ');
				} else {
					sb.append(ch);
				}
			}
		}catch (Exception e) {
			// An exception ends the loop. It is logged only at debug level, and the text built so
			// far is returned.
			if(logger.isDebugEnabled()) logger.debug(e);
		}finally{
			pinyinAry = null;
		}
		return new StringEX(sb.toString());
	}
	
	/**
	 * Return the first pinyin letter of each Chinese character, otherwise, the same char.
	 * @return
	 */
	public StringEX getAbridge(){
		StringBuffer sb = new StringBuffer();
		int strLength = StrObj.length();
		String[] pinyinAry = null;
		try{
			for (int i = 0; i < strLength; i++) {
				char ch = StrObj.charAt(i);
				if (Character.toString(ch).matches("[\\u4E00-\\u9FA5]+")) {
					pinyinAry = PinyinHelper.toHanyuPinyinStringArray(ch, format);
					// Keeps only the first letter of the first reading. A character without a
					// reading is kept as it is, as in spell.
					sb.append(pinyinAry.length == 0 ? ch : pinyinAry[0].charAt(0));
				} else {
					sb.append(ch);
				}
			}
		}catch (Exception e) {
			if(logger.isDebugEnabled()) logger.debug(e);
		}finally{
			pinyinAry = null;
		}
		return new StringEX(sb.toString());
	}
	/**
	 * 产生指定位数的0-9随机数字串
	 * @param Lgth 位数
	 * @return 随机数字串
	 */
	public StringEX getRandomFigures(int Lgth){
		String su ="";
		Random random=new SecureRandom();
		for(int i=0;i<Lgth;i++){
			// 48 is '0', so each draw gives a digit from '0' to '9'. A length of zero or less
			// gives an empty string.
			char c=(char)(random.nextInt(10)+48);
			su +=c;
		}
		return new StringEX(su);
		
	}
	/**
	 * 产生大小写形式的字符和0--9范围内的数字
	 * @param length 字符串长度
	 * @return 随机大小写字符串
	 */
	public StringEX getRandomNumberAndCharacter(int length){
		String val="";
		Random random=new SecureRandom();
		
		for(int i=0;i<length;i++){
			//输出字母还是数字
			String charOrNum=random.nextInt(2)%2==0?"char":"num";
			//字符串
			if("char".equalsIgnoreCase(charOrNum)){
				// Each position is a letter or a digit with even odds. A letter starts from 65
				// ('A') or 97 ('a') and adds 0 to 25, so 97 plus 2 gives 'c'.
				int choice=random.nextInt(2)%2==0?65:97;//取得大写还是小写字母
				val+=(char)(choice+random.nextInt(26));
			}else if("num".equalsIgnoreCase(charOrNum)){
				val+=String.valueOf(random.nextInt(10));
			}
		}
		return new StringEX(val);
	}
	
	/**
	 * getUUIDString:(获取唯一识别号). 
	 *
	 * @return  
	 *
	 */
	public StringEX getUUIDString(){
		String s = UUID.randomUUID().toString(); 
		// Drops the four hyphens at indices 8, 13, 18 and 23, leaving the 32 hex digits.
		return new StringEX(s.substring(0,8)+s.substring(9,13)+s.substring(14,18)+s.substring(19,23)+s.substring(24)); 
	}

	/**
	 * getBarCodeImage:(生成EAN13条形码图像,转为字节数组). 
	 *
	 * @param imgType
	 * @return  
	 * @throws InvalidAtributeException
	 * @throws IOException  
	 *
	 */
	public byte[] getBarCodeImage(String imgType) throws InvalidAtributeException,IOException {
		// Create the barcode generator
		JBarcode barcode = new JBarcode(EAN13Encoder.getInstance(),
				WidthCodedPainter.getInstance(), EAN13TextPainter.getInstance());
		// The wrapped string must be acceptable to the EAN-13 encoder, otherwise
		// InvalidAtributeException is thrown.
		BufferedImage image = barcode.createBarcode(StrObj);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// imgType names the image format that is written into the returned byte array.
		ImageUtil.encodeAndWrite(image, imgType, output, 96, 96);
		
		return output.toByteArray();
		
	}
}
