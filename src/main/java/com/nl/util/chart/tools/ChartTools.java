/*
 * Converts entries of one shared option map into strings, numbers, flags and colors for the chart
 * builders, and supplies fixed palettes, gradient paints, date patterns and axis rounding. All
 * getters read the map given to the constructor or setOpts. Numeric getters parse the result of
 * getOptStr, so an absent or null-valued key reads as zero. Flag and color getters cast the raw
 * value, so it must be a Boolean or a Color.
 */
package com.nl.util.chart.tools;

import com.nl.util.chart.FusionBuilder;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.util.Map;

public class ChartTools {
	private Map opts;

	public Map getOpts() {
		return opts;
	}

	public void setOpts(Map opts) {
		this.opts = opts;
	}

	public ChartTools(Map opts) {
		this.opts = opts;
	}

	public String toString() {
		final StringBuffer sb = new StringBuffer();
		sb.append("ChartTools");
		sb.append("{opts=").append(opts);
		sb.append('}');
		return sb.toString();
	}
	
	
	

	/**
	 * Absent keys give "0" so the parsers below yield zero; text that is not a number makes them
	 * throw NumberFormatException.
	 */
	public String getOptStr(String sKey) {
		Object sValue = opts.get(sKey);
		if (sValue != null) {
			return String.valueOf(sValue);
		}
		return "0";
	}
	
	
	public double getOptDbl(String sKey) {
		return Double.parseDouble(getOptStr(sKey));
	}
	
	
	/**
	 * Truncates toward zero: 0.256 becomes 25.6, then "25".
	 */
	public String getOptPercent(String sKey) {
		return String.valueOf((int)(Double.parseDouble(getOptStr(sKey))*100));
	}
	
	public float getOptFlt(String sKey) {
		return Float.parseFloat(getOptStr(sKey));
	}

	public int getOptInt(String sKey) {
		return Integer.parseInt(getOptStr(sKey));
	}

	public boolean getOptBool(String sKey) {
		Object sValue = opts.get(sKey);
		return sValue != null && (Boolean) sValue;
	}

	/**
	 * Only 2 gives "italic"; 1 and every other value give "bold".
	 */
	public String getFontName(int style) {
		switch (style) {
		case 1:
			return "bold";
		case 2:
			return "italic";
		}
		return "bold" ;
	}
	/**
	 * Unlike getOptBool, an absent key gives null here, which lets callers tell an unset option
	 * from a false one.
	 */
	public String getOptBoolForStr(String sKey) {
		Object sValue = opts.get(sKey);
		if (sValue == null)
			return null;
		return ((Boolean) sValue).booleanValue() ? "1" : "0";
	}

	public String getOptColorHStr(String sKey) {
		return this.colorToString(this.getOptColor(sKey));
	}

	public Color getOptColor(String sKey) {
		Object sValue = opts.get(sKey);
		if (sValue != null) {
			return (Color) sValue;
		}
		return null;
	}

	public String getRandomMapID() {
		return "chart" + FusionBuilder.getRandom();
	}

	public String getTimeFormat(int nType) {
		String format = "";
		switch (nType) {
		case 0:

			break;
		case 1:
			format = "yyyy-MM";
			break;
		case 2:
			format = "yyyy-MM-dd";
			break;
		case 3:
			format = "MM-dd HH:mm";
			break;
		default:
			break;
		}

		return format;
	}
	
	/**
	 * The running maximum starts at 0, so all-negative or empty data returns 0.
	 */
	public double getMaxData(double[][] data)
	{
		double tmp = 0; 
		for(int i=0;i<data.length;i++)
		{
			for(int j=0;j<data[i].length;j++)
			{
				double d = data[i][j];
				if(tmp<d) tmp =data[i][j];
			}
				
		}
		return tmp;
	}
	

	/**
	 * Keeps only the leading digit of the integer part: 3456.7 truncates to 3456, which has four
	 * digits, so 3456 % 1000 = 456 is removed, leaving 3000. Anything below 1 truncates to 0 and
	 * is returned as 1.
	 */
	public long formatNum(double d) {
		long lTmp = (long)d;
		String tmp = String.valueOf(lTmp);
		lTmp = lTmp - (lTmp%(long)Math.pow(10, tmp.length()-1));
		return lTmp==0?1:lTmp;
	}

