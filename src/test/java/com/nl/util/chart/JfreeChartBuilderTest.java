/*
 * Drives JfreeChartBuilder through its HTML output and through its JFreeChart objects: getChart
 * writes a PNG to the temporary directory plus an image map and IMG tag, while getJfree exposes
 * plot and renderers for direct checks. Helpers build one-row and fractional data, a builder
 * preset with a root path and extra options, and a reader that checks the tag, loads the PNG and
 * deletes it. Tests cover renderer choice, colouring, legends, click handlers, overlays, option
 * precedence, pie sorting and renderer settings.
 */
package com.nl.util.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.render.CustomBarRender;
import com.nl.util.chart.render.CustomBarRender3D;
import com.nl.util.chart.render.CustomCylinderRender;
import com.nl.util.chart.render.CustomerLineSerialsRender;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer3D;
import org.junit.Test;

public class JfreeChartBuilderTest {
	/**
	 * Shared with FusionBuilderTest; the tests assume three columns, one per value in each row.
	 */
	private static final String[] COLS = FusionBuilderTest.COLS;

	private static ChartSimpleData oneRow() {
		return new ChartSimpleData(new String[]{"本月"}, COLS, new double[][]{{10, 20, 30}});
	}

	/**
	 * Fractional values show that overlaid tooltips and dataset values keep their decimals, such
	 * as 0.2 and 0.3.
	 */
	private static ChartSimpleData rate() {
		return new ChartSimpleData(new String[]{"增长"}, COLS, new double[][]{{0.1, 0.2, 0.3}});
	}

	/**
	 * Options come as alternating key and value, so an odd count runs past the array. The root
	 * path is set first so the IMG source starts with /app.
	 */
	private static JfreeChartBuilder builder(int type, Object... opts) {
		JfreeChartBuilder builder = new JfreeChartBuilder(type);
		builder.setOpt("image.rootpath", "/app");
		for (int i = 0; i < opts.length; i += 2) {
			builder.setOpt((String) opts[i], opts[i + 1]);
		}
		return builder;
	}

	private static JFreeChart jfree(JfreeChartBuilder builder, ChartData data) {
		// The builder's own option map is passed as the only per-dataset map.
		return builder.getJfree(new ChartData[]{data}, new HashMap[]{builder.getOpts()});
	}

	private static CategoryItemRenderer renderer(JfreeChartBuilder builder, ChartData data) {
		return jfree(builder, data).getCategoryPlot().getRenderer();
	}

	/**
	 * Checks the IMG tag and returns the PNG that it points at.
	 */
	private static BufferedImage png(String html, int width, int height) throws Exception {
		String prefix = "<IMG  SRC='/app/servlet/DisplayChart?filename=";
		int start = html.indexOf(prefix) + prefix.length();
		assertTrue(html.startsWith("<map id=\"chart"));
		// Fails when the prefix is absent, because indexOf gives -1 and start then falls one short
		// of the prefix length.
		assertTrue(start > prefix.length());
		// Index 9 is just past the opening map id quote, so the USEMAP reference must equal the
		// map's own id.
		assertTrue(html.endsWith("' WIDTH=" + width + " HEIGHT=" + height + " border='0' USEMAP='#"
				+ html.substring(9, html.indexOf('"', 9)) + "'>"));
		File file = new File(System.getProperty("java.io.tmpdir"), html.substring(start, html.indexOf('\'', start)));
		BufferedImage image = ImageIO.read(file);
		// The file is removed after reading so runs leave no charts in the temporary directory.
		file.delete();
		return image;
	}

	@Test
	public void chartsAreWrittenAsPngWithImageMapAndImgTag() throws Exception {
		// Builders and datasets are paired by index, so both arrays must stay the same length and
		// order.
		JfreeChartBuilder[] builders = {builder(1), builder(1), builder(2, "image.3d", false),
				builder(2, "image.3d", false, "image.render.type", 1), builder(2), builder(3), builder(4)};
		ChartData[] datas = {oneRow(), FusionBuilderTest.twoRows(), oneRow(), oneRow(), oneRow(),
				FusionBuilderTest.twoRows(), FusionBuilderTest.twoRows()};
		for (int i = 0; i < builders.length; i++) {
			String html = builders[i].getChart(null, datas[i], 500, 300);
			BufferedImage image = png(html, 500, 300);
			assertEquals(500, image.getWidth());
			assertEquals(300, image.getHeight());
			// Entries 2 to 4 are bar charts over one row; splitting on the area tag yields one
			// piece more than the number of areas, so three bars give 3.
			if (i >= 2 && i <= 4) {
				// 每个柱子一个区域，提示作为title
				assertEquals(3, html.split("<area ").length - 1);
				assertTrue(html.contains("title=\"本月:渠道B(20)\""));
			}
		}
		assertTrue(jfree(builder(1), FusionBuilderTest.twoRows()).getPlot() instanceof MultiplePiePlot);
		assertTrue(renderer(builder(4), FusionBuilderTest.twoRows()) instanceof StackedBarRenderer3D);
	}

