/*
 * A serializable holder for one engine finding, filled through setters with a package name, a
 * target path, two description texts, a type and a result code. The getters read back all of them
 * except the two descriptions, which have setters only.
 */
package net.melvivio.droidx3.engine;

import java.io.Serializable;

/**
 * One finding of the engine: an app or a file, with the malware name and its rank
 * (result code 1 malware, 2 potentially unwanted; a negative type is an engine error).
 */
public class ScanResult implements Serializable {
    /**
     * Fixed version id for Java serialization; a serialized ScanResult is only read back into a
     * class that declares the same value.
     */
    private static final long serialVersionUID = 1L;

    private String packageName;
    private String targetPath;
    private String description;
    private String description2;
    private int type;
    private int resultCode;

    public static String decode(String s) {
        return s;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
