/*
 * Builds FusionWidgets XML and page markup for gauge-style charts (angular, linear, LED, cylinder,
 * bulb, bullet) and heat maps. Each getChart or getChartByUrl call stores width and height, then
 * getChartStr either turns the first ChartData into XML through getDataXml or keeps the URL as is,
 * and hands the result with this builder to FusionInit.builderWidget. getDataXml starts a new root
 * element that the helper methods append to, choosing helpers by imgType, then wraps the root in
 * FusionTools and serialises it with getXml. Each call overwrites root, xmlType, chartId,
 * fusionTool, width and height, so these fields describe only the latest chart.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartHeatData;
import com.nl.util.chart.data.ChartRange;
import com.nl.util.chart.data.DialsValue;
import com.nl.util.chart.data.FusionXmlType;
import com.nl.util.chart.data.TrendLine;
import com.nl.util.chart.data.WatchRange;
import com.nl.util.chart.data.XyData;
import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.FcURLGenerator;
import com.nl.util.chart.tools.FusionInit;
import com.nl.util.chart.tools.FusionTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/*
 * 图形Fusionwidgets化生成器
 *
 */
public class FusionWidgetsBuilder implements ChartBuilder {
	/**
	 * -1 on a numeric getter and "-1" on gaugeInnerRadius mean "not set", so the attribute is left
	 * out of the XML.
	 */
	protected final Logger logger = Logger.getLogger(getClass());
	// Fusionwidget属性参数map
	private HashMap opts;

	// 图形类型
	private int imgType;

	// 生成工具类
	private ChartTools tools;

	/**
	 * Created in getDataXml only after the XML body is built, and read by getXml for effect
	 * markup, so getXml depends on getDataXml having run first.
	 */
	private FusionTools fusionTool;

	/**
	 * Its system encoding is used by getXml both to write and to decode the XML bytes; getChartStr
	 * replaces it on every call.
	 */
	private FusionXmlType xmlType = new FusionXmlType(ENCODING);

	// fusionXML 图形数据xml的根节点
	private Element root;

	/**
	 * Holds "fcId" plus the random id from the last getChartStr call, and stays null until the
	 * first render.
	 */
	private String chartId;	

	/**
	 * Puts the widget defaults from FusionInit into a new map and gives that map to ChartTools, so
	 * calling this again drops every option set earlier with setOpt.
	 */
	public void initOpt() {
		opts = new HashMap();
		FusionInit.init(opts, FusionInit.FUSION_TYPE_WIDGET);
		tools = new ChartTools(opts);
	}

	/**
	 * 默认构造函数 
	 * @param nImageType  图形类型
	 */
	public FusionWidgetsBuilder(int nImageType) {
		this.imgType = nImageType;
		// imgType is assigned before the options are built, so it is already set when the XML is
		// generated later.
		this.initOpt();
	}

	public int isDebug = 0;

	/**
	 * 是否试用版本.
	 */

	public boolean isDemo = true;

	/**
	 * These are public and are assigned just before getChartStr passes this builder to
	 * FusionInit.builderWidget.
	 */
	public String width;

	public String height;

	public String getChart(ChartData vData, String width, String height) {
		ChartData[] data = { vData };
		return getChart(data,width,height);
	}

	/**
	 * Integer sizes become strings, for example 640 gives "640".
	 */
	public String getChart(HttpSession session, ChartData vData, int width,	int height) {
		ChartData[] data= {vData};
		return getChart( data,String.valueOf(width),String.valueOf(height));
	}

	public String getChart(HttpSession session, ChartData[] vData,	HashMap[] opts, int width, int height) {
		return getChart(vData,String.valueOf(width),String.valueOf(height));
	}
	
	
	/**
	 * 从url 展示图片
	 * 
	 * @param url
	 * @return 图形代码
	 */
	public String getChartByUrl(String url,String width,String height) {
			
			// Set before getChartStr because the builder itself is handed on to
			// FusionInit.builderWidget.
			this.width=width;
			this.height=height;			
			return getChartStr(FusionInit.DATA_TYPE_URL, url);
		
	}

	/**
	 * 获取图的VM代码 图形参数说明：
	 * 
	 * @param vData  [图形数据]
	 * @param width [图形显示宽度]
	 * @param height [图形显示高度]
	 * @return String [图形的VM 代码]
	 */
	public String getChart(ChartData[] vData, String width, String height) {		
			this.width=width;
			this.height=height;
			return getChartStr(FusionInit.DATA_TYPE_XML, vData);
	}
	
