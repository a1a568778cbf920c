/*
 * Holds one point in time, down to the minute, for a time-based chart as five plain int fields
 * that other classes in the package read directly. equals and hashCode both cover all five fields,
 * so two instances built from the same numbers match and can serve as the same map key.
 */
package com.nl.util.chart.data;

import java.io.Serializable;

/**
 * 时间图形中一个数据点的日期
 * ChartTimeDT和ChartDualData直接读取这些字段，所以它们在包内可见
 */
public class ChartDate implements Serializable {
    int nYear;
    int nMonth;		//1-12
    int nDay;
    int nHour;
    int nMinute;

    public ChartDate(int nYear, int nMonth, int nDay, int nHour, int nMinute) {
        this.nYear = nYear;
        this.nMonth = nMonth;
        this.nDay = nDay;
        this.nHour = nHour;
        this.nMinute = nMinute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChartDate)) return false;

        ChartDate chartDate = (ChartDate) o;

        if (nDay != chartDate.nDay) return false;
        if (nHour != chartDate.nHour) return false;
        if (nMinute != chartDate.nMinute) return false;
        if (nMonth != chartDate.nMonth) return false;
        if (nYear != chartDate.nYear) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual 31 multiplier. Int overflow just
        // wraps, and any two dates that are equal under equals get the same result.
        int result = nYear;
        result = 31 * result + nMonth;
        result = 31 * result + nDay;
        result = 31 * result + nHour;
        result = 31 * result + nMinute;
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("ChartDate");
        sb.append("{nYear=").append(nYear);
        sb.append(", nMonth=").append(nMonth);
        sb.append(", nDay=").append(nDay);
        sb.append(", nHour=").append(nHour);
        sb.append(", nMinute=").append(nMinute);
        sb.append('}');
        return sb.toString();
    }
}
