/*
 * Base for activities that share one startup sequence and an interstitial ad lifecycle. onCreate
 * sets the subclass layout, binds views with ButterKnife, keeps the application context, and only
 * then calls initViews and after it initData, so both hooks see bound views. ButterKnife must run
 * after setContentView, since it looks views up in that layout. A subclass that assigns adManager
 * gets it paused and resumed along with the activity.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.evrevex.helper.InterstitialAdManager;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected InterstitialAdManager adManager;

    protected abstract int getLayoutResId();
    protected abstract void initViews(Bundle savedInstanceState);
    protected abstract void initData(Bundle savedInstanceState);

    protected void openActivity(Class activityClass) {
        openActivityWithExtras(activityClass, null);
    }

    /**
     * Starts activityClass and copies in extras when they are given. Any failure, such as no
     * matching activity, is only logged, so the caller stays on screen.
     */
    protected void openActivityWithExtras(Class activityClass, Bundle extras) {
        try {
            Intent intent = new Intent(BaseActivity.this, activityClass);

            if (extras != null)
                intent.putExtras(extras);

            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        context = this.getApplicationContext();

        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resume();
        }
    }
}
