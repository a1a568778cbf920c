/*
 * Collects the plot canvas settings in a mutable bean that a caller fills through setters and
 * hands to the builder under image.canvas. Every field starts unset, as null text and colour or a
 * -1 number, except the two booleans, which start true. FusionBuilderTest shows the builder
 * writing the set values as canvas attributes and leaving unset ones, such as canvasBgRatio, out.
 */
package com.nl.util.chart.fusion;

import java.awt.Color;
import java.io.Serializable;

/**
 * 画布背景设定，null和-1表示不设定
 */
public class FusionCanvas implements Serializable {
    /**
     * 背景色，渐变时以逗号分隔
     */
    private String bgColor;
    /**
     * 背景透明度
     */
    private String bgAlpha;
    /**
     * 渐变比例
     */
    private String bgRatio;
    /**
     * 边框颜色
     */
    private Color borderColor;
    /**
     * 边框宽度
     */
    private int borderThickness = -1;
    /**
     * 边框透明度
     */
    private int borderAlpha = -1;
    /**
     * 渐变角度
     */
    private int bgAngle = -1;
    /**
     * 是否显示背景
     */
    private boolean showBg = true;
    /**
     * 是否显示底座(3D)
     */
    private boolean showBase = true;
    /**
     * 底座厚度(3D)
     */
    private int baseDepth = -1;
    /**
     * 背景厚度(3D)
     */
    private int bgDepth = -1;

    /**
     * All settings start at their declared defaults, so set only what should differ, as
     * FusionBuilderTest does with bgColor, borderColor and borderAlpha.
     */
    public FusionCanvas() {
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(String bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public String getBgRatio() {
        return bgRatio;
    }

    public void setBgRatio(String bgRatio) {
        this.bgRatio = bgRatio;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    /**
     * Takes a Color rather than hex text; FusionBuilderTest sets Color.GRAY and expects
     * canvasBorderColor 808080.
     */
    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderThickness() {
        return borderThickness;
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
    }

    public int getBorderAlpha() {
        return borderAlpha;
    }

    public void setBorderAlpha(int borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    public int getBgAngle() {
        return bgAngle;
    }

    public void setBgAngle(int bgAngle) {
        this.bgAngle = bgAngle;
    }

    public boolean isShowBg() {
        return showBg;
    }

    /**
     * The two booleans have no unset state, unlike the numeric fields: they are always either true
     * or false and start true.
     */
    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }

    public boolean isShowBase() {
        return showBase;
    }

    public void setShowBase(boolean showBase) {
        this.showBase = showBase;
    }

    public int getBaseDepth() {
        return baseDepth;
    }

    public void setBaseDepth(int baseDepth) {
        this.baseDepth = baseDepth;
    }

    public int getBgDepth() {
        return bgDepth;
    }

    public void setBgDepth(int bgDepth) {
        this.bgDepth = bgDepth;
    }
}
