/*
 * Fills an option map with chart defaults and writes the HTML and script that place a chart on a
 * page. init must run before a builder reads the map: it first stores settings every chart shares,
 * then adds keys for the normal or widget kind. builderFusion and builderWidget take the file
 * name, size, debug flag and no-data text from their builder and pass them to builderPicJs. That
 * method emits a placeholder span and a script that creates the chart, loads its data and renders
 * it into the span.
 */
package com.nl.util.chart.tools;

import com.nl.util.chart.FusionBuilder;
import com.nl.util.chart.FusionWidgetsBuilder;
import com.nl.util.chart.fusion.FusionExport;
import com.nl.util.chart.fusion.FusionNumberFormat;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;

public class FusionInit {
	public static final int FUSION_TYPE_NORAML = 1;
	public static final int FUSION_TYPE_WIDGET = 2;
	
	public static final int DATA_TYPE_XML = 1;
	public static final int DATA_TYPE_URL = 2;

	/**
	 * 初始化参数
	 */
	public static void init(HashMap opts,int type) {
		// 格式公共参数
		opts.put("image.legend.show",true);
		// Keys stored with null still exist in the map, and ChartTools reads them as unset:
		// getOptStr gives "0", getOptColor and getOptBoolForStr give null, getOptBool gives false.
		// Flag values are boxed Booleans because getOptBool casts them.
		opts.put("image.about.show", "示例公司");
		opts.put("image.render.orient", 0);
		opts.put("image.3d",true);
		opts.put("image.grid.x", true);
		opts.put("image.grid.y", true);
		opts.put("image.title.main", "");
		opts.put("image.title.subTitle", "");
		opts.put("image.title.x", "");
		opts.put("image.title.y", "");
		opts.put("image.title.y.rotate",true);
		opts.put("image.data.show", 1);
		opts.put("image.data.format", new FusionNumberFormat());
		// The builders also write this no-data text into the placeholder span and into the chart's
		// no-data parameter.
		opts.put("data.null.show", "图形展现区域,如您未看到图形,请与系统管理员联系");
		opts.put("data.null.font", new Font("simsun", Font.BOLD, 16));
		opts.put("data.null.color", Color.red);
		opts.put("image.border", new Color(0xB1CEE6));
		opts.put("image.background.paint", new Color(0xF0FAF0));
		opts.put("image.background.paints", null);
		opts.put("image.background.paints.alpha",null);
		opts.put("image.background.paints.ratio", null);
		opts.put("image.background.paints.angle", "90");
		opts.put("image.background.image", null);
		opts.put("image.background.alpha", 0.3);
		opts.put("image.foreground.alpha", 0.9);
		opts.put("image.canvas", null);
		opts.put("image.logo", null);
		opts.put("image.rootpath", "");
		opts.put("image.url.generator", null);
		opts.put("category.marker", null);
		opts.put("category.interval", null);
		opts.put("image.render.border", 1);
		opts.put("image.render.round", true);
		opts.put("image.animation", true);
		opts.put("image.label", true);
		// 字体相关
		opts.put("image.font.axis.row", new Font("simsun", 0, 12));
		opts.put("image.font.axis.col", new Font("simsun", 0, 12));
		opts.put("image.font.label", new Font("simsun", 0, 12));
		opts.put("image.font.tick", new Font("simsun", 0, 11));
		opts.put("image.font.subtitle.color", new Color(0xFFA5A5A5));
		opts.put("image.font.title",new Font("simsun", Font.BOLD, 15));
		opts.put("image.font.legend", new Font("simsun", 0, 12));
		opts.put("image.font.color", new Color(0xFF000000));
		// 图片导出
		opts.put("image.export", new FusionExport());
		// FLASH 参数
		opts.put("image.effect.lib", new String[] { "canvas_shadow",
				"trend_animate", "anchors_animate", "vline_animate" });
		opts.put("image.effect.ext",null);
		opts.put("image.render.palette", 3); 
		// The kind-specific keys are added after the shared ones, and the two kinds set different
		// key sets. Any other type leaves only the shared defaults.
		switch (type) {
		case FUSION_TYPE_NORAML:
			opts.put("image.legend.position", "bottom");
			opts.put("image.3d.depth", -1);
			opts.put("image.3d.pie.scale", -1);
			opts.put("image.gap", -1);
			opts.put("image.data.smart",true);
			opts.put("image.data.skip", false);
			opts.put("image.data.slanted", false);
			opts.put("image.data.s.format", new FusionNumberFormat());
			opts.put("image.data.displayValue", null);
			opts.put("image.data.tooltip.percent", "1");
			opts.put("data.select",null);
			opts.put("data.pass.value",null);
			opts.put("image.label.x", true);
			opts.put("image.label.y", true);
			opts.put("image.label.x.type",0);
			opts.put("image.label.x.step", -1);
			opts.put("image.label.y.step", -1);
			// Margins are stored as Double values, so they must be read with getOptDbl or
			// getOptFlt, because getOptInt would get "6.0" and throw NumberFormatException.
			opts.put("image.margin.up", 6.00);
			opts.put("image.margin.left", -1.00);
			opts.put("image.margin.right", -1.00);
			opts.put("image.margin.low", 2.00);	
			opts.put("image.padding.caption", 0.0);	
			opts.put("image.padding.axis", -1);	
			opts.put("image.padding.label", -1);	
			opts.put("image.padding.canvas", -1);	
			opts.put("image.padding.value", -1);
			opts.put("image.render.scroll",false);
			opts.put("image.render.type",8);
			opts.put("image.render.anchor",null);   
			opts.put("image.render.color", false);
			opts.put("image.render.drag", false);
			opts.put("image.render.step", false);
			opts.put("image.render.slice",false);
			opts.put("image.render.spark",false);
			opts.put("image.render.special",false);
			opts.put("image.type.list", new String[] {
					"Column",
					"Area",
					"Line"});
			opts.put("image.dual", null);
			break; 
		case FUSION_TYPE_WIDGET:
			opts.put("image.margin.up", -1.00);
			opts.put("image.margin.left", -1.00);
			opts.put("image.margin.right", -1.00);
			opts.put("image.margin.low", -1.00);
			opts.put("image.padding.caption", -1.00);
			opts.put("image.padding.axis", -1.00);
			opts.put("image.padding.label", -1.00);
			opts.put("image.padding.canvas", -1.00);
			opts.put("image.padding.value", -1.00);
			opts.put("image.render.type", 0);
			opts.put("image.label.step",-1); 
			break;
		default:
			break;
		} 
	}
	
