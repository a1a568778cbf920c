/*
 * Chooses the SWF file for a gauge-style widget held by a FusionWidgetsBuilder. getFlashName reads
 * the orientation option and switches on the builder's image type. Outside demo mode the name is
 * built from image.rootpath; in demo mode it is a fixed hosted address. Both switches map each
 * type to the same file name, and any other type gives null.
 */
package com.nl.util.chart.tools;

import com.nl.util.chart.ChartBuilder;
import com.nl.util.chart.FusionWidgetsBuilder;

public class WidgetsSwfName {
    private final FusionWidgetsBuilder fusionWidgetsBuilder;

    public WidgetsSwfName(FusionWidgetsBuilder fusionWidgetsBuilder) {
        this.fusionWidgetsBuilder = fusionWidgetsBuilder;
    }

    public String getFlashName() {
        // Calling equals on the literal means a missing option gives false, so LED and bullet
        // charts then fall back to the VLED and VBullet files.
        boolean isH = "0".equals(fusionWidgetsBuilder.getTools().getOptStr("image.render.orient"));
        // These paths lie under the root path's plugins folder, as in FusionSwfName.
        if (!fusionWidgetsBuilder.isDemo) {
            String path = fusionWidgetsBuilder.getTools().getOptStr("image.rootpath") + "/plugins/fusionCharts/charts/";
            switch (fusionWidgetsBuilder.getImgType()) {
                case ChartBuilder.CHART_TYPE_ANGULAR:
                    return path + "widgets/AngularGauge.swf";
                // Linear gauges use the horizontal file in both modes; orientation is read only
                // for LED and bullet charts.
                case ChartBuilder.CHART_TYPE_LINEAR:
                    return path + "widgets/HLinearGauge.swf";
                case ChartBuilder.CHART_TYPE_LED:
                    if (isH) {
                        return path + "widgets/HLED.swf";
                    } else {
                        return path + "widgets/VLED.swf";
                    }
                case ChartBuilder.CHART_TYPE_CYLINDER:
                    return path + "widgets/Cylinder.swf";
                case ChartBuilder.CHART_TYPE_BULB:
                    return path + "widgets/Bulb.swf";
                case ChartBuilder.CHART_TYPE_BULLET:
                    if (isH) {
                        return path + "widgets/HBullet.swf";
                    } else {
                        return path + "widgets/VBullet.swf";
                    }
                // Heat map is the one type here taken from the power folder rather than widgets.
                case ChartBuilder.CHART_TYPE_HEATMAP:
                    return path + "power/HeatMap.swf";
                // Any image type outside these seven gives null.
                default:
                    return null;
            }
        } else {
            // Same mapping as above, but with fixed hosted addresses, so new types must be added
            // to both switches.
            switch (fusionWidgetsBuilder.getImgType()) {
                case ChartBuilder.CHART_TYPE_ANGULAR:
                    return "http://www.fusioncharts.com/widgets/docs/Charts/AngularGauge.swf";
                case ChartBuilder.CHART_TYPE_LINEAR:
                    return "http://www.fusioncharts.com/widgets/docs/Charts/HLinearGauge.swf";
                case ChartBuilder.CHART_TYPE_LED:
                    if (isH) {
                        return "http://www.fusioncharts.com/widgets/docs/Charts/HLED.swf";
                    } else {
                        return "http://www.fusioncharts.com/widgets/docs/Charts/VLED.swf";
                    }
                case ChartBuilder.CHART_TYPE_CYLINDER:
                    return "http://www.fusioncharts.com/widgets/docs/Charts/Cylinder.swf";
                case ChartBuilder.CHART_TYPE_BULB:
                    return "http://www.fusioncharts.com/widgets/docs/Charts/Bulb.swf";
                case ChartBuilder.CHART_TYPE_BULLET:
                    if (isH) {
                        return "http://www.fusioncharts.com/widgets/docs/Charts/HBullet.swf";
                    } else {
                        return "http://www.fusioncharts.com/widgets/docs/Charts/VBullet.swf";
                    }
                case ChartBuilder.CHART_TYPE_HEATMAP:
                    return "http://www.fusioncharts.com/powercharts/docs/Charts/HeatMap.swf";
                default:
                    return null;
            }
        }
    }
}
