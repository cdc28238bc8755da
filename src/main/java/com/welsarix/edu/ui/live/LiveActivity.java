/*
 * A single host screen for several live-lecture pages. The int extra "Integer" chooses which
 * fragment goes into fragment_container and sets the centre title to match. For types 5, 6, 7 and
 * 9, the right title text becomes a Finish or Commit button that calls that fragment's
 * onSaveClick. onActivityResult passes successful results on to the edit or create fragment,
 * depending on the request code. The static getIntent builds the launch intent that carries the
 * type.
 */
package com.welsarix.edu.ui.live;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.activity.AbsActivity;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

public class LiveActivity extends AbsActivity {

    /**
     * This tag labels the one fragment this activity places in the container.
     */
    private final String TAG_FRAGMENT = "tag_fragment";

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
     * The fragment chosen in initActions. It stays null for unhandled types, and onActivityResult
     * checks its class before forwarding.
     */
    private AbsFragment mAbsFragment;

    /**
     * This static factory is separate from the inherited no-argument getIntent() that initActions
     * uses to read the type back.
     */
    public static Intent getIntent(Context context, int type) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("Integer", type);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. This
        // covers callers that pass the application context, as LecturerApplyFragment does.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void initData() {
        // Both the left image and the left text call onLeftTextClick through the binding, so
        // "back" simply finishes the activity.
        mLeftText.setText(getString(R.string.back));
    }

    @Override
    protected void initActions() {
        int type = getIntent().getIntExtra("Integer", 0);
        // When the extra is missing (default 0) or negative, the container stays empty and the
        // centre title is never set.
        if (type <= 0) {
            return;
        }
        // Type 8 and any value above 9 match no case, so mAbsFragment stays null and no fragment
        // is added.
        switch (type) {
            case 1:
                mCenterText.setText(getString(R.string.live_apply_lecturer));
                // Each fragment is created with the whole launching intent, so its arguments hold
                // every extra the caller supplied.
                mAbsFragment = LecturerApplyFragment.newInstance(getIntent());
                break;
            case 2:
                mCenterText.setText(getString(R.string.live_leader_b_title));
                mAbsFragment = LiveLeaderBFragment.newInstance(getIntent());
                break;
            case 3:
                mCenterText.setText(getString(R.string.live_new_title));
                mAbsFragment = LiveCreateFragment.newInstance(getIntent());
                break;
            case 4:
                mCenterText.setText(getString(R.string.live_lecturer_edit_title));
                mAbsFragment = LiveLecturerEditFragment.newInstance(getIntent());
                break;

            case 5:
                mCenterText.setText(getString(R.string.live_lecture_edit_name));
                mRightText.setVisibility(View.VISIBLE);
                mRightText.setText(getString(R.string.finish));
                mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                // The fragment is kept in a final local so the title-bar listener can call
                // onSaveClick on this exact instance.
                final LiveNickFragment nickFragment = LiveNickFragment.newInstance(getIntent());
                mAbsFragment = nickFragment;
                mRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nickFragment.onSaveClick();
                    }
                });
                break;
            case 6:
                mCenterText.setText(getString(R.string.live_create_title));
                mRightText.setVisibility(View.VISIBLE);
                mRightText.setText(getString(R.string.finish));
                mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                final LiveCreateTitleFragment createTitleF = LiveCreateTitleFragment.newInstance(getIntent());
                mAbsFragment = createTitleF;
                mRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createTitleF.onSaveClick();
                    }
                });
                break;
            case 7:
                mCenterText.setText(getString(R.string.live_create_pwd));
                mRightText.setVisibility(View.VISIBLE);
                mRightText.setText(getString(R.string.finish));
                mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                // When its input is valid, this fragment's onSaveClick sets RESULT_OK with a
                // "result" extra and finishes this activity, so the code goes back to whoever
                // started type 7.
                final LiveCreatePwdFragment createPwdF = LiveCreatePwdFragment.newInstance(getIntent());
                mAbsFragment = createPwdF;
                mRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createPwdF.onSaveClick();
                    }
                });
                break;
            case 9:
                mCenterText.setText(getString(R.string.live_auth_permission));
                mRightText.setVisibility(View.VISIBLE);
                mRightText.setText(getString(R.string.commit));
                mRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
                final LiveSettingsFragment permissionF = LiveSettingsFragment.newInstance(getIntent());
                mAbsFragment = permissionF;
                mRightText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionF.onSaveClick();
                    }
                });
                break;
        }

        if (mAbsFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss does not throw when the activity's state has already been
            // saved; in that case the transaction may be lost.
            ft.replace(R.id.fragment_container, mAbsFragment, TAG_FRAGMENT).commitAllowingStateLoss();
        }
    }

    @OnClick(value = {R.id.title_left_img, R.id.title_left_tv})
    public void onLeftTextClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain fragment_container and every id that LiveActivity_ViewBinding
        // requires.
        return R.layout.activity_contact;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are passed on. Request code 3 goes to the lecturer edit fragment,
        // and 112 goes to the create fragment. A result with code 112 while type 4 is hosted is
        // dropped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3 && mAbsFragment instanceof LiveLecturerEditFragment) {
                LiveLecturerEditFragment editFragment = (LiveLecturerEditFragment) mAbsFragment;
                editFragment.handleActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 112 && mAbsFragment instanceof LiveCreateFragment) {
                LiveCreateFragment createFragment = (LiveCreateFragment) mAbsFragment;
                createFragment.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
