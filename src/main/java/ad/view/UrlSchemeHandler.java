package ad.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mmc.man.view.AdManView;

import ads.notify.AdBridge;
import ads.notify.AdController;

public final class UrlSchemeHandler {
	
	public final Context context;
    public UrlSchemeHandler.BridgeListener listener;

    public UrlSchemeHandler(Context ctx) {
        this.context = ctx;
    }

    public final void setListener(AdBridge listener) {
        this.listener = listener;
    }

    public final void handleUrl(String url) {
        String[] protocols = url.split("://");
        if (protocols.length > 1) {
            String method = protocols[1];
            if (method != null && !"".equals(method)) {
                String[] methods = method.split("\\?");
                if (methods.length > 0) {
                    String closingMethod = methods[0];
                    if (closingMethod != null && !"".equals(closingMethod)) {
                        if ("open".equals(closingMethod)) {
                            // getQueryParameter returns the decoded value, or null if the url
                            // parameter is absent.
                            String newUrl = Uri.parse(url).getQueryParameter("url");
                            if (this.listener != null) {
                            	// The cast holds because setListener accepts only AdBridge. The
                            	// URL is opened with the controller's context, not the one held
                            	// here.
                            	AdBridge bridge = (AdBridge) this.listener;
                            	bridge.this$0.onOpen();
                            	BrowserLauncher.openUrl(bridge.this$0.context, newUrl);
                            }
                        } 
                        else if ("close".equals(closingMethod)) {
                            if (this.listener != null) {
                                AdBridge bridge = (AdBridge) this.listener;
                                AdController controller = bridge.this$0;
                                AdManView adManView = controller.adManView;
                                // Reports a "close" event for the bridge's value and the
                                // controller's AdManView, with empty extra fields.
                                AdController.sendEvent(controller, bridge.val$a, adManView, "close", "", "");
                            }
                        } 
                        else if ("storePicture".equals(closingMethod)) {
                            if (this.listener == null) {
                                return;
                            }
                            Uri.parse(url).getQueryParameter("url");
                        } 
                        else if ("createCalendarEvent".equals(closingMethod)) {
                            return;
                        } 
                        else if ("playVideo".equals(closingMethod)) {
                            if (this.listener == null) {
                                return;
                            }
                            // No FLAG_ACTIVITY_NEW_TASK is added, so the stored context must be an
                            // Activity for this launch to succeed.
                            String videoUrl = Uri.parse(url).getQueryParameter("url");
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(Uri.parse(videoUrl), "video/*");
                            this.context.startActivity(intent);
                        } 
                        else {
                            if ("unload".equals(closingMethod)) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
    
    public interface BridgeListener {
    }
}
