/*
 * Builds the link string for a clicked chart element, where the type constant picks a prefix and
 * layout. The choices are the plain URL, a new-window form, a named frame, a popup with size and
 * window features, a script call with an optional parameter, or an inline chart reference.
 * Settings come from one of three constructors and the setters, and getUrlStr assembles them on
 * every call. equals and hashCode cover the same seven fields, so generators with equal settings
 * act alike as map keys.
 */
package com.nl.util.chart.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FcURLGenerator{
   public static final int NORMAL = 0 ;
   public static final int NEWWIN = 1 ;
   public static final int FRAME = 2 ;
   public static final int POPUP = 3 ;
   public static final int JS = 4;
   public static final int CHART =5;
   
   private  int urlType = NORMAL;
   private String url;
   private int width;
   private int height;
   private String name;
   private String extParam ;
   /**
    * Default window features, appended after the size in POPUP links.
    */
   private String popUpParam = "toolbar=no,scrollbars=no,resizable=no";
   public FcURLGenerator(int urlType, String url, int width, int height, String name){
   this.urlType = urlType;
   this.url = url;
   this.width = width;
   this.height = height;
   this.name = name;	
   }
   /**
    * The shorter constructors leave width and height at 0, and the two-argument form also leaves
    * name null.
    */
   public FcURLGenerator(int urlType, String url, String name){
	   this.urlType = urlType;
	   this.url = url;
	   this.name = name;	
	   }
   public FcURLGenerator(int urlType, String url){
	   this.urlType = urlType;
	   this.url = url;	   	
	   }
   
   public void setPopUpParam(String popUpParam) {
	this.popUpParam = popUpParam;
}
   
   public void setName(String name) {
	this.name = name;
}
/**
 * Name and extParam are URL-encoded as GBK into locals, leaving the fields raw for toString and
 * equals. For POPUP with name "a", width 300 and height 200 the result is
 * "P-a,width=300,height=200,toolbar=no,scrollbars=no,resizable=no-" followed by the url. An
 * unknown type gives an empty string.
 */
public String getUrlStr(){
   String extParam = this.extParam, name = this.name;
   try {
	if(extParam != null) extParam = URLEncoder.encode(extParam,"GBK");
	if(name != null) name = URLEncoder.encode(name,"GBK");
} catch (UnsupportedEncodingException e) {
	e.printStackTrace();
}
	switch (urlType) {
	case NORMAL:
		return url;
	case NEWWIN:
		return "n-"+url;
	case FRAME:
		return "F-" + name + "-" + url;
	case POPUP:
		return "P-" + name + ",width=" + width + ",height=" + height +","+popUpParam + "-" +url;
	case JS:
		return "j-"+url + (extParam == null ? "" : "-" + extParam);
	case CHART:
		// extParam should be set first, because string concatenation writes a null as the text
		// "null".
		return "newchart-xml-" + extParam;
	default:
		break;
	}
	return "";
}
public int getUrlType() {
	return urlType;
}
public String toString() {
    final StringBuffer sb = new StringBuffer();
    sb.append("FcURLGenerator");
    sb.append("{urlType=").append(urlType);
    sb.append(", url='").append(url).append('\'');
    sb.append(", width=").append(width);
    sb.append(", height=").append(height);
    sb.append(", name='").append(name).append('\'');
    sb.append(", extParam='").append(extParam).append('\'');
    sb.append(", popUpParam='").append(popUpParam).append('\'');
    sb.append('}');
    return sb.toString();
}
public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FcURLGenerator)) return false;

    final FcURLGenerator that = (FcURLGenerator) o;

    if (height != that.height) return false;
    if (urlType != that.urlType) return false;
    if (width != that.width) return false;
    if (extParam != null ? !extParam.equals(that.extParam) : that.extParam != null) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (popUpParam != null ? !popUpParam.equals(that.popUpParam) : that.popUpParam != null) return false;
    if (url != null ? !url.equals(that.url) : that.url != null) return false;

    return true;
}
public int hashCode() {
    int result;
    result = urlType;
    result = 31 * result + (url != null ? url.hashCode() : 0);
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (extParam != null ? extParam.hashCode() : 0);
    result = 31 * result + (popUpParam != null ? popUpParam.hashCode() : 0);
    return result;
}
public void setExtParam(String extParam) {
	this.extParam = extParam;
}
   
   
   
   
}
