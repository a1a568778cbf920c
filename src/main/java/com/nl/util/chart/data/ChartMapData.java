/*
 * Holds a grid of cells with labelled rows and columns and turns it into a JFreeChart
 * CategoryDataset. Rows and columns are XyData pairs: X serves as the id and Y as the display
 * name. createDataset parses each cell into a double and keys the dataset by row and column ids.
 */
package com.nl.util.chart.data;

import java.util.Arrays;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;

public class ChartMapData extends ChartData {
    private XyData[] sRows;
    private XyData[] sCols;
    private XyData[][] dDatas;

    public ChartMapData(XyData[] sRows, XyData[] sCols, XyData[][] dDatas) {
        this.sRows = sRows;
        this.sCols = sCols;
        this.dDatas = dDatas;
    }

    /**
     * Returns null, not an empty array, when sRows is null or empty; otherwise it returns each
     * row's X in order.
     */
    public String[] getSRowsId() {
        String[] id = null;
        if (sRows != null && sRows.length > 0) {
            id = new String[sRows.length];
            for (int i = 0; i < sRows.length; i++) {
                id[i] = sRows[i].getX();
            }

        }
        return id;
    }

    /**
     * Follows the same rule as getSRowsId but reads each row's Y.
     */
    public String[] getSRowsName() {
        String[] name = null;
        if (sRows != null && sRows.length > 0) {
            name = new String[sRows.length];
            for (int i = 0; i < sRows.length; i++) {
                name[i] = sRows[i].getY();
            }

        }
        return name;
    }

    /**
     * Returns null when sCols is null or empty; otherwise it returns each column's X in order.
     */
    public String[] getSColsId() {
        String[] id = null;
        if (sCols != null && sCols.length > 0) {
            id = new String[sCols.length];
            for (int i = 0; i < sCols.length; i++) {
                id[i] = sCols[i].getX();
            }

        }
        return id;
    }

    /**
     * Follows the same rule as getSColsId but reads each column's Y.
     */
    public String[] getSColsName() {
        String[] name = null;
        if (sCols != null && sCols.length > 0) {
            name = new String[sCols.length];
            for (int i = 0; i < sCols.length; i++) {
                name[i] = sCols[i].getY();
            }
        }
        return name;
    }

    public XyData[] getSCols() {
        return sCols;
    }

    public XyData[][] getDDatas() {
        return dDatas;
    }

    /**
     * The cells follow the rows and columns: getX of each cell holds its value, as a number.
     */
    public CategoryDataset createDataset() {
        double[][] data = new double[dDatas.length][];
        for (int i = 0; i < dDatas.length; i++) {
            // Each row is copied with its own length, so a jagged dDatas stays jagged.
            data[i] = new double[dDatas[i].length];
            for (int j = 0; j < dDatas[i].length; j++) {
                // A cell whose X is not a number makes parseDouble throw NumberFormatException,
                // and a null X throws NullPointerException.
                data[i][j] = Double.parseDouble(dDatas[i][j].getX());
            }
        }
        // The keys are ids, so the names from getSRowsName and getSColsName do not appear in the
        // dataset.
        CategoryDataset dataset = DatasetUtilities.createCategoryDataset(getSRowsId(), getSColsId(), data);
        return dataset;
    }

    /**
     * Only sRows and sCols are compared, which matches hashCode; dDatas does not take part.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChartMapData)) return false;

        final ChartMapData chartData = (ChartMapData) o;

        if (!Arrays.equals(sCols, chartData.sCols)) return false;
        if (!Arrays.equals(sRows, chartData.sRows)) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = (sRows != null ? Arrays.hashCode(sRows) : 0);
        result = 31 * result + (sCols != null ? Arrays.hashCode(sCols) : 0);
        return result;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("ChartMapData");
        sb.append("{sRows=").append(sRows == null ? "null" : Arrays.asList(sRows).toString());
        sb.append(", sCols=").append(sCols == null ? "null" : Arrays.asList(sCols).toString());
        // Arrays.asList on the 2-D array prints each row as an array reference.
        sb.append(", dDatas=").append(dDatas == null ? "null" : Arrays.asList(dDatas).toString());
        sb.append('}');
        return sb.toString();
    }
}
