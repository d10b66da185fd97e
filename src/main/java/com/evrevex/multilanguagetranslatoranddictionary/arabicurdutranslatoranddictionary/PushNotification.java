/*
 * Opens the store page for a link passed as the "LINK" extra, with no window title, and finishes
 * itself as soon as it is paused, so it does not stay behind the store screen.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        String link = getIntent().getStringExtra("LINK");
        if (!TextUtils.isEmpty(link)) {
            AppUtils.openPlayStore(this, link);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

}
