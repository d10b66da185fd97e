/*
 * Collects app-wide static helpers and shared mutable state that activities and tasks read and
 * write directly. Share strings, store links and the translation URL template live in public
 * static fields that start empty, so they must be filled by loadShareStrings or by TranslationTask
 * before anything reads them. The daily reminder is a repeating alarm whose PendingIntent is keyed
 * by cancelAlarmRequestCode, which lets scheduleDailyReminder and cancelDailyReminder reach the
 * same alarm. The date helpers share one dd-MM-yyyy formatter, so getCurrentDate output can be
 * passed back into isDateInPast.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.evrevex.helper.AlarmReceiver;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
    public static String keyOne = "gO3dOi*qYr$";
    public static String keyTwo = "$DiC$ti@rY&";
    public static String keyThree = "l@ngVag3flA";

    public static boolean isFirstRun;

    public static String audioUrlTemplate = "";
    public static boolean customKeyboardActive = false;
    public static int defaultRequestCode = 1212;

    public static String shareSubject = "", shareMessage = "";
    public static String marketLink = "";
    public static String marketWebLink = "";
    public static String notifMessage = "";
    public static String notifTitle = "";
    public static String notifDialogTitle = "";
    public static String privacyPolicyLink = "";
    public static String moreAppsLink = "";
    public static String translationShareSubject = "";
    public static Locale defaultLocale;
    public static Locale currentLocale;
    /**
     * URL template for TranslationTask. It stays empty until a TranslationTask is constructed,
     * which loads it once from AppConfig and keeps it for all later tasks. Its ## and ** markers
     * are replaced by the language codes.
     */
    public static String translationUrl = "";
    public static String translationShareText = "";
    public static boolean toLanguageSelected = false;
    public static boolean isDarkMode = false;

    public static boolean isTranslating = false;
    /**
     * Shared by scheduleDailyReminder and cancelDailyReminder. If it changed in only one of them,
     * cancel could no longer find an alarm that is already scheduled.
     */
    public static int cancelAlarmRequestCode = 1010;
    /**
     * Fixed to the US locale so that formatting and parsing do not change with the device
     * language.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello". The
     * word must not be empty, because substring(0, 1) throws on an empty string.
     */
    public static String capitalize(String word) {
        return word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
    }

    /**
     * Arms a repeating RTC_WAKEUP alarm that first fires at getReminderTime and then daily,
     * broadcasting to AlarmReceiver with extra type = 1. With FLAG_UPDATE_CURRENT, a repeat call
     * reuses the PendingIntent, overwrites its extras and replaces the earlier alarm rather than
     * adding a second one.
     */
    public static void scheduleDailyReminder(Context context) {
        Calendar time = getReminderTime();
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("type", 1);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, cancelAlarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void cancelDailyReminder(Context context) {
        // This intent has no extras but still matches the scheduled one, because PendingIntent
        // matching ignores extras and uses the target class and the request code.
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, cancelAlarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Returns the next 7 PM local time: HOUR 7 with AM_PM set to PM gives 19:00 today. If that
     * moment has already passed, one day of milliseconds is added, so a call at 20:30 yields 19:00
     * tomorrow while a call at 10:00 yields 19:00 today.
     */
    public static Calendar getReminderTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);

        if (System.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }

        return calendar;
    }

    public static boolean isDateInPast(String date) {
        try {
            // Today is formatted and then parsed again so its time drops to midnight. As a result,
            // a string for today returns false and yesterday's returns true. Input that cannot be
            // parsed is logged and counts as not past.
            return dateFormat.parse(date).compareTo(dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()))) < 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Fills the share, store, policy and notification fields from string resources. The share
     * message and both store links end with this app's package name.
     */
    public static void loadShareStrings(Context context) {
        shareSubject = context.getResources().getString(R.string.share_subject);
        shareMessage = context.getResources().getString(R.string.share_message) + context.getPackageName();
        marketLink = context.getResources().getString(R.string.market_link1) + context.getPackageName();
        marketWebLink = context.getResources().getString(R.string.market_link2) + context.getPackageName();
        moreAppsLink = context.getResources().getString(R.string.moreAppsLink);
        privacyPolicyLink = context.getResources().getString(R.string.privacyPolicyLink);
        notifMessage = context.getResources().getString(R.string.notif_message);
        notifTitle = context.getResources().getString(R.string.notif_title);
        notifDialogTitle = context.getResources().getString(R.string.notifDialogTitle);
    }

    public static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void shareText(Context context, String subject, String message) {
        if (context == null) {
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Stores message with subject as the clip label, then shows a toast saying whether the copy
     * happened.
     */
    public static void copyToClipboard(Context context, String subject, String message) {
        if (context == null) {
            return;
        }

        String copyMsg = "";

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(subject, message);

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            copyMsg = "Copied";
        } else {
            copyMsg = "Error. Please try again!";
        }

        AppUtils.showToast(context, copyMsg);
    }

    /**
     * Returns the text of the first clip item, or an empty string. An empty clipboard or a
     * non-text item makes the call chain throw; that is caught, logged and shown as an error
     * toast.
     */
    public static String getClipboardText(Context context) {
        if (context == null) {
            return "";
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        try {
            String copyMsg = "";

            if (clipboard != null) {
                return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            } else {
                copyMsg = "Error. Please try again!";
            }

            AppUtils.showToast(context, copyMsg);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.showToast(context, "Error. Please try again!");
        }

        return "";
    }

    /**
     * Opens the store page for packageName through the market scheme. If no app handles that
     * scheme, it falls back to the web page.
     */
    public static void openPlayStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Returns true only when an active network reports that it is connected; a missing
     * connectivity service counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String getCurrentDate() {
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date);
    }

    /**
     * Builds a new builder on every call; JSON dates are read as month/day/two-digit year with
     * 12-hour time and an AM/PM marker.
     */
    private static GsonBuilder createGson() {
        final GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        return builder;
    }

    public static <T> T fromJson(final String json, final Class<T> classOfT) {
        return createGson().create().fromJson(json, classOfT);
    }
}
