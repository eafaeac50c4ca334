/*
 * Holds the offerwall's look and category settings in one static instance built from JSON.
 * getSettings reloads from the adbc_reward preferences whenever no instance exists or its colour
 * is empty. loadSettings falls back to a built-in JSON when parsing fails, then starts an
 * asynchronous load of the button image if one is named. parseSettings replaces the static
 * instance on every call, so its outcome, including null on failure, is what later getSettings
 * calls see.
 */
package com.dravedor.sdk.greenp.offerwall;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferwallSettings {

    /**
     * Shared by every caller; parseSettings writes it and sets it to null when parsing fails.
     */
    public static OfferwallSettings settings;
    public static Drawable cachedDrawable;
    public static OfferwallSettings getSettings(Context context) {

        // A non-null instance whose colour is null or empty counts as not loaded, so it is rebuilt
        // from storage.
        if (settings == null || settings.getColor() == null || settings.getColor().equals("")) {

            JSONObject jsonObj = null;
            try {
                SharedPreferences preferences = context.getSharedPreferences("adbc_reward", Context.MODE_PRIVATE);
                String loadedSettings = preferences.getString("settings", "");
                // If nothing is stored, or the stored text is not a JSON object, the constructor
                // throws. The exception is swallowed and jsonObj stays null, so loadSettings falls
                // back to its built-in JSON.
                jsonObj = new JSONObject(loadedSettings);

            } catch (Exception e) {
            }
            loadSettings(context, jsonObj);
            // Logged at error level on every reload, not only on failure.
            Log.e("GREENP_REWARD", "load saved settings");
        }

        return settings;
    }

    /**
     * Parses the given object. If that leaves settings null, as a null or incomplete object does,
     * it parses the built-in JSON instead.
     */
    public static void loadSettings(Context context, JSONObject jsonObj) {
        parseSettings(jsonObj);

        if (settings == null) {
            try {
                // The built-in JSON carries every key parseSettings requires, including key, name
                // and filter_list in each category, so the fallback parse fills settings.
                jsonObj = new JSONObject("{\"list_type\":\"L\",\"color\":\"#a8d20f\",\"font_color\":\"#ffffff\",\"small_font_color\":\"#444444\",\"small_bg_color\":\"#f8cf1c\",\"btn_color\":\"#a8d20f\",\"btn_type\":\"C\",\"btn_img\":\"\",\"icon_view\":\"Y\",\"news_view\":\"Y\",\"cate_order\":[{\"key\":\"CPA\",\"name\":\"\ucc38\uc5ec\ud558\uae30\",\"filter_list\":[{\"key\":\"1\",\"name\":\"\uc624\ud508\ud558\uae30\"},{\"key\":\"2\",\"name\":\"\ucc38\uc5ec\ud558\uae30\"},{\"key\":\"3\",\"name\":\"SNS\uad6c\ub3c5\ud558\uae30\"},{\"key\":\"4\",\"name\":\"\uac8c\uc784\ud558\uae30\"},{\"key\":\"11\",\"name\":\"\ud074\ub9ad\ud558\uae30\"},{\"key\":\"16\",\"name\":\"\ub9de\ucd94\uae30\"}]},{\"key\":\"NEWS\",\"name\":\"\ub274\uc2a4\uc801\ub9bd\",\"filter_list\":[]},{\"key\":\"SHOP\",\"name\":\"\uc1fc\ud551\ud558\uae30\",\"filter_list\":[{\"key\":\"6\",\"name\":\"\uc2dd\ud488\"},{\"key\":\"7\",\"name\":\"\uc0dd\ud65c\\\\/\uac74\uac15\"},{\"key\":\"9\",\"name\":\"\ud654\uc7a5\ud488\\\\/\ubbf8\uc6a9\"},{\"key\":\"17\",\"name\":\"\uac00\uc804\"},{\"key\":\"19\",\"name\":\"\uc8fc\ubc29\uc6a9\ud488\"}]}],\"title\":\"greenp offerwall\",\"imp_chk\":\"Y\",\"list_orderby\":\"N\"}");
            } catch (JSONException e) {
            }
            parseSettings(jsonObj);
        }
        // The button image is fetched only when the parsed btn_img is non-empty, and
        // PointIconCallback receives the result.
        if (settings != null && !TextUtils.isEmpty(settings.getBtnImg())) {
            ImageLoadTask imgLoadTask = new ImageLoadTask(context, settings.getBtnImg());
            imgLoadTask.callback = new PointIconCallback(context);
            imgLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Every key is read with getString or getJSONArray, which throw when it is missing. One absent
     * key, or a null jsonObj, therefore leaves settings null rather than partly filled.
     */
    public static void parseSettings(JSONObject jsonObj) {
        try {
            settings = new OfferwallSettings();
            settings.setBtnImg(jsonObj.getString("btn_img"));
            settings.setBtnType(jsonObj.getString("btn_type"));
            settings.setColor(jsonObj.getString("color"));
            settings.setFontColor(jsonObj.getString("font_color"));
            settings.setNewsView(jsonObj.getString("news_view"));
            settings.setImpChk(jsonObj.getString("imp_chk"));
            settings.setListType(jsonObj.getString("list_type"));
            settings.setTitle(jsonObj.getString("title"));
            settings.setSort(jsonObj.getString("list_orderby"));
            settings.setMenuFont(jsonObj.getString("small_font_color"));
            settings.setMenuBg(jsonObj.getString("small_bg_color"));
            settings.setBtnColor(jsonObj.getString("btn_color"));
            settings.setLogoIcon(jsonObj.getString("icon_view"));

            JSONArray cateArr = jsonObj.getJSONArray("cate_order");
            JSONObject cateJson;
            JSONObject filterJson;
            ArrayList<CateItem> cateOrder = new ArrayList<>();
            // Each cate_order entry becomes a CateItem whose filter_list turns into FilterItems,
            // in JSON order. For example, two categories with three and zero filters give two
            // CateItems holding three and zero FilterItems.
            for (int i = 0; i < cateArr.length(); i++) {
                cateJson = cateArr.getJSONObject(i);
                String code = cateJson.getString("key");
                String name = cateJson.getString("name");
                JSONArray filterArr = cateJson.getJSONArray("filter_list");
                String filterCode;
                String filterName;
                ArrayList<FilterItem> filterOrder = new ArrayList<>();
                for (int j = 0; j < filterArr.length(); j++) {
                    filterJson = filterArr.getJSONObject(j);

                    filterCode = filterJson.getString("key");
                    filterName = filterJson.getString("name");
                    FilterItem item = new FilterItem();
                    item.setCode(filterCode);
                    item.setName(filterName);
                    filterOrder.add(item);
                }
                CateItem item = new CateItem();
                item.setCode(code);
                item.setName(name);
                item.setFilterList(filterOrder);
                cateOrder.add(item);
            }
            // With news_view exactly N, every category keyed NEWS is dropped; any other value
            // keeps them.
            if (TextUtils.equals("N", settings.getNewsView())) {
                Iterator<CateItem> iter = cateOrder.iterator();
                while (iter.hasNext()) {
                    if ("NEWS".equals(iter.next().getCode())) {
                        iter.remove();
                    }
                }
            }

            settings.setCateOrder(cateOrder);


        } catch (Exception e) {
            settings = null;
        }
    }

    /**
     * Not read from the JSON; every instance starts at 20.
     */
    public int pageSize = 20;
    public String btnImg;
    public String btnType;
    public String color;
    public String fontColor;
    public String newsView;
    public String impChk;
    public String listType;
    public String title;
    public String sort;
    public String menuFont;
    public String menuBg;
    public String btnColor;
    public String logoIcon;
    /**
     * Categories in JSON order, after NEWS removal when news_view is N.
     */
    public ArrayList<CateItem> cateOrder;

    /**
     * The main colour, or the default green where the main colour is white and would not show on
     * the white screens.
     */
    public String getColorWithExceptional() {
        return TextUtils.equals("#ffffff", color.toLowerCase()) ? "#a8d20f" : color;
    }

    /**
     * The font colour at half opacity, for unselected tabs: "#ffffff" gives "#80ffffff".
     */
    public String getOpacityFontColor() {
        return fontColor.substring(0, 1) + "80" + fontColor.substring(1);
    }

    public String getBtnImg() { return btnImg; }
    public String getBtnType() { return btnType; }
    public String getColor() { return color; }
    public String getFontColor() { return fontColor; }
    public String getNewsView() { return newsView; }
    public String getImpChk() { return impChk; }
    public String getListType() { return listType; }
    public String getTitle() { return title; }
    public String getSort() { return sort; }
    public String getMenuFont() { return menuFont; }
    public String getMenuBg() { return menuBg; }
    public String getBtnColor() { return btnColor; }
    public String getLogoIcon() { return logoIcon; }
    public ArrayList<CateItem> getCateOrder() { return cateOrder; }

    public void setBtnImg(String btnImg) { this.btnImg = btnImg; }
    public void setBtnType(String btnType) { this.btnType = btnType; }
    public void setColor(String color) { this.color = color; }
    public void setFontColor(String fontColor) { this.fontColor = fontColor; }
    public void setNewsView(String newsView) { this.newsView = newsView; }
    public void setImpChk(String impChk) { this.impChk = impChk; }
    public void setListType(String listType) { this.listType = listType; }
    public void setTitle(String title) { this.title = title; }
    public void setSort(String sort) { this.sort = sort; }
    public void setMenuFont(String menuFont) { this.menuFont = menuFont; }
    public void setMenuBg(String menuBg) { this.menuBg = menuBg; }
    public void setBtnColor(String btnColor) { this.btnColor = btnColor; }
    public void setLogoIcon(String logoIcon) { this.logoIcon = logoIcon; }
    public void setCateOrder(ArrayList<CateItem> cateOrder) { this.cateOrder = cateOrder; }
}
