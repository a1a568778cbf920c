/*
 * Turns ChartData sets into FusionCharts-style XML and hands it to FusionInit to produce the final
 * chart string. A getChart call stores the size in public fields and draws a random id. getDataXml
 * then resets the shared root element, and createXml fills it from dataset 0 according to imgType
 * and the option map. Any further datasets are appended as dual-axis series, and getXml serializes
 * the tree and splices extra effect markup before the closing chart tag. root, chartId, dataXml,
 * xmlType and fusionTool are instance fields overwritten on every build, so one instance carries
 * the state of its latest call only.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.data.ChartXyData;
import com.nl.util.chart.data.FusionXmlType;
import com.nl.util.chart.data.XyData;
import com.nl.util.chart.fusion.FusionDualAxis;
import com.nl.util.chart.fusion.IntervalMarker;
import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.FcAnchorGenerator;
import com.nl.util.chart.tools.FcURLGenerator;
import com.nl.util.chart.tools.FusionInit;
import com.nl.util.chart.tools.FusionTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * 基于FusionCharts的图形构建器，将ChartData转换为FusionCharts的XML数据
 */
public class FusionBuilder implements ChartBuilder{
	protected final Logger logger = Logger.getLogger(this.getClass());
    /**
     * createXml writes iDim1Num and iDim2Num into this map and setCommons reads iDim1Num back
     * through tools, so this map and the one behind tools must be the same object.
     */
    private HashMap opts;
	private int imgType;
	private ChartTools tools;
	private FusionXmlType xmlType = new FusionXmlType(ENCODING);
	private FusionTools fusionTool;
	/**
	 * Replaced by each getDataXml call; every node-building helper appends to whatever element is
	 * current here.
	 */
	private Element root;
	private String chartId;
	private String dataXml;
	
	
	/**
	 * Called by the constructor; calling it again later discards options set before and rebuilds
	 * tools around the fresh default map.
	 */
	public void initOpt() {
		this.opts = new HashMap();
		FusionInit.init(opts, FusionInit.FUSION_TYPE_NORAML); //数据配置初始化
		this.tools = new ChartTools(opts);	
		
	}
	public FusionBuilder(int nImageType) {
		this.imgType=nImageType;
		initOpt();
	}
	public boolean isDebug = false;
	public boolean isJs = false;
	public boolean isDemo = false;
	
	public String getChart(ChartData vData,String width,String height){
		return getChart(new ChartData[]{vData},width,height);
	}
	public String getChart(HttpSession session,ChartData vData,int width,int height){
		return getChart(new ChartData[]{vData},String.valueOf(width),String.valueOf(height));
	}
	/**
	 * The int sizes are turned into strings and routed through getChart(ChartData[], String,
	 * String).
	 */
	public String getChart(HttpSession session,ChartData[] vData,HashMap[] opts, int width,int height){
		return getChart(vData,String.valueOf(width),String.valueOf(height));
	}
	/**
	 * The URL string goes to FusionInit as the data itself with DATA_TYPE_URL, so no XML is built
	 * and dataXml keeps the value from an earlier build.
	 */
	public String getChartByUrl(String urlStr,String width,String height){
		this.width=width;
		this.height=height;
		return this.getChartStr(FusionInit.DATA_TYPE_URL,urlStr);		
	}
	
	/**
	 * Set by every getChart entry just before getChartStr runs, so they always hold the size of
	 * the most recent call.
	 */
	public String width;
	public String height;
	/**
	 * fusionchart使用数据组装的方法入口
	 * 数据集合制图中的第0号数据为主显示数据
	 * @param vData 数据集合
	 * @return String
	 */
	public String getChart(ChartData[] vData,String width,String height) {
		this.width = width;
		this.height = height;
		return getChartStr(FusionInit.DATA_TYPE_XML,vData);
	}
	/**
	 * Any exception in the build, such as an empty array reaching vData[0] or a ChartData of the
	 * wrong subclass, is caught here and replaced by the text of option data.null.show.
	 */
	private String getChartStr(int type,Object vData) {
		try{
			String randId = getRandom(); //图形的ID号
			xmlType = new FusionXmlType(ENCODING);
			// The random digits from getRandom are prefixed with fcId, giving an id such as
			// fcId123456.
			chartId= "fcId" + randId;
			if(type==FusionInit.DATA_TYPE_XML){
				// Kept in a field so getDataXml() can return the XML of the last build.
				dataXml = getDataXml((ChartData[])vData);
				return FusionInit.builderFusion(randId,this,dataXml,type);
			}else{
				return FusionInit.builderFusion(randId,this,(String)vData,type);
			}
		}catch(Exception e){
			e.printStackTrace();
			return tools.getOptStr("data.null.show");
		}
	}
	
