/*
 * Sorts the rows of a String[][] table in place by several columns, each ascending or descending.
 * The work is dropped when a public boolean stopflag on an attached form object turns true.
 * getDatum runs one pass per key, from the last key to the first. Each pass resets indices to the
 * rows' current positions and breaks every tie on them, so a pass keeps the order the previous one
 * left and the first key ends up primary. A pass runs QuickSort and then InsertionSort over the
 * whole table, with values compared as doubles or as strings depending on TypeChecker.isNumber.
 */
package com.quadebex.common.util;

import java.lang.reflect.Field;
import java.util.Vector;

public class OrderByUtil {
    /**
     * Each element is a String[] holding a one-based column number and a direction; DESC in any
     * letter case means descending and anything else ascending.
     */
    public Vector sortinfos;
    /**
     * The constructor stores the caller's array reference, so getDatum reorders the caller's rows.
     */
    public String[][] datum;
    /**
     * indices holds one tie-break number per row for the current pass and moves with its row.
     * aindices and dindices are the templates it is cloned from and must have datum.length
     * entries.
     */
    public int[] indices = null, aindices = null, dindices = null;
    public Object form = null;

    /**
     * Stays null when form is null or has no public stopflag field, and then no stop checks
     * happen.
     */
    public Field stopField = null;

    public OrderByUtil(String[][] datum, Vector sortinfos) {
        this(null, datum, sortinfos);
    }

    public OrderByUtil(Object form, String[][] datum, Vector sortinfos) {
        this.datum = datum;
        // A null key list becomes an empty one, and getDatum then returns datum without reordering
        // it.
        if (sortinfos == null) sortinfos = new Vector();
        this.sortinfos = sortinfos;
        this.form = form;
        if (this.form != null) {
            // getField finds only public fields; a failed lookup is swallowed and stopField stays
            // null.
            try {
                Class cls = form.getClass();
                stopField = cls.getField("stopflag");
            } catch (Exception ex) {
            }
        }
        if (datum != null) this.makeIndices(datum.length);
    }

    public String[][] getDatum() {
        if (datum == null) return null;
        String argsOrder[][] = null;
        int argsOrderCnt = 0;

        argsOrder = getargsOrder(sortinfos);
        argsOrderCnt = argsOrder.length;
        String[] tempstr = null;
        for (int i = argsOrderCnt - 1; i >= 0; i--) {
            try {
                // Checked before each pass: a set flag returns null. A read failure, such as a
                // stopflag that is not boolean, is ignored and sorting continues.
                if (form != null && stopField != null) {
                    if (stopField.getBoolean(form)) return null;
                }
            } catch (Exception ex) {
            }
            // Ascending uses 1..n and descending n..1, because the descending comparisons put
            // larger numbers first on ties. In both cases equal values keep the order the previous
            // pass left: with ascending values 5, 3, 5 at indices 1, 2, 3, the two 5s end up as
            // index 1 then index 3.
            indices = getIndices(argsOrder[i][1]);
            int j = Integer.parseInt(argsOrder[i][0]);
            // Numeric mode parses cells with new Double in every comparison, so a cell that does
            // not parse throws NumberFormatException out of getDatum.
            boolean isnumber = TypeChecker.isNumber(datum, j);
            // QuickSort leaves rows in unsorted segments of up to five rows, and the following
            // InsertionSort over the full range finishes them cheaply.
            QuickSort(0, datum.length - 1, Integer.parseInt(argsOrder[i][0]), argsOrder[i][1], isnumber);
            InsertionSort(0, datum.length - 1, Integer.parseInt(argsOrder[i][0]), argsOrder[i][1], isnumber);
        }
        try {
            // A flag set during the last pass also returns null.
            if (form != null && stopField != null && stopField.getBoolean(form)) return null;
        } catch (Exception ex) {
        }
        return datum;
    }

    public int[] getIndices(String sortFlag) {
        int[] indices = null;
        if (sortFlag.equals("1")) {
            // The clone lets this pass permute its own copy while the template keeps its creation
            // order for later passes.
            indices = dindices.clone();
        } else {
            indices = aindices.clone();
        }
        return indices;
    }

    /**
     * For size 3, dindices becomes 3, 2, 1 and aindices becomes 1, 2, 3.
     */
    public void makeIndices(int size) {
        dindices = new int[size];
        aindices = new int[size];
        for (int i = 0; i < size; i++) {
            dindices[i] = size - i;
            aindices[i] = i + 1;
        }
    }

