/*
 * Captures one ad error report and, when run, forwards it to bridge.listener.onAdErrorCode by
 * posting a second task to bridge.handler, so the listener is called from that handler and not
 * from the thread that runs this object. A null ad data is still reported, with an empty string as
 * the id.
 */
package ads.notify;

import com.mmc.man.data.AdData;

/**
 * 广告错误通知
 */
public final class AdErrorNotifier implements Runnable {
    public final AdData data;
    public final Object owner;
    public final String category;
    public final String action;
    public final String label;
    public final AdController bridge;

    public AdErrorNotifier(AdController bridge, AdData data, Object owner, String category, String action, String label) {
        this.bridge = bridge;
        this.data = data;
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
                if (data != null) {
                    bridge.listener.onAdErrorCode(owner, data.getId(), category, action, label);
                } else {
                    bridge.listener.onAdErrorCode(owner, "", category, action, label);
                }
            }
        });
    }
}
