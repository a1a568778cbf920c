/*
 * Holds the settings for a dial or gauge chart (仪表盘): colored bands, pointers, trend lines, the
 * scale's lower and upper limits with their display labels, a value and a target, and layout
 * numbers for the gauge arc, origin, radii, LEDs and pivot. Each constructor fills a different
 * subset of fields, and any field a constructor skips keeps its declared default. Every field has
 * a getter, and every field except color has a setter. equals and hashCode cover all fields, and
 * toString prints them all, with arrays shown element by element.
 */
package com.nl.util.chart.data;

import java.util.Arrays;

//仪表盘
public class ChartRange extends ChartData {
    /**
     * Compared element by element in equals and hashed with Arrays.hashCode, so two instances
     * holding different array objects with equal elements still match.
     */
    private WatchRange[] range; //范围
    private DialsValue[] dials;     //指针 可多个
    private TrendLine[] trend;      //趋势线
    private String value;
    private String target;
    /**
     * Both limits default to -1, which only the no-argument constructor leaves in place; every
     * other constructor overwrites them.
     */
    private double lowerLimit = -1;
    private double upperLimit = -1;
    private String lowerLimitDisplay;
    private String upperLimitDisplay;

    /**
     * The arc defaults to 180 and 0; only the constructors that take angle parameters, or the
     * setters, change it.
     */
    private int gaugeStartAngle = 180;
    private int gaugeEndAngle = 0;
    /**
     * Origin and outer radius stay -1 unless a constructor that takes them, or a setter, assigns
     * them.
     */
    private int gaugeOriginX = -1;
    private int gaugeOriginY = -1;
    private int gaugeOuterRadius = -1;
    /**
     * Kept as text, unlike the int outer radius, so equals compares it as a string and "-1"
     * differs from "-1.0".
     */
    private String gaugeInnerRadius = "-1";
    
    //显示LED灯
    private int ledSize = -1;
    private int ledGap = -1;
    /**
     * Set only by the full-layout constructor or setPivotRadius; otherwise it stays -1.
     */
    private int pivotRadius = -1;
    /**
     * Of the styling defaults, gradient can change through its setter, but color changes only
     * through the first constructor.
     */
    private String gradient = "1";
    private String color = "000000";

    
    /**
     * The only constructor that sets color; value, target, dials and trend stay null, and the
     * gauge layout fields keep their defaults.
     */
    public ChartRange(WatchRange[] range, double lowerLimit, double upperLimit,
			String lowerLimitDisplay, String upperLimitDisplay,
			String gradient, String color) {
		this.range = range;
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		this.lowerLimitDisplay = lowerLimitDisplay;
		this.upperLimitDisplay = upperLimitDisplay;
		this.gradient = gradient;
		this.color = color;
	}

	/**
	 * LED-style setup: takes the value as text plus LED size and gap, leaves target, dials and
	 * trend null, and leaves gradient at "1" and color at "000000".
	 */
	public ChartRange(WatchRange[] range, double lowerLimit, double upperLimit,
			String lowerLimitDisplay, String upperLimitDisplay, String value, int ledSize, int ledGap) {
		this.range = range;
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		this.lowerLimitDisplay = lowerLimitDisplay;
		this.upperLimitDisplay = upperLimitDisplay;
		this.value = value;
		this.ledSize = ledSize;
		this.ledGap = ledGap;
	}

	/**
	 * Sets only the scale and value; range stays null, so toString prints range=null and hashCode
	 * adds 0 for it.
	 */
	public ChartRange(double lower, double upper, String lowerLimitDisplay, String upperLimitDisplay,String inValue) {
		this.lowerLimit = lower;
		this.upperLimit = upper;
		this.lowerLimitDisplay = lowerLimitDisplay;
		this.upperLimitDisplay = upperLimitDisplay;
		this.value = inValue;
		
	}

