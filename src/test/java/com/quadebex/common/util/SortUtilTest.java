/*
 * Checks SortUtil's sorting of arrays and vectors, with numeric text compared as numbers, and
 * StringComparator's numeric equality.
 */
package com.quadebex.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Sorting values through SortUtil and StringComparator.
 */
public class SortUtilTest {
	@Test
	public void numbersSortAsNumbersInPlace() {
		String[] values = { "10", "9", "100", "2" };
		// The array is sorted in place and returned as is, in numeric order: 2, 9, 10, 100.
		assertSame(values, SortUtil.makeSortArrayValues(values));
		assertArrayEquals(new String[] { "2", "9", "10", "100" }, values);
	}

	@Test
	public void descReversesAndPutsNullFirst() {
		// "DESC" reverses the order and puts null first. Lowercase "desc" gives ascending order
		// with null last, so the direction is matched with case here.
		assertArrayEquals(new String[] { null, "c", "b", "a" },
				SortUtil.makeSortArrayValues(new String[] { "b", "a", null, "c" }, "DESC"));
		assertArrayEquals(new String[] { "a", "b", "c", null },
				SortUtil.makeSortArrayValues(new String[] { "b", null, "a", "c" }, "desc"));
		// "1.0" and "1" compare as equal numbers.
		assertEquals(0, new StringComparator("ASC").compare("1.0", "1"));
	}

	@Test
	public void makeSortValuesDropsDuplicates() {
		Vector values = new Vector(Arrays.asList("b", "", "a", "b", ""));
		// Duplicates are dropped. Without a direction, the ascending result keeps ""; the DESC
		// result lacks "" entirely. An empty vector gives null.
		assertEquals(Arrays.asList("", "a", "b"), SortUtil.makeSortValues(values, null));
		assertEquals(Arrays.asList("b", "a"), SortUtil.makeSortValues(values, "DESC"));
		assertNull(SortUtil.makeSortValues(new Vector(), "ASC"));
	}
}