	@Test
	public void barRenderersFollowRenderTypeAnd3dAndColourEachBarOrSeries() {
		CategoryItemRenderer flat = renderer(builder(2, "image.3d", false), oneRow());
		assertTrue(flat instanceof CustomBarRender);
		// With one row a flat bar renderer gives each column its own paint; with two rows the 3D
		// renderer paints by row, the same across columns and different between rows.
		assertFalse(flat.getItemPaint(0, 0).equals(flat.getItemPaint(0, 1)));
		assertTrue(renderer(builder(2, "image.3d", false, "image.render.type", 1), oneRow()) instanceof CustomCylinderRender);
		CategoryItemRenderer solid = renderer(builder(2), FusionBuilderTest.twoRows());
		assertTrue(solid instanceof CustomBarRender3D);
		assertEquals(solid.getItemPaint(0, 0), solid.getItemPaint(0, 1));
		assertFalse(solid.getItemPaint(0, 0).equals(solid.getItemPaint(1, 0)));
	}

	@Test
	public void barLegendShowsThePaintOfEachRow() {
		JfreeChartBuilder[] builders = {builder(2, "image.3d", false),
				builder(2, "image.3d", false, "image.render.type", 1), builder(2)};
		for (int i = 0; i < builders.length; i++) {
			CategoryPlot plot = jfree(builders[i], FusionBuilderTest.twoRows()).getCategoryPlot();
			LegendItemCollection items = plot.getLegendItems();
			for (int r = 0; r < 2; r++) {
				// The legend reuses the exact paint object of each row's first item, for flat,
				// cylinder and 3D bars alike.
				assertSame(plot.getRenderer().getItemPaint(r, 0), items.get(r).getFillPaint());
			}
		}
	}

	@Test
	public void clickableChartAreasCallThePageFunction() throws Exception {
		String bars = builder(2, "image.url.show", true).getChart(null, oneRow(), 500, 300);
		png(bars, 500, 300);
		// Without image.url.jsName the handler is dosth, taking row and column keys; the pie
		// handler instead gets the section key and '0'.
		assertTrue(bars.contains("href='#' onclick=\"dosth('本月','渠道A');return false;\""));
		String named = builder(3, "image.3d", false, "image.url.show", true, "image.url.jsName", "showLine")
				.getChart(null, oneRow(), 500, 300);
		assertTrue(named.contains("onclick=\"showLine('本月','渠道C');return false;\""));
		String pie = builder(1, "image.url.show", true, "image.url.jsName", "showPie").getChart(null, oneRow(), 500, 300);
		assertTrue(pie.contains("onclick=\"showPie('渠道A','0');return false;\""));
		// No onclick appears unless image.url.show is set.
		assertFalse(builder(2).getChart(null, oneRow(), 500, 300).contains("onclick"));
	}

	@Test
	public void clickable3dLineKeepsTheRendererItConfigured() throws Exception {
		// Without image.3d false, type 3 draws a 3D line; tooltips and click handlers must still
		// come out for the second row.
		String html = builder(3, "image.url.show", true).getChart(null, FusionBuilderTest.twoRows(), 500, 300);
		png(html, 500, 300);
		assertTrue(html.contains("title=\"上月:渠道B(20)\""));
		assertTrue(html.contains("onclick=\"dosth('上月','渠道B');return false;\""));
	}

	@Test
	public void overlayDrawsEachFurtherDatasetWithItsOwnOptions() throws Exception {
		JfreeChartBuilder bar = builder(2, "image.3d", false);
		HashMap lineOpts = builder(3, "image.3d", false).getOpts();
		// The second dataset is drawn with the line options, and its tooltip keeps the fraction
		// 0.2.
		String html = bar.getChart(null, new ChartData[]{oneRow(), rate()}, new HashMap[]{bar.getOpts(), lineOpts}, 500, 300);
		png(html, 500, 300);
		assertTrue(html.contains("title=\"本月:渠道B(20)\""));
		assertTrue(html.contains("title=\"增长:渠道B(0.2)\""));
	}

