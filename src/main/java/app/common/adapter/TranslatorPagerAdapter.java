/*
 * Returns a new fragment for each pager position: position 1 gives English to Urdu, position 2
 * gives Arabic to Urdu, and position 0 or any other value gives English to Arabic. The page count
 * comes only from the caller's tabCount, so a count above three repeats the English to Arabic page
 * for each extra tab.
 */
package app.common.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evrevex.fragments.EnglishArabicTFragment;
import com.evrevex.fragments.EnglishUrduTFragment;
import com.evrevex.fragments.UrduArabicTFragment;

/*
 * The translator tabs: English to Arabic, English to Urdu, Arabic to Urdu.
 */
public class TranslatorPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;

    public TranslatorPagerAdapter(Context context, FragmentManager manager, int tabCount) {
        // Only the visible page is moved to the resumed state; the other pages stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new EnglishUrduTFragment();
            case 2:
                return new UrduArabicTFragment();
            default:
                return new EnglishArabicTFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
