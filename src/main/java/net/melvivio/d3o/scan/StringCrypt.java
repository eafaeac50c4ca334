/*
 * Non-instantiable class with one static method, decrypt, which returns the string it is given.
 */
package net.melvivio.d3o.scan;

public final class StringCrypt {
    private StringCrypt() {
    }

    public static String decrypt(String s) {
        return s;
    }
}
