/*
 * Checks the XML that FusionWidgetsBuilder embeds for each widget type by rendering ChartRange or
 * ChartHeatData into markup, pulling the data XML out with FusionMarkup and asserting on
 * attributes and children. Shared helpers build a two-band colour range and a three-cell heat data
 * set, so each test varies only the type or one option. Loading by URL, the bare XML, options
 * given through setOpts and the text returned for an unsuitable data class are covered too.
 */
package com.nl.util.chart;

import static com.nl.util.chart.FusionMarkup.child;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartHeatData;
import com.nl.util.chart.data.ChartRange;
import com.nl.util.chart.data.DialsValue;
import com.nl.util.chart.data.TrendLine;
import com.nl.util.chart.data.WatchRange;
import com.nl.util.chart.data.XyData;
import com.nl.util.chart.tools.FusionInit;

import java.awt.Color;
import java.util.HashMap;

import org.jdom.Element;
import org.junit.Test;

public class FusionWidgetsBuilderTest {

	/**
	 * Two bands, 0 to 1000 and 1000 to 2000; only the second passes an alpha (80), so the first
	 * colour element must carry no alpha attribute.
	 */
	private static WatchRange[] ranges() {
		return new WatchRange[]{new WatchRange(0, 1000, new Color(0x8BBA00), "正常"),
				new WatchRange(1000, 2000, new Color(0xFF654F), "超标", 80)};
	}

	/**
	 * Renders with a null first argument at 400 by 300 and returns the parsed root of the embedded
	 * XML.
	 */
	private static Element chart(int type, ChartData data) throws Exception {
		return FusionMarkup.chart(new FusionWidgetsBuilder(type).getChart(null, data, 400, 300));
	}

	/**
	 * The third cell sits in row 华南 with value 1500, which is why the heat tests read set index 2.
	 */
	private static ChartHeatData heat(String gradient) {
		XyData[] cells = {new XyData("华东", "一月", "10"), new XyData("华东", "二月", "20"),
				new XyData("华南", "一月", "1500")};
		return new ChartHeatData(cells, new ChartRange(ranges(), 0, 2000, "低", "高", gradient, "FFFFFF"));
	}

	@Test
	public void gaugesWriteColourRangesPointersAndTrendPoints() throws Exception {
		DialsValue dial = new DialsValue(0, "当前");
		// The setter overrides the constructor value: the first dial is written as 1500.0, not 0.
		dial.setDialsValue(1500);
		ChartRange range = new ChartRange(ranges(), new DialsValue[]{dial, new DialsValue(800, "上月", 1)},
				new TrendLine[]{new TrendLine(1800, "目标", true)}, 0, 2000, "低", "高", 225, -45);
		Element root = chart(51, range);
		// Limits are written as doubles, while colour bounds drop a trailing .0 (2000) but keep
		// real fractions (1234.5, checked at the end).
		assertEquals("2000.0", root.getAttributeValue("upperLimit"));
		assertEquals("低", root.getAttributeValue("lowerLimitDisplay"));
		assertEquals("225", root.getAttributeValue("gaugeStartAngle"));
		assertEquals("-45", root.getAttributeValue("gaugeEndAngle"));
		Element second = child(root.getChild("colorRange"), "color", 1);
		assertEquals("1000", second.getAttributeValue("minValue"));
		assertEquals("2000", second.getAttributeValue("maxValue"));
		// Colour codes are lower-case hex without a leading hash: Color 0xFF654F becomes ff654f.
		assertEquals("ff654f", second.getAttributeValue("code"));
		assertEquals("超标", second.getAttributeValue("label"));
		assertEquals("80", second.getAttributeValue("alpha"));
		assertNull(child(root.getChild("colorRange"), "color", 0).getAttributeValue("alpha"));
		Element first = child(root.getChild("dials"), "dial", 0);
		assertEquals("1500.0", first.getAttributeValue("value"));
		assertNull(first.getAttributeValue("baseWidth"));
		assertEquals("当前", first.getAttributeValue("toolText"));
		assertEquals("1", child(root.getChild("dials"), "dial", 1).getAttributeValue("position"));
		Element point = child(root.getChild("trendpoints"), "point", 0);
		assertEquals("1800.0", point.getAttributeValue("startValue"));
		// A trend line with one value gives a point with startValue only, and its true flag
		// becomes useMarker 1.
		assertNull(point.getAttributeValue("endValue"));
		assertEquals("目标", point.getAttributeValue("displayValue"));
		assertEquals("1", point.getAttributeValue("useMarker"));

		// The same range under type 52 puts both dials under pointers, sets pointerOnTop and
		// writes neither pointer positions nor gauge angles.
		Element linear = chart(52, range);
		assertEquals(2, linear.getChild("pointers").getChildren("pointer").size());
		assertEquals("1", linear.getAttributeValue("pointerOnTop"));
		assertNull(child(linear.getChild("pointers"), "pointer", 1).getAttributeValue("position"));
		assertNull(linear.getAttributeValue("gaugeStartAngle"));

		Element half = chart(51, new ChartRange(new WatchRange[]{new WatchRange(0, 1234.5, Color.RED, "差")}, null, null, 0, 2000, "低", "高"));
		assertEquals("1234.5", child(half.getChild("colorRange"), "color", 0).getAttributeValue("maxValue"));
	}

