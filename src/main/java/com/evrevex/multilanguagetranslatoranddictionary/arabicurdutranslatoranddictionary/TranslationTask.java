/*
 * Translates one piece of text off the main thread through the shared translation URL and delivers
 * the joined result to TranslationCallback. Call setTextAndLanguages before execute, because
 * execute's own arguments are never read. doInBackground builds the request, reads the whole
 * response and parses its nested JSON array; any failure yields an empty string. onPostExecute
 * passes the result, empty or not, to the callback on the main thread.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.content.Context;
import android.os.AsyncTask;

import com.evrevex.helper.AppConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;

public class TranslationTask extends AsyncTask<String, Void, String> {
    private String text = "";
    private String fromLanguage = "";
    private String toLanguage = "";
    private TranslationCallback callback;

    public TranslationTask(Context context, TranslationCallback callback) {
        this.callback = callback;

        // The template is loaded only once and cached in AppUtils, so later tasks skip the
        // AppConfig lookup.
        if (AppUtils.translationUrl.equals("")) {
            //get translation url
            AppUtils.translationUrl = AppConfig.getTranslationUrl(context);
        }
    }

    private String fetchTranslation() throws IOException, JSONException {
        // Every ## becomes fromLanguage and every ** becomes toLanguage, then the URL-encoded
        // UTF-8 text is appended, so "a b" is sent as "a+b".
        String urlStr = AppUtils.translationUrl.replace("##", fromLanguage).replace("**", toLanguage) + URLEncoder.encode(text, "UTF-8");
        URL url = new URL(urlStr);

        // Making HTTP request

        HttpURLConnection con = (HttpURLConnection) url.openConnection();

        con.setRequestProperty("User-Agent", "Mozilla/5.0");
        String inputLine;
        StringBuffer response = new StringBuffer();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(con.getInputStream()))) {
            // Lines are joined without newlines, which the JSON parser tolerates.
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine);
            }
        } finally {
            con.disconnect();
        }

        String responseStr = response.toString();

        // Parse JSON
        return parseTranslation(responseStr);
    }

    /**
     * Reads the first element as a list of segments and joins the first string of each with
     * spaces, so [[["Hello","x"],["world","y"]]] gives "Hello world". A JSON null segment reads as
     * the text "null" and is skipped.
     */
    private String parseTranslation(String responseStr) throws JSONException {
        JSONArray array = new JSONArray(responseStr);
        array = array.getJSONArray(0);
        String res = "";

        for (int i = 0; i < array.length(); i++) {
            JSONArray segment = array.getJSONArray(i);
            String segmentText = segment.getString(0);
            if (segmentText != null && !segmentText.equals("null")) {
                res = res + " " + segmentText;
            }
        }
        return res.trim();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return fetchTranslation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setTextAndLanguages(String text, String fromLanguage, String toLanguage) {
        this.text = text;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
    }


    @Override
    protected void onPostExecute(String result) {
        callback.onTranslated(result);
    }

    public interface TranslationCallback {
        void onTranslated(String result);
    }
}
