/*
 * Starts an HttpServer on a free loopback port before each test and stops it after. It serves a
 * PNG for paths ending in a.png, a BMP for a.bmp and 404 for anything else, recording each
 * request's Cookie header. The tests fetch through ImageSupporter.getUrlImage with and without a
 * connection and a session id, checking size, one pixel and the cookie sent.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * An image read over HTTP from a server on 127.0.0.1, through a connection from
 * UbiHttpConnection.
 */
public class HttpImageTest {
	private HttpServer server;
	private String base;
	/**
	 * Vector is synchronized, which matters because the handler adds on the server's thread; JUnit
	 * builds a new instance per test, so get(0) is that test's first request.
	 */
	private final Vector cookies = new Vector();

	@Before
	public void start() throws Exception {
		BufferedImage src = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		src.setRGB(2, 1, 0x123456);
		final byte[] png = ImageDecodeTest.encode(src, "png");
		final byte[] bmp = ImageDecodeTest.bmp();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// String.valueOf turns a missing header into the text "null", which the
				// session-less test expects.
				cookies.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
				String path = ex.getRequestURI().getPath();
				byte[] body = path.endsWith("a.png") ? png : path.endsWith("a.bmp") ? bmp : null;
				// A length of -1 tells HttpServer there is no body, so the 404 goes out bare.
				ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					OutputStream out = ex.getResponseBody();
					out.write(body);
					out.close();
				}
				ex.close();
			}
		});
		server.start();
		// Port 0 lets the system choose, so the URL uses the port actually bound.
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void readsThroughTheConnectionWithTheSessionCookie() throws Exception {
		URLConnection conn = new UbiHttpConnection().getConnection(base + "a.png");
		Image img = ImageSupporter.getUrlImage(conn, base + "a.png", "abc");
		assertEquals(4, img.getWidth(null));
		assertEquals(0x123456, ImageDecodeTest.rgb(img, 2, 1));
		assertEquals("JSESSIONID=abc", cookies.get(0));
	}

	@Test
	public void withoutSessionOrConnection() throws Exception {
		HttpConnectionImpl http = new UbiHttpConnection();
		ImageSupporter.getUrlImage(http.getConnection(base + "a.png"), base + "a.png", null);
		assertEquals("null", cookies.get(0));
		assertEquals(0x123456, ImageDecodeTest.rgb(ImageSupporter.getUrlImage(null, base + "a.png", ""), 2, 1));
		assertEquals(0x123456, ImageDecodeTest.rgb(ImageSupporter.getUrlImage(http.getConnection(base + "a.bmp"), base + "a.bmp"), 2, 1));
		assertEquals(0x123456, ImageDecodeTest.rgb(ImageSupporter.getUrlImage(base + "a.bmp"), 2, 1));
	}

	@Test
	public void missingImageThrows() throws Exception {
		try {
			ImageSupporter.getUrlImage(new UbiHttpConnection().getConnection(base + "b.png"), base + "b.png", "abc");
			fail();
		} catch (Exception e) {
			assertEquals("Image is null [" + base + "b.png]", e.getMessage());
		}
	}
}
