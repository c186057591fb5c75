package com.quadebex.common.util;

import com.quadebex.common.util.base64.BASE64Decoder;
import com.quadebex.common.util.base64.BASE64Encoder;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * <b>String 객체를 다루는 클래스</b>
 *
 */
public class StrUtil{
	
	/**
	 * Only static helpers live here, and the private constructor keeps the class from being
	 * instantiated.
	 */
	private StrUtil()
	{
		
	}
	
	//-----------------------------------------------------------
	// - 기능 설명	:  해당 String이 NULL OR '' 검사
	// - 입력값		:  [String]disp 해당 string
	// - 리턴값		:  [boolean] Null true, Not null false
	//-----------------------------------------------------------
	public static boolean isNull( String disp ){
		// A string made only of whitespace also counts as null, so " " returns true.
		if (disp == null || disp.trim().equals("")) {
			return true;
		} else {
			return false;
		}
	} // end of isNull

	//-----------------------------------------------------------
	// - 기능 설명	: Null String이면 default값으로 바꾸어준다.
	// - 입력값		: [string]str Null처리할 String
	//                 [string]rep_str to change string
	// - 리턴값		: str or rep_str
	//-----------------------------------------------------------
	public static String nullToStr(String str, String rep_str) {
		// Only null is replaced; an empty string is returned as is, unlike toString(String,
		// String).
		String chg_str = str;

		if (str == null) {
			chg_str = rep_str;
		}
		return chg_str;
	} // end of nullToStr
	
	public static String nvl(Object o, String rep_str) {
		String ret = null;
		
		// Any non-null object is turned into its toString() text; rep_str is returned only for
		// null.
		if (o != null) {
			ret = o.toString();
		} else {
			ret = rep_str;
		}
		
		return ret;
	}

	//-----------------------------------------------------------
	// - 기능 설명	:  (ASCII -> KSC) 변환해 줌.
	// - 입력값		:  [string] str ASCII String
	// - 리턴값		:  KSC5601 String
	//-----------------------------------------------------------
	public static String ascToksc(String str) throws UnsupportedEncodingException  {
		String from_charset = "8859_1";
		String to_charset = "KSC5601";

		return convertCharSet(str, from_charset, to_charset);
	} // end of ascToksc

	//-----------------------------------------------------------
	// - 기능 설명	:  (KSC -> ASCII) 변환해 줌.
	// - 입력값		:  [string] str KSC String
	// - 리턴값		:  ASCII String
	//-----------------------------------------------------------
	public static String kscToasc(String str) throws UnsupportedEncodingException {
		String from_charset = "KSC5601";
		String to_charset = "8859_1";
		return convertCharSet(str, from_charset, to_charset);
	} // end of kscToasc

	
	//-----------------------------------------------------------
	// - 기능 설명	:  (KSC -> ASCII) 변환해 줌.
	// - 입력값		:  [string] str KSC String
	// - 리턴값		:  ASCII String
	//-----------------------------------------------------------
	public static String kscToasc(String str, String from_charset) 
												throws UnsupportedEncodingException  {
		String to_charset = "8859_1";
		return convertCharSet(str, from_charset, to_charset);
	} // end of kscToasc
	
	//-----------------------------------------------------------
	// - 기능 설명	:  입력된 문자열을 주어진 Character set으로 over coding한다.
	// - 입력값		:  [String] str over coding할 문자열
	//				   [String] from_charset 원래 문자열의 Character set
	//				   [String] to_charset over coding할 Character set
	// - 리턴값		:  over coding된 문자열
	//-----------------------------------------------------------
	public static String convertCharSet(String str, String from_charset, String to_charset) 
		throws UnsupportedEncodingException {
		String convstr = null;
		if(str == null)
			return convstr;
		if(str.equals(""))
			return "";
		// Equal names return the input unchanged. This check runs before US7ASCII is aliased, so
		// "US7ASCII" against "8859_1" still goes through a byte round trip.
		if(from_charset.equalsIgnoreCase(to_charset))
			return str;
		// US7ASCII is treated as 8859_1, so every byte value 0-255 survives the round trip.
		if(from_charset.equalsIgnoreCase("US7ASCII"))
			from_charset = "8859_1";
		if(to_charset.equalsIgnoreCase("US7ASCII"))
			to_charset = "8859_1";
		// UNICODE-P on either side goes through toUni12 or fromUni12, with the other name used as
		// the byte charset.
		if(to_charset.equalsIgnoreCase("UNICODE-P"))
			return StrUtil.toUni12(str, from_charset);
		if(from_charset.equalsIgnoreCase("UNICODE-P"))
			return StrUtil.fromUni12(str, to_charset);
		// UNIUTF-8 on either side leaves the string unchanged.
		if(to_charset.equalsIgnoreCase("UNIUTF-8") || from_charset.equalsIgnoreCase("UNIUTF-8")) 		
			return str;		
		// Characters are not translated, only reinterpreted: the text is encoded in from_charset
		// and those bytes are decoded as to_charset. Text that was read as 8859_1 but held KSC5601
		// bytes is restored by 8859_1 to KSC5601.
		return new String(str.getBytes(from_charset), to_charset);
	}	

