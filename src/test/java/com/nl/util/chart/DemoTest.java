/*
 * Runs testBuiler's main method with standard output captured as UTF-8, then checks the dual-axis
 * chart markup it printed: the swf file, thirteen categories and the second series name.
 */
package com.nl.util.chart;

import static com.nl.util.chart.FusionMarkup.child;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.jdom.Element;
import org.junit.Test;

public class DemoTest {

	@Test
	public void demoPrintsTheDualAxisChartOfThirteenChannels() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			testBuiler.main(new String[0]);
		} finally {
			// Restoring System.out in finally keeps later tests printing to the console even if
			// the demo throws.
			System.setOut(out);
		}
		String markup = printed.toString("UTF-8");
		assertEquals(FusionBuilderTest.PATH + "fusion/MSCombiDY2D.swf", FusionMarkup.swf(markup));
		Element root = FusionMarkup.chart(markup);
		Element categories = root.getChild("categories");
		assertEquals(13, categories.getChildren("category").size());
		assertEquals("渠道M", child(categories, "category", 12).getAttributeValue("label"));
		assertEquals("当月", child(root, "dataset", 1).getAttributeValue("seriesName"));
	}
}
