/*
 * Reads a whole asset into a String through a ByteArrayOutputStream and decodes it as UTF-8.
 */
package com.velrirex.pelveza.utils;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from the app's assets.
 */
public final class AssetReader {

    /** The file's UTF-8 text, or "" when it can't be read. */
    public static String readAsset(AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.error("big-calendar", "asset " + path + ": " + e);
            // Any read error is logged and turned into "", so a caller can't tell a missing file
            // from an empty one; try-with-resources closes the stream on both paths.
            return "";
        }
    }
}
