/*
 * Holds the anchor marker look as text values that default to -1. FusionBuilderTest maps these
 * objects under image.render.anchor with keys of the form row,col, where -1 stands for any: 0,-1
 * covers row 0, 1,2 covers one point, and -1 covers every point of a single-series chart.
 */
package com.nl.util.chart.tools;

import java.io.Serializable;

/**
 * 折线、组合、雷达图的锚点设定，值为"-1"的属性不输出
 */
public class FcAnchorGenerator implements Serializable {
	private String sides = "-1";			//锚点边数
	private String radius = "-1";			//锚点半径
	private String borderColor = "-1";		//边框颜色
	private String borderThickness = "-1";	//边框宽度
	private String bgColor = "-1";			//背景色
	private String alpha = "-1";			//透明度
	private String bgAlpha = "-1";			//背景透明度

	public FcAnchorGenerator() {
	}

	/**
	 * The arguments go in the order sides, radius, borderColor, borderThickness, bgColor, alpha,
	 * bgAlpha. Each becomes the matching anchor attribute, such as anchorSides, and a -1 argument
	 * leaves its attribute out.
	 */
	public FcAnchorGenerator(String sides, String radius, String borderColor, String borderThickness,
			String bgColor, String alpha, String bgAlpha) {
		this.sides = sides;
		this.radius = radius;
		this.borderColor = borderColor;
		this.borderThickness = borderThickness;
		this.bgColor = bgColor;
		this.alpha = alpha;
		this.bgAlpha = bgAlpha;
	}

	public String getSides() {
		return sides;
	}

	public void setSides(String sides) {
		this.sides = sides;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public String getBorderThickness() {
		return borderThickness;
	}

	public void setBorderThickness(String borderThickness) {
		this.borderThickness = borderThickness;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getAlpha() {
		return alpha;
	}

	public void setAlpha(String alpha) {
		this.alpha = alpha;
	}

	public String getBgAlpha() {
		return bgAlpha;
	}

	public void setBgAlpha(String bgAlpha) {
		this.bgAlpha = bgAlpha;
	}
}