	// type 1: 图形数据生成, type 2: 从url 生成
	private String getChartStr(int type, Object vData){
		// Falls back to the "data.null.show" option text when anything below throws.
		String flashOut = "";
		try {
			// One random id feeds both chartId and the markup produced by builderWidget.
			String randId = FusionBuilder.getRandom();
			xmlType = new FusionXmlType(ENCODING);
			chartId = "fcId" + randId;
			// In XML mode vData must be a ChartData array and only element 0 is rendered; an empty
			// array or a wrong cast ends in the catch below.
			if (type == FusionInit.DATA_TYPE_XML) {
				ChartData[] data = (ChartData[]) vData;
				String xmlData = this.getDataXml(data[0]);
				flashOut = FusionInit.builderWidget(randId, this, xmlData,
						type);
			} else {
				String url = (String) vData;
				flashOut = FusionInit.builderWidget(randId, this, url, type);
			}
		}catch (Exception e){
			e.printStackTrace();
			// Any exception, such as a ChartData of the wrong subclass for imgType, yields this
			// option text instead of chart markup.
			flashOut=tools.getOptStr("data.null.show");
		}
		return flashOut;
	}

	
	/*
	 * 获取图的xml代码
	 */
	public String getChartDataXml(ChartData vData) {
		ChartData[] data = { vData };
		return getChartDataXml(data);
	}

	public String getChartDataXml(ChartData[] vData) {
		// Only the first element is used, and an empty array throws
		// ArrayIndexOutOfBoundsException.
		return getDataXml(vData[0]);
	}

	/**
	 * xml 文件对象生成xml串
	 * @param doc xml 文档对象
	 * @return 返回xml字符串
	 */
	private String getXml(Document doc) {		
		// Compact output puts the XML on one line with no declaration, so it can be embedded
		// directly in page markup.
		Format format = Format.getCompactFormat();
		format.setOmitDeclaration(true);
		format.setOmitEncoding(true);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The declaration is omitted, so this encoding only affects how the bytes are written.
		// They are decoded below with the same encoding.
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
			// Runs after an IOException too, so it decodes whatever bytes were written.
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
		
		//放开Annotations和脚本
		if (tools.getOpts().get("image.effect.lib") != null&&tools.getOptBool("image.animation")){
			xmlstr.insert(xmlstr.indexOf("</chart>"), fusionTool.getEffect());
		}
		logger.debug("fusionChart xml=" + xmlstr);
		// Removes any remaining CR and LF characters, so the XML string stays on one line when
		// embedded in markup.
		return xmlstr.toString().replaceAll("\n", "").replaceAll("\r", "");
	}

	/*
	 * 图形参数数据转换成xml串
	 */
	public String getDataXml(ChartData vData) {
		// A new root on each call keeps elements from earlier charts out of this one, because
		// every helper below appends to this field.
		root = new Element("chart");			
		Document doc = new Document(root);
		
		// Heat maps need a ChartHeatData and skip the shared root attributes. Every other type
		// needs a ChartRange, and types not listed below get only those root attributes.
		if (imgType == CHART_TYPE_HEATMAP) {
			ChartHeatData data = (ChartHeatData) vData;
			getDataXmlForHeat(data);
		} else {
			ChartRange data = (ChartRange) vData;
			getDataXmlRoot(data);
			if (imgType == CHART_TYPE_ANGULAR || imgType == CHART_TYPE_LINEAR) {
				getDataXmlForAngularAndLinear(data);
			} else if (imgType == CHART_TYPE_LED || imgType == CHART_TYPE_CYLINDER || imgType == CHART_TYPE_BULB
					|| imgType == CHART_TYPE_BULLET) {
				getDataXmlForValue(data);
			}
		}
		// Built after the content so it works on the filled root; getXml later calls getEffect on
		// this same instance.
		fusionTool = new FusionTools(tools, root, imgType);
		//设置语言环境
		fusionTool.setFusionEnv();	
		return getXml(doc);
	}

