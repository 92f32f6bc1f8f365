package com.dradevia.genearchDev.utils;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.IOException;

/**
 * Reads files bundled in the assets.
 */
public class AssetsUtils {

    /**
     * The UTF-8 text of the asset, or null when there is no such asset.
     */
    public static String readAssetsConifgAsTxt(Context context, String assetName) {
        try {
            return ConvertUtils.inputStream2String(context.getAssets().open(assetName), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
