/*
 * String constants shared across the library. They cover Bundle and Intent extra keys for
 * messages, resource names in type/name form, and the channel id, group key and action values of
 * the real-time notifications.
 */
package net.melvivio.droidx3.common;

/**
 * Keys of the service messages and names of the resources the library looks up.
 */
public final class Constants {
    // message and intent keys
    public static final String DX_ACTION = "dx_action";
    /**
     * Each key must stay unique among the extras of one message, because a repeated key in a
     * Bundle overwrites the earlier value.
     */
    public static final String DX_ENGINE_UPDATE = "dx_engine_update";
    public static final String DX_FILE_PATH = "dx_file_path";
    public static final String DX_PACKAGE_NAME = "dx_package_name";
    public static final String DX_INIT_COMPLETE_RESULT_CODE = "dx_init_complete_result_code";
    public static final String DX_MALWARE_REMOVE_TYPE = "dx_malware_remove_type";
    public static final String DX_SCAN_TYPE = "dx_scan_type";
    public static final String DX_SCAN_RESULT = "dx_scan_result";
    public static final String DX_QUEUE_TYPE = "dx_queue_type";
    public static final String DX_QUEUE_FILE = "dx_queue_file";
    public static final String DX_QUEUE_PACKAGE = "dx_queue_package";

    // resources, "type/name" as Resources.getIdentifier reads them
    public static final String DX_INTRO_LAYOUT_ID = "layout/dx_intro_toast";
    public static final String DX_NOTIFICATION_LAYOUT_ID = "layout/dx_notification_info";
    public static final String DX_INTRO_LOGO_IMG_ID = "id/dx_intro_logo";
    public static final String DX_NOTIFICATION_VIEW_ID = "id/dx_notification_text";
    public static final String DX_ABOUT_DRAW_RES_NAME = "drawable/dx_about_logo";
    public static final String DX_NOTIFICATION_ICON_W_RES_ID = "drawable/dx_notification_icon";
    /**
     * Like the entries above, these name string resources in type/name form; they are not the
     * action values themselves.
     */
    public static final String REALTIME_NOTIFICATION_DELETE_ACTION_NAME = "string/dx_realtime_notification_delete";
    public static final String REALTIME_NOTIFICATION_CONFIRM_ACTION_NAME = "string/dx_realtime_notification_confirm";
    public static final String REALTIME_NOTIFICATION_APP_TICKER_NAME = "string/dx_realtime_notification_app_ticker";
    public static final String REALTIME_NOTIFICATION_FILE_TICKER_NAME = "string/dx_realtime_notification_file_ticker";
    public static final String REALTIME_NOTIFICATION_CONTENT_APP_TEXT_NAME = "string/dx_realtime_notification_content_app";
    public static final String REALTIME_NOTIFICATION_CONTENT_FILE_TEXT_NAME = "string/dx_realtime_notification_content_file";

    // real-time notifications
    public static final String DX_REALTIME_NOTIFICATION_CHANNEL_ID = "dx_realtime_channel";
    public static final String DX_REALTIME_NOTIFICATION_GROUP_KEY = "dx_realtime_group";
    /**
     * These are the plain action values, unlike the *_ACTION_NAME constants above, which name
     * string resources.
     */
    public static final String DX_REALTIME_NOTIFICATION_DELETE_ACTION = "dx_realtime_delete";
    public static final String DX_REALTIME_NOTIFICATION_CONFIRM_ACTION = "dx_realtime_confirm";

    private Constants() {
    }
}
