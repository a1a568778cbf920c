/*
 * Holds the settings for one chart marker. These are a start value and an end value, the line
 * colour, the label text and whether it gets a border, the line position, thickness and dash
 * length, the label alignments, alpha and the target axis. No drawing happens here, and callers
 * read the fields through the getters. Thickness, dash length and line position are kept as
 * strings and passed through unchecked. The three argument constructors each set a different
 * subset of fields, and every field they skip keeps its declared default; equality and hashing
 * cover all twelve fields.
 */
package com.nl.util.chart.fusion;

import java.awt.Color;
import java.io.Serializable;

public class IntervalMarker implements Cloneable, Serializable {
    /**
     * A fixed value, so serialized markers stay readable as long as the field set is unchanged.
     */
    private static final long serialVersionUID = -1762344375267627916L;

    /**
     * 起始值
     */
    private double startValue;
    /**
     * Defaults to -1. Only the seven-argument constructor and setEndValue change it, so markers
     * from the other constructors keep -1.
     */
    private double endValue = -1;
    /**
     * 线条的颜色
     */
    private Color color = new Color(0x4096EE);
    /**
     * 标签
     */
    private String lableValue = "重点";
    /**
     * 标签是否绘制边框
     */
    private boolean lableBorder = true;//标签是否绘制边框
    /**
     * 线条的位置
     */
    private String linePosition = "0";//线条的位置
    /**
     * 线条的宽度
     */
    private String thickness = "2";//线条的宽度
    /**
     * 线条的虚实
     */
    private String dashLen = "-1";//线条的虚实  -1不使用
    /**
     * 字样的位置
     */
    private String labelVAlign = "top";//字样的位置
    /**
     * 字样的对齐
     */
    private String labelHAlign = "right";//字样的水平对齐
    /**
     * 透明
     */
    private int alpha = 100;//透明度

    /**
     * 显示的Y轴
     */
    private int axis = 0;//显示的Y轴

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAxis() {
        return axis;
    }

    public void setAxis(int axis) {
        this.axis = axis;
    }

    /**
     * Every field keeps its declared default, with startValue at 0.0 and endValue at -1.
     */
    public IntervalMarker() {
    }

    /**
     * Sets only the start, colour and label. endValue stays -1, alpha 100 and axis 0, and all the
     * line and label-layout strings keep their defaults.
     */
    public IntervalMarker(double startValue, Color color, String lableValue) {
        super();
        this.startValue = startValue;
        this.color = color;
        this.lableValue = lableValue;
    }

    /**
     * Sets the range, colour, label, alpha, axis and horizontal label alignment. The border flag,
     * line position, thickness, dash length and vertical alignment keep their defaults.
     */
    public IntervalMarker(double startValue, double endValue, Color color, String lableValue, int alpha, int axis, String labelHAlign) {
        super();
        this.startValue = startValue;
        this.endValue = endValue;
        this.color = color;
        this.lableValue = lableValue;
        this.alpha = alpha;
        this.axis = axis;
        this.labelHAlign = labelHAlign;
    }

