/*
 * Plain holder of a chip's code and display name, with trivial accessors.
 */
package com.dravedor.sdk.greenp.offerwall;

/**
 * A filter chip of a category: code is the ads' sub type it keeps.
 */
public class FilterItem {
    public String code;
    public String name;

    public String getCode() { return code; }
    public String getName() { return name; }
    public void setCode(String code) { this.code = code; }
    public void setName(String name) { this.name = name; }
}
