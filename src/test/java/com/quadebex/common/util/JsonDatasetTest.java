/*
 * Checks that JsonDataset turns JSON text into rows of named columns found under a dotted path,
 * and that it prints them through a JSP writer. Each test builds a fresh JsonDataset.
 * generateHeader reads column names, and generate fills rows for the chosen columns. getData,
 * getDataArray or send then read the result, so generate has to run before those reads. The JSP
 * test pairs a capturing JspWriter with a proxy request that supplies the column list.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import org.junit.Test;

/**
 * JSON text to rows through JsonDataset, from code and from a JSP.
 */
public class JsonDatasetTest {
	/**
	 * Under "a", the first element holds "b" as an array of two objects, the second element has no
	 * "b", and the third holds "b" as a single object. Path "a.b" therefore yields three rows:
	 * (x=1, y=p), (x=2 with no y) and (x=3, y=q).
	 */
	private static final String NESTED = "{\"a\":[{\"b\":[{\"x\":1,\"y\":\"p\"},{\"x\":2}]},{\"c\":0},{\"b\":{\"x\":3,\"y\":\"q\"}}]}";

	/** A JspWriter that keeps what is printed as text. */
	static class Out extends JspWriter {
		/**
		 * Only print(String) appends here; every other output method discards its input, so the
		 * captured text holds only what is printed as strings.
		 */
		final StringBuffer text = new StringBuffer();
		Out() { super(0, true); }
		public void print(String s) { text.append(s); }
		public void newLine() {}
		public void print(boolean b) {}
		public void print(char c) {}
		public void print(int i) {}
		public void print(long l) {}
		public void print(float f) {}
		public void print(double d) {}
		public void print(char[] s) {}
		public void print(Object obj) {}
		public void println() {}
		public void println(boolean x) {}
		public void println(char x) {}
		public void println(int x) {}
		public void println(long x) {}
		public void println(float x) {}
		public void println(double x) {}
		public void println(char[] x) {}
		public void println(String x) {}
		public void println(Object x) {}
		public void clear() {}
		public void clearBuffer() {}
		public void flush() {}
		public void close() {}
		public int getRemaining() { return 0; }
		public void write(char[] cbuf, int off, int len) {}
	}

	static HttpServletRequest request(final String... columns) {
		return (HttpServletRequest) Proxy.newProxyInstance(JsonDatasetTest.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					// The method name is tested first, so args, which is null for methods without
					// parameters, is indexed only for getParameterValues; every other call answers
					// null.
					public Object invoke(Object proxy, Method m, Object[] args) {
						return "getParameterValues".equals(m.getName()) && "uds_def_columns".equals(args[0]) ? columns : null;
					}
				});
	}

	@Test
	public void rowsFromANestedPath() {
		JsonDataset ds = new JsonDataset();
		ds.generateHeader(NESTED, "a.b");
		assertArrayEquals(new String[] { "x", "y" }, ds.getHeaderNames());
		ds.generate(NESTED, "a.b", new String[] { "y", "x" });
		// Each cell is followed by the column delimiter and each row by the row delimiter, so the
		// second row's missing "y" prints as an empty cell.
		assertEquals("p|1|\n|2|\nq|3|\n", ds.getData("\n", "|"));
		assertArrayEquals(new String[] { "q", "3" }, ds.getDataArray()[2]);
	}

	@Test
	public void pathsAndDelimiters() {
		JsonDataset ds = new JsonDataset();
		ds.generate("{\"t\":{\"n\":{\"l\":[{\"k\":\"v\"}]}}}", "t.n.l", new String[] { "k" });
		assertEquals("v;", ds.getData("", ";"));
		ds.setNodeDelimeter("^");
		// After setNodeDelimeter("^") the path is split on "^", so "a^b" reaches the three rows.
		ds.generate(NESTED, "a^b", new String[] { "x" });
		assertEquals(3, ds.getDataArray().length);
		// With "^" as the node delimiter, "a.b" no longer matches any node, and the data array
		// comes back null.
		ds.generate(NESTED, "a.b", new String[] { "x" });
		assertNull(ds.getDataArray());
		// A path that matches nothing prints as empty text.
		ds.generate(NESTED, "missing", new String[] { "x" });
		assertEquals("", ds.getData("\n", "|"));
	}

	@Test
	public void headersComeFromTheFirstObjectOnly() {
		JsonDataset ds = new JsonDataset();
		// Only the first object's keys become headers, so the "y" of the second object is not one.
		ds.generateHeader("{\"a\":[{\"x\":1},{\"y\":2}]}", "a");
		assertArrayEquals(new String[] { "x" }, ds.getHeaderNames());
	}

	@Test
	public void fromAJsp() {
		JsonDataset ds = new JsonDataset();
		Out out = new Out();
		// Before any generateHeader call, sendHeader prints the single column "UnknownHeader".
		ds.sendHeader(out, "\n", ",");
		// The columns come from the request's uds_def_columns values, here y then x, so the rows
		// print as "p,1,", ",2," and "q,3,".
		ds.generate(request("y", "x"), NESTED, "a.b");
		ds.send(out, "\n", ",");
		ds.generateHeader(request(), NESTED, "a.b");
		ds.getHeaderNames();
		ds.sendHeader(out, "\n", ",");
		// With an empty column list, the following send adds nothing to the captured text.
		ds.generate(request(), NESTED, "a.b");
		ds.send(out, "\n", ",");
		// A null request leaves the data array null.
		ds.generate(null, NESTED, "a.b");
		assertNull(ds.getDataArray());
		assertEquals("UnknownHeader,\np,1,\n,2,\nq,3,\nx,y,\n", out.text.toString());
	}

	@Test
	public void mainPrintsItsDemoRows() throws Exception {
		// System.out is swapped for a UTF-8 stream and restored in finally, so later code prints
		// to the real stream even if main throws.
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			JsonDataset.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// The expected output has three rows, with each field followed by "^t" and each row ended
		// by "^n", and then one line separator. The first two rows hold "-" in the field that is
		// empty in the third row.
		String tail = "^t(과)팀원^t3급^t일반직^t전산^t사 원^t연봉직^t";
		assertEquals("연봉조정^t전산실^t전산실^t20190610^t정규직^t-" + tail + "2985200^t^n"
				+ "신규채용^t전산실^t전산실^t20190610^t정규직^t-" + tail + "2780600^t^n"
				+ "연봉조정^t전산실^t전산실^t20200401^t정규직^t" + tail + "3113600^t^n" + System.lineSeparator(),
				bytes.toString("UTF-8"));
	}
}
