/*
 * Runs the same path as a launcher tap: the splash starts with a launcher intent, the main looper
 * is advanced the 4000 ms the splash waits, and the activity it then starts is built from its
 * class name and the same intent. It prints that activity's name and the date shown in textView1
 * rather than asserting anything.
 */
package com.zennotro.age.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts the app as the launcher would: run with mvn test -Dtest=LaunchApp. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        splash2 splash = Robolectric.buildActivity(splash2.class, launcher).setup().get();
        // Advancing exactly 4000 ms is enough for the splash's delayed start, as JobsTest checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is resolved from the intent's component, so whatever the splash launches is
        // what gets shown.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(type, next).setup().get();
        System.out.println(shown.getClass().getName() + " shows " + ((TextView) shown.findViewById(R.id.textView1)).getText());
    }
}
