package com.evrevex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/*
 * The "Eng to Arabic & Urdu" tab: the English word list searched like the English to Urdu tab, as dictionary 1.
 */
public class EngArabicUrduDFragment extends EnglishUrduDFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        dictionaryPosition = 1;
        return view;
    }
}
