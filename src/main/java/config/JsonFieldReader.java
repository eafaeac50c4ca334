package config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONからフィールド値を取得するクラス
 *
 */
public abstract class JsonFieldReader{
    /**
     * String取得メソッド
     * 存在しないフィールド,nullのフィールドの場合は""を返す
     * @param target_obj 検索対象のオブジェクト
     * @param field_name フィールド名
     * @return フィールド値
     * @throws JSONException 
     */
    public static String getStringOrEmpty(JSONObject target_obj, String field_name) throws JSONException {
        // Checking has first means a missing key returns "" instead of getString throwing. A JSON
        // null also yields "".
        if (target_obj.has(field_name) && !target_obj.isNull(field_name)) {
            return target_obj.getString(field_name);
        }
        return "";
    }
}
