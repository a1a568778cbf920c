/*
 * Describes how chart numbers and the value axis are shown: decimals, separators, prefix and
 * suffix, unit scaling, axis limits and the divider count. It is a mutable bean that the builder
 * reads once per axis. FusionBuilderTest sets decimals 1, prefix ￥, maxValue 2000 and lineNum 4
 * and expects decimals, numberPrefix, yAxisMaxValue and numDivLines on the chart root, with no
 * yAxisMinValue while minValue stays -1.0.
 */
package com.nl.util.chart.fusion;

import java.io.Serializable;

/**
 * 数字格式设定(主轴 image.data.format，次轴 image.data.s.format)
 * String为null、数值为-1表示不设定
 */
public class FusionNumberFormat implements Serializable {
    /**
     * 小数位数
     */
    private int decimals = 2;
    /**
     * 是否强制显示小数位
     */
    private boolean isforce = false;
    /**
     * 是否格式化数字(千分位)
     */
    private boolean format = true;
    /**
     * 小数点符号
     */
    private String decimalSeparator;
    /**
     * 千分位符号
     */
    private String thousandSeparator;
    /**
     * 前缀
     */
    private String prefix;
    /**
     * 后缀
     */
    private String suffix;
    /**
     * 是否按单位缩放数字
     */
    private boolean scale = false;
    /**
     * 缩放的倍数，如 10000,10000
     */
    private String scaleValue;
    /**
     * 缩放的单位，如 万,亿
     */
    private String scaleUnit;
    /**
     * Y轴最小值，-1.0不设定
     */
    private double minValue = -1.0;
    /**
     * Y轴最大值，-1.0不设定
     */
    private double maxValue = -1.0;
    /**
     * 是否按数据自动调整Y轴最小值 1是 0否
     */
    private String smartModifyYMin = "0";
    /**
     * 横向分隔线数目，-1不设定
     */
    private int lineNum = -1;
    /**
     * 饼图等是否显示百分比
     */
    private boolean pieScale = false;

    /**
     * Starts with two decimals, thousands formatting on, and forcing, scaling and pie percentages
     * off; the separators, prefix, suffix and scale lists stay null until set.
     */
    public FusionNumberFormat() {
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public boolean isIsforce() {
        return isforce;
    }

    public void setIsforce(boolean isforce) {
        this.isforce = isforce;
    }

    public boolean isFormat() {
        return format;
    }

    public void setFormat(boolean format) {
        this.format = format;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public String getThousandSeparator() {
        return thousandSeparator;
    }

    public void setThousandSeparator(String thousandSeparator) {
        this.thousandSeparator = thousandSeparator;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isScale() {
        return scale;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

    public String getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(String scaleValue) {
        // Pair this list entry by entry with scaleUnit, as the field examples show. Both are plain
        // text and are not checked against each other.
        this.scaleValue = scaleValue;
    }

    public String getScaleUnit() {
        return scaleUnit;
    }

    public void setScaleUnit(String scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        // The limit is written in Java's double form: FusionBuilderTest sets 2000 and reads
        // yAxisMaxValue 2000.0, while a limit left at -1.0 is not written at all.
        this.maxValue = maxValue;
    }

    public String getSmartModifyYMin() {
        return smartModifyYMin;
    }

    public void setSmartModifyYMin(String smartModifyYMin) {
        // Takes the text 1 or 0 rather than a boolean, following the field comment, and defaults
        // to 0.
        this.smartModifyYMin = smartModifyYMin;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public boolean isPieScale() {
        return pieScale;
    }

    public void setPieScale(boolean pieScale) {
        this.pieScale = pieScale;
    }
}
