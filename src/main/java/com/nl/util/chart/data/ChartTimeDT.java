/*
 * Builds a JFreeChart time-series line chart from several named series of dated values. Callers
 * size the object with the int constructor, allocate each series with setTimeData(index, length),
 * fill points with setTimeData(index, point, date, value), and set nType before calling
 * createChart. createChart turns each series into a one-series dataset through createDataset,
 * makes the chart from the first one, and adds the rest to the same plot at their own index. Each
 * index gets its own renderer and an optional range band from setLimit. All datasets share one
 * date axis and one number axis, which setValueAxis styles from the options map.
 */
package com.nl.util.chart.data;

import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.LimitInterval;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Map;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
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

/**
 *	时间类数据，JFREE实现
 */
public class ChartTimeDT extends ChartData {
	
	/**
	 * Sizes sRow and dData and bounds the loop in createChart, so after setNLength it must not
	 * exceed the lengths of those arrays.
	 */
	private int nLength;		//图形个数
	/**
	 * Any value other than 1, 2 or 3 yields series with no points; see createDataset.
	 */
	private int nType;			//时间类型，1：月; 2：日；3：时分；
	/**
	 * Series names, one per index; each becomes the TimeSeries key shown in the legend and as {0}
	 * in tooltips.
	 */
	private String[] sRow;
	private TimeData[] dData;

	//图形数据：日期 和 数据 一一对应
	class TimeData{
		/**
		 * One series: oCols[k] is the date of the k-th point and dData[k] its value, both arrays
		 * sized by the constructor argument.
		 */
		int nLength;
		ChartDate[] oCols;
		double[] dData;
		TimeData(int nLength){
			this.nLength = nLength;
			oCols = new ChartDate[nLength];
			dData = new double[nLength]; 
		}
		@Override
		public String toString() {
			return "TimeData{" +
					"nLength=" + nLength +
					", oCols=" + (oCols == null ? null : Arrays.asList(oCols)) +
					", dData=" + dData +
					'}';
		}
	}
	
	//构造函数，使用这个构造方法，才会N条分支数据
	public ChartTimeDT(int nLength) {
		// Allocates only the outer arrays; each dData slot stays null until setTimeData(index,
		// length) is called, and createChart dereferences every slot below nLength.
		this.nLength = nLength;
		sRow = new String[nLength];
		dData = new TimeData[nLength];
	}
	
	/**
	 * 为第nIndex条数据分配nLength个数据点
	 * @param nIndex
	 * @param nLength
	 */
	public void setTimeData(int nIndex,int nLength){
		// Replaces any points already stored for this series; setTimeData(0, 12), for example,
		// gives series 0 twelve slots with a null date and value 0.0 until they are filled.
		dData[nIndex] = new TimeData(nLength);
	}

	/**
	 * 设定第nIndex条数据的第nPoint个数据点
	 * @param nIndex
	 * @param nPoint
	 * @param oCol 日期
	 * @param dData 数据
	 */
	public void setTimeData(int nIndex,int nPoint,ChartDate oCol,double dData){
		// Needs setTimeData(nIndex, length) first, else the slot is null, and nPoint must be below
		// that length; a point whose date is never set fails in createDataset when its fields are
		// read.
		this.dData[nIndex].oCols[nPoint] = oCol;
		this.dData[nIndex].dData[nPoint] = dData;
	}

	/**
	 * Leaves sRow and dData null, so setSRow, setDData and setNLength must all be called before
	 * createChart.
	 */
	public ChartTimeDT() {
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("ChartTimeDT");
		sb.append("{nLength=").append(nLength);
		sb.append(", nType=").append(nType);
		sb.append(", sRow=").append(sRow == null ? "null" : Arrays.asList(sRow).toString());
		sb.append(", dData=").append(dData == null ? "null" : Arrays.asList(dData).toString());
		sb.append('}');
		return sb.toString();
	}

