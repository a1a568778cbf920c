/*
 * Builds chart images on the server with JFreeChart and returns an HTML fragment: an image map
 * plus an IMG tag that points at a PNG saved for the session. One mutable HashMap of options
 * drives every step, read through a ChartTools wrapper that must point at the same map.
 * createChart picks a chart factory by image type and writes the dataset's row and column counts
 * back into the options. setPlot then styles the plot, renderer and axes from those counts, and
 * title, legend, background and rendering hints follow. With several datasets, each extra one is
 * built by its own builder, and its axis, dataset and renderer are attached to the first chart's
 * category plot at the next index.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.render.CustomBarRender;
import com.nl.util.chart.render.CustomBarRender3D;
import com.nl.util.chart.render.CustomCylinderRender;
import com.nl.util.chart.render.CustomerLineSerialsRender;
import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.ForClickCategoryURLGenerator;
import com.nl.util.chart.tools.ForClickPieURLGenerator;
import com.nl.util.chart.tools.MapTools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.HashMap;

import javax.servlet.http.HttpSession;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.CategoryTextAnnotation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPosition;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.CategoryLabelWidthType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryMarker;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.LineRenderer3D;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.RangeType;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.text.TextBlockAnchor;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.StandardGradientPaintTransformer;
import org.jfree.ui.TextAnchor;
import org.jfree.ui.VerticalAlignment;
import org.jfree.util.Rotation;
import org.jfree.util.SortOrder;
import org.jfree.util.TableOrder;
import org.jfree.util.UnitType;

public class JfreeChartBuilder implements ChartBuilder{
	protected  final Logger logger = Logger.getLogger(getClass());
	/**
	 * Option map shared by every styling step. Besides the caller's keys it gains iDim1Num (row
	 * count) and iDim2Num (column count), which createChart writes before any plot styling runs.
	 */
	private HashMap opts = new HashMap();
	private int imgType ;
	/**
	 * Reads typed values from the option map; setOpts and getJfree(ChartData[], HashMap[]) repoint
	 * it so it reads the same map as opts.
	 */
	private ChartTools tools ;
	/**
	 * Width and height are set by getChart before the chart is built; height feeds the pie paint
	 * palette in setPieRender.
	 */
	private int width ;
	private int height ;
	/**
	 * Raw values whose maximum setNumberAxis uses to choose the tick unit and the empty-data
	 * range; filled by getJfree(ChartData[], HashMap[]) or setData.
	 */
	private double[][] data;
	/**
	 * Set by createChart from image.render.orient just before the factory call that reads it.
	 */
	private PlotOrientation orient;
	
	/**
	 * Type codes above 4 are turned away before any option is stored. Defaults are filled first,
	 * so the image.type entry written next is never overwritten by initOpt.
	 */
	public JfreeChartBuilder(int nImageType){
		if(nImageType > 4){
			logger.debug("错误的图形类型");
			System.exit(4);
		}
		this.imgType = nImageType;
		initOpt();
		opts.put("image.type", new Integer(nImageType));
		tools = new ChartTools(this.opts);
	}
	
	/**
	 * Used for the extra datasets of a combined chart: it keeps the caller's map by reference and
	 * skips initOpt, so that map must already hold every key the styling steps read.
	 */
	private JfreeChartBuilder(int nImageType,HashMap opt){
		this.opts = opt;
		if(nImageType > 4){
			logger.debug("错误的图形类型");
			System.exit(4);
		}
		this.imgType = nImageType;
		opts.put("image.type", new Integer(nImageType));
		tools = new ChartTools(this.opts);
	}

	/**
	 * Fills every default key. Keys stored with a null value (explode key, background image,
	 * markers, intervals, annotations, line render, label font) still exist in the map, so each
	 * consumer tests the value for null instead of the key.
	 */
	public void initOpt(){
		this.opts.put("pie.3d.depth", new Double(0.12D)); // XYZ值的比例
		this.opts.put("pie.ignore.zero",Boolean.TRUE );		//是否忽略0值和null值
		this.opts.put("pie.sort.type", new Integer(1));//排序方式 1 -2  +3 -4
		this.opts.put("pie.circle",Boolean.TRUE );	//圆形还是椭圆形
		this.opts.put("pie.angle", new Double(180D));  //起始角 0-180
		this.opts.put("pie.direct", Rotation.CLOCKWISE);	//方向:顺时针	逆时针
		this.opts.put("pie.explode.key", null);	//突出显示一个扇区的键
		this.opts.put("pie.explode.percent", new Double(0.25D)); //扇区外环半径指定百分比突出显示

		this.opts.put("image.render.orient",0);	//0横向（分组）显示折线、条 1纵向
		this.opts.put("image.legend.show", Boolean.TRUE);
		this.opts.put("image.x.grid", Boolean.TRUE); //x网格
		this.opts.put("image.y.grid", Boolean.TRUE); //y网格
		this.opts.put("image.3d",Boolean.TRUE); //是否生成3D图形(饼图、条柱图)
		this.opts.put("image.title.main",""); //生成的饼图标题值
		this.opts.put("image.title.subTitle",""); //生成的饼图字标题值
		this.opts.put("image.title.x","");  //柱图X的名称
		this.opts.put("image.title.y","");  //柱图Y的名称
		// The same pattern feeds pie section labels and category tooltips. In pie labels {0}, {1}
		// and {2} are section key, value and percent; in category tooltips they are series,
		// category and value.
		this.opts.put("image.label.format", "{0}:{1}({2})"); //组名:值(百分比)
		NumberFormat nf = NumberFormat.getInstance();
		NumberFormat npf = NumberFormat.getPercentInstance();
		
		this.opts.put("image.label.show",new Integer(1)); //是否显示标签
		this.opts.put("image.label.format.value",nf);
		this.opts.put("image.label.format.percent",npf);
		this.opts.put("image.x",Boolean.TRUE); //默认显示X
		this.opts.put("image.y",Boolean.TRUE); //默认显示Y
		this.opts.put("image.border",new Color(0XB1, 0XCE, 0XE6));//图边框的颜色
		this.opts.put("image.border.stroke", new BasicStroke());//图边框的线条
		this.opts.put("image.background.paint",new Color(240,250,240));//图背景色
		this.opts.put("image.background.image",null);//背景图片路径
		this.opts.put("image.background.alpha",new Float(0.3f));//背景透明度
		this.opts.put("image.foreground.alpha",new Float(0.9f));//图形前景透明度
		this.opts.put("image.rootpath","");//图形链接的根路径
		
		this.opts.put("image.url.show",Boolean.FALSE);//图形是否开启点击事件
		this.opts.put("image.url.jsName","dosth");//点击事件调用的JS函数名
		

		this.opts.put("category.marker",null);//用来展现业务最新指标的标栓
		this.opts.put("category.interval",null);//用来展现横向区间
		// Zero means no fixed tick spacing; setNumberAxis only sets a tick unit when this or
		// category.numberNum is non-zero.
		this.opts.put("category.numberUnit",new Double(0d));//数值间隔
		this.opts.put("category.numberNum",new Double(0d)); //y值显示数
		this.opts.put("category.annotation",null );	//注释
		this.opts.put("category.line.render",null );	//制定每条线的显示方式
		this.opts.put("category.line.render.node",Boolean.TRUE);	//默认线节点内陷白灰填充
		this.opts.put("category.line.render.label",null );	//线条标签字体
		this.opts.put("category.bar.offset",new Double(1.0D)); //柱图阴影偏移


		this.opts.put("line.y.zero",Boolean.TRUE );	//Y的起始值是否从零开始
		this.opts.put("image.margin.up",new Double(0.0D)); //增加指定百分比作为头部空间
		this.opts.put("image.margin.low", new Double(0.0D)); //增加指定百分比作为底部空间

		// Column-count threshold: with 12 or fewer categories the bottom labels stay horizontal;
		// with more they are drawn rotated.
		this.opts.put("image.x.angle.start", new Integer(12)); //指定倾斜绘制X刻度的开始值
		// Angle in radians; setDomainAxis negates it, so the default tilts labels by 0.785
		// radians, about 45 degrees.
		this.opts.put("image.x.angle", new Double(-0.785D)); //指定倾斜绘制X刻度的角度
		
		this.opts.put("data.null.show","无数据可用于图形展现" );	//指定图形值为空时的展现，默认为 无数据可用于图形展现
		this.opts.put("data.null.font",new  Font("Serif", Font.BOLD, 16) );
		this.opts.put("data.null.color",Color.red );	//指定图形值为空时的展现，默认为 无数据可用于图形展现 COLOR
		
		//FONT
		this.opts.put("image.font.axis.row", new  Font("Serif", Font.BOLD, 12)); //横坐标刻度
		this.opts.put("image.font.axis.col", new Font("Serif", Font.BOLD, 12));//纵坐标刻度
		this.opts.put("image.font.label", new Font("Serif", Font.BOLD, 12));//图表显示文字
		this.opts.put("image.font.subtitle", new Font("Serif", Font.BOLD, 12));//子标题显示文字
		this.opts.put("image.font.title", new Font("Serif", Font.BOLD, 14));//标题显示文字
		this.opts.put("image.font.legend", new Font("Serif", Font.BOLD, 12));//图例显示文字
		this.opts.put("image.render.type",new Integer(0));//风格	程序内置自定义样式
	}

	/**
	 * Wraps the single dataset and this builder's own option map into one-element arrays, so both
	 * entry points share the combined path.
	 */
	public String getChart(HttpSession session,ChartData vData, int width , int height) {
		ChartData[] datas = {vData};
		HashMap[] opt = {opts} ;
		return getChart(session, datas, opt,width, height) ;
	}
	
	/**
	 * Width and height are stored before building because the pie palette in setPieRender is sized
	 * by height.
	 */
	public String getChart(HttpSession session,ChartData[] vData,HashMap[] opts, int width , int height) {
		StringBuffer htmStr = new StringBuffer();
		try{
			this.width = width;
			this.height = height;
			 ChartRenderingInfo info = new   
			      ChartRenderingInfo(new StandardEntityCollection());
			// saveChartAsPNG renders the chart to a temporary file tied to the session and fills
			// info with the clickable areas that the image map is built from.
			String filename = ServletUtilities.saveChartAsPNG(getJfree(vData,opts),width,height,info,session);
			String mapId = getRandomMapID();
			// This reads the option map that getJfree has just switched to, that is the first
			// dataset's options. MapTools produces the map when click events are on; otherwise the
			// library's own map is used.
			if(tools.getOptBool("image.url.show"))
				htmStr.append(MapTools.getImageMap(mapId, info));
			else
				htmStr.append(ChartUtilities.getImageMap(mapId, info));
			// The file is served through the DisplayChart servlet under image.rootpath. With the
			// default empty root the URL starts at /servlet, and USEMAP ties the image to the map
			// written just before it.
			htmStr.append("<IMG  SRC='").append(tools.getOptStr("image.rootpath")).append("/servlet/DisplayChart?filename=").append(filename).append("' ")
		       .append("WIDTH=").append(width)
		       .append(" HEIGHT=").append(height).append(" border='0'")
		       .append(" USEMAP='#").append(mapId).append("'>");
		}
		catch(IOException e){
			// When the PNG cannot be saved nothing has been appended yet, so the caller gets an
			// empty string.
			e.printStackTrace();
		}
		
		return htmStr.toString();
		
	}
	

	public String getChartDataXml(ChartData vData) {
		return null;
	}

	public String getChartDataXml(ChartData[] vData) {
		return null;
	}
	
	/**
	 * Order matters: createChart must run first because setPlot reads the iDim1Num and iDim2Num
	 * counts it stores. An unknown image type gives a null chart, which is returned without any
	 * styling.
	 */
	public JFreeChart getJfree(ChartData vData) {
		CategoryDataset data = vData.createDataset();
		JFreeChart chart = createChart(data);
		if (chart != null) {
			setPlot(chart);
			setChartProperty(chart);
			setChartRenderHint(chart);
		}
		return chart;
	}

	public double[][] getData(){
		return this.data; 
	}
	
	public void setData(double[][] data){this.data = data; }
	
	
	/**
	 * The first dataset and its options replace this builder's map, and every dataset must be a
	 * ChartSimpleData. For each later index i, a builder made from opts[i] with its own image.type
	 * draws dataset i. Its range axis, dataset, renderer and domain axis are then placed at index
	 * i on the first plot, and dataset i is mapped to range axis i so each overlay keeps its own
	 * scale. For example, a bar chart with a line chart as the second entry gets the line on a
	 * second value axis.
	 */
	public JFreeChart getJfree(ChartData vData[],HashMap[] opts) {
		this.opts = opts[0];
		tools.setOpts(opts[0]);
		this.data = ((ChartSimpleData)vData[0]).getDDatas();
		JFreeChart chart = getJfree(vData[0]);
		if(vData.length >1){
			CategoryPlot plot = chart.getCategoryPlot();
			for(int i = 1;i < vData.length;i++){
				ChartTools tools = new ChartTools(opts[i]);
				JfreeChartBuilder otherJfree = new JfreeChartBuilder(tools.getOptInt("image.type"),opts[i]);
				otherJfree.setData(((ChartSimpleData)vData[i]).getDDatas());
				JFreeChart otherChart = otherJfree.getJfree(vData[i]);
				CategoryPlot otherPlot = otherChart.getCategoryPlot();
				plot.setRangeAxis(i, otherPlot.getRangeAxis());
				plot.setDataset(i, otherPlot.getDataset());
				plot.setRenderer(i, otherPlot.getRenderer());
				plot.setDomainAxis(i, otherPlot.getDomainAxis());
				plot.mapDatasetToRangeAxis(i, i);
				// FORWARD draws dataset 0 first, so overlays with higher indexes are painted on
				// top of the base chart.
				plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
			}
		}
		return chart;
	}
	
	/**
	 * Also applied to the template chart of a multiple pie plot, so sub-pies get the same title,
	 * legend and background styling.
	 */
	private void setChartProperty(JFreeChart chart){
		setTitle(chart);
		setSubtitle(chart);
		setLegend(chart);
		setBackground(chart);
	}
	
	/**
	 * In the pie branch iDim1Num picks the plot setup: one row uses the single pie plot, more rows
	 * use the multiple pie plot, and zero rows styles neither. In the category branch setRender
	 * runs before the axis steps, and setNumberAxis expects the range axis to be a NumberAxis.
	 */
	private void setPlot(JFreeChart chart){
		Plot plot = chart.getPlot();
		if (imgType == CHART_TYPE_PIE) {
			/**
			 * 当数据为多维度时才生成多饼图
			 */
			if(tools.getOptInt("iDim1Num") == 1)
				setPiePlot(plot);
			else if(tools.getOptInt("iDim1Num") > 1)
				setMultiPiePlot(plot);
		} else {
			CategoryPlot categoryplot = (CategoryPlot) plot;
			setCategoryPlot(categoryplot);
			setCategoryMarker(categoryplot);
			setInterval(categoryplot);
			setAnnotation(categoryplot);
			setRender(categoryplot);
			setDomainAxis(categoryplot);
			setValueAxis(categoryplot);
			setNumberAxis(categoryplot);
		}
		setOtherPlot(plot);
	}
	
	/**
	 * The option must hold a CategoryMarker array; markers go into the background layer so bars
	 * and lines draw over them.
	 */
	private void setCategoryMarker(CategoryPlot categoryplot){
		Object marker = opts.get("category.marker");
		if(marker != null){
			CategoryMarker[] markers = (CategoryMarker[])marker;
			for(int i = 0;i< markers.length;i++){
				categoryplot.addDomainMarker(markers[i], Layer.BACKGROUND);
			}
		}
	}

	/**
	 * The option must hold a CategoryTextAnnotation array; each one is added to the plot as given.
	 */
	private void setAnnotation(CategoryPlot categoryplot){
		Object annotation = opts.get("category.annotation");
		if(annotation != null){
			CategoryTextAnnotation[] annotations = (CategoryTextAnnotation[])annotation;
			for(int i = 0;i< annotations.length;i++){
				categoryplot.addAnnotation(annotations[i]);
			}
		}
	}

	
	/**
	 * The option must hold an IntervalMarker array; each band spans a value range and sits in the
	 * background layer behind the data.
	 */
	private void setInterval(CategoryPlot categoryplot){
		Object interVals = opts.get("category.interval");
		if(interVals != null){
			IntervalMarker[] interVal = (IntervalMarker[])interVals;
			for(int i = 0;i< interVal.length;i++){
				categoryplot.addRangeMarker(interVal[i],Layer.BACKGROUND);
			}
		}
	}

	/**
	 * Only plain bar and line charts get a renderer setup here; stacked bars keep the factory
	 * renderer. For bars, image.render.type picks the palette and the renderer, and
	 * category.bar.offset scales shadow or depth offsets.
	 */
	private void setRender(CategoryPlot categoryPlot) {
		int iRendererType = tools.getOptInt("image.render.type");
		if (categoryPlot != null) {
			if (imgType == CHART_TYPE_BAR) {
				double nShade = tools.getOptDbl("category.bar.offset");
				if (!tools.getOptBool("image.3d")) {
					// Render type 0 borrows palette 9; any other type uses the palette with its
					// own number.
					Paint[] paint = tools.createPaint((iRendererType == 0 ? 9 : iRendererType)); 
					BarRenderer renderer  = null;
					// Negative render types leave the factory's bar renderer in place; the palette
					// built above is then not used.
					if (iRendererType >= 0) {
						// Even types use the flat bar renderer with shadows at twice the offset (2
						// pixels at the default 1.0). Odd types use the cylinder renderer with
						// offsets of 16 and 12 times the offset.
						if ((iRendererType % 2 == 0)) {
							renderer = new CustomBarRender(paint,tools.getOptInt("iDim1Num") == 1);
							categoryPlot.setRenderer(renderer);
							renderer.setShadowVisible(nShade != 0);
							renderer.setShadowXOffset(nShade * 2);
							renderer.setShadowYOffset(nShade * 2);
						} else {
							renderer = new CustomCylinderRender(paint,tools.getOptInt("iDim1Num") == 1,nShade * 16, nShade * 12);
							categoryPlot.setRenderer(renderer);
						}
						// Gradient direction follows the render type; for example type 4 gives a
						// fill mirrored about the vertical centre line.
						GradientPaintTransformType transformType = getTransTypeForbar(iRendererType);
						renderer.setGradientPaintTransformer(new StandardGradientPaintTransformer(transformType));
					}
				} else {
					Paint[] paint = tools.createPaint(1);
					// The 3D branch always uses palette 1, with depth offsets of 3 and 2 times
					// category.bar.offset.
					CustomBarRender3D custombarrenderer3d = new  CustomBarRender3D(paint,tools.getOptInt("iDim1Num") == 1,nShade * 3, nShade * 2);
					categoryPlot.setRenderer(custombarrenderer3d);
				}
				// Shared settings are applied to whichever bar renderer is now on the plot, so
				// they hold in both the flat and the 3D case.
				BarRenderer barRender = (BarRenderer) categoryPlot.getRenderer();
				barRender.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
				barRender.setBaseItemLabelsVisible(tools.getOptInt("image.label.show") == 1);
				// OUTSIDE12 places value labels just above the top of each bar, centred.
				ItemLabelPosition itemlabelposition = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12,TextAnchor.CENTER, 	TextAnchor.CENTER, 0.0D);
				barRender.setBasePositiveItemLabelPosition(itemlabelposition);
				barRender.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator(tools.getOptStr("image.label.format"),
						(NumberFormat) opts.get("image.label.format.value")));
				// Leaves 1% of the category width as the gap between bars of one group.
				barRender.setItemMargin(0.01D);
				if(tools.getOptBool("image.url.show")){
					barRender.setBaseItemURLGenerator(new ForClickCategoryURLGenerator(tools.getOptStr("image.url.jsName")));
				}
			} else if (imgType == CHART_TYPE_LINE) {
				// The cast holds because the line factories install a LineAndShapeRenderer, or
				// LineRenderer3D, which extends it.
				LineAndShapeRenderer lineAndShapeRenderer = (LineAndShapeRenderer) categoryPlot.getRenderer();
				lineAndShapeRenderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator(tools.getOptStr("image.label.format"),
						(NumberFormat) opts.get("image.label.format.value")));
				lineAndShapeRenderer.setBaseShapesVisible(true);
				lineAndShapeRenderer.setDrawOutlines(true);
				// A positive render type gives all series the same stroke; zero or below falls
				// back to per-series settings from category.line.render.
				if(iRendererType > 0)
					lineAndShapeRenderer.setStroke(getTransTypeForLine(iRendererType));
				else
					this.setLineSeriesRender(lineAndShapeRenderer);
				// When category.line.render.node is true, the node shapes are filled with the fill
				// paint (white) inside the series outline.
				lineAndShapeRenderer.setUseFillPaint(tools.getOptBool("category.line.render.node"));
				// A label font turns on value labels for every point; without it, labels stay as
				// the factory left them.
				Object fonts = opts.get("category.line.render.label");
				if(fonts != null){
					lineAndShapeRenderer.setBaseItemLabelsVisible(true);
					lineAndShapeRenderer.setBaseItemLabelFont((Font)fonts);
					lineAndShapeRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
				}
				
				// This cast matches createLineChart, which built a 3D line chart from the same
				// image.3d option.
				if(tools.getOptBool("image.3d") ){
					LineRenderer3D line = (LineRenderer3D) lineAndShapeRenderer;
					line.setXOffset(12D);
					line.setYOffset(8D);
				}
				if(tools.getOptBool("image.url.show")){
					lineAndShapeRenderer.setBaseItemURLGenerator(new ForClickCategoryURLGenerator(tools.getOptStr("image.url.jsName")));
				}
			}
		}
	}
	
	/**
	 * The option must hold a CustomerLineSerialsRender. When its length is 0, strokes[0] is
	 * applied to every series (iDim1Num of them). Otherwise entry i styles series nSerials[i], so
	 * each non-null array must have at least that length.
	 */
	private void setLineSeriesRender(LineAndShapeRenderer render){
		Object objs = opts.get("category.line.render");
        if(objs != null){
			CustomerLineSerialsRender line = (CustomerLineSerialsRender)objs;
			int[] nSerials = line.getSerials();
			Stroke[] strokes = line.getStroke();
			Shape[] shapes = line.getShape();
			boolean[] visibles = line.getVisible();
			int[] renderTypes = line.getRenderTypes();
			int size = line.getLength() == 0 ? tools.getOptInt("iDim1Num") :line.getLength();
			if(line.getLength() == 0){
				for(int i = 0 ; i < tools.getOptInt("iDim1Num") ; i++){
					render.setSeriesStroke(i, strokes[0]);
				}
			}
			else{
				for(int i=0;i < size;i++){
					if(strokes!= null)
						render.setSeriesStroke(nSerials[i], strokes[i]);
					if(shapes!= null)
						render.setSeriesShape(nSerials[i], shapes[i]);
					if(visibles != null)
						render.setSeriesItemLabelsVisible(nSerials[i], visibles[i]);
					// The render type is applied after the explicit stroke, so it replaces that
					// stroke for the same series.
					if(renderTypes !=null)
						render.setSeriesStroke(nSerials[i],getTransTypeForLine(renderTypes[i]));
				}
			}
		}
	}

	/**
	 * Types 0 to 2 mirror the gradient about the horizontal centre, 3 and 4 about the vertical
	 * centre, 5 and 6 run it horizontally, and 7, 8 and any other value run it vertically.
	 */
	private GradientPaintTransformType getTransTypeForbar(int iRendererType){
		GradientPaintTransformType transformType;
		if (iRendererType == 0 || iRendererType == 1 || iRendererType == 2) {
			transformType = GradientPaintTransformType.CENTER_HORIZONTAL; //中横心线对称	 
		} 
		else if (iRendererType == 3 || iRendererType == 4) {
			transformType = GradientPaintTransformType.CENTER_VERTICAL;  //中竖心线对称 
		} else if (iRendererType == 6 || iRendererType == 5) {
			transformType = GradientPaintTransformType.HORIZONTAL;
		} else if (iRendererType == 8 || iRendererType == 7) {
			transformType = GradientPaintTransformType.VERTICAL;
		} else {
			transformType = GradientPaintTransformType.VERTICAL;
		}
		return transformType;
	}
	
	private BasicStroke getTransTypeForLine(int iRendererType){
		BasicStroke stroke;
		if(iRendererType <= 5){
			stroke = new BasicStroke(1.5f*iRendererType);
		} 
		else{
			stroke = new BasicStroke((float)(iRendererType -4 ) * 1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f,new float[] { 10.0f+ ( iRendererType - 5) * 2.0f , 6.0f }, 5.0f);
		}
		return stroke;
	}

	/**
	 * A zero axis offset lets the axes sit directly on the edge of the data area.
	 */
	private void setCategoryPlot(CategoryPlot categoryPlot) {
		categoryPlot.setDomainGridlinesVisible(tools.getOptBool("image.x.grid"));
		categoryPlot.setRangeGridlinesVisible(tools.getOptBool("image.y.grid"));
		categoryPlot.setDomainGridlinePaint(Color.gray);
		categoryPlot.setRangeGridlinePaint(Color.gray);
		categoryPlot.setAxisOffset(new RectangleInsets(UnitType.ABSOLUTE,0, 0, 0, 0));
	}

	/**
	 * Margins depend on chart type and column count. Line charts use 2% at each end. Bar charts
	 * use 30% for one category, 10% for two and 2% for more. Other types keep the factory margins.
	 */
	private void setDomainAxis(CategoryPlot categoryplot){
		CategoryAxis domainAxis = categoryplot.getDomainAxis();
		String sTitle = tools.getOptStr("image.title.x");
		if (sTitle != null && !"".equals(sTitle)) {
			domainAxis.setLabel(sTitle);
		}
		domainAxis.setTickLabelFont((Font)opts.get("image.font.axis.row"));
		if(tools.getOptInt("image.label.show") == 1) domainAxis.setLabelFont((Font)opts.get("image.font.label"));
		domainAxis.setVisible(tools.getOptBool("image.x"));
		domainAxis.setAxisLineVisible(true);
		domainAxis.setAxisLinePaint(new ChartColor(0, 0, 0));
		domainAxis.setCategoryMargin(0.25D);
		if(imgType == CHART_TYPE_LINE){
			domainAxis.setLowerMargin(0.02D);
			domainAxis.setUpperMargin(0.02D);
		}else if(imgType == CHART_TYPE_BAR){
			if(tools.getOptInt("iDim2Num") == 1){
				domainAxis.setLowerMargin(0.3D);
				domainAxis.setUpperMargin(0.3D);
			}else if(tools.getOptInt("iDim2Num") == 2){
				domainAxis.setLowerMargin(0.1D);
				domainAxis.setUpperMargin(0.1D);
			}
			else{
				domainAxis.setLowerMargin(0.02D);
				domainAxis.setUpperMargin(0.02D);
			}
		}
		CategoryLabelPosition leftCategorylabelposition = new CategoryLabelPosition();
		CategoryLabelPosition rightCategorylabelposition = new CategoryLabelPosition();
		CategoryLabelPosition topCategorylabelposition = new CategoryLabelPosition();
		CategoryLabelPosition bottomCategorylabelposition;
		// Only the bottom label position is customised. For example, 15 categories exceed the
		// default threshold of 12, so labels anchor top-left and rotate by the negated
		// image.x.angle.
		if (tools.getOptInt("iDim2Num") <= tools.getOptInt("image.x.angle.start")) {
			bottomCategorylabelposition = new CategoryLabelPosition(
					RectangleAnchor.TOP, TextBlockAnchor.TOP_CENTER,
					TextAnchor.TOP_CENTER, 0.0D, CategoryLabelWidthType.RANGE,
					1.0F);
		} else {
			bottomCategorylabelposition = new CategoryLabelPosition(
					RectangleAnchor.TOP, TextBlockAnchor.TOP_LEFT,
					TextAnchor.TOP_CENTER, -tools.getOptDbl("image.x.angle"),
					CategoryLabelWidthType.RANGE, 1.0F);
		}
		CategoryLabelPositions categoryLabelPositions = new CategoryLabelPositions(
				topCategorylabelposition, bottomCategorylabelposition,
				leftCategorylabelposition, rightCategorylabelposition);
		domainAxis.setCategoryLabelPositions(categoryLabelPositions);
		domainAxis.setCategoryLabelPositionOffset(0);
	}
	/**
	 * Axis title and tick labels share the image.font.axis.col font; the title only replaces the
	 * label when it is non-empty.
	 */
	public void setValueAxis(CategoryPlot categoryplot){
		ValueAxis valueAxis = categoryplot.getRangeAxis();
		String sTitle = tools.getOptStr("image.title.y");
		if (sTitle != null && !"".equals(sTitle)) {
			valueAxis.setLabel(sTitle);
		}
		valueAxis.setLabelFont((Font)opts.get("image.font.axis.col"));
		valueAxis.setTickLabelFont((Font)opts.get("image.font.axis.col"));
		valueAxis.setVisible(tools.getOptBool("image.y"));
		valueAxis.setVerticalTickLabels(false);
		valueAxis.setAxisLineVisible(true);
		valueAxis.setAxisLinePaint(new ChartColor(0, 0, 0));
		valueAxis.setTickLabelInsets(new RectangleInsets(0, 0, 0, 0));
	}
	/**
	 * When both are set, category.numberNum wins over category.numberUnit because it is applied
	 * second. For example, a maximum of 250 with 5 ticks gives a unit of formatNum(50). A maximum
	 * of 0 fixes the axis to 0 to 10 instead of auto-ranging.
	 */
	private void setNumberAxis(CategoryPlot categoryplot) {
		NumberAxis num = (NumberAxis) categoryplot.getRangeAxis();
		if (imgType != CHART_TYPE_PIE) {

			double tickUnit = tools.getOptDbl("category.numberUnit");
			double tickNum = tools.getOptDbl("category.numberNum");
			if (tickUnit != 0)
				num.setTickUnit(new NumberTickUnit(tickUnit));
			double maxData = tools.getMaxData(data);
			if (tickNum != 0)
				num.setTickUnit(new NumberTickUnit(tools.formatNum(maxData/ tickNum)));
			if (maxData == 0) {
				num.setAutoRange(false);
				num.setRangeType(RangeType.POSITIVE);
				num.setRange(0, 10);
			} else {
				num.setAutoRange(true);
			}
			num.setAutoRangeIncludesZero(false);
			num.setAutoRangeStickyZero(true);
			// Tick numbers use the same value format as the labels and tooltips.
			num.setNumberFormatOverride((NumberFormat) opts.get("image.label.format.value"));
		}
	}

	/**
	 * setRenderingHints replaces the chart's hint set with the quality hint, and each later add
	 * extends that same set.
	 */
	private void setChartRenderHint(JFreeChart chart) {
		RenderingHints hints = new RenderingHints(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);
		chart.setRenderingHints(hints);
		RenderingHints hints1 = new RenderingHints(RenderingHints.KEY_COLOR_RENDERING,RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		chart.getRenderingHints().add(hints1);
		RenderingHints hints2 = new RenderingHints(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		chart.getRenderingHints().add(hints2);
		RenderingHints hints3 = new RenderingHints(RenderingHints.KEY_ALPHA_INTERPOLATION,RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		chart.getRenderingHints().add(hints3);
		RenderingHints hints4 = new RenderingHints(RenderingHints.KEY_FRACTIONALMETRICS,RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT);
		chart.getRenderingHints().add(hints4);
		RenderingHints hints5 = new RenderingHints(RenderingHints.KEY_STROKE_CONTROL,RenderingHints.VALUE_STROKE_PURE);
		chart.getRenderingHints().add(hints5);
		RenderingHints hints6 = new RenderingHints(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		chart.getRenderingHints().add(hints6);
		RenderingHints hints7 = new RenderingHints(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		chart.getRenderingHints().add(hints7);
		chart.setAntiAlias(true);
	}

	/**
	 * Only added when the subtitle text is non-empty; padding is relative, 5% on each side.
	 */
	private void setSubtitle(JFreeChart chart) {
		String sTitle = tools.getOptStr("image.title.subTitle");
		if (null!=sTitle && !"".equals(sTitle)) {
			TextTitle texttitle = new TextTitle(sTitle);
			texttitle.setFont((Font)opts.get("image.font.subtitle"));
			texttitle.setPosition(RectangleEdge.TOP);
			texttitle.setPadding(new RectangleInsets(UnitType.RELATIVE,0.05D, 0.05D, 0.05D, 0.05D));
			texttitle.setVerticalAlignment(VerticalAlignment.BOTTOM);
			chart.addSubtitle(texttitle);
		}
	}

	/**
	 * A border is drawn only when image.border holds a Color, using the stroke from
	 * image.border.stroke. A background image is loaded from the file path in
	 * image.background.image.
	 */
	private void setBackground(JFreeChart chart) {
		Object border = opts.get("image.border");
		Object stroke = opts.get("image.border.stroke");
		Object paint = opts.get("image.background.paint");
		Object image = opts.get("image.background.image");
		if (border != null){
			chart.setBorderVisible(true);
			chart.setBorderPaint((Color)border);
			chart.setBorderStroke((Stroke)stroke);
		}
		else{
			chart.setBorderVisible(false);
		}
		if(paint != null)
			chart.setBackgroundPaint((Paint)paint);
		if(image != null){
			ImageIcon icon = new ImageIcon((String)image,"背景图片");
			chart.setBackgroundImage(icon.getImage());
		}
		
	}

	/**
	 * The factories create a title even from the default empty string, so getTitle returns a title
	 * here. The border arguments draw a one-unit line under it.
	 */
	private void setTitle(JFreeChart chart) {
		TextTitle title = chart.getTitle();
		title.setFont((Font)opts.get("image.font.title"));
		title.setBorder(0.0, 0.0, 1.0, 0.0);
		title.setBackgroundPaint(new GradientPaint(0.0F, 0.0F, Color.white,0.0F, 0.0F, Color.yellow));
		title.setExpandToFitSpace(true);
	}
	
	/**
	 * The factories only build a legend when image.legend.show is true, so the null check covers
	 * the case where it is off.
	 */
	private void setLegend(JFreeChart chart) {
		if (tools.getOptBool("image.legend.show")) {
			LegendTitle legend = chart.getLegend();
			if (legend != null) {
				legend.setItemFont((Font)opts.get("image.font.legend"));
			}
		}
	}
	

	

	/**
	 * Applied to every plot, including the template of a multiple pie plot. The no-data message
	 * appears when the dataset has no values to draw.
	 */
	private void setOtherPlot(Plot plot){
		plot.setNoDataMessage(tools.getOptStr("data.null.show"));
		plot.setNoDataMessageFont((Font)opts.get("data.null.font"));
		plot.setNoDataMessagePaint((Color)opts.get("data.null.color"));
		plot.setForegroundAlpha(tools.getOptFlt("image.foreground.alpha"));
		plot.setBackgroundAlpha(tools.getOptFlt("image.background.alpha"));
		plot.setBackgroundPaint((Paint)opts.get("image.background.paint"));
	}
	
	/**
	 * One option, pie.ignore.zero, controls skipping both zero and null sections. The 3D cast
	 * matches the factory chosen in createPieChart or createMultiPieChart from the same image.3d
	 * option.
	 */
	private void setPiePlot(Plot plot){
		PiePlot plotPie = (PiePlot) plot;
		plotPie.setIgnoreZeroValues(tools.getOptBool("pie.ignore.zero"));
		plotPie.setIgnoreNullValues(tools.getOptBool("pie.ignore.zero"));
		setPieRender(plotPie);
		plotPie.setCircular(tools.getOptBool("pie.circle"));
		plotPie.setLabelFont((Font)opts.get("image.font.label"));
		plotPie.setLabelGenerator(new StandardPieSectionLabelGenerator(tools.getOptStr("image.label.format"),
				(NumberFormat) opts.get("image.label.format.value"),
				(NumberFormat) opts.get("image.label.format.percent")));
	
		plotPie.setStartAngle(tools.getOptDbl("pie.angle"));
		plotPie.setDirection( (Rotation)opts.get("pie.direct"));
		plotPie.setExplodePercent(tools.getOptStr("pie.explode.key"), tools.getOptDbl("pie.explode.percent"));
		
		if (tools.getOptBool("image.3d")) {
			PiePlot3D plot3d = (PiePlot3D) plotPie;
			plot3d.setDepthFactor(tools.getOptDbl("pie.3d.depth"));
			plot3d.setDarkerSides(true);
		}
		if(tools.getOptBool("image.url.show")){
			plotPie.setURLGenerator(new ForClickPieURLGenerator(tools.getOptStr("image.url.jsName")));
		}
	}
	
	/**
	 * Colours are reused in cycles: with 3 colours and 5 sections, the sections get colours 0, 1,
	 * 2, 0, 1. The loop runs over iDim2Num, the column count, which is the section count of each
	 * pie.
	 */
	private void setPieRender(PiePlot plot) {
		int iRendererType = tools.getOptInt("image.render.type");
		Paint[] paint = tools.createPiePaint(iRendererType, this.height);
		for (int i = 0; i < tools.getOptInt("iDim2Num"); i++) {
			plot.setSectionPaint(i, paint[i % paint.length]);
		}
	}

	/**
	 * The multiple pie plot draws each sub-pie from one template chart, so styling that chart and
	 * its plot styles every pie.
	 */
	private void setMultiPiePlot(Plot plot) {
		MultiplePiePlot MultiPie = (MultiplePiePlot) plot;
		MultiPie.setOutlineStroke(new BasicStroke(1.0F));
		JFreeChart jfree = MultiPie.getPieChart();
		setChartProperty(jfree);

		Plot curPlot = jfree.getPlot();
		setOtherPlot(curPlot);
		setPiePlot(curPlot);
	}

	/**
	 * The counts are stored before the switch because the styling steps read them. For example, 3
	 * series over 5 categories gives iDim1Num 3 and iDim2Num 5, and a pie request then becomes
	 * three pies, one per row. An unknown type returns null.
	 */
	public JFreeChart createChart(CategoryDataset dataset) {
		JFreeChart chart= null;
		int nOrient = tools.getOptInt("image.render.orient");
		if (nOrient == 1) {
			orient = PlotOrientation.HORIZONTAL;
		} else {
			orient = PlotOrientation.VERTICAL;
		}
		/*
		 * 用来做多饼图区分 iDim1Num <= 1:简单饼图 >1:多维饼图
		 */
		opts.put("iDim1Num", new Integer(dataset.getRowCount()));
		opts.put("iDim2Num", new Integer(dataset.getColumnCount()));
		switch (imgType) {
		case CHART_TYPE_PIE:
			if (dataset.getRowCount() <= 1) {
				// With a single row, the column keys become the pie section keys. The default
				// pie.sort.type of 1 orders them by key ascending.
				DefaultPieDataset pieDataset = (DefaultPieDataset) DatasetUtilities.createPieDatasetForRow(dataset, 0);
				sortPieData(pieDataset, tools.getOptInt("pie.sort.type"));
				chart =  createPieChart(pieDataset);
			} else if (dataset.getRowCount() > 1) {
				chart = createMultiPieChart(dataset);
			}
			break;
		case CHART_TYPE_BAR: //柱状
			chart =  createBarChart(dataset);
			break;
		case CHART_TYPE_LINE: //折线
			chart =  createLineChart(dataset);
			break;
		case CHART_TYPE_STKBAR: //堆积柱状
			chart =  createStackBarChart(dataset);
			break;
			default:
				return null;
		}
		return chart;
	}
	/**
	 * Codes 1 and 2 sort by key, 3 and 4 by value, ascending and descending. Any other code keeps
	 * the dataset order.
	 */
	private void sortPieData(DefaultPieDataset pieDataset, int nSort) {

		switch (nSort) {
		case 1:
			pieDataset.sortByKeys(SortOrder.ASCENDING);
			break;
		case 2:
			pieDataset.sortByKeys(SortOrder.DESCENDING);
			break;
		case 3:
			pieDataset.sortByValues(SortOrder.ASCENDING);
			break;
		case 4:
			pieDataset.sortByValues(SortOrder.DESCENDING);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The fourth factory argument always turns tooltips on; the URL flag follows image.url.show so
	 * that the pie URL generator set later has an effect.
	 */
	public JFreeChart createPieChart(DefaultPieDataset data) {
		if (tools.getOptBool("image.3d")) {
			return ChartFactory.createPieChart3D(tools.getOptStr("image.title.main"), data,
					tools.getOptBool("image.legend.show"), true,tools.getOptBool("image.url.show"));
		} else {
			return ChartFactory.createPieChart(tools.getOptStr("image.title.main"), data,
					tools.getOptBool("image.legend.show"), true,tools.getOptBool("image.url.show"));
		}
	}
	
	/**
	 * TableOrder.BY_ROW gives one pie per dataset row, each split over the columns.
	 */
	public JFreeChart createMultiPieChart(CategoryDataset data) {
		if (tools.getOptBool("image.3d")) {
			return ChartFactory.createMultiplePieChart3D(
					tools.getOptStr("image.title.main"), data, TableOrder.BY_ROW, tools.getOptBool("image.legend.show"), true,tools.getOptBool("image.url.show"));
		} else {
			return ChartFactory.createMultiplePieChart(
					tools.getOptStr("image.title.main"), data, TableOrder.BY_ROW, tools.getOptBool("image.legend.show"), true,tools.getOptBool("image.url.show"));
		}

	}

	/**
	 * Uses the orientation that createChart stored just before this call.
	 */
	public JFreeChart createLineChart(CategoryDataset data) {
		if (tools.getOptBool("image.3d")) {
			return ChartFactory.createLineChart3D(tools.getOptStr("image.title.main"),
					tools.getOptStr("image.title.x"), tools.getOptStr("image.title.y"),
					data,orient , tools.getOptBool("image.legend.show"),true,tools.getOptBool("image.url.show"));
		} else {
			return ChartFactory.createLineChart(tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"), 
					tools.getOptStr("image.title.y"), data,orient, tools.getOptBool("image.legend.show"),true,tools.getOptBool("image.url.show"));
		}
	}

	/**
	 * A 3D bar chart here is why setRender installs the 3D custom renderer when image.3d is true.
	 */
	public JFreeChart createBarChart(CategoryDataset data) {
		if (tools.getOptBool("image.3d")) {
			return ChartFactory.createBarChart3D(tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"),
					tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"),true,tools.getOptBool("image.url.show"));

		} else {
			return ChartFactory.createBarChart(tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"), 
					tools.getOptStr("image.title.y"), data,orient, tools.getOptBool("image.legend.show"),true,tools.getOptBool("image.url.show"));
		}
	}
	
	/**
	 * Stacked charts get no custom renderer in setRender; only the shared plot and axis styling
	 * applies.
	 */
	public JFreeChart createStackBarChart(CategoryDataset data) {
		
		if (tools.getOptBool("image.3d")) {
			return ChartFactory.createStackedBarChart3D(
					tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"),
					tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"), true,tools.getOptBool("image.url.show"));
		} else {
			return ChartFactory.createStackedBarChart(tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"),
					tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"), true,tools.getOptBool("image.url.show"));
		}
	}
	public HashMap getOpts() {
		return opts;
	}

	/**
	 * Repoints tools so both read the new map. The new map replaces the defaults, so it must carry
	 * every key the build reads.
	 */
	public void setOpts(HashMap opts) {
		this.opts = opts;
		tools.setOpts(opts);
	}





	public int getImgType() {
		return imgType;
	}

	/**
	 * Keeps the image.type option in step with the field.
	 */
	public void setImgType(int imgType) {
		this.imgType = imgType;
		this.setOpt("image.type", new Integer(imgType));
	}
	/**
	 * The same id names the map and the IMG tag's USEMAP, linking the two in the returned HTML.
	 */
	private String getRandomMapID() {
		return "chart"+FusionBuilder.getRandom();
	}

	public String getChartId(){
		return null;
	}
	public Object getOpt(String optName) {
		return opts.get(optName);
	}

	/**
	 * For the name imgType, the value passed in is replaced by the current imgType field.
	 */
	public void setOpt(String optName, Object obj) {
		opts.put(optName, obj);
		if(optName.equals("imgType"))
			opts.put(optName, new Integer(imgType));
	}

	public String getDataXml() {
		return null;
	}
	
}
