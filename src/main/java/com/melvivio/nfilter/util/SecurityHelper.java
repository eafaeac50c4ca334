/*
 * Wraps a system service according to its type name. For one decoded type, the window manager is
 * wrapped in SecureWindowManager unless a Dialog class is on the current call stack. For another,
 * when the call comes from a dialog, the layout inflater is cloned onto a WrappedContext. Any
 * other case returns the service unchanged. A static helper reverses a two-key character XOR.
 */
package com.melvivio.nfilter.util;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.melvivio.nfilter.AppRestarter;
import com.melvivio.nfilter.FlagStorage;
import com.melvivio.nfilter.SecureWindowManager;
import com.melvivio.nfilter.WrappedContext;

public class SecurityHelper {

    public static Object getWrappedSystemService(Object systemService, String serviceType, boolean isFromDialog) {
        if (AppRestarter.decodeString("").equals(serviceType)) {
            NFilterLOG.i(FlagStorage.unscramble(""), AppRestarter.decodeString(""));
            int isWrappedNeeded = 1;
            // Any loadable frame class that is Dialog or a subclass turns wrapping off, and frames
            // whose classes cannot be loaded are skipped.
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            for (StackTraceElement element : ste) {
                try {
                    if (Dialog.class.isAssignableFrom(Class.forName(element.getClassName()))) {
                        isWrappedNeeded = 0;
                        break;
                    }
                } catch (ClassNotFoundException ignore) {
                }
            }

            if (isWrappedNeeded != 0) {
                systemService = (new SecureWindowManager((WindowManager) systemService));
            }

        } else if (FlagStorage.unscramble("").equals(serviceType) && isFromDialog) {
            NFilterLOG.i(AppRestarter.decodeString(""), FlagStorage.unscramble(""));
            LayoutInflater layoutInflater = (LayoutInflater) systemService;
            systemService = layoutInflater.cloneInContext(new WrappedContext(layoutInflater.getContext(), true, true));
        }
        return systemService;
    }

    public static Object getWrappedSystemService(Object systemService, String serviceType) {
        // Passes false for isFromDialog, so this overload never takes the inflater branch.
        return getWrappedSystemService(systemService, serviceType, false);
    }

    // XORs the characters from the end, alternating between 0x42 and 0x62.
    public static String decodeXor(String input) {
        // The last character always uses 0x42, so for a length of 4, indices 3, 2, 1 and 0 use
        // 0x42, 0x62, 0x42 and 0x62.
        int length = input.length();
        char[] result = new char[length];
        int i = length - 1;
        while (i >= 0) {
            result[i] = (char) (input.charAt(i) ^ 0x42);
            i--;
            if (i >= 0) {
                result[i] = (char) (input.charAt(i) ^ 0x62);
                i--;
            } else {
                break;
            }
        }
        return new String(result);
    }
}
