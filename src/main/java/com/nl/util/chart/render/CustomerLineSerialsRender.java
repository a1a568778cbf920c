/*
 * Holds per-series rendering settings as parallel arrays kept beside an array of series indexes:
 * strokes, shapes, visibility flags and render type codes. Each constructor fills a different
 * subset and leaves the rest null, so callers must know which form they built before reading an
 * array. length is copied from serials.length, except in the single-stroke form, where it is 0 and
 * serials stays null. Arrays are stored and returned by reference, so later changes by a caller
 * show through.
 */
package com.nl.util.chart.render;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.Arrays;

public class CustomerLineSerialsRender {
private int length=0;
private int[] serials=null;
private  Stroke[] stroke=null;
private  Shape[] shape=null;
private boolean[] visible=null;
private  int[]  renderTypes=null;//0 AREA  1 LINE        -1 不是这俩种则不创建这个head类
public boolean[] getVisible() {
	return visible;
}
public void setVisible(boolean[] visible) {
	this.visible = visible;
}
/**
 * serials must be non-null, since its length is read at once. renderTypes stays null in this form.
 */
public CustomerLineSerialsRender(int[] serials, Stroke[] stroke, Shape[] shape,boolean[] visible) {
	 
	this.length = serials.length;
	this.serials = serials;
	this.stroke = stroke;
	this.shape = shape;
	this.visible=visible;
}

public CustomerLineSerialsRender(int[] serials,int renderType) {//都是本类型
	this.serials = serials;
	 
	this.length = serials.length;
	renderTypes=new int [length];
	// Copies the one code into every slot, so serials {2,5} with type 1 gives renderTypes {1,1}.
	for(int i=0;i<length;i++){
		renderTypes[i]=renderType;
	}
}

public CustomerLineSerialsRender(int[] serials,int[] renderType) {//各自类型
	this.serials = serials;
	 
	this.length = serials.length;
	this.renderTypes=renderType;
}

/**
 * Builds one visible BasicStroke of width fStroke. length stays 0 even though stroke and visible
 * each hold one entry.
 */
public CustomerLineSerialsRender(float fStroke) {
	this.length = 0;
	this.stroke =new Stroke[1];
	this.visible=new boolean[1];
	this.shape =null;
	stroke[0]=new BasicStroke(fStroke);
	visible[0]=true;
}
public int[] getRenderTypes() {
	return renderTypes;
}
public void setRenderTypes(int[] renderTypes) {
	this.renderTypes = renderTypes;
}
public int getLength() {
	return length;
}
public void setLength(int length) {
	this.length = length;
}
public int[] getSerials() {
	return serials;
}
public void setSerials(int[] serials) {
	this.serials = serials;
}
public Stroke[] getStroke() {
	return stroke;
}
public void setStroke(Stroke[] stroke) {
	this.stroke = stroke;
}

/**
 * Leaves renderTypes out, as equals does, so instances that differ only in render types compare
 * equal.
 */
@Override
public int hashCode() {
    int result = length;
    result = 31 * result + (serials != null ? Arrays.hashCode(serials) : 0);
    result = 31 * result + (stroke != null ? Arrays.hashCode(stroke) : 0);
    result = 31 * result + (shape != null ? Arrays.hashCode(shape) : 0);
    result = 31 * result + (visible != null ? Arrays.hashCode(visible) : 0);
    return result;
}

@Override
public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CustomerLineSerialsRender that = (CustomerLineSerialsRender) o;

    if (length != that.length) return false;
    if (!Arrays.equals(visible, that.visible)) return false;
    if (!Arrays.equals(serials, that.serials)) return false;
    if (stroke != null ? !Arrays.equals(stroke, that.stroke) : that.stroke != null) return false;
    if (shape != null ? !Arrays.equals(shape, that.shape) : that.shape != null) return false;

    return true;
}

/**
 * These N- and STroke-named accessors read and write the same fields as getLength, getSerials and
 * getStroke.
 */
public int getNLength() {
	return length;
}
public void setNLength(int nLength) {
	this.length = nLength;
}
public int[] getNSerials() {
	return serials;
}
public void setNSerials(int[] nSerials) {
	this.serials = nSerials;
}
public Stroke[] getSTroke() {
	return stroke;
}
public void setSTroke(Stroke[] stroke) {
	this.stroke = stroke;
}
public Shape[] getShape() {
	return shape;
}
public void setShape(Shape[] shape) {
	this.shape = shape;
}
@Override
public String toString() {
    final StringBuffer sb = new StringBuffer();
    sb.append("CustomerLineSerialsRender");
    sb.append("{length=").append(length);
    // Prints the series count rather than the indexes. stroke and shape print as array identity
    // strings.
    sb.append(", serials=").append(serials == null ? "null" : String.valueOf(serials.length));
    sb.append(", stroke=").append(stroke);
    sb.append(", shape=").append(shape);
    sb.append('}');
    return sb.toString();
}

}
