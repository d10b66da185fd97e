/*
 * Reads the config.json asset into one string and takes the translation and audio URLs from it.
 * Each getter rereads and reparses the asset on every call; if the asset cannot be opened, the
 * parser receives an empty JSON object.
 */
package com.evrevex.helper;

import android.content.Context;

import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.AppUtils;

import dictionary.base.model.ConfigModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AppConfig {

    public static String loadConfig(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            e.printStackTrace();
            return "{}";
        }
    }

    public static String getTranslationUrl(Context context) {
        return AppUtils.fromJson(loadConfig(context), ConfigModel.class).translationUrl;
    }

    public static String getAudioUrlTemplate(Context context) {
        return AppUtils.fromJson(loadConfig(context), ConfigModel.class).audioUrl;
    }
}