	//---------------------------------------------------------------------------------------
	// Convert.repCRNL2NL(String)와 같은 기능.
	//---------------------------------------------------------------------------------------
	public static String repCRNL2NL(String text) {
		return Convert.repCRNL2NL(text);
	}
	
	//-----------------------------------------------------------
	// - 기능 설명	: 문자열의 길이가 너무 길면 필요한 길이만 잘라서 처리해 줌
	// - 입력값		: [string] str 줄일려는 String
	// - 리턴값		: 줄인 String
	//-----------------------------------------------------------
	public static String makeShortStr(String str)
	{
		// Default cut length used by the one-argument form.
		int maxLength = 20;

		return makeShortStr(maxLength, str);
	}

	public static String makeShortStr(int maxLength, String str) {
		String rtnval = null;
		
		// str must not be null. A longer string is cut to maxLength chars and "..." is appended,
		// so 25 chars with maxLength 20 give 23 chars.
		if (str.length() > maxLength) {
			rtnval = str.substring(0, maxLength);

			rtnval += "...";
		} else {
			rtnval = str;
		}

		return rtnval;
	}

	public static String makeShortStrB(int maxLength, String str) {
		String rtnval = "";
		
		// Length is counted in bytes of the platform default charset, not in chars.
		byte[] strb = str.getBytes();
		boolean k_char = false;

		if (strb.length > maxLength) {
			byte[] newstrb = new byte[maxLength];
			
			for (int i=0; i<maxLength; i++) {
				// k_char flips on every byte with the high bit set, so it is true after an odd
				// count of such bytes.
				if (strb[i] < 0)
					k_char = !k_char;

				// The result is exactly maxLength bytes. For maxLength 10, bytes 7, 8 and 9 become
				// dots, and byte 6 is the last one that can be copied.
				if (i > (maxLength-4)) {
					newstrb[i] = '.';
				} else if (i == (maxLength-4) && k_char) { /* end of string is ksc char */
					newstrb[i] = '\n'; // no dots
				} else {
					newstrb[i] = strb[i];
				}
			}

			rtnval = new String(newstrb);
		} else {
			rtnval = str;
		}

		return rtnval;
	}

	//-----------------------------------------------------------
	// - 기능 설명	:	스크립트에서 줄바꿈 문자 처리, \n
	// - 입력값		: worksheet viewing javascript string
	// - 리턴값		: 처리된 string
	//-----------------------------------------------------------
	public static String makeScriptNL(String tmpstr) {
		String tmpstr1 = "";
		StringBuffer retstr = new StringBuffer();

		// Null gives "". Each newline, or CR LF, is written as the two characters backslash and n.
		if (tmpstr != null) {
			while (tmpstr.indexOf("\n") != -1) {
				tmpstr1 = tmpstr.substring(0, tmpstr.indexOf("\n"));
				if (tmpstr1.endsWith("\r")) tmpstr1 = tmpstr1.substring(0, tmpstr1.length() - 1);
				retstr.append(tmpstr1);	
				retstr.append("\\n");
				tmpstr = tmpstr.substring(tmpstr.indexOf("\n")+1, tmpstr.length());
			}
			retstr.append(tmpstr);
			
			return retstr.toString();
		} else {
			return "";
		}
	}	//end makeScriptNL	

