/*
 * Closes any Closeable, doing nothing for null and swallowing the IOException close may throw.
 */
package com.velrirex.pelveza.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
    /**
     * 关闭流，忽略 null 和关闭时的异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
