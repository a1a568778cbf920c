/*
 * Chooses the SWF chart file that matches the chart type and render options held by a
 * FusionBuilder. getFlashName reads every option up front from the builder's tools, then switches
 * on the builder's image type and walks an if-else chain, so the first matching branch wins.
 * Outside demo mode the result is a file under image.rootpath plus plugins/fusionCharts/charts/;
 * in demo mode it is a fixed address on a public web host. Both switches pick the same file name
 * in each case. The private checkList helper tests the image.type.list option, but only for
 * combination and dual-axis charts.
 */
package com.nl.util.chart.tools;

import com.nl.util.chart.ChartBuilder;
import com.nl.util.chart.FusionBuilder;

public class FusionSwfName {

    public FusionBuilder getFusionBuilder() {
        return fusionBuilder;
    }

    /**
     * Final and set only by the constructor; getFlashName reads every option and the image type
     * from it.
     */
    private final FusionBuilder fusionBuilder;

    public FusionSwfName(FusionBuilder fusionBuilder) {
        this.fusionBuilder = fusionBuilder;
    }

    /**
     * With type 0 this is true if any of the values is in the list. With any other type it is true
     * only if each of the values is in the list. An empty value array gives false for type 0 and
     * true otherwise.
     */
    private boolean checkList(String[] list, int type, String... value) {
        if (type == 0) {
            // Example: list {Column, Line} with value Area runs out both loops and returns false,
            // while value Line returns true at the second list entry.
            for (String aType : value) {
                for (String aList : list) {
                    if (aList.equals(aType)) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            // Matches are counted per value.
            for (String aType : value) {
                // The count restarts for each value, so a match for one value cannot cover
                // another.
                int result = 0;
                for (String aList : list) {
                    if (aList.equals(aType)) {
                        result++;
                    }
                }
                // One unmatched value ends the check at once: list {Column, Area} with values
                // Column, Line gives a count of 1 for Column, then 0 for Line, so the result is
                // false.
                if (result == 0) {
                    return false;
                }

            }
            // Reached only when every value matched at least once. Duplicates in the list just
            // raise the count, and the count is only compared with zero.
            return true;
        }
    }

    /**
     * Branch order sets precedence. For a bar chart, for example, spark beats scroll, scroll beats
     * drag, and only then is the series count looked at. Returns null when the image type matches
     * no case.
     */
    public String getFlashName() {
        boolean is3D = fusionBuilder.getTools().getOptBool("image.3d");//是否3D
        boolean isDrag = fusionBuilder.getTools().getOptBool("image.render.drag");//是否属性动态
        boolean isStep = fusionBuilder.getTools().getOptBool("image.render.step");//是否属性步骤
        boolean isSpecial = fusionBuilder.getTools().getOptBool("image.render.special");//是否属性特殊
        // True only when image.render.orient is exactly "0". In the bar branch, true leads to
        // Column files and false leads to Bar files.
        boolean orient = fusionBuilder.getTools().getOptStr("image.render.orient").equals("0");//是否属性水平
        boolean isRound = fusionBuilder.getTools().getOptBool("image.render.round");//是否属性平滑
        boolean isSpark = fusionBuilder.getTools().getOptBool("image.render.spark");//是否属性简约
        // Chooses between single-series and multi-series files. Bar tests > 1 for its MS files,
        // while line and area test == 1 for their single files, so a count of 0 gives a
        // single-series bar but an MS line or area.
        int dim1Num = fusionBuilder.getTools().getOptInt("iDim1Num");//第一维度个数
        // Spliced into file names, so a pie with image.3d set becomes Pie3D.swf and without it
        // Pie2D.swf.
        int dimension = is3D ? 3 : 2;//2d，3d
        boolean isScroll = fusionBuilder.getTools().getOptBool("image.render.scroll");//是否属性滚动
        // Cast from the raw options map. Only the combination and dual cases read it, through
        // checkList and its length.
        String[] typeList = ((String[]) fusionBuilder.getTools().getOpts().get("image.type.list"));
        // The demo flag picks between local plugin files and the hosted copies in the else branch.
        if (!fusionBuilder.isDemo) {
            // With image.rootpath "/app", a 2D pie gives
            // "/app/plugins/fusionCharts/charts/fusion/Pie2D.swf".
            String path = fusionBuilder.getTools().getOptStr("image.rootpath") + "/plugins/fusionCharts/charts/";
            switch (fusionBuilder.getImgType()) {
                case ChartBuilder.CHART_TYPE_PIE:
                    return path + "fusion/Pie" + dimension + "D.swf";
                // isSpecial is tested only after orient, so a 3D multi-series bar with orient
                // false and isSpecial true still gets MSBar3D, not Marimekko.
                case ChartBuilder.CHART_TYPE_BAR:
                    if (isSpark)// 微线图
                    {
                        return path + "widgets/SparkColumn.swf";
                    } else if (isScroll)//滚动效果
                    {
                        return path + "fusion/ScrollColumn2D.swf";
                    } else if (isDrag)//拖动排序
                    {
                        return path + "power/DragColumn2D.swf";
                    } else if (dim1Num > 1) {//多指标
                        if (!orient) {
                            return path + "fusion/MSBar" + dimension + "D.swf";
                        } else if (isSpecial) {
                            return path + "fusion/Marimekko.swf";
                        } else {
                            return path + "fusion/MSColumn" + dimension + "D.swf";
                        }
                    } else {
                        // A single-series bar with image.3d set returns the MSBar3D file, not a
                        // name built from dimension.
                        if (!orient) {
                            if (!is3D) {
                                return path + "fusion/Bar2D.swf";
                            } else {
                                return path + "fusion/MSBar3D.swf";
                            }
                        } else if (isSpecial) {
                            // Pareto is reached only for a single series with orient true and
                            // isSpecial set, and takes the 2D or 3D file from dimension.
                            return path + "fusion/Pareto" + dimension + "D.swf";
                        } else {
                            return path + "fusion/Column" + dimension + "D.swf";
                        }
                    }
                // Line checks spark, scroll, drag, step, special and round, in that order. Only
                // the round and plain branches depend on dim1Num, and no line file uses dimension,
                // so image.3d has no effect here.
                case ChartBuilder.CHART_TYPE_LINE:
                    if (isSpark) {
                        return path + "widgets/SparkLine.swf";
                    } else if (isScroll) {
                        return path + "fusion/ScrollLine2D.swf";
                    } else if (isDrag) {
                        return path + "power/DragLine.swf";
                    } else if (isStep) {
                        return path + "power/MSStepLine.swf";
                    } else if (isSpecial) {
                        return path + "fusion/ZoomLine.swf";
                    } else if (isRound) {
                        if (dim1Num == 1) {
                            return path + "power/Spline.swf";
                        } else {
                            return path + "power/MSSpline.swf";
                        }
                    } else if (dim1Num == 1) {
                        return path + "fusion/Line.swf";
                    } else {
                        return path + "fusion/MSLine.swf";
                    }
                // Area has no spark, step or special branch. Scroll beats drag, drag beats round,
                // and image.3d is ignored.
                case ChartBuilder.CHART_TYPE_AREA:
                    if (isScroll) {
                        return path + "fusion/ScrollArea2D.swf";
                    } else if (isDrag) {
                        return path + "power/DragArea.swf";
                    } else if (isRound) {
                        if (dim1Num == 1) {
                            return path + "power/SplineArea.swf";
                        } else {
                            return path + "power/MSSplineArea.swf";
                        }
                    } else if (dim1Num == 1) {
                        return path + "fusion/Area2D.swf";
                    } else {
                        return path + "fusion/MSArea.swf";
                    }
                // Scroll is honoured only when orient is true; with orient false, a scroll request
                // still returns StackedBar2D or StackedBar3D.
                case ChartBuilder.CHART_TYPE_STKBAR:
                    if (orient) {
                        if (isScroll) {
                            return path + "fusion/ScrollStackedColumn2D.swf";
                        } else {
                            return path + "fusion/StackedColumn" + dimension + "D.swf";
                        }
                    } else {
                        return path + "fusion/StackedBar" + dimension + "D.swf";
                    }
                // Doughnut uses dimension. Radar, bubble, funnel, pyramid and stacked area each
                // return one fixed file whatever the options.
                case ChartBuilder.CHART_TYPE_DOUGHNUT:
                    return path + "fusion/Doughnut" + dimension + "D.swf";
                case ChartBuilder.CHART_TYPE_RADAR:
                    return path + "power/Radar.swf";
                case ChartBuilder.CHART_TYPE_BUBBLE:
                    return path + "fusion/Bubble.swf";
                case ChartBuilder.CHART_TYPE_SCATTER:
                    // Drag is the only option that changes the scatter file.
                    if (isDrag) {
                        return path + "power/SelectScatter.swf";
                    } else {
                        return path + "fusion/Scatter.swf";
                    }
                case ChartBuilder.CHART_TYPE_FUNNEL:
                    return path + "widgets/Funnel.swf";
                case ChartBuilder.CHART_TYPE_PYRAMID:
                    return path + "widgets/Pyramid.swf";
                case ChartBuilder.CHART_TYPE_STKAREA:
                    return path + "fusion/StackedArea2D.swf";
                // Without scroll and without any Area entry, Column plus Line gives MSColumnLine3D
                // even in 2D. Stacked plus Line with three or more entries gives
                // StackedColumn2DLine or StackedColumn3DLine. The list {Stacked, Column, Line}
                // holds both Column and Line, so the first test wins and it gets MSColumnLine3D.
                // Any Area entry, or a list matching neither pair, gives MSCombi2D or MSCombi3D.
                case ChartBuilder.CHART_TYPE_COMBINATION:
                    if (isScroll) {
                        return path + "fusion/ScrollCombi2D.swf";
                    } else if (!checkList(typeList, 0, "Area")) {
                        if (typeList.length >= 2 && checkList(typeList, 1, "Column", "Line")) {
                            return path + "fusion/MSColumnLine3D.swf";
                        } else if (typeList.length >= 3 && checkList(typeList, 1, "Stacked", "Line")) {
                            return path + "fusion/StackedColumn" + dimension + "DLine.swf";
                        }
                        return path + "fusion/MSCombi" + dimension + "D.swf";
                    } else {
                        return path + "fusion/MSCombi" + dimension + "D.swf";
                    }
                // Apart from scroll, the file depends on is3D. With image.3d off, or any Area
                // entry, the result is MSCombiDY2D. With 3D on, Column plus Line gives
                // MSColumn3DLineDY, and Stacked plus Line with three or more entries gives
                // StackedColumn3DLineDY. Any other list, including one with fewer than two
                // entries, gives MSCombiDY2D.
                case ChartBuilder.CHART_TYPE_DUAL:
                    if (isScroll) {
                        return path + "fusion/ScrollCombiDY2D.swf";
                    } else if (!checkList(typeList, 0, "Area") && is3D) {
                        if (typeList.length >= 2 && is3D) {
                            if (checkList(typeList, 1, "Column", "Line")) {
                                return path + "fusion/MSColumn3DLineDY.swf";
                            } else if (typeList.length >= 3 && checkList(typeList, 1, "Stacked", "Line") && is3D) {
                                return path + "fusion/StackedColumn3DLineDY.swf";
                            }
                            return path + "fusion/MSCombiDY2D.swf";
                        }
                        return path + "fusion/MSCombiDY2D.swf";
                    } else {
                        return path + "fusion/MSCombiDY2D.swf";
                    }
            }
        } else {
            // Matches the non-demo switch case for case with the same file names, but in fixed
            // hosted folders split by chart family. The two switches must be kept in step so that
            // demo and non-demo mode show the same chart.
            switch (fusionBuilder.getImgType()) {
                case ChartBuilder.CHART_TYPE_PIE:
                    return "http://www.fusioncharts.com/Gallery/Charts/Pie" + dimension + "D.swf";
                case ChartBuilder.CHART_TYPE_BAR://柱，条
                    if (isSpark)// 微线图
                    {
                        return "http://www.fusioncharts.com/widgets/docs/Charts/SparkColumn.swf";
                    } else if (isScroll)//滚动效果
                    {
                        return "http://www.fusioncharts.com/Gallery/Charts/ScrollColumn2D.swf";
                    } else if (isDrag)//拖动排序
                    {
                        return "http://www.fusioncharts.com/powercharts/docs/Charts/DragColumn2D.swf";
                    } else if (dim1Num > 1) {//多指标
                        if (!orient) {
                            return "http://www.fusioncharts.com/Gallery/Charts/MSBar" + dimension + "D.swf";
                        } else if (isSpecial) {
                            return "http://www.fusioncharts.com/Gallery/Charts/Marimekko.swf";
                        } else {
                            return "http://www.fusioncharts.com/Gallery/Charts/MSColumn" + dimension + "D.swf";
                        }
                    } else {
                        if (!orient) {
                            if (!is3D) {
                                return "http://www.fusioncharts.com/Gallery/Charts/Bar2D.swf";
                            } else {
                                return "http://www.fusioncharts.com/Gallery/Charts/MSBar3D.swf";
                            }
                        } else if (isSpecial) {
                            return "http://www.fusioncharts.com/Gallery/Charts/Pareto" + dimension + "D.swf";
                        } else {
                            return "http://www.fusioncharts.com/Gallery/Charts/Column" + dimension + "D.swf";
                        }
                    }
                case ChartBuilder.CHART_TYPE_LINE:
                    if (isSpark) {
                        return "http://www.fusioncharts.com/widgets/docs/Charts/SparkLine.swf";
                    } else if (isScroll) {
                        return "http://www.fusioncharts.com/Gallery/Charts/ScrollLine2D.swf";
                    } else if (isDrag) {
                        return "http://www.fusioncharts.com/powercharts/docs/Charts/DragLine.swf";
                    } else if (isStep) {
                        return "http://www.fusioncharts.com/powercharts/docs/Charts/MSStepLine.swf";
                    } else if (isSpecial) {
                        return "http://www.fusioncharts.com/Gallery/Charts/ZoomLine.swf";
                    } else if (isRound) {
                        if (dim1Num == 1) {
                            return "http://www.fusioncharts.com/powercharts/docs/Charts/Spline.swf";
                        } else {
                            return "http://www.fusioncharts.com/powercharts/docs/Charts/MSSpline.swf";
                        }
                    } else if (dim1Num == 1) {
                        return "http://www.fusioncharts.com/Gallery/Charts/Line.swf";
                    } else {
                        return "http://www.fusioncharts.com/Gallery/Charts/MSLine.swf";
                    }
                case ChartBuilder.CHART_TYPE_AREA:
                    if (isScroll) {
                        return "http://www.fusioncharts.com/Gallery/Charts/ScrollArea2D.swf";
                    } else if (isDrag) {
                        return "http://www.fusioncharts.com/powercharts/docs/Charts/DragArea.swf";
                    } else if (isRound) {
                        if (dim1Num == 1) {
                            return "http://www.fusioncharts.com/powercharts/docs/Charts/SplineArea.swf";
                        } else {
                            return "http://www.fusioncharts.com/powercharts/docs/Charts/MSSplineArea.swf";
                        }
                    } else if (dim1Num == 1) {
                        return "http://www.fusioncharts.com/Gallery/Charts/Area2D.swf";
                    } else {
                        return "http://www.fusioncharts.com/Gallery/Charts/MSArea.swf";
                    }
                case ChartBuilder.CHART_TYPE_STKBAR://堆积
                    if (orient) {
                        if (isScroll) {
                            return "http://www.fusioncharts.com/Gallery/Charts/ScrollStackedColumn2D.swf";
                        } else {
                            return "http://www.fusioncharts.com/Gallery/Charts/StackedColumn" + dimension + "D.swf";
                        }
                    } else {
                        return "http://www.fusioncharts.com/Gallery/Charts/StackedBar" + dimension + "D.swf";
                    }
                case ChartBuilder.CHART_TYPE_DOUGHNUT:
                    return "http://www.fusioncharts.com/Gallery/Charts/Doughnut" + dimension + "D.swf";
                case ChartBuilder.CHART_TYPE_RADAR:
                    return "http://www.fusioncharts.com/powercharts/docs/Charts/Radar.swf";
                case ChartBuilder.CHART_TYPE_BUBBLE:
                    return "http://www.fusioncharts.com/Gallery/Charts/Bubble.swf";
                case ChartBuilder.CHART_TYPE_SCATTER:
                    if (isDrag) {
                        return "http://www.fusioncharts.com/powercharts/docs/Charts/SelectScatter.swf";
                    } else {
                        return "http://www.fusioncharts.com/Gallery/Charts/Scatter.swf";
                    }
                case ChartBuilder.CHART_TYPE_FUNNEL:
                    return "http://www.fusioncharts.com/widgets/docs/Charts/Funnel.swf";
                case ChartBuilder.CHART_TYPE_PYRAMID:
                    return "http://www.fusioncharts.com/widgets/docs/Charts/Pyramid.swf";
                case ChartBuilder.CHART_TYPE_STKAREA:
                    return "http://www.fusioncharts.com/Gallery/Charts/StackedArea2D.swf";
                case ChartBuilder.CHART_TYPE_COMBINATION:
                    if (isScroll) {
                        return "http://www.fusioncharts.com/Gallery/Charts/ScrollCombi2D.swf";
                    } else if (!checkList(typeList, 0, "Area")) {
                        if (typeList.length >= 2 && checkList(typeList, 1, "Column", "Line")) {
                            return "http://www.fusioncharts.com/Gallery/Charts/MSColumnLine3D.swf";
                        } else if (typeList.length >= 3 && checkList(typeList, 1, "Stacked", "Line")) {
                            return "http://www.fusioncharts.com/Gallery/Charts/StackedColumn" + dimension + "DLine.swf";
                        }
                        return "http://www.fusioncharts.com/Gallery/Charts/MSCombi" + dimension + "D.swf";
                    } else {
                        return "http://www.fusioncharts.com/Gallery/Charts/MSCombi" + dimension + "D.swf";
                    }
                case ChartBuilder.CHART_TYPE_DUAL:
                    if (isScroll) {
                        return "http://www.fusioncharts.com/Gallery/Charts/ScrollCombiDY2D.swf";
                    } else if (!checkList(typeList, 0, "Area") && is3D) {
                        if (typeList.length >= 2 && is3D) {
                            if (checkList(typeList, 1, "Column", "Line")) {
                                return "http://www.fusioncharts.com/Gallery/Charts/MSColumn3DLineDY.swf";
                            } else if (typeList.length >= 3 && checkList(typeList, 1, "Stacked", "Line") && is3D) {
                                return "http://www.fusioncharts.com/Gallery/Charts/StackedColumn3DLineDY.swf";
                            }
                            return "http://www.fusioncharts.com/Gallery/Charts/MSCombiDY2D.swf";
                        }
                        return "http://www.fusioncharts.com/Gallery/Charts/MSCombiDY2D.swf";
                    } else {
                        return "http://www.fusioncharts.com/Gallery/Charts/MSCombiDY2D.swf";
                    }
            }
        }
        // Reached when the image type matches no case in the active switch.
        return null;
    }

}
