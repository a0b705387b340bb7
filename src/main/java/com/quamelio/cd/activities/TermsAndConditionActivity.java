/*
 * Shows the terms_text string in a single TextView, built in code and used as the whole content
 * view, under the title_terms title.
 */
package com.quamelio.cd.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.quamelio.cd.R;

public class TermsAndConditionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.title_terms);
        TextView text = new TextView(this);
        text.setText(R.string.terms_text);
        setContentView(text);
    }
}