    /**
     * @param linePosition 水平线 可以为  0 上  top  1 界面的下left     当为垂直线 0 左top  1右bottom
     * @param thickness    粗细
     * @param dashLen      虚线 -1 不使用
     * @param labelVAlign  字样的位置  水平线 上 top  下方 bottom 垂直线 左 left  右方 right
     * @param labelHAlign  字样的对齐  水平线 左right 右边 left   垂直线 top 下方right  下方left
     * @param alpha        透明度
     */
    public IntervalMarker(Color color, String lableValue, boolean lableBorder, String linePosition, String thickness, String dashLen, String labelVAlign, String labelHAlign, int alpha) {
        // Sets every layout field but not the values or the axis, so startValue stays 0.0,
        // endValue -1 and axis 0 until the setters change them.
        this.color = color;
        this.lableValue = lableValue;
        this.lableBorder = lableBorder;
        this.linePosition = linePosition;
        this.thickness = thickness;
        this.dashLen = dashLen;
        this.labelVAlign = labelVAlign;
        this.labelHAlign = labelHAlign;
        this.alpha = alpha;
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

    public void setEndValue(double endValue) {
        this.endValue = endValue;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public String getLableValue() {
        return lableValue;
    }

    public void setLableValue(String lableValue) {
        this.lableValue = lableValue;
    }

    public boolean isLableBorder() {
        return lableBorder;
    }

    public void setLableBorder(boolean lableBorder) {
        this.lableBorder = lableBorder;
    }


    public String getLabelVAlign() {
        return labelVAlign;
    }

    public void setLabelVAlign(String labelVAlign) {
        this.labelVAlign = labelVAlign;
    }

    public String getLabelHAlign() {
        return labelHAlign;
    }

    public void setLabelHAlign(String labelHAlign) {
        this.labelHAlign = labelHAlign;
    }

    /**
     * Doubles are compared with Double.compare, so two NaN values count as equal while 0.0 and
     * -0.0 do not.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntervalMarker)) return false;

        IntervalMarker that = (IntervalMarker) o;

        if (alpha != that.alpha) return false;
        if (axis != that.axis) return false;
        if (Double.compare(that.endValue, endValue) != 0) return false;
        if (lableBorder != that.lableBorder) return false;
        if (Double.compare(that.startValue, startValue) != 0) return false;
        if (color != null ? !color.equals(that.color) : that.color != null) return false;
        if (dashLen != null ? !dashLen.equals(that.dashLen) : that.dashLen != null) return false;
        if (labelHAlign != null ? !labelHAlign.equals(that.labelHAlign) : that.labelHAlign != null) return false;
        if (labelVAlign != null ? !labelVAlign.equals(that.labelVAlign) : that.labelVAlign != null) return false;
        if (lableValue != null ? !lableValue.equals(that.lableValue) : that.lableValue != null) return false;
        if (linePosition != null ? !linePosition.equals(that.linePosition) : that.linePosition != null) return false;
        if (thickness != null ? !thickness.equals(that.thickness) : that.thickness != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        long temp;
        // The test -0.0 != +0.0 is false, so both zeros hash to 0L here. They still differ under
        // equals, which only means that two unequal markers share a hash.
        temp = startValue != +0.0d ? Double.doubleToLongBits(startValue) : 0L;
        // Folds the 64 bits into an int by XOR-ing the high half onto the low half, the same fold
        // that Double.hashCode uses.
        result = (int) (temp ^ (temp >>> 32));
        temp = endValue != +0.0d ? Double.doubleToLongBits(endValue) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Each further field is mixed in with the 31 multiplier in a fixed order, with a null
        // colour or string counting as 0 and the border flag as 1 or 0.
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (lableValue != null ? lableValue.hashCode() : 0);
        result = 31 * result + (lableBorder ? 1 : 0);
        result = 31 * result + (linePosition != null ? linePosition.hashCode() : 0);
        result = 31 * result + (thickness != null ? thickness.hashCode() : 0);
        result = 31 * result + (dashLen != null ? dashLen.hashCode() : 0);
        result = 31 * result + (labelVAlign != null ? labelVAlign.hashCode() : 0);
        result = 31 * result + (labelHAlign != null ? labelHAlign.hashCode() : 0);
        result = 31 * result + alpha;
        result = 31 * result + axis;
        return result;
    }

    /**
     * String fields are wrapped in single quotes, so an empty label shows as '' and a null one as
     * 'null'.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("IntervalMarker");
        sb.append("{startValue=").append(startValue);
        sb.append(", endValue=").append(endValue);
        sb.append(", color=").append(color);
        sb.append(", lableValue='").append(lableValue).append('\'');
        sb.append(", lableBorder=").append(lableBorder);
        sb.append(", linePosition='").append(linePosition).append('\'');
        sb.append(", thickness='").append(thickness).append('\'');
        sb.append(", dashLen='").append(dashLen).append('\'');
        sb.append(", labelVAlign='").append(labelVAlign).append('\'');
        sb.append(", labelHAlign='").append(labelHAlign).append('\'');
        sb.append(", alpha=").append(alpha);
        sb.append(", axis=").append(axis);
        sb.append('}');
        return sb.toString();
    }

    public String getLinePosition() {
        return linePosition;
    }

    public void setLinePosition(String linePosition) {
        this.linePosition = linePosition;
    }

    public String getThickness() {
        return thickness;
    }

    public String getDashLen() {
        return dashLen;
    }

    public void setDashLen(String dashLen) {
        this.dashLen = dashLen;
    }

    /**
     * Takes any string, numeric or not, and nothing here checks it.
     */
    public void setThickness(String thickness) {
        this.thickness = thickness;
    }
}
