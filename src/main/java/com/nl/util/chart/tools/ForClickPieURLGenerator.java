/*
 * Produces, for each pie section, a JavaScript call string of the form
 * jsName('sectionKey','pieIndex') for use in an onclick attribute. The constructor rejects a null
 * name and nothing else assigns it, so equals and hashCode dereference it directly.
 */
package com.nl.util.chart.tools;

import java.io.Serializable;

import org.jfree.chart.urls.PieURLGenerator;
import org.jfree.data.general.PieDataset;

public class ForClickPieURLGenerator implements PieURLGenerator, Serializable {

	private static final long serialVersionUID = 1626966402065883419L;

	private String jsName = "dosth";

	public ForClickPieURLGenerator(String jsName) {
		if (jsName == null) {
			throw new IllegalArgumentException("Null 'jsName' argument.");
		}
		this.jsName = jsName;
	}

	/**
	 * Only the key is escaped, while the index is written as a plain number: with jsName "show",
	 * key "A B" and index 0 give show('A B','0').
	 */
	public String generateURL(PieDataset dataset, Comparable key, int pieIndex) {
		String url = jsName;
		url += "('";
		url += escapeJsString(key.toString());
		url += "','" + String.valueOf(pieIndex) + "')";
		return url;
	}

	/**
	 * Letters, digits and spaces stay as they are. Any other character becomes a backslash, the
	 * letter u and four hex digits, so it cannot end the quoted argument.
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
	 * Tests this URL generator for equality with an arbitrary object. This
	 * method returns <code>true</code> if and only if:
	 * <ul>
	 * <li><code>obj</code> is not <code>null</code>;</li>
	 * <li><code>obj</code> is an instance of the {@link ForClickPieURLGenerator}
	 * class;</li>
	 * <li>both generators use the same JavaScript function name.</li>
	 * </ul>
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
		if (!(obj instanceof ForClickPieURLGenerator)) {
			return false;
		}
		ForClickPieURLGenerator that = (ForClickPieURLGenerator) obj;
		if (!this.jsName.equals(that.jsName)) {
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
		return this.jsName.hashCode();
	}
}
