/*
 * Reports the supported features to the web content by calling the JavaScript function setSupports
 * on bridge.webView through bridge.jsBridge, with five string flags.
 */
package ads.notify;

/**
 * SDK 支持的功能
 */
public final class SupportsNotifier implements Runnable {
    public final AdController bridge;

    public SupportsNotifier(AdController bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Each flag is "false" only when the value equals "0"; any other value, including null,
        // becomes "true", so getTel() returning "1" or null both give "true".
        String sms = "0".equals(bridge.supportInfo.getSms()) ? "false" : "true";
        String tel = "0".equals(bridge.supportInfo.getTel()) ? "false" : "true";
        String cal = "0".equals(bridge.supportInfo.getCalendar()) ? "false" : "true";
        String pic = "0".equals(bridge.supportInfo.getStorePicture()) ? "false" : "true";
        String embeddedVideo = "0".equals(bridge.supportInfo.getInlineVideo()) ? "false" : "true";
        bridge.jsBridge.javascriptCall(bridge.webView, bridge.jsTarget, "setSupports", sms, tel, cal, pic, embeddedVideo);
    }
}
