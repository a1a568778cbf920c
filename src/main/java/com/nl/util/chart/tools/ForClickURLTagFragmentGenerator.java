/*
 * Turns a generated script call into an onclick attribute that runs it and cancels the placeholder
 * link's navigation.
 */
package com.nl.util.chart.tools;

import org.jfree.chart.imagemap.URLTagFragmentGenerator;

public class ForClickURLTagFragmentGenerator implements URLTagFragmentGenerator {
 
public ForClickURLTagFragmentGenerator(){
	
}
public String generateURLFragment(String urlText) {
	return " href='#' onclick=\""+urlText+";return false;\" onfocus='this.blur();'" ;
}
}
