/*
 * Checked exception that CalendarInfo throws for bad date strings, with an optional message.
 */
package com.quadebex.common.util;

public class CalendarInfoException extends Exception {
	
	public CalendarInfoException() {
		super();
	}
	
	public CalendarInfoException(String msg) {
		super(msg);
	}
}
