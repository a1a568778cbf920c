/*
 * Turns the entities that a JFreeChart render left in ChartRenderingInfo into map areas under
 * mapId, so call it only after drawing with that info.
 */
package com.nl.util.chart.tools;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.imagemap.ImageMapUtilities;
import org.jfree.chart.imagemap.StandardToolTipTagFragmentGenerator;

/**
 * 生成可点击图形的HTML image map：区域的链接调用页面的JS函数，提示作为title属性
 */
public class MapTools {

	public static String getImageMap(String mapId, ChartRenderingInfo info) {
		return ImageMapUtilities.getImageMap(mapId, info,
				new StandardToolTipTagFragmentGenerator(),
				new ForClickURLTagFragmentGenerator());
	}
}
