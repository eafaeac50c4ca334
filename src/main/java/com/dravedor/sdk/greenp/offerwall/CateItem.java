/*
 * Plain holder of one category: its code, its display name and its FilterItem chips, with trivial
 * accessors.
 */
package com.dravedor.sdk.greenp.offerwall;

import java.util.ArrayList;

/**
 * A category tab of the offerwall with its filter chips.
 */
public class CateItem {
    public String code;
    public String name;
    /**
     * Null until set; callers read it through getFilterList.
     */
    public ArrayList<FilterItem> filterList;

    public String getCode() { return code; }
    public String getName() { return name; }
    public ArrayList<FilterItem> getFilterList() { return filterList; }
    public void setCode(String code) { this.code = code; }
    public void setName(String name) { this.name = name; }
    public void setFilterList(ArrayList<FilterItem> filterList) { this.filterList = filterList; }
}
