package com.quadebex.common.util;

import java.util.Hashtable;

/**
 * <P>화폐 표시형식을 구성하기 위해 구성된 Currency Object(Static Method Only)
 *
 */
public class Currency {

	private Currency() {

	}

	/**
	 * DOUBLE 값을 화폐단위의 정수형 포맷의 문자열로 반환한다.
	 * @param double1 DOUBLE
	 *
	 */
	public static String getCurrency(double double1) {

		String pattern = "#,##0";
		return getCurrency(double1, pattern);

	}

	/**
	 * double 값을 화폐단위 형식으로 반환한다.
	 * ex) #,##0.## (소수점 2자리에서 반올림, 천단위마다 콩마 찍고)
	 *    #,##0.00  (소수점 2자리에서 반올림하고 소수점2자리 모두 표시, 천단위마다 콩마찍고)
	 * @params double1 DOUBLE 타입을 문자열로 변환할 값
	 * @params pattern DOUBLE 타입을 문자열로 변환할 패턴, 소수점 전자리까지
	 * @return 문자열
	 */
	public static String getCurrency(double double1, String pattern) {

		java.text.DecimalFormat df = null;
		String ret = "";

		try {
	   	df = new java.text.DecimalFormat( pattern );
		    // HALF_UP makes 2.5 with "#,##0" give "3", where the DecimalFormat default (HALF_EVEN)
		    // gives "2".
		    df.setRoundingMode(java.math.RoundingMode.HALF_UP);
			ret = df.format(double1);

			if(double1 == 0){
				int lastIndex = pattern.indexOf(".");
				// For a zero value, a pattern whose last integer digit is '#' with no '0' after
				// the point returns "", so "#,###" gives "". Otherwise the result is the pattern
				// with ',' and '#' removed, so "#,##0.00" gives "0.00" and "#,##0.##" gives "0.",
				// which then becomes "0".
				if(lastIndex == -1  && pattern.length() > 0 && pattern.substring(pattern.length() -1).equals("#"))
					return "";
				else if(lastIndex > -1 && pattern.substring(lastIndex).indexOf("0") == -1  && lastIndex > 0 && pattern.substring(lastIndex -1, lastIndex).equals("#"))
					return "";
				ret = Convert.replace(pattern, ",", "");
				ret = Convert.replace(ret, "#", "");
			}


			// 결과가 "0." 이면 "0" 으로 치환
			if(ret.equals("0.")){
				ret = "0";
			}

		} catch (Exception e) {
			// An invalid pattern yields "" here, while the int and long overloads let the
			// constructor's IllegalArgumentException propagate.
			ret = "";
 		}

		return ret;
	}

	/**
	 * int 값을 화폐단위의 정수형 포맷의 문자열로 반환한다.
	 * @param int1 INT
	 *
	 */
	public static String getCurrency(int int1) {

		String pattern = "#,##0";
		return getCurrency(int1, pattern);

	}

	/**
	 * int 값을 화폐단위 형식으로 반환한다.
	 * ex) #,##0.## (소수점 2자리에서 반올림, 천단위마다 콩마 찍고)
	 *    #,##0.00  (소수점 2자리에서 반올림하고 소수점2자리 모두 표시, 천단위마다 콩마찍고)
	 * @params int1 INT 타입을 문자열로 변환할 값
	 * @params pattern INT 타입을 문자열로 변환할 패턴, 소수점 전자리까지
	 * @return 문자열
	 */
	public static String getCurrency(int int1, String pattern) {

		// No rounding mode is set and there is no zero-value handling, unlike the double overload.
		java.text.DecimalFormat df = new java.text.DecimalFormat( pattern );

		return df.format(int1);
	}

	/**
	 * long 값을 화폐단위의 정수형 포맷의 문자열로 반환한다.
	 * @param long1 LONG
	 *
	 */
	public static String getCurrency(long long1) {

		String pattern = "#,##0";
		return getCurrency(long1, pattern);
	}