	/**
	 * Numeric value and target are stored as text through String.valueOf, so 75 becomes "75.0" and
	 * 1e7 becomes "1.0E7"; equals then compares those strings.
	 */
	public ChartRange(WatchRange[] range,  double lower, double upper,
			String lowerLimitDisplay, String upperLimitDisplay,double inValue, double inTarget) {
		this.range = range;
		this.lowerLimit = lower;
		this.upperLimit = upper;
		this.lowerLimitDisplay = lowerLimitDisplay;
		this.upperLimitDisplay = upperLimitDisplay;
		this.value = String.valueOf(inValue);
		this.target = String.valueOf(inTarget);
		
	}

		/**
		 * Pointer-and-trend gauge with a custom arc; value and target stay null, and origin and
		 * radii keep -1.
		 */
		public ChartRange(WatchRange[] range, DialsValue[] dials, TrendLine[] trend, double lower, double upper,
                      String lowerLimitDisplay, String upperLimitDisplay, int gaugeStartAngle, int gaugeEndAngle) {
        this.range = range;
        this.dials = dials;
        this.trend = trend;
        this.lowerLimit = lower;
        this.upperLimit = upper;
        this.lowerLimitDisplay = lowerLimitDisplay;
        this.upperLimitDisplay = upperLimitDisplay;
        this.gaugeStartAngle = gaugeStartAngle;
        this.gaugeEndAngle = gaugeEndAngle;
    }

    /**
     * Same fields as the previous constructor, but the arc keeps its defaults of 180 and 0.
     */
    public ChartRange(WatchRange[] range, DialsValue[] dials, TrendLine[] trend, double lower, double upper,
                      String lowerLimitDisplay, String upperLimitDisplay) {
        this.range = range;
        this.dials = dials;
        this.trend = trend;
        this.lowerLimit = lower;
        this.upperLimit = upper;
        this.lowerLimitDisplay = lowerLimitDisplay;
        this.upperLimitDisplay = upperLimitDisplay;
    }

    /**
     * Full layout without dials or trend: takes target as text but no value, and is the only
     * constructor that sets gaugeInnerRadius and pivotRadius.
     */
    public ChartRange(WatchRange[] range, String target, double lower, double upper,
			String lowerLimitDisplay, String upperLimitDisplay, int gaugeStartAngle, int gaugeEndAngle,
			int gaugeOriginX, int gaugeOriginY, int gaugeOuterRadius,
			String gaugeInnerRadius,int ledSize, int ledGap, int pivotRadius) {
		this.range = range;
		this.target = target;
		this.lowerLimit = lower;
        this.upperLimit = upper;
        this.lowerLimitDisplay = lowerLimitDisplay;
        this.upperLimitDisplay = upperLimitDisplay;
        this.gaugeStartAngle = gaugeStartAngle;
        this.gaugeEndAngle = gaugeEndAngle;
        this.gaugeOriginX = gaugeOriginX;
        this.gaugeOriginY = gaugeOriginY;
        this.gaugeOuterRadius = gaugeOuterRadius;
        this.gaugeInnerRadius = gaugeInnerRadius;
        this.ledSize = ledSize;
        this.ledGap = ledGap;
        this.pivotRadius = pivotRadius;
	}

	/**
	 * Adds origin and outer radius to the pointer gauge; gaugeInnerRadius stays "-1" and the LED
	 * fields stay -1.
	 */
	public ChartRange(WatchRange[] range, DialsValue[] dials, TrendLine[] trend, double lower, double upper,
                      String lowerLimitDisplay, String upperLimitDisplay, int gaugeStartAngle, int gaugeEndAngle,
                      int gaugeOriginX, int gaugeOriginY, int gaugeOuterRadius) {
        this.range = range;
        this.dials = dials;
        this.trend = trend;
        this.lowerLimit = lower;
        this.upperLimit = upper;
        this.lowerLimitDisplay = lowerLimitDisplay;
        this.upperLimitDisplay = upperLimitDisplay;
        this.gaugeStartAngle = gaugeStartAngle;
        this.gaugeEndAngle = gaugeEndAngle;
        this.gaugeOriginX = gaugeOriginX;
        this.gaugeOriginY = gaugeOriginY;
        this.gaugeOuterRadius = gaugeOuterRadius;
    }

    public int getLedSize() {
		return ledSize;
	}

	public void setLedSize(int ledSize) {
		this.ledSize = ledSize;
	}

	public int getLedGap() {
		return ledGap;
	}

