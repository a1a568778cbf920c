/*
 * Bundles the two Y axis titles with a flag array that says which data go on the secondary axis;
 * FusionBuilderTest shows that the builder splits axes only when this object is given as
 * image.dual.
 */
package com.nl.util.chart.fusion;

import java.io.Serializable;

/**
 * 双Y轴图形的设定：主轴、次轴名称，以及每个数据集是否在次轴上
 */
public class FusionDualAxis implements Serializable {
    /**
     * 主Y轴名称
     */
    private String pAxisName = "";
    /**
     * 次Y轴名称
     */
    private String sAxisName = "";
    /**
     * s[i] true puts dataset i on the secondary axis.
     */
    private boolean[] s;

    /**
     * s is stored as given, not copied. In FusionBuilderTest, s {false, true} with two ChartData
     * puts every dataset of the second ChartData on parentYAxis S.
     */
    public FusionDualAxis(String pAxisName, String sAxisName, boolean[] s) {
        this.pAxisName = pAxisName;
        this.sAxisName = sAxisName;
        this.s = s;
    }

    public String getPAxisName() {
        return pAxisName;
    }

    public void setPAxisName(String pAxisName) {
        this.pAxisName = pAxisName;
    }

    public String getSAxisName() {
        return sAxisName;
    }

    public void setSAxisName(String sAxisName) {
        this.sAxisName = sAxisName;
    }

    public boolean[] getS() {
        return s;
    }

    public void setS(boolean[] s) {
        this.s = s;
    }
}