	Paint[] paint = { new Color(0x4096EE), new Color(0xD01F3C),
			new Color(0xF8DC16), new Color(0x73880A), new Color(0x356AA0),
			new Color(0xFF7400), new Color(0x006E2E), new Color(0x36393D),new Color(0xFF1A00),
			new Color(0xCDEB8B), new Color(0x3F4C6B), new Color(0xB02B2C),
			new Color(0x008C00), Color.orange, Color.cyan,Color.magenta, Color.blue, 
			Color.green, Color.yellow, Color.red   , 
			};
	
	String[] paintForFusion = { "AFD8F8", "F6BD0F", "8BBA00", "FF8E46",
			"008E8E", "D64646", "8E468E", "588526", "B3AA00", "008ED6",
			"9D080D", "A186BE", "4096EE", "D01F3C", "F8DC16", "73880A",
			"356AA0", "FF7400", "006E2E", "36393D", "FF1A00", "CDEB8B",
			"3F4C6B", "B02B2C", "008C00" };	
	
	/**
	 * Type 0 returns the shared palette array itself, so edits to it change the base colors. Types
	 * 1 to 8 fade each color to light gray and type 9 fades it to itself, with both gradient
	 * points at the origin. Other types give an array of nulls.
	 */
	public Paint[] createPaint(int nType) {
		Paint[] newPaint = new Paint[paint.length];
		switch (nType) {
		case 0:
			return paint;
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			for (int i = 0; i < paint.length; i++) {
				newPaint[i] = new GradientPaint(0, 0, (Color) paint[i], 0, 0,
						new Color(0xF3F3F3), true);
			}
			return newPaint;
		case 9:
			for (int i = 0; i < paint.length; i++) {
				newPaint[i] = new GradientPaint(0, 0, (Color) paint[i], 0, 0,
						(Color) paint[i], true);
			}
			return newPaint;
		default:
			return newPaint;
		}
	}
	
	/**
	 * Wraps the index: with 25 entries, 27 gives the third color.
	 */
	public String getPaintForFusion(int nType) {
		return paintForFusion[nType%paintForFusion.length];
	}
	
	public String[] getPaintForFusion() {
		return this.paintForFusion ;
	}
	

	/**
	 * Each color fades to white along a line picked by nType. Types above 9 scale symmetrically
	 * with integer division: nType 15 and height 300 give 15*300/150 = 30, so the line runs from
	 * (-30,-30) to (30,30). Type 0 returns the shared palette.
	 */
	public Paint[] createPiePaint(int nType, int height) {
		Paint[] newPaint = new Paint[paint.length];
		int x1 = 0;
		int x2 = 0;
		int y1 = 0;
		int y2 = 0;
		switch (nType) {
		case 0:
			return paint;
		case 1:
			x2 = 50;
			y2 = 50;
			break;
		case 2:
			x1 = -50;
			y1 = -50;
			break;
		case 3:
			x2 = 100;
			y2 = 100;
			break;
		case 4:
			x1 = -100;
			y1 = -100;
			break;
		case 5:
			x1 = 100;
			y1 = 100;
			x2 = 100;
			y2 = 100;
			break;
		case 6:
			x2 = 1 * height / 3;
			y2 = 1 * height / 3;
			break;
		case 7:
			x1 = -1 * height / 3;
			y1 = -1 * height / 3;
			break;
		case 8:
			x2 = 2 * height / 3;
			y2 = 2 * height / 3;
			break;
		case 9:
			x2 = -2 * height / 3;
			y2 = -2 * height / 3;
			break;
		default:
			x1 = -nType * height / 150;
			x2 = nType * height / 150;
			y1 = -nType * height / 150;
			y2 = nType * height / 150;
			break;
		}
		Point2D.Float p1 = new Point2D.Float(x1, y1);
		Point2D.Float p2 = new Point2D.Float(x2, y2);

		for (int i = 0; i < paint.length; i++) {
			newPaint[i] = new GradientPaint(p1.x, p1.y, (Color) paint[i], p2.x,
					p2.y, Color.white, true);
		}
		return newPaint;
	}

	/**
	 * Dropping two hex digits strips the alpha byte that getRGB packs on top: an opaque
	 * Color(0x123456) gives "ff123456", then "123456".
	 */
	public static String colorToString(Color c) {
		return c == null ? null : Integer.toHexString(c.getRGB()).substring(2);
	}

}
