/*
 * Sorts a table of rows by one or more columns without moving the rows, building datumindices, a
 * permutation of original row numbers in sorted order. The constructor copies every cell into a
 * String grid and looks up an optional public boolean stopflag field on form. getDatum then runs
 * one pass per sort key, last key first. Each pass resets indices from aindices or dindices, runs
 * QuickSort (which leaves short runs unsorted) and then InsertionSort to finish. Ties are broken
 * on indices, so each pass keeps the previous pass's order among equal values and the first key
 * ends up primary.
 */
package com.quadebex.common.util;

import java.lang.reflect.Field;
import java.util.Vector;

public class OrderByUtil2 {
	public String [][]   datum;
	/**
	 * For the row now at position p, indices[p] holds its position at the start of the current
	 * pass: p+1 when ascending, n-p when descending. swap and the insertion shifts move it
	 * together with datumindices.
	 */
	public int [] 	indices = null; 
	public int [] 	aindices = null;
	public int [] 	dindices = null;
	/**
	 * Original row numbers in sorted order; every pass permutes it in place, and getDatum returns
	 * this array itself.
	 */
	public int [] 	datumindices = null;	
	public Vector  sortinfos = null;
	
	public Object form = null;		
	/**
	 * Stays null when form is null or has no public stopflag field, which turns every stop check
	 * off.
	 */
	public Field stopField = null;

	public OrderByUtil2(Object [][] datum, Vector info){
		this(null, datum, info);
	}
	
	/**
	 * Every cell is copied with toString, and a null cell as an empty string. The first row sets the
	 * column count for all rows, so a later row that is longer throws. A null datum leaves every
	 * field null, and getDatum then returns null.
	 */
	public OrderByUtil2(Object form, Object [][] datum, Vector info){
		if (datum == null ) return ;
		this.datum = new String[datum.length][datum.length == 0 ? 0 : datum[0].length];
		datumindices = new int[datum.length];
		for (int i = 0; i < datum.length; i++) {
			datumindices[i] = i;
			for (int j = 0; j < datum[i].length; j++)		{
				this.datum[i][j] = StrUtil.nvl(datum[i][j], "");
			}
		}
		// With no sort keys getDatum makes no pass and returns the rows in their original order.
		if (info == null) info  = new Vector();			

		sortinfos = info;
		this.form = form;
		if (this.form != null) {
			try {
				// getField finds only public fields; the exception for a missing field is
				// swallowed.
				stopField = form.getClass().getField("stopflag");
			} catch(Exception e){
			}
		}		
		makeIndices(datum.length);
	}
	
	public int[] getDatum(){
		if (datum == null) return null;
		
		String[][] argsOrder = null;
		int			argsOrderCnt = 0;
		argsOrder = getargsOrder(sortinfos);
		argsOrderCnt = argsOrder.length;

		// Keys run from last to first, and each pass is stable, so the last pass (on the first
		// key) decides the order and earlier passes only order its ties. Example: rows
		// {b,1},{a,2},{b,0} with keys column 1 asc and column 2 asc: the pass on column 2 gives
		// 2,0,1; the pass on column 1 keeps 2 before 0 among the b's, giving {1,2,0}.
		for (int k = argsOrderCnt - 1; k >= 0; k--) {
			//도중중지 플레그 추가
			try {
				if (form != null && stopField != null) {
					if (stopField.getBoolean(form)) return null;
				}
			} catch (Exception e){
			}
			// Each pass gets a fresh copy, so its swaps never alter aindices or dindices.
			indices = getIndices(argsOrder[k][1]);
			int index = Integer.parseInt(argsOrder[k][0]);
			// isnumber chooses numeric or string comparison in InsertionSort and in descending
			// QuickSort passes; ascending QuickSort passes try numbers first whatever it says.
			boolean isnumber = TypeChecker.isNumber(datum, index);
			QuickSort(  0, datum.length - 1, 
						Integer.parseInt(argsOrder[k][0]), argsOrder[k][1], isnumber);

			InsertionSort(  0, datum.length - 1, 
							Integer.parseInt(argsOrder[k][0]), argsOrder[k][1], isnumber);
		}
		try {
			// A stop during the last pass returns null as well.
			if (form != null && stopField != null && stopField.getBoolean(form)) return null;
		} catch (Exception e){
		}

		// An empty datum gives an empty array, since neither sort does anything on the range 0 to
		// -1.
		return datumindices;
	}

	public int [] getIndices(String direction) {
		int []r = null;
		// "1" is the descending code from getSortLogic; any other value gets ascending ranks.
		if (direction.equals("1")) {
			r = dindices.clone();
		}
		else {
			r = aindices.clone();
		}
		return r; 
	}

	public void makeIndices(int datumsize) {
		dindices = new int[datumsize];
		aindices = new int[datumsize];				
		
		// For datumsize 3 this gives dindices {3,2,1} and aindices {1,2,3}, so an earlier position
		// has the smaller rank ascending and the larger rank descending, matching how each
		// direction orders ties.
		for(int i = 0 ; i < datumsize; i++)	{
			dindices[i] = datumsize - i;
			aindices[i] = i + 1; 
		}
	}

