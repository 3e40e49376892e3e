/*
 * Drives the real splash and main screens under Robolectric and checks what the user gets back:
 * field errors, toasts, vibration, the result dialog, share and store intents, and the back-press
 * dialog. Each test types into EditTexts by id, clicks views or dialog buttons, then reads shadow
 * state such as the latest toast, dialog, log lines or started activity. JUnit makes a new
 * instance per test, so the activity field and its fields start empty each time. The tests that
 * calculate to an end date first click the to_date checkbox so those fields are shown.
 */
package com.zennotro.age.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Created, started and resumed before any test body runs, so onCreate work such as the banner
     * request has already happened.
     */
    private final MyActivity activity = Robolectric.setupActivity(MyActivity.class);

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Arguments run day, month, year and then the three field ids in that same order.
     */
    private void typeDate(int day, int month, int year, int dayId, int monthId, int yearId) {
        type(dayId, String.valueOf(day));
        type(monthId, String.valueOf(month));
        type(yearId, String.valueOf(year));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Idling the main looper lets whatever the click posts run before the next assertion reads
     * shadow state.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String resultText() {
        // Only the most recent dialog is read, and it must still be showing; with no dialog at all
        // this throws rather than returning text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void splashOpensMainScreenAfterFourSeconds() {
        splash2 splash = Robolectric.buildActivity(splash2.class).create().get();
        // At 3999 ms nothing has started; one more millisecond reaches 4000 and the main screen
        // must start at that moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsTodayInBoldAndLoadsBanner() {
        // The spacing inside the pattern must match the label exactly, since the whole strings are
        // compared.
        String today = new SimpleDateFormat("dd      /      MM      /     yyyy").format(new Date());
        assertEquals(today, ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        TextView label = activity.findViewById(R.id.birth_date);
        assertEquals("font/Roboto-Bold.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
        // AdView.loadAd writes one line under the "Ads" tag per call, so exactly one line means
        // the banner was asked to load once.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void checkboxShowsAndHidesEndDate() {
        View endDate = activity.findViewById(R.id.end_date_root_layout);
        assertEquals(View.GONE, endDate.getVisibility());
        click(R.id.to_date);
        assertEquals(View.VISIBLE, endDate.getVisibility());
        click(R.id.to_date);
        assertEquals(View.GONE, endDate.getVisibility());
    }

    @Test
    public void dayOver31IsAnErrorThatBlocksCalculate() {
        type(R.id.date_input, "32");
        // The error appears on typing alone, before any click.
        assertEquals("Can't be > 31", ((EditText) activity.findViewById(R.id.date_input)).getError().toString());
        click(R.id.calculate_button);
        assertEquals("Fix the error", ShadowToast.getTextOfLatestToast());
        // A blocked calculate also vibrates for 30 ms, and no result dialog is opened.
        assertEquals(30, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void endFieldsAreCheckedAndAFixClearsTheError() {
        type(R.id.end_date_input, "0");
        type(R.id.end_month_input, "13");
        assertEquals("Can't be 0", ((EditText) activity.findViewById(R.id.end_date_input)).getError().toString());
        assertEquals("Can't be > 12", ((EditText) activity.findViewById(R.id.end_month_input)).getError().toString());
        // With the month fixed, the day field still holds "0", yet the expected toast is the
        // birth-date prompt rather than "Fix the error".
        type(R.id.end_month_input, "12");
        click(R.id.calculate_button);
        assertEquals("Give your birth date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calculatesAgeUpToToday() {
        click(R.id.calculate_button);
        assertEquals("Give your birth date", ShadowToast.getTextOfLatestToast());
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; a birth date exactly ten years before
        // today must give 10 years, 0 months and 0 days.
        typeDate(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR) - 10,
                R.id.date_input, R.id.month_input, R.id.year_input);
        click(R.id.calculate_button);
        String text = resultText();
        // The shown text has no <b> markup, unlike the raw string YearCalculateTest checks.
        assertTrue(text, text.startsWith("YOUR AGE IS 10 Years 0 Months and 0 Days."));
        assertTrue(text, text.contains("TOTAL HEARTBEATS : "));
    }

    @Test
    public void calculatesAgeUpToEndDate() {
        click(R.id.to_date);
        typeDate(15, 6, 2000, R.id.date_input, R.id.month_input, R.id.year_input);
        typeDate(20, 8, 2010, R.id.end_date_input, R.id.end_month_input, R.id.end_year_input);
        click(R.id.calculate_button);
        String text = resultText();
        assertTrue(text, text.startsWith("YOUR AGE IS 10 Years 2 Months and 5 Days."));
        // 15 Jun 2000 to 15 Jun 2010 is 3652 days (leap days 2004 and 2008), plus 16 + 31 + 20 =
        // 66 to 20 Aug, giving 3718.
        assertTrue(text, text.contains("AGE IN DAYS : 3718 Days."));
    }

    @Test
    public void endDateMistakesAreToasted() {
        click(R.id.to_date);
        typeDate(1, 1, 2011, R.id.date_input, R.id.month_input, R.id.year_input);
        // The end fields are visible but empty, so the ending-date prompt comes first; only then
        // is the year order checked.
        click(R.id.calculate_button);
        assertEquals("Give ending date", ShadowToast.getTextOfLatestToast());
        typeDate(1, 1, 2010, R.id.end_date_input, R.id.end_month_input, R.id.end_year_input);
        click(R.id.calculate_button);
        assertEquals("BirthYear Can't be greater than ToYear.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareSendsTheShownText() {
        typeDate(20, 3, 2000, R.id.date_input, R.id.month_input, R.id.year_input);
        click(R.id.calculate_button);
        String text = resultText();
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        // The share button starts a chooser that wraps the actual SEND intent, read back through
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share your age via..", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text must equal what the dialog shows, so it too is free of <b> tags.
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(text.contains("<b>"));
    }

    @Test
    public void clearEmptiesAllSixFields() {
        typeDate(20, 3, 2000, R.id.date_input, R.id.month_input, R.id.year_input);
        typeDate(25, 3, 2010, R.id.end_date_input, R.id.end_month_input, R.id.end_year_input);
        click(R.id.clear_button);
        for (int id : new int[]{R.id.date_input, R.id.month_input, R.id.year_input,
                R.id.end_date_input, R.id.end_month_input, R.id.end_year_input}) {
            assertEquals("", ((EditText) activity.findViewById(id)).getText().toString());
        }
    }

    private AlertDialog backDialog() {
        // Each back press builds a new dialog, so every test that calls this gets a fresh one
        // titled "Age Calculator".
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Age Calculator", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void backOffersQuitWhichGoesHome() {
        // Quit both finishes the activity and starts the home screen.
        click(backDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void storeLinksOpenElseToast() {
        click(backDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=com.zennotro.age.calculator&hl=en",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // From here Robolectric throws ActivityNotFoundException for intents nothing resolves, so
        // the neutral button's store link fails and the fallback toast must appear instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(backDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFinishes() {
        // The exit view finishes the activity without any dialog.
        click(R.id.exit);
        assertTrue(activity.isFinishing());
    }
}