	public String getChartDataXml(ChartData vData) {
		return getChartDataXml(new ChartData[]{vData});
	}
	
	public String getChartDataXml(ChartData[] vData) {
		return getDataXml(vData);
	}
	
    /**
     * 将<code>Element</code>节点变成文本
     * 并按设定在</chart>前插入特效内容
     * @param doc
     * @return String xml文本
     */
	private String getXml(Document doc) {
		// Compact format with the declaration and encoding omitted makes the output start directly
		// at the chart element.
		Format format = Format.getCompactFormat();
		format.setOmitDeclaration(true);
		format.setOmitEncoding(true);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		format.setEncoding(xmlType.getSysEncode());
		XMLOutputter outputter = new XMLOutputter(format);
		StringBuilder xmlstr = null;
		try {
			outputter.output(doc, outputStream);
		} catch (IOException e) {
			e.printStackTrace();
			try {
				throw new IOException("data to xml error!");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} finally {
			// Done in finally so that any bytes already written are decoded, using the same
			// encoding the outputter was given.
			xmlstr = new StringBuilder(new String(outputStream.toByteArray(), Charset.forName(xmlType.getSysEncode())));

			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				outputStream = null;
			}
			outputter = null;
		}
		// Each insertion goes immediately before the closing chart tag, so fragments added later
		// end up after those added earlier.
		if (tools.getOpts().get("image.effect.lib") != null && tools.getOptBool("image.animation")) {
			xmlstr.insert(xmlstr.indexOf("</chart>"), fusionTool.getEffect());
		}
		// A shadow effect is added only for 3D radar charts or bar charts with
		// image.render.special set.
		if ((imgType == CHART_TYPE_RADAR && tools.getOptBool("image.3d")) || (imgType == CHART_TYPE_BAR && tools.getOptBool("image.render.special"))) {
			xmlstr.insert(xmlstr.indexOf("</chart>"), fusionTool.getEffect("plot_data_shadow"));
		}
		if (tools.getOpts().get("image.effect.ext") != null) {
			xmlstr.insert(xmlstr.indexOf("</chart>"), tools.getOptStr("image.effect.ext"));

		}
		logger.debug("fusionChart xml="+xmlstr);
		// Line breaks are stripped so the XML fits on one line.
		return xmlstr.toString().replaceAll("\n","").replaceAll("\r",""); 
	}
	/**
	 * 核心方法,可以循环调用，
	 * 主要是看ChartData[]的个数，其中0号数据是主显示数据
	 * 
	 * @param vData 数据集
	 * @return String xml文本
	 */
	public String getDataXml(ChartData[] vData) {
		root = new Element("chart");
		Document doc = new Document(root);
		// isAlone is true only when there is exactly one dataset, which lets createXml choose the
		// single-series form.
		createXml(vData[0], vData.length == 1);

		// Extra datasets are used only when option image.dual holds a FusionDualAxis; without it,
		// every entry after index 0 is ignored.
		if (vData.length > 1) {
			Object obj = tools.getOpts().get("image.dual");
			if (obj != null) {
				FusionDualAxis dual = (FusionDualAxis) obj;
				root.setAttribute("PYAxisName", dual.getPAxisName()).setAttribute("SYAxisName", dual.getSAxisName());
				for (int i = 1; i < vData.length; i++) {
					// dual.getS() is indexed by dataset number, so its length must exceed the last
					// index; a true entry puts that dataset on the secondary Y axis.
					this.getMultiDataXmlForDual(i, (ChartSimpleData) vData[i], dual.getS()[i]);
				}
			}
		}
		
		return getXml(doc);
	}
	/**
	 * 根据图形类型生成主数据的节点，并设定全局参数、标签及区域划分
	 * @param vData
	 */
	private void createXml(ChartData vData, boolean isAlone) {
		// Scatter and bubble data must be ChartXyData and all other types ChartSimpleData; a
		// mismatch throws ClassCastException, which getChartStr turns into the fallback text.
		if (imgType == CHART_TYPE_SCATTER || imgType == CHART_TYPE_BUBBLE) {
			getXyDataXml((ChartXyData) vData);
		} else {
			ChartSimpleData data = (ChartSimpleData)vData;
			opts.put("iDim1Num", data.getSRows().length);
			opts.put("iDim2Num", data.getSCols().length);
			if (data.getSRows().length == 1 && isAlone) {
				// One row alone normally gives flat set nodes, but radar, step line, draggable
				// line/area/bar and orient-1 3D bar still get dataset form. For example, one row
				// with CHART_TYPE_LINE and image.render.step true goes to getMultiDataXml(data,
				// false, true).
				if (imgType == CHART_TYPE_RADAR || (imgType == CHART_TYPE_LINE && tools.getOptBool("image.render.step")) 
						|| (tools.getOptBool("image.render.drag") && (imgType == CHART_TYPE_LINE || imgType == CHART_TYPE_AREA || imgType == CHART_TYPE_BAR))
						|| (tools.getOptInt("image.render.orient")==1 &&  tools.getOptBool("image.3d") && imgType == CHART_TYPE_BAR)) {
					getMultiDataXml(data, false,true);
				} else {
					getSingleDataXml(data);
				}
			} else {
				getMultiDataXml(data, false,false);
			}
		}
		// fusionTool is created only after the data nodes exist; getXml later reads it for
		// effects, so getXml depends on createXml having run first.
		fusionTool = new FusionTools(tools, root, imgType);
		fusionTool.setFusionEnv();//设定全局参数
		setLable();
		setInterval(); //区域划分
	}