	/**
	 * long 값을 화폐단위 형식으로 반환한다.
	 * ex) #,##0.## (소수점 2자리에서 반올림, 천단위마다 콩마 찍고)
	 *    #,##0.00  (소수점 2자리에서 반올림하고 소수점2자리 모두 표시, 천단위마다 콩마찍고)
	 * @params long1 LONG 타입을 문자열로 변환할 값
	 * @params pattern LONG 타입을 문자열로 변환할 패턴, 소수점 전자리까지
	 * @return 문자열
	 */
	public static String getCurrency(long long1, String pattern) {

		java.text.DecimalFormat df = new java.text.DecimalFormat( pattern );

		return df.format(long1);
	}

	/**
	 * String 값을 화폐단위의 정수형 포맷의 문자열로 반환한다.
	 * @param str1 STRING
	 *
	 */
	public static String getCurrency(String str1) {

		String pattern = "#,##0";
		return getCurrency(str1, pattern);

	}

	/**
	 * String 값을 화폐단위 형식으로 반환한다.
	 * ex) #,##0.## (소수점 2자리에서 반올림, 천단위마다 콩마 찍고)
	 *    #,##0.00  (소수점 2자리에서 반올림하고 소수점2자리 모두 표시, 천단위마다 콩마찍고)
	 * @params str1 STRING 타입을 문자열로 표시된 화폐단위로 변환할 값
	 * @params pattern STRING 타입을 문자열로 표시된 화폐단위로 변환할 패턴, 소수점 전자리까지
	 * @return 문자열
	 */
	public static String getCurrency(String str1, String pattern) {

		// Commas are stripped before parsing, and unparsable text counts as 0, so the zero-value
		// pattern rules then apply.
		str1 = Convert.removeFormat(str1, ',');

		double dblNum = 0;

		try {
			dblNum = Double.valueOf(str1).doubleValue();
		} catch(Exception e) {
			dblNum = 0;
		}

		return getCurrency(dblNum, pattern);

	}


	/************************************************************************************************
	* 숫자의 길이에 상관없이 단순 필터링한다.
	* @method : user_pattern 패턴을 적용하는 메소드
	* @param user_data 패턴을 적용할 Data
	* @param user_pattern "-" 로 구분된 Pattern
	* @return String 패턴의 String값
	************************************************************************************************/
	public static String getUserCurrency(String user_data, String user_pattern){

		int start;

		start = 0;
		String pattern_temp;
		String returnValue = "";

		java.util.StringTokenizer st = new java.util.StringTokenizer(user_pattern, "-");
		returnValue = "";

		int cnt = st.countTokens();

		// Only token lengths matter, and each token takes that many leading characters of
		// user_data. For example, "01012345678" with "000-0000-0000" gives "010-1234-5678".
		// Characters beyond the total length are dropped, and an empty pattern gives "".
		for(int i = 0; i < cnt; i++){

			pattern_temp = st.nextToken();
			returnValue += user_data.substring(start,pattern_temp.length());
			returnValue += "-";
			user_data = user_data.substring(pattern_temp.length(),user_data.length());

			if(i == cnt-1) returnValue = returnValue.substring(0,returnValue.length()-1);
		}

		return returnValue;
	}

	/**
	 * 한국형태의 전화 번호형식으로 변환한다.<BR>
	 * ex) 010-999-9999
	 *    02-999-0000
	 *    031-000-0000
	 * @params	phone_number	전화번호
	 * @return String
	 */	
	public static String getKRPhoneCurrency(String phone_number){

		StringBuffer result = new StringBuffer();

		// The last four characters always form the final group. For example, "0212345678" gives
		// "02-1234-5678" and "01012345678" gives "010-1234-5678". Lengths outside 9..11 and
		// unlisted prefixes are returned unchanged.
		if( phone_number.length() < 9 || phone_number.length() > 11) return phone_number; // 입력값의 유효성 검사

		if( phone_number.startsWith("02") ){ // 서울...
			result.append(phone_number.substring(0,2));
			result.append("-");
			result.append(phone_number.substring(2,phone_number.length()-4));
			result.append("-");
			result.append(phone_number.substring(phone_number.length()-4, phone_number.length()));
			return result.toString();
		}//if

		String key = phone_number.substring(0,3);

		if(key.equals("010") || key.equals("011") || key.equals("016") || key.equals("017") || key.equals("018") || key.equals("019") 		// 핸드폰
			|| key.equals("031") || key.equals("032") || key.equals("033") 																																	// 경기 인천 강원
			|| key.equals("041") || key.equals("042") || key.equals("043") 																																	// 충남 대전 충북
			|| key.equals("051") || key.equals("052") || key.equals("053") || key.equals("054") || key.equals("055")												// 부산 울산 대구 경북 경남
			|| key.equals("061") || key.equals("062") || key.equals("063") || key.equals("064")) {																					// 전남 광주 전북 제주
			
			result.append(phone_number.substring(0,3));
			result.append("-");
			result.append(phone_number.substring(3,phone_number.length()-4));
			result.append("-");
			result.append(phone_number.substring(phone_number.length()-4, phone_number.length()));
			return result.toString();
		}										

		return phone_number;
	}//getKRPhoneCurrency


