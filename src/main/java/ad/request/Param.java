/*
 * Holds one key and value pair that toQueryString joins into a query.
 */
package ad.request;

public final class Param {
    public String key = "";
    public String value = "";

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
