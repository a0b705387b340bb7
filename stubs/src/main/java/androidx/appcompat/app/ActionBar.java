// Stand-in for AppCompat's ActionBar.
package androidx.appcompat.app;

/**
 * Only hide exists here and forwards to the framework bar, whereas AppCompat's ActionBar is
 * abstract with many more members.
 */
public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void hide() {
        bar.hide();
    }
}
