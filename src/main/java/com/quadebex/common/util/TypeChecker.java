package com.quadebex.common.util;

/**
 * 정렬할 열이 숫자 열인지 검사한다.
 */
public class TypeChecker {

	/**
	 * null이 아닌 모든 셀이 double로 변환되면 true.
	 */
	public static boolean isNumber(String[][] datum, int column) {
		for (int i = 0; i < datum.length; i++) {
			if (datum[i][column] == null) continue;
			try {
				Double.parseDouble(datum[i][column]);
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return true;
	}
}
