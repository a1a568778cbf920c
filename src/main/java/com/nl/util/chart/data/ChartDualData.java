/*
 * Builds a JFreeChart time-series line chart that draws several data rows over shared time points,
 * with a left value axis and a right percent axis. The constructor and setters fill the rows,
 * columns, values and labels. createChart then turns each row into its own one-series dataset
 * through createDataset and stacks them on one XYPlot: the first row creates the chart, and each
 * later row is added as a further dataset with its own renderer. nSecondAxis splits the rows
 * between the two range axes, and setLimit shades a value band for rows on the right axis. The
 * constructor leaves nType at 0, so it must be set through setNType before createChart.
 */
package com.nl.util.chart.data;

import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.LimitInterval;

import java.awt.Color;
import java.awt.Paint;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

public class ChartDualData extends ChartData {

    /**
     * Series names, one per row of dData; its length sets how many datasets createChart builds.
     */
    private String[] sRow;

    /**
     * Time points shared by every row; value i of each dData row is plotted at oCols[i].
     */
    private ChartDate[] oCols;

    /**
     * Index of the first row drawn against the right-hand percent axis; rows below it use the left
     * axis.
     */
    private int nSecondAxis;

    /**
     * Values indexed [row][column], matching the order of sRow and oCols.
     */
    private double[][] dData;

    /**
     * Time unit as createDataset reads it: 1 month, 2 day, 3 minute.
     */
    private int nType;//当前数据的时间格式

    /**
     * Title of the left range axis.
     */
    private String sLable1;

    /**
     * Title of the right range axis, whose ticks use the percent format.
     */
    private String sLable2;

    public ChartDualData(String[] sRow, ChartDate[] oCols, int nSecondAxis, double[][] dData, String sLable1, String sLable2) {
        this.sRow = sRow;
        this.oCols = oCols;
        this.nSecondAxis = nSecondAxis;
        this.dData = dData;
        this.sLable1 = sLable1;
        this.sLable2 = sLable2;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("ChartDualData");
        sb.append("{sRow=").append(sRow == null ? "null" : Arrays.asList(sRow).toString());
        sb.append(", oCols=").append(oCols == null ? "null" : Arrays.asList(oCols).toString());
        sb.append(", nSecondAxis=").append(nSecondAxis);
        // Arrays.asList on a double[][] lists each row by its array reference, not by its values.
        sb.append(", dData=").append(dData == null ? "null" : Arrays.asList(dData).toString());
        sb.append(", nType=").append(nType);
        sb.append(", sLable1='").append(sLable1).append('\'');
        sb.append(", sLable2='").append(sLable2).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Compares nSecondAxis, oCols, both labels and sRow; dData and nType do not take part, which
     * matches hashCode.
     */
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChartDualData that = (ChartDualData) o;

        if (nSecondAxis != that.nSecondAxis) return false;
        if (!Arrays.equals(oCols, that.oCols)) return false;
        if (sLable1 != null ? !sLable1.equals(that.sLable1) : that.sLable1 != null) return false;
        if (sLable2 != null ? !sLable2.equals(that.sLable2) : that.sLable2 != null) return false;
        if (!Arrays.equals(sRow, that.sRow)) return false;

        return true;
    }

    /**
     * Combines the same five fields that equals checks, so equal instances hash alike.
     */
    public int hashCode() {
        int result;
        result = (sRow != null ? Arrays.hashCode(sRow) : 0);
        result = 31 * result + (oCols != null ? Arrays.hashCode(oCols) : 0);
        result = 31 * result + nSecondAxis;
        result = 31 * result + (sLable1 != null ? sLable1.hashCode() : 0);
        result = 31 * result + (sLable2 != null ? sLable2.hashCode() : 0);
        return result;
    }