	private void setCommons(ChartSimpleData data,int row,int col,Element head){
		String[] cols = data.getSCols();
		String[] rows = data.getSRows();
		// Keys are "col" for single-row points (row -1) and "row,col" otherwise; setDisplayValue
		// uses the same scheme.
		String key = row == -1 ? String.valueOf(col) : (row + "," + col);
		String anchorsKey = null;
		String param = (row == -1 ? cols[col] : rows[row] + "," + cols[col]);
		
		HashMap anchors = (HashMap)tools.getOpts().get("image.render.anchor");
		if ((imgType == CHART_TYPE_LINE || imgType == CHART_TYPE_COMBINATION || imgType == CHART_TYPE_RADAR)  && anchors != null &&
			 (row==-1 && anchors.get("-1") !=null || row!=-1 && anchors.get(row+","+"-1")!=null || anchors.get(key) != null) ) {
			 if(row==-1 && anchors.get("-1") !=null)
				 anchorsKey = "-1";
			 else if(row!=-1 && anchors.get(row+","+"-1")!=null)
				 anchorsKey = row+","+"-1";
			 else if(anchors.get(key) != null)
				 anchorsKey = key;
			setAnchor((FcAnchorGenerator) anchors.get(anchorsKey), head);

		}
		if (tools.getOpts().get("image.url.generator") != null &&
			(cols!=null && (row == -1 || rows!=null))) {
			FcURLGenerator url = (FcURLGenerator) tools.getOpts().get("image.url.generator");
			if (url.getUrlType() == FcURLGenerator.JS) {
				// The generator object is shared by all points, so its extra parameter is
				// overwritten before each point's link is read.
				url.setExtParam(param);//附加当前数据点的行列标签
			}
			head.setAttribute("link", url.getUrlStr());
		}
		// Selection matches the column index only, so a selected column is highlighted in every
		// row.
		if (isSelect(col)) {
			head.setAttribute("showValue", "1").setAttribute("showLabel", "1")
				.setAttribute("showPlotBorder", "1").setAttribute("use3DLighting", "1");
			if (imgType == CHART_TYPE_PIE) {
				head.setAttribute("isSliced", "1");
			}
			if (imgType == CHART_TYPE_BAR || imgType == CHART_TYPE_LINE || imgType == CHART_TYPE_AREA) {
				head.setAttribute("dashed", "1");
			}

		} else {
			if (tools.getOpts().get("data.select") != null && tools.getOptBool("image.render.drag")) {
				head.setAttribute("allowDrag", "0");
			}
		}
		String[] paints = tools.getPaintForFusion();
		// Colour follows the column only for single-row data, otherwise the row; the modulo cycles
		// the palette, so with three colours row 4 gets paints[1].
		if(tools.getOptBool("image.render.color") ) {
			if(row==-1 && tools.getOptInt("iDim1Num") <=1) {
				head.setAttribute("color", paints[col % paints.length]);			
			} else {
				head.setAttribute("color", paints[row % paints.length]);			
			}
		}
		//-------------------------------------------------设定值---------------------------------------
		NumberFormat numF = NumberFormat.getInstance(Locale.ENGLISH);
		numF.setGroupingUsed(false);
		// English locale, no grouping and up to 340 fraction digits make doubles print as plain
		// decimals, e.g. 1.0E-5 becomes 0.00001 and 1234567.5 stays 1234567.5.
		numF.setMaximumFractionDigits(340);

		String value = numF.format(row == -1 ? data.getDDatas()[0][col] : data.getDDatas()[row][col]);
		head.setAttribute("label", cols[col]);
		// A value listed in data.pass.value leaves the set with only its label, without value,
		// toolText or displayValue.
		if(!isPass(row == -1 ? data.getDDatas()[0][col] : data.getDDatas()[row][col])) {
			head.setAttribute("value",value);
			head.setAttribute("toolText", row == -1 ? cols[col] + " = " + value : "(" + rows[row] + "," + cols[col] + ") = " + value);
			setDisplayValue(row,col,head);
		}
		
	}
	
