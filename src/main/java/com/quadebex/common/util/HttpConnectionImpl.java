/*
 * Opens a URLConnection for a given URL string.
 */
package com.quadebex.common.util;

import java.net.URLConnection;

public interface HttpConnectionImpl {
	public URLConnection getConnection(String url) throws Exception;
}
