/*
 * Wraps a grid of numbers with row and column labels and turns it into a JFreeChart category
 * dataset on request. equals compares the labels and every value, while hashing uses only the
 * labels.
 */
package com.nl.util.chart.data;

import java.util.Arrays;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;

public class ChartSimpleData extends ChartData {
    private String[] sRows;
    private String[] sCols;
    private double[][] dDatas;

    /**
     * The arrays are stored as given; dDatas[i][j] is the value for row sRows[i] and column
     * sCols[j], so dDatas[1][0] pairs sRows[1] with sCols[0].
     */
    public ChartSimpleData(String[] sRows, String[] sCols, double[][] dDatas) {
        this.sRows = sRows;
        this.sCols = sCols;
        this.dDatas = dDatas;
    }


    public String[] getSRows() {
        return sRows;
    }

    public String[] getSCols() {
        return sCols;
    }

    public double[][] getDDatas() {
        return dDatas;
    }

    @Override
    public CategoryDataset createDataset() {
        // Builds a new dataset from the stored arrays on each call, so later changes to those
        // arrays show up in the next dataset.
        return DatasetUtilities.createCategoryDataset(sRows, sCols, dDatas);
    }

    @Override
	public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChartSimpleData that = (ChartSimpleData) o;

        if (!Arrays.equals(sCols, that.sCols)) return false;
        if (!Arrays.equals(sRows, that.sRows)) return false;
        // deepEquals compares the nested double rows by value; Arrays.equals would compare only
        // the row references.
        if (!Arrays.deepEquals(dDatas, that.dDatas)) return false;

        return true;
    }

    @Override
	public int hashCode() {
        // Leaving dDatas out keeps equal objects hashing alike, but grids that differ only in
        // their values share a hash.
        int result = (sRows != null ? Arrays.hashCode(sRows) : 0);
        result = 31 * result + (sCols != null ? Arrays.hashCode(sCols) : 0);
        return result;
    }

    @Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ChartSimpleData");
		sb.append("{sRows=").append(sRows == null ? "null" : Arrays.asList(sRows).toString());
		sb.append(", sCols=").append(sCols == null ? "null" : Arrays.asList(sCols).toString());
		// Arrays.asList on a double[][] gives a list of double[] rows, which print as array
		// identity strings rather than as numbers.
		sb.append(", dDatas=").append(dDatas == null ? "null" : Arrays.asList(dDatas).toString());
		sb.append('}');
		return sb.toString();
	}
}
