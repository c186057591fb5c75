/*
 * Static helpers that build cache file paths, make time-based file keys, format the current date
 * and time, test strings for null or blank, map flag sets and request codes to names, parse typed
 * values, load JDOM documents, pack integers into bytes, decode Base64 and hash with MD5. The only
 * shared state is pretime. Only getCurrentTime reads or writes it, and makeFileKey goes through
 * getCurrentTime, so each cache form file name built in this JVM is distinct. The other members
 * are independent of one another. Most of them return an empty string, a null or a default on bad
 * input rather than throwing.
 */
package com.quadebex.common.util;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import com.quadebex.common.util.base64.BASE64Decoder;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Utility {
	/**
	 * UBI Report 경로의 슬래쉬 심볼
	 */
	public static final String SLASH = "/";

	/**
	 * Java IO 경로의 역슬래쉬 심볼
	 */
	public static final String BSLASH = "\\";

	/**
	 * New Line
	 */
	public static final String NL = System.getProperty("line.separator");

	/**
	 * Tab
	 */
	public static final String TAB = "\t";

	/**
	 * Zip , Unicode, Base64 Encoding사용
	 */
	public static final int ZIP_UNI_BASE64 = 0;

	/**
	 * Zip , Unicode 사용
	 */
	public static final int ZIP_UNI = 1;

	/**
	 * Zip , Base64 사용
	 */
	public static final int ZIP_BASE64 = 2;

	/**
	 * Unicode , Base64 사용
	 */
	public static final int UNI_BASE64 = 3;

	/**
	 * Unicode 사용
	 */
	public static final int UNI = 4;

	/**
	 * Base64 Encoding 사용
	 */
	public static final int BASE64 = 5;

	/**
	 * Zip, Unicode, Base64 Encoding 모두 사용 안 함
	 */
	public static final int NONE = 6;

	/**
	 * 알 수 없는 요청 타입
	 */
	public static final int REQ_UNKNOWN = -1;

	/**
	 * URF 리포트 요청시
	 */
	public static final int REQ_URF = 0;

	/**
	 * PDF 요청시
	 */
	public static final int REQ_URF_PDF = 2;

	/**
	 * IMAGE 요청시
	 */
	public static final int REQ_URF_IMAGE = 3;

	/**
	 * 클라이언트에서 이미지 파일이 생성하도록 데이터를 반환.
	 */
	public static final int REQ_EXPORT_IMAGE = 10;

	/**
	 * 클라이언트에서 PDF 파일이 생성하도록 데이터 반환
	 */
	public static final int REQ_EXPORT_PDF = 11;

	/**
	 * 클라이언트에서 EXCEL 파일을 생성하도록 데이터 반환
	 */
	public static final int REQ_EXPORT_EXCEL1 = 12;

	/**
	 * 클라이언트에서 EXCEL 파일을 생성하도록 데이터 반환
	 */
	public static final int REQ_EXPORT_EXCEL2 = 13;

	/**
	 * Last value handed out by getCurrentTime. It is shared by all callers and is guarded by that
	 * method's synchronization.
	 */
	public static long pretime = 0;

	/**
	 * The name comes from makeFileKey, so two calls in the same millisecond still give different
	 * names. The other cache helpers instead reuse the caller's fileid.
	 */
	public static String getCacheFormFile(String rootDir) {
		StringBuffer sb = new StringBuffer();
		sb.append(rootDir).append(SLASH);
		sb.append(makeFileKey());
		sb.append("Form.dat");
		return sb.toString();
	}

	public static String getCacheDataFile(String rootDir, String fileid) {
		StringBuffer sb = new StringBuffer();
		sb.append(rootDir).append(SLASH);
		sb.append(fileid);
		sb.append("Data.dat");
		return sb.toString();
	}

	/**
	 * For example, root "r", fileid "X" and key 2 give "r/XSQLData_2.dat".
	 */
	public static String getCacheSQLDataFile(String rootDir, String fileid, int key) {
		StringBuffer sb = new StringBuffer();
		sb.append(rootDir).append(SLASH);
		sb.append(fileid).append("SQLData_").append(key).append(".dat");
		return sb.toString();
	}

	public static String getCacheBlobFile(String rootDir, String fileid) {
		StringBuffer sb = new StringBuffer();
		sb.append(rootDir).append(SLASH);
		sb.append(fileid);
		sb.append("BlobData.dat");
		return sb.toString();
	}

	// Builds a yyyyMMddHHmmssSSS key from a unique, increasing timestamp.
	public static String makeFileKey() {
		StringBuffer fileKey = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Utility.getCurrentTime());

		int tempval = 0;

		// MONTH is zero-based, hence the +1 below.
		fileKey.append(calendar.get(Calendar.YEAR));

		// Every field is zero-padded to a fixed width, so the key always has 17 digits for
		// four-digit years and keys sort in time order as strings. For example, month 3 becomes
		// "03".
		tempval = calendar.get(Calendar.MONTH) + 1;
		if (tempval < 10)
			fileKey.append(0);
		fileKey.append(tempval);

		tempval = calendar.get(Calendar.DAY_OF_MONTH);
		if (tempval < 10)
			fileKey.append(0);
		fileKey.append(tempval);

		tempval = calendar.get(Calendar.HOUR_OF_DAY);
		if (tempval < 10)
			fileKey.append(0);
		fileKey.append(tempval);

		tempval = calendar.get(Calendar.MINUTE);
		if (tempval < 10)
			fileKey.append(0);
		fileKey.append(tempval);

		tempval = calendar.get(Calendar.SECOND);
		if (tempval < 10)
			fileKey.append(0);
		fileKey.append(tempval);

		// Milliseconds get up to two leading zeros. For example, 7 becomes "007" and 45 becomes
		// "045".
		tempval = calendar.get(Calendar.MILLISECOND);
		if (tempval < 100)
			fileKey.append(0);
		if (tempval < 10)
			fileKey.append(0);
		fileKey.append(tempval);

		return fileKey.toString();
	}

	// Returns the current time in millis, always greater than the previous result.
	public static synchronized long getCurrentTime() {
		long curtime = System.currentTimeMillis();

		// If the clock has not moved on, or has gone back, the value is bumped one past the last
		// result. Two calls in the same millisecond t therefore return t and t+1.
		if (pretime >= curtime) {
			curtime = pretime + 1;
		}
		pretime = curtime;
		return curtime;
	}

	/**
	 * A blank zoneId means the JVM default zone. The result is yyyy-MM-dd, with the zero-based
	 * month shifted by one and padded.
	 */
	public static String getDate(String zoneId) {
		Calendar cal = null;
		if (!blankToStr(zoneId).equals("")) {
			cal = new GregorianCalendar(TimeZone.getTimeZone(zoneId));
		} else {
			cal = new GregorianCalendar();
		}

		Date dt = new Date(System.currentTimeMillis());
		cal.setTime(dt);

		return cal.get(cal.YEAR) + "-" + Convert.lpad(1 + cal.get(cal.MONTH), 2, "0") + "-"
				+ Convert.lpad(cal.get(cal.DAY_OF_MONTH), 2, "0");
	}

	public static String getTime(String zoneId) {
		Calendar cal = null;
		if (!blankToStr(zoneId).equals("")) {
			cal = new GregorianCalendar(TimeZone.getTimeZone(zoneId));
		} else {
			cal = new GregorianCalendar();
		}

		Date dt = new Date(System.currentTimeMillis());
		cal.setTime(dt);

		// HOUR is 0–11 and AM_PM is 0 or 1, so their sum gives 24-hour time. For example, 3 PM
		// gives 3 + 12 = 15. Milliseconds are appended without padding.
		return Convert.lpad(cal.get(cal.HOUR) + (12 * cal.get(cal.AM_PM)), 2, "0") + ":" + Convert.lpad(cal.get(cal.MINUTE), 2, "0") + ":" + Convert.lpad(cal.get(cal.SECOND), 2, "0") + ":" + cal.get(cal.MILLISECOND);
	}

	public static String getDateTime(String zoneId) {
		return getDate(zoneId) + " " + getTime(zoneId);
	}

	   /**
	    * Blank means null or only whitespace. isNull treats "  " as non-null, but this method
	    * treats it as blank.
	    */
	   public static boolean isBlank(String str) {
	        if (str == null) return true;
	        if (str.trim().length() == 0) return true;
	        return false;
	    }

	    public static String blankToStr(String org) {
	    	return blankToStr(org, "");
	    }

	    public static String blankToStr(String org, String dest) {
	        return isBlank(org) ? dest : org;
	    }
	    public static String nullToStr(String org) {
	    	return nullToStr(org, "");
	    }

	    public static String nullToStr(String org, String dest) {
	        return isNull(org) ? dest : org;
	    }

	    /**
	     * Turns backslashes into slashes and strips every trailing slash. For example, "a\\b\\"
	     * becomes "a/b", and "//" becomes "". A blank input is returned unchanged.
	     */
	    public static String getUbiPath(String org) {
			if(isBlank(org)) return org;

			org = Convert.replace(org, BSLASH, SLASH);		
			// The length check stops the loop once a string of only slashes has been cut down to
			// "".
			while(org.length() > 0 && org.lastIndexOf(SLASH) == org.length() - 1) {
				org = org.substring(0, org.lastIndexOf(SLASH));			
			}
			return org;
		}
	    
	public static int getType(boolean isDeflater, boolean isBase64, boolean isUnicode) {
		int type = -1;
		if (isDeflater) {
			if (isUnicode) {
				if (isBase64) {
					type = ZIP_UNI_BASE64;// Zip + Unicode + Base64
				} else {
					type = ZIP_UNI;// Zip + Unicode
				}
			} else {
				if (isBase64) {
					type = ZIP_BASE64;// Zip + BASE64
				} else {
					type = ZIP_UNI;// Zip
				}
			}
		} else {
			if (isUnicode) {
				if (isBase64) {
					type = UNI_BASE64;// Unicode + Base64
				} else {
					type = UNI;// Unicode
				}
			} else {
				if (isBase64) {
					type = BASE64;// Base64
				} else {
					type = NONE;// None
				}
			}
		}
		return type;
	}

	/**
	 * Any code not listed, including -1, is named "NONE".
	 */
	public static String getTypeName(int type) {
		if (type == ZIP_UNI_BASE64)
			return "ZIP_UNI_BASE64";
		if (type == ZIP_UNI)
			return "ZIP_UNI";
		if (type == ZIP_BASE64)
			return "ZIP_BASE64";
		if (type == UNI_BASE64)
			return "UNI_BASE64";
		if (type == UNI)
			return "UNI";
		if (type == BASE64)
			return "BASE64";
		return "NONE";
	}

	/**
	 * REQ_UNKNOWN and any other unlisted code give "UNKNOWN".
	 */
	public static String getReqTypeName(int type) {
		if (type == REQ_URF)
			return "URF";
		else if (type == REQ_URF_PDF)
			return "PDF";
		else if (type == REQ_URF_IMAGE)
			return "IMAGE";
		else if (type == REQ_EXPORT_IMAGE)
			return "EXPORT_IMAGE";
		else if (type == REQ_EXPORT_PDF)
			return "EXPORT_PDF";
		else if (type == REQ_EXPORT_EXCEL1)
			return "EXPORT_EXCEL";
		else if (type == REQ_EXPORT_EXCEL2)
			return "EXPORT_EXCEL2";
		else
			return "UNKNOWN";
	}

	/**
	 * An unknown dataType returns the string as is. If parsing fails, a typed fallback is returned
	 * instead: 0.0 for NUMBER, 1900-01-01 for DATE, and midnight of that day for DATETIME.
	 */
	public static Object getValue(String dataType, String value) {
		try {
			if (dataType.equalsIgnoreCase("STRING")) {
				return value;
			} else if (dataType.equalsIgnoreCase("NUMBER")) {
				return new Double(value);
			} else if (dataType.equalsIgnoreCase("DATE")) {
				return java.sql.Date.valueOf(value);
			} else if (dataType.equalsIgnoreCase("DATETIME")) {
				return Timestamp.valueOf(value);
			} else {
				return value;
			}
		} catch (Exception ex) {
			if (dataType.equalsIgnoreCase("STRING")) {
				return value;
			} else if (dataType.equalsIgnoreCase("NUMBER")) {
				return new Double("0");
			} else if (dataType.equalsIgnoreCase("DATE")) {
				return java.sql.Date.valueOf("1900-01-01");
			} else if (dataType.equalsIgnoreCase("DATETIME")) {
				return Timestamp.valueOf("1900-01-01 00:00:00.0");
			} else {
				return value;
			}
		}
	}

	/**
	 * Returns null when the file is missing or when building the document throws a JDOMException,
	 * IOException or NullPointerException.
	 */
	public static Document getXmlDocument(File file) {
		if (!file.exists()) {
			return null;
		}
		Document doc = null;
		try {
			SAXBuilder builder = new SAXBuilder();
			// Turns off external general and parameter entities, so the parser does not pull in
			// outside content named by the document.
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = builder.build(file);
		} catch (JDOMException e) {
		} catch (NullPointerException e) {
		} catch (IOException e) {
		}
		return doc;
	}

	public static boolean isNull(String str) {
		if (str == null) return true;
		if (str.length() == 0) return true;
		return false;
	}
	
    /**
     * Same test as isNull: a null or empty string gives dest.
     */
    public static String nvl( String str, String dest )
    {
        return str == null || str.length() == 0 ? dest : str;
    }

	/**
	 * Writes the low 32 bits of l in big-endian order. For example, 0x01020304 gives {1, 2, 3, 4}.
	 * Higher bits are dropped.
	 */
	public static byte[] htonl(long l) {
		byte[] tmp = new byte[4];

		tmp[0] = (byte) ((l >> 24) & 0xff);
		tmp[1] = (byte) ((l >> 16) & 0xff);
		tmp[2] = (byte) ((l >> 8) & 0xff);
		tmp[3] = (byte) (l & 0xff);

		return tmp;
	}

	// Base64 decode.
	public static String decodeBase64(String src) {
		if (isNull(src)) {
			return "";
		}

		String rtnStr = "";
		try {
			BASE64Decoder decoder = new BASE64Decoder();
			byte[] result = decoder.decodeBuffer(src);

			// The decoded bytes are read as UTF-8. Any failure leaves the result as "".
			rtnStr = new String(result, "UTF-8");
		} catch (Exception ex) {
		}
		return rtnStr;
	}

	/**
	 * The bytes of src use the platform default charset, so the hash of non-ASCII text can differ
	 * between platforms. A failure gives "".
	 */
	public static String encryptMD5(String src) {
		StringBuffer sb = new StringBuffer();
		
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(src.getBytes());
			byte[] md5Bytes = md5.digest();

			for (int i = 0; i < md5Bytes.length; i++) {
				// OR-ing with 0x100 forces three hex digits, and substring(1) drops the leading 1.
				// Each byte thus becomes exactly two uppercase digits; for example, 0x0A goes
				// 0x10A → "10a" → "0A".
				sb.append(Integer.toHexString(0x100 | (0xFF & md5Bytes[i])).substring(1).toUpperCase());
			}
		} catch (Exception ex) {
		}

		return sb.toString();
	}
}
