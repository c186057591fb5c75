/*
 * Maps database column type names to a type code or a type name by substring match, and turns any
 * object into its toString form, with null passed through.
 */
package com.quadebex.common.util;

public class ObjectUtil {
    public static String getString(Object obj) {
        if (obj == null) return null;
        return obj.toString();
    }

    public static final String NUMBER[] = {"num", "int", "decimal", "double", "long"};
    public static final String DATE[] = {"date"};
    public static final String STRING[] = {"char"};

    /**
     * 0：字符 1：数值 2:日期
     */
    public static int getIntType(String coltype) {
        // Matches upper-case keywords case-sensitively in the order char, number words, date.
        // VARCHAR2 gives 0, NUMBER(10) gives 1 and DATETIME gives 2, while lowercase int or an
        // unmatched name gives 0. A null coltype throws NullPointerException.
        int type = 0;
        int p = 0;
        for (int k = 0; k < STRING.length; k++) {
            if ((p = coltype.indexOf(STRING[k].toUpperCase())) != -1) {
                type = 0;
                return type;
            }
        }
        for (int i = 0; i < NUMBER.length; i++) {
            if ((p = coltype.indexOf(NUMBER[i].toUpperCase())) != -1) {
                type = 1;
                return type;
            }
        }
        for (int j = 0; j < DATE.length; j++) {
            if ((p = coltype.indexOf(DATE[j].toUpperCase())) != -1) {
                type = 2;
                return type;
            }
        }
        return type;
    }

    public static String getStringType(String coltype) {
        int type = getIntType(coltype);
        String result = "String";
        if (type == 1)
            result = "Number";
        else if (type == 2)
            result = "Date";
        return result;
    }
}
