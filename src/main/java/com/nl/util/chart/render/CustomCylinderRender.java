/*
 * Draws each bar of a category plot as a cylinder: a rectangle joined with an ellipse at its base,
 * plus a separately filled ellipse cap at the value end. It reuses CustomBarRender for colour
 * choice and JFreeChart for bar geometry, labels and entities.
 */
package com.nl.util.chart.render;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.data.category.CategoryDataset;
import org.jfree.ui.GradientPaintTransformer;
import org.jfree.ui.RectangleEdge;

/**
 * 圆柱形柱图：柱身两端为椭圆，椭圆的厚度竖向取yOffset、横向取xOffset(不超过柱宽的一半)，
 * 颜色的选取同CustomBarRender
 */
public class CustomCylinderRender extends CustomBarRender {
	private double xOffset;
	private double yOffset;

	public CustomCylinderRender(Paint[] paints, boolean single, double xOffset, double yOffset) {
		super(paints, single);
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	public void drawItem(Graphics2D g2, CategoryItemRendererState state, Rectangle2D dataArea,
			CategoryPlot plot, CategoryAxis domainAxis, ValueAxis rangeAxis,
			CategoryDataset dataset, int row, int column, int pass) {
		int visibleRow = state.getVisibleSeriesIndex(row);
		Number dataValue = dataset.getValue(row, column);
		// A hidden series gives a negative visible index and a missing value is null; either case
		// leaves the cell blank.
		if (visibleRow < 0 || dataValue == null) {
			return;
		}
		double value = dataValue.doubleValue();
		double[] barL0L1 = calculateBarL0L1(value);
		// calculateBarL0L1 returns null when the bar lies wholly outside the axis range, so
		// nothing is drawn.
		if (barL0L1 == null) {
			return;
		}
		PlotOrientation orientation = plot.getOrientation();
		RectangleEdge edge = plot.getRangeAxisEdge();
		double transL0 = rangeAxis.valueToJava2D(barL0L1[0], dataArea, edge);
		double transL1 = rangeAxis.valueToJava2D(barL0L1[1], dataArea, edge);
		// Taking the min and the abs keeps the rectangle valid whatever the axis direction or the
		// sign of the value.
		double barL0 = Math.min(transL0, transL1);
		double barLength = Math.abs(transL1 - transL0);
		double barW0 = calculateBarW0(plot, orientation, dataArea, domainAxis, state, visibleRow, column);
		double barWidth = state.getBarWidth();

		//柱身、底部椭圆和顶部椭圆(竖向在上端，横向在右端)
		Rectangle2D bar;
		Ellipse2D bottom;
		Ellipse2D top;
		if (orientation == PlotOrientation.HORIZONTAL) {
			// Depth is capped at half the bar width, so xOffset 12 on a 20-pixel bar gives 10.
			// Each ellipse then spans from depth/2 before its end to depth/2 past it.
			double depth = Math.min(xOffset, barWidth / 2);
			bar = new Rectangle2D.Double(barL0, barW0, barLength, barWidth);
			bottom = new Ellipse2D.Double(barL0 - depth / 2, barW0, depth, barWidth);
			top = new Ellipse2D.Double(barL0 + barLength - depth / 2, barW0, depth, barWidth);
		} else {
			double depth = Math.min(yOffset, barWidth / 2);
			bar = new Rectangle2D.Double(barW0, barL0, barWidth, barLength);
			// Java2D y grows downward, so barL0 is the upper end. The cap sits there, while the
			// base ellipse straddles barL0 + barLength.
			bottom = new Ellipse2D.Double(barW0, barL0 + barLength - depth / 2, barWidth, depth);
			top = new Ellipse2D.Double(barW0, barL0 - depth / 2, barWidth, depth);
		}
		Area body = new Area(bar);
		body.add(new Area(bottom));

		Paint itemPaint = getItemPaint(row, column);
		Paint bodyPaint = itemPaint;
		Paint topPaint = itemPaint;
		// A gradient is fitted to the body rectangle and the cap takes its first colour. A plain
		// Color gets a darker cap, and any other Paint fills both alike.
		if (itemPaint instanceof GradientPaint) {
			GradientPaintTransformer transformer = getGradientPaintTransformer();
			if (transformer != null) {
				bodyPaint = transformer.transform((GradientPaint) itemPaint, bar);
			}
			topPaint = ((GradientPaint) itemPaint).getColor1();
		} else if (itemPaint instanceof Color) {
			topPaint = ((Color) itemPaint).darker();
		}
		g2.setPaint(bodyPaint);
		g2.fill(body);
		g2.setPaint(topPaint);
		g2.fill(top);
		if (isDrawBarOutline() && barWidth > BAR_OUTLINE_WIDTH_THRESHOLD) {
			g2.setStroke(getItemOutlineStroke(row, column));
			g2.setPaint(getItemOutlinePaint(row, column));
			g2.draw(body);
			g2.draw(top);
		}

		CategoryItemLabelGenerator generator = getItemLabelGenerator(row, column);
		if (generator != null && isItemLabelVisible(row, column)) {
			// The label is placed against the plain rectangle, not the ellipses, and value < 0
			// selects the negative label position.
			drawItemLabel(g2, dataset, row, column, plot, generator, bar, value < 0.0);
		}
		//图形区域，供image map使用
		EntityCollection entities = state.getEntityCollection();
		if (entities != null) {
			// The cap joins the body only after drawing, so the clickable area covers the whole
			// cylinder without the cap ever being filled with the body paint.
			body.add(new Area(top));
			addItemEntity(entities, dataset, row, column, body);
		}
	}
}
