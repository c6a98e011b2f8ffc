/*
 * Shared scaffolding for Robolectric UI tests: subclasses drive screens by clicking views, then
 * poll with waitFor, which sleeps and drains the main looper so that work posted to it runs before
 * the test asserts. A started activity is never launched by Robolectric on its own; open catches
 * the recorded intent and builds that activity by hand.
 */
package com.rennerio.thdiandan;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rennerio.thdiandan.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets the backend stand-in, fresh from its data file, with api.base pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    protected BackendServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so base() reports the port actually bound.
        server = new BackendServer(0);
        System.setProperty("api.base", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static MainActivity main(int tab) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((LinearLayout) activity.findViewById(R.id.ll_tabs)).getChildAt(tab).performClick();
        return activity;
    }

    /**
     * Polls up to 250 times, 20 ms apart, about 5 seconds in all, idling the main looper each
     * round so posted callbacks run; if done is still false after that, the final assertTrue fails
     * the test.
     */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static <T extends Activity> T open(Activity activity, int id, Class<T> cls) {
        activity.findViewById(id).performClick();
        // Robolectric records started intents instead of launching them; the next one is checked
        // against cls before the activity is built and set up from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static BaseQuickAdapter<?, ?> adapter(RecyclerView list) throws InterruptedException {
        // The adapter may be set late, so this waits for it first; the cast fails with
        // ClassCastException if the list holds any other adapter type.
        waitFor(() -> list.getAdapter() != null);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Gives null when no toast has been shown, otherwise the text of the message view inside
        // the toast's view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
