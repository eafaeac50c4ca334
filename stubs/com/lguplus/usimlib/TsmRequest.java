// Stand-in for LG U+'s USIM library request (com.lguplus.usimlib.TsmRequest): the request type name.
package com.lguplus.usimlib;

public class TsmRequest {

    private final String type;

    TsmRequest(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
