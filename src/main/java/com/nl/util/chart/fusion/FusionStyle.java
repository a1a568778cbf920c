/*
 * Builds chart style markup as JDOM elements. Each style method creates one "style" element with a
 * name and a type and adds it to the define element. It then adds a matching "apply" element to
 * the applys element, tying a target object name to that same style name. Both containers and the
 * ChartTools instance come in through the constructor or the setters and are shared by every call,
 * so define and applys must be non-null before any style method runs. The font styles take their
 * Font from the tools' option map by key, and add nothing to either container when that key has no
 * value.
 */
package com.nl.util.chart.fusion;

import com.nl.util.chart.tools.ChartTools;

import java.awt.Color;
import java.awt.Font;

import org.jdom.Element;

public class FusionStyle {
    //默认auto对象
    public static final String OBJ_CANVAS = "Canvas";
    public static final String OBJ_BACKGROUND = "Background";
    //定义xml
    private Element define;
    //应用xml
    private Element applys;
    //图表工具类
    private ChartTools tools;

    public FusionStyle(Element define, Element applys, ChartTools tools) {
        this.define = define;
        this.applys = applys;
        this.tools = tools;
    }

    /**
     * Writes a font style from the Font stored under optName, then layers colour, weight and
     * underline on top of it. The value under optName must be a java.awt.Font or the cast throws
     * ClassCastException, and a missing key adds nothing at all.
     */
    public void setStyleForFont(String styleName, String optName, String toObj, String specialColor, boolean underline) {
        Object obj = tools.getOpts().get(optName);
        if (obj != null) {
            Font fObj = (Font) obj;

            Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "font");
            style.setAttribute("font", fObj.getFontName()).setAttribute("size", fObj.getSize() + "");

            // The shared font colour is written only when the palette option reads 0. With any
            // other value and no specialColor, the style carries no color attribute.
            if (tools.getOptInt("image.render.palette") == 0) {
                style.setAttribute("color", tools.getOptColorHStr("image.font.color"));
            }

            // The style is compared for exact equality, so a Font that is both bold and italic
            // (style 3) matches neither branch and gets neither attribute.
            if (fObj.getStyle() == Font.BOLD) {
                style.setAttribute("bold", "1");
            } else if (fObj.getStyle() == Font.ITALIC) {
                style.setAttribute("italic", "1");
            }

            if (underline) {
                style.setAttribute("underline", "1");
            }

            // This runs after the palette step, and JDOM's setAttribute replaces an attribute of
            // the same name, so a given specialColor overrides the shared font colour.
            if (specialColor != null) {
                style.setAttribute("color", specialColor);
            }

            // The apply entry names the style by the same styleName, which is what links the entry
            // in applys to its definition in define.
            Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);

            define.addContent(style);
            applys.addContent(apply);
        }
    }

    /**
     * A shorter variant that always writes the shared font colour, whatever the palette option,
     * and never writes bold, italic or underline.
     */
    public void setStyleForFont(String styleName, String optName, String toObj) {
        Object obj = tools.getOpts().get(optName);
        if (obj != null) {
            Font fObj = (Font) obj;

            Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "font");
            style.setAttribute("font", fObj.getFontName()).setAttribute("size", fObj.getSize() + "").setAttribute("color", tools.getOptColorHStr("image.font.color"));

            Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);

            define.addContent(style);
            applys.addContent(apply);
        }
    }

    /**
     * 特效 - 外发光
     *
     * @param styleName 特效名
     * @param toObj     应用对象
     * @param color     发光颜色
     */
    public void setStyleGlow(String styleName, String toObj, Color color) {
        Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "glow");
        // The colour text comes from ChartTools.colorToString, and this style carries no other
        // attribute.
        style.setAttribute("color", ChartTools.colorToString(color));

        Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);

        define.addContent(style);
        applys.addContent(apply);
    }

    /**
     * 特效 - 斜面
     *
     * @param styleName 特效名
     * @param toObj     应用对象
     * @param distance  斜角
     */
    public void setStyleBevel(String styleName, String toObj, int distance) {
        Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "bevel");
        style.setAttribute("distance", distance + "");

        Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);

        define.addContent(style);
        applys.addContent(apply);
    }

    /**
     * 特效 - 透明
     *
     * @param styleName 特效名
     * @param toObj     应用对象
     * @param start     开始
     * @param duration  持续
     */
    public void setStyleAlpha(String styleName, String toObj, int start, int duration) {
        // start and duration are written as plain decimal strings, so 0 and 1 give start="0" and
        // duration="1".
        Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "_alpha");
        style.setAttribute("start", start + "").setAttribute("duration", duration + "");

        Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);

        define.addContent(style);
        applys.addContent(apply);
    }

    /**
     * 特效 - 比例缩放
     *
     * @param styleName 特效名
     * @param toObj     应用对象
     * @param start     开始
     * @param duration  持续
     */
    public void setStyleScale(String styleName, String toObj, int start, int duration) {
        Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "_xScale");
        style.setAttribute("start", start + "").setAttribute("duration", duration + "");

        Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);

        define.addContent(style);
        applys.addContent(apply);
    }

    /**
     * Equality and the hash below both use define, applys and tools, so two instances built over
     * the same three objects compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FusionStyle)) return false;

        FusionStyle that = (FusionStyle) o;

        if (applys != null ? !applys.equals(that.applys) : that.applys != null) return false;
        if (define != null ? !define.equals(that.define) : that.define != null) return false;
        if (tools != null ? !tools.equals(that.tools) : that.tools != null) return false;

        return true;
    }

    public int hashCode() {
        int result;
        result = (define != null ? define.hashCode() : 0);
        result = 31 * result + (applys != null ? applys.hashCode() : 0);
        result = 31 * result + (tools != null ? tools.hashCode() : 0);
        return result;
    }

    public Element getDefine() {
        return define;
    }

    /**
     * Replacing a container only redirects later style calls. Elements already added stay in the
     * old one.
     */
    public void setDefine(Element define) {
        this.define = define;
    }

    public Element getApplys() {
        return applys;
    }

    public void setApplys(Element applys) {
        this.applys = applys;
    }

    public ChartTools getTools() {
        return tools;
    }

    public void setTools(ChartTools tools) {
        this.tools = tools;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("FusionStyle");
        sb.append("{define=").append(define);
        sb.append(", applys=").append(applys);
        sb.append(", tools=").append(tools);
        sb.append('}');
        return sb.toString();
    }
}