	/**
	 * 初始化图形对象配置信息
	 * @param data 图形数据对象
	 */
	private void getDataXmlRoot(ChartRange data) {
		if (data.getLowerLimit() != -1) {
			root.setAttribute("lowerLimit", data.getLowerLimit() + "");
		}
		if (data.getUpperLimit() != -1) {
			root.setAttribute("upperLimit", data.getUpperLimit() + "");
		}
		if (data.getLowerLimitDisplay() != null) {
			root.setAttribute("lowerLimitDisplay", data.getLowerLimitDisplay());
		}
		if (data.getUpperLimitDisplay() != null) {
			root.setAttribute("upperLimitDisplay", data.getUpperLimitDisplay());
		}
		// The angles are written for angular gauges whatever their value, with no -1 check.
		if (imgType == CHART_TYPE_ANGULAR) {
			root.setAttribute("gaugeEndAngle", data.getGaugeEndAngle() + "");
			root
					.setAttribute("gaugeStartAngle", data.getGaugeStartAngle()
							+ "");
		}
		//根据数值大小动态更新图的上下限
		root.setAttribute("autoScale", "1");
		if (data.getGaugeOriginY() != -1) {
			root.setAttribute("gaugeOriginY", data.getGaugeOriginY() + "");
		}
		if (data.getGaugeOriginX() != -1) {
			root.setAttribute("gaugeOriginX", data.getGaugeOriginX() + "");
		}
		if (data.getGaugeOuterRadius() != -1) {
			root.setAttribute("gaugeOuterRadius", data.getGaugeOuterRadius()
					+ "");
		}
		// The inner radius is a string, so the unset marker is compared as text.
		if (data.getGaugeInnerRadius() != null
				&& !(data.getGaugeInnerRadius().equals("-1"))) {
			root.setAttribute("gaugeInnerRadius", data.getGaugeInnerRadius());
		}
		if (data.getLedSize() != -1) {
			root.setAttribute("ledSize", data.getLedSize() + "");
		}
		if (data.getLedGap() != -1) {
			root.setAttribute("ledGap", data.getLedGap() + "");
		}

		// When the "image.label" option is false, both tick marks and tick values are hidden.
		if (!tools.getOptBool("image.label")) {
			root.setAttribute("showTickMarks", "0");
			root.setAttribute("showTickValues", "0");
		}
		if ("1".equals(tools.getOptStr("image.render.orient"))) {
			root.setAttribute("ticksBelowGauge", "1");
		}
	}

	/**
	 * 测量图形配置
	 * @param data  图形数据
	 */
	private void getDataXmlForAngularAndLinear(ChartRange data) {
		// The call order fixes the child order in the XML: colorRange, then dials or pointers,
		// then trendpoints.
		setColorRange(data);
		if (data.getDials() != null) {
			setPointer(data.getDials());
		}
		if (data.getTrend() != null) {
			setTrend(data.getTrend());
		}
	}

	/**
	 * 数值型图形配置
	 * @param data
	 */
	private void getDataXmlForValue(ChartRange data) {
		setColorRange(data);

		// Value and target become text child elements, not attributes, and each is left out when
		// null.
		if (data.getValue() != null)
			root.addContent(new Element("value").setText(data.getValue()));
		if (data.getTarget() != null)
			root.addContent(new Element("target").setText(data.getTarget()));
	}

	/**
	 * heat图形配置
	 * @param data
	 */
	private void getDataXmlForHeat(ChartHeatData data) {
		// Each XyData becomes one set element, with x as rowId, y as columnId and z as value, all
		// under a single dataset that is placed before colorRange.
		XyData[] map = data.getData();
		ChartRange colors = data.getColor();
		Element eRow = new Element("dataset");
		root.addContent(eRow);

		for (int i = 0; i < map.length; i++) {
			Element eSet = new Element("set");
			(eSet.setAttribute("rowId", map[i].getX())).setAttribute(
					"columnId", map[i].getY());
			eSet.setAttribute("value", map[i].getZ());
			eRow.addContent(eSet);
		}
		if (colors != null)
			setColorRange(colors);
	}