	/**
	 * Each Vector element must be a String[] of {1-based column number, direction}. Each is converted
	 * on a copy, so {"2","desc"} gives {"1","1"} and the Vector can be used again.
	 */
	String [][] getargsOrder(Vector colInfo) {
		String[][] r = null;
		int cnt   = 0;
		cnt = colInfo.size();
		
		r = new String[cnt][2];

		for(int i = 0; i < cnt; i++){
			r[i] = ((String [])colInfo.elementAt(i)).clone();
			r[i][0]	= (Integer.parseInt(r[i][0]) - 1) + "";
			r[i][1] = getSortLogic(r[i][1]);
		}
		return r;
	}
	String  getSortLogic(String sortlogicstr) {
		// The match ignores case; any value other than DESC sorts ascending, and a null value
		// throws.
		if (sortlogicstr.toUpperCase().equals("DESC")) return "1"; else return "0";
	}

	//---------------------------------------------------------------------------------------
	private String getValue(int rowidx, int colidx){
		// rowidx is a sorted position, which datumindices maps to the original row.
		return datum[datumindices[rowidx]][colidx];
	}
	
	private double getDouble(int rowidx, int colidx){
		return Double.parseDouble(datum[datumindices[rowidx]][colidx]);
	} 
	
	private void QuickSort(int low, int high, int index, String sort, boolean isnumber)	{

		// Cutoff to insertion sort for 4 or fewer elements
		int M = 4;
		// Ranges of five or fewer elements are left as they are; the InsertionSort that follows
		// over the whole range orders them.
		if (high - low > M)
			{
			// Choose the pivot element using median-of-three
			int i = (high + low) / 2;
			int j;

			if(sort.equals("1")){ // desc
				if(isnumber){
					if((getDouble(low, index)) < (getDouble(i, index)) || ((getDouble(low, index) == getDouble(i, index)) && (indices[low] < indices[i]))) swap(low, i);
					if((getDouble(low, index)) < (getDouble(high, index)) || ((getDouble(low, index) == getDouble(high, index)) && (indices[low] < indices[high]))) swap(low, high);
					if((getDouble(i, index)) < (getDouble(high, index)) || ((getDouble(i,   index) == getDouble(high, index)) && (indices[i] < indices[high]))) swap(i, high);			
					j = high - 1;
					swap(i, j);				
	
					// Partition on a[l+1], a[r-2]
					i = low;
					int j2 = j;
					double dv = getDouble(j2, index);
					// Ties on the value are compared on indices, which are all distinct, so no two
					// rows compare equal and the pivot has exactly one place.
					int  ivalue = indices[j2];
	
					while (true)
						{
						while((getDouble(++i, index)) > dv || ((getDouble(i, index) == dv) && (indices[i] > ivalue)))
						;
						while((getDouble(--j, index)) < dv || ((getDouble(j, index) == dv) && (indices[j] < ivalue)))
						;
						if (j < i)
							break;
						swap(i, j);
						}
				}
				else{
					if(getValue(low, index).compareTo(getValue(i, index)) < 0 || 
							((getValue(low, index).compareTo(getValue(i, index)) == 0) && (indices[low] < indices[i]))) 
						swap(low, i);
					if(getValue(low, index).compareTo(getValue(high, index)) < 0 || 
							((getValue(low, index).compareTo(getValue(high, index)) == 0) && (indices[low] < indices[high])))
						swap(low, high);
					if(getValue(i, index).compareTo(getValue(high, index)) < 0 || 
							((getValue(i, index).compareTo(getValue(high, index)) == 0) && (indices[i] < indices[high]))) 
						swap(i, high);
					j = high - 1;
					swap(i, j);
					// Partition on a[l+1], a[r-2]
					i = low;
					int j2 = j;
					String v = getValue(j2, index);
					int  ivalue = indices[j2];
	
					while (true){
						while(getValue(++i, index).compareTo(v) > 0 || 
								((getValue(i, index).compareTo(v) == 0) && (indices[i] > ivalue))) 
							;
						while(getValue(--j, index).compareTo(v) < 0 || 
								((getValue(j, index).compareTo(v) == 0) && (indices[j] < ivalue))) 
							;
						if (j < i)
							break;
						swap(i, j);
					}
				}
			}else{
				// The ascending branch tries numeric comparison even when isnumber is false. A
				// cell that does not parse throws into the catch, which repeats the pivot choice
				// and the partition using compareTo on the strings.
				try{
					if((getDouble(low, index)) > (getDouble(i, index)) || ((getDouble(low, index) == getDouble(i, index)) && (indices[low] > indices[i]))) swap(low, i);
					if((getDouble(low, index)) > (getDouble(high, index)) || ((getDouble(low, index) == getDouble(high, index)) && (indices[low] > indices[high]))) swap(low, high);
					if((getDouble(i, index)) > (getDouble(high, index)) || ((getDouble(i,   index) == getDouble(high, index)) && (indices[i] > indices[high]))) swap(i, high);			
					j = high - 1;
					swap(i, j);				
	
					// Partition on a[l+1], a[r-2]
					i = low;
					int j2 = j;
					double dv = getDouble(j2, index);
					int  ivalue = indices[j2];
					
					while (true)
						{
						while((getDouble(++i, index)) < dv || ((getDouble(i, index) == dv) && (indices[i] < ivalue)))
						;
						while((getDouble(--j, index)) > dv || ((getDouble(j, index) == dv) && (indices[j] > ivalue)))
						;
						if (j < i)
							break;
						swap(i, j);
						}
				}catch(Exception e){
					if(getValue(low, index).compareTo(getValue(i, index)) > 0 || 
							((getValue(low, index).compareTo(getValue(i, index)) == 0) && (indices[low] > indices[i]))) 
						swap(low, i);
					if(getValue(low, index).compareTo(getValue(high, index)) > 0 || 
							((getValue(low, index).compareTo(getValue(high, index)) == 0) && (indices[low] > indices[high]))) 
						swap(low, high);
					if(getValue(i, index).compareTo(getValue(high, index)) > 0 || 
							((getValue(i, index).compareTo(getValue(high, index)) == 0) && (indices[i] > indices[high]))) 
						swap(i, high);
					j = high - 1;
					swap(i, j);
		
					// Partition on a[l+1], a[r-2]
					i = low;
					int j2 = j;
					String v = getValue(j2, index);
					int  ivalue = indices[j2];

					while (true) {
						while(getValue(++i, index).compareTo(v) < 0 || 
								((getValue(i, index).compareTo(v) == 0) && (indices[i] < ivalue))) 
							;
						while(getValue(--j, index).compareTo(v) > 0 || 
								((getValue(j, index).compareTo(v) == 0) && (indices[j] > ivalue))) 
							;
						if (j < i)
							break;
						swap(i, j);
					}
				}
			}

			// Swap partition element a[i] with a[r-1]
			swap(i, high- 1);

			// Sort the two partitions
			QuickSort(low, j, index, sort, isnumber);
			// When the scans cross (j < i), the pivot is swapped into i, its final place, and the
			// halves low..j and i+1..high are sorted separately.
			QuickSort(i + 1, high, index, sort, isnumber);
			}

		}	

