/*
 * Reads and writes typed attributes on JDOM elements. Colors are stored as "r.g.b" text. Each
 * getter treats a missing or empty attribute as its default. Each setter that takes a default
 * skips the write when the value equals that default, so only non-default values reach the
 * element.
 */
package com.quadebex.common.util;

import org.jdom.Element;

import java.awt.Color;

public class XMLSupporter
{

    public static String getAttributeStringValue(Element element, String id)
    {
        return getAttributeStringValue(element, id, "");
    }

    /**
     * Both null and "" count as absent here, unlike XmlUtil, which returns an empty value as is.
     */
    public static String getAttributeStringValue(Element element, String id,
            String dvalue)
    {
        String value = null;
        value = element.getAttributeValue(id);
        if(value==null || value.equals(""))
            return dvalue;
        else
            return value;
    }

    public static int getAttributeIntValue(Element element, String id)
    {
        return getAttributeIntValue(element, id, -1);
    }

    /**
     * A present but non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    public static int getAttributeIntValue(Element element, String id,
            int dvalue)
    {
        String value = null;
        value = element.getAttributeValue(id);
        if(value==null || value.equals(""))
            return dvalue;
        else
            return Integer.parseInt(value);
    }

    public static double getAttributeDoubleValue(Element element, String id)
    {
        return getAttributeDoubleValue(element, id, -1.0D);
    }

    public static double getAttributeDoubleValue(Element element, String id,
            double dvalue)
    {
        String value = null;
        value = element.getAttributeValue(id);
        if(value==null || value.equals(""))
            return dvalue;
        else
            return (new Double(value)).doubleValue();
    }

    public static Color getAttributeColorValue(Element element, String id)
    {
        return getAttributeColorValue(element, id, null);
    }

    public static Color getAttributeColorValue(Element element, String id,
            Color dvalue)
    {
        String value = null;
        value = element.getAttributeValue(id);
        if(value==null || value.equals(""))
            return dvalue;
        else
            return getColor(value);
    }

    public static boolean getAttributeBooleanValue(Element element, String id)
    {
        return getAttributeBooleanValue(element, id, false);
    }

    /**
     * Only "true", in any letter case, gives true. Any other non-empty text, such as "yes", gives
     * false.
     */
    public static boolean getAttributeBooleanValue(Element element, String id,
            boolean dvalue)
    {
        String value = null;
        value = element.getAttributeValue(id);
        if(value==null || value.equals(""))
            return dvalue;
        else
            return (new Boolean(value)).booleanValue();
    }

    /**
     * dvalue must not be null, since equals is called on it. A null value is written as "" by the
     * two-argument overload.
     */
    public static void setAttributeValue(Element element, String id,
            String value, String dvalue)
    {
        if(dvalue.equals(value))
            return;
        else
            setAttributeValue(element, id, value);
    }

    /**
     * A null value becomes "", so the attribute is still created rather than removed.
     */
    public static void setAttributeValue(Element element, String id,
            String value)
    {
        if(value == null)
            value = "";
        element.setAttribute(id, value);
    }

    public static void setAttributeValue(Element element, String id,
            double value, double dvalue)
    {
        if(value == dvalue)
            return;
        else
            setAttributeValue(element, id, value);
    }

    public static void setAttributeValue(Element element, String id,
            double value)
    {
        element.setAttribute(id, String.valueOf(value));
    }

    public static void setAttributeValue(Element element, String id,
            int value, int dvalue)
    {
        if(value == dvalue)
            return;
        else
            setAttributeValue(element, id, value);
    }

    public static void setAttributeValue(Element element, String id, int value)
    {
        element.setAttribute(id, String.valueOf(value));
    }

    /**
     * Compares positions 0 up to dvalue.length − 1 and writes only if some position differs. An
     * empty dvalue skips the loop and always writes.
     */
    public static void setAttributeValue(Element element, String id,
            int value[], int dvalue[])
    {
        int i = 0;
        while(i < dvalue.length)
        {
            if(dvalue[i] != value[i])
                break;
            if(i == dvalue.length - 1)
                return;
            i++;
        }
        setAttributeValue(element, id, value);
    }

    /**
     * Writes the first three entries as "r.g.b", the same form getColor parses. For example, {10,
     * 20, 30} gives "10.20.30".
     */
    public static void setAttributeValue(Element element, String id,
            int value[])
    {
        element.setAttribute(id, value[0] + "." + value[1] + "." + value[2]);
    }

    public static void setAttributeValue(Element element, String id,
            boolean value, boolean dvalue)
    {
        if(value == dvalue)
            return;
        else
            setAttributeValue(element, id, value);
    }

    public static void setAttributeValue(Element element, String id,
            boolean value)
    {
        element.setAttribute(id, String.valueOf(value));
    }

    public static Color getColor(String colstr)
    {
        String cols[] = new String[3];
        for(int i = 0; i < 3; i++)
        {
            if(i == 2)
                cols[i] = colstr.substring(0, colstr.length()).trim();
            else
            {
                cols[i] = colstr.substring(0, colstr.indexOf(".")).trim();
                colstr = colstr.substring(colstr.indexOf(".") + 1, colstr.length());
            }
            // Only the last part can still hold a dot, because the first two are cut at one.
            if(cols[i].indexOf(".") != -1)
                cols[i] = cols[i].substring(0, cols[i].indexOf("."));
        }

        Color color = new Color(Integer.parseInt(cols[0]), Integer.parseInt(cols[1]), Integer.parseInt(cols[2]));
        return color;
    }
}
