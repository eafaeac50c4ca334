/*
 * Checked exception that carries an optional string code next to its message. The code stays null
 * unless the two-argument constructor or setCode supplies it, so readers of getCode must allow for
 * null.
 */
package com.cysanix.smarttouch.sem.tools.common;

/**
 * @ClassName : STIllegarCarrierApiException.java
 * @Description : STIllegarCarrierApiException
 */
public class STIllegarCarrierApiException extends Exception {
    private static final long serialVersion = -5386690308937765255L;
    String code = null;

    public STIllegarCarrierApiException() {
        super();
    }

    public STIllegarCarrierApiException(String msg) {
        super(msg);
    }

    public STIllegarCarrierApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
