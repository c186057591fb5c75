/*
 * Sorts strings with StringComparator using a sort-order string that defaults to ASC when null or
 * empty. makeSortArrayValues sorts the given array in place and returns that same array.
 * makeSortValues sorts a copy of a Vector and builds a new Vector without repeats.
 */
package com.quadebex.common.util;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class SortUtil {
    public static String[] makeSortArrayValues(String[] values){
        return SortUtil.makeSortArrayValues(values, "ASC");
    }

    public static String[] makeSortArrayValues(String[] values, String sort){
        if(sort == null || sort.equals("")) sort = "ASC"; 
        Arrays.sort(values, new StringComparator(sort));
        return values;
    }

    /**
     * Returns the sorted values without duplicates; an empty string is kept only when it sorts first.
     */
    public static Vector makeSortValues(Vector values, String sort){
        Vector sortvalues = null; 
        // A null or empty Vector gives null rather than an empty Vector.
        if(values != null && values.size() > 0){
            if(sort == null || sort.equals("")) sort = "ASC";
            sortvalues = new Vector();
            Object[] tmp = new Object[values.size()];
            for(int i = 0; i<values.size(); i++) tmp[i] = values.elementAt(i);
            Arrays.sort(tmp, new StringComparator(sort));
    		List list = Arrays.asList(tmp);
    		String previous = "";
    		// Each element is compared only with the last kept one, so a repeat is dropped only
    		// when the sort places equal strings next to each other; every element must be a
    		// String or the cast throws.
    		for(int i = 0; i < list.size(); i++){
    			if((i > 0) && (((String)list.get(i)).equals(""))){
    				continue;
    			}else if(((i == 0) && (((String)list.get(i)).equals(""))) || !previous.equals((String)list.get(i))){
    				previous = (String)list.get(i);
    				sortvalues.addElement(previous);
    			}					
    		}
        }
        return sortvalues;
    }
}
