/*
 * Holds category-chart data whose rows carry (x, y) points and turns it into a JFreeChart category
 * dataset, matching each point to a column by its x.
 */
package com.nl.util.chart.data;

import java.util.LinkedHashMap;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;

public class ChartXyData extends ChartData{
	
	private String[] sRows;					// X-axis/一类数据
	private LinkedHashMap<String, String> sCols;	//二级数据的描述
	private LinkedHashMap<String,XyData[]> dDatas; //数据

	public ChartXyData(String[] sRows, LinkedHashMap<String, String> sCols, LinkedHashMap dDatas) {
		this.sRows = sRows;
		this.sCols = sCols;
		this.dDatas = dDatas;
	}

	public String[] getsRows() {
		return sRows;
	}

	public void setsRows(String[] sRows) {
		this.sRows = sRows;
	}

	public LinkedHashMap<String, String> getsCols() {
		return sCols;
	}

	public void setsCols(LinkedHashMap<String, String> sCols) {
		this.sCols = sCols;
	}

	public LinkedHashMap<String, XyData[]> getdDatas() {
		return dDatas;
	}

	public void setdDatas(LinkedHashMap<String, XyData[]> dDatas) {
		this.dDatas = dDatas;
	}

	/**
	 * sCols gives the columns (label to x); each point of a row puts its y in the column of its x.
	 */
	@Override
	public CategoryDataset createDataset(){
		// Column keys follow the insertion order of sCols.
		String[] cols = sCols.keySet().toArray(new String[0]);
		double[][] data = new double[sRows.length][cols.length];
		for (int i = 0; i < sRows.length; i++) {
			for (XyData aXyData : dDatas.get(sRows[i])) {
				for (int j = 0; j < cols.length; j++) {
					// Cells with no point for their x stay 0.0, a later point with the same x
					// overwrites an earlier one, each row must be a key in dDatas, and each y must
					// parse as a double; with sCols {a=1, b=2}, a row point (2, 5) gives 0.0 under
					// a and 5.0 under b.
					if (sCols.get(cols[j]).equals(aXyData.getX())) data[i][j] = Double.parseDouble(aXyData.getY());
				}
			}
		}
        return DatasetUtilities.createCategoryDataset(
            sRows,cols,data);
	}
	
}
