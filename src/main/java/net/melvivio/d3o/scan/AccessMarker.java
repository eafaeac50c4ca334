/*
 * A class with no instances that serves only as a type to tell constructor signatures apart.
 */
package net.melvivio.d3o.scan;

/**
 * Marks the public ScanThread constructor apart from the private one it delegates to.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
