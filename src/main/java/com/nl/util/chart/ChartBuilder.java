/*
 * Defines the contract a chart builder must meet. It fixes integer codes for every supported chart
 * type and the text encoding, and declares entry points that turn one or several ChartData sets
 * into a chart string of a given width and height. It also declares access to a builder-wide
 * option map, the current type code, the generated chart id and the data XML.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartData;

import java.util.HashMap;

import javax.servlet.http.HttpSession;

/**
 * 图形构建接口，定义支持的图形类型及图形生成方法
 */
public interface ChartBuilder{
	/**
	 * Codes run 1 to 10 here, then resume at 20 and 51 to 59, so the values are not contiguous and
	 * must not be used as array indexes.
	 */
	public final static int CHART_TYPE_PIE=1;	
	public final static int CHART_TYPE_BAR=2;	
	public final static int CHART_TYPE_LINE=3;  
	public final static int CHART_TYPE_STKBAR=4;  
	public final static int CHART_TYPE_AREA=5;
	public final static int CHART_TYPE_STKAREA=6;  
	public final static int CHART_TYPE_DOUGHNUT=7;	
	public final static int CHART_TYPE_FUNNEL=8;    
	public final static int CHART_TYPE_PYRAMID=9;    
	public final static int CHART_TYPE_COMBINATION=10;
	
	public final static int CHART_TYPE_DUAL = 20;
	public final static int CHART_TYPE_RADAR= 21;
	
	public final static int CHART_TYPE_ANGULAR=51;
	public final static int CHART_TYPE_LINEAR=52;

	public final static int CHART_TYPE_LED=53;
	public final static int CHART_TYPE_CYLINDER=54;
	public final static int CHART_TYPE_BULB=55;
	public final static int CHART_TYPE_BULLET=56;
	
	public final static int CHART_TYPE_SCATTER=57;
	
	public final static int CHART_TYPE_BUBBLE=58;
	public final static int CHART_TYPE_HEATMAP=59;	
	/**
	 * FusionBuilder passes this name to FusionXmlType, which supplies the encoding used to
	 * serialize and decode its XML.
	 */
	public static final String ENCODING = "GBK";
	
	
	/**
	 * 获取单一数据的图形
	 * @param vData
	 * @return String
	 */
	public String getChart(HttpSession session, ChartData vData,int width,int height);
	
	/**
	 * 获取多数据集合的数据的图形
	 * @param vData
	 * @return String
	 */
	public String getChart(HttpSession session, ChartData[] vData,HashMap[] opts, int width,int height);

	public HashMap getOpts();
	public void setOpts(HashMap vopts);
	public int getImgType();
	public void setImgType(int type);
	public Object getOpt(String key);
	public void setOpt(String key,Object value);
	
	/**
	 * Implementations are expected to rebuild the option map with defaults, discarding anything
	 * set earlier through setOpt or setOpts.
	 */
	public void initOpt();
	public String getChartId();
	public String  getChartDataXml(ChartData vData);
	public String  getChartDataXml(ChartData[] vData);
}
