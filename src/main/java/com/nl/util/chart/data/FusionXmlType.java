/*
 * Names the XML elements used to build a chart document: the root, categories, datasets, styles,
 * trend lines, matrix rows and columns, and gauge ranges, dials, points and pointers. Most
 * constants pair a container tag with its item tag, such as "dials" with "dial". An instance also
 * carries one encoding string, set through the constructor or the setter.
 */
package com.nl.util.chart.data;

/**
 *	图形的XML类型(对象)定义，里面为XML标签和属性
 */
public class FusionXmlType {

	//图形根属性
	public static final String ROOT = "chart";
	//横坐标类别
	public static final String DATA = "categories";
	public static final String DATA_CATEGORY = "category";
	//图形序列
	public static final String DATA_DATASET = "dataset";			//普通：柱形、饼图
	public static final String DATA_SET = "set";	
	//折线图,辅助线
	public static final String V_LINE = "vLine";
	//加入样式元素
	public static final String STYLE = "styles";
	public static final String STYLE_DEFINE = "definition";
	public static final String STYLE_DEF_STYLE = "style";
	public static final String STYLE_APPLYS = "application";
	public static final String STYLE_APPLY = "apply";
	//趋势线
	public static final String TREND = "trendlines";
	public static final String TREND_LINE = "line";
	//4 xml属性 和 5 子类
	//4 权力矩阵
	public static final String POWER_ROW = "rows";
	public static final String POWER_ROW_SET = "row";
	public static final String POWER_COL = "columns";
	public static final String POWER_COL_SET = "column";
	//5 仪表样式
	public static final String WIDGETS_RANGE = "colorRange";
	public static final String WIDGETS_COLOR = "color";
	//5 仪表值
	public static final String WIDGETS_DIALS= "dials";
	public static final String WIDGETS_DIAL = "dial";
	//5 仪表目标
	public static final String WIDGETS_TREND_POINTS = "trendpoints";
	public static final String WIDGETS_TREND_POINT = "point";
	//5 线性仪表值
	public static final String WIDGETS_LINEAR_POINTS = "pointers";
	public static final String WIDGETS_LINEAR_POINT = "pointer";
	//5 线性仪表:value 和target
	public static final String WIDGETS_VALUE = "value";
	public static final String WIDGETS_TARGET = "target";

	private String sysEncode = "";

	public String getSysEncode() {
		return sysEncode;
	}

	public void setSysEncode(String sysEncode) {
		this.sysEncode = sysEncode;
	}

	/**
	 * Stores the argument as given, without checking it.
	 */
	public FusionXmlType(String sysEncode) {
		this.sysEncode = sysEncode;
	}

	public FusionXmlType() {
	}
}