	@Test
	public void valueWidgetsWriteTheirValueAndTarget() throws Exception {
		// A string value is copied as given (1200, no .0) and the two trailing ints become ledSize
		// and ledGap; no target is written.
		Element led = chart(53, new ChartRange(ranges(), 0, 2000, "0", "2000", "1200", 5, 2));
		assertEquals("1200", led.getChildText("value"));
		assertNull(led.getChild("target"));
		assertEquals("5", led.getAttributeValue("ledSize"));
		assertEquals("2", led.getAttributeValue("ledGap"));
		// With a numeric value and target these three types write both as doubles, 1200.0 and
		// 1800.0, and keep both colour bands.
		for (int type : new int[]{54, 55, 56}) {
			Element root = chart(type, new ChartRange(ranges(), 0, 2000, "0", "2000", 1200, 1800));
			assertEquals("1200.0", root.getChildText("value"));
			assertEquals("1800.0", root.getChildText("target"));
			assertEquals(2, root.getChild("colorRange").getChildren("color").size());
		}
	}

	@Test
	public void heatMapWritesItsCellsAndGradientRange() throws Exception {
		Element root = chart(59, heat("1"));
		Element cell = child(root.getChild("dataset"), "set", 2);
		assertEquals("华南", cell.getAttributeValue("rowId"));
		assertEquals("一月", cell.getAttributeValue("columnId"));
		assertEquals("1500", cell.getAttributeValue("value"));
		Element range = root.getChild("colorRange");
		// With gradient 1 the range element carries the start value, both labels and the base
		// code, while each colour keeps only its maxValue, without alpha or label. Attribute names
		// are matched exactly, including lower-case startlabel.
		assertEquals("1", range.getAttributeValue("gradient"));
		assertEquals("FFFFFF", range.getAttributeValue("code"));
		assertEquals("0", range.getAttributeValue("minValue"));
		assertEquals("低", range.getAttributeValue("startlabel"));
		assertEquals("高", range.getAttributeValue("endLabel"));
		Element color = child(range, "color", 1);
		assertNull(color.getAttributeValue("minValue"));
		assertEquals("2000", color.getAttributeValue("maxValue"));
		assertNull(color.getAttributeValue("alpha"));
		assertNull(color.getAttributeValue("label"));
	}

	@Test
	public void heatMapWithoutGradientGivesEachColourItsBoundsAndAllButTheLastALabel() throws Exception {
		// With gradient 0 the lower bound moves from the range element onto each colour, and the
		// last band loses its label.
		Element range = chart(59, heat("0")).getChild("colorRange");
		assertNull(range.getAttributeValue("minValue"));
		assertEquals("1000", child(range, "color", 1).getAttributeValue("minValue"));
		assertEquals("正常", child(range, "color", 0).getAttributeValue("label"));
		assertNull(child(range, "color", 1).getAttributeValue("label"));
	}

	@Test
	public void widgetFromUrlAndItsXmlAlone() throws Exception {
		// The URL and the width and height strings go into the script unchanged, followed by the
		// fixed 0,1 arguments.
		String markup = new FusionWidgetsBuilder(51).getChartByUrl("/gauge.do?id=3", "300", "200");
		assertTrue(markup.contains(".setXMLUrl('/gauge.do?id=3')"));
		assertTrue(markup.contains("','300','200',0,1);"));
		ChartRange range = new ChartRange(ranges(), null, null, 0, 2000, "低", "高");
		Element root = FusionMarkup.root(new FusionWidgetsBuilder(51).getChartDataXml(range));
		assertEquals("chart", root.getName());
		assertEquals("正常", child(root.getChild("colorRange"), "color", 0).getAttributeValue("label"));
	}

	@Test
	public void optionsGivenThroughSetOptsReachTheChart() throws Exception {
		FusionWidgetsBuilder builder = new FusionWidgetsBuilder(51);
		HashMap opts = new HashMap();
		// Widget defaults are loaded first and image.label is then turned off; with these options
		// both tick marks and gauge labels come out as 0.
		FusionInit.init(opts, FusionInit.FUSION_TYPE_WIDGET);
		opts.put("image.label", false);
		builder.setOpts(opts);
		Element root = FusionMarkup.chart(builder.getChart(null, new ChartRange(0, 100, "0", "100", "50"), 300, 200));
		assertEquals("0", root.getAttributeValue("showTickMarks"));
		assertEquals("0", root.getAttributeValue("showGaugeLabels"));
	}

	@Test
	public void dataOfTheWrongClassGivesTheNoDataText() {
		// Type 59 given a ChartRange rather than heat data returns the fixed no-data text instead
		// of markup.
		assertEquals("图形展现区域,如您未看到图形,请与系统管理员联系",
				new FusionWidgetsBuilder(59).getChart(null, new ChartRange(0, 100, "0", "100", "50"), 300, 200));
	}
}
