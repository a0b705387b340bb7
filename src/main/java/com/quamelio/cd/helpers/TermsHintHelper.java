/*
 * Points the user at the terms checkbox by focusing it and showing the terms_hint toast that the
 * login test expects.
 */
package com.quamelio.cd.helpers;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.quamelio.cd.R;

public class TermsHintHelper {

    public static void show(Activity activity, View checkBox) {
        checkBox.requestFocus();
        Toast.makeText(activity, R.string.terms_hint, Toast.LENGTH_SHORT).show();
    }
}
