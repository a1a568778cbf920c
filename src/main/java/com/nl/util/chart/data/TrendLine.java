/*
 * Describes one chart trend line: start value, end value, label, whether it is dashed with its
 * dash length and gap, whether it is marked, and its colour. It only holds values; equals and
 * hashCode use all eight fields, so two lines with the same settings are interchangeable as set
 * members or map keys.
 */
package com.nl.util.chart.data;

import java.awt.Color;
import java.io.Serializable;

/**
 * 趋势线
 */
public class TrendLine implements Cloneable,Serializable {
    private double startValue;			//起始值
    /**
     * Stays -1 unless the six-argument constructor or setEndValue sets it.
     */
    private double endValue = -1;       //结束值
    private String displayValue;        //显示值
    private boolean isDash;             //是否显示虚线
    /**
     * No constructor takes the dash length or gap, so they keep 4 and 2 unless setDashLen or
     * setDashGap is called.
     */
    private int dashLen = 4;			//虚线镂空大小
    private int dashGap = 2;			//虚线镂空间距
    private boolean isMark;             //是否显示标识
    private Color color;                //线的颜色

    public TrendLine() {
    }

    /**
     * @param startValue   起始值
     * @param displayValue 显示值
     * @param mark         标识
     */
    public TrendLine(double startValue, String displayValue, boolean mark) {
        this.startValue = startValue;
        this.displayValue = displayValue;
        this.isMark = mark;
    }

    /**
     * Sets every field except dashLen and dashGap.
     */
    public TrendLine(double startValue, double endValue, String displayValue,
                     boolean dash, boolean mark, Color color) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.displayValue = displayValue;
        isDash = dash;
        isMark = mark;
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public double getStartValue() {
        return startValue;
    }

    public void setStartValue(double startValue) {
        this.startValue = startValue;
    }

    public double getEndValue() {
        return endValue;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("TrendLine");
        sb.append("{startValue=").append(startValue);
        sb.append(", endValue=").append(endValue);
        sb.append(", displayValue='").append(displayValue).append('\'');
        sb.append(", isDash=").append(isDash);
        sb.append(", dashLen=").append(dashLen);
        sb.append(", dashGap=").append(dashGap);
        sb.append(", isMark=").append(isMark);
        sb.append(", color=").append(color);
        sb.append('}');
        return sb.toString();
    }

    public void setEndValue(double endValue) {
        this.endValue = endValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public boolean isDash() {
        return isDash;
    }

    public void setDash(boolean dash) {
        isDash = dash;
    }

    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        this.isMark = mark;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrendLine)) return false;

        TrendLine trendLine = (TrendLine) o;

        if (dashGap != trendLine.dashGap) return false;
        if (dashLen != trendLine.dashLen) return false;
        // Double.compare makes NaN equal to NaN and 0.0 different from -0.0.
        if (Double.compare(trendLine.endValue, endValue) != 0) return false;
        if (isDash != trendLine.isDash) return false;
        if (isMark != trendLine.isMark) return false;
        if (Double.compare(trendLine.startValue, startValue) != 0) return false;
        if (color != null ? !color.equals(trendLine.color) : trendLine.color != null) return false;
        if (displayValue != null ? !displayValue.equals(trendLine.displayValue) : trendLine.displayValue != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        long temp;
        // 0.0 and -0.0 both hash as 0; other values fold their 64 bits into 32 by xoring the high
        // half onto the low half.
        temp = startValue != +0.0d ? Double.doubleToLongBits(startValue) : 0L;
        int result = (int) (temp ^ (temp >>> 32));
        // endValue is folded the same way, then each remaining field is mixed in by multiplying by
        // 31 in a fixed order.
        temp = endValue != +0.0d ? Double.doubleToLongBits(endValue) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (displayValue != null ? displayValue.hashCode() : 0);
        result = 31 * result + (isDash ? 1 : 0);
        result = 31 * result + dashLen;
        result = 31 * result + dashGap;
        result = 31 * result + (isMark ? 1 : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        return result;
    }

    public int getDashGap() {
        return dashGap;
    }

    public void setDashGap(int dashGap) {
        this.dashGap = dashGap;
    }

    public int getDashLen() {
        return dashLen;
    }

    public void setDashLen(int dashLen) {
        this.dashLen = dashLen;
    }

}
