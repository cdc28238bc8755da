/*
 * Hosts many personal-center screens in one activity, and the int extra "Integer" set by getIntent
 * decides which fragment fills fragment_container and how the shared title bar reads. The static
 * getIntent builds the launch intent. initData sets the left label from the optional "title"
 * extra. initActions picks the centre title, an optional right-hand action and the fragment, then
 * commits that fragment. The chosen fragment is kept in mAbsFragment so the right-hand listeners
 * and onActivityResult can call into it, and both left-hand views close the screen.
 */
package com.welsarix.edu.ui.personal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.activity.AbsActivity;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.live.LiveActivity;

/**
 * 个人中心子级
 *
 */
public class PersonalActivity extends AbsActivity {
    public static final int REQUEST_CODE_ADDRESS = 1;

    public static final int REQUEST_CODE_USER = 2;

    /**
     * Tag under which the chosen fragment is added, so it can be found again in the fragment
     * manager by this name.
     */
    private final String TAG_FRAGMENT = "tag_fragment";

    @BindView(R.id.title_left_img)
    ImageView mLeftImage;

    @BindView(R.id.title_left_tv)
    TextView mLeftText;

    @BindView(R.id.title_center_tv)
    TextView mCenterText;

    @BindView(R.id.title_right_tv)
    TextView mRightText;

    /**
     * Fragment picked in initActions. It stays null for types 24 and 25, for types outside 1 to
     * 27, and for zero or negative types, and onActivityResult only forwards results when it is of
     * the matching class.
     */
    private AbsFragment mAbsFragment;

