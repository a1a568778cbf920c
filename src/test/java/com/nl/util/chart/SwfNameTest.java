/*
 * Checks which chart movie file the builders pick for each chart type, data shape and option set,
 * and the path prefix put before it. Each assertion builds a chart through FusionBuilder or
 * FusionWidgetsBuilder, renders it with FusionMarkup.swf and compares the returned file path. The
 * first three tests strip the shared PATH prefix so they can compare only the folder and file
 * name. The last two keep the full path to check the root path option and demo mode.
 */
package com.nl.util.chart;

import static org.junit.Assert.assertEquals;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartRange;

import org.junit.Test;

/**
 * The SWF file that FusionSwfName and WidgetsSwfName choose for each type and option.
 */
public class SwfNameTest {
	private static final String PATH = FusionBuilderTest.PATH;

	/**
	 * Options come as key and value pairs, so an odd count of opts would read past the end of the
	 * array. The prefix is cut by length alone, so this helper only fits charts with no root path
	 * and no demo mode.
	 */
	private static String swf(int type, ChartData data, Object... opts) {
		FusionBuilder builder = new FusionBuilder(type);
		for (int i = 0; i < opts.length; i += 2) {
			builder.setOpt((String) opts[i], opts[i + 1]);
		}
		return FusionMarkup.swf(builder.getChart(null, data, 640, 480)).substring(PATH.length());
	}

	private static String widgetSwf(FusionWidgetsBuilder builder) {
		// Every widget gets the same range so that only the builder's type and options can change
		// the chosen file.
		return FusionMarkup.swf(builder.getChart(null, new ChartRange(0, 100, "0", "100", "50"), 300, 200));
	}

	@Test
	public void columnFileFollowsSparkScrollDragOrientAndSpecialInThatOrder() {
		ChartData one = FusionBuilderTest.oneRow();
		ChartData two = FusionBuilderTest.twoRows();
		// Spark wins even though scroll is also set, and scroll wins over drag in the next line,
		// which fixes the order the options are tried in.
		assertEquals("widgets/SparkColumn.swf", swf(2, two, "image.render.spark", true, "image.render.scroll", true));
		assertEquals("fusion/ScrollColumn2D.swf", swf(2, one, "image.render.scroll", true, "image.render.drag", true));
		assertEquals("power/DragColumn2D.swf", swf(2, one, "image.render.drag", true));
		// With orient 1 the bar files replace the column files. With one row and 3D off the
		// single-series Bar2D is chosen, while the default 3D setting in the next line gives the
		// multi-series MSBar3D.
		assertEquals("fusion/Bar2D.swf", swf(2, one, "image.render.orient", 1, "image.3d", false));
		assertEquals("fusion/MSBar3D.swf", swf(2, one, "image.render.orient", 1));
		assertEquals("fusion/MSBar2D.swf", swf(2, two, "image.render.orient", 1, "image.3d", false));
		// Special picks Pareto for one row and Marimekko for two rows.
		assertEquals("fusion/Pareto3D.swf", swf(2, one, "image.render.special", true));
		assertEquals("fusion/Marimekko.swf", swf(2, two, "image.render.special", true));
	}

	@Test
	public void lineAreaStackedAndScatterFilesFollowTheirOptions() {
		ChartData one = FusionBuilderTest.oneRow();
		ChartData two = FusionBuilderTest.twoRows();
		assertEquals("power/MSStepLine.swf", swf(3, one, "image.render.step", true));
		assertEquals("fusion/ZoomLine.swf", swf(3, two, "image.render.special", true));
		assertEquals("fusion/Line.swf", swf(3, one, "image.render.round", false));
		assertEquals("fusion/MSLine.swf", swf(3, two, "image.render.round", false));
		assertEquals("fusion/MSArea.swf", swf(5, two, "image.render.round", false));
		assertEquals("fusion/StackedBar3D.swf", swf(4, two, "image.render.orient", 1));
		assertEquals("fusion/ScrollStackedColumn2D.swf", swf(4, two, "image.render.scroll", true));
		// Type 57 with drag uses the xy data set rather than row data.
		assertEquals("power/SelectScatter.swf", swf(57, FusionBuilderTest.xyData(), "image.render.drag", true));
	}

	@Test
	public void combinationFilesNeedEachTypeOfTheirPattern() {
		ChartData two = FusionBuilderTest.twoRows();
		// Which combination file is chosen depends on the set of types listed: Column with Line
		// gives the column-line file, while any Stacked entry gives a combi or stacked file.
		assertEquals("fusion/MSColumnLine3D.swf", swf(10, two, "image.type.list", new String[]{"Column", "Line"}));
		assertEquals("fusion/MSCombi3D.swf", swf(10, two, "image.type.list", new String[]{"Column", "Stacked"}));
		assertEquals("fusion/StackedColumn2DLine.swf", swf(10, two, "image.type.list",
				new String[]{"Stacked", "Line", "Stacked"}, "image.3d", false));
		assertEquals("fusion/MSColumn3DLineDY.swf", swf(20, two, "image.type.list", new String[]{"Column", "Line"}));
		assertEquals("fusion/MSCombiDY2D.swf", swf(20, two, "image.type.list", new String[]{"Column", "Stacked"}));
		// For type 20, a list holding only Column still falls back to the general dual-axis combi
		// file.
		assertEquals("fusion/MSCombiDY2D.swf", swf(20, two, "image.type.list", new String[]{"Column"}));
	}

	@Test
	public void filesLieUnderTheRootPathOrInTheGalleryInDemoMode() {
		FusionBuilder builder = new FusionBuilder(2);
		builder.setOpt("image.rootpath", "/app");
		// The root path goes in front of PATH, not in place of it.
		assertEquals("/app" + PATH + "fusion/Column3D.swf",
				FusionMarkup.swf(builder.getChart(null, FusionBuilderTest.oneRow(), 640, 480)));
		// Switching the same builder to demo mode replaces the whole local path with the public
		// gallery location, so the root path is no longer used.
		builder.isDemo = true;
		assertEquals("http://www.fusioncharts.com/Gallery/Charts/Column3D.swf",
				FusionMarkup.swf(builder.getChart(null, FusionBuilderTest.oneRow(), 640, 480)));
	}

	@Test
	public void widgetFilesLieUnderTheRootPathOutsideDemoMode() {
		FusionWidgetsBuilder gauge = new FusionWidgetsBuilder(51);
		// Demo mode is turned off here because the last assertion shows a fresh widgets builder
		// uses the public docs location.
		gauge.isDemo = false;
		gauge.setOpt("image.rootpath", "/app");
		assertEquals("/app" + PATH + "widgets/AngularGauge.swf", widgetSwf(gauge));
		FusionWidgetsBuilder led = new FusionWidgetsBuilder(53);
		led.isDemo = false;
		assertEquals(PATH + "widgets/HLED.swf", widgetSwf(led));
		// Orient 1 switches the LED widget from its horizontal file to its vertical one on the
		// same builder.
		led.setOpt("image.render.orient", 1);
		assertEquals(PATH + "widgets/VLED.swf", widgetSwf(led));
		assertEquals("http://www.fusioncharts.com/widgets/docs/Charts/HLinearGauge.swf",
				widgetSwf(new FusionWidgetsBuilder(52)));
	}
}
