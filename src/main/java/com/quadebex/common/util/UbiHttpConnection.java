/*
 * Parses the given string as a URL and returns its URLConnection, which openConnection does not
 * yet connect.
 */
package com.quadebex.common.util;

import java.net.URL;
import java.net.URLConnection;

public class UbiHttpConnection implements HttpConnectionImpl {

	public URLConnection getConnection(String callUrl) throws Exception
	{
		URL url = new URL(callUrl);
		URLConnection conn = url.openConnection();
		return conn;
	}
}
