/*
 * Builds JFreeChart time charts from ChartTimeDT and ChartDualData and checks the plots they
 * produce. It checks one dataset per series, the time period class chosen by nType, axis labels
 * and the percent format. It also checks the limit band markers added from the LimitInterval in
 * the options map, and the tooltip text.
 */
package com.nl.util.chart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.nl.util.chart.tools.FusionInit;
import com.nl.util.chart.tools.LimitInterval;

import java.util.HashMap;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Day;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.Layer;
import org.junit.Test;

public class TimeChartTest {

	private static HashMap options(String interval) {
		HashMap options = new HashMap();
		// Default options are loaded first, so the axis title and interval set next override or
		// add to them.
		FusionInit.init(options, FusionInit.FUSION_TYPE_NORAML);
		options.put("image.title.y", "百分比");
		options.put("image.Interval", new LimitInterval(0.6, 0.4, interval));
		return options;
	}

	private static TimeSeries series(XYPlot plot, int index) {
		return ((TimeSeriesCollection) plot.getDataset(index)).getSeries(0);
	}

	@Test
	public void timeChartHoldsTheSeriesPointsWithALimitBand() {
		// Indexed by nType minus one: 1 gives Month, 2 gives Day and 3 gives Minute periods.
		Class[] periods = {Month.class, Day.class, Minute.class};
		for (int nType = 1; nType <= 3; nType++) {
			ChartTimeDT data = new ChartTimeDT(2);
			data.setNType(nType);
			data.setSRow(new String[]{"成功率", "失败率"});
			for (int s = 0; s < 2; s++) {
				data.setTimeData(s, 3);
				for (int p = 0; p < 3; p++) {
					// The value is 0.1 × (s + p + 1), so series 1, point 2 holds 0.4. That point's
					// date works out to 2024-03-03 14:20.
					data.setTimeData(s, p, new ChartDate(2024, p + 1, p + 1, p + 12, p * 10), 0.1 * (s + p + 1));
				}
			}
			XYPlot plot = data.createChart(options("警戒")).getXYPlot();
			assertEquals(2, plot.getDatasetCount());
			TimeSeries second = series(plot, 1);
			assertEquals("失败率", second.getKey());
			assertEquals(3, second.getItemCount());
			assertSame(periods[nType - 1], second.getTimePeriod(2).getClass());
			assertEquals(0.4, second.getValue(2).doubleValue(), 1e-9);
			assertEquals("百分比", plot.getRangeAxis().getLabel());
			// The range axis formats values as percentages, so 0.5 is shown as 50%.
			assertEquals("50%", ((NumberAxis) plot.getRangeAxis()).getNumberFormatOverride().format(0.5));
			// Each series dataset gets its own single background marker for the limit band.
			assertEquals(1, plot.getRangeMarkers(0, Layer.BACKGROUND).size());
			assertEquals(1, plot.getRangeMarkers(1, Layer.BACKGROUND).size());
			String tip = plot.getRenderer(1).getBaseToolTipGenerator().generateToolTip(plot.getDataset(1), 0, 2);
			// Only the minute chart's tooltip shows the time of day, so the full timestamp appears
			// only when nType is 3.
			assertEquals(nType == 3, tip.contains("2024-03-03 14:20"));
		}
	}

	@Test
	public void dualTimeChartSplitsRowsBetweenValueAndPercentAxes() {
		ChartDate[] days = {new ChartDate(2024, 3, 1, 0, 0), new ChartDate(2024, 3, 2, 0, 0),
				new ChartDate(2024, 3, 3, 0, 0)};
		// The split index 2 puts the first two rows on the value axis and the remaining row on the
		// percent axis.
		ChartDualData data = new ChartDualData(new String[]{"收入", "支出", "占比"}, days, 2,
				new double[][]{{100, 120, 90}, {80, 70, 60}, {0.2, 0.3, 0.25}}, "金额", "比例");
		data.setNType(2);
		XYPlot plot = data.createChart(options("目标")).getXYPlot();
		assertEquals(3, plot.getDatasetCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(3, series(plot, i).getItemCount());
		}
		assertEquals(new Day(3, 3, 2024), series(plot, 2).getTimePeriod(2));
		assertEquals(0.25, series(plot, 2).getValue(2).doubleValue(), 0);
		assertEquals("金额", plot.getRangeAxis(0).getLabel());
		assertEquals("比例", plot.getRangeAxis(1).getLabel());
		assertSame(plot.getRangeAxis(0), plot.getRangeAxisForDataset(1));
		assertSame(plot.getRangeAxis(1), plot.getRangeAxisForDataset(2));
		// The limit band is drawn only for the percent dataset: the value dataset at index 1 has
		// no background markers.
		assertNull(plot.getRangeMarkers(1, Layer.BACKGROUND));
		assertEquals(1, plot.getRangeMarkers(2, Layer.BACKGROUND).size());
	}
}
