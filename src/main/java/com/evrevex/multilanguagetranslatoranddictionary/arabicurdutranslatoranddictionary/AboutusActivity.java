/*
 * A screen that overrides the BaseActivity hooks to give its layout and set up a toolbar with a
 * back arrow, and has no data to load.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class AboutusActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is cleared and the text is set on the toolbar itself instead.
        getSupportActionBar().setTitle(null);
        toolbar.setTitle(R.string.about_us);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back button.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }
}
