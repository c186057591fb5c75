/*
 * Orders strings numerically when both parse as doubles and lexically otherwise, puts a null after
 * any non-null value, then multiplies by the sign chosen in the constructor, so "DESC" reverses
 * every case, nulls included.
 */
package com.quadebex.common.util;

import java.util.Comparator;

public class StringComparator implements Comparator {
	private int sortAsc;

	public StringComparator(String desc) {
		// Only the exact, case-sensitive "DESC" gives descending order; any other value sorts
		// ascending.
		if (desc.equals("DESC")) {
			sortAsc = -1;
		} else {
			sortAsc = 1;
		}
	}

	public int compare(Object obj1, Object obj2){		
		int rtn = 0;

		try {
			if (obj1 == null){
				rtn = 1;
			}else if (obj2 == null){
				rtn = -1;
			}else {
				/* numeric type으로 변환가능하면 숫자로 비교 */
				String st1 = (String)obj1;
				String st2 = (String)obj2;
				double n1;
				double n2;

				try {
					n1 = new Double(st1).doubleValue();
					n2 = new Double(st2).doubleValue();
					if (n1 > n2) {
						rtn = 1;
					} else if (n1 == n2) {
						rtn = 0;
					} else {
						rtn = (-1);
					}
				} catch (Exception e) {
					rtn = st1.compareTo(st2);
				}
			}

			rtn *= sortAsc;
		}catch(Exception e){}

		return rtn;
	}
}
