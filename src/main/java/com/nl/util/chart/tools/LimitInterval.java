/*
 * Holds one labelled value band: upper and lower limits, a label, and the color and font used to
 * draw it. The constructor stores the three values it is given and adds a default half-transparent
 * color (alpha 128 of 255) and a bold 11-point font. Setters can replace any field afterwards.
 */
package com.nl.util.chart.tools;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

public class LimitInterval implements Serializable {

    /**
     * 上限值
     */
    private double dUp;
    /**
     * 下限值
     */
    private double dLow;

    /**
     * 说明
     */
    private String sLable;

    /**
     * 颜色
     */
    private Color oColor;

    /**
     * 字体
     */
    private Font oFont;

    public double getDUp() {
        return dUp;
    }

    public void setDUp(double dUp) {
        this.dUp = dUp;
    }

    public double getDLow() {
        return dLow;
    }

    public void setDLow(double dLow) {
        this.dLow = dLow;
    }


    public String getSLable() {
        return sLable;
    }

    public void setSLable(String sLable) {
        this.sLable = sLable;
    }


    public Color getOColor() {
        return oColor;
    }

    public void setOColor(Color oColor) {
        this.oColor = oColor;
    }


    public Font getOFont() {
        return oFont;
    }

    public void setOFont(Font oFont) {
        this.oFont = oFont;
    }


    /**
     * No check ties dUp to dLow, so the band keeps whatever order the caller passes.
     */
    public LimitInterval(double dUp, double dLow, String sLable) {
        this.dUp = dUp;
        this.dLow = dLow;
        this.sLable = sLable;
        this.oColor = new Color(225, 121, 121, 128);
        this.oFont = new Font("KaiTi_GB2312", Font.BOLD, 11);
    }

    /**
     * Color and font are left out of this text.
     */
    @Override
    public String toString() {
        return "LimitInterval{" +
                "dUp=" + dUp +
                ", dLow=" + dLow +
                ", sLable=" + sLable +
                '}';
    }
}
