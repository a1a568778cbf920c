/*
 * Holds one data point as up to three strings whose meaning depends on the chart kind. Nothing
 * here parses them, so numbers stay in the form the caller wrote. The two-argument constructor
 * leaves z null, and equals, hashCode and toString all handle a null in any field.
 */
package com.nl.util.chart.data;

import java.io.Serializable;

/**
 * 一个XY数据点
 * (散点图取x、y，气泡图另取z；热力图x为行号、y为列号、z为值；ChartMapData中x为编号(单元格为值)、y为显示名)
 */
public class XyData implements Serializable {
    private String x;
    private String y;
    private String z;

    public XyData(String x, String y) {
        this.x = x;
        this.y = y;
    }

    public XyData(String x, String y, String z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof XyData)) return false;

        XyData xyData = (XyData) o;

        // The check is null-safe per field, so XyData("1", "10") equals XyData("1", "10", null).
        // Because text is compared, "10" and "10.0" differ.
        if (x != null ? !x.equals(xyData.x) : xyData.x != null) return false;
        if (y != null ? !y.equals(xyData.y) : xyData.y != null) return false;
        if (z != null ? !z.equals(xyData.z) : xyData.z != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, which keeps this consistent with equals treating two nulls as the
        // same.
        int result = (x != null ? x.hashCode() : 0);
        result = 31 * result + (y != null ? y.hashCode() : 0);
        result = 31 * result + (z != null ? z.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("XyData");
        sb.append("{x='").append(x).append('\'');
        sb.append(", y='").append(y).append('\'');
        sb.append(", z='").append(z).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
