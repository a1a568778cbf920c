/*
 * Describes one coloured band from minValue to maxValue, with a label and an optional alpha, as a
 * value object for gauges and heat maps. Only the constructors set the fields; the four-argument
 * form leaves alpha at -1. equals and hashCode cover all five fields, so identical bands collapse
 * into one entry in hash sets.
 */
package com.nl.util.chart.data;

import java.awt.Color;
import java.io.Serializable;

/**
 * 表盘或热力图的一段颜色范围
 */
public class WatchRange implements Serializable {
    private double minValue;			//起始值
    private double maxValue;			//结束值
    private Color color;				//颜色
    private String label;				//标签
    /**
     * -1 means not set, so no alpha attribute is written.
     */
    private int alpha = -1;				//透明度

    public WatchRange(double minValue, double maxValue, Color color, String label) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.color = color;
        this.label = label;
    }

    public WatchRange(double minValue, double maxValue, Color color, String label, int alpha) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.color = color;
        this.label = label;
        this.alpha = alpha;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public Color getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public int getAlpha() {
        return alpha;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WatchRange)) return false;

        WatchRange that = (WatchRange) o;

        if (alpha != that.alpha) return false;
        // Double.compare, unlike ==, treats NaN as equal to itself and tells 0.0 from -0.0, so two
        // such bands compare as different even though they hash alike.
        if (Double.compare(that.maxValue, maxValue) != 0) return false;
        if (Double.compare(that.minValue, minValue) != 0) return false;
        // Color.equals compares the packed RGB and alpha value, so two separately created colours
        // with the same components match.
        if (color != null ? !color.equals(that.color) : that.color != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        long temp;
        // Both zeros map to 0 here, because -0.0 != +0.0 is false. Other values fold their 64 bits
        // into 32: 1.0 has bits 0x3FF0000000000000, and the xor with its upper half leaves the int
        // 0x3FF00000.
        temp = minValue != +0.0d ? Double.doubleToLongBits(minValue) : 0L;
        int result = (int) (temp ^ (temp >>> 32));
        temp = maxValue != +0.0d ? Double.doubleToLongBits(maxValue) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + alpha;
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("WatchRange");
        sb.append("{minValue=").append(minValue);
        sb.append(", maxValue=").append(maxValue);
        sb.append(", color=").append(color);
        sb.append(", label='").append(label).append('\'');
        sb.append(", alpha=").append(alpha);
        sb.append('}');
        return sb.toString();
    }
}
