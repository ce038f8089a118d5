/*
 * Shared base for the app's screens: each subclass supplies a layout id, and onCreate inflates it,
 * caches the window's root view and the optional drawer, hides the keyboard on touches, then binds
 * ButterKnife views.
 */
package com.dravibex.casinoroyal.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.FullDrawerLayout;
import com.dravibex.casinoroyal.config.Utils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Called from onCreate before any view lookup, so it must not depend on views existing yet.
     */
    protected abstract int getIdLayout();

    public View          viewActivity;
    public FullDrawerLayout layoutNav;
    public BaseActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIdLayout());
        viewActivity = findViewById(android.R.id.content).getRootView();
        // Null when a subclass layout has no layout_nav view; onBackPressed handles that case.
        layoutNav = findViewById(R.id.layout_nav);
        Utils.setOnTouchHideKeyboard(BaseActivity.this, viewActivity);
        activity = this;
        // Must follow setContentView, or the subclasses' @BindView fields find no views.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // An open right-hand drawer consumes the back press; otherwise navigation is left to
        // Utils.onBack.
        if (layoutNav != null) {
            if (layoutNav.isDrawerOpen(Gravity.RIGHT)) {
                layoutNav.closeDrawer(Gravity.RIGHT);
            } else {
               Utils.onBack(this);
            }
        } else {
            Utils.onBack(this);
        }
    }
}
