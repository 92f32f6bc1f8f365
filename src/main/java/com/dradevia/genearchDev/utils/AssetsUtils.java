package com.dradevia.genearchDev.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files bundled in the assets.
 */
public class AssetsUtils {

    /**
     * The UTF-8 text of the asset, or null when there is no such asset.
     */
    public static String readAssetsConifgAsTxt(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
