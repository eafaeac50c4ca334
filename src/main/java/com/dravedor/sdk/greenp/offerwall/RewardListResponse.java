/*
 * Models the reward list reply: the inherited status and message, plus the rewards read from the
 * JSON key "list".
 */
package com.dravedor.sdk.greenp.offerwall;

import java.util.ArrayList;

public class RewardListResponse extends StatusResult {
    @JsonKey("list")
    public ArrayList<RewardItem> list;

    public ArrayList<RewardItem> getList() {
        return list;
    }
}