    /**
     * Keeps the key order of sortinfos. An element that is not a String[] throws
     * ClassCastException.
     */
    String[][] getargsOrder(Vector sortinfos) {
        int cnt = 0;
        cnt = sortinfos.size();
        String[][] argsOrder = new String[cnt][2];
        for (int i = 0; i < cnt; i++) {
            argsOrder[i] = ((String[]) sortinfos.elementAt(i)).clone();
            // Converts the column to zero-based on a copy, so sortinfos can be used again. A
            // non-numeric entry throws NumberFormatException.
            argsOrder[i][0] = String.valueOf(Integer.parseInt(argsOrder[i][0]) - 1);
            argsOrder[i][1] = getSortLogic(argsOrder[i][1]);
        }
        return argsOrder;
    }

    String getSortLogic(String sortText) {
        // desc and Desc also give "1"; ASC, any other text and an empty string give "0", and null
        // throws NullPointerException.
        if (sortText.toUpperCase().equals("DESC")) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Median-of-three quicksort; ranges of at most four rows are left for the insertion sort.
     * Equal values are ordered by their entry in indices.
     *
     * @param low
     * @param high
     * @param column
     * @param rsdirection
     */
    private void QuickSort(int low, int high, int column, String rsdirection, boolean isNumber) {
        int cutoff = 4;
        // A range where high - low is at most 4, which is up to five rows, is left for
        // InsertionSort; an empty or one-row table also returns here.
        if (high - low <= cutoff)
            return;
        int scan = (high + low) / 2;
        int right;
        if (rsdirection.equals("1")) {
            if (isNumber) {
                // After these three compare-and-swaps, low holds the row that sorts first, high
                // the row that sorts last and scan the median, comparing by value and then by
                // tie-break number.
                if (new Double(datum[low][column]).doubleValue() < new Double(datum[scan][column]).doubleValue() ||
                        (new Double(datum[low][column]).doubleValue() == new Double(datum[scan][column]).doubleValue()) && indices[low] < indices[scan]) {
                    swap(low, scan);
                }
                if (new Double(datum[low][column]).doubleValue() < new Double(datum[high][column]).doubleValue() ||
                        (new Double(datum[low][column]).doubleValue() == new Double(datum[high][column]).doubleValue()) && indices[low] < indices[high]) {
                    swap(low, high);
                }
                if (new Double(datum[scan][column]).doubleValue() < new Double(datum[high][column]).doubleValue() ||
                        (new Double(datum[scan][column]).doubleValue() == new Double(datum[high][column]).doubleValue()) && indices[scan] < indices[high]) {
                    swap(scan, high);
                }
                // The median moves to high - 1 as the pivot. Tie-break numbers are unique, so no
                // two rows compare equal. The row at low stops the downward scan and the pivot
                // stops the upward scan, so neither inner loop needs a bounds check.
                right = high - 1;
                swap(scan, right);
                scan = low;
                String pivotValue = datum[right][column];
                int pivotIndex = indices[right];
                while (true) {
                    // Skips rows that sort before the pivot; the next loop backs over rows that
                    // sort after it, and the scans stop once they cross.
                    while (new Double(datum[++scan][column]).doubleValue() > new Double(pivotValue).doubleValue() ||
                            (new Double(datum[scan][column]).doubleValue() == new Double(pivotValue).doubleValue()) && indices[scan] > pivotIndex)
                        ;
                    while ((new Double(datum[--right][column]).doubleValue() < new Double(pivotValue).doubleValue()) ||
                            (new Double(datum[right][column]).doubleValue() == new Double(pivotValue).doubleValue()) && indices[right] < pivotIndex)
                        ;
                    if (right < scan) break;
                    swap(scan, right);
                }

            } else {
                // compareTo orders by character code, so "10" compares less than "9" in this mode.
                if (datum[low][column].compareTo(datum[scan][column]) < 0 ||
                        (datum[low][column].compareTo(datum[scan][column]) == 0) && (indices[low] < indices[scan])) {
                    swap(low, scan);
                }
                if (datum[low][column].compareTo(datum[high][column]) < 0 ||
                        (datum[low][column].compareTo(datum[high][column]) == 0) && (indices[low] < indices[high])) {
                    swap(low, high);
                }
                if (datum[scan][column].compareTo(datum[high][column]) < 0 ||
                        (datum[scan][column].compareTo(datum[high][column]) == 0) && (indices[scan] < indices[high])) {
                    swap(scan, high);
                }
                right = high - 1;
                swap(scan, right);
                scan = low;
                String pivotValue = datum[right][column];
                int pivotIndex = indices[right];
                while (true) {
                    while (datum[++scan][column].compareTo(pivotValue) > 0 ||
                            (datum[scan][column].compareTo(pivotValue) == 0) && (indices[scan] > pivotIndex))
                        ;
                    while (datum[--right][column].compareTo(pivotValue) < 0 ||
                            (datum[right][column].compareTo(pivotValue) == 0) && (indices[right] < pivotIndex))
                        ;
                    if (right < scan) break;
                    swap(scan, right);
                }
            }
        } else {   //rsorder==0 ASC
            if (isNumber) { //判断当前列是否为数字    true:当前列为数字 false: 当前列不是数字

                // Mirrors the descending branch with every comparison reversed: smaller values,
                // and on ties smaller tie-break numbers, go first.
                if (new Double(datum[low][column]).doubleValue() > new Double(datum[scan][column]).doubleValue() ||
                        (new Double(datum[low][column]).doubleValue() == new Double(datum[scan][column]).doubleValue()) && indices[low] > indices[scan]) {
                    swap(low, scan);
                }
                if (new Double(datum[low][column]).doubleValue() > new Double(datum[high][column]).doubleValue() ||
                        (new Double(datum[low][column]).doubleValue() == new Double(datum[high][column]).doubleValue()) && indices[low] > indices[high]) {
                    swap(low, high);
                }
                if (new Double(datum[scan][column]).doubleValue() > new Double(datum[high][column]).doubleValue() ||
                        (new Double(datum[scan][column]).doubleValue() == new Double(datum[high][column]).doubleValue()) && indices[scan] > indices[high]) {
                    swap(scan, high);
                }
                right = high - 1;
                swap(scan, right);
                scan = low;
                String pivotvalue = datum[right][column];
                int pivotindex = indices[right];
                while (true) {
                    while (new Double(datum[++scan][column]).doubleValue() < new Double(pivotvalue).doubleValue() ||
                            (new Double(datum[scan][column]).doubleValue() == new Double(pivotvalue).doubleValue()) && indices[scan] < pivotindex)
                        ;
                    while ((new Double(datum[--right][column]).doubleValue() > new Double(pivotvalue).doubleValue()) ||
                            (new Double(datum[right][column]).doubleValue() == new Double(pivotvalue).doubleValue()) && indices[right] > pivotindex)
                        ;
                    if (right < scan) break;
                    swap(scan, right);
                }
            } else {

                if (datum[low][column].compareTo(datum[scan][column]) > 0 ||
                        (datum[low][column].compareTo(datum[scan][column]) == 0) && (indices[low] > indices[scan])) {
                    swap(low, scan);
                }
                if (datum[low][column].compareTo(datum[high][column]) > 0 ||
                        (datum[low][column].compareTo(datum[high][column]) == 0) && (indices[low] > indices[high])) {
                    swap(low, high);
                }
                if (datum[scan][column].compareTo(datum[high][column]) > 0 ||
                        (datum[scan][column].compareTo(datum[high][column]) == 0) && (indices[scan] > indices[high])) {
                    swap(scan, high);
                }
                right = high - 1;
                swap(scan, right);
                scan = low;
                String pivotValue = datum[right][column];
                int pivotIndex = indices[right];
                while (true) {
                    while (datum[++scan][column].compareTo(pivotValue) < 0 ||
                            (datum[scan][column].compareTo(pivotValue) == 0) && (indices[scan] < pivotIndex))
                        ;
                    while (datum[--right][column].compareTo(pivotValue) > 0 ||
                            (datum[right][column].compareTo(pivotValue) == 0) && (indices[right] > pivotIndex))
                        ;
                    if (right < scan) break;
                    swap(scan, right);
                }
            }

        }
        // Puts the pivot at scan, its final position; rows low..right sort before it and rows
        // scan+1..high after it, and each side is sorted recursively.
        swap(scan, high - 1);
        QuickSort(low, right, column, rsdirection, isNumber);
        QuickSort(scan + 1, high, column, rsdirection, isNumber);
    }

    /**
     * Swaps a row and its tie-break number together; if they drifted apart, later ties in this
     * pass would be broken on the wrong rows.
     */
    private void swap(int i, int j) {
        String[] temp = null;
        temp = datum[i];
        datum[i] = datum[j];
        datum[j] = temp;
        int itmp = indices[i];
        indices[i] = indices[j];
        indices[j] = itmp;
    }

    /**
     * @param low
     * @param high
     * @param column
     * @param rsdirection
     * @param isNumber
     */
    private void InsertionSort(int low, int high, int column, String rsdirection, boolean isNumber) {
        // Uses the same value-then-tie-break order as QuickSort, moving row references right until
        // the slot for the saved row is found.
        String[] temp = null;
        int i, j;
        if (rsdirection.equals("1")) { //Desc 降序
            if (isNumber) { //判断当前列是否为数字    true:当前列为数字 false: 当前列不是数字
                for (i = low + 1; i <= high; i++) {
                    try {
                        // The flag is checked once per inserted row. A set flag leaves the table
                        // partly sorted, and getDatum's next check then returns null.
                        if (form != null && stopField != null) {
                            if (stopField.getBoolean(form)) return;
                        }
                    } catch (Exception ex) {
                    }
                    String v = datum[i][column];
                    int pivot = indices[i];
                    temp = datum[i];
                    int itmp = indices[i];
                    j = i;
                    // Shifts earlier rows that sort after v; j > low is tested first, so datum[j -
                    // 1] is never read below low.
                    while (j > low && (new Double(datum[j - 1][column]).doubleValue() < new Double(v).doubleValue() ||
                            (((new Double(datum[j - 1][column]).doubleValue() == new Double(v).doubleValue()) && (indices[j - 1] < pivot))))) {
                        datum[j] = datum[j - 1];
                        indices[j] = indices[j - 1];
                        --j;
                    }
                    // The saved row and its tie-break number drop into the gap left at j.
                    datum[j] = temp;
                    indices[j] = itmp;
                }
            } else {
                for (i = low + 1; i <= high; i++) {
                    try {
                        if (form != null && stopField != null) {
                            if (stopField.getBoolean(form)) return;
                        }
                    } catch (Exception ex) {
                    }
                    String v = datum[i][column];
                    int pivot = indices[i];
                    temp = datum[i];
                    int itmp = indices[i];
                    j = i;
                    while (j > low && (datum[j - 1][column].compareTo(v) < 0 ||
                            (((datum[j - 1][column].compareTo(v) == 0) && (indices[j - 1] < pivot))))) {
                        datum[j] = datum[j - 1];
                        indices[j] = indices[j - 1];
                        --j;
                    }
                    datum[j] = temp;
                    indices[j] = itmp;
                }
            }
        } else {  //ASC
            if (isNumber) { //判断当前列是否为数字    true:当前列为数字 false: 当前列不是数字
                for (i = low + 1; i <= high; i++) {
                    try {
                        if (form != null && stopField != null) {
                            if (stopField.getBoolean(form)) return;
                        }
                    } catch (Exception ex) {
                    }
                    String v = datum[i][column];
                    int pivot = indices[i];
                    temp = datum[i];
                    int itmp = indices[i];
                    j = i;
                    while (j > low && (new Double(datum[j - 1][column]).doubleValue() > new Double(v).doubleValue() ||
                            (((new Double(datum[j - 1][column]).doubleValue() == new Double(v).doubleValue()) && (indices[j - 1] > pivot))))) {
                        datum[j] = datum[j - 1];
                        indices[j] = indices[j - 1];
                        --j;
                    }
                    datum[j] = temp;
                    indices[j] = itmp;
                }
            } else {
                for (i = low + 1; i <= high; i++) {
                    try {
                        if (form != null && stopField != null) {
                            if (stopField.getBoolean(form)) return;
                        }
                    } catch (Exception ex) {
                    }
                    String v = datum[i][column];
                    int pivot = indices[i];
                    temp = datum[i];
                    int itmp = indices[i];
                    j = i;
                    while (j > low && (datum[j - 1][column].compareTo(v) > 0 ||
                            (((datum[j - 1][column].compareTo(v) == 0) && (indices[j - 1] > pivot))))) {
                        datum[j] = datum[j - 1];
                        indices[j] = indices[j - 1];
                        --j;
                    }
                    datum[j] = temp;
                    indices[j] = itmp;
                }
            }
        }
    }

}