	private void setMarker(int row,int col,Element dataSet) {
		Map keyLine = (HashMap) tools.getOpts().get("category.marker");
		IntervalMarker inter;
		// Markers come from category.marker keyed by column index string, for line and bar charts
		// only. Because row must be 0 or -1, a multi-series chart emits each marker once, in the
		// first dataset.
		if ((imgType == CHART_TYPE_LINE || imgType == CHART_TYPE_BAR)
				&& keyLine != null &&
				row<=0 && (inter = (IntervalMarker)keyLine.get(col+"")) != null) {
			Element vLine = new Element("vLine");
			setKeyLine(inter, vLine);
			// With no dataset the vLine goes straight to root, right after the set of the same
			// column, so it sits between points.
			if(dataSet ==null)
				root.addContent(vLine);
			else dataSet.addContent(vLine);
		}
	}
	private boolean isSelect(int idx) {
		if(tools.getOpts().get("data.select")!=null){
			int[] idxs = (int[]) tools.getOpts().get("data.select");
			for(int idx1:idxs) {
				if(idx==idx1) return true;
			}
		}
		return false;
	}
	/**
	 * 设定竖向标识线的属性
	 * @param key 标识设定
	 * @param vLine 标识线节点
	 */ 
	private void setKeyLine(IntervalMarker key, Element vLine) {
		vLine.setAttribute("label", key.getLableValue());
		if (!key.isLableBorder()) {
			vLine.setAttribute("showLabelBorder", "0");
		}
		vLine.setAttribute("labelHAlign", key.getLabelHAlign());
		vLine.setAttribute("labelVAlign", key.getLabelVAlign());
		vLine.setAttribute("linePosition", key.getLinePosition());
		// Vertical alignment is mapped to labelPosition: bottom gives 1, top gives 0, anything
		// else 0.5.
		if(key.getLabelVAlign().equals("bottom"))
			vLine.setAttribute("labelPosition","1");
		else if(key.getLabelVAlign().equals("top"))
			vLine.setAttribute("labelPosition","0");
		else
			vLine.setAttribute("labelPosition","0.5");
		vLine.setAttribute("thickness", key.getThickness());
		vLine.setAttribute("alpha", key.getAlpha()+"");
		// A dash length of "-1" keeps the line solid; otherwise the same value is used for both
		// dash length and gap.
		if("-1".equals(key.getDashLen())==false)
		    vLine.setAttribute("dashLen",key.getDashLen()).setAttribute("dashGap",key.getDashLen()).setAttribute("dashed", "1");
		if(key.getColor()!=null)
			vLine.setAttribute("color", ChartTools.colorToString(key.getColor()));
	}
	/**
	 * 锚点设定，值为"-1"的属性不输出
	 * @param anchor 锚点
	 * @param head 数据节点
	 */
	
