/*
 * Checks FusionBuilder end to end. Each test builds a chart from small ChartSimpleData or
 * ChartXyData fixtures, parses the returned markup through FusionMarkup, and asserts on the swf
 * path and the attributes of the chart XML. Options go in through setOpt or the options map before
 * getChart. Fixtures are rebuilt on every call, so no test shares data objects with another.
 */
package com.nl.util.chart;

import static com.nl.util.chart.FusionMarkup.child;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.data.ChartXyData;
import com.nl.util.chart.data.XyData;
import com.nl.util.chart.fusion.FusionCanvas;
import com.nl.util.chart.fusion.FusionDualAxis;
import com.nl.util.chart.fusion.FusionExport;
import com.nl.util.chart.fusion.FusionLogo;
import com.nl.util.chart.fusion.FusionNumberFormat;
import com.nl.util.chart.fusion.IntervalMarker;
import com.nl.util.chart.tools.FcAnchorGenerator;
import com.nl.util.chart.tools.FcURLGenerator;
import com.nl.util.chart.tools.FusionInit;

import java.awt.Color;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.jdom.Element;
import org.junit.Test;

public class FusionBuilderTest {
	/**
	 * Every swf path the builder writes starts with this prefix; DemoTest reuses it.
	 */
	static final String PATH = "/plugins/fusionCharts/charts/";
	/**
	 * These column labels are shared by all ChartSimpleData fixtures, and most assertions look at
	 * the third one.
	 */
	static final String[] COLS = {"渠道A", "渠道B", "渠道C"};

	static ChartSimpleData oneRow() {
		// One row and three columns; the 1500 must come back as value 1500, with no grouping or
		// decimals.
		return new ChartSimpleData(new String[]{"本月"}, COLS, new double[][]{{10, 20, 1500}});
	}

	static ChartSimpleData twoRows() {
		// Two rows give two datasets. Row 1, column 0 holds 40, which shows up later as the
		// toolText (当月,渠道A) = 40.
		return new ChartSimpleData(new String[]{"上月", "当月"}, COLS, new double[][]{{10, 20, 30}, {40, 50, 60}});
	}

	static ChartXyData xyData() {
		// Maps each category label to its x value, kept in insertion order so that category
		// indexes match the assertions.
		LinkedHashMap<String, String> cols = new LinkedHashMap<String, String>();
		cols.put("一季度", "1");
		cols.put("二季度", "2");
		// Maps each series name to its points, each an XyData(x, y, z); LinkedHashMap keeps 甲
		// first, so dataset 1 is always 乙.
		LinkedHashMap<String, XyData[]> datas = new LinkedHashMap<String, XyData[]>();
		datas.put("甲", new XyData[]{new XyData("1", "10", "5"), new XyData("2", "20", "8")});
		datas.put("乙", new XyData[]{new XyData("1", "15", "3"), new XyData("2", "25", "9")});
		return new ChartXyData(new String[]{"甲", "乙"}, cols, datas);
	}

	private static Element xml(ChartBuilder builder, ChartData data) throws Exception {
		// A shared shortcut that builds at 640 by 480, passes null as the first argument, and
		// parses only the chart XML.
		return FusionMarkup.chart(builder.getChart(null, data, 640, 480));
	}

