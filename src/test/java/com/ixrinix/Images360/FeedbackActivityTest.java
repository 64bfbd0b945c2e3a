/*
 * Drives the feedback form by filling its three fields and clicking send, then waits for the
 * snackbar the activity shows. As the expected file text shows, the panel server appends each
 * accepted entry to feedbackFile as one tab-separated line: name, email, message, then android.
 * This lets a test check exactly what arrived.
 */
package com.ixrinix.Images360;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackActivityTest extends PanelTest {

    /**
     * Sets the fields and clicks send without waiting; callers wait on the snackbar themselves.
     */
    FeedbackActivity send(String message, String name, String email) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.feedback.setText(message);
        activity.feedback_name.setText(name);
        activity.feedback_email.setText(email);
        activity.sendfeed.performClick();
        return activity;
    }

    @Test
    public void sendsTheFeedbackAndClearsTheFields() throws Exception {
        final FeedbackActivity sent = send("تطبيق رائع", "سارة", "sara@example.com");
        waitFor(() -> "شكراً لك!".equals(snackbar(sent)));
        assertEquals("", sent.feedback.getText().toString() + sent.feedback_name.getText() + sent.feedback_email.getText());
        final FeedbackActivity noEmail = send("بلا بريد", "", "");
        waitFor(() -> "شكراً لك!".equals(snackbar(noEmail)));
        // Two entries in send order. An empty name and an empty email still take up their columns,
        // which gives the second line its two leading tabs.
        assertEquals("سارة\tsara@example.com\tتطبيق رائع\tandroid\n\t\tبلا بريد\tandroid\n",
                new String(Files.readAllBytes(feedbackFile.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anUnreachablePanelAsksToRetryAndKeepsTheFields() throws Exception {
        // Binding to port 0 gets a free port. Closing it at once leaves nothing listening there,
        // so the connection is refused.
        ServerSocket closed = new ServerSocket(0);
        // Constant.Feedback_url is static, so this redirect affects every screen created after it
        // in this test.
        Constant.Feedback_url = "http://127.0.0.1:" + closed.getLocalPort() + "/panelAdmin/feedbackapi.php";
        closed.close();
        final FeedbackActivity activity = send("تطبيق رائع", "سارة", "sara@example.com");
        waitFor(() -> "عذراً, قم بالإرسال مرة اخرى!".equals(snackbar(activity)));
        assertEquals("تطبيق رائع", activity.feedback.getText().toString());
        assertEquals("sara@example.com", activity.feedback_email.getText().toString());
    }

    @Test
    public void inputErrorsSendNothing() throws Exception {
        // An empty message fails validation before anything is sent.
        assertEquals("رجاءاً قم بكتابة ملاحظتك", send("", "سارة", "sara@example.com").feedback.getError().toString());
        FeedbackActivity badEmail = send("تطبيق رائع", "سارة", "sara@example");
        assertEquals("أدحل بريد إلكتروني صالحس", badEmail.feedback_email.getError().toString());
        // An invalid email flags only the email field; the message field keeps no error.
        assertNull(badEmail.feedback.getError());

        ConnectivityManager connectivity = (ConnectivityManager) badEmail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionDetector reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final FeedbackActivity offline = send("تطبيق رائع", "سارة", "sara@example.com");
        waitFor(() -> "لايوجد إتصال بشبكة الإنترنيت!".equals(snackbar(offline)));
        // The pause gives any request that was started time to reach the panel before the list is
        // checked.
        Thread.sleep(200);
        // None of the three attempts may reach the panel: validation stops two and the missing
        // network stops the third.
        assertEquals(Collections.emptyList(), panel.requests);
    }

    @Test
    public void theUpArrowOpensMainActivity() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicking every touchable in the toolbar reaches the up arrow without needing its view
        // id.
        for (View view : toolbar.getTouchables()) {
            view.performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
