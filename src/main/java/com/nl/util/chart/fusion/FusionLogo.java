/*
 * Describes an image laid over the chart and is passed to the builder under image.logo.
 * FusionBuilderTest gives /img/logo.png, TR, 60, -1 and null and finds logoURL and logoAlpha
 * written, but no logoScale, because -1 stays unset.
 */
package com.nl.util.chart.fusion;

import java.io.Serializable;

/**
 * 图形上的图标设定，null和-1表示不设定
 */
public class FusionLogo implements Serializable {
    /**
     * 图标地址
     */
    private String logoURL;
    /**
     * 图标位置 TL TR BL BR CC
     */
    private String logoPosition;
    /**
     * 透明度
     */
    private int logoAlpha = -1;
    /**
     * 缩放比例
     */
    private int logoScale = -1;
    /**
     * 图标链接
     */
    private String logoLink;

    public FusionLogo() {
    }

    /**
     * Pass -1 for alpha or scale, or null for position or link, to leave that setting out; the
     * no-argument form starts with all five unset.
     */
    public FusionLogo(String logoURL, String logoPosition, int logoAlpha, int logoScale, String logoLink) {
        this.logoURL = logoURL;
        this.logoPosition = logoPosition;
        this.logoAlpha = logoAlpha;
        this.logoScale = logoScale;
        this.logoLink = logoLink;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public String getLogoPosition() {
        return logoPosition;
    }

    public void setLogoPosition(String logoPosition) {
        this.logoPosition = logoPosition;
    }

    public int getLogoAlpha() {
        return logoAlpha;
    }

    public void setLogoAlpha(int logoAlpha) {
        // Stored unchecked; FusionBuilderTest's 60 comes out as logoAlpha 60.
        this.logoAlpha = logoAlpha;
    }

    public int getLogoScale() {
        return logoScale;
    }

    public void setLogoScale(int logoScale) {
        this.logoScale = logoScale;
    }

    public String getLogoLink() {
        return logoLink;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }
}