	/**
	 * Both arrays swap together, so each row keeps its tie-breaking rank.
	 */
	private void swap(int a, int b){
		int itmp = datumindices[a];
		datumindices[a] = datumindices[b];
		datumindices[b] = itmp;	
		itmp = indices[a];
		indices[a] = indices[b];
		indices[b] = itmp;	
	}


	private void InsertionSort(int low, int high, int index, String sort, boolean isnumber)	{
		int i , j;
		i = low + 1;

		while(i <= high){
			//도중중지 플레그 추가
			try {
				if (form != null && stopField != null) {
					// A stop here ends this pass; getDatum then returns null.
					if (stopField.getBoolean(form)) return;
				}
			} catch (Exception e){
			}
			int ivalue = indices[i];
			int idtmp  = datumindices[i];
			int itmp   = indices[i];

			// Earlier rows that belong after the held row (by value, then by rank on ties) shift
			// one place right; the held row then drops into the gap at j.
			j = i;
			if(sort.equals("1")){ //desc
				if(isnumber){
					double dv = getDouble(i, index);
					while(j > low 
							&& ((getDouble(j - 1, index) < dv) || ((getDouble(j - 1, index) == dv) && (indices[j-1] < ivalue))) ){
						datumindices[j] = datumindices[j-1];
						indices[j] = indices[j-1];
						j--;
					}
				}
				else{
					String v = getValue(i, index);
					while(j > low 
							&& ((getValue(j - 1, index).compareTo(v) < 0) 
								|| ((getValue(j - 1, index).compareTo(v) == 0) && (indices[j-1] < ivalue))) ){
						datumindices[j] = datumindices[j-1];
						indices[j] = indices[j-1];
						j--;
					}
				}
			}
			else{	// asc
				if(isnumber){
					double dv = getDouble(i, index);
					while(j > low && ((getDouble(j - 1, index) > dv) 
										|| ((getDouble(j - 1, index) == dv) && (indices[j-1] > ivalue))) ){
						datumindices[j] = datumindices[j-1];
						indices[j] = indices[j-1];
						j--;
					}
				}
				else{
					String v = getValue(i, index);
					while(j > low 
							&& ((getValue(j - 1, index).compareTo(v) > 0) 
								|| ((getValue(j - 1, index).compareTo(v) == 0) && (indices[j-1] > ivalue))) ){
						datumindices[j] = datumindices[j-1];
						indices[j] = indices[j-1];
						j--;
					}
				}
			}
			datumindices[j] = idtmp;
			indices[j] = itmp;			

			i++;
			}
		}

}
