/*
 * Reply of the inquiry list request: StatusResult's fields plus the inquiries under "list".
 */
package com.dravedor.sdk.greenp.offerwall;

import java.util.ArrayList;

public class InquiryListResponse extends StatusResult {
    @JsonKey("list")
    public ArrayList<InquiryItem> list;

    public ArrayList<InquiryItem> getList() {
        return list;
    }
}
