/*
 * Base activity that gives every subclass its own RequestExecutor and a title setter taking a
 * string resource id.
 */
package com.quamelio.cd.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.quamelio.cd.helpers.RequestExecutor;

public class BaseActivity extends AppCompatActivity {

    protected RequestExecutor requestExecutor = new RequestExecutor();

    public void setActionBarTitle(int title) {
        setTitle(title);
    }
}
