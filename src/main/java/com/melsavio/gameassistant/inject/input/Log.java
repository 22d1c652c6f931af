/*
 * Logging wrapper that joins its parts with no separator and passes the result to android.util.Log
 * under the given tag, at debug, warn or error level; isLoggable answers true in every case.
 */
package com.melsavio.gameassistant.inject.input;

/**
 * The library's logger: joins the parts of a message and writes it to android.util.Log.
 */
public class Log {
    public static final Log INSTANCE = new Log();

    public boolean isLoggable() {
        return true;
    }

    public void debug(String tag, Object... parts) {
        android.util.Log.d(tag, join(parts));
    }

    public void warn(String tag, Object... parts) {
        android.util.Log.w(tag, join(parts));
    }

    public void error(String tag, Object... parts) {
        android.util.Log.e(tag, join(parts));
    }

    private static String join(Object... parts) {
        StringBuilder result = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) writes a null part as "null".
            result.append(part);
        }
        return result.toString();
    }
}
