/*
 * Hosts the home screen: a ViewPager of five pages whose five tab TextViews follow the selected
 * page, with clicks on a tab jumping to its page. onPreCreate first acts on the launch Intent,
 * which can open a chat session, return to a running call or log out. It then waits for the login
 * data sync behind a progress dialog before copying the local do-not-disturb window to the push
 * service. The presenter keeps the visible page across state saves so initActions can restore it.
 * The static getIntent and logout helpers relaunch this single-top activity, which reaches
 * onNewIntent when an instance already exists.
 */
package com.welsarix.edu.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.activity.AbsMvpActivity;
import com.welsarix.edu.ui.contact.ContactFragment;
import com.welsarix.edu.ui.media.MediaVideoFragment;
import com.welsarix.edu.utils.ToastUtils;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.library.config.preference.Preferences;
import com.netease.nim.library.config.preference.UserPreferences;
import com.netease.nim.library.login.LogoutHelper;
import com.netease.nim.library.session.SessionHelper;
import com.netease.nim.library.team.TeamCreateHelper;
import com.netease.nim.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AbsMvpActivity<MainPresenter> implements MainMvpView {
	private static final String TAG = MainActivity.class.getSimpleName();
	private static final String EXTRA_APP_QUIT = "APP_QUIT";

	/**
	 * Builds the launch Intent and copies every extra from the optional extra Intent. Starting an
	 * activity from an Application context needs NEW_TASK, so that flag is added only for that
	 * context type.
	 */
	public static Intent getIntent(Context ctx, Intent extra) {

		Intent intent = new Intent(ctx, MainActivity.class);

		if (ctx instanceof Application) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// 清空当前的Task栈并将MainActivity压入此栈作为栈底。
		// 本例中在未退出MainActivity前，连续两次点击Launcher打开MainActivity时
		// 第二次点击时将会执行clearTop，同样，MainActivity的onCreate方法不会被执行，
		// 但onNewIntent会被执行。
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// A null extra gives a plain launch Intent with no extras.
		if (extra != null) {
			intent.putExtras(extra);
		}

		return intent;
	}

	@BindView(R.id.view_pager)
	ViewPager mViewPager;

	@BindView(R.id.tab_contract)
	TextView mContractText;

	@BindView(R.id.tab_manager_box)
	RelativeLayout mManagerBox;

	@BindView(R.id.tab_manager)
	TextView mManagerText;

	@BindView(R.id.tab_live)
	TextView mLiveText;

	@BindView(R.id.tab_media)
	TextView mMediaText;

	@BindView(R.id.tab_personal)
	TextView mPersonalText;

	/**
	 * Tab views in page order. Each one carries its page index as its tag, and onTabSelected
	 * compares that tag with the selected position.
	 */
	private List<View> mTabs = new ArrayList<>();

	private HomePagerAdapter mPagerAdapter;

	/**
	 * The Intent is parsed first so a notification tap opens its session at once.
	 * observeSyncDataCompletedEvent reports whether the sync has already finished. If it has not,
	 * the observer runs later, applies the same no-disturb sync and closes the dialog.
	 */
	@Override
	protected void onPreCreate(@Nullable Bundle savedInstanceState) {
		super.onPreCreate(savedInstanceState);

		onParseIntent();
		// 检查用户当前是否已经同步完好友、群组等基本信息
		boolean syncCompleted = LoginSyncDataStatusObserver.getInstance().observeSyncDataCompletedEvent(
				new Observer<Void>() {
					@Override
					public void onEvent(Void v) {
						syncPushNoDisturb(UserPreferences.getStatusConfig());
						DialogMaker.dismissProgressDialog();
					}
				});
		LogUtil.i(TAG, "sync completed = " + syncCompleted);
		// Until the sync finishes, a dialog covers the screen and cannot be cancelled by touching
		// outside it; the observer above dismisses it.
		if (!syncCompleted) {
			DialogMaker.showProgressDialog(this, getString(R.string.prepare_data)).setCanceledOnTouchOutside(false);
		} else {
			syncPushNoDisturb(UserPreferences.getStatusConfig());
		}
		onInit();
	}

	/**
	 * Tags each tab with its page index 0–4, in the order the click handlers use. Hiding the
	 * manager box leaves its tag at 1, so the later tab indexes do not shift.
	 */
	@Override
	protected void initData() {
		mPagerAdapter = new HomePagerAdapter(getSupportFragmentManager());

		mContractText.setTag(0);
		mTabs.add(mContractText);

		mManagerText.setTag(1);
		mTabs.add(mManagerText);

		mLiveText.setTag(2);
		mTabs.add(mLiveText);

		mMediaText.setTag(3);
		mTabs.add(mMediaText);

		mPersonalText.setTag(4);
		mTabs.add(mPersonalText);

		// 管理
		if (UIConfigManager.getInstance().showManage()) {
			mManagerBox.setVisibility(View.VISIBLE);
		} else {
			mManagerBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Attaches the adapter and keeps tab highlighting and notification handling in step with
	 * paging. It then restores the page that the presenter saved.
	 */
	@Override
	protected void initActions() {
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				onTabSelected(position);
				onPushNotifyMsg(position);
				// Page 3 holds the media fragment, and its header is resumed each time that page
				// is shown.
				if (position == 3) {
					Fragment f = getFragment(3);
					if (f instanceof MediaVideoFragment) {
						MediaVideoFragment vf = (MediaVideoFragment) f;
						vf.resumeHeader();
					}
				}
			}

			// 页面切换的通知栏处理
			private void onPushNotifyMsg(int position) {
				// Leaving page 0 sets the chatting account to none with no session type. On page 0
				// the contact fragment is told to disable message notification instead.
				if (position != 0) {
					NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
				} else {
					ContactFragment f = (ContactFragment) getFragment(0);
					f.enableMsgNotification(false);
				}
			}

			private Fragment getFragment(int position) {
				return getSupportFragmentManager().findFragmentByTag(getFragmentTag(position));
			}

			// This matches the tag FragmentPagerAdapter gives page fragments,
			// android:switcher:<pager id>:<position>. findFragmentByTag returns null for a page
			// that has not been created yet.
			private String getFragmentTag(int position) {
				return "android:switcher:" + R.id.view_pager + ":" + position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// On first layout, ViewPager calls onPageSelected only when the item differs from the
		// current one, which starts at 0. Page 0 would therefore never be highlighted without this
		// direct call. With lastItem 2, for example, the listener receives onPageSelected(2) and
		// highlights tab 2 itself.
		int lastItem = getPresenter().getLastItem();
		if (lastItem == 0) {
			onTabSelected(0);
		}
		mViewPager.setCurrentItem(getPresenter().getLastItem());
		// With five pages, every page stays within five of the current one, so no page fragment is
		// destroyed once it has been created.
		mViewPager.setOffscreenPageLimit(5);
	}

	/**
	 * Selects the one tab whose tag equals position and clears all the others. A position with no
	 * matching tag leaves every tab unselected.
	 */
	private void onTabSelected(int position) {
		for (View view : mTabs) {
			int curr = (int) view.getTag();
			if (curr == position) {
				view.setSelected(true);
			} else {
				view.setSelected(false);
			}
		}
	}

	@Override protected int getLayoutResId() {
		return R.layout.activity_main;
	}

	/**
	 * Jumps without the smooth-scroll animation. onPageSelected still fires when the page changes,
	 * so the tabs update.
	 */
	private void setCurrentItem(int position) {
		mViewPager.setCurrentItem(position, false);
	}

	@OnClick(R.id.tab_contract)
	public void onContractClick() {
		setCurrentItem(0);
	}

	@OnClick(R.id.tab_manager)
	public void onManagerClick() {
		setCurrentItem(1);

	}

	@OnClick(R.id.tab_live)
	public void onLiveClick() {
		setCurrentItem(2);

	}

	@OnClick(R.id.tab_media)
	public void onMediaClick() {
		setCurrentItem(3);
	}

	@OnClick(R.id.tab_personal)
	public void onPersonalClick() {
		setCurrentItem(4);
	}

	/**
	 * The presenter reads this when saving state, so initActions restores the page that was
	 * visible at that moment.
	 */
	@Override public int getCurrentItem() {
		return mViewPager.getCurrentItem();
	}

	@Override
	@NonNull
	protected MainPresenter createPresenter(Context context) {
		return new MainPresenter(context);
	}

	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always just shows the hint.
	 */
	private long lastClickBackTime;

	@Override
	public void onBackPressed() {

		// Back must be pressed twice to exit. A press more than 2000 ms after the last hint shows
		// the hint again and restarts the window, while a press inside the window does the normal
		// back action. Example: hint at t=10000, a press at 11500 exits, but a press at 12500 only
		// hints again.
		if ((System.currentTimeMillis() - lastClickBackTime) > 2000) {

			ToastUtils.makeText(getString(R.string.exit_warn));

			lastClickBackTime = System.currentTimeMillis();

		} else {
			super.onBackPressed();
		}
	}

	@Override public int getStatusBarView() {
		return 0;
	}

	@Override
	protected int getStatusBarDefaultColor() {
		return -1;
	}

	private void onInit() {
		// 调试输出sdk storage path
		Log.e(TAG, "NIM SDK cache path=" + NIMClient.getSdkStorageDirPath());
	}

	/**
	 * Reached when CLEAR_TOP|SINGLE_TOP reuses the running instance. setIntent must come first
	 * because onParseIntent reads getIntent().
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		setIntent(intent);
		onParseIntent();
	}

	// 注销
	public static void logout(Context context, boolean quit) {
		// Relaunches this activity carrying EXTRA_APP_QUIT, which onParseIntent handles through
		// onLogout whether the activity is new or reused.
		Intent extra = new Intent();
		extra.putExtra(EXTRA_APP_QUIT, quit);
		context.startActivity(getIntent(context, extra));
	}

    /**
     * 同步Push通知设置（从服务器拉到本地）
     */
    private void syncPushNoDisturb(StatusBarNotificationConfig staConfig) {
        // Writes the local down-time window to the push service only when the service has no
        // no-disturb config yet and the local toggle is on. An existing config is not overwritten
        // here.
        boolean isNoDisbConfigExist = NIMClient.getService(MixPushService.class).isPushNoDisturbConfigExist();
        if (!isNoDisbConfigExist && staConfig.downTimeToggle) {
            NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(staConfig.downTimeToggle,
                    staConfig.downTimeBegin, staConfig.downTimeEnd);
        }
    }

    /**
     * 通知消息，点击后进入会话
     */
    private void onParseIntent() {
        // The branches exclude each other and are checked in this order, so a notification payload
        // in the same Intent takes precedence over a quit request.
        Intent intent = getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Only P2P and Team sessions open a chat; any other session type matches no case and
            // does nothing.
            switch (message.getSessionType()) {
                case P2P:
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    SessionHelper.startTeamSession(this, message.getSessionId());
                    break;
            }
        } else if (intent.hasExtra(EXTRA_APP_QUIT)) {
            onLogout();
            return;
        } else if (intent.hasExtra("INTENT_ACTION_AVCHAT")) {
            // 正在音视频通话时回到通话界面
            if (AVChatProfile.getInstance().isAVChatting()) {
                Intent localIntent = new Intent();
                localIntent.setClass(this, AVChatActivity.class);
                startActivity(localIntent);
            }
        } else if (intent.hasExtra(AVChatExtras.EXTRA_FROM_NOTIFICATION)) {
            String account = intent.getStringExtra(AVChatExtras.EXTRA_ACCOUNT);
            // A missing or empty account opens no session.
            if (!TextUtils.isEmpty(account)) {
                SessionHelper.startP2PSession(this, account);
            }
        }
    }

    /**
     * Clears the saved token before the library logout runs. It then shows the login screen and
     * finishes this activity, so back does not return to the home screen.
     */
    private void onLogout() {
        // 清理缓存&注销监听&清除状态
        Preferences.saveUserToken("");
        LogoutHelper.logout();
        LoginActivity.start(this);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0x01 returns the chosen contacts as the RESULT_DATA string list. An empty or
        // missing list shows a toast instead of creating a team.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x01) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                if (selected == null || selected.isEmpty()) {
                    Toast.makeText(this, "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
                } else {
                    TeamCreateHelper.createNormalTeam(this, selected, false, null);
                }
            }
        }
    }
}
