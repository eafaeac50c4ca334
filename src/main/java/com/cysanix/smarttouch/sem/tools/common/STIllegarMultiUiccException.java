/*
 * Checked exception for multi-UICC failures that carries either a string code or an integer result
 * sub-code beside its message. Each constructor sets at most one of them, so the other keeps its
 * default until a setter changes it.
 */
package com.cysanix.smarttouch.sem.tools.common;

/**
 * @ClassName : STIllegarMultiUiccException.java
 * @Description : Multi Uicc 관련 상태값 Class
 */
public class STIllegarMultiUiccException extends Exception {
    private static final long serialVersion = -5386690308937765255L;
    String code = null;
    /**
     * -1 is the value left when neither the int constructor nor setResultSubCode is used, and code
     * likewise stays null.
     */
    int resultSubCode = -1;

    public STIllegarMultiUiccException() {
        super();
    }

    public STIllegarMultiUiccException(String msg) {
        super(msg);
    }

    public STIllegarMultiUiccException(int resultSubCode, String msg) {
        super(msg);
        this.resultSubCode = resultSubCode;
    }

    public STIllegarMultiUiccException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public int getResultSubCode() {
        return resultSubCode;
    }

    public void setResultSubCode(int code) {
        this.resultSubCode = code;
    }
}
