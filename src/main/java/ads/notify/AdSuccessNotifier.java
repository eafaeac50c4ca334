/*
 * Reports that an ad finished loading. Running it marks the web parameters as sent on the shared
 * controller and asks the controller's current view to send them. It then posts a task to
 * bridge.handler that calls onAdSuccessCode on the listener.
 */
package ads.notify;

import com.mmc.man.data.AdData;
import com.mmc.man.view.AdManView;

/**
 * 广告加载完成通知
 */
public final class AdSuccessNotifier implements Runnable {
    public final AdData adData;
    public final Object owner;
    public final String category;
    public final String action;
    public final String label;
    public final AdController bridge;

    public AdSuccessNotifier(AdController bridge, AdData adData, Object owner, String category, String action, String label) {
        this.bridge = bridge;
        this.adData = adData;
        this.owner = owner;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public void run() {
        // The flag is set before the view check, so it becomes true even when no view is attached
        // and nothing is sent.
        bridge.isWebParamSent = true;
        AdManView adManView = bridge.adManView;
        if (adManView != null) {
            adManView.sendWebParam();
        }

        boolean isUnload;
        if (bridge.adManView != null && bridge.adManView.isUnload) {
            isUnload = true;
        } else {
            isUnload = false;
        }

        bridge.handler.post(new Runnable() {
            @Override
            public void run() {
                // Null ad data is still reported, with an empty string in place of the id.
                if (adData != null) {
                    bridge.listener.onAdSuccessCode(owner, adData.getId(), category, action, label);
                } else {
                    bridge.listener.onAdSuccessCode(owner, "", category, action, label);
                }
            }
        });
    }
}
