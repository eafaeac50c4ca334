/*
 * Mutable bean for one rooting finding, with type, path, description and detail description.
 */
package net.melvivio.droidx3.engine;

/**
 * One finding of the rooting check: its type (negative for an engine error), path and description.
 */
public class RootingResult {
    /**
     * No constructor is declared, so fields start at 0 and null until the setters run.
     */
    private int type;
    private String path;
    private String description;
    private String detailDescription;

    /**
     * Static method that returns its argument unchanged.
     */
    public static String IiiIIIIIIi(String s) {
        return s;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }
}