	/**
	 * 주어진 문자열(Unicode 2.0 만 허용)의 2350자(KSC5601) 한글을 11172자 (Unicode 1.2) 한글로 바꾼다. 
	 * E0B080~ED9EA3(3400~4DFF) 한글이 아닌 모든 문자와 E18480~E187BF(3400~3D2D)는 변환하지 않는다.     	 
	 * @param uni20 Unicode 2.0 형식의 문자열 
	 * @param charset 입력된 문자열의 Character set( Unicode가 아닌 )
	 * @return Unicode 2.0 문자열에서 Unicode 1.2 문자열로 변환한 문자열
	 */
	public static String toUni12(String uni20, String charset) {
		// Null input returns "", not null. A null or empty charset falls back to KSC5601.
		if (uni20 == null) {
			return "";
		} else if ((charset == null) || (charset.equals(""))) {
			charset = "KSC5601";
		} 
		int len = uni20.length();		
		char out[] = new char[len];
		for (int i=0; i<len; i++) {
			char c = uni20.charAt(i);
			// Only precomposed syllables U+AC00 to U+D7A3 are mapped; all other chars are copied
			// unchanged.
			if ((c >= 0xAC00) && (0xD7A3 >= c)) {	
				try {
					byte ksc[] = String.valueOf(c).getBytes(charset);
					// A syllable the charset does not encode as two bytes becomes U+FFFD, with a
					// warning on stderr.
					if(ksc.length != 2) {
						out[i] = 0xFFFD;
						System.err.println("Warning: Some of Unicode 2.0 hangul character was ignored.");
					} else {			        	
						// Hangul rows start at lead byte 0xB0 and have 94 cells from trail byte
						// 0xA1, so the result is 0x3400 + row*94 + cell. Example: U+AC00 encodes
						// as B0 A1 and maps to 0x3400.
						out[i] = (char) (0x3400 + ((ksc[0] & 0xFF) - 0xB0) * 94 + (ksc[1] & 0xFF) - 0xA1);
					}
				} catch (UnsupportedEncodingException ex) {
					throw new InternalError("Fatal Error: KSC5601 encoding is not supported.");
				}
			} else {
				out[i] = c;
			}
		}
		return new String(out);
	}

	/**
	 * 주어진 문자열의 2350자(KSC5601) 한글을 11172자 (Unicode 1.2) 한글로 바꾼다. 
	 * E0B080~ED9EA3(3400~4DFF) 한글이 아닌 모든 문자와 E18480~E187BF(3400~3D2D)는 변환하지 않는다.     	 
	 * @param unicode12 Unicode 1.2 형식의 문자열 
	 * @param charset 출력될 문자열의 Character set( Unicode가 아닌 )
	 * @return Unicode 1.2 문자열에서 Unicode 2.0 문자열로 변환한 문자열
	 */
	public static String fromUni12(String unicode12, String charset) {
		// Null input returns "", not null. A null or empty charset falls back to KSC5601.
		if (unicode12 == null) {
			return "";
		} else if ((charset == null) || (charset.equals(""))) {
			charset = "KSC5601";
		} 
		int len = unicode12.length();		
		char out[] = new char[len];
		// One two-byte buffer is reused for every char; both bytes are rewritten before each
		// decode.
		byte ksc[] = new byte[2];
		for (int i=0; i<len; i++) {
			char c = unicode12.charAt(i);
			if ((c >= 0x3400) && (0x4DFF >= c)) {	
				// The 2350 mapped syllables fill 0x3400 to 0x3D2D (2350 = 0x92E). Codes from
				// 0x3D2E up have no byte pair and become U+FFFD.
				if(0x3D2E <= c) {
					out[i] = 0xFFFD;
					System.err.println("Warning: Some of Unicode 1.2 hangul character was ignored.");
				} else {
					try {
						// This is the inverse of toUni12. Example: 0x3400 + 95 gives row 1, cell
						// 1, which is bytes B1 A2.
						ksc[0] = (byte) ((c - 0x3400) / 94 + 0xB0);
						ksc[1] = (byte) ((c - 0x3400) % 94 + 0xA1);
						out[i] = (new String(ksc, charset)).charAt(0);
					} catch (UnsupportedEncodingException ex) {
						throw new InternalError("Fatal Error: KSC5601 encoding is not supported.");
					}
				}
			} else {
				out[i] = c;
			}
		}
		return new String(out);
	}
	