	public JFreeChart createChart(Map options){
		
		ChartTools tool = new ChartTools(options);
		JFreeChart chart = null;
		XYPlot xyplot = null;
        // One dataset per series, indexed like the plot's dataset and renderer slots.
        XYDataset[] data = new XYDataset[nLength];
        // Series pick their colour as index modulo the array length, so they wrap round and reuse
        // colours.
        Paint[] paint = tool.createPaint(1);
        StandardXYItemRenderer renderer2 = null;
        XYLineAndShapeRenderer renderer1 = null;
        XYItemRenderer renderer = null;
        
        DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The percent format multiplies by 100: with data.format.fract set to 1, a value of 0.256
        // shows as 25.6% both in tooltips and on the Y axis.
        NumberFormat pFormat = NumberFormat.getPercentInstance();
        pFormat.setMinimumFractionDigits(tool.getOptInt("data.format.fract"));
        // Tooltip shows series name, the date in a fixed minute-level pattern whatever nType is,
        // then the value as a percentage.
        StandardXYToolTipGenerator tooltip = new StandardXYToolTipGenerator(
        		"{0}: ({1}, {2})", dFormat, pFormat);
        
		// With nLength 0 the loop never runs and null is returned.
		for(int i = 0; i < nLength ; i++){
			data[i] = createDataset(sRow[i], dData[i].oCols, dData[i].dData, nType);
			if(i == 0){
				// The first series creates the chart with no axis labels, a legend as the option
				// says, tooltips on and URLs off; this also makes the date and number axes that
				// later series map onto.
				chart = ChartFactory.createTimeSeriesChart(
							tool.getOptStr("image.title.main"), null,
							null, data[i], tool.getOptBool("image.legend.show"), true, false
						);
				chart.setBackgroundPaint(Color.white);
				xyplot = (XYPlot)chart.getPlot();
				renderer = xyplot.getRenderer();
				if (renderer instanceof XYLineAndShapeRenderer) {
					renderer1 = (XYLineAndShapeRenderer) renderer;
					renderer1.setBaseShapesVisible(true);
					renderer1.setBaseShapesFilled(true);
					renderer1.setBaseShapesVisible(true);
				}
				
				// Zero is left out of the auto range so the axis fits the span of the data; the
				// cast relies on the factory having made a NumberAxis.
				NumberAxis numAxis = (NumberAxis)xyplot.getRangeAxis();
				numAxis.setAutoRangeIncludesZero(false);
				numAxis.setNumberFormatOverride(pFormat);
				
				//设置Y轴
				setValueAxis(xyplot.getRangeAxis(),options);
				
				if(renderer instanceof LineAndShapeRenderer)
				{
					LineAndShapeRenderer lineandshaperenderer = (LineAndShapeRenderer)renderer;
					lineandshaperenderer.setBaseShapesFilled(true);
					lineandshaperenderer.setBaseShapesVisible(true);
				}
				
				xyplot.setOrientation(PlotOrientation.VERTICAL);
				xyplot.setBackgroundPaint(Color.white);
				xyplot.setDomainGridlinePaint(Color.gray);
				xyplot.setRangeGridlinePaint(Color.gray);
				xyplot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
				
				// The factory's domain axis is a DateAxis; its tick pattern comes from nType
				// through ChartTools.
				DateAxis dateAxis = (DateAxis)xyplot.getDomainAxis();
				dateAxis.setDateFormatOverride(new SimpleDateFormat(tool.getTimeFormat(nType)));

				//图形样式设置
				renderer2 = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
				// Each renderer draws a dataset holding one series, hence series index 0.
				renderer2.setSeriesPaint(0, paint[ i% paint.length]);
				renderer2.setBaseToolTipGenerator(tooltip);
				//y轴限界线显示
				if( tool.getOpts().get("image.Interval") != null )
					setLimit(i, xyplot, (LimitInterval)options.get("image.Interval") );
				xyplot.setRenderer(i, renderer2);
			}else{
				//其余数据集
				xyplot.setDataset(i, data[i]);
				xyplot.mapDatasetToDomainAxis(i, 0);
		        xyplot.mapDatasetToRangeAxis(i, 0);
				// Each extra dataset gets its own renderer and limit band at its index, as the first
				// dataset does.
				renderer2 = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
				renderer2.setSeriesPaint(0, paint[ i% paint.length]);
				renderer2.setBaseShapesVisible(true);	
				renderer2.setBaseToolTipGenerator(tooltip);
				
				//y轴限界线显示
				if( tool.getOpts().get("image.Interval") != null )
					setLimit(i, xyplot, (LimitInterval)options.get("image.Interval") );
				
				xyplot.setRenderer(i, renderer2);
			}
		}
		return chart;
	}
	