	/**
	 * 颜色范围配置
	 * @param colors
	 */
	private void setColorRange(ChartRange colors) {
		WatchRange[] ranges = colors.getRange();
		Element rangeEl = new Element("colorRange");
		root.addContent(rangeEl);
		WatchRange range;
		Element rangeColor;
		// Plain decimals with no grouping and no trailing zeros. Example: 1234.5 stays "1234.5" and
		// 1000.0 becomes "1000".
		NumberFormat f = NumberFormat.getInstance(Locale.ENGLISH);
		// The default of three fraction digits would round values, so it is raised; 0.12345 stays
		// "0.12345" instead of becoming "0.123".
		f.setMaximumFractionDigits(340);
		f.setGroupingUsed(false);
		// For heat maps the gradient flag and code go on colorRange, and in gradient mode "1" the
		// lower limit and both labels go there as well.
		if (imgType == CHART_TYPE_HEATMAP) {
			rangeEl.setAttribute("gradient", colors.getGradient()).setAttribute(
					"code", colors.getColor());
			if ("1".equals(colors.getGradient())) {
				if (colors.getLowerLimit() != -1) {
					rangeEl.setAttribute("minValue", f.format(colors
							.getLowerLimit()));
				}
				if (colors.getLowerLimitDisplay() != null) {
					rangeEl.setAttribute("startlabel", colors
							.getLowerLimitDisplay());
				}
				if (colors.getUpperLimitDisplay() != null) {
					rangeEl.setAttribute("endLabel", colors
							.getUpperLimitDisplay());
				}
			}
		}
		if (ranges != null)
			for (int i = 0; i < ranges.length; i++) {
				range = ranges[i];
				rangeColor = new Element("color");
				// Each color gets minValue on non-heat charts, but on heat maps only when gradient
				// is "0"; in gradient mode a color carries only maxValue.
				if (imgType == CHART_TYPE_HEATMAP && "0".equals(colors.getGradient())) {
					rangeColor.setAttribute("minValue", f.format(range
							.getMinValue()));
				} else if (imgType != CHART_TYPE_HEATMAP) {
					rangeColor.setAttribute("minValue", f.format(range
							.getMinValue()));
				}

				rangeColor.setAttribute("maxValue", f.format(range
						.getMaxValue()));
				// Alpha is written only for non-heat charts, and only when it is not -1.
				if (range.getAlpha() != -1 && imgType != CHART_TYPE_HEATMAP) {
					rangeColor.setAttribute("alpha", range.getAlpha() + "");
				}

				if (range.getColor() != null) {
					rangeColor.setAttribute("code", ChartTools.colorToString(range
							.getColor()));
				}
				if (range.getLabel() != null) {
					if (imgType == CHART_TYPE_HEATMAP) {
						// In heat maps with gradient "0" the last range gets no label; with three
						// ranges, only the first two are labelled.
						if ("0".equals(colors.getGradient())
								&& i < ranges.length - 1) {
							rangeColor.setAttribute("label", range.getLabel());
						}
					} else {
						rangeColor.setAttribute("label", range.getLabel());
					}
				}
				// All ranges share one generator object; for JS links its extra parameter is reset
				// to "min,max", for example "0.0,50.0", before each URL is read.
				if (tools.getOpts().get("image.url.generator") != null) {
					FcURLGenerator url = (FcURLGenerator) tools.getOpts().get(
							"image.url.generator");
					if (url.getUrlType() == FcURLGenerator.JS) {
						url
								.setExtParam(range.getMinValue() + ","
										+ range.getMaxValue());
					}
					rangeColor.setAttribute("link", url.getUrlStr());
				}

				rangeEl.addContent(rangeColor);
			}
	}

