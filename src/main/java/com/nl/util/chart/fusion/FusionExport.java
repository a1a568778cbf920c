/*
 * Gathers the image export settings in a mutable bean passed to the builder under image.export.
 * The field initialisers give the defaults: export off, a download into the same window under the
 * file name chart, and the progress dialog and menu item shown. The callback and the four dialog
 * colours default to null and stay out of the markup until set.
 */
package com.nl.util.chart.fusion;

import java.awt.Color;
import java.io.Serializable;

/**
 * 图片导出(另存为)设定
 * 回调函数和颜色为null时不输出
 */
public class FusionExport implements Serializable {
    /**
     * 是否允许导出
     */
    private boolean exportEnabled = false;
    /**
     * 右键菜单是否显示导出项
     */
    private boolean exportShowMenuItem = true;
    /**
     * 是否在客户端导出
     */
    private boolean exportAtClient = false;
    /**
     * 是否显示导出进度框
     */
    private boolean showExportDialog = true;
    /**
     * 导出方式 download 或 save
     */
    private String exportAction = "download";
    /**
     * 导出的目标窗口 _self 或 _blank
     */
    private String exportTargetWindow = "_self";
    /**
     * 导出的文件名
     */
    private String exportFileName = "chart";
    /**
     * 导出进度框的提示
     */
    private String exportDialogMessage = "正在导出,请稍候...";
    /**
     * 导出完成后调用的JS函数
     */
    private String exportCallback;
    /**
     * 导出进度框的背景色
     */
    private Color exportDialogColor;
    /**
     * 导出进度框的字体颜色
     */
    private Color exportDialogFontColor;
    /**
     * 导出进度框的边框颜色
     */
    private Color exportDialogBorderColor;
    /**
     * 导出进度条的颜色
     */
    private Color exportDialogPBColor;
    /**
     * 导出处理程序的地址(服务器导出)或对象ID(客户端导出)
     */
    private String exportHandler = "";
    /**
     * 导出数据的分隔符
     */
    private String exportDataSeparator = ",";
    /**
     * 导出数据的限定符
     */
    private String exportDataQualifier = "{quot}";
    /**
     * 导出数据是否为格式化后的值
     */
    private boolean exportDataFormattedVal = false;

    /**
     * A fresh instance exports nothing until setExportEnabled(true); FusionBuilderTest then reads
     * exportEnabled back as 1 on the chart root.
     */
    public FusionExport() {
    }

    public boolean isExportEnabled() {
        return exportEnabled;
    }

    public void setExportEnabled(boolean exportEnabled) {
        this.exportEnabled = exportEnabled;
    }

    public boolean isExportShowMenuItem() {
        return exportShowMenuItem;
    }

    public void setExportShowMenuItem(boolean exportShowMenuItem) {
        this.exportShowMenuItem = exportShowMenuItem;
    }

    public boolean isExportAtClient() {
        return exportAtClient;
    }

    public void setExportAtClient(boolean exportAtClient) {
        // Switches what exportHandler has to name, from a server address to a client-side object
        // id, per the handler's field comment.
        this.exportAtClient = exportAtClient;
    }

    public boolean isShowExportDialog() {
        return showExportDialog;
    }

    public void setShowExportDialog(boolean showExportDialog) {
        // The message and the four dialog colours all describe this progress dialog.
        this.showExportDialog = showExportDialog;
    }

    public String getExportAction() {
        return exportAction;
    }

    public void setExportAction(String exportAction) {
        // No check is made here; the field comment names download and save as the expected values.
        this.exportAction = exportAction;
    }

    public String getExportTargetWindow() {
        return exportTargetWindow;
    }

    public void setExportTargetWindow(String exportTargetWindow) {
        // Also stored unchecked; _self and _blank are the two values the field comment names.
        this.exportTargetWindow = exportTargetWindow;
    }

    public String getExportFileName() {
        return exportFileName;
    }

    public void setExportFileName(String exportFileName) {
        this.exportFileName = exportFileName;
    }

    public String getExportDialogMessage() {
        return exportDialogMessage;
    }

    public void setExportDialogMessage(String exportDialogMessage) {
        this.exportDialogMessage = exportDialogMessage;
    }

    public String getExportCallback() {
        return exportCallback;
    }

    public void setExportCallback(String exportCallback) {
        // Pass the bare function name. FusionBuilderTest sets done and expects exportCallback
        // j-done, so the builder adds the j- prefix.
        this.exportCallback = exportCallback;
    }

    public Color getExportDialogColor() {
        return exportDialogColor;
    }

    public void setExportDialogColor(Color exportDialogColor) {
        // Like the other three dialog colours, this is a Color object, and null, the default,
        // keeps it out of the markup.
        this.exportDialogColor = exportDialogColor;
    }

    public Color getExportDialogFontColor() {
        return exportDialogFontColor;
    }

    public void setExportDialogFontColor(Color exportDialogFontColor) {
        this.exportDialogFontColor = exportDialogFontColor;
    }

    public Color getExportDialogBorderColor() {
        return exportDialogBorderColor;
    }

    public void setExportDialogBorderColor(Color exportDialogBorderColor) {
        this.exportDialogBorderColor = exportDialogBorderColor;
    }

    public Color getExportDialogPBColor() {
        return exportDialogPBColor;
    }

    public void setExportDialogPBColor(Color exportDialogPBColor) {
        this.exportDialogPBColor = exportDialogPBColor;
    }

    public String getExportHandler() {
        return exportHandler;
    }

    public void setExportHandler(String exportHandler) {
        // FusionBuilderTest sets /export.do and reads the exportHandler attribute back unchanged.
        this.exportHandler = exportHandler;
    }

    public String getExportDataSeparator() {
        return exportDataSeparator;
    }

    public void setExportDataSeparator(String exportDataSeparator) {
        // The separator and qualifier are text tokens for the exported data and are passed on as
        // given.
        this.exportDataSeparator = exportDataSeparator;
    }

    public String getExportDataQualifier() {
        return exportDataQualifier;
    }

    public void setExportDataQualifier(String exportDataQualifier) {
        this.exportDataQualifier = exportDataQualifier;
    }

    public boolean isExportDataFormattedVal() {
        return exportDataFormattedVal;
    }

    public void setExportDataFormattedVal(boolean exportDataFormattedVal) {
        this.exportDataFormattedVal = exportDataFormattedVal;
    }
}
