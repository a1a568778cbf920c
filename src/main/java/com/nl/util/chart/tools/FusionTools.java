/*
 * Turns the chart options held by a ChartTools instance into attributes on a JDOM root element,
 * plus a styles child element, for chart XML. setFusionEnv calls the private setters in a fixed
 * order. Each setter reads option keys from tools and writes attributes on root, and imgType picks
 * which chart-type-specific attributes apply. Later setters can overwrite attributes that earlier
 * ones wrote, such as adjustDiv and numDivLines, so the order matters. setStyle runs last and
 * attaches definition and application elements filled through a FusionStyle. A static map of named
 * effect fragments, read by getEffect, is kept apart from the per-instance state.
 */
package com.nl.util.chart.tools;

import com.nl.util.chart.ChartBuilder;
import com.nl.util.chart.fusion.FusionCanvas;
import com.nl.util.chart.fusion.FusionExport;
import com.nl.util.chart.fusion.FusionLogo;
import com.nl.util.chart.fusion.FusionNumberFormat;
import com.nl.util.chart.fusion.FusionStyle;

import java.awt.Font;
import java.util.HashMap;

import org.jdom.Element;

public class FusionTools{
	//服务器地址,可以先记入到内存
	public static String WEB_DOMAIN="localhost";
	/**
	 * Source of every option value read below, looked up by dotted keys such as
	 * "image.render.type", either through typed getters or directly through getOpts().
	 */
	private ChartTools tools;
	/**
	 * Element that receives every attribute and the styles child. It is mutated in place, so the
	 * caller keeps ownership and reads the result from it after setFusionEnv.
	 */
	private Element root;
	/**
	 * Chart type code that is compared against ChartBuilder.CHART_TYPE_* constants to enable
	 * type-specific attributes.
	 */
	private int imgType;
	/**
	 * Only stores references; nothing is written to root until setFusionEnv is called.
	 */
	public FusionTools(ChartTools tools,Element root,int imgType){
		this.tools=tools;
		this.root=root;
		this.imgType=imgType;
	}
	public void setTools(ChartTools tools) {
		this.tools = tools;
	}
	/**
	 * Swapping root between setFusionEnv calls sends later writes to the new element; attributes
	 * already written stay on the old one.
	 */
	public void setRoot(Element root) {
		this.root = root;
	}
	//签名或者初始一次性配置
	public void setFusionEnv(){
		// setRender runs before setNumberFormat so that a number format with a line count can
		// override the adjustDiv/numDivLines values set when the x grid is off.
		setRender();
		setArea();
		setLogo();
		setTitle();
		setBg();
		setCanvas();
		setNumberFormat();
		// The s-prefixed format attributes are only written for the dual chart type; for all other
		// types the "image.data.s.format" option is ignored.
		if(imgType==ChartBuilder.CHART_TYPE_DUAL) setSNumberFormat();
		setImageSaveas();
		// setTickValue comes after setRender so its placeValuesInside choice for bulb charts is
		// the final one.
		setTickValue();
		// Must stay last among the calls, because it appends the styles child after all attributes
		// are set, and setFont inside it relies on the fusionStyle created there.
		setStyle();
		
	}
	/**
	 * 设置渲染
	 */
	private void setRender(){
		//倒角
		root.setAttribute("useRoundEdges", tools.getOptBoolForStr("image.render.round"));
		//阴影
		root.setAttribute("showToolTipShadow", "1");
		//方案
		if(tools.getOptInt("image.render.palette")!=0){
			// A palette of 0 counts as "no palette", so the attribute is written only for nonzero
			// values, using the option's string form.
			root.setAttribute("palette",tools.getOptStr("image.render.palette"));
		}
		//背景
		int renderType = tools.getOptInt("image.render.type");
		// Render types 1 to 10 use a white gradient, with the fill angle at 36 degrees per step;
		// for example type 3 gives plotFillAngle 108 and type 10 gives 360.
		if(renderType>0&&renderType<=10){
			root.setAttribute("plotGradientColor", "ffffff");
			// Radar charts also get a fill alpha of ten per step below 10; for example type 3
			// gives plotFillAlpha 30. Type 10 leaves the alpha unset.
			if(imgType==ChartBuilder.CHART_TYPE_RADAR&&renderType<10) root.setAttribute("plotFillAlpha", (renderType*10)+"");
			root.setAttribute("plotFillAngle", (renderType*36)+"");
		}else if(renderType>10&&renderType<20){
			// Types 11 to 19 use the other gradient color and restart the angle count; for example
			// type 13 gives (13-10)*36 = 108.
			root.setAttribute("plotGradientColor", "333333");
			root.setAttribute("plotFillAngle", ((renderType-10)*36)+"");
		}
		//边框
		int borderType=tools.getOptInt("image.render.border");
		// A negative border type, or 3D mode, leaves the plot border off entirely. Types 0 and 1
		// give a solid border at alpha 50.
		if(borderType>=0&&!tools.getOptBool("image.3d")){
			root.setAttribute("showPlotBorder", "1").setAttribute("plotBorderAlpha", "50");
			// Border types 2 to 8 make the border dashed, with dash length and gap both equal to
			// type minus 1; for example type 4 gives 3 and 3.
			if(borderType>1&&borderType<=8){
				root.setAttribute("plotBorderDashed", "1");
				root.setAttribute("plotBorderDashLen", (borderType-1)+"");
				root.setAttribute("plotBorderDashGap", (borderType-1)+"");
			}
		}
		//数据展示方式
		root.setAttribute("enableSmartLabels", tools.getOptBool("image.data.smart")?"1":"0")
		.setAttribute("manageLabelOverflow", "1");
		root.setAttribute("skipOverlapLabels", tools.getOptBool("image.data.skip")?"1":"0");
		root.setAttribute("isSmartLineSlanted", tools.getOptBool("image.data.slanted")?"1":"0");
		// Tooltip percentages apply to pie, doughnut and stacked bar. The depth, gap and scale
		// options below use -1 to mean "not set", and each is limited to the types named in its
		// own check.
		if(imgType==ChartBuilder.CHART_TYPE_PIE||imgType==ChartBuilder.CHART_TYPE_DOUGHNUT||imgType==ChartBuilder.CHART_TYPE_STKBAR){
			root.setAttribute("showPercentInToolTip", tools.getOptStr("image.data.tooltip.percent"));
			// Slice depth and slicing distance are only for pie. pieYScale also applies to
			// doughnut.
			if(imgType==ChartBuilder.CHART_TYPE_PIE&&tools.getOptInt("image.3d.depth")!=-1){
				root.setAttribute("pieSliceDepth", tools.getOptStr("image.3d.depth"));
			}
			if(imgType==ChartBuilder.CHART_TYPE_PIE&&tools.getOptInt("image.gap")!=-1){
				root.setAttribute("slicingDistance", tools.getOptStr("image.gap"));
			}
			if((imgType==ChartBuilder.CHART_TYPE_PIE||imgType==ChartBuilder.CHART_TYPE_DOUGHNUT)&&tools.getOptInt("image.3d.pie.scale")!=-1){
				root.setAttribute("pieYScale", tools.getOptStr("image.3d.pie.scale"));
			}
			//扩展4叠加运算
		}else if(imgType==ChartBuilder.CHART_TYPE_FUNNEL||imgType==ChartBuilder.CHART_TYPE_PYRAMID){//倒三角金字塔
			// Funnel and pyramid always get hollow rendering and a fixed Y scale of 30. They
			// switch to 2D when 3D is off.
			root.setAttribute("isHollow", "1");
			root.setAttribute("useSameSlantAngle", "0");
			root.setAttribute("funnelYScale", "30");
			if(!tools.getOptBool("image.3d")) root.setAttribute("is2D", "1");
		}
		// A stacked bar whose special type is "market" is drawn as 100 percent stacks. Any other
		// value, including an absent one, shows the stack sum instead.
		if(imgType==ChartBuilder.CHART_TYPE_STKBAR){
			if("market".equals(tools.getOptStr("image.type.special"))){
				root.setAttribute("stack100Percent", "1");
			}else{//stack
				root.setAttribute("showSum", "1");
			}
		}
		if(imgType==ChartBuilder.CHART_TYPE_BULB&&!tools.getOptBool("image.3d")){
			root.setAttribute("is3D", "0");
		}
		// Gauge types handled here: angular, linear, LED and bullet. With a nonzero palette they
		// get a fill mix chosen by palette number, and the palette attribute is written again.
		if(imgType==ChartBuilder.CHART_TYPE_ANGULAR||imgType==ChartBuilder.CHART_TYPE_LINEAR||imgType==ChartBuilder.CHART_TYPE_LED||imgType==ChartBuilder.CHART_TYPE_BULLET){	
			String mix="";
			if(tools.getOptInt("image.render.palette")!=0){
				// Palettes 2 and 3 use the same two mix strings, but swap which one goes to
				// angular gauges and which to the others. Palette 4 uses one mix for all gauges,
				// and any other nonzero palette writes an empty mix.
				switch(tools.getOptInt("image.render.palette")){
					case 2://all
						if(imgType==ChartBuilder.CHART_TYPE_ANGULAR) mix="{light-10},{light-20},{light-60},{dark-30},{dark-40}, {dark-40}";
						else mix="{light-10},{light-30},{light-20},{dark-5},{color},{light-30},{light-20},{dark-10}";
						break;
					case 3://big
						if(imgType==ChartBuilder.CHART_TYPE_ANGULAR) mix="{light-10},{light-30},{light-20},{dark-5},{color},{light-30},{light-20},{dark-10}";
						else mix="{light-10},{light-20},{light-60},{dark-30},{dark-40}, {dark-40}";	
						break;
					case 4://small
						mix="{dark-10},FFFFFF,{dark-10}";
						break;
				}
				root.setAttribute("gaugeFillMix", mix)
					.setAttribute("palette", tools.getOptStr("image.render.palette"));
			}
			if(imgType==ChartBuilder.CHART_TYPE_LINEAR) root.setAttribute("gaugeFillRatio", "3");
			// A label step of -1 means "unset". Otherwise it becomes the count of major tick
			// marks.
			if(tools.getOptInt("image.label.step")!=-1){
				root.setAttribute("majorTMNumber", tools.getOptStr("image.label.step"));
			}
			if(!tools.getOptBool("image.label")){
				root.setAttribute("showGaugeLabels", "0");
			}	
		}
		// Combination charts read the same "image.gap" and "image.3d.depth" options as pie, but
		// map them to zGapPlot and zDepth.
		if(imgType==ChartBuilder.CHART_TYPE_COMBINATION){
			if(tools.getOptInt("image.gap")!=-1){
				root.setAttribute("zGapPlot", tools.getOptStr("image.gap"));
			}
			if(tools.getOptInt("image.3d.depth")!=-1){
				root.setAttribute("zDepth", tools.getOptStr("image.3d.depth"));
			}
			if(!tools.getOptBool("image.3d")){
				root.setAttribute("is2D", "1");
			}
		}
		// Only the presence of the key decides here, not its value. When present, its string form
		// becomes the menu label and a fixed link is attached.
		if(tools.getOpts().get("image.about.show")==null){
			root.setAttribute("showAboutMenuItem", "0");
		}else{
			root.setAttribute("showAboutMenuItem", "1");
			root.setAttribute("aboutMenuItemLabel", tools.getOptStr("image.about.show"));
			root.setAttribute("aboutMenuItemLink", "p-/plugins/fusionCharts/demo/fusion.jsp");
		}
		//强制垂直不显示
		if(!tools.getOptBool("image.grid.x")){
			// With the x grid off, division lines become dashed with length 1 and gap 2, and their
			// count is forced to 0. setNumberFormat can later replace adjustDiv and numDivLines.
			root.setAttribute("divLineIsDashed", "1")
				.setAttribute("divLineDashLen", "1")
				.setAttribute("divLineDashGap", "2");
			root.setAttribute("adjustDiv", "1");
			root.setAttribute("numDivLines", "0");
		}
		//多值时x轴
		if(tools.getOptBool("image.grid.y")&&imgType==ChartBuilder.CHART_TYPE_LINE){//非线图不设置
			// Only line charts get vertical division lines, two fewer than the "iDim2Num" option;
			// for example iDim2Num 5 gives numVDivLines 3.
			root.setAttribute("numVDivLines",tools.getOptInt("iDim2Num")-2+"");
		}
		if(tools.getOptBool("image.animation")){
			root.setAttribute("animation", "1");//默认设置为1
		}else{
			root.setAttribute("animation", "0");
		}
		// Slicing is set only for pyramid and funnel, and only when the slice option is true.
		// Otherwise the attribute is left unset.
		if((imgType==ChartBuilder.CHART_TYPE_PYRAMID||imgType==ChartBuilder.CHART_TYPE_FUNNEL)&&tools.getOptBool("image.render.slice")){
			root.setAttribute("isSliced", "1");//默认设置为1
		}
	}
	/**
	 * 设置边距和填充
	 */
	private void setArea(){
		// Each margin and padding is written only when its numeric value is zero or more. A
		// negative value leaves the attribute unset, and the attribute takes the option's string
		// form, not the parsed number.
		if(tools.getOptDbl("image.margin.left")>=0){
			root.setAttribute("chartLeftMargin", tools.getOptStr("image.margin.left"));//图形左边距离左外边框的像素
		}
		if(tools.getOptDbl("image.margin.right")>=0){
			root.setAttribute("chartRightMargin", tools.getOptStr("image.margin.right"));//图表右边框之间右侧的像素边距
		}
		if(tools.getOptDbl("image.margin.up")>=0){
			root.setAttribute("chartTopMargin", tools.getOptStr("image.margin.up"));//图表的顶部页边空白到标题的像素高度
		}
		if(tools.getOptDbl("image.margin.low")>=0){
			root.setAttribute("chartBottomMargin", tools.getOptStr("image.margin.low"));//底部边距，图表的底部边框之间的像素高度
		}
		if(tools.getOptDbl("image.padding.caption")>=0){
			root.setAttribute("captionPadding", tools.getOptStr("image.padding.caption"));//边框的顶部和头部的像素空间
		}
		//x轴
		if(tools.getOptDbl("image.padding.axis")>=0){
			// One "image.padding.axis" option feeds both the x axis name padding here and the y
			// axis values padding below.
			root.setAttribute("xAxisNamePadding", tools.getOptStr("image.padding.axis"));//x的顶部和头部的像素空间
		}
		//y轴
		if(tools.getOptDbl("image.padding.axis")>=0){
			root.setAttribute("yAxisValuesPadding", tools.getOptStr("image.padding.axis"));//y轴（刻度值）之间的像素空间
		}
		//标签
		if(tools.getOptDbl("image.padding.label")>=0){
			root.setAttribute("labelPadding", tools.getOptStr("image.padding.label"));
		}
		//表格填充
		if(tools.getOptDbl("image.padding.value")>=0){
			root.setAttribute("valuePadding", tools.getOptStr("image.padding.value"));
		}
		//画布填充
		if(tools.getOptDbl("image.padding.canvas")>=0){
			root.setAttribute("canvasPadding", tools.getOptStr("image.padding.canvas"));
		}		
		//图例
		if(tools.getOptBool("image.legend.show")){//显示
			// A visible legend always gets a shadow and drag enabled, with its position taken from
			// the option string. A hidden legend only writes showLegend 0.
			root.setAttribute("showLegend", "1");
			root.setAttribute("legendShadow", "1");
			root.setAttribute("legendAllowDrag", "1");
			root.setAttribute("legendPosition", tools.getOptStr("image.legend.position"));
		}else{
			root.setAttribute("showLegend", "0");
		}
	}
	/**
	 * 设置图标属性
	 */
	private void setLogo(){
		// The option must hold a FusionLogo, or the cast fails. Null strings and -1 numbers mark
		// logo fields that are left unset.
		Object obj=tools.getOpts().get("image.logo");
		if(obj!=null){
			FusionLogo logo =(FusionLogo)obj;
			if(logo.getLogoURL()!=null) root.setAttribute("logoURL", logo.getLogoURL());
			if(logo.getLogoPosition()!=null) root.setAttribute("logoPosition", logo.getLogoPosition());
			if(logo.getLogoAlpha()!=-1) root.setAttribute("logoAlpha", logo.getLogoAlpha()+"");
			if(logo.getLogoScale()!=-1) root.setAttribute("logoScale", logo.getLogoScale()+"");
			if(logo.getLogoLink()!=null) root.setAttribute("logoLink", logo.getLogoLink());
		}
	}
	/**
	 * 设置title
	 */
	private void setTitle(){
		// Each title is written only when its option is not the empty string. Otherwise caption,
		// axis names or subcaption stay unset.
		String title = tools.getOptStr("image.title.main");
		if(!"".equals(title)){
			root.setAttribute("caption", title);
		}
		String xTitle = tools.getOptStr("image.title.x");
		if(!"".equals(xTitle)){
			root.setAttribute("xAxisName", xTitle);
		}
		String yTitle = tools.getOptStr("image.title.y");
		if(!"".equals(yTitle)){
			root.setAttribute("yAxisName", yTitle);
		}
		String subTitle = tools.getOptStr("image.title.subTitle");
		if(!"".equals(subTitle)){
			root.setAttribute("subcaption", subTitle);
		}
	}
	/**
	 * 主背景
	 */
	private void setBg(){
		String bgColors = tools.getOptStr("image.background.paints");
		// Written first from the alpha percentage option, then replaced when gradient paints
		// exist, because a gradient takes its alpha and ratio from the "paints" options instead.
		root.setAttribute("bgAlpha", tools.getOptPercent("image.background.alpha"));
		// The presence of the "paints" key selects the gradient path. Without it, the single
		// "image.background.paint" color is used.
		if(tools.getOpts().get("image.background.paints")!=null){//支持渐变色 
			root.setAttribute("bgColor", bgColors);
			root.removeAttribute("bgAlpha");
			root.setAttribute("bgAlpha", tools.getOptStr("image.background.paints.alpha"));
			root.setAttribute("bgRatio", tools.getOptStr("image.background.paints.ratio"));
		}else{
			root.setAttribute("bgColor", tools.getOptColorHStr("image.background.paint"));
		}
		// Written in both cases, since the angle option is read on its own, whether or not
		// gradient paints are present.
		root.setAttribute("bgAngle", tools.getOptStr("image.background.paints.angle"));
		//边框
		if(tools.getOptColorHStr("image.border")!=null){
			// A border appears only when the border color option is non-null. Thickness 1 and
			// alpha 60 are written either way.
			root.setAttribute("showBorder", "1");
			root.setAttribute("borderColor", tools.getOptColorHStr("image.border"));	
		}else{
			root.setAttribute("showBorder", "0");
		}
		root.setAttribute("borderThickness", "1");
		root.setAttribute("borderAlpha", "60");
		//设置背景图
		root.setAttribute("bgSWF", tools.getOptStr("image.background.image"));
		//设置背景图透明度
		root.setAttribute("bgSWFAlpha", tools.getOptPercent("image.foreground.alpha"));
	}
	/**
	 * 画布背景
	 */
	private void setCanvas(){
		// The option must hold a FusionCanvas. Null and -1 fields are skipped, but showCanvasBg
		// and showCanvasBase are written whenever a canvas object exists.
		Object obj=tools.getOpts().get("image.canvas");
		if(obj!=null){
			FusionCanvas canvas =(FusionCanvas)obj;
			if(canvas.getBgColor()!=null){
				root.setAttribute("canvasbgColor", canvas.getBgColor());
			}
			if(canvas.getBgAlpha()!=null){
				root.setAttribute("canvasbgAlpha", canvas.getBgAlpha());
			}
			if(canvas.getBorderColor()!=null){
				root.setAttribute("canvasBorderColor",  ChartTools.colorToString(canvas.getBorderColor()));
			}
			if(canvas.getBorderThickness()!=-1){
				root.setAttribute("canvasBorderThickness", canvas.getBorderThickness()+"");
			}
			if(canvas.getBorderAlpha()!=-1){
				root.setAttribute("canvasBorderAlpha", canvas.getBorderAlpha()+"");
			}
			if(canvas.getBgRatio()!=null){
				root.setAttribute("canvasBgRatio", canvas.getBgRatio());
			}
			if(canvas.getBgAngle()!=-1){
				root.setAttribute("canvasBgAngle", canvas.getBgAngle()+"");		
			}
			root.setAttribute("showCanvasBg", canvas.isShowBg()?"1":"0");
			root.setAttribute("showCanvasBase", canvas.isShowBase()?"1":"0");
			if(canvas.getBaseDepth()!=-1){
				root.setAttribute("canvasBaseDepth", canvas.getBaseDepth()+"");
			}
			if(canvas.getBgDepth()!=-1){
				root.setAttribute("canvasBgDepth", canvas.getBgDepth()+"");
			}
		}
	}
	/**
	 * x轴y轴数字格式等相关设置
	 */
	private void setNumberFormat(){
		// The option must hold a FusionNumberFormat. Without it, no number formatting attributes
		// are written, and the division lines keep whatever setRender set.
		Object LableFormat=tools.getOpts().get("image.data.format");
		if(LableFormat!=null){
			FusionNumberFormat f = (FusionNumberFormat)LableFormat;
			root.setAttribute("decimals", f.getDecimals()+"");
			root.setAttribute("forceDecimals", f.isIsforce()?"1":"0");
			// Angular gauges also carry the decimals setting on their tick values. Other types get
			// the plain decimals attributes again.
			if(imgType==ChartBuilder.CHART_TYPE_ANGULAR){//仪表盘
				root.setAttribute("tickValueDecimals", f.getDecimals()+"");
				root.setAttribute("forceTickValueDecimals", f.isIsforce()?"1":"0");
			}else{
				root.setAttribute("decimals", f.getDecimals()+"");
				root.setAttribute("forceDecimals", f.isIsforce()?"1":"0");
			}
			root.setAttribute("formatNumber", f.isFormat()?"1":"0");
			if(f.getDecimalSeparator()!=null) root.setAttribute("decimalSeparator", f.getDecimalSeparator());
			if(f.getThousandSeparator()!=null) root.setAttribute("thousandSeparator", f.getThousandSeparator());
			if(f.getPrefix()!=null) root.setAttribute("numberPrefix", f.getPrefix());
			if(f.getSuffix()!=null) root.setAttribute("numberSuffix", f.getSuffix());
			root.setAttribute("formatNumberScale", f.isScale()?"1":"0");
			if(f.getScaleValue()!=null) root.setAttribute("numberScaleValue", f.getScaleValue());
			if(f.getScaleUnit()!=null) root.setAttribute("numberScaleUnit", f.getScaleUnit());
			// -1.0 marks an unset axis minimum or maximum. Any other value, including 0, is
			// written as its double string, for example "0.0".
			if(f.getMinValue()!=-1.0) root.setAttribute("yAxisMinValue", f.getMinValue()+"");
			if(f.getMaxValue()!=-1.0) root.setAttribute("yAxisMaxValue", f.getMaxValue()+"");
			root.setAttribute("setAdaptiveYMin", f.getSmartModifyYMin());
			// A line count turns off automatic division adjustment and fixes numDivLines. This
			// overrides the values setRender writes when the x grid is off.
			if(f.getLineNum()!=-1){
				root.setAttribute("adjustDiv", "0");//disable
				root.setAttribute("numDivLines", f.getLineNum()+"");
			}
			//扇区和百分比
			if(f.isPieScale()&&(ChartBuilder.CHART_TYPE_PIE==imgType||ChartBuilder.CHART_TYPE_DOUGHNUT==imgType||ChartBuilder.CHART_TYPE_FUNNEL==imgType||ChartBuilder.CHART_TYPE_PYRAMID==imgType)){
				// Percentage values are shown only when the format asks for pie scaling and the
				// chart is a pie, doughnut, funnel or pyramid.
				root.setAttribute("showPercentageValues", "1");
			}
		}
	}
	/**
	 * x轴y轴数字格式等相关设置
	 */
	private void setSNumberFormat(){
		// Mirrors setNumberFormat with s-prefixed attribute names, read from a separate
		// "image.data.s.format" option. It only runs for the dual chart type.
		Object LableFormat=tools.getOpts().get("image.data.s.format");
		if(LableFormat!=null){
			FusionNumberFormat f = (FusionNumberFormat)LableFormat;
			root.setAttribute("sDecimals", f.getDecimals()+"");
			root.setAttribute("sForceDecimals", f.isIsforce()?"1":"0");
			root.setAttribute("sFormatNumber", f.isFormat()?"1":"0");
			if(f.getDecimalSeparator()!=null) root.setAttribute("sDecimalSeparator", f.getDecimalSeparator());
			if(f.getThousandSeparator()!=null) root.setAttribute("sThousandSeparator", f.getThousandSeparator());
			if(f.getPrefix()!=null) root.setAttribute("sNumberPrefix", f.getPrefix());
			if(f.getSuffix()!=null) root.setAttribute("sNumberSuffix", f.getSuffix());
			root.setAttribute("sFormatNumberScale", f.isScale()?"1":"0");
			if(f.getScaleValue()!=null) root.setAttribute("sNumberScaleValue", f.getScaleValue());
			if(f.getScaleUnit()!=null) root.setAttribute("sNumberScaleUnit", f.getScaleUnit());
			if(f.getMinValue()!=-1.0) root.setAttribute("sYAxisMinValue", f.getMinValue()+"");
			if(f.getMaxValue()!=-1.0) root.setAttribute("sYAxisMaxValue", f.getMaxValue()+"");
			root.setAttribute("setAdaptiveSYMin", f.getSmartModifyYMin());
		}
	}
	/**
	 * 另存为的设置
	 */
	private void setImageSaveas(){
		// The option must hold a FusionExport. When it is absent, only exportEnabled 0 is written,
		// so every other export attribute stays unset.
		Object export = tools.getOpts().get("image.export");
		if(export!=null){
			FusionExport e = (FusionExport)export;
			root.setAttribute("exportEnabled", e.isExportEnabled()?"1":"0");
			root.setAttribute("exportShowMenuItem", e.isExportShowMenuItem()?"1":"0");
			root.setAttribute("exportAtClient", e.isExportAtClient()?"1":"0");
			root.setAttribute("showExportDialog", e.isShowExportDialog()?"1":"0");
			root.setAttribute("exportAction", e.getExportAction());
			root.setAttribute("exportTargetWindow", e.getExportTargetWindow());
			root.setAttribute("exportFileName", e.getExportFileName());
			root.setAttribute("exportDialogMessage", e.getExportDialogMessage());
			if(e.getExportCallback()!=null){
				// The callback name is stored with a "j-" prefix. A null callback leaves the
				// attribute unset.
				root.setAttribute("exportCallback", "j-"+e.getExportCallback());
			}
			if(e.getExportDialogColor()!=null) root.setAttribute("exportDialogColor", ChartTools.colorToString(e.getExportDialogColor()));
			if(e.getExportDialogFontColor()!=null) root.setAttribute("exportDialogFontColor",ChartTools.colorToString(e.getExportDialogFontColor()));
			if(e.getExportDialogBorderColor()!=null) root.setAttribute("exportDialogBorderColor", ChartTools.colorToString(e.getExportDialogBorderColor()));
			if(e.getExportDialogPBColor()!=null) root.setAttribute("exportDialogPBColor", ChartTools.colorToString(e.getExportDialogPBColor()));
			root.setAttribute("exportHandler", e.getExportHandler());
			root.setAttribute("exportDataSeparator",e.getExportDataSeparator());
			root.setAttribute("exportDataQualifier", e.getExportDataQualifier());
			root.setAttribute("exportDataFormattedVal", e.isExportDataFormattedVal()?"1":"0");
			root.setAttribute("showExportDataMenuItem", "1");
		}else{
			root.setAttribute("exportEnabled", "0");
		}
	}
	/**
	 * 设置数字以及倾斜和显示等属性
	 */
	private void setTickValue(){
		// The data show mode drives the value flags. Angular gauges first get tick marks from the
		// "image.label" option, independent of the mode.
		int dataShow=tools.getOptInt("image.data.show");
		if(imgType==ChartBuilder.CHART_TYPE_ANGULAR){//仪表盘
			root.setAttribute("showTickMarks", tools.getOptBool("image.label")?"1":"0");
		}
		// Mode 0 hides values, writing both the plural and singular attribute names, and also
		// hides tick values on angular gauges.
		if(dataShow==0){
			root.setAttribute("showValues", "0").setAttribute("showValue", "0");
			if(imgType==ChartBuilder.CHART_TYPE_ANGULAR) root.setAttribute("showTickValues", "0");
		}else{
			root.setAttribute("showValues", "1").setAttribute("showValue", "1");
			if(imgType==ChartBuilder.CHART_TYPE_ANGULAR) root.setAttribute("showTickValues", "1");

			// Modes 1 to 4 combine two flags: 1 sets neither, 2 rotates, 3 places values inside, 4
			// does both. Other nonzero modes show values without either flag. Bulb charts then
			// overwrite placeValuesInside: 1 only for mode 1, otherwise 0.
			if(dataShow==1){
				root.setAttribute("rotateValues", "0").setAttribute("placeValuesInside", "0");
			}else if(dataShow==2){
				root.setAttribute("rotateValues", "1").setAttribute("placeValuesInside", "0");
			}else if(dataShow==3){
				root.setAttribute("rotateValues", "0").setAttribute("placeValuesInside", "1");
			}else if(dataShow==4){
				root.setAttribute("rotateValues", "1").setAttribute("placeValuesInside", "1");
			}
		}
		//特殊处理的图
		if(imgType==ChartBuilder.CHART_TYPE_BULB) root.setAttribute("placeValuesInside", dataShow==1?"1":"0");
	}
	
