/*
 * Clears focus from an edit field, then hides the soft keyboard through the field's window token,
 * passing no hide flags.
 */
package com.quamelio.cd.core.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {

    public static void clear(EditText editText) {
        editText.clearFocus();
        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
