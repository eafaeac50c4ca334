/*
 * Declares a pair of byte-array transforms, each taking an integer argument.
 */
package net.melvivio.d3o.scan;

public interface ByteTransform
{
    byte[] transform(byte[] data, int i);

    byte[] inverseTransform(byte[] data, int i);
}
