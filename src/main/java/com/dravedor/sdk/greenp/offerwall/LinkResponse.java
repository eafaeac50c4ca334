/*
 * Reply of a link request: StatusResult's fields plus the "url" string.
 */
package com.dravedor.sdk.greenp.offerwall;

public class LinkResponse extends StatusResult {
    @JsonKey("url")
    public String url;

    public String getUrl() {
        return url;
    }
}
