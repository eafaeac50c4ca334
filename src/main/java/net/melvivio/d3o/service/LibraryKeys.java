/*
 * Holds fixed constants: one int, one boolean and seven strings. Each string is computed by
 * DroidXLibraryManager.decodeString when the class is first initialized. The int and boolean are
 * compile-time constants, so reading them is inlined and never triggers that initialization.
 */
package net.melvivio.d3o.service;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

public final class LibraryKeys {
    public static final int firstCode = 1;
    public static final String keyChar = DroidXLibraryManager.decodeString("");
    public static final String keyDo = DroidXLibraryManager.decodeString("");
    public static final String keyFloat = DroidXLibraryManager.decodeString("");
    public static final String keyIf = DroidXLibraryManager.decodeString("");
    public static final String keyNull = DroidXLibraryManager.decodeString("");
    public static final boolean disabledFlag = false;
    public static final String keyFinal = DroidXLibraryManager.decodeString("");
    public static final String keyElse = DroidXLibraryManager.decodeString("");

}
