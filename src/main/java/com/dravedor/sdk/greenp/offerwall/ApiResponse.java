/*
 * Reply of an ad list request: StatusResult's status fields plus the ads under "list".
 */
package com.dravedor.sdk.greenp.offerwall;

import java.util.ArrayList;

public class ApiResponse extends StatusResult {
    @JsonKey("list")
    public ArrayList<AdItem> list;

    public ArrayList<AdItem> getList() {
        return list;
    }
}
