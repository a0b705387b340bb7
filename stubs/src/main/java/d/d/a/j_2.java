// Stand-in for DialogPlus's OnClickListener.
package d.d.a;

import android.view.View;

public interface j_2 {
    void a(a dialog, View view);
}
