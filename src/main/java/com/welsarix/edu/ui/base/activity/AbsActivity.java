/*
 * Fixes the order of the creation steps every screen goes through, and offers back presses to
 * visible fragments first. Subclasses supply a layout, initData and initActions, and may hook
 * onPreCreate and onCreateView. The translucent status bar is on by default, with the content view
 * as its target and the primary-dark colour.
 */
package com.welsarix.edu.ui.base.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.zm.translucent.ITranslucentActivity;
import com.zm.translucent.TranslucentHelper;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base activity: onPreCreate, content view, ButterKnife, translucent status bar, initData,
 * initActions.
 */
public abstract class AbsActivity extends AppCompatActivity implements ITranslucentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so this hook sees the activity before the framework restores
        // fragments from saved state.
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // 0 means the subclass puts its own content (e.g. a fragment into android.R.id.content).
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        // Binding comes after setContentView so that the bound views already exist.
        ButterKnife.bind(this);
        if (needTranslucentStatusBar()) {
            TranslucentHelper.applyTranslucentStatusBar(this, this);
            TranslucentHelper.enableFitsSystemWindows(this, this);
        }
        // onCreateView runs first, then initData, then initActions, so data setup can rely on the
        // view hook, and actions can rely on both.
        onCreateView(savedInstanceState);
        initData();
        initActions();
    }

    protected void onPreCreate(@Nullable Bundle savedInstanceState) {
    }

    protected void onCreateView(@Nullable Bundle savedInstanceState) {
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initData();

    protected abstract void initActions();

    protected boolean needTranslucentStatusBar() {
        return true;
    }

    @Override
    public int getStatusBarView() {
        return android.R.id.content;
    }

    @Override
    public int getStatusBarColor() {
        return getStatusBarDefaultColor();
    }

    /**
     * Returns a colour resource id, not a colour value; a subclass overrides this or
     * getStatusBarColor to change it.
     */
    protected int getStatusBarDefaultColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public void onBackPressed() {
        // The visible fragments may consume back (e.g. web history) before the activity does.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            // The instanceof check also skips null entries in the list; the first visible fragment
            // that returns true ends the press.
            if (f instanceof AbsFragment && f.isVisible() && ((AbsFragment) f).onInterceptBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
