/*
 * File helpers: existence and deletion by path, and reading an asset whole as text.
 */
package com.bellaza.crazydialect.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static boolean fileIsExists(String path) {
        // A null path counts as missing rather than throwing.
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Reads a JSON file of the app's assets as text; null when it can't be read.
     */
    public static String readJsonFile(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            // Decoding once, after all chunks are in, keeps a UTF-8 character that is split across
            // two 4096-byte reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