	@Test
	public void singleSeriesChartsWriteOneSetPerColumnAndPickTheirSwf() throws Exception {
		// Types and swf files are paired by index, and every type here lays out a single row as
		// top-level set elements.
		int[] types = {1, 2, 3, 5, 7, 8, 9};
		String[] files = {"fusion/Pie3D.swf", "fusion/Column3D.swf", "power/Spline.swf", "power/SplineArea.swf",
				"fusion/Doughnut3D.swf", "widgets/Funnel.swf", "widgets/Pyramid.swf"};
		for (int i = 0; i < types.length; i++) {
			String markup = new FusionBuilder(types[i]).getChart(null, oneRow(), 640, 480);
			// The markup is a span followed by a script that creates the chart with the width, the
			// height and a trailing 0,1, then makes it transparent.
			assertTrue(markup.startsWith("<span id='div"));
			assertTrue(markup.contains("','640','480',0,1);"));
			assertTrue(markup.endsWith(".setTransparent(true);</script>"));
			assertEquals(PATH + files[i], FusionMarkup.swf(markup));
			Element root = FusionMarkup.chart(markup);
			assertEquals(3, root.getChildren("set").size());
			Element last = child(root, "set", 2);
			assertEquals("渠道C", last.getAttributeValue("label"));
			assertEquals("1500", last.getAttributeValue("value"));
			// toolText joins the label and the value as label = value.
			assertEquals("渠道C = 1500", last.getAttributeValue("toolText"));
		}
		// 数值原样写出：不舍入，不随服务器的区域格式
		Locale locale = Locale.getDefault();
		// The German locale formats decimals with a comma, so a value that went through the
		// default locale would show 1234,5678; the asserts require the dot and every digit.
		Locale.setDefault(Locale.GERMANY);
		try {
			Element root = xml(new FusionBuilder(2), new ChartSimpleData(new String[]{"本月"}, COLS, new double[][]{{1234.5678, 0.0001, 2}}));
			assertEquals("1234.5678", child(root, "set", 0).getAttributeValue("value"));
			assertEquals("0.0001", child(root, "set", 1).getAttributeValue("value"));
		} finally {
			// The locale is restored in finally, so a failed assert cannot leave other tests
			// running under the German locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void multiSeriesChartsWriteCategoriesAndOneDatasetPerRow() throws Exception {
		// The stacked, combination and radar types join here; with two rows, each type writes a
		// categories block and one dataset per row.
		int[] types = {2, 3, 4, 5, 6, 10, 21};
		String[] files = {"fusion/MSColumn3D.swf", "power/MSSpline.swf", "fusion/StackedColumn3D.swf",
				"power/MSSplineArea.swf", "fusion/StackedArea2D.swf", "fusion/MSCombi3D.swf", "power/Radar.swf"};
		for (int i = 0; i < types.length; i++) {
			String markup = new FusionBuilder(types[i]).getChart(null, twoRows(), 640, 480);
			assertEquals(PATH + files[i], FusionMarkup.swf(markup));
			Element root = FusionMarkup.chart(markup);
			assertEquals("渠道C", child(root.getChild("categories"), "category", 2).getAttributeValue("label"));
			assertEquals(2, root.getChildren("dataset").size());
			// Only the combination type 10 also marks this second dataset renderAs Area; the other
			// types leave the attribute out.
			Element second = child(root, "dataset", 1);
			assertEquals("当月", second.getAttributeValue("seriesName"));
			assertEquals(3, second.getChildren("set").size());
			// Multi-series toolText puts the series and the column in brackets before the value.
			assertEquals("(当月,渠道A) = 40", child(second, "set", 0).getAttributeValue("toolText"));
			// 组合图按image.type.list拆分
			assertEquals(types[i] == 10 ? "Area" : null, second.getAttributeValue("renderAs"));
		}
	}

	@Test
	public void oneRowTakesTheSeriesLayoutOnlyWhereTheChartNeedsIt() throws Exception {
		// Radar lays out even a single row as a series: there is no top-level set, and one dataset
		// holds all three points.
		Element radar = xml(new FusionBuilder(21), oneRow());
		assertEquals(0, radar.getChildren("set").size());
		Element set = child(child(radar, "dataset", 0), "set", 1);
		assertEquals("渠道B = 20", set.getAttributeValue("toolText"));

		FusionBuilder spark = new FusionBuilder(3);
		// image.render.spark switches the spline type 3 to the series layout as well, so its three
		// points sit inside dataset 0.
		spark.setOpt("image.render.spark", true);
		assertEquals(3, child(xml(spark, oneRow()), "dataset", 0).getChildren("set").size());
	}

	@Test
	public void dualAxisChartPutsTheMarkedDatasetsOnTheSecondaryAxis() throws Exception {
		FusionBuilder builder = new FusionBuilder(20);
		// With image.3d off, type 20 resolves to the 2D dual-axis combination swf checked below.
		builder.setOpt("image.3d", false);
		builder.setOpt("image.dual", new FusionDualAxis("金额", "占比", new boolean[]{false, true}));
		ChartSimpleData rate = new ChartSimpleData(new String[]{"增长"}, COLS, new double[][]{{0.1, 0.2, 0.3}});
		// This is the ChartData[] overload. The first entry supplies datasets 0 and 1, the second
		// supplies dataset 2, and the flags from image.dual are read per entry.
		String markup = builder.getChart(null, new ChartData[]{twoRows(), rate}, null, 640, 480);
		assertEquals(PATH + "fusion/MSCombiDY2D.swf", FusionMarkup.swf(markup));
		Element root = FusionMarkup.chart(markup);
		assertEquals("金额", root.getAttributeValue("PYAxisName"));
		assertEquals("占比", root.getAttributeValue("SYAxisName"));
		assertEquals(3, root.getChildren("dataset").size());
		Element main = child(root, "dataset", 1);
		assertNull(main.getAttributeValue("parentYAxis"));
		// Primary datasets render as Column and carry no parentYAxis, while the secondary one
		// renders as Area under parentYAxis S.
		assertEquals("Column", main.getAttributeValue("renderAs"));
		Element second = child(root, "dataset", 2);
		assertEquals("增长", second.getAttributeValue("seriesName"));
		assertEquals("S", second.getAttributeValue("parentYAxis"));
		assertEquals("Area", second.getAttributeValue("renderAs"));
		assertEquals("0.3", child(second, "set", 2).getAttributeValue("value"));
	}

	@Test
	public void dualAxisSplitFollowsGetSAndNeedsTheOption() throws Exception {
		ChartData[] datas = {twoRows(), oneRow()};
		FusionBuilder primary = new FusionBuilder(20);
		primary.setOpt("image.dual", new FusionDualAxis("金额", "占比", new boolean[]{false, false}));
		// This overload takes width and height as strings. All-false flags keep the second
		// ChartData on the primary axis, so dataset 2 has no parentYAxis.
		Element root = FusionMarkup.chart(primary.getChart(datas, "640", "480"));
		assertNull(child(root, "dataset", 2).getAttributeValue("parentYAxis"));
		// 没有image.dual时只显示主数据
		Element alone = FusionMarkup.chart(new FusionBuilder(20).getChart(datas, "640", "480"));
		// Without image.dual only the first ChartData is drawn, giving two datasets and no axis
		// names.
		assertEquals(2, alone.getChildren("dataset").size());
		assertNull(alone.getAttributeValue("PYAxisName"));
	}

	@Test
	public void scatterAndBubbleChartsWriteTheirPoints() throws Exception {
		FusionBuilder bubble = new FusionBuilder(58);
		HashMap names = new HashMap();
		names.put("2,25", "最高");
		// For XY charts, displayValue keys are the x,y of a point: 2,25 names the point of 乙 at x
		// 2, and the name appears as that point's name attribute.
		bubble.setOpt("image.data.displayValue", names);
		String markup = bubble.getChart(null, xyData(), 640, 480);
		assertEquals(PATH + "fusion/Bubble.swf", FusionMarkup.swf(markup));
		Element root = FusionMarkup.chart(markup);
		assertEquals("1", root.getAttributeValue("drawQuadrant"));
		Element category = child(root.getChild("categories"), "category", 1);
		assertEquals("二季度", category.getAttributeValue("label"));
		// Each category carries the label as label and the mapped value as x.
		assertEquals("2", category.getAttributeValue("x"));
		Element second = child(root, "dataset", 1);
		assertEquals("乙", second.getAttributeValue("seriesName"));
		Element point = child(second, "set", 1);
		assertEquals("2", point.getAttributeValue("x"));
		assertEquals("25", point.getAttributeValue("y"));
		assertEquals("9", point.getAttributeValue("z"));
		// createDataset keys values by series and category label and uses the y text as the value,
		// so 乙 at 二季度 is 25.
		assertEquals(25, xyData().createDataset().getValue("乙", "二季度").doubleValue(), 0);
		assertEquals("最高", point.getAttributeValue("name"));

		String scatter = new FusionBuilder(57).getChart(null, xyData(), 640, 480);
		assertEquals(PATH + "fusion/Scatter.swf", FusionMarkup.swf(scatter));
		Element first = child(child(FusionMarkup.chart(scatter), "dataset", 0), "set", 0);
		assertEquals("10", first.getAttributeValue("y"));
		// Scatter writes only x and y; the z of each XyData is dropped.
		assertNull(first.getAttributeValue("z"));
	}

	@Test
	public void chartFromUrlAndItsXmlAlone() throws Exception {
		String markup = new FusionBuilder(2).getChartByUrl("/chart/data.do?id=7", "400", "300");
		// getChartByUrl writes no data, only a setXMLUrl call with the given URL and the width and
		// height as passed.
		assertTrue(markup.contains(".setXMLUrl('/chart/data.do?id=7')"));
		assertTrue(markup.contains("','400','300',"));
		// 数据服务只取XML，此前没有生成过图形
		Element root = FusionMarkup.root(new FusionBuilder(2).getChartDataXml(twoRows()));
		// getChartDataXml returns the bare chart XML from a fresh builder, so FusionMarkup.root
		// can parse it directly.
		assertEquals("chart", root.getName());
		assertEquals("渠道A", child(root.getChild("categories"), "category", 0).getAttributeValue("label"));
		assertEquals("(上月,渠道B) = 20", child(child(root, "dataset", 0), "set", 1).getAttributeValue("toolText"));
	}

	@Test
	public void pointsLinkThroughTheGeneratorAndLinesTakeTheirAnchors() throws Exception {
		FusionBuilder builder = new FusionBuilder(3);
		// JS links call the named page function: the link is j-, then the function name, then -,
		// then the series and column label pair URL-encoded in GBK.
		builder.setOpt("image.url.generator", new FcURLGenerator(FcURLGenerator.JS, "showDetail"));
		HashMap anchors = new HashMap();
		// Key 0,-1 styles every point of row 0, while 1,2 styles only the third point of row 1.
		anchors.put("0,-1", new FcAnchorGenerator("4", "5", "FF0000", "2", "FFFFFF", "-1", "-1"));
		anchors.put("1,2", new FcAnchorGenerator("6", "-1", "-1", "-1", "-1", "50", "-1"));
		builder.setOpt("image.render.anchor", anchors);
		Element root = xml(builder, twoRows());
		for (Object o : child(root, "dataset", 0).getChildren("set")) {
			Element set = (Element) o;
			assertEquals("4", set.getAttributeValue("anchorSides"));
			assertEquals("5", set.getAttributeValue("anchorRadius"));
			assertEquals("FF0000", set.getAttributeValue("anchorBorderColor"));
			assertEquals("2", set.getAttributeValue("anchorBorderThickness"));
			assertEquals("FFFFFF", set.getAttributeValue("anchorBgColor"));
			// alpha was -1, so no anchorAlpha is written.
			assertNull(set.getAttributeValue("anchorAlpha"));
		}
		Element second = child(root, "dataset", 1);
		// Point 0 of row 1 matches no key, so it gets no anchor attributes.
		assertNull(child(second, "set", 0).getAttributeValue("anchorSides"));
		assertEquals("6", child(second, "set", 2).getAttributeValue("anchorSides"));
		assertEquals("50", child(second, "set", 2).getAttributeValue("anchorAlpha"));
		assertEquals("j-showDetail-" + URLEncoder.encode("当月,渠道C", "GBK"), child(second, "set", 2).getAttributeValue("link"));

		FusionBuilder single = new FusionBuilder(3);
		HashMap all = new HashMap();
		// On a single row, the key -1 alone applies to every top-level set.
		all.put("-1", new FcAnchorGenerator("3", "-1", "-1", "-1", "-1", "-1", "-1"));
		single.setOpt("image.render.anchor", all);
		for (Object o : xml(single, oneRow()).getChildren("set")) {
			assertEquals("3", ((Element) o).getAttributeValue("anchorSides"));
		}
	}

	@Test
	public void urlTypesFormTheirLinks() throws Exception {
		FcURLGenerator[] urls = {new FcURLGenerator(FcURLGenerator.NORMAL, "detail.jsp"),
				new FcURLGenerator(FcURLGenerator.NEWWIN, "detail.jsp"),
				new FcURLGenerator(FcURLGenerator.FRAME, "detail.jsp", "main"),
				new FcURLGenerator(FcURLGenerator.POPUP, "detail.jsp", 300, 200, "win")};
		// The expected link per type is the plain URL, n- for a new window, F- with the frame
		// name, or P- with the window name, a fixed size and feature text.
		String[] links = {"detail.jsp", "n-detail.jsp", "F-main-detail.jsp",
				"P-win,width=300,height=200,toolbar=no,scrollbars=no,resizable=no-detail.jsp"};
		for (int i = 0; i < urls.length; i++) {
			FusionBuilder builder = new FusionBuilder(2);
			builder.setOpt("image.url.generator", urls[i]);
			assertEquals(links[i], child(xml(builder, oneRow()), "set", 0).getAttributeValue("link"));
		}
	}

	@Test
	public void everyPointGetsTheSameLinkFromOneGenerator() throws Exception {
		FusionBuilder builder = new FusionBuilder(2);
		builder.setOpt("image.url.generator", new FcURLGenerator(FcURLGenerator.POPUP, "detail.jsp", 300, 200, "明细 窗口"));
		Element root = xml(builder, oneRow());
		// POPUP links carry no point data, so every set gets the same link. The window name is
		// GBK-encoded, which turns the space into +.
		String link = "P-" + URLEncoder.encode("明细 窗口", "GBK") + ",width=300,height=200,toolbar=no,scrollbars=no,resizable=no-detail.jsp";
		for (int i = 0; i < 3; i++) {
			assertEquals(link, child(root, "set", i).getAttributeValue("link"));
		}
	}

	@Test
	public void selectedColumnsStandOutPassedValuesAreSkippedAndDisplayValuesShown() throws Exception {
		FusionBuilder pie = new FusionBuilder(1);
		// data.select indexes columns: on a pie, column 1 gets isSliced 1 and the others get
		// nothing.
		pie.setOpt("data.select", new int[]{1});
		// A column whose value is listed here keeps its label but loses its value and toolText; in
		// this case that is 1500, column 2.
		pie.setOpt("data.pass.value", new double[]{1500});
		HashMap shown = new HashMap();
		// Single-series displayValue keys are a bare column index.
		shown.put("0", "起点");
		pie.setOpt("image.data.displayValue", shown);
		Element root = xml(pie, oneRow());
		assertEquals("起点", child(root, "set", 0).getAttributeValue("displayValue"));
		assertNull(child(root, "set", 0).getAttributeValue("isSliced"));
		assertEquals("1", child(root, "set", 1).getAttributeValue("isSliced"));
		Element passed = child(root, "set", 2);
		assertEquals("渠道C", passed.getAttributeValue("label"));
		assertNull(passed.getAttributeValue("value"));
		assertNull(passed.getAttributeValue("toolText"));

		FusionBuilder bar = new FusionBuilder(2);
		// On a multi-series chart, selection marks the column dashed in dataset 0 instead of
		// slicing it.
		bar.setOpt("data.select", new int[]{2});
		HashMap byRow = new HashMap();
		// Multi-series displayValue keys are row,col, so 1,0 is 当月 at 渠道A.
		byRow.put("1,0", "峰值");
		bar.setOpt("image.data.displayValue", byRow);
		Element multi = xml(bar, twoRows());
		assertEquals("1", child(child(multi, "dataset", 0), "set", 2).getAttributeValue("dashed"));
		assertNull(child(child(multi, "dataset", 0), "set", 0).getAttributeValue("displayValue"));
		assertEquals("峰值", child(child(multi, "dataset", 1), "set", 0).getAttributeValue("displayValue"));
	}

	@Test
	public void markersAddVerticalLinesAndIntervalsAddTrendLines() throws Exception {
		FusionBuilder builder = new FusionBuilder(2);
		HashMap markers = new HashMap();
		// Markers are keyed by column index, and the test expects the marker for key 1 to appear
		// as a vLine that is the third child of the root.
		markers.put("1", new IntervalMarker(Color.RED, "促销", true, "0", "2", "4", "bottom", "left", 80));
		builder.setOpt("category.marker", markers);
		// The one-value form makes a line at 25, and the two-value form makes a zone from 100 to
		// 1000.
		builder.setOpt("category.interval", new IntervalMarker[]{new IntervalMarker(25, Color.GREEN, "目标"),
				new IntervalMarker(100, 1000, Color.BLUE, "区间", 40, 1, "left")});
		Element root = xml(builder, oneRow());
		Element vLine = (Element) root.getChildren().get(2);
		assertEquals("vLine", vLine.getName());
		assertEquals("促销", vLine.getAttributeValue("label"));
		assertEquals("1", vLine.getAttributeValue("labelPosition"));
		assertEquals("4", vLine.getAttributeValue("dashLen"));
		// Colours are written as lower-case hex without #, so Color.RED becomes ff0000.
		assertEquals("ff0000", vLine.getAttributeValue("color"));
		assertEquals("80", vLine.getAttributeValue("alpha"));
		Element line = child(root.getChild("trendlines"), "line", 0);
		// The plain line gets a one-decimal start value and valueOnRight 1; the zone has no
		// valueOnRight and sits on parentYAxis S.
		assertEquals("25.0", line.getAttributeValue("startValue"));
		assertNull(line.getAttributeValue("endValue"));
		assertEquals("目标", line.getAttributeValue("displayValue"));
		assertEquals("1", line.getAttributeValue("valueOnRight"));
		Element zone = child(root.getChild("trendlines"), "line", 1);
		assertEquals("1000.0", zone.getAttributeValue("endValue"));
		assertEquals("1", zone.getAttributeValue("isTrendZone"));
		assertEquals("S", zone.getAttributeValue("parentYAxis"));
		assertNull(zone.getAttributeValue("valueOnRight"));

		Element multi = xml(builder, twoRows());
		// With several series, the vLine goes into dataset 0 only.
		assertEquals(1, child(multi, "dataset", 0).getChildren("vLine").size());
		assertEquals(0, child(multi, "dataset", 1).getChildren("vLine").size());
	}

	@Test
	public void appearanceOptionsAppearOnTheRoot() throws Exception {
		FusionBuilder builder = new FusionBuilder(2);
		FusionNumberFormat format = new FusionNumberFormat();
		format.setDecimals(1);
		format.setPrefix("￥");
		format.setMaxValue(2000);
		format.setLineNum(4);
		builder.setOpt("image.data.format", format);
		FusionExport export = new FusionExport();
		export.setExportEnabled(true);
		export.setExportHandler("/export.do");
		export.setExportCallback("done");
		builder.setOpt("image.export", export);
		builder.setOpt("image.logo", new FusionLogo("/img/logo.png", "TR", 60, -1, null));
		FusionCanvas canvas = new FusionCanvas();
		canvas.setBgColor("FFFFFF");
		canvas.setBorderColor(Color.GRAY);
		canvas.setBorderAlpha(40);
		builder.setOpt("image.canvas", canvas);
		builder.setOpt("image.title.main", "渠道收入");
		builder.setOpt("image.legend.show", false);
		// Label type 5 is expected to show up as staggerLines 3.
		builder.setOpt("image.label.x.type", 5);
		// Naming an effect in image.effect.lib adds styles blocks, and the second one defines an
		// animation style.
		builder.setOpt("image.effect.lib", new String[]{"lable_animate"});
		Element root = xml(builder, oneRow());
		assertEquals("animation", child(root, "styles", 1).getChild("definition").getChild("style").getAttributeValue("type"));
		assertEquals("1", root.getAttributeValue("decimals"));
		assertEquals("￥", root.getAttributeValue("numberPrefix"));
		assertEquals("2000.0", root.getAttributeValue("yAxisMaxValue"));
		assertNull(root.getAttributeValue("yAxisMinValue"));
		assertEquals("4", root.getAttributeValue("numDivLines"));
		assertEquals("1", root.getAttributeValue("exportEnabled"));
		assertEquals("/export.do", root.getAttributeValue("exportHandler"));
		// The export callback gains the same j- prefix that JS links use.
		assertEquals("j-done", root.getAttributeValue("exportCallback"));
		assertEquals("/img/logo.png", root.getAttributeValue("logoURL"));
		assertEquals("60", root.getAttributeValue("logoAlpha"));
		// A logoScale of -1, the unset minValue and the unset canvas ratio are left out rather
		// than written as -1.
		assertNull(root.getAttributeValue("logoScale"));
		assertEquals("FFFFFF", root.getAttributeValue("canvasbgColor"));
		assertEquals("808080", root.getAttributeValue("canvasBorderColor"));
		assertEquals("40", root.getAttributeValue("canvasBorderAlpha"));
		assertNull(root.getAttributeValue("canvasBgRatio"));
		assertEquals("渠道收入", root.getAttributeValue("caption"));
		assertEquals("0", root.getAttributeValue("showLegend"));
		assertEquals("3", root.getAttributeValue("staggerLines"));
	}

	@Test
	public void backgroundAndAboutItemFollowTheirOptions() throws Exception {
		// A plain builder already writes a background colour and alpha, no ratio, and an
		// about-menu label.
		Element plain = xml(new FusionBuilder(2), oneRow());
		assertEquals("f0faf0", plain.getAttributeValue("bgColor"));
		assertEquals("30", plain.getAttributeValue("bgAlpha"));
		assertNull(plain.getAttributeValue("bgRatio"));
		assertEquals("示例公司", plain.getAttributeValue("aboutMenuItemLabel"));

		FusionBuilder builder = new FusionBuilder(2);
		builder.setOpt("image.background.paints", "FFFFFF,E0E0E0");
		builder.setOpt("image.background.paints.alpha", "100,80");
		builder.setOpt("image.background.paints.ratio", "40,60");
		// Setting image.about.show to null hides the about item, writing 0 and dropping its label;
		// the background strings pass through as comma lists.
		builder.setOpt("image.about.show", null);
		Element root = xml(builder, oneRow());
		assertEquals("FFFFFF,E0E0E0", root.getAttributeValue("bgColor"));
		assertEquals("100,80", root.getAttributeValue("bgAlpha"));
		assertEquals("40,60", root.getAttributeValue("bgRatio"));
		assertEquals("0", root.getAttributeValue("showAboutMenuItem"));
		assertNull(root.getAttributeValue("aboutMenuItemLabel"));
	}

	@Test
	public void optionsGivenThroughTheBuilderChangeLaterCharts() throws Exception {
		ChartBuilder builder = new FusionBuilder(2);
		// getOpts returns the live map, so a put changes the next chart.
		builder.getOpts().put("image.title.main", "第一");
		assertEquals("第一", xml(builder, oneRow()).getAttributeValue("caption"));

		HashMap opts = new HashMap();
		// setOpts replaces the whole map, so the new map is first filled with FusionInit's
		// defaults and then overridden; image.3d false turns type 2 into Column2D.
		FusionInit.init(opts, FusionInit.FUSION_TYPE_NORAML);
		opts.put("image.3d", false);
		opts.put("image.title.main", "第二");
		builder.setOpts(opts);
		String markup = builder.getChart(null, oneRow(), 640, 480);
		assertEquals(PATH + "fusion/Column2D.swf", FusionMarkup.swf(markup));
		assertEquals("第二", FusionMarkup.chart(markup).getAttributeValue("caption"));

		// setImgType changes the chart kind while keeping the options set above.
		builder.setImgType(3);
		assertEquals(PATH + "power/Spline.swf", FusionMarkup.swf(builder.getChart(null, oneRow(), 640, 480)));
		// initOpt restores the defaults: the caption is gone and image.3d is true again.
		builder.initOpt();
		assertNull(xml(builder, oneRow()).getAttributeValue("caption"));
		assertEquals(true, builder.getOpt("image.3d"));
	}

	@Test
	public void dataOfTheWrongClassGivesTheNoDataText() {
		String text = "图形展现区域,如您未看到图形,请与系统管理员联系";
		// Scatter needs ChartXyData and column needs ChartSimpleData; a mismatch returns this text
		// instead of markup, without throwing.
		assertEquals(text, new FusionBuilder(57).getChart(null, oneRow(), 640, 480));
		assertEquals(text, new FusionBuilder(2).getChart(null, xyData(), 640, 480));
	}
}
