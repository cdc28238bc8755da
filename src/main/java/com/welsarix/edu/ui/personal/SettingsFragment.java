/*
 * Builds the settings screen: a RecyclerView backed by SettingsAdapter, whose rows are assembled
 * on a worker thread and handed to the adapter on the main thread. initData creates the adapter
 * and one click listener that routes each click by its arguments. Depending on the row, that
 * listener toggles push notifications, clears the image cache, opens a share sheet, starts an
 * activity or confirms logout. initActions attaches the adapter, so it relies on initData having
 * run first, and then starts loading the rows.
 */
package com.welsarix.edu.ui.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.SettingsModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.home.MainActivity;
import com.welsarix.edu.ui.web.WebViewActivity;
import com.welsarix.edu.utils.GlideCatchUtil;
import com.welsarix.edu.utils.UIUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;
import com.netease.nim.library.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends AbsFragment {

    /**
     * Actions of placeholder intents: the listener handles rows whose intent carries one of these
     * itself instead of starting the intent.
     */
    private static final String CACHE_TAG = "ClearCache";
    private static final String SHARE_TAG = "ShareCache";
    
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SettingsAdapter mAdapter;
    
    /**
     * Arguments are the intent's extras, which are null when the intent has none.
     */
    public static SettingsFragment newInstance(Intent intent) {
        SettingsFragment f = new SettingsFragment();
        f.setArguments(intent.getExtras());
        return f;
    }
    
    @Override
    protected void initData() {
        mAdapter = new SettingsAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                // The footer sends a plain Object and rows send their SettingsModel, so the type
                // of the first argument decides between logout and row handling.
                Object object = parameters[0];
                if (object instanceof SettingsModel) {
                    final SettingsModel model = (SettingsModel) parameters[0];
                    // The listen row is recognised by its displayed title, so this check and the
                    // title given in loadData must use the same string resource.
                    if (getString(R.string.personal_settings_listen).equals(model.mTitle)) {
                        // Present only for the switch row, which the adapter calls with the model
                        // and the switch's new checked state.
                        boolean isChecked = (boolean) parameters[1];
                        model.mOpened = isChecked;
                        UIConfigManager uiConfigManager = UIConfigManager.getInstance();
                        // The new state is saved before the push service is asked to change, so
                        // the stored preference changes even if that request later fails.
                        uiConfigManager.setSwitchModeListen(isChecked);
                        mAdapter.updateModels(model);
                        onMessageChanged(model.mOpened);
                    } else {
                        Intent intent = model.mIntent;
                        if (intent != null) {
                            if (CACHE_TAG.equals(intent.getAction())) {
                                // The warning is formatted with the size shown on the row, which
                                // was measured when the list was loaded.
                                showDialog(String.format(getString(R.string.personal_settings_cache_warning), model.mInfo), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The size is not measured again after clearing; the row
                                        // is simply set to read 0KB.
                                        GlideCatchUtil.getInstance().clearCacheDiskSelf();

                                        mAdapter.clearCache(model);
                                    }
                                });
                            } else if (SHARE_TAG.equals(intent.getAction())) {
                                // Sharing is configured from string resources and fixed links on
                                // each tap; nothing is kept between taps.
                                ShareSDK.initSDK(getActivity());
                                OnekeyShare oks = new OnekeyShare();
                                oks.disableSSOWhenAuthorize();
                                String title = getString(R.string.share_title);
                                oks.setTitle(title);
                                String shareUrl = "http://portal.example/wx/index.php?s=/addon/CadetCenter/Player/shareDownApp.html";
                                oks.setTitleUrl(shareUrl);
                                oks.setImageUrl("https://mmbiz.qlogo.cn/mmbiz_png/c4abBR9MiaycUh0q5MYF8h0YiaL2fDniaZ1VhGoSO91cfTsK97r47g4YjUZzOPNico0mNWwmLg39C4bibVPyx2Z82Fg/0?wx_fmt=png");
                                String shareText = String.format(getString(R.string.share_url));
                                oks.setText(shareText);
                                oks.setUrl(shareUrl);
                                oks.setComment("");
                                oks.setSite(getString(R.string.app_name));
                                oks.setSiteUrl(shareUrl);
                                oks.show(getActivity());
                            } else {
                                // Rows with any other intent, such as feedback, about and version,
                                // are started directly; a row with a null intent does nothing
                                // here.
                                startActivity(intent);
                            }
                        }
                    }
                } else { // show warning
                    // Logout asks for confirmation first; cancelling closes the dialog with no
                    // further effect.
                    showDialog(getString(R.string.personal_settings_logout_warning), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }

                        private void logout() {
                            // Local logout and finishing the activity happen before the messaging
                            // client logout, which is called without waiting for a result.
                            MainActivity.logout(getApplicationContext(), false);
                            getActivity().finish();

                            /**
                             * 云信登出
                             */
                            NIMClient.getService(AuthService.class).logout();
                        }
                    });
                }
            }

            // Asks the push service to enable or disable mixed push; local notification settings
            // follow only on success or on failure code 2, while other failures and exceptions
            // leave them unchanged even though the listen preference is already saved.
            private void onMessageChanged(final boolean checkState) {
                final MixPushService service = NIMClient.getService(MixPushService.class);
                service.enable(checkState).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        setToggleNotification(checkState);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (code == 2) {
                            setToggleNotification(checkState);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }

            // Writes the toggle to user preferences and then to the client; any exception is
            // printed and swallowed so this step cannot crash the callback.
            private void setToggleNotification(boolean checkState) {
                try {
                    setNotificationToggle(checkState);
                    NIMClient.toggleNotification(checkState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void setNotificationToggle(boolean on) {
                UserPreferences.setNotificationToggle(on);
            }

            // Shared confirmation dialog: only the positive button runs the given action, and a
            // null action makes it behave like cancel.
            private void showDialog(String warning, final DialogInterface.OnClickListener onClickListener) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.warning)
                        .setMessage(warning)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (onClickListener != null) {
                                    onClickListener.onClick(dialog, which);
                                }
                            }
                        }).create().show();
            }
        });
    }

    @Override
    protected void initActions() {
        // With no item animator, the whole-list notifyDataSetChanged calls redraw rows without
        // animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        
        // The list stays empty, with no footer either, until loadData posts its models.
        loadData();
    }
    
    private void loadData() {
        WorkerRunningPool.execute(new Runnable() {
            @Override
            public void run() {
                // Built on a worker thread because reading the cache size can be slow. Strings and
                // intents come from the application context, which outlives the fragment's
                // attachment, so leaving the screen meanwhile does not throw here.
                final List<SettingsModel> models = new ArrayList<>();
                models.add(new SettingsModel(getApplicationContext().getString(R.string.personal_settings_listen), null, null,  
                        UIConfigManager.getInstance().switchModeListen(), true, false, UIUtils.getDividerTop(), 0));
                // The size string becomes the row's info, which the adapter shows on the right and
                // the clear-cache warning quotes.
                String cacheSize = GlideCatchUtil.getInstance().getCacheSize();
                // Intents carrying CACHE_TAG or SHARE_TAG are never started; they only mark the
                // rows the listener handles itself.
                models.add(new SettingsModel(getApplicationContext().getString(R.string.personal_settings_cache), cacheSize, new Intent(CACHE_TAG),  
                        false, false, true, UIUtils.getDividerTop(), 0));
                models.add(new SettingsModel(getApplicationContext().getString(R.string.personal_settings_feedback), null, PersonalActivity.getIntent(getApplicationContext(),
                        21), false));
                models.add(new SettingsModel(getApplicationContext().getString(R.string.personal_settings_about), null, WebViewActivity.getIntent(getApplicationContext(), getApplicationContext().getString(R.string.about),
                        "http://portal.example/wx/index.php?s=/addon/CadetCenter/About/about.html"), false));
                 models.add(new SettingsModel(getApplicationContext().getString(R.string.personal_settings_version), null,
                         PersonalActivity.getIntent(getApplicationContext(), 23), false));
                models.add(new SettingsModel(getApplicationContext().getString(R.string.personal_settings_share), null,
                        new Intent(SHARE_TAG), false, false, false, 0, UIUtils.getDividerBottom()));

                // The adapter is touched only on the main thread, and only if the screen is not
                // finishing, since the user may leave before loading completes.
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            mAdapter.setModels(models);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal_list;
    }
}
