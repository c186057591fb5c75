/*
 * Checks two multi-column sorters on a table of amount and name rows. OrderByUtil returns the rows
 * reordered, while OrderByUtil2 returns the original row numbers in sorted order. Each sort info
 * is a one-based column number plus a direction whose case does not matter here.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;

/**
 * Sorting table rows by several columns, with TypeChecker choosing numeric or text order.
 */
public class OrderByUtilTest {
	/**
	 * The amounts are text, so numeric order is needed: descending gives 100, 55, 10, 9, 2, where
	 * text order would put "9" first.
	 */
	private static final String[][] TABLE = { { "10", "kim" }, { "9", "lee" }, { "100", "park" }, { "10", "choi" },
			{ "9", "ahn" }, { "55", "jung" }, { "10", "bae" }, { "2", "han" }, { "55", "cho" } };
	// amount DESC as numbers, then name ASC
	private static final int[] ORDER = { 2, 8, 5, 6, 3, 0, 4, 1, 7 };

	public static class Form {
		public boolean stopflag;
	}

	private static Vector sortInfos() {
		Vector v = new Vector();
		v.add(new String[] { "1", "DESC" });
		v.add(new String[] { "2", "asc" });
		return v;
	}

	@Test
	public void orderByUtilSortsRowsInPlace() {
		// A copy is passed, so any reordering of the given array leaves TABLE in the order the
		// expectations index into.
		String[][] datum = TABLE.clone();
		String[][] sorted = new OrderByUtil(datum, sortInfos()).getDatum();
		for (int i = 0; i < ORDER.length; i++) {
			assertArrayEquals(TABLE[ORDER[i]], sorted[i]);
		}
	}

	@Test
	public void orderByUtil2GivesRowNumbers() {
		assertArrayEquals(ORDER, new OrderByUtil2(TABLE, sortInfos()).getDatum());
	}

	@Test
	public void sortInfosCanBeReused() {
		// One Vector serves both sorters, and getDatum is called twice on one sorter; each gives
		// the same order.
		Vector v = sortInfos();
		new OrderByUtil(TABLE.clone(), v).getDatum();
		assertArrayEquals(ORDER, new OrderByUtil2(TABLE, v).getDatum());
		OrderByUtil sorter = new OrderByUtil(TABLE.clone(), v);
		sorter.getDatum();
		String[][] sorted = sorter.getDatum();
		for (int i = 0; i < ORDER.length; i++) {
			assertArrayEquals(TABLE[ORDER[i]], sorted[i]);
		}
	}

	@Test
	public void orderByUtil2TakesEmptyTablesAndNullCells() {
		assertArrayEquals(new int[0], new OrderByUtil2(new Object[0][], sortInfos()).getDatum());
		// The null name is never compared, because all three amounts differ; the order is 100, 10,
		// 9.
		Object[][] table = { { "10", null }, { "9", "lee" }, { "100", "kim" } };
		assertArrayEquals(new int[] { 2, 0, 1 }, new OrderByUtil2(table, sortInfos()).getDatum());
	}

	@Test
	public void stopflagReturnsNull() {
		// With stopflag set on the form argument, both sorters give null instead of a result.
		Form form = new Form();
		form.stopflag = true;
		assertNull(new OrderByUtil(form, TABLE.clone(), sortInfos()).getDatum());
		assertNull(new OrderByUtil2(form, TABLE, sortInfos()).getDatum());
	}
}