    /**
     * Stores personType under the extra key "Integer", which initActions reads back; callers that
     * want a custom back label must add a "title" string extra themselves.
     */
    public static Intent getIntent(Context context, int personType) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("Integer", personType);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, so the flag is added only when the caller passes the Application.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initData() {
        // A missing or empty "title" extra falls back to the back string resource.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            mLeftText.setText(getString(R.string.back));
        } else {
            mLeftText.setText(title);
        }
    }

    @Override
    protected void initActions() {
        // A missing extra reads as 0, and 0 or a negative type skips the whole block, so no centre
        // title is set and no fragment is committed.
        int personType = getIntent().getIntExtra("Integer", 0);
        if (personType > 0) {
            // Each case sets the centre title, and most cases create the fragment from this
            // activity's intent so it receives the same extras, the type included; an unmatched
            // type leaves mAbsFragment null.
            switch (personType) {
                case 1:
                    mCenterText.setText(getString(R.string.personal_class));
                    mAbsFragment = PersonalClassFragment.newInstance(getIntent());
                    break;
                case 2:
                    mCenterText.setText(getString(R.string.personal_live));
                    mAbsFragment = PersonalLiveFragment.newInstance(getIntent());
                    mRightText.setVisibility(View.VISIBLE);
                    mRightText.setText(getString(R.string.personal_live_create));
                    mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    // The create button starts LiveActivity with type 3 for a result, and the
                    // reply comes back through onActivityResult, which hands it to the
                    // PersonalLiveFragment.
                    mRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = LiveActivity.getIntent(PersonalActivity.this, 3);
                            intent.putExtra("Long", 0);
                            startActivityForResult(intent, PersonalLiveFragment.REQUEST_CODE_CREATE);
                        }
                    });
                    break;
                case 3:
                    mCenterText.setText(getString(R.string.personal_mby));
                    mAbsFragment = PersonalMbyFragment.newInstance(getIntent());
                    break;
                case 4:
                    mCenterText.setText(getString(R.string.personal_lecturer));
                    mAbsFragment = PersonalLecturerFragment.newInstance(getIntent());
                    break;
                case 5:
                    mCenterText.setText(getString(R.string.personal_student));
                    mAbsFragment = PersonalStudentFragment.newInstance(getIntent());
                    break;
                case 6:
                    mCenterText.setText(getString(R.string.personal_gain));
                    mAbsFragment = PersonalGainFragment.newInstance(getIntent());
                    break;
                case 7:
                    mCenterText.setText(getString(R.string.personal_cost));
                    mAbsFragment = PersonalCostFragment.newInstance(getIntent());
                    break;
                case 8:
                    mCenterText.setText(getString(R.string.personal_follow));
                    mAbsFragment = FallowFragment.newInstance(getIntent());
                    break;
                case 9:
                    mCenterText.setText(getString(R.string.personal_fav));
                    mAbsFragment = FavFragment.newInstance(getIntent());
                    break;
                case 10:
                    mCenterText.setText(getString(R.string.personal_download));
                    mRightText.setVisibility(View.VISIBLE);
                    mRightText.setText(getString(R.string.edit));
                    // The fragment is kept in a final local so the click listener below can reach
                    // it.
                    final DownloadFragment df = DownloadFragment.newInstance(getIntent());
                    mAbsFragment = df;
                    mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    mRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label follows the boolean returned by onEditClick: true sets it
                            // to edit, false to finish.
                            boolean isEditStatus = df.onEditClick();
                            if (isEditStatus) {
                                mRightText.setText(PersonalActivity.this.getString(R.string.edit));
                            } else {
                                mRightText.setText(PersonalActivity.this.getString(R.string.finish));
                            }
                        }
                    });
                    break;
                case 11:
                    mCenterText.setText(getString(R.string.personal_security));
                    mAbsFragment = SecurityFragment.newInstance(getIntent());
                    break;
                case 12:
                    mCenterText.setText(getString(R.string.personal_settings_title));
                    mAbsFragment = SettingsFragment.newInstance(getIntent());
                    break;
                case 13:
                    mCenterText.setText(getString(R.string.personal_info));
                    mAbsFragment = UserInfoFragment.newInstance(getIntent());
                    break;
                case 14:
                    mCenterText.setText(getString(R.string.personal_info_name));
                    mRightText.setVisibility(View.VISIBLE);
                    mRightText.setText(getString(R.string.finish));
                    mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    final UserNickFragment nickF = UserNickFragment.newInstance(getIntent());
                    mAbsFragment = nickF;
                    // For types 14, 15 and 21 the right-hand text only delegates to the fragment's
                    // onSaveClick, and what saving does is left to that fragment.
                    mRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nickF.onSaveClick();
                        }
                    });
                    break;
                case 15:
                    mCenterText.setText(getString(R.string.personal_info_sign));
                    mRightText.setText(getString(R.string.finish));
                    mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    mRightText.setVisibility(View.VISIBLE);
                    final UserSignFragment signF = UserSignFragment.newInstance(getIntent());
                    mAbsFragment = signF;
                    mRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            signF.onSaveClick();
                        }
                    });
                    break;
                case 16:
                    mCenterText.setText(getString(R.string.personal_info_qr_title));
                    mAbsFragment = UserQrFragment.newInstance(getIntent());
                    break;
                case 17:
                    mCenterText.setText(getString(R.string.personal_info_sex_title));
                    mAbsFragment = UserSexFragment.newInstance(getIntent());
                    break;
                // Types 18 and 19 share the title and the address fragment, and the fragment still
                // gets the exact type in its arguments.
                case 18:
                case 19:
                    mCenterText.setText(getString(R.string.personal_info_address));
                    mAbsFragment = UserAddressFragment.newInstance(getIntent());
                    break;
                case 20:
                    mCenterText.setText(getString(R.string.personal_settings_message_title));
                    mAbsFragment = MessageFragment.newInstance(getIntent());
                    break;
                case 21:
                    mCenterText.setText(getString(R.string.personal_settings_feedback));
                    mRightText.setVisibility(View.VISIBLE);
                    mRightText.setText(getString(R.string.send));
                    mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                    final FeedbackFragment f = FeedbackFragment.newInstance(getIntent());
                    mAbsFragment = f;
                    mRightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            f.onSaveClick();
                        }
                    });
                    break;
                case 22:
                    mCenterText.setText(getString(R.string.personal_settings_about));
                    mAbsFragment = AboutFragment.newInstance(getIntent());
                    break;
                case 23:
                    mCenterText.setText(getString(R.string.personal_settings_version_title));
                    mAbsFragment = UpgradeFragment.newInstance(getIntent());
                    break;
                // Types 24 and 25 only set a title and create no fragment, so the null check below
                // skips the transaction and the container stays empty.
                case 24:
                    mCenterText.setText(getString(R.string.personal_recharge_history));
                    break;
                case 25:
                    mCenterText.setText(getString(R.string.personal_cost_history));
                    break;
                // Type 26 repeats type 11, with the same title and SecurityFragment.
                case 26:
                    mCenterText.setText(getString(R.string.personal_security));
                    mAbsFragment = SecurityFragment.newInstance(getIntent());
                    break;
                case 27:
                    mCenterText.setText(getString(R.string.personal_activity));
                    mAbsFragment = PersonalActivityFragment.newInstance(getIntent());
                    break;

            }

            // replace swaps out any fragment already in the container. commitAllowingStateLoss
            // lets the commit go through even after the activity's state was saved, at the cost
            // that the change may be lost if the activity is later restored.
            if (mAbsFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment_container, mAbsFragment, TAG_FRAGMENT)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Bound through PersonalActivity_ViewBinding, which wraps the call in a debouncing click
     * listener.
     */
    @OnClick({R.id.title_left_img, R.id.title_left_tv})
    public void onLeftTextClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 111 are forwarded only when they are RESULT_OK and only while
        // the user info fragment of type 13 is shown; other request codes fall through to the
        // create-live branch.
        if (resultCode == RESULT_OK && requestCode == 111) {
            if (mAbsFragment instanceof UserInfoFragment) {
                final UserInfoFragment uif = ((UserInfoFragment) mAbsFragment);
                uif.handleActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == PersonalLiveFragment.REQUEST_CODE_CREATE) {
            if (mAbsFragment instanceof PersonalLiveFragment) {
                final PersonalLiveFragment plf = ((PersonalLiveFragment) mAbsFragment);
                plf.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
