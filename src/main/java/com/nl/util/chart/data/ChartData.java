/*
 * Base chart data type whose default createDataset returns null.
 */
package com.nl.util.chart.data;

import org.jfree.data.category.CategoryDataset;

public class ChartData {
    public CategoryDataset createDataset() {
        return null;
    }
}
