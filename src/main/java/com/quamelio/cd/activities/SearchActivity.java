/*
 * Search screen; callers open it through start, which packs the given boolean as the "flag" extra,
 * and creation sets the title from title_search.
 */
package com.quamelio.cd.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quamelio.cd.R;

public class SearchActivity extends BaseActivity {

    public static void start(Context context, boolean flag) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("flag", flag));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.title_search);
    }
}