	/**
	 * 한국형태로 변환한다.
	 * @params	num 숫자 스트링
	 * @return String
	 */	
	public static String getKRCurrency(String num) {
		String numStr = num;
		StringBuffer result = new StringBuffer();
		int length = numStr.length();
		// Digits are read from the left and len is the place position, 1 being the ones digit. A
		// group marker (만/억/조/경) is added on a zero digit only if a digit above it in the same
		// group was non-zero. For example, 120000 gives "일십이만", 100000 gives "일십만", and 100000000
		// gives "일억".
		boolean man = false;      // 만
		boolean uk = false;		// 억
		boolean jo = false;		// 조
		boolean kyeng = false;	// 경

		Hashtable num_Ht = new Hashtable();
		num_Ht.put("1","일");
		num_Ht.put("2","이");
		num_Ht.put("3","삼");
		num_Ht.put("4","사");
		num_Ht.put("5","오");
		num_Ht.put("6","육");
		num_Ht.put("7","칠");
		num_Ht.put("8","팔");
		num_Ht.put("9","구");

		Hashtable unit_Ht = new Hashtable();
		unit_Ht.put("1","일");
		unit_Ht.put("2","십");
		unit_Ht.put("3","백");
		unit_Ht.put("4","천");
		unit_Ht.put("5","만");
		unit_Ht.put("6","억");
		unit_Ht.put("7","조");
		unit_Ht.put("8","경");

		// "10" gives "일십", not "십", and an all-zero input such as "0" gives "". More than 20
		// digits returns the input unchanged.
		for (int i = 0; i < length; i++) {

			String temp = numStr.substring(i, i + 1);
			int len = length - i;

			if (!temp.equals("0")) { // 숫자가 0이 아닐 경우
			if (len == 1)
				result.append(num_Ht.get(temp));
			else if (len > 1 && len <= 5)
				result.append((String)num_Ht.get(temp) + (String)unit_Ht.get(""+len));
			else if (len > 5 && len <= 8) {
				result.append((String)num_Ht.get(temp) + (String)unit_Ht.get(""+(len-4)));
				if (!man) man = true;
			} else if (len == 9)
				result.append((String)num_Ht.get(temp) + (String)unit_Ht.get("6"));
			else if (len > 9 && len <= 12) {
				result.append((String)num_Ht.get(temp) + (String)unit_Ht.get(""+(len-8)));
				if (!uk) uk = true;
			} else if (len == 13)
				result.append((String)num_Ht.get(temp) + (String)unit_Ht.get("7"));
			else if (len > 13 && len <= 16) {
				result.append((String)num_Ht.get(temp) + (String)unit_Ht.get(""+(len-12)));
				if (!jo) jo = true;
			}  else if (len == 17)
				result.append((String)num_Ht.get(temp) + (String)unit_Ht.get("8"));
			else if (len > 17 && len <= 20) {
				result.append((String)num_Ht.get(temp) + (String)unit_Ht.get(""+(len-16)));
				if (!kyeng) kyeng = true;
			} else {
				System.out.println("자리수가 너무 큽니다.");
				return num;
			}
			} else {
			//만
			if (len == 5 && man)
				result.append((String)unit_Ht.get("5"));
			//억
			if (len == 9 && uk)
				result.append((String)unit_Ht.get("6"));
			else if (len == 13 && jo)
				result.append((String)unit_Ht.get("7"));
			else if (len ==17 && kyeng)
				result.append((String)unit_Ht.get("8"));
			}
		}//for i
		return result.toString();	
	}

}
