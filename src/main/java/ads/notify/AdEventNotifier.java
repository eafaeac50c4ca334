/*
 * Carries one ad event and, when run, hands it to bridge.listener.onAdEvent through a task posted
 * to bridge.handler, so the listener call happens on that handler and not on the thread running
 * this object.
 */
package ads.notify;

import com.mmc.man.data.AdData;

/**
 * 广告事件通知
 */
public final class AdEventNotifier implements Runnable {
    public final AdData adData;
    public final Object owner;
    public final String category;
    public final String action;
    public final String label;
    public final AdController bridge;

    public AdEventNotifier(AdController bridge, AdData adData, Object owner, String category, String action, String label) {
        this.bridge = bridge;
        this.adData = adData;
        this.owner = owner;
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public void run() {
        bridge.handler.post(new Runnable() {
            @Override
            public void run() {
                // A missing ad data does not drop the event; it is reported with an empty string
                // as the id.
                if (adData != null) {
                    bridge.listener.onAdEvent(owner, adData.getId(), category, action, label);
                } else {
                    bridge.listener.onAdEvent(owner, "", category, action, label);
                }
            }
        });
    }
}
