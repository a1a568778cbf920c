/*
 * Uses the same paint cycling as CustomBarRender, on top of JFreeChart's 3D bar renderer.
 */
package com.nl.util.chart.render;

import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer3D;

/**
 * 3D柱图，颜色的选取同CustomBarRender
 */
public class CustomBarRender3D extends BarRenderer3D {
	private Paint[] paints;
	private boolean single;

	/**
	 * xOffset and yOffset go straight to BarRenderer3D as the depth of the 3D effect. paints must
	 * be non-empty for the modulo lookups to work.
	 */
	public CustomBarRender3D(Paint[] paints, boolean single, double xOffset, double yOffset) {
		super(xOffset, yOffset);
		this.paints = paints;
		this.single = single;
	}

	public Paint getItemPaint(int row, int column) {
		return paints[(single ? column : row) % paints.length];
	}

	public Paint lookupSeriesPaint(int series) {
		return single ? super.lookupSeriesPaint(series) : paints[series % paints.length];
	}
}
