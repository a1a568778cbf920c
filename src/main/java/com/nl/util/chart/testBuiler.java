/*
 * Displays a given JFreeChart in a 640x480 ChartPanel inside an application frame. main builds a
 * two-row, thirteen-column ChartSimpleData sample, sets up a FusionBuilder of the dual type with
 * two options, and prints the markup that getChart returns; it never creates the frame.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartSimpleData;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.HashMap;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.ui.ApplicationFrame;

public class testBuiler extends ApplicationFrame {


	
	/**
	 * Read only by toString.
	 */
	public String[] a;
	
	/**
	 * A null array is printed as "null" instead of going through Arrays.asList.
	 */
	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("testBuiler");
		sb.append("{a=").append(a == null ? "null" : Arrays.asList(a).toString());
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Creates a new demo.
	 *
	 * @param s  the frame title.
	 */
	public testBuiler(String s,JFreeChart jfreechart) {
		
		// The string becomes the frame title.
		super(s);
		final ChartPanel chartpanel = new ChartPanel(jfreechart);
		chartpanel.setPreferredSize(new Dimension(640, 480));
		// With enforcement off, a save from the panel's menu keeps the file name as typed instead
		// of adding an extension.
		chartpanel.setEnforceFileExtensions(false);
		setContentPane(chartpanel);
		
		
	}

	/**
	 * 程序入口
	 *
	 * @param args  ignored.
	 * @throws Exception 
	 */
	public static void main(String[] args) throws Exception {

		// The row and col labels match the two dimensions of datas, which is indexed [row][col],
		// so their lengths 2 and 13 must agree with it.
		String[] row = new String[2];
		row[0] = "上月";
		row[1] = "当月";
		
		
		String[] col = new String[13];
		col[0] ="渠道A";
		col[1] ="渠道B";
		col[2] ="渠道C";
		col[3] ="渠道D";
		col[4] ="渠道E";
		col[5] ="渠道F";
		col[6] ="渠道G";
		col[7] ="渠道H";
		col[8] ="渠道I";
		col[9] ="渠道J";
		col[10] ="渠道K";
		col[11] ="渠道L";
		col[12] ="渠道M";
		
		double[][] datas = new double[2][13];
		datas[0][0] =838678.0;
		datas[0][1] =2002046.0;
		datas[0][2] =464472.0;
		datas[0][3] =99144.0;
		datas[0][4] =474266.0;
		datas[0][5] =452465.0;
		datas[0][6] =812534.0;
		datas[0][7] =529568.0;
		datas[0][8] =505051.0;
		datas[0][9] =313172.0;
		datas[0][10] =881.0;
		datas[0][11] =1062225.0;
		datas[0][12] =702339.0;
		
		datas[1][0] =338678.0;
		datas[1][1] =1002046.0;
		datas[1][2] =364472.0;
		datas[1][3] =69144.0;
		datas[1][4] =374266.0;
		datas[1][5] =352465.0;
		datas[1][6] =612534.0;
		datas[1][7] =429568.0;
		datas[1][8] =405051.0;
		datas[1][9] =213172.0;
		datas[1][10] =1181.0;
		datas[1][11] =2062225.0;
		datas[1][12] =602339.0;
		
		


		ChartSimpleData dts2 = new ChartSimpleData(row,col,datas);		

		 // 对图像进行初始化. 设置图形类型.
		// 详情参照 FusionBuilder 常量表.

		ChartBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_DUAL);

//		 	图形设置（不设置使用默认样式）.
			builder.setOpt("image.3d",Boolean.TRUE);
	
			// Border 0 and 3D on replace the defaults for this render only.
			builder.setOpt("image.render.border",new Integer(0));
		

		HashMap p[] = new HashMap[2]; 
		p[0] = (builder.getOpts());
		p[1] = (builder.getOpts());
		
		// A null session is passed, and the returned markup is printed.
		System.out.println(builder.getChart(null, dts2, 640, 480));  //获得flash代码
	}
}
