/*
 * Launches the app with no stored account, checks that the launcher hands over to the welcome
 * screen, and records what that screen shows. The screen's decor view is drawn into a bitmap saved
 * as screen.png. Its visible texts are then gathered by the recursive visibleTexts walk and
 * written to screen.txt. The final assertion depends on that walk applying each TextView's
 * transformation, because it compares against the upper-cased log-in label.
 */
package com.quatezo.quatezo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatezo.quatezo.v3_ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the launcher with no account, then writes the screen that shows to
 * target/start/screen.png and its visible texts to target/start/screen.txt, and prints them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {
    @Test
    public void withNoAccountTheLauncherShowsWelcome() throws IOException {
        Activity home = launch();
        // The welcome screen is taken as the activity the launcher went on to, not started
        // directly, so the launcher's own routing for a missing account is what gets tested.
        Activity welcome = next(home);
        assertTrue(welcome instanceof WelcomeActivity);

        View screen = welcome.getWindow().getDecorView();
        File dir = new File("target/start");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out width and height. Because the class runs in
        // native graphics mode, drawing into it renders real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // compress returns false when encoding fails, so asserting it makes a failed image a
            // test failure. PNG is lossless, so the quality argument of 100 has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        List<String> texts = new ArrayList<>();
        visibleTexts(screen, texts);
        String text = String.join("\n", texts);
        // The trailing newline makes the text file end with a line break after the last text.
        Files.write(new File(dir, "screen.txt").toPath(), (text + "\n").getBytes(StandardCharsets.UTF_8));
        System.out.println("Screen shown: " + welcome.getClass().getSimpleName() + " (target/start/screen.png)\n" + text);
        // The collected texts are stored as drawn, so the log-in string is upper-cased to match
        // the all-caps button. The joined text is the failure message, so a miss prints everything
        // that was seen.
        assertTrue(text, texts.contains(welcome.getString(R.string.log_in).toUpperCase()));
    }

    /** The texts of the shown views that lie on the screen, in layout order. */
    private static void visibleTexts(View view, List<String> texts) {
        // A view that is not shown, itself or through a hidden ancestor, or that has no part on
        // screen, is dropped together with its whole subtree by this early return.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // TextViews with empty text add nothing, so blank labels never appear as empty lines in
        // the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // as drawn: a button's all-caps transformation applies
            texts.add(text.getTransformationMethod() == null ? text.getText().toString()
                    : text.getTransformationMethod().getTransformation(text.getText(), text).toString());
        }
        // A parent's own text is added before its children are visited in index order, giving
        // depth-first pre-order, which is the order the texts are listed in.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