	public void setLedGap(int ledGap) {
		this.ledGap = ledGap;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

    public String getValue() {
        return value;
    }

    /**
     * There is no matching setter; the value returned is "000000" unless the styling constructor
     * supplied another.
     */
    public String getColor() {
		return color;
	}

	public String getGradient() {
		return gradient;
	}

	public void setGradient(String gradient) {
		this.gradient = gradient;
	}

    public void setValue(String value) {
        this.value = value;
    }


    public TrendLine[] getTrend() {
        return trend;
    }

    public void setTrend(TrendLine[] trend) {
        this.trend = trend;
    }

    public double getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getLowerLimitDisplay() {
        return lowerLimitDisplay;
    }

    public void setLowerLimitDisplay(String lowerLimitDisplay) {
        this.lowerLimitDisplay = lowerLimitDisplay;
    }

    public String getUpperLimitDisplay() {
        return upperLimitDisplay;
    }

    public void setUpperLimitDisplay(String upperLimitDisplay) {
        this.upperLimitDisplay = upperLimitDisplay;
    }

    public int getGaugeStartAngle() {
        return gaugeStartAngle;
    }

    public void setGaugeStartAngle(int gaugeStartAngle) {
        this.gaugeStartAngle = gaugeStartAngle;
    }

    public int getGaugeEndAngle() {
        return gaugeEndAngle;
    }

    public void setGaugeEndAngle(int gaugeEndAngle) {
        this.gaugeEndAngle = gaugeEndAngle;
    }

    public int getGaugeOriginX() {
        return gaugeOriginX;
    }

    public void setGaugeOriginX(int gaugeOriginX) {
        this.gaugeOriginX = gaugeOriginX;
    }

    public int getGaugeOriginY() {
        return gaugeOriginY;
    }

    public void setGaugeOriginY(int gaugeOriginY) {
        this.gaugeOriginY = gaugeOriginY;
    }

    public int getGaugeOuterRadius() {
        return gaugeOuterRadius;
    }

    public void setGaugeOuterRadius(int gaugeOuterRadius) {
        this.gaugeOuterRadius = gaugeOuterRadius;
    }

    /**
     * Leaves every field at its default: arrays and value, target and the display labels are null,
     * limits and layout ints are -1, the arc is 180 to 0, gaugeInnerRadius is "-1", gradient is
     * "1" and color is "000000".
     */
    public ChartRange() {
    }
    

	public WatchRange[] getRange() {
        return range;
    }

    public void setRange(WatchRange[] range) {
        this.range = range;
    }

    /**
     * Returns the stored array reference, so changing its elements changes this object too.
     */
    public DialsValue[] getDials() {
        return dials;
    }

    @Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("ChartRange");
		// Arrays.asList wraps the object array so each element prints through its own toString,
		// for example range=[a, b]; a null array prints as the word null.
		sb.append("{range=").append(range == null ? "null" : Arrays.asList(range).toString());
		sb.append(", dials=").append(dials == null ? "null" : Arrays.asList(dials).toString());
		sb.append(", Trend=").append(trend == null ? "null" : Arrays.asList(trend).toString());
		sb.append(", value='").append(value).append('\'');
		sb.append(", target='").append(target).append('\'');
		sb.append(", lowerLimit=").append(lowerLimit);
		sb.append(", upperLimit=").append(upperLimit);
		sb.append(", lowerLimitDisplay='").append(lowerLimitDisplay).append('\'');
		sb.append(", upperLimitDisplay='").append(upperLimitDisplay).append('\'');
		sb.append(", gaugeStartAngle=").append(gaugeStartAngle);
		sb.append(", gaugeEndAngle=").append(gaugeEndAngle);
		sb.append(", gaugeOriginX=").append(gaugeOriginX);
		sb.append(", gaugeOriginY=").append(gaugeOriginY);
		sb.append(", gaugeOuterRadius=").append(gaugeOuterRadius);
		sb.append(", gaugeInnerRadius='").append(gaugeInnerRadius).append('\'');
		sb.append(", ledSize=").append(ledSize);
		sb.append(", ledGap=").append(ledGap);
		sb.append(", pivotRadius=").append(pivotRadius);
		sb.append(", gradient='").append(gradient).append('\'');
		sb.append(", color='").append(color).append('\'');
		sb.append('}');
		return sb.toString();
	}

