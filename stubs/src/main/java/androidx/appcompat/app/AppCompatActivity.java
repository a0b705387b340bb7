// Stand-in for AppCompat's AppCompatActivity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Wraps the platform action bar, while AppCompat supplies its own action bar implementation.
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
