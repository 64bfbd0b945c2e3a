/*
 * Gives every subclass a temporary folder, a panel server that writes feedback into that folder,
 * and two helpers. JUnit creates the folder before startPanel runs. pointApp is called before each
 * test body, and stopPanel shuts the server down after each test, so no two tests share a server.
 */
package com.ixrinix.Images360;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import panel.PanelServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test with the app pointed at a panel stand-in of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PanelTest {

    /**
     * Must be public for JUnit to apply the rule; the folder is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File feedbackFile;
    PanelServer panel;

    @Before
    public void startPanel() throws Exception {
        feedbackFile = new File(folder.getRoot(), "feedback.tsv");
        panel = new PanelServer(feedbackFile);
        panel.pointApp();
    }

    @After
    public void stopPanel() {
        panel.stop();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of the 250 rounds idles the main looper for 10 ms, so work posted from background
        // threads runs, then sleeps 10 ms, so those threads can progress. The condition is tested
        // after the first idle, not before it.
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static String snackbar(Activity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        // null when the activity shows no snackbar.
        return text == null ? null : text.getText().toString();
    }
}
