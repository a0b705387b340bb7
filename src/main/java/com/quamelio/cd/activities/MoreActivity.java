/*
 * Screen whose creation only sets its action bar title from the title_more string resource.
 */
package com.quamelio.cd.activities;

import android.os.Bundle;

import com.quamelio.cd.R;

public class MoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.title_more);
    }
}
