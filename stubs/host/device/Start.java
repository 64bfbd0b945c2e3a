package device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrinix.Images360.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for an Android device, run by the README's start command under Robolectric: it starts
 * the panel stand-in, points the app at it, launches MainActivity as the launcher does and prints
 * what the screen shows. With -Dpress=LABEL it then taps the button so labelled and prints the
 * screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        PanelServer panel = new PanelServer(new File("target/feedback.tsv"));
        panel.pointApp();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A real device runs its main looper by itself. Under Robolectric the looper moves only
        // when settle idles it, so loads finished on background threads only show up during
        // settle.
        settle();
        String label = System.getProperty("press");
        if (label != null) {
            System.out.println(describe(screen.getWindow().getDecorView(), ""));
            for (View button : screen.getWindow().getDecorView().getTouchables()) {
                if (button instanceof TextView && ((TextView) button).getText().toString().equals(label)) {
                    button.performClick();
                }
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            Class<? extends Activity> opened = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(opened, next).setup().get();
            settle();
        }
        System.out.println(describe(screen.getWindow().getDecorView(), ""));
        panel.stop();
    }

    /** Runs the main looper for about two seconds, while background loads finish. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The visible texts, hints and images under the view, one a line, and the latest toast. */
    public static String describe(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = "";
        if (view instanceof EditText) {
            text = "[" + ((EditText) view).getText() + "] (" + ((EditText) view).getHint() + ")";
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text = ((TextView) view).getText().toString();
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            text = "<image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight() + ">";
        }
        String lines = text.isEmpty() ? "" : indent + view.getClass().getSimpleName() + " " + name + ": " + text + "\n";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lines += describe(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
        if (indent.isEmpty() && ShadowToast.getTextOfLatestToast() != null) {
            lines += "Toast: " + ShadowToast.getTextOfLatestToast() + "\n";
        }
        return lines;
    }
}