	/**
	 * 生成HTML
	 */
	public static String builderFusion(String id, FusionBuilder builder,String data, int type){
		// Converts the builder's boolean debug flag to 1 or 0 for the script. The widget variant
		// passes its value unchanged and never selects the script renderer.
		return builderPicJs(id, new FusionSwfName(builder).getFlashName(), builder.getTools().getOptStr("data.null.show"), data, builder.width, builder.height, builder.isDebug ? 1 : 0, type ,builder.isJs);
	}
	
	/**
	 * 生成HTML
	 */
	public static String builderWidget(String id, FusionWidgetsBuilder builder,String data, int type){
		return builderPicJs(id, new WidgetsSwfName(builder).getFlashName(), builder.getTools().getOptStr("data.null.show"), data, builder.width, builder.height, builder.isDebug, type ,false);
	}
	
	
	/**
	 * The span is written before the script so that render finds its id when the script runs. Id
	 * 7, for example, gives span div7, variable obj7 and chart id fcId7. data and remark are
	 * inserted unchanged inside single-quoted script strings, so they must not contain an
	 * unescaped single quote.
	 */
	private static String builderPicJs(String id, String swfName, String remark,String data, String width, String height, int isDebug,int type, boolean isJs) {
		StringBuilder b = new StringBuilder();
		b.append("<span id='").append("div").append(id).append("' >");
		b.append(remark);
		b.append("</span>");
		b.append("<script type='text/javascript'>");
		if (isJs) {
			 b.append("FusionCharts.setCurrentRenderer('javascript');");
		}
		// The no-data text is added to the file name as a query parameter, besides filling the
		// span.
		b.append("var ").append("obj").append(id).append(" = new FusionCharts('").append(swfName).append("?ChartNoDataText=").append(remark);
		b.append("','").append("fcId").append(id).append("','").append(width).append("','").append(height).append("',").append(isDebug).append(",1);");
		b.append("obj").append(id);
		// DATA_TYPE_XML embeds data as the XML itself; any other type treats it as a URL to fetch.
		if (type == DATA_TYPE_XML){
			b.append(".setXMLData('");
		} else {
			b.append(".setXMLUrl('");
		}
		b.append(data).append("')").append("\n\r");
		b.append("obj").append(id).append(".render(\"").append("div").append(id).append("\");");
		b.append("obj").append(id).append(".setTransparent(true);");
		b.append("</script>");
		return b.toString();
	}

}