	private void setAnchor(FcAnchorGenerator anchor,Element head){
		// Each anchor property equal to "-1" is left out, so the chart's default applies for it.
		if("-1".equals(anchor.getSides())==false)
			head.setAttribute("anchorSides", anchor.getSides());
		if("-1".equals(anchor.getRadius())==false)
			head.setAttribute("anchorRadius", anchor.getRadius());
		if("-1".equals(anchor.getBorderColor())==false)
			head.setAttribute("anchorBorderColor", anchor.getBorderColor());
		if("-1".equals(anchor.getBorderThickness())==false)
			head.setAttribute("anchorBorderThickness", anchor.getBorderThickness());
		if("-1".equals(anchor.getBgColor())==false)
			head.setAttribute("anchorBgColor", anchor.getBgColor());
		if("-1".equals(anchor.getAlpha())==false)
			head.setAttribute("anchorAlpha", anchor.getAlpha());
		if("-1".equals(anchor.getBgAlpha())==false)
			head.setAttribute("anchorBgAlpha", anchor.getBgAlpha());
	}
	/**
	 * 	按行列设定的显示值
	 *  @param row 行号，-1表示单行数据
	 *  @param col 列号
	 *  @param head 数据节点
	 */
	private void setDisplayValue(int row,int col,Element head) {
		Map values = (HashMap) tools.getOpts().get("image.data.displayValue");
		String key = row == -1 ? String.valueOf(col) : (row + "," + col);
		if (values != null && values.get(key) != null) {
			head.setAttribute("displayValue", (String) values.get(key));
		}
	}
	/**
	 * XY variant: the key is "x,y", e.g. x "3" and y "7" give "3,7", and the text goes to the name
	 * attribute instead of displayValue.
	 */
	private void setDisplayValue(String row,String col,Element head) {
		Map values = (HashMap) tools.getOpts().get("image.data.displayValue");
		String key = row + "," + col;
		if (values != null && values.get(key) != null) {
			head.setAttribute("name", (String) values.get(key));
		}
	}
	private Element getSingleDataXml(ChartSimpleData data) {
		String[] cols = data.getSCols();
		Element dataset = null;
		// In spark mode for line or bar, all sets are wrapped in one dataset and no vLine markers
		// are emitted.
		if(tools.getOptBool("image.render.spark") && (imgType == CHART_TYPE_LINE || imgType == CHART_TYPE_BAR)){
		    dataset = new Element("dataset");
		    root.addContent(dataset);
		}
		for (int i = 0; i < cols.length; i++) {
			Element head = new Element("set");
			setCommons(data,-1,i,head);
			if(tools.getOptBool("image.render.spark") && (imgType == CHART_TYPE_LINE || imgType == CHART_TYPE_BAR))				 
				dataset.addContent(head);
			else {
				root.addContent(head);
				this.setMarker(-1,i,null);
			}
		}
		return root;
	}
	/**
	 * 生成散点图、气泡图的XY数据节点
	 * 
	 * @param data 数据集
	 */
	private Element getXyDataXml(ChartXyData data) {
		// Category labels map to x positions and keep insertion order because the maps are
		// LinkedHashMaps.
		LinkedHashMap<String,String> cols=data.getsCols();
		LinkedHashMap<String,XyData[]> datas=data.getdDatas();
		String[] rows=data.getsRows();
		Element dataE = new Element("categories");
		for(String key:cols.keySet()){
			Element dataCategory = new Element("category").setAttribute("label",key).
				setAttribute("x",cols.get(key));
			dataE.addContent(dataCategory);
		}
		root.addContent(dataE);
		for(String row:rows) {
			Element dataSet = new Element("dataset").
					setAttribute("seriesName", row).setAttribute("showVerticalLine", "1");
			// Each row name must have an entry in datas; a missing entry makes the loop throw,
			// which getChartStr turns into the fallback text.
			XyData[] aData=datas.get(row);
			for(XyData aXyData:aData){
				Element head = new Element("set");
				head.setAttribute("x",aXyData.getX()).setAttribute("y", aXyData.getY());
				if(this.imgType==CHART_TYPE_BUBBLE)
				    head.setAttribute("z", aXyData.getZ());
				dataSet.addContent(head);
				setDisplayValue(aXyData.getX(),aXyData.getY(),head);
			}
			root.addContent(dataSet);
		}
		root.setAttribute("drawQuadrant","1");
		return root;
	}
	private Element getMultiDataXml(ChartSimpleData data,boolean isForS,boolean forPower){
		String[] cols = data.getSCols();
		String[] rows = data.getSRows();
		Element dataE = new Element("categories"); 
		// The categories element is added before any dataset and filled only while the first row
		// is processed, so column labels appear once.
		root.addContent(dataE);
		for(int j=0;j<rows.length;j++) {
			Element dataSet = new Element("dataset").setAttribute("seriesName",rows[j]);
			if(isForS)
				dataSet.setAttribute("parentYAxis", "S");
			setRenderAs(0,j,dataSet);
			for(int i=0;i< cols.length;i++){
				if(j==0) {
					Element dataCategory = new Element("category").setAttribute("label",cols[i]); 
					dataE.addContent(dataCategory);
				}
				Element head = new Element("set");
				// With forPower the point is treated as single-row: setCommons reads row 0 values
				// and uses column-only keys for anchors, colours and display values.
				setCommons(data, forPower ? -1 : j, i, head);
				dataSet.addContent(head);
				setMarker(j, i, dataSet);
			}
			root.addContent(dataSet);
		}
		return root;
	}
	/**
	 * Exact double equality against every entry of data.pass.value; no entry means nothing is
	 * skipped.
	 */
	private boolean isPass(double data) {
		Object passList = tools.getOpts().get("data.pass.value");
		if(passList==null) return false;
		for(double d:(double[])passList) {
			if(d==data) return true;
		}
		return false;
	}
	private Element getMultiDataXmlForDual(int dataNum,ChartSimpleData data,boolean isForS){
		String[] cols = data.getSCols();
		String[] rows = data.getSRows();  
		for(int j=0;j<rows.length;j++) {
			Element dataSet = new Element("dataset").setAttribute("seriesName",rows[j]);			
			setRenderAs(dataNum,j,dataSet);
			if(isForS)
				dataSet.setAttribute("parentYAxis", "S");
			for(int i=0;i< cols.length;i++){
				// Unlike the main dataset, passed values here produce no set node at all; these
				// series add no categories and reuse those from dataset 0.
				if(isPass(data.getDDatas()[j][i])) continue;
				
				Element head = new Element("set");
				setCommons(data, j, i, head);
				dataSet.addContent(head);
			}
			root.addContent(dataSet);
		}
		return root;	
	}
	