    /**
     * The time unit comes from the nType field. A null sRow throws at once, and an empty one
     * skips the loop and returns null.
     */
    public JFreeChart createChart(Map options) {
        // ChartTools reads the option map for the titles, legend flag, fraction digits, paints and
        // time pattern used below.
        ChartTools tool = new ChartTools(options);
        JFreeChart chart = null;
        XYPlot xyPlot = null;
        //内部计算参数
        XYDataset[] datasets = new XYDataset[sRow.length];
        // Paints are picked by row index modulo the array length, so colours repeat once rows
        // outnumber paints: with 4 paints, row 5 reuses paints[1].
        Paint[] paints = tool.createPaint(1);
        StandardXYItemRenderer renderer = null;
        XYLineAndShapeRenderer xyRenderer = null;
        XYItemRenderer itemRenderer = null;
        //小数位格式化
        DateFormat dFormat = new SimpleDateFormat("MM-dd HH:mm");
        NumberFormat nFormat = NumberFormat.getInstance();
        // The percent format multiplies by 100: with data.format.fract set to 2, a value of 0.1234
        // shows as 12.34%.
        NumberFormat pFormat = NumberFormat.getPercentInstance();
        pFormat.setMinimumFractionDigits(tool.getOptInt("data.format.fract"));
        // In both patterns {0} is the series name, {1} the x time through dFormat and {2} the y
        // value; tip1 prints a plain number followed by M, as in row:42M(TIME:03-05 14:30), while
        // tip2 prints a percent.
        StandardXYToolTipGenerator tip1 = new StandardXYToolTipGenerator("{0}:{2}M(TIME:{1})", dFormat, nFormat);
        StandardXYToolTipGenerator tip2 = new StandardXYToolTipGenerator("{0}:{2}(TIME:{1} )", dFormat, pFormat);
        // dData must hold at least sRow.length rows, and each of those rows at least oCols.length
        // values.
        for (int i = 0; i < sRow.length; i++) {
            //创建数据集
            datasets[i] = createDataset(sRow[i], oCols, dData[i], nType);
            // The first row creates the chart and its plot, so its dataset sits at index 0 on the
            // left axis whatever nSecondAxis is.
            if (i == 0) {
                //生成基本图形
                chart = ChartFactory.createTimeSeriesChart(tool.getOptStr("image.title.main"), tool.getOptStr("image.title.x"), sLable1, datasets[i], tool.getOptBool("image.legend.show"), true,
                        false);
                chart.setBackgroundPaint(Color.white);
                xyPlot = (XYPlot) chart.getPlot();
                itemRenderer = xyPlot.getRenderer();
                if (itemRenderer instanceof XYLineAndShapeRenderer) {
                    xyRenderer = (XYLineAndShapeRenderer) itemRenderer;
                    xyRenderer.setBaseShapesVisible(true);
                    xyRenderer.setBaseShapesFilled(true);
                    xyRenderer.setBaseShapesVisible(true);
                }
                NumberAxis numAxis = (NumberAxis) xyPlot.getRangeAxis();
                // Lets the left axis fit the data instead of stretching its range down to zero.
                numAxis.setAutoRangeIncludesZero(false);
                if (itemRenderer instanceof LineAndShapeRenderer) {
                    LineAndShapeRenderer lineRenderer = (LineAndShapeRenderer) itemRenderer;
                    lineRenderer.setBaseShapesFilled(true);
                    lineRenderer.setBaseShapesVisible(true);
                }
                xyPlot.setOrientation(PlotOrientation.VERTICAL);
                xyPlot.setBackgroundPaint(Color.white);
                xyPlot.setDomainGridlinePaint(Color.gray);
                xyPlot.setRangeGridlinePaint(Color.gray);
                xyPlot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
                // The right axis is made once, at index 1; later rows reach it through
                // mapDatasetToRangeAxis.
                final NumberAxis oSecondAxis = new NumberAxis(sLable2);
                oSecondAxis.setAutoRangeIncludesZero(false);
                oSecondAxis.setNumberFormatOverride(pFormat);
                xyPlot.setRangeAxis(1, oSecondAxis);
                xyPlot.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_RIGHT);
                // A time-series chart's domain axis is a DateAxis; its tick labels follow the
                // pattern ChartTools gives for nType.
                DateAxis dateAxis = (DateAxis) xyPlot.getDomainAxis();
                dateAxis.setDateFormatOverride(new SimpleDateFormat(tool.getTimeFormat(nType)));
                // Sets the renderer at index 0, so row 0 gets its own paint and tip1 in the same
                // way as the later rows.
                renderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
                renderer.setSeriesPaint(0, paints[i % paints.length]);
                renderer.setBaseToolTipGenerator(tip1);
                xyPlot.setRenderer(i, renderer);
            } else {
                // Each later row becomes its own dataset at index i and shares the single date
                // axis.
                xyPlot.setDataset(i, datasets[i]);
                xyPlot.mapDatasetToDomainAxis(i, 0);
                // With nSecondAxis 2 and four rows, rows 0 and 1 use the left axis and tip1, and
                // rows 2 and 3 use the percent axis and tip2.
                boolean isFirstAxis = i < nSecondAxis;
                // Rows before nSecondAxis stay on axis 0; the rest go to the percent axis.
                xyPlot.mapDatasetToRangeAxis(i, isFirstAxis ? 0 : 1);
                //以下单个数据源的设置
                renderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
                renderer.setSeriesPaint(0, paints[i % paints.length]);
                renderer.setBaseShapesVisible(true);
                if (isFirstAxis) {
                    renderer.setBaseToolTipGenerator(tip1);
                } else {
                    renderer.setBaseToolTipGenerator(tip2);
                    // A band is added only for rows on the percent axis, and only when the options
                    // hold image.Interval, whose value must be a LimitInterval.
                    if (tool.getOpts().get("image.Interval") != null) {
                        setLimit(i, xyPlot, (LimitInterval) options.get("image.Interval"));
                    }
                }

                xyPlot.setRenderer(i, renderer);
            }
        }
        return chart;
    }

    /**
     * 设置限制
     *
     * @param nIndex
     * @param plot
     * @param oInterval
     */
    public void setLimit(int nIndex, XYPlot plot, LimitInterval oInterval) {
        // The band runs from getDLow to getDUp in the units of the axis that dataset nIndex uses
        // and is drawn behind the data, so on the percent axis 0.8 to 1.0 shades 80% to 100%.
        IntervalMarker marker = new IntervalMarker(oInterval.getDLow(), oInterval.getDUp());
        marker.setLabel(oInterval.getSLable());
        marker.setLabelFont(oInterval.getOFont());
        // The label's left edge sits at the band's centre, so its text runs rightwards from there.
        marker.setLabelAnchor(RectangleAnchor.CENTER);
        marker.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
        marker.setPaint(oInterval.getOColor());
        plot.addRangeMarker(nIndex, marker, Layer.BACKGROUND);
    }

    public String[] getSRow() {
        return sRow;
    }

    public void setSRow(String[] sRow) {
        this.sRow = sRow;
    }

    public ChartDate[] getOCols() {
        return oCols;
    }

    public void setOCols(ChartDate[] oCols) {
        this.oCols = oCols;
    }

    public int getNSecondAxis() {
        return nSecondAxis;
    }

    public void setNSecondAxis(int nSecondAxis) {
        this.nSecondAxis = nSecondAxis;
    }

    public double[][] getDData() {
        return dData;
    }

    public void setDData(double[][] dData) {
        this.dData = dData;
    }

    public String getSLable1() {
        return sLable1;
    }

    public void setSLable1(String sLable1) {
        this.sLable1 = sLable1;
    }

    public String getSLable2() {
        return sLable2;
    }

    public void setSLable2(String sLable2) {
        this.sLable2 = sLable2;
    }

    public int getNType() {
        return nType;
    }

    public void setNType(int nType) {
        this.nType = nType;
    }

    /**
     * Builds a collection holding one series named after the row, with one period per column;
     * nType picks Month, Day or Minute periods built from the ChartDate fields.
     */
    private XYDataset createDataset(String sRow, ChartDate[] oCol, double[] data, int nType) {
        TimeSeries timeseries;
        switch (nType) {
            case 1:
                timeseries = new TimeSeries(sRow, Month.class);
                break;

            case 2:
                timeseries = new TimeSeries(sRow, Day.class);
                break;

            case 3:
                timeseries = new TimeSeries(sRow, Minute.class);
                break;

            // Any other nType, 0 included, builds a Month series, but the loop below adds no point
            // for it, so the dataset is empty.
            default:
                timeseries = new TimeSeries(sRow, Month.class);
                break;
        }
        // TimeSeries rejects a period it already holds, so two columns in the same day under nType
        // 2 make add throw.
        for (int i = 0; i < oCol.length; i++) {
            switch (nType) {
                case 1:
                    // Month takes the month number first, then the year; Day and Minute also take
                    // their fields from the smallest unit to the largest.
                    Month month = new Month(oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(month, data[i]);
                    break;

                case 2:
                    Day day = new Day(oCol[i].nDay, oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(day, data[i]);
                    break;

                case 3:
                    Minute minute = new Minute(oCol[i].nMinute, oCol[i].nHour, oCol[i].nDay, oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(minute, data[i]);
                    break;
            }
        }
        return new TimeSeriesCollection(timeseries);

    }
}
