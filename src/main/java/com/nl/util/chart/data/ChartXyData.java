package com.nl.util.chart.data;

import java.util.LinkedHashMap;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;

public class ChartXyData extends ChartData{
	
	private String[] sRows;					// X-axis/一类数据
	private LinkedHashMap<String, String> sCols;	//二级数据的描述
	private LinkedHashMap<String,XyData[]> dDatas; //数据

	/**
	 * dDatas arrives as a raw map and is stored unchecked. Its values must be XyData[] arrays, or
	 * callers of getdDatas fail on the cast.
	 */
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

	@Override
	public CategoryDataset createDataset(){
        return DatasetUtilities.createCategoryDataset(
            sRows,new String[]{},new double[][]{});
	}
	
}