	/**
	* 압축을 푼 String을 돌려줌
	*
	* @param input 압축(deflating)된 바이트
	* @return 압축을 푼 string
	*/
	public static String inflateBytes(byte input[]) throws IOException {
		// An empty array returns "" without inflating, matching deflateStringBytes for "". input
		// must not be null.
		if(input.length == 0) 
			return "";
		StringBuffer sb = new StringBuffer();
		ByteArrayInputStream bais = new ByteArrayInputStream(input);
		// Inflated bytes are decoded with the platform default charset, the same one
		// deflateStringBytes encodes with.
		Inflater inflater = new Inflater();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new InflaterInputStream(bais, inflater)));
		int buffSize = 8192;
		int insize = 0;
		char buffer[];
		try {
			while ((insize = reader.read(buffer = new char[buffSize], 0, buffSize)) != -1) {
				sb.append(new String(buffer, 0, insize));
			}
		} finally {
			reader.close();
			inflater.end();
		}
		return sb.toString();
	}

	/**
	* 주어진 String을 가장 높은 압축률(9)로 압축한다
	*
	* @param inputString 압축하고자 하는 원래 string
	* @return 압축(deflating)된 바이트
	*/
	public static byte[] deflateStringBytes(String inputString) throws IOException {
		// "" gives an empty array rather than a deflate stream, and inflateBytes maps that back to
		// "".
		if(inputString.equals("")) 
			return new byte[0];
		byte inputBytes[] = inputString.getBytes();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(new DeflaterOutputStream(baos, new Deflater(Deflater.BEST_COMPRESSION)));
		bos.write(inputBytes, 0, inputBytes.length);
		// Closing flushes the buffer and finishes the deflater, which writes the end of the
		// stream. Reading baos before this would give an incomplete stream.
		bos.close();
		baos.close();
		return baos.toByteArray();	
	}

	public static byte[] deflateBytes(byte[] input) throws IOException {
		if(input.length == 0) 
			return new byte[0];
		byte[] inputBytes=input;
		// Deflates raw bytes at level 9 just like deflateStringBytes, with no charset step.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(new DeflaterOutputStream(baos, new Deflater(Deflater.BEST_COMPRESSION)));
		bos.write(inputBytes, 0, inputBytes.length);
		bos.close();
		baos.close();
		return baos.toByteArray();	
	}

	public static String encrypt64(String inputString) {
		if(inputString.equals(""))
			return "";
		String resultStr = "";
		try {
			// The steps are deflate, then Base64, then hex of the Base64 text. Each Base64 char
			// becomes two hex digits, so the output is twice the Base64 length. Any failure is
			// printed and gives "".
			byte bytes[] = deflateStringBytes(inputString);
			BASE64Encoder encoder = new BASE64Encoder();
			String encryptString = encoder.encode(bytes);
			resultStr = bytesToHexString(encryptString.getBytes());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultStr;
	}
	
	public static String encrypt64(String inputString, String charset) {
		if(inputString.equals(""))
			return "";
		if (charset == null || charset.equals(""))
			return encrypt64(inputString);
		String resultStr = "";
		try {
			// The text is encoded in the given charset before deflating, but decrypt64 still
			// decodes the inflated bytes with the platform default charset.
			byte bytes[] = deflateBytes(getEncodingByte(inputString,charset));
			BASE64Encoder encoder = new BASE64Encoder();
			String encryptString = encoder.encode(bytes);
			resultStr = bytesToHexString(encryptString.getBytes());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultStr;
	}

	public static String decrypt64(String inputString) {
		String resultStr = "";
		try {
			if(inputString.equals(""))
				return resultStr;
			// This reverses encrypt64: hex to bytes, bytes to chars, Base64 decode, then inflate.
			// Odd-length or non-hex input is caught and gives "".
			byte decodeStr[] = hexStringToBytes(inputString);
			inputString = bytesToString(decodeStr);
			try {
				BASE64Decoder decoder = new BASE64Decoder();
				byte bytes[] = decoder.decodeBuffer(inputString);
				resultStr = inflateBytes(bytes);
			} catch (Exception ex) {
				ex.printStackTrace();
				resultStr = "";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			resultStr = "";
		}
		return resultStr;
	}

	private static String bytesToHexString(byte bytes[]) {
		if (bytes == null) {
			return null;
		}
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < bytes.length; i++){
			byte b = bytes[i];
			// Masking before the shift keeps the sign out, so each byte gives exactly two
			// lowercase digits: 0x0A gives "0a" and -1 gives "ff".
			result.append(Integer.toString((b & 0xf0) >> 4, 16));
			result.append(Integer.toString(b & 0x0f, 16));
		}
		return result.toString();
	}
	
	private static byte[] hexStringToBytes(String inputString) {
		if (inputString == null)
			return null;
		int tempInt = inputString.length();
		byte modByte[];
		
		// An odd length cannot form whole bytes.
		if(tempInt % 2 == 1)
			throw new IllegalArgumentException("For input string: \"" + inputString + "\"");
		tempInt /= 2;
		modByte = new byte[tempInt];
		
		// parseShort accepts "80" to "ff" (128-255), which a byte parse would reject; the cast
		// folds them to -128..-1.
		for (int i = 0; i < tempInt; i++)
			modByte[i] = (byte)Short.parseShort(inputString.substring(i*2, i*2+2), 16);

		return modByte;
	}
	
	private static String bytesToString(byte bytes[]) {
		String file_string = "";
		// Each byte becomes one char. Only ASCII maps to itself, because a negative byte
		// sign-extends (0x80 becomes U+FF80). Base64 text is ASCII.
		for (int i = 0; i < bytes.length; i++)
			file_string += (char)bytes[i];
		return file_string;
	}

	/**
	 * 주어진 String을 가장 높은 압축률(9)로 압축하고 unicode 중 숫자와 영문자를 제외한 모든 문자를 \\ucafe형식 으로 표현  
	 *
	 * @param inputString 압축하고자 하는 원래 string
	 * @return unicode 중 숫자와 영문자가 아닌 모든 문자를 \\ucafe 형식 으로 표현한 압축된 문자열  
	 */
	public static String encryptScript(String inputString) {
		if(inputString.equals("")) 
			return "";
		String resultStr = "";
		try {
			byte[] inputBytes = deflateStringBytes(inputString);
			String tmpResultStr = UnicodeFormatter.encodeBytes(inputBytes, true);
			// Backslashes in the encoded text are doubled, so they survive being placed inside a
			// script string literal.
			resultStr = Convert.replace(tmpResultStr, "\\", "\\\\");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultStr;
	}

	public static String encryptScript(String inputString, String charset) {
		if(charset == null || charset.equals(""))
			return encryptScript(inputString);
		if(inputString.equals("")) 
			return "";
		String resultStr = "";
		try {
			byte[] inputBytes = deflateBytes(getEncodingByte(inputString,charset));
			String tmpResultStr = UnicodeFormatter.encodeBytes(inputBytes, true);
			resultStr = Convert.replace(tmpResultStr, "\\", "\\\\");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultStr;
	}

	public static String encryptBytesScript(byte inputBytes[]) {
		if(inputBytes.length == 0) 
			return "";
		String resultStr = "";
		try {
			byte[] deflaterBytes = deflateBytes(inputBytes);
			String tmpResultStr = UnicodeFormatter.encodeBytes(deflaterBytes, true);
			resultStr = Convert.replace(tmpResultStr, "\\", "\\\\");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultStr;
	}
	
	/**
	 * 주어진 String을 가장 높은 압축률(9)로 압축하고 unicode 중 숫자와 영문자를  (digit;)형식 으로 표현  
	 *
	 * @param inputString 압축하고자 하는 원래 string
	 * @return unicode 중 숫자와 영문자가 아닌 모든 문자를 (digit;)형식 으로 표현한 압축된 문자열  
	 */
	public static String encrypt(String inputString) {
		return encrypt(inputString, false);
	}

	/**
	 * 주어진 String을 가장 높은 압축률(9)로 압축하고 unicode 중 숫자와 영문자를  (digit;)형식 으로 표현  
	 *
	 * @param inputString 압축하고자 하는 원래 string
	 * @param isAllHex 모든 문자를 인코딩하려면 true로 설정
	 * @return unicode 중 숫자와 영문자가 아닌 모든 문자를 (digit;)형식 으로 표현한 압축된 문자열  
	 */
	public static String encrypt(String inputString, boolean isAllHex) {
		if(inputString.equals("")) 
			return "";
		String resultStr = "";
		try {
			byte[] inputBytes = deflateStringBytes(inputString);
			resultStr = UnicodeFormatter.encodeBytes(inputBytes, isAllHex);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultStr;	
	}

	public static String encrypt2(String inputString) {
		if(inputString.equals("")) 
			return "";
		String resultStr = "";
		try {
			// This is deflate plus Base64 only, without the hex step of encrypt64. Exceptions are
			// dropped silently and give "".
			byte[] inputBytes = deflateStringBytes(inputString);
			BASE64Encoder encoder = new BASE64Encoder();
			resultStr = encoder.encode(inputBytes);
		} catch (Exception ex) {	
		}
		return resultStr;	
	}

	/**
	 * (digit;) 형식의 unicode로 변환한 문자열을 원래의 문자열로 돌려줌(압축을 품) 
	 *
	 * @param inputString (digit;) 형식의 unicode로 변환한 문자열
	 * @return 압축을 푼 원래의 문자열  
	 */
	public static String decrypt(String inputString) {
		if(inputString.equals(""))
			return "";
		String resultStr = "";
		try {
			// This reverses encrypt(String, boolean). A failure prints the trace and gives "".
			byte[] bytes = UnicodeFormatter.decodeBytes(inputString);
			resultStr = inflateBytes(bytes);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultStr;
	}

	public static String decrypt2(byte[] inputBytes) {
		if(inputBytes.length == 0)
			return "";
		String resultStr = "";
		try {
			// Inflates raw deflate bytes directly, with no text decoding first.
			resultStr = inflateBytes(inputBytes);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resultStr;
	}
	
  	/**
     * String을 변환하는 메쏘드이다. String 이 null이면 null string을 리턴한다.
     * @param str 원래의 String.
     * @return String
     */
	public static String toString(String str) {
		return toString(str, "");
	}
	
    /**
     * String을 변환하는 메쏘드이다. String 이 null이면 defValue를 리턴한다.
     * @param str 원래의 String.
     * @param defValue null일때 리턴할 값.
     * @return String
     */
	public static String toString(String str, String defValue) {
		// Both null and "" give defValue; a whitespace-only string is returned unchanged.
		if(str == null || str.equals("")) {
			return defValue;
		} else {
			return str;
		}
	}
	
    /**
     * String을 변환하는 메쏘드이다. String 이 null이면 null string을 리턴한다.
     * @param str 원래의 String.
     * @return String
     */
	public static String toTrimString(String str) {
		return toTrimString(str, "");
	}
	
    /**
     * String을 변환하는 메쏘드이다. String 이 null이면 defValue를 리턴한다.
     * @param str 원래의 String.
     * @param defValue null일때 리턴할 값.
     * @return String
     */
	public static String toTrimString(String str, String defValue) {
		// A whitespace-only str also counts as blank. defValue is trimmed too, so it must not be
		// null when str is blank.
		if(str == null || str.trim().equals("")) {
			return defValue.trim();
		} else {
			return str.trim();
		}
	}
	
    /**
     * Parameter에 의해 전달되는 String을 64 Base로 변환시켜 준다.
     * @param str 원래의 String.
     * @return String
     */
	public static String base64Encript(String str) {
		BASE64Encoder encoder = null;
		
		String result = null;
		
		try {
			encoder = new BASE64Encoder();
			// Uses the platform default charset. Any failure returns null.
			result = encoder.encode(str.getBytes());
		} catch (Exception e) {
		}
		
		return result;
	}
	
    /**
     * Parameter에 의해 전달되는 64 Base로 된 String을 원래의 문자열로 
     * 변환시켜준다.
     * @param str 64 Base로 된 String.
     * @return String
     */
	public static String base64Decript(String str) {
		BASE64Decoder decoder = null;
		
		String result = null;
		
		try {
			decoder = new BASE64Decoder();
			// The decoded bytes are read with the platform default charset. Any failure returns
			// null.
			result = new String(decoder.decodeBuffer(str));
		} catch (Exception e) {
		}
		
		return result;
	}


	/**
     * Xml로 생성시에 Escape처리.
     * @param str 	: 치환 대상 스트링
     * @return str 	: 치환완료된 스트링
     */

	public static String xmlescape(String str) {
		// Both null and "" give "".
		if(str == null || str.equals("") ) {
			return "";
		}
		
		//제어문자처리
		str = str.replace((char)0x01, ' ');
		str = str.replace((char)0x02, ' ');
		str = str.replace((char)0x03, ' ');
		str = str.replace((char)0x04, ' ');
		str = str.replace((char)0x05, ' ');
		str = str.replace((char)0x06, ' ');
		str = str.replace((char)0x07, ' ');
		str = str.replace((char)0x08, ' ');
		// Tab, line feed and carriage return (0x09, 0x0A, 0x0D) are kept. The other C0 controls
		// here are not allowed in XML 1.0 and become spaces.
		str = str.replace((char)0x0B, ' ');
		str = str.replace((char)0x0C, ' ');
		str = str.replace((char)0x0E, ' ');
		str = str.replace((char)0x0F, ' ');
		str = str.replace((char)0x10, ' ');
		str = str.replace((char)0x11, ' ');
		str = str.replace((char)0x12, ' ');
		str = str.replace((char)0x13, ' ');
		str = str.replace((char)0x14, ' ');
		str = str.replace((char)0x15, ' ');
		str = str.replace((char)0x16, ' ');
		str = str.replace((char)0x17, ' ');
		str = str.replace((char)0x18, ' ');
		str = str.replace((char)0x19, ' ');
		str = str.replace((char)0x1A, ' ');
		str = str.replace((char)0x1B, ' ');
		str = str.replace((char)0x1C, ' ');
		str = str.replace((char)0x1D, ' ');
		str = str.replace((char)0x1E, ' ');
		str = str.replace((char)0x1F, ' ');
		
				
		// "&" must be replaced first, or the "&" inside "&lt;" and the others would be escaped
		// again. None of these patterns holds a regex metacharacter, so replaceAll acts literally.
		return 	str.replaceAll("&","&amp;")
					.replaceAll("<","&lt;")
					.replaceAll(">","&gt;")
					.replaceAll("\"", "&quot;");		
	}
	
	//-----------------------------------------------------------
	// 기능: 스트링 왼쪽정렬
	// 입력값: rightalign string, 스트링길이
	// 리턴값: 바뀐 스트링
	//-----------------------------------------------------------
	public static String rpad(String str, int len) {
		String convstr = "";
		if (str == null) str = "";
		int strlen = str.length();
		// Pads with spaces on the right up to len. A string already len or longer is returned
		// whole and never cut, and null counts as "". Example: rpad("ab", 5) gives "ab   ".
		if (strlen < len) {
			StringBuffer sb = new StringBuffer();
			sb.append(str);
			for (int i=0; i<len-strlen; i++) {
				sb.append(" ");
			}
			convstr = sb.toString();
			return convstr;
		} else {
			convstr = str;
		}
		return convstr;
	}
	
	//-----------------------------------------------------------
	// 기능: 인코딩된 바이트 리턴
	// 입력값: 스트링, 캐릭터셋
	// 리턴값: 인코딩된 바이트
	//-----------------------------------------------------------
	public static byte[] getEncodingByte(String inputString,String charset) throws IOException {
		byte inputBuffer[];
		ByteArrayOutputStream requestOutputStream = new ByteArrayOutputStream();
		requestOutputStream.write(inputString.getBytes(charset));
		// The bytes are decoded and encoded again in the same charset before being returned.
		inputBuffer = requestOutputStream.toString(charset).getBytes(charset);
		return inputBuffer;
	}
	
	public static boolean isNumericFormat(String str) {
		if(str ==null || str.length() == 0)
			return false;		
						
		str = str.replace('\u25b3', ' ');
		// Commas, dots, newlines, spaces, percent signs and U+25B3 are stripped, and what remains
		// must be digits. "1,234.5%" passes; "-5" and "1e3" do not.
		str = str.replaceAll(",","").replaceAll("\\.", "");
		str = str.replaceAll("\n","");
		str = str.replaceAll(" ","");
		str = str.replaceAll("\\%","");
		str = str.replaceAll("\u25b3","");
		int strlen= str.length();
		// An input made only of stripped chars, such as " , ", ends up empty and returns true.
		for(int i=0;i<strlen;i++) {
			if(!Character.isDigit(str.codePointAt(i))  ) {
				return false;
			}
		}			
		return true;
	}
}
