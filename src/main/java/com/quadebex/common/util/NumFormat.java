/*
 * Formats numbers as display strings. Every overload funnels into formatNumInit, which strips
 * commas, peels off a leading sign, cuts or zero-fills the fraction to scale digits in scaleStr,
 * groups the integer part in threes in formatStr, and left-pads the result to length. Doubles pass
 * through BigDecimal.toPlainString first, so no exponent notation reaches the string path.
 */
package com.quadebex.common.util;

import java.math.BigDecimal;

public class NumFormat {
	public String formatNum(int intnum){
		// The width defaults to the digit count and the scale to 0, so int input never gets a
		// fraction.
		return formatNum(intnum, Integer.toString(intnum).length());
	}
	
	public String formatNum(int intnum,int length){
		return formatNumInit(Integer.toString(intnum),length,0);
	}
	
	public String formatNum(double dblnum){
		BigDecimal bigdecimal=BigDecimal.valueOf(dblnum);
		return formatNum(bigdecimal.toPlainString());
	}
	
	public String formatNum(double dblnum,int length){
		BigDecimal bigdecimal=BigDecimal.valueOf(dblnum);
		return formatNum(bigdecimal.toPlainString(),length);
	}
	
	public String formatNum(double dblnum,int length,int scale){
		BigDecimal bigdecimal=BigDecimal.valueOf(dblnum);
		return formatNum(bigdecimal.toPlainString(),length,scale);
	}
	
	public String formatNum(String strnum){
		return formatNum(strnum, 0);
	}
	
	public String formatNum(String strnum,int length){
		return formatNum(strnum,length,0);
	}
	
	public String formatNum(String strnum,int length,int scale){
		return formatNumInit(strnum,length,scale);
	}
	
	private String formatNumInit(String strnum,int length,int scale){
		String strnum1="";
		String strnum2="";
		String signstr="";
		String formattedStr="";
		char comma=',';
		int i=0;
		strnum2=Convert.removeFormat(strnum,comma);
		strnum1=strnum2.trim();
		if(strnum1.substring(0,1).equals("-") || strnum1.substring(0,1).equals("+")){
			signstr=strnum1.substring(0,1);
			strnum1=strnum1.substring(1,strnum1.length());
		}
		i=length;
		formattedStr=formatStr(scaleStr(strnum1,scale),signstr,i);
		return formattedStr;
	}
	
	// 정수부를 세 자리마다 콤마로 구분하고 부호와 소수부를 붙여 length 길이로 왼쪽 채움한다.
	public String formatStr(String strnum, String signstr, int length) {
		String tmpstr = "";
		String result = "";
		try{
			int i = 0;
			String strtemp = "";
			int j = 0;
			int k = 0;
			int dotIndex = strnum.indexOf(".");
			if(dotIndex > 0) {
				strtemp = strnum.substring(0, dotIndex);
				tmpstr = strnum.substring(dotIndex, strnum.length());
			} else {
				strtemp = strnum;
				tmpstr = "";
			}
			i = strtemp.length();
			// k counts full groups of three and j counts leading leftover digits. For example,
			// "1234567" gives i=7, k=2, j=1, so the result goes "1," then "234," in the loop, then
			// "567", which is "1,234,567". For "123456", j=0 and the loop runs once, giving
			// "123,456".
			k = i / 3;
			j = i - k * 3;
			if(j > 0) {
				result = strtemp.substring(0, j);
				if(k > 0)
					result += ",";
				strtemp = strtemp.substring(j, i);
			}
			while(k > 1) {
				result += strtemp.substring(0, 3) + ",";
				strtemp = strtemp.substring(3, strtemp.length());
				k--;
			}
			result += strtemp;
			result = signstr + result + tmpstr;
		}
		catch(Exception exception) {
			exception.printStackTrace();
		}
		return Convert.lpad(result, length);
	}
	
	public String scaleStr(String strnum,int scale){
		int j=0;
		String intPart="";
		String tmpstr="";
		j=strnum.indexOf(".");
		if(j>0){
			intPart=strnum.substring(0,j);
		}else{
			return strnum;
		}
		// Extra fraction digits are cut, not rounded: "3.14159" with scale 2 gives "3.14", and
		// "3.5" with scale 3 is zero-filled to "3.500". Input with no dot returns unchanged, so
		// "7" gains no zeros.
		if(scale<=0){
			return intPart;
		}else{
			tmpstr=strnum.substring(j+1,strnum.length());
			String s2=null;
			if(tmpstr.length()>scale){
				s2=tmpstr.substring(0,scale);
			}else{
				s2=tmpstr;
			}
			s2 = Convert.rpad(s2,scale,"0");
			return intPart+"."+s2;
		}
		
	}
}