	//数据集合进行面或图形拆组
	private void setRenderAs(int dataNum,int row,Element dataSet) {
		String[] typeList = (String[])tools.getOpts().get("image.type.list");
		// For combination charts the row picks its type from image.type.list, and "Stacked" leaves
		// renderAs unset. For non-3D dual charts the dataset number picks it, so all rows of one
		// dataset share a type; with list {"Line","Column"}, dataset 1 renders as Column.
		if (typeList != null && row <= typeList.length) {
			if (imgType == CHART_TYPE_COMBINATION && row < typeList.length && !typeList[row].equals("Stacked")) {
				dataSet.setAttribute("renderAs", typeList[row]);
			}
			if (imgType == CHART_TYPE_DUAL && !tools.getOptBool("image.3d")) {
				dataSet.setAttribute("renderAs", typeList[dataNum]);
			}
		}
	}
	/**
	 * 区域划分，生成trendlines节点
	 */
	private void setInterval() {
		Element trend = new Element("trendlines");
		Object interval = tools.getOpts().get("category.interval");
		if (interval != null) {
			IntervalMarker[] intervalMarker = (IntervalMarker[]) interval;
			for (IntervalMarker anIntervalMarker : intervalMarker) {
				Element line = new Element("line");
				line.setAttribute("startValue", anIntervalMarker.getStartValue() + "");
				// An end value of -1 means a single trend line; any other value makes a shaded
				// zone from start to end.
				if (anIntervalMarker.getEndValue() != -1) {
					line.setAttribute("endValue", anIntervalMarker.getEndValue() + "");
					line.setAttribute("isTrendZone", "1");
				}
				line.setAttribute("color", ChartTools.colorToString(anIntervalMarker.getColor()));
				line.setAttribute("displayValue", anIntervalMarker.getLableValue());
				line.setAttribute("alpha", anIntervalMarker.getAlpha() + "");
				if ("right".equals(anIntervalMarker.getLabelHAlign())) {
					line.setAttribute("valueOnRight", "1");
				}
				// Axis 1 attaches the line or zone to the secondary Y axis.
				if (anIntervalMarker.getAxis() == 1) {
					line.setAttribute("parentYAxis", "S");
				}
				trend.addContent(line);
			}
			root.addContent(trend);
		}
	}

	
	private void setLable(){
		root.setAttribute("rotateYAxisName", tools.getOptBoolForStr("image.title.y.rotate"));
		if(tools.getOptBool("image.render.drag"))
			root.setAttribute("showFormBtn", "0");
		boolean xShow = tools.getOptBool("image.label.x");
		boolean yShow = tools.getOptBool("image.label.y");
		
		if(!yShow) 
			root.setAttribute("showYAxisValues","0");
		else {
			if(tools.getOptInt("image.label.y.step") != -1)			
				root.setAttribute("yAxisValuesStep", tools.getOptStr("image.label.y.step"));
		}
		// Pie, doughnut, pyramid and funnel take showLabels from image.label instead of
		// image.label.x and never get labelStep.
		if(imgType!=CHART_TYPE_PIE && imgType!=CHART_TYPE_DOUGHNUT&&
				imgType!=CHART_TYPE_PYRAMID && imgType!=CHART_TYPE_FUNNEL) {
			root.setAttribute("showLabels",xShow?"1":"0");
		} else {
			root.setAttribute("showLabels",tools.getOptBool("image.label") ? "1" : "0");
		}
		//处理步进
		if(xShow && tools.getOptInt("image.label.x.step") != -1){
			if(imgType!=CHART_TYPE_PIE && imgType!=CHART_TYPE_DOUGHNUT &&
					imgType!=CHART_TYPE_PYRAMID && imgType!=CHART_TYPE_FUNNEL)
			root.setAttribute("labelStep",tools.getOptStr("image.label.x.step"));				
		}
		//- 样式设定
		int nType = tools.getOptInt("image.label.x.type");
		// Label type 1 wraps, 2 rotates, 3 rotates slanted, 4 staggers, and above 4 staggers over
		// type-2 lines, so 5 gives 3 lines; 0 or less sets nothing.
		if (nType == 1) {
			root.setAttribute("labelDisplay","WRAP");				
		} else if (nType == 2) {
			root.setAttribute("labelDisplay","Rotate");
		} else if (nType == 3) {
			root.setAttribute("labelDisplay","Rotate").setAttribute("slantLabels","1");
		} else if (nType == 4) {
			root.setAttribute("labelDisplay", "Stagger");
		} else if(nType>4){
			root.setAttribute("labelDisplay", "Stagger").setAttribute("staggerLines", (nType-2)+"");
		}
	}
	public ChartTools getTools() {
		return tools;
	}

    /**
     * 此类用于获取随机数
     * 随机数生成器只在此类加载时创建一次
     *
     */
    public static class LazyInitialization {
    	static final SecureRandom random = new SecureRandom();
    }

    public static String getRandom() {
        long n = LazyInitialization.random.nextLong();
        // Math.abs(Long.MIN_VALUE) would stay negative, so that one value is mapped to 0 and the
        // result never carries a minus sign.
        if (n == Long.MIN_VALUE) {
            n = 0;			// corner case
        } else {
            n = Math.abs(n);
        }
        return Long.toString(n);
    }
	public HashMap getOpts() {
		return opts;
	}
	/**
	 * Replaces both this map and the options behind tools, including the defaults initOpt loaded.
	 */
	public void setOpts(HashMap vopts) {
		this.opts = vopts;
		tools.setOpts(vopts);
	}
	/**
	 * Read throughout the build, so it must be set before getChart for the type to take effect.
	 */
	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	public Object getOpt(String key) {
		return opts.get(key);
	}
	public void setOpt(String key,Object obj) {
		opts.put(key, obj);
	}
	public int getImgType() {
		return imgType;
	}
	public String getDataXml() {
		return dataXml;
	}
	public String getChartId() {
		return chartId;
	}
}
