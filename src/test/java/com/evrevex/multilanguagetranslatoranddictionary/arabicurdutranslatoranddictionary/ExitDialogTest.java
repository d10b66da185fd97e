/*
 * Checks HomeActivity's back handling: back first closes an open drawer, otherwise shows an exit
 * dialog whose No button finishes the activity and whose Rate button opens the store page.
 * pressBack plays the drawer's animation frame by frame, then returns the latest dialog, null when
 * none has been shown.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    private static Dialog pressBack(HomeActivity home) {
        home.onBackPressed();
        // Robolectric draws no frames: run the drawer's slide as the frames would
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Sixty 16 ms steps, about a second of simulated time, each followed by computeScroll so
        // the drawer's scroller moves and its close completes.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backClosesTheOpenDrawerThenAsksBeforeLeaving() {
        HomeActivity home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Back on an open drawer only closes it: no dialog and the activity stays.
        assertNull(pressBack(home));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        Dialog exit = pressBack(home);
        assertTrue(exit.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void noFinishesTheApp() {
        HomeActivity home = startHome();
        Dialog exit = pressBack(home);
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageAndStays() {
        HomeActivity home = startHome();
        Dialog exit = pressBack(home);
        exit.findViewById(R.id.btn_rate).performClick();
        assertFalse(exit.isShowing());
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertFalse(home.isFinishing());

        // Once the user has rated, a second back finishes at once without the dialog.
        home.onBackPressed();   // rated: back leaves without asking again
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOpensTheWebStorePageWithoutAStoreApp() {
        HomeActivity home = startHome();
        // checkActivities makes starting an unresolved intent fail; only the web link is
        // registered, so the market intent has no handler and the rate button must fall back to
        // AppUtils.marketWebLink.
        shadowOf(home.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.marketWebLink));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        pressBack(home).findViewById(R.id.btn_rate).performClick();
        assertEquals(AppUtils.marketWebLink, nextStarted(home).getDataString());
    }
}
