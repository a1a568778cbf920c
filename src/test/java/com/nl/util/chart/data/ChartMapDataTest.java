/*
 * Checks that ChartMapData exposes the ids and names of its row and column XyData entries. It also
 * checks that equal inputs give equal objects and hash codes, and that its dataset is keyed by row
 * id and column id.
 */
package com.nl.util.chart.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ChartMapDataTest {

	private static ChartMapData provinces() {
		return new ChartMapData(new XyData[]{new XyData("310000", "上海"), new XyData("320000", "江苏")},
				new XyData[]{new XyData("2024", "二〇二四年"), new XyData("2025", "二〇二五年")},
				new XyData[][]{{new XyData("12.5", "十二点五"), new XyData("20", "二十")}, {new XyData("8", "八"), new XyData("9", "九")}});
	}

	@Test
	public void mapDataGivesTheIdsAndNamesOfItsRowsAndColumns() {
		ChartMapData data = provinces();
		assertArrayEquals(new String[]{"310000", "320000"}, data.getSRowsId());
		assertArrayEquals(new String[]{"上海", "江苏"}, data.getSRowsName());
		assertArrayEquals(new String[]{"2024", "2025"}, data.getSColsId());
		assertArrayEquals(new String[]{"二〇二四年", "二〇二五年"}, data.getSColsName());
		assertEquals(provinces(), data);
		assertEquals(provinces().hashCode(), data.hashCode());
		// An empty row array gives null rather than an empty id array.
		assertNull(new ChartMapData(new XyData[0], null, null).getSRowsId());
		// Cell values are read as numbers from the first string of each XyData, so "12.5" becomes
		// 12.5 under row "310000" and column "2024".
		assertEquals(12.5, data.createDataset().getValue("310000", "2024").doubleValue(), 0);
		assertEquals(9, data.createDataset().getValue("320000", "2025").doubleValue(), 0);
	}
}