	//定制样式设置
	private FusionStyle fusionStyle;
	/**
	 * 式樣的設置
	 */
	private void setStyle(){
		// Both elements start empty and are handed to FusionStyle together with tools. The setFont
		// calls go through that FusionStyle, and then the two elements are wrapped in a styles
		// element.
		Element define = new Element("definition");
		Element applys = new Element("application");
		//实始化
		fusionStyle = new FusionStyle(define,applys,tools);
		//设置定制字体的属性
		setFont();
		//输出总装style
		Element styles = new Element("styles");
		// The definition element comes before the application element inside styles.
		styles.addContent(define);
		styles.addContent(applys);
		// Attaches a new styles child on every call, so calling setFusionEnv twice on the same
		// root gives two styles children.
		root.addContent(styles);
	}
	/**
	 * 定制样式扩展形的设置
	 */
	public void setAddionalStyle(int nType,String obj,String[] param){
	}
	/**
	 * 坐标显示文件设置
	 */
	private void setFont(){
		// Both options must hold java.awt.Font objects. Only the font name and integer size are
		// copied into attributes.
		Object tick = tools.getOpts().get("image.font.tick");
		Object label = tools.getOpts().get("image.font.label");
		if(label!=null){
			Font fLable = (Font)label;
			root.setAttribute("outCnvbaseFont", fLable.getFontName());
			root.setAttribute("outCnvbaseFontSize", fLable.getSize()+"");	
			//仅仅当渲染没有启用并且渲染为透明颜色时需要设置颜色
			if(tools.getOptInt("image.render.palette")==0){
				// The font color is written only when the palette option is 0, so a nonzero
				// palette leaves outCnvbaseFontColor unset.
				root.setAttribute("outCnvbaseFontColor", tools.getOptColorHStr("image.font.color"));	
			}
		}
		// Tick fonts set the base font attributes for every chart type except heatmap, which skips
		// them even when the option exists.
		if(tick!=null&&imgType!=ChartBuilder.CHART_TYPE_HEATMAP){//此类型不支持这些属性
			Font fTick = (Font)tick;
			root.setAttribute("baseFont", fTick.getFontName());
			root.setAttribute("baseFontSize", fTick.getSize()+"");
			//仅仅当渲染没有启用并且渲染为透明颜色时需要设置颜色
			if(tools.getOptInt("image.render.palette")==0){
				root.setAttribute("baseFontColor", tools.getOptColorHStr("image.font.color"));	
			}
		}
		//设置控件的定制
		fusionStyle.setStyleForFont("myCaptionFont", "image.font.title","Caption",tools.getOptColorHStr("image.font.color"),false);
		// Each call passes a style name, the option key of its font, the target object name and
		// the shared font color. The legend style is added only when the legend is shown, and the
		// subcaption uses its own color option.
		fusionStyle.setStyleForFont("myAxisXTitlesFont", "image.font.axis.row","XAxisName",tools.getOptColorHStr("image.font.color"),false);
		fusionStyle.setStyleForFont("myAxisYTitlesFont", "image.font.axis.col","YAxisName",tools.getOptColorHStr("image.font.color"),false);
		fusionStyle.setStyleForFont("myLabelsFont", "image.font.label","DataLabels",tools.getOptColorHStr("image.font.color"),false);
		//visable
		if(tools.getOptBool("image.legend.show")){
			fusionStyle.setStyleForFont("myLengendFont", "image.font.legend","Legend",tools.getOptColorHStr("image.font.color"),false);
		}
		//根據特性
		fusionStyle.setStyleForFont("mySubCaptionFont", "image.font.subtitle","SubCaption",tools.getOptColorHStr("image.font.subtitle.color"),false);
	}
	/**
	 * 内置常用的效果扩展元素库
	 */
	public static HashMap<String,String> extEffect=new HashMap<String,String>();
	static {
		//canvas_shadow
		extEffect.put("canvas_shadow", "<styles><definition><style name=\"canvas_Bevel\" type=\"Bevel\" angle=\"0\" /><style name=\"canvas_shadow\" type=\"Shadow\" distance=\"5\" angle=\"45\"/></definition><application><apply toObject=\"Canvas\" styles=\"canvas_Bevel,canvas_shadow\" /></application></styles>");
		//canvas_animate
		extEffect.put("canvas_animate", "<styles><definition><style name=\"CanvasAnimX\" type=\"Animation\" param=\"_xScale\" start=\"0\" duration=\"1\" /><style name=\"CanvasAnimY\" type=\"Animation\" param=\"_yScale\" start=\"0\" duration=\"1\" /></definition><application><apply toObject=\"Canvas\" styles=\"CanvasAnimX,CanvasAnimY\" /></application></styles>");
		//backgournd_animate
		extEffect.put("backgournd_animate", "<styles><definition><style name=\"myBgAnim\" type=\"Animation\" param=\"_alpha\" start=\"0\" duration=\"1\"/></definition><application><apply toObject=\"Background\" styles=\"myBgAnim\" /></application></styles>");
		//title_grow
		extEffect.put("title_grow", "<styles><definition><style name=\"CaptionFont\" type=\"font\" font=\"Arial\" size=\"14\" color=\"666666\" bold=\"1\" underline=\"1\"/><style name=\"myShadow\" type=\"Shadow\" color=\"999999\" angle=\"45\"/><style name=\"myGlow\" type=\"Glow\" color=\"FF5904\"/></definition><application><apply toObject=\"Caption\" styles=\"myCaptionFont,myShadow\" /><apply toObject=\"SubCaption\" styles=\"myShadow\" /><apply toObject=\"XAxisName\" styles=\"myGlow\" /><apply toObject=\"YAxisName\" styles=\"myGlow\" /></application></styles>");
		//title_animate
		extEffect.put("title_animate", "<styles><definition><style name=\"myCaptionAnim\" type=\"animation\" param=\"_y\" easing=\"Bounce\" start=\"0\" duration=\"1\" /></definition><application><apply toObject=\"Caption\" styles=\"myCaptionAnim\" /></application></styles>");
		//plot_data_shadow
		extEffect.put("plot_data_shadow", "<styles><definition><style name=\"data_Bevel\" type=\"bevel\" distance=\"3\"/><style name=\"data_shadow\" type=\"shadow\" angle=\"45\" distance=\"3\"/></definition><application><apply toObject=\"DATAPLOT\" styles=\"data_Bevel, data_shadow\" /></application></styles>");
		//lable_border
		extEffect.put("lable_border", "<styles><definition><style name=\"Labels_border\" type=\"font\" bgColor=\"FFFFFF\" borderColor=\"666666\"/></definition><application><apply toObject=\"DataLabels\" styles=\"Labels_border\" /></application></styles>");
		//lable_animate
		extEffect.put("lable_animate", "<styles><definition><style name=\"lable_animate\" type=\"animation\" param=\"_x\" start=\"$canvasCenterX\" duration=\"1\" /></definition><application><apply toObject=\"DataLabels\" styles=\"lable_animate\" /></application></styles>");
		//plot_data_border
		extEffect.put("plot_data_border", "<styles><definition><style name=\"data_border\" type=\"font\" size=\"12\" color=\"333333\" bold=\"2\" bgColor=\"FFFFFF\" borderColor=\"FF00FF\"/></definition><application><apply toObject=\"DataValues\" styles=\"data_border\" /></application></styles>");
		//trend_animate
		extEffect.put("trend_animate", "<styles><definition><style name=\"trend_animate1\" type=\"animation\" param=\"_xScale\" start=\"0\" duration=\"1\" /><style name=\"trend_animate2\" type=\"animation\" param=\"_alpha\" start=\"0\" duration=\"1\" /></definition><application><apply toObject=\"TRENDLINES\" styles=\"trend_animate1, trend_animate2\" /></application></styles>");
		//anchors_animate
		extEffect.put("anchors_animate", "<styles><definition><style name=\"anchors_bevel\" type=\"bevel\" distance=\"2\" /></definition><application><apply toObject=\"ANCHORS\" styles=\"anchors_bevel\" /></application></styles><styles><definition><style name=\"anchors_animate\" type=\"animation\" param=\"_y\" start=\"0\" easing=\"Bounce\" duration=\"1\"/></definition><application><apply toObject=\"ANCHORS\" styles=\"anchors_animate\" /></application></styles>");
		//vline_animate
		extEffect.put("vline_animate", "<styles><definition><style name=\"vline_Anim\" type=\"animation\" param=\"_yScale\" start=\"0\" duration=\"1\"/></definition><application><apply toObject=\"VLINES\" styles=\"vline_Anim\" /></application></styles>");
	}
	/**
	 * 获取扩展效果元素
	 * @return
	 */
	public String getEffect(){
		// Joins the fragments for every name in the "image.effect.lib" option, in array order. The
		// option must be a String array. Each fragment is a complete styles block, so the result
		// can hold several styles roots; "anchors_animate" alone holds two.
		StringBuilder b = new StringBuilder();
		String[] names=(String[])tools.getOpts().get("image.effect.lib");
		for(String anEffname:names){
			b.append(extEffect.get(anEffname));
		}
		return b.toString();
	}
	/**
	 * 获取扩展效果元素
	 * @param effName
	 * @return
	 */
	public String getEffect(String effName){
		// Direct lookup in the shared static map, which gives null for a name that is not a key.
		return extEffect.get(effName);
	}
}
