/*
 * Holds the backgrounds, text sizes, fonts and text colors for a button's normal, pressed, focused
 * and disabled states, plus a checked background, all exposed through getters. The class has no
 * setters and its Builder only offers build, so every field keeps its Java default: null drawables
 * and fonts, and 0 for sizes and colors.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class ButtonStyle {
    private ColorDrawable normalBackground;
    private ColorDrawable checkedBackground;
    private ColorDrawable pressedBackground;
    private ColorDrawable focusedBackground;
    private ColorDrawable disabledBackground;

    private float normalTextSize;
    private float pressedTextSize;
    private float focusedTextSize;
    private float disabledTextSize;

    private Typeface normalFont;
    private Typeface pressedFont;
    private Typeface focusedFont;
    private Typeface disabledFont;

    /**
     * Colors are plain ints, so an unset color reads as 0.
     */
    private int normalTextColor;
    private int pressedTextColor;
    private int focusedTextColor;
    private int disabledTextColor;

    public ColorDrawable getNormalBackground() {
        return normalBackground;
    }

    public float getNormalTextSize() {
        return normalTextSize;
    }

    public Typeface getNormalFont() {
        return normalFont;
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    /**
     * Only the checked state has a background without a matching text size, font or color.
     */
    public ColorDrawable getCheckedBackground() {
        return checkedBackground;
    }

    public ColorDrawable getPressedBackground() {
        return pressedBackground;
    }

    public float getPressedTextSize() {
        return pressedTextSize;
    }

    public Typeface getPressedFont() {
        return pressedFont;
    }

    public int getPressedTextColor() {
        return pressedTextColor;
    }

    public ColorDrawable getFocusedBackground() {
        return focusedBackground;
    }

    public float getFocusedTextSize() {
        return focusedTextSize;
    }

    public Typeface getFocusedFont() {
        return focusedFont;
    }

    public int getFocusedTextColor() {
        return focusedTextColor;
    }

    public ColorDrawable getDisabledBackground() {
        return disabledBackground;
    }

    public float getDisabledTextSize() {
        return disabledTextSize;
    }

    public Typeface getDisabledFont() {
        return disabledFont;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }

    /**
     * build returns the same instance each time, so repeated calls on one Builder share a single
     * ButtonStyle.
     */
    public static class Builder {
        private ButtonStyle style = new ButtonStyle();

        public ButtonStyle build() {
            return this.style;
        }
    }
}
