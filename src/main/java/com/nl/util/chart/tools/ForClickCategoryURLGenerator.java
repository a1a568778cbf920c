/*
 * Produces, for each bar or point of a JFreeChart category chart, a JavaScript call string of the
 * form jsName('seriesKey','categoryKey'), which ForClickURLTagFragmentGenerator can place in an
 * onclick attribute. The function name defaults to dosth and is the only state, so equality,
 * hashing and cloning depend on it alone.
 */
package com.nl.util.chart.tools;

import java.io.Serializable;

import org.jfree.chart.urls.CategoryURLGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.util.ObjectUtilities;

public class ForClickCategoryURLGenerator implements CategoryURLGenerator,
		Cloneable, Serializable {

	private static final long serialVersionUID = 2276668053074881909L;

	private String jsName = "dosth";

	/**
	 * 构造一个使用默认JavaScript函数名"dosth"的产生器。
	 */
	public ForClickCategoryURLGenerator() {
	}

	public ForClickCategoryURLGenerator(String jsName) {
		if (jsName == null) {
			throw new IllegalArgumentException("Null 'prefix' argument.");
		}
		this.jsName = jsName;
	}

	/**
	 * Both keys are escaped so they cannot close the quoted arguments. They must be non-null,
	 * since toString is called on them.
	 */
	public String generateURL(CategoryDataset dataset, int series, int category) {
		String url = this.jsName;
		Comparable seriesKey = dataset.getRowKey(series);
		Comparable categoryKey = dataset.getColumnKey(category);
		url += "('";
		url += escapeJsString(seriesKey.toString());
		url += "','" + escapeJsString(categoryKey.toString())+"')";
		return url;
	}

	/**
	 * Letters, digits and spaces pass through. Everything else becomes a backslash, the letter u
	 * and four hex digits, so a hyphen turns into 002d after that prefix, which JavaScript reads
	 * back as the same character.
	 */
	private static String escapeJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ' ') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * Clones this object.
	 * 
	 * @return The cloned object.
	 * 
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Tests this URL generator for equality with an arbitrary object.
	 * 
	 * @param obj
	 *            the object (<code>null</code> permitted).
	 * 
	 * @return A boolean.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ForClickCategoryURLGenerator)) {
			return false;
		}
		ForClickCategoryURLGenerator that = (ForClickCategoryURLGenerator) obj;
		if (!ObjectUtilities.equal(this.jsName, that.jsName)) {
			return false;
		}
		return true;
	}

	/**
	 * Returns a hash code value for this object.
	 * 
	 * @return A hash code.
	 */
	public int hashCode() {
		int result;
		result = (this.jsName != null ? this.jsName.hashCode() : 0);
		return result;
	}
	
	
}
