package com.dravedor.sdk.greenp.offerwall;

import java.util.ArrayList;

public class RewardListResponse extends StatusResult {
    @JsonKey("list")
    public ArrayList<AdItem3> list;

    public ArrayList<AdItem3> getList() {
        return list;
    }
}
