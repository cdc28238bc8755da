package com.welsarix.edu.ui.home;

import android.text.TextUtils;

import com.netease.nim.library.config.preference.Preferences;
import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.activity.AbsActivity;

/**
 * Launcher: opens the home screen when a session is stored (forwarding notification extras),
 * else the login screen.
 */
public class SplashScreenActivity extends AbsActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        // With a stored session, the launch intent is handed to MainActivity so extras from a
        // notification reach it.
        if (hasSession()) {
            startActivity(MainActivity.getIntent(this, getIntent()));
        } else {
            LoginActivity.start(this);
        }
        // Finished so that Back never returns to the splash screen.
        finish();
    }

    /**
     * Logging out clears only the IM token, so both the app token and the IM token must be there.
     */
    public static boolean hasSession() {
        // All three values must be non-empty; an empty IM account or IM token counts as logged
        // out.
        return !TextUtils.isEmpty(UIConfigManager.getInstance().getUserToken())
                && !TextUtils.isEmpty(Preferences.getUserAccount())
                && !TextUtils.isEmpty(Preferences.getUserToken());
    }

    @Override
    protected int getStatusBarDefaultColor() {
        return R.color.white;
    }
}
