/*
 * Holds one dial value for a gauge chart together with its drawing settings: widths, radius, rear
 * extension, tooltip text, colours and position. Integer settings default to -1, showValue to true
 * and editMode to false, and each constructor sets a subset of fields, leaving the rest at those
 * defaults. equals and hashCode cover the same twelve fields, so two instances with the same
 * settings behave alike as map keys or set members.
 */
package com.nl.util.chart.data;

import java.awt.Color;
import java.io.Serializable;

/**
 * 显示表盘值
 * (使用FUSION，可用来描述图形的一组数据，或描述一个图形的数据)
 */
public class DialsValue implements Cloneable,Serializable {
    private double value;			//表盘上的当前值
    /**
     * -1 stays in place under any constructor that does not take this value; the same holds for
     * the other int settings.
     */
    private int baseWidth = -1;		//表盘的起始宽度
    private int topWidth = -1;		//表盘的结束宽度
    private int rearExtension = -1;	//在0点后刻度线延伸的长度,（负测内延，正测外延）

    private String toolText;		//表盘的提示
    private boolean showValue = true;	//是否显示值
    private int radius = -1;		//表盘的半径

    private boolean editMode = false;	//是否启用编辑按钮
    private Color bgColor;			//背景色
    private Color borderColor;		//边色
    private int position = -1;		//起始位置（环形表）

    private int gaugeRoundRadius = -1; //角度（环形表）

    public DialsValue() {
    }

    /**
     * Leaves every width, radius, extension and gaugeRoundRadius at -1, both colours null and
     * showValue true.
     */
    public DialsValue(double value, String toolText, int position) {
        this.value = value;
        this.toolText = toolText;
        this.position = position;
    }

    /**
     * Sets every field except topWidth, which stays -1.
     */
    public DialsValue(double value, int baseWidth, String toolText, boolean showValue,
                      int radius, int rearExtension, boolean editMode,
                      Color bgColor, Color borderColor, int position, int gaugeRoundRadius) {
        this.value = value;
        this.baseWidth = baseWidth;
        this.toolText = toolText;
        this.showValue = showValue;
        this.radius = radius;
        this.rearExtension = rearExtension;
        this.editMode = editMode;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.position = position;
        this.gaugeRoundRadius = gaugeRoundRadius;
    }

    /**
     * Leaves baseWidth, topWidth, rearExtension and gaugeRoundRadius at -1.
     */
    public DialsValue(double value, String toolText, boolean showValue,
                      int radius, boolean editMode,
                      Color bgColor, Color borderColor, int position) {
        this.value = value;
        this.toolText = toolText;
        this.showValue = showValue;
        this.radius = radius;
        this.editMode = editMode;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.position = position;
    }

    /**
     * Sets every one of the twelve fields.
     */
    public DialsValue(double value, int baseWidth, int topWidth, int rearExtension,
                      String toolText, boolean showValue, int radius, boolean editMode,
                      Color bgColor, Color borderColor, int position, int gaugeRoundRadius) {
        this.value = value;
        this.baseWidth = baseWidth;
        this.topWidth = topWidth;
        this.rearExtension = rearExtension;
        this.toolText = toolText;
        this.showValue = showValue;
        this.radius = radius;
        this.editMode = editMode;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.position = position;
        this.gaugeRoundRadius = gaugeRoundRadius;
    }

    public Color getBgColor() {
        return bgColor;
    }

    public int getTopWidth() {
        return topWidth;
    }

    public void setTopWidth(int topWidth) {
        this.topWidth = topWidth;
    }

    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGaugeRoundRadius() {
        return gaugeRoundRadius;
    }

    public void setGaugeRoundRadius(int gaugeRoundRadius) {
        this.gaugeRoundRadius = gaugeRoundRadius;
    }

    /**
     * Like the three-argument form, but position also stays -1.
     */
    public DialsValue(double value, String toolText) {
        this.value = value;
        this.toolText = toolText;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DialsValue)) return false;

        DialsValue that = (DialsValue) o;

        if (baseWidth != that.baseWidth) return false;
        if (editMode != that.editMode) return false;
        if (gaugeRoundRadius != that.gaugeRoundRadius) return false;
        if (position != that.position) return false;
        if (radius != that.radius) return false;
        if (rearExtension != that.rearExtension) return false;
        if (showValue != that.showValue) return false;
        if (topWidth != that.topWidth) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(that.value, value) != 0) return false;
        // A null colour or tool text is equal only to null.
        if (bgColor != null ? !bgColor.equals(that.bgColor) : that.bgColor != null) return false;
        if (borderColor != null ? !borderColor.equals(that.borderColor) : that.borderColor != null) return false;
        if (toolText != null ? !toolText.equals(that.toolText) : that.toolText != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        long temp;
        // Both 0.0 and -0.0 compare == to +0.0, so both hash as 0; equals still keeps them apart,
        // which is allowed since unequal objects may share a hash.
        temp = value != +0.0d ? Double.doubleToLongBits(value) : 0L;
        // Folds the 64 bits into 32 by xoring the high half onto the low half.
        int result = (int) (temp ^ (temp >>> 32));
        // Each further field is mixed in by multiplying by 31 in a fixed order, so reordering
        // these lines changes every hash.
        result = 31 * result + baseWidth;
        result = 31 * result + topWidth;
        result = 31 * result + rearExtension;
        result = 31 * result + (toolText != null ? toolText.hashCode() : 0);
        result = 31 * result + (showValue ? 1 : 0);
        result = 31 * result + radius;
        result = 31 * result + (editMode ? 1 : 0);
        result = 31 * result + (bgColor != null ? bgColor.hashCode() : 0);
        result = 31 * result + (borderColor != null ? borderColor.hashCode() : 0);
        result = 31 * result + position;
        result = 31 * result + gaugeRoundRadius;
        return result;
    }

    public double getValue() {
        return value;
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public void setBaseWidth(int baseWidth) {
        this.baseWidth = baseWidth;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("DialsValue");
        sb.append("{value=").append(value);
        sb.append(", baseWidth=").append(baseWidth);
        sb.append(", topWidth=").append(topWidth);
        sb.append(", rearExtension=").append(rearExtension);
        sb.append(", toolText='").append(toolText).append('\'');
        sb.append(", showValue=").append(showValue);
        sb.append(", radius=").append(radius);
        sb.append(", editMode=").append(editMode);
        sb.append(", bgColor=").append(bgColor);
        sb.append(", borderColor=").append(borderColor);
        sb.append(", position=").append(position);
        sb.append(", gaugeRoundRadius=").append(gaugeRoundRadius);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Takes an int and widens it to double, so 75 stores 75.0 and a fraction cannot be set through
     * this method.
     */
    public void setDialsValue(int dialsValue) {
        this.value = dialsValue;
    }

    public String getToolText() {
        return toolText;
    }

    public void setToolText(String toolText) {
        this.toolText = toolText;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRearExtension() {
        return rearExtension;
    }

    public void setRearExtension(int rearExtension) {
        this.rearExtension = rearExtension;
    }
}