	/**
	 * 指针类型设置
	 * @param dials
	 */
	private void setPointer(DialsValue[] dials) {
		// Only angular and linear types reach this method, so the name is "dials"/"dial" or
		// "pointers"/"pointer" and never empty.
		String nodeName = "";
		if (imgType == CHART_TYPE_ANGULAR) {
			nodeName = "dials";
		} else if (imgType == CHART_TYPE_LINEAR) {
			nodeName = "pointers";
		}
		Element dialsEl = new Element(nodeName);
		root.addContent(dialsEl);
		DialsValue dial;
		for (int i = 0; i < dials.length; i++) {
			dial = dials[i];
			if (imgType == CHART_TYPE_ANGULAR) {
				nodeName = "dial";
			} else if (imgType == CHART_TYPE_LINEAR) {
				nodeName = "pointer";
			}
			Element dialEl = new Element(nodeName);
			dialEl.setAttribute("value", dial.getValue() + "");
			if (dial.getBaseWidth() != -1) {
				dialEl.setAttribute("baseWidth", dial.getBaseWidth() + "");
			}
			// showValue and editMode are always written, as "1" or "0".
			dialEl.setAttribute("showValue", dial.isShowValue() ? "1" : "0");
			dialEl.setAttribute("editMode", dial.isEditMode() ? "1" : "0");
			if (dial.getRadius() != -1) {
				dialEl.setAttribute("radius", dial.getRadius() + "");
			}
			if (dial.getToolText() != null)
				dialEl.setAttribute("toolText", dial.getToolText());
			if (dial.getRearExtension() != -1) {
				dialEl.setAttribute("rearExtension", dial.getRearExtension()
						+ "");
			}
			if (dial.getBgColor() != null) {
				dialEl.setAttribute("bgColor", ChartTools.colorToString(dial
						.getBgColor()));
			}
			if (dial.getBorderColor() != null) {
				dialEl.setAttribute("borderColor", ChartTools.colorToString(dial
						.getBorderColor()));
			}

			// On linear gauges the position goes to the root as pointerOnTop, so when several
			// pointers set it, the last one wins.
			if (dial.getPosition() != -1) {
				if (imgType == CHART_TYPE_LINEAR) {
					root.setAttribute("pointerOnTop", dial.getPosition() + "");
				} else {
					dialEl.setAttribute("position", dial.getPosition() + "");
				}
			}
			if (dial.getGaugeRoundRadius() != -1) {
				dialEl.setAttribute("gaugeRoundRadius", dial.getGaugeRoundRadius()
						+ "");
			}
			dialsEl.addContent(dialEl);
		}

	}

	/**
	 * 上下限趋势线设置
	 * @param trends
	 */
	private void setTrend(TrendLine[] trends) {
		Element trendEl = new Element("trendpoints");
		root.addContent(trendEl);
		TrendLine trend;
		for (int i = 0; i < trends.length; i++) {
			trend = trends[i];
			Element trendLineEl = new Element("point");
			trendLineEl.setAttribute("startValue", trend.getStartValue() + "");
			if (trend.getEndValue() != -1) {
				trendLineEl.setAttribute("endValue", trend.getEndValue() + "");
			}

			// Dash length, gap and the dashed flag are written together, only for dashed lines.
			if (trend.isDash()) {
			
				trendLineEl.setAttribute("dashLen", trend.getDashLen() + "")
				.setAttribute("dashGap", trend.getDashGap() + "")
				.setAttribute("dashed", "1");
			}
			if (trend.isMark()) {
				trendLineEl.setAttribute("useMarker", "1");
			}
			if (trend.getColor() != null) {
				trendLineEl.setAttribute("color", ChartTools.colorToString(trend
						.getColor()));
			}
			if (tools.getOpts().get("image.url.generator") != null) {
				FcURLGenerator url = (FcURLGenerator) tools.getOpts().get(
						"image.url.generator");
				// When endValue is -1 the parameter still contains it, for example "10.0,-1.0".
				if (url.getUrlType() == FcURLGenerator.JS) {
					url
							.setExtParam(trend.getStartValue() + ","
									+ trend.getEndValue());
				}
				trendLineEl.setAttribute("link", url.getUrlStr());

			}
			trendLineEl.setAttribute("displayValue", trend.getDisplayValue());
			trendLineEl.setAttribute("valueInside", "1");
			trendEl.addContent(trendLineEl);
		}
	}

	public HashMap getOpts() {
		return opts;
	}

	/**
	 * Replaces this builder's map, and the map its tools read.
	 */
	public void setOpts(HashMap opts) {
		// Both this builder and its tools then refer to the same new map.
		this.opts = opts;
		tools.setOpts(opts);
	}

	public int getImgType() {
		return imgType;
	}

	public void setImgType(int imgType) {
		this.imgType = imgType;
	}

	public ChartTools getTools() {
		return tools;
	}

	public Object getOpt(String optName) {
		return opts.get(optName);
	}

	/**
	 * Writes into the map passed to ChartTools in initOpt or setOpts, so the change affects the
	 * next render.
	 */
	public void setOpt(String optName, Object obj) {
		opts.put(optName, obj);
	}

	public String getChartId() {
		return this.chartId;
	}
}
