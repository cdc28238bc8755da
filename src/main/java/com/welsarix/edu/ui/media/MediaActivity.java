/*
 * Hosts one video screen, chosen by an integer type carried in the launching intent under
 * "Integer". getIntent and dispatchIntent build those intents. initActions reads the type, sets
 * the title and attaches the matching fragment, passing the same intent on to it. The left image
 * and the left text both close the activity.
 */
package com.welsarix.edu.ui.media;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.video.VideoCategory;
import com.welsarix.edu.data.models.video.VideoListModel;
import com.welsarix.edu.ui.base.activity.AbsActivity;
import com.welsarix.edu.ui.base.fragment.AbsFragment;

public class MediaActivity extends AbsActivity {
    private final String TAG_FRAGMENT = "tag_fragment";

    @BindView(R.id.title_left_img)
    ImageView mLeftImage;
    @BindView(R.id.title_left_tv)
    TextView mLeftText;
    @BindView(R.id.title_center_tv)
    TextView mCenterText;
    @BindView(R.id.title_right_tv)
    TextView mRightText;
    @BindView(R.id.title_right_img)
    ImageView mRightImage;

    private AbsFragment mAbsFragment;

    public static Intent getIntent(Context context, int type) {
        return getIntent(context, type, "");
    }

    /**
     * The title is stored under "String" and is shown only if it is non-empty.
     * FLAG_ACTIVITY_NEW_TASK is required when an activity is started from an Application context
     * rather than from an Activity.
     */
    public static Intent getIntent(Context context, int type, String title) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra("Integer", type);
        intent.putExtra("String", title);

        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Maps model.mType to a screen. "topic" opens type 1 with the whole model under "model".
     * "video" opens type 3 with mId under "Long" and mTitle in place of the empty title. Any other
     * type starts nothing.
     */
    public static void dispatchIntent(Context context, VideoListModel model) {
        if ("topic".equals(model.mType)) {
            Intent intent = getIntent(context, 1);
            intent.putExtra("model", model);

            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if ("video".equals(model.mType)) {
            Intent intent = getIntent(context, 3);
            intent.putExtra("Long", model.mId);
            intent.putExtra("String", model.mTitle);

            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        mLeftText.setText(getString(R.string.back));
    }

    @Override
    protected void initActions() {
        // A missing type reads as 0. Any type the switch does not handle leaves mAbsFragment null,
        // so no fragment is attached.
        int type = getIntent().getIntExtra("Integer", 0);

        if (type > 0) {
            String title = getIntent().getStringExtra("String");
            if (!TextUtils.isEmpty(title)){
                mCenterText.setText(title);
            }

            switch (type) {
                case 1:
                    // Type 1 requires a VideoListModel under "model", and its title overrides the
                    // "String" title set above. Type 2 reads a VideoCategory from the same key
                    // instead.
                    VideoListModel subjectModel = (VideoListModel)getIntent().getSerializableExtra("model");
                    mCenterText.setText(subjectModel.mTitle);
                    mAbsFragment = VideoSubjectFragment.newInstance(getIntent());
                    break;
                case 2:
                    VideoCategory categoryModel = (VideoCategory)getIntent().getSerializableExtra("model");
                    mCenterText.setText(categoryModel.mTitle);
                    mAbsFragment = VideoCategoryFragment.newInstance(getIntent());
                    break;
                case 3:
                    mCenterText.setText(getIntent().getStringExtra("String"));
                    mAbsFragment = VideoDetailFragment.newInstance(getIntent());
                    break;
            }

            if (mAbsFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // commitAllowingStateLoss lets the replace go through even after the activity's
                // state was saved, but the change can then be lost when the activity is restored.
                // The tag lets the fragment be found again by name.
                ft.replace(R.id.fragment_container, mAbsFragment, TAG_FRAGMENT).commitAllowingStateLoss();
            }
        }
    }

    @OnClick({ R.id.title_left_img, R.id.title_left_tv })
    public void onLeftTextClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_media;
    }
}
