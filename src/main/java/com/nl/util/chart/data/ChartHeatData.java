/*
 * Pairs the heat map cells with the colour range that shades them; the constructor stores both as
 * given and the getters return those same references, without copying.
 */
package com.nl.util.chart.data;

/**
 * 热力图数据：每个XyData为一格(x 行号, y 列号, z 值)，color为颜色范围
 */
public class ChartHeatData extends ChartData {
    private XyData[] data;
    private ChartRange color;

    public ChartHeatData(XyData[] data, ChartRange color) {
        this.data = data;
        this.color = color;
    }

    public XyData[] getData() {
        return data;
    }

    public ChartRange getColor() {
        return color;
    }
}