	/**
	 * 	设置Y轴
	 */
	public void setValueAxis(ValueAxis valueAxis, Map opts) {
		// A null or empty title leaves the axis label as the factory made it, which is none.
		String sTitle = (String)opts.get("image.title.y");
		if(sTitle != null && !("").equals(sTitle)) {
			valueAxis.setLabel(sTitle);
		}
		valueAxis.setLabelFont((Font)opts.get("image.font.axis.col"));
		valueAxis.setTickLabelFont((Font)opts.get("image.font.tick"));
		// image.label.y must hold a Boolean; a missing key makes the unboxing throw
		// NullPointerException.
		valueAxis.setVisible((Boolean)opts.get("image.label.y"));
		valueAxis.setVerticalTickLabels(false);
		valueAxis.setAxisLineVisible(true);
		valueAxis.setAxisLinePaint(new ChartColor(0, 0, 0));

		valueAxis.setTickLabelInsets(new RectangleInsets(0D, 0D, 0D, 0D));
	}
	
	/**
	 * 设置Y轴界限线
	 */
	public void setLimit(int nIndex, XYPlot plot, LimitInterval oInterval) {
		// Draws a shaded band on the range axis from getDLow to getDUp, labelled at the band's
		// centre with the text's left edge on that point.
		IntervalMarker interval = new IntervalMarker(oInterval.getDLow(),oInterval.getDUp());
		interval.setLabel(oInterval.getSLable());
		interval.setLabelFont(oInterval.getOFont()); 
		interval.setLabelAnchor(RectangleAnchor.CENTER);  
		interval.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
		interval.setPaint(oInterval.getOColor());

		// The background layer keeps the band behind the lines; the index ties it to the renderer
		// at nIndex.
		plot.addRangeMarker(nIndex,interval, Layer.BACKGROUND);
	}

	/**
	 * 	根据日期类型，按日期为X轴生成数据集
	 */
	private XYDataset createDataset(String sRow, ChartDate[] oCol, double[] data, int nType) {
		
		TimeSeries series;

		switch(nType){
		case 1:
			series = new TimeSeries(sRow, Month.class);
			break;
		case 2:
			series = new TimeSeries(sRow, Day.class);
			break;
		case 3:
			series = new TimeSeries(sRow, Minute.class);
			break;
		default:
			series = new TimeSeries(sRow, Month.class);
		}
		// Each point becomes one period of the chosen size; two points in the same period, such as
		// two times on one day with nType 2, make TimeSeries.add throw because a series holds each
		// period once.
		for(int i = 0; i < oCol.length; i++) {
			switch(nType){
			case 1:
				// Month takes the month number then the year, so nMonth 3 gives the third month of
				// nYear; day, hour and minute fields are not read.
				Month month = new Month(oCol[i].nMonth, oCol[i].nYear);
				series.add(month, data[i]);
			break;
			case 2:
				Day day = new Day(oCol[i].nDay, oCol[i].nMonth, oCol[i].nYear);
				series.add(day, data[i]);
				break;
			case 3:
				// Seconds are not read; points differing only below the minute fall in the same
				// period.
				Minute minute = new Minute(oCol[i].nMinute,oCol[i].nHour,
						oCol[i].nDay,oCol[i].nMonth, oCol[i].nYear);
				series.add(minute, data[i]);
				break;
			}
		}
		// Each collection holds exactly this one series.
		return new TimeSeriesCollection(series);
	}

	public int getNLength() {
		return nLength;
	}

	public void setNLength(int nLength) {
		this.nLength = nLength;
	}

	public int getNType() {
		return nType;
	}

	public void setNType(int nType) {
		this.nType = nType;
	}

	public String[] getSRow() {
		return sRow;
	}

	public void setSRow(String[] sRow) {
		this.sRow = sRow;
	}

	/**
	 * Returns the live array, so changes made through it affect the next createChart.
	 */
	public TimeData[] getDData() {
		return dData;
	}

	public void setDData(TimeData[] dData) {
		this.dData = dData;
	}

}
