/*
 * Static text helpers for padding, trimming, replacing and escaping strings. Padding, strlenB and
 * substrB measure length in bytes of the platform default charset, not in chars. Each int overload
 * of lpad and rpad converts the number to text and defaults the fill to a space, then delegates to
 * the String version.
 */
package com.quadebex.common.util;

public class Convert {

	public Convert() {}

	public static String lpad(int s1, int s2) {
		return lpad(s1, s2, " ");
	}

	public static String lpad(int s1, int s2, String s3) {
		return lpad(Integer.toString(s1),s2,s3);
	}

	public static String lpad(String s1, int s2) {
		return lpad(s1,s2," ");
	}

	public static String lpad(String s1, int s2, String s3) {

		StringBuffer sb = new StringBuffer();
		int i = 0;

		// Byte length, so a character that encodes to several bytes counts more than once toward
		// the width.
		int s1_len = s1.getBytes().length;

		if (s1_len >= s2) {
			return sb.append(s1).toString();
		} else {
			// Appends s3 once per missing byte: lpad(7, 3, "0") gives "007". A fill longer than
			// one char makes the result wider than s2.
			for (i = 0; i < (s2 - s1_len); i++) {
				sb.append(s3);
			}
			return sb.append(s1).toString();
		}
	}

	// for right pad
	public static String rpad(int s1, int s2) {
		return rpad(s1, s2, " ");
	}

	public static String rpad(int s1, int s2, String s3) {
		return rpad(Integer.toString(s1),s2,s3);
	}

	public static String rpad(String s1, int s2) {
		return rpad(s1,s2," ");
	}

	public static String rpad(String s1, int s2, String s3) {

		StringBuffer sb = new StringBuffer(s1);
		int i = 0;

		// Same byte-based measure as lpad; text already at or over s2 bytes comes back unchanged.
		int s1_len = s1.getBytes().length;

		if (s1_len >= s2) {
			return sb.toString();
		} else {
			for (i = 0 ; i < (s2 - s1_len); i++) {
				sb.append(s3);
			}
			return sb.toString();
		}
	}


	/**
	 * Drops every occurrence of c, e.g. removeFormat("1,234", ',') gives "1234".
	 */
	public static String removeFormat (String s1, char c) {
		StringBuffer sb = new StringBuffer();
	
		for ( int i = 0; i < s1.length(); i++) {
			if (s1.charAt(i) == c) { 
							
			} else {
				sb.append(s1.charAt(i));
			}
		}

		return sb.toString();
	}

	public static String replace (String s1, String s2, String s3) {
		StringBuffer sb = new StringBuffer();
		String s = s1;
		int i = 0;
		int len = s2.length();
		i = s.indexOf (s2);
		// No match returns the original reference without building a new string.
		if ( i < 0) return s1;
	 	
		while (true) {
			if ( i >= 0 ) {
				sb.append(s.substring(0, i));
				sb.append(s3);
				// Searching resumes after the inserted match, so replacements never overlap:
				// replace("aaa", "aa", "b") gives "ba".
				s = s.substring(i+len);
				i = s.indexOf(s2);
			} else {
				break;
			}
		}

		sb.append(s);
		return sb.toString();
	}

	// CR+LF 줄바꿈을 LF로 바꾸고 끝에 LF를 붙인다.
	public static String repCRNL2NL( String s ) {
		StringBuffer sb = new StringBuffer();

		String returnStr = null;

		while (true) {
			// Only a newline past index 0 is handled; the char before it is dropped as the CR.
			// "a\r\nb" becomes "a\nb\n". A newline at index 0 stops the loop and the rest is
			// appended as is.
			if (s.indexOf( "\n" ) > 0) {
				sb.append( s.substring(0, s.indexOf( "\n" ) - 1) );
				sb.append( '\n' );
				s = s.substring( s.indexOf( "\n" ) + 1  );

			} else {
				sb.append(s + "\n");
				break;
			}
		}
		returnStr = sb.toString();
		return returnStr;
	}


	public static String rtrim(String s) {
		
		int i = s.length();
		int j = 0;

		while ( j < i && s.charAt(i - 1) <= ' ' ) --i;
		return s.substring(j, i);

	}
	
	public static String ltrim(String s) {

		int i = s.length();
		int j = 0;

		while ( j < i && s.charAt(j) <= ' ' ) j++;

		return s.substring(j, i);
	}

	/**
	 * Falls back to o2 when o1 is null, prints as empty, or prints as the text "null".
	 */
	public static Object nvl(Object o1, Object o2) {

		if (o1 == null) {
			return o2;
		} else {
			if (o1.toString().length() == 0) {
				return o2;
			} else {
				if (o1.toString().equals("null")) {
					return o2;
				} else {
					return o1;
				}
			}
		}
	}

	public static String escape(String  str) {

		String returnStr = str;

		// Doubles each single quote, so "it's" becomes "it''s"; input without one returns as is.
		if (str.indexOf("'") != -1) {
			
			StringBuffer sb;
			char	c;
		
			sb = new StringBuffer();
		
			for(int i=0; i<str.length(); i++) {
				c = str.charAt(i);
				if (c != '\'')  sb.append(c);
				else            sb.append("''");
			}

			returnStr = sb.toString();
			
		}
		return returnStr;
	}

	public static String transHTML( String s1 ) {
		if ( s1 == null ) return null;
		
		StringBuffer sb = new StringBuffer();
		char []sc = s1.toCharArray();

		int len = sc.length;

		// Work is per character, so an existing "&amp;" becomes "&amp;amp;". A null input returns
		// null.
		for( int i=0; i < len; i++ )	{
			if( sc[i] == '&' ) sb.append( "&amp;" );
			else if( sc[i] == '<' ) sb.append( "&lt;" );
			else if( sc[i] == '>' ) sb.append( "&gt;" );
			else if( sc[i] == '\"' ) sb.append( "&quot;" );
			else if( sc[i] == '\'' ) sb.append( "&#039;" );
			else sb.append( sc[i] );
		}
		
		return sb.toString();
	}
	
	/**
	 * String의 길이를 byte단위로 반환한다.
	 *
	 */
	public static int strlenB( String str )
	{
		return str.getBytes().length;
	}
	
	/**
	 * 1) String에서 beginIndex부터 endIndex까지의 String을 Byte기준으로  반환한다.
	 * 
	 */
	public static String substrB( String str, int beginIndex, int endIndex )
	{
		int strByteLen = strlenB( str );
		// Only endIndex is clamped to the byte length; substrB("abcdef", 1, 3) copies bytes 1 and
		// 2, giving "bc".
		if ( endIndex  > strByteLen ) endIndex = strByteLen;

		byte []strToByte = str.getBytes();
		byte [] returnBStr = new byte[ endIndex - beginIndex ];

		for ( int i= beginIndex ; i < endIndex ; i++ )
		{
			returnBStr[i-beginIndex]  = strToByte[i];
		}

		return new String( returnBStr );
	}
	
	/**
	 * 1) 영문자로 구성된 String에서 첫글자는 대문자로 두번째 글자부터는 소문자로 변환한다.
	 *
	 */
	public static String initCap( String str )
	{
		int strLen = str.length();
		
		// Only the first char is upper-cased and the rest lower-cased, so "hELLO" becomes "Hello".
		if ( strLen <= 0 )
			return str;
		else if ( strLen == 1 )
			return str.toUpperCase();
		else
			return str.substring(0,1).toUpperCase() + str.substring(1,strLen).toLowerCase();
  }

}
