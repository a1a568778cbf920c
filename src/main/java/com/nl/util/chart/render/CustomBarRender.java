/*
 * Overrides JFreeChart bar colouring so that it cycles through a fixed paint array.
 */
package com.nl.util.chart.render;

import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer;

/**
 * 平面柱图：单序列时每个类别一种颜色，多序列时每个序列一种颜色，颜色循环使用
 */
public class CustomBarRender extends BarRenderer {
	private Paint[] paints;
	private boolean single;

	public CustomBarRender(Paint[] paints, boolean single) {
		this.paints = paints;
		this.single = single;
	}

	/**
	 * Wraps by modulo, so with three paints column 4 of a single series takes paints[1]. An empty
	 * array throws ArithmeticException.
	 */
	public Paint getItemPaint(int row, int column) {
		return paints[(single ? column : row) % paints.length];
	}

	public Paint lookupSeriesPaint(int series) {
		return single ? super.lookupSeriesPaint(series) : paints[series % paints.length];
	}
}
