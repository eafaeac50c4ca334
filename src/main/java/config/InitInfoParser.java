/*
 * Parses a JSON reply, takes its "init_info" object and copies selected string fields into the
 * public adConfig, which is created on first use and reused afterwards. Missing or JSON-null keys
 * become "" through the inherited getStringOrEmpty, and several keys are read but their values
 * discarded. The method returns true only when "init_info" is present and not null.
 */
package config;

import model.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初期化情報解析
 *
 */
public final class InitInfoParser extends JsonFieldReader {
    /** 管理情報 */
    public AdConfig adConfig;

    /**
     * 初期化情報解析メソッド
     * 
     * @param json JSON文字列
     * @return init_infoを取得できた場合true
     * @throws JSONException
     */
    public final boolean parseInitInfo(String json) throws JSONException {
        // 初期化
        if (adConfig == null) {
            adConfig = new AdConfig();
        } else {
            // Blanking every field first means a reply without init_info, or one that fails to
            // parse, leaves no values from the previous parse behind.
            adConfig.confPeriod = "";
            adConfig.abIntervalPeriod = "";
            adConfig.responseTime = "";
            adConfig.sdkUrl = "";
            adConfig.sdkLogFlag = "";
            adConfig.bridgeVer = "";
            adConfig.jsonBuff = "";
            adConfig.brasilEnable = "";
        }

        // JSON Object
        JSONObject json_data = new JSONObject(json);
        // Stays null when the key is absent or JSON null, which makes the method return false.
        JSONObject json_info = null;

        // 情報取得
        boolean bRet = false;

        // isNull is checked as well because getJSONObject would throw on an explicit null value.
        if (json_data.has("init_info") && !json_data.isNull("init_info")) {
            json_info = json_data.getJSONObject("init_info");
        }
        if (json_info != null) {
            // バージョン（読み込みのみ）
            getStringOrEmpty(json_info, "version");

            // 判断情報（読み込みのみ）
            getStringOrEmpty(json_info, "pkg_target_use");
            // Read only; these values are dropped.
            getStringOrEmpty(json_info, "pkg_target_info_ver");
            getStringOrEmpty(json_info, "pkg_target_period");
            // 情報取得＆セット
            adConfig.abIntervalPeriod = getStringOrEmpty(json_info, "ab_interval");
            // 表示位置（読み込みのみ）
            getStringOrEmpty(json_info, "close_location");
            getStringOrEmpty(json_info, "logo_location");
            // 情報取得＆セット
            adConfig.confPeriod = getStringOrEmpty(json_info, "conf_period");
            adConfig.responseTime = getStringOrEmpty(json_info, "response_time");

            // SDKアップデート情報取得＆セット
            adConfig.sdkUrl = getStringOrEmpty(json_info, "sdk_url");
            getStringOrEmpty(json_info, "sdk_movie_url");
            adConfig.sdkLogFlag = getStringOrEmpty(json_info, "sdk_isLog");
            adConfig.bridgeVer = getStringOrEmpty(json_info, "bridge_ver");
            adConfig.brasilEnable = getStringOrEmpty(json_info, "browser_for_landing");
            // The whole input string is kept, not just the init_info part.
            adConfig.jsonBuff = json;
            bRet = true;
        }

        // Example: {"init_info":null} leaves all fields "" and returns false.
        return bRet;
    }
}
