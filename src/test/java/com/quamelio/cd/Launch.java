/*
 * Resolves the launcher screen from the package's launch intent and drives it through setup. It
 * then walks the screen's view tree and the latest dialog's view tree depth first, printing the
 * text each one shows.
 */
package com.quamelio.cd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The start: opens the launcher activity in Robolectric and prints what it shows.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Turns the manifest's launcher component name into an Activity class; a name that is not
        // an activity throws ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        print(Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView());
        // Also prints the latest dialog, so text shown in a dialog during start is included.
        print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only visible, non-empty text views print; styled text is converted to HTML so its spans
        // appear as tags.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            CharSequence text = ((TextView) view).getText();
            System.out.println(text instanceof Spanned ? Html.toHtml((Spanned) text, 0) : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
