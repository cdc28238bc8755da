/*
 * Container activity that reads an integer page type from the "Integer" extra, sets up its title
 * bar for that type and puts the matching fragment into fragment_container. getIntent builds the
 * launch intent, and each fragment's newInstance gets the whole incoming intent, so extras such as
 * "type" and "title" reach it too. initActions picks the fragment, initData sets the back label,
 * and getStatusBarDefaultColor reads the type again to choose the status bar color.
 */
package com.welsarix.edu.ui.contact;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.activity.AbsActivity;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.home.ForgotPwdFragment;
import com.welsarix.edu.ui.home.RegisterUserNoFragment;
import com.welsarix.edu.ui.home.RegisterUserPwdFragment;
import com.welsarix.edu.ui.home.RegisterUserTelFragment;

/**
 * 按type加载不同Fragment的容器界面
 */
public class ContactActivity extends AbsActivity {
    @BindView(R.id.title_left_img)
    ImageView mLeftImage;
    @BindView(R.id.title_left_tv)
    TextView mLeftText;
    @BindView(R.id.root_layout)
    View mHeaderBox;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.title_center_tv)
    TextView mCenterText;
    @BindView(R.id.title_right_tv)
    TextView mRightText;
    @BindView(R.id.title_right_img)
    ImageView mRightImage;
    /**
     * Set only by initActions; the case 6 click listener reads it.
     */
    private AbsFragment mAbsFragment;
    /**
     * Only one fragment is shown at a time, and each replace uses this tag.
     */
    private final String TAG_FRAGMENT = "tag_fragment";

    /**
     * @param context
     * @param type 页面类型，决定加载哪个Fragment
     * @return
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, ContactActivity.class);
        // The "Integer" key must match the reads in initActions and getStatusBarDefaultColor.
        intent.putExtra("Integer", type);
        // Starting an activity from the Application context needs FLAG_ACTIVITY_NEW_TASK because
        // that context has no task of its own.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initActions() {
        // Default 0 means a missing extra skips everything, and the container stays empty.
        int type = getIntent().getIntExtra("Integer", 0);
        if (type > 0) {
            switch (type) {
                case 1:
                    mCenterText.setText(getString(R.string.contract_group_title));
                    // The right title text shows the confirm label.
                    mAbsFragment = GroupContactFragment.newInstance(getIntent());
                    mRightText.setVisibility(View.VISIBLE);
                    mRightText.setText(getString(R.string.sure));
                    mRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    break;
                case 2:
                    mCenterText.setText(getString(R.string.contract_new_friend_title));
                    mAbsFragment = FriendAddFragment.newInstance(getIntent());
                    break;
                case 5:
                    mCenterText.setText(getString(R.string.detail_title));
                    mAbsFragment = FriendDetailFragment.newInstance(getIntent());
                    break;
                case 6:
                    mCenterText.setText(getString(R.string.friend_check_t));
                    mAbsFragment = FriendCheckFragment.newInstance(getIntent());
                    mRightText.setVisibility(View.VISIBLE);
                    mRightText.setText(getString(R.string.finish));
                    mRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast holds because this listener is set only in case 6, right
                            // after mAbsFragment gets a FriendCheckFragment.
                            FriendCheckFragment f = (FriendCheckFragment) mAbsFragment;
                            f.onRightClick();
                        }
                    });
                    break;
                case 7:
                    // Cases 7 to 10 share a white header with no divider. getStatusBarDefaultColor
                    // makes the status bar white only for 7, 8 and 9.
                    mHeaderBox.setBackgroundResource(R.color.white);
                    mDivider.setVisibility(View.GONE);
                    // Example: a missing "type" counts as TYPE_REGISTER; TYPE_CHANGE gets the
                    // change title, and any other value gets the password title.
                    int titleType = getIntent().getIntExtra("type", RegisterUserNoFragment.TYPE_REGISTER);
                    if (titleType == RegisterUserNoFragment.TYPE_REGISTER) {
                        mCenterText.setText(getString(R.string.register_user_no_title));
                    } else if (titleType == RegisterUserNoFragment.TYPE_CHANGE) {
                        mCenterText.setText(getString(R.string.register_user_pwd_change_title));
                    } else {
                        mCenterText.setText(getString(R.string.register_user_pwd_title));
                    }
                    // The fragment receives the whole intent, including the "type" extra read
                    // above.
                    mAbsFragment = RegisterUserNoFragment.newInstance(getIntent());
                    break;
                case 8:
                    mHeaderBox.setBackgroundResource(R.color.white);
                    mDivider.setVisibility(View.GONE);
                    mCenterText.setText(getString(R.string.register_user_tel_title));
                    mAbsFragment = RegisterUserTelFragment.newInstance(getIntent());
                    break;
                case 9:
                    mHeaderBox.setBackgroundResource(R.color.white);
                    mDivider.setVisibility(View.GONE);
                    mCenterText.setText(getString(R.string.register_user_no_title));
                    mAbsFragment = RegisterUserPwdFragment.newInstance(getIntent());
                    break;
                case 10:
                    mHeaderBox.setBackgroundResource(R.color.white);
                    mDivider.setVisibility(View.GONE);
                    // The default here is TYPE_FORGOT, so a missing "type" gets the
                    // change-password title, and only TYPE_REGISTER gets the password title.
                    int pageType = getIntent().getIntExtra("type", RegisterUserNoFragment.TYPE_FORGOT);
                    if (pageType == RegisterUserNoFragment.TYPE_REGISTER) {
                        mCenterText.setText(getString(R.string.register_user_pwd_title));
                    } else {
                        mCenterText.setText(getString(R.string.security_change_pwd_title));
                    }
                    mAbsFragment = ForgotPwdFragment.newInstance(getIntent());
                    break;
                case 11:
                    mDivider.setVisibility(View.GONE);
                    mCenterText.setText(getString(R.string.friend_add_tools_phone));
                    mAbsFragment = PersonalContactFragment.newInstance(getIntent());
                    break;
            }
            // Stays null for types with no case, such as 3, 4 or anything above 11, so no
            // transaction runs.
            if (mAbsFragment != null) {
                // 添加fragment
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // commitAllowingStateLoss does not throw if the activity state is already saved,
                // but then the change can be lost when the state is restored.
                ft.replace(R.id.fragment_container, mAbsFragment, TAG_FRAGMENT).commitAllowingStateLoss();
            }
        }
    }

    @OnClick({R.id.title_left_img, R.id.title_left_tv})
    public void onLeftTextClick() {
        // The left image and the left text both close the screen.
        finish();
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        // A null or empty "title" falls back to the default back label.
        if (TextUtils.isEmpty(title)) {
            mLeftText.setText(getString(R.string.back));
        } else {
            mLeftText.setText(title);
        }
    }

    @Override
    protected int getStatusBarDefaultColor() {
        int type = getIntent().getIntExtra("Integer", 0);
        // Example: type 8 gives white and type 1 gives the parent's default color; it reads the
        // same key with the same default of 0 as initActions.
        return type != 7 && type != 8 && type != 9 ? super.getStatusBarDefaultColor() : R.color.white;
    }
}
