/*
 * Forwards a permission-setting request to bridge.listener.onPermissionSetting by posting a task
 * to bridge.handler. It passes only the owner and the ad id, using an empty string as the id when
 * the ad data is null.
 */
package ads.notify;

import com.mmc.man.data.AdData;

/**
 * 权限设置通知
 */
public final class PermissionSettingNotifier implements Runnable {
    public final AdData adData;
    public final Object owner;
    public final AdController bridge;

    public PermissionSettingNotifier(AdController bridge, AdData adData, Object owner) {
        this.bridge = bridge;
        this.adData = adData;
        this.owner = owner;
    }

    @Override
    public final void run() {
        bridge.handler.post(new Runnable() {
            @Override
            public void run() {
                if (adData != null) {
                    bridge.listener.onPermissionSetting(owner, adData.getId());
                } else {
                    bridge.listener.onPermissionSetting(owner, "");
                }
            }
        });
    }
}
