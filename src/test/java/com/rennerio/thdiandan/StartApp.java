/*
 * Runs either as a plain program or as a JUnit test: main runs the start test through JUnitCore
 * and exits with 0 or 1 by its result. The test sets up MainActivity, drains the main looper, and
 * prints each leaf view of the window depth-first, adding the text of TextViews.
 */
package com.rennerio.thdiandan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennerio.thdiandan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The app's start under Robolectric, its host here, with the backend stand-in: prints MainActivity's screen. */
public class StartApp extends AppTestBase
{
    public static void main(String[] args) {
        // Set before JUnitCore starts the Robolectric runner, so that the runner sees it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only leaves are printed; a ViewGroup prints nothing for itself.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else {
            System.out.println(view.getClass().getSimpleName() + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
        }
    }
}