	@Test
	public void getJfreeGivesTheOverlaidChart() {
		JfreeChartBuilder bar = builder(2, "image.3d", false);
		HashMap lineOpts = builder(3, "image.3d", false).getOpts();
		JFreeChart chart = bar.getJfree(new ChartData[]{oneRow(), rate()}, new HashMap[]{bar.getOpts(), lineOpts});
		CategoryPlot plot = chart.getCategoryPlot();
		assertEquals(2, plot.getDatasetCount());
		assertTrue(plot.getRenderer(0) instanceof CustomBarRender);
		assertTrue(plot.getRenderer(1) instanceof LineAndShapeRenderer);
		// The line dataset is mapped to its own second range axis, which is a different object
		// from the bar axis.
		assertSame(plot.getRangeAxis(1), plot.getRangeAxisForDataset(1));
		assertNotSame(plot.getRangeAxis(0), plot.getRangeAxis(1));
		assertEquals(0.3, plot.getDataset(1).getValue(0, 2).doubleValue(), 0);
	}

	@Test
	public void optionsGivenAsAMapReplaceTheBuilderOwn() {
		HashMap flat = builder(2, "image.3d", false).getOpts();
		JfreeChartBuilder builder = builder(2);
		// The map passed to getJfree wins over the builder's own 3D default, so a flat
		// CustomBarRender results.
		JFreeChart chart = builder.getJfree(new ChartData[]{oneRow()}, new HashMap[]{flat});
		assertTrue(chart.getCategoryPlot().getRenderer() instanceof CustomBarRender);

		JfreeChartBuilder other = builder(2);
		// setOpts likewise replaces the builder's options for createChart, which then builds a
		// non-3D bar renderer.
		other.setOpts(flat);
		CategoryItemRenderer renderer = other.createChart(oneRow().createDataset()).getCategoryPlot().getRenderer();
		assertFalse(renderer instanceof BarRenderer3D);
	}

	@Test
	public void pieSortsByKeyOrByValueAscendingAndDescending() {
		ChartSimpleData pie = new ChartSimpleData(new String[]{"本月"}, new String[]{"b", "c", "a"},
				new double[][]{{30, 10, 20}});
		// Keys b, c, a hold 30, 10, 20: sort 1 orders keys ascending, 2 descending, 3 by value
		// ascending (c 10, a 20, b 30) and 4 by value descending.
		String[][] orders = {{"a", "b", "c"}, {"c", "b", "a"}, {"c", "a", "b"}, {"b", "a", "c"}};
		for (int sort = 1; sort <= 4; sort++) {
			PiePlot plot = (PiePlot) jfree(builder(1, "pie.sort.type", sort), pie).getPlot();
			assertEquals(Arrays.asList((Object[]) orders[sort - 1]), plot.getDataset().getKeys());
		}
	}

	@Test
	public void barShadowAndLineNodesFollowTheirOptions() {
		BarRenderer bar = (BarRenderer) renderer(builder(2, "image.3d", false, "category.bar.offset", 1.5), oneRow());
		// An offset option of 1.5 gives shadow offsets of 3.0 on both axes.
		assertEquals(3.0, bar.getShadowXOffset(), 0);
		assertEquals(3.0, bar.getShadowYOffset(), 0);
		LineAndShapeRenderer hollow = (LineAndShapeRenderer) renderer(builder(3, "image.3d", false), oneRow());
		// Line nodes use the fill paint by default; category.line.render.node false turns that
		// off.
		assertTrue(hollow.getUseFillPaint());
		LineAndShapeRenderer filled = (LineAndShapeRenderer) renderer(
				builder(3, "image.3d", false, "category.line.render.node", false), oneRow());
		assertFalse(filled.getUseFillPaint());
		CustomerLineSerialsRender render = new CustomerLineSerialsRender(new int[]{0, 1}, 1);
		// Renderers built from equal arrays and the same int give equal hash codes.
		assertEquals(render.hashCode(), new CustomerLineSerialsRender(new int[]{0, 1}, 1).hashCode());
	}
}