	@Override
	public int hashCode() {
        // Follows the 31-multiplier pattern over the same fields equals checks, so equal objects
        // always get equal hashes.
        int result = range != null ? Arrays.hashCode(range) : 0;
        result = 31 * result + (dials != null ? Arrays.hashCode(dials) : 0);
        result = 31 * result + (trend != null ? Arrays.hashCode(trend) : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (target != null ? target.hashCode() : 0);
        // A zero limit adds 0. -0.0 also takes this branch, because -0.0 != 0.0 is false, while
        // equals still tells the two apart; this only lets unequal objects share a hash. For -1.0
        // the bits are 0xBFF0000000000000, and XOR with the high half gives the int 0xBFF00000.
        long temp = lowerLimit != 0.0d ? Double.doubleToLongBits(lowerLimit) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = upperLimit != 0.0d ? Double.doubleToLongBits(upperLimit) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (lowerLimitDisplay != null ? lowerLimitDisplay.hashCode() : 0);
        result = 31 * result + (upperLimitDisplay != null ? upperLimitDisplay.hashCode() : 0);
        // Int fields are added directly; any overflow wraps around, which does no harm in a hash.
        result = 31 * result + gaugeStartAngle;
        result = 31 * result + gaugeEndAngle;
        result = 31 * result + gaugeOriginX;
        result = 31 * result + gaugeOriginY;
        result = 31 * result + gaugeOuterRadius;
        result = 31 * result + (gaugeInnerRadius != null ? gaugeInnerRadius.hashCode() : 0);
        result = 31 * result + ledSize;
        result = 31 * result + ledGap;
        result = 31 * result + pivotRadius;
        result = 31 * result + (gradient != null ? gradient.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        return result;
    }

    @Override
	public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means an instance of a subclass never equals a ChartRange, even when
        // every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        ChartRange that = (ChartRange) o;

        if (gaugeEndAngle != that.gaugeEndAngle) return false;
        if (gaugeOriginX != that.gaugeOriginX) return false;
        if (gaugeOriginY != that.gaugeOriginY) return false;
        if (gaugeOuterRadius != that.gaugeOuterRadius) return false;
        if (gaugeStartAngle != that.gaugeStartAngle) return false;
        if (ledGap != that.ledGap) return false;
        if (ledSize != that.ledSize) return false;
        if (pivotRadius != that.pivotRadius) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(that.lowerLimit, lowerLimit) != 0) return false;
        if (Double.compare(that.upperLimit, upperLimit) != 0) return false;
        // Arrays.equals treats two null arrays as equal and compares the elements with their own
        // equals.
        if (!Arrays.equals(trend, that.trend)) return false;
        if (!Arrays.equals(dials, that.dials)) return false;
        if (lowerLimitDisplay != null ? !lowerLimitDisplay.equals(that.lowerLimitDisplay) : that.lowerLimitDisplay != null)
            return false;
        if (!Arrays.equals(range, that.range)) return false;
        if (target != null ? !target.equals(that.target) : that.target != null) return false;
        if (upperLimitDisplay != null ? !upperLimitDisplay.equals(that.upperLimitDisplay) : that.upperLimitDisplay != null)
            return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;
        if (gaugeInnerRadius != null ? !gaugeInnerRadius.equals(that.gaugeInnerRadius) : that.gaugeInnerRadius != null)
            return false;
        if (gradient != null ? !gradient.equals(that.gradient) : that.gradient != null) return false;
        if (color != null ? !color.equals(that.color) : that.color != null) return false;

        return true;
    }

	public String getGaugeInnerRadius() {
		return gaugeInnerRadius;
	}

	public void setGaugeInnerRadius(String gaugeInnerRadius) {
		this.gaugeInnerRadius = gaugeInnerRadius;
	}

	public int getPivotRadius() {
		return pivotRadius;
	}

	public void setPivotRadius(int pivotRadius) {
		this.pivotRadius = pivotRadius;
	}
    
    public void setDials(DialsValue[] dials) {
		this.dials = dials;
	}


}
