/*
 * A KeyboardView with one added call that makes it visible and runs a given animation.
 */
package com.evrevex.helper;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/*
 * The in-app Arabic and Urdu letter keyboard.
 */
public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithAnimation(Animation animation) {
        // Visibility is set first so the animation plays on a view that is shown.
        setVisibility(View.VISIBLE);
        startAnimation(animation);
    }
}
