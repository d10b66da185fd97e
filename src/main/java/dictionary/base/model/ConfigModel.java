/*
 * load copies each URL field into its AppUtils static only while that static is still empty, so a
 * value that is already set is kept.
 */
package dictionary.base.model;

import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.AppUtils;

/*
 * The settings read from assets/config.json.
 */
public class ConfigModel {
    public String translationUrl = "";
    public String audioUrl = "";

    public void load() {
        if (AppUtils.translationUrl.equals("")) AppUtils.translationUrl = translationUrl;
        if (AppUtils.audioUrlTemplate.equals("")) AppUtils.audioUrlTemplate = audioUrl;
    }
}
