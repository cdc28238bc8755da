/*
 * Shows a live host's profile card, with avatar, name, brief, follower count, point and count
 * totals, and a follow toggle, all filled from a LivePlayerModel. A caller pushes a model and live
 * id in through updateModel, which stores both and redraws the views. Pull-to-refresh uses the
 * stored id to fetch the live detail again through the live request API, parses the "live" object
 * and feeds it back into updateModel. The follow box and the bottom button both act on the stored
 * mModel, so they depend on updateModel or a load having run first.
 */
package com.welsarix.edu.ui.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.LiveManager;
import com.welsarix.edu.data.models.live.LivePlayerModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivePlayerInfoFragment extends AbsFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Id of the live session last passed to updateModel; it stays zero until then, and onRefresh
     * treats zero as nothing to reload and only stops the spinner.
     */
    private long mLiveId;

    public static LivePlayerInfoFragment newInstance() {
        return new LivePlayerInfoFragment();
    }


    /**
     * Stores the model and id, then writes every field into the bound views, so it must only run
     * once the views are bound. The follow box and follower count are hidden when UIConfigManager
     * reports the model's user as the current user. Otherwise the follow button's text and
     * selected state mirror mIsFollow.
     */
    @SuppressLint("StringFormatMatches")
    public void updateModel(final LivePlayerModel model, long liveId) {
        this.mModel = model;
        this.mLiveId = liveId;
        // Glide decodes the avatar as a bitmap at immediate priority, showing the placeholder
        // until then. The overridden setResource wraps the bitmap in a circular
        // RoundedBitmapDrawable instead of setting it directly, so the icon is drawn round.
        Glide.with(getContext()).load(model.mUserAvatarUrl).asBitmap().priority(Priority.IMMEDIATE).placeholder(R.drawable.default_photo2).into(new BitmapImageViewTarget(mIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(getContext().getResources(),
                        resource);
                roundImage.setCircular(true);
                mIcon.setImageDrawable(roundImage);
            }
        });

        mNameText.setText(model.mUserName);
        mDescText.setText(model.mUserBrief);
        // Both branches set visibility explicitly, so a view hidden for one model becomes visible
        // again when a later model belongs to another user.
        if (UIConfigManager.getInstance().isCurrentUser(model.mUserId)) {
            mFollowBox.setVisibility(View.GONE);
            mNumber.setVisibility(View.GONE);
        } else {
            mFollowBox.setVisibility(View.VISIBLE);
            mNumber.setVisibility(View.VISIBLE);
            mNumber.setText(String.format(getString(R.string.people_number), model.mUserFollowNum));

            if (model.mIsFollow) {
                mFollowBtn.setText(getString(R.string.followed));
                mFollowBtn.setSelected(true);
            } else {
                mFollowBtn.setText(getString(R.string.follow));
                mFollowBtn.setSelected(false);
            }
        }

        // Numbers are shown as plain decimal text; mFollowValue repeats the same mUserFollowNum
        // that mNumber shows through the people_number format.
        mValueCurrent.setText(String.valueOf(model.mPoint));
        mValueAll.setText(String.valueOf(model.mUserPoint));
        mFollowValue.setText(String.valueOf(model.mUserFollowNum));
        mStarValue.setText(String.valueOf(model.mUserUpNum));
        mCoinValue.setText(String.valueOf(model.mUserCoin));
        mReadValue.setText(String.valueOf(model.mUserPlayNum));
    }


    /**
     * Nothing loads when the fragment is created; data arrives only through updateModel or a
     * refresh.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected void initActions() {
        mRefreshLayout.setOnRefreshListener(this);
        mFollowBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text, selected state and mIsFollow flip right after
                // LiveManager.follow is called, and no result is read, so the card switches at
                // once on each tap.
                if (mModel.mIsFollow) {
                    LiveManager.follow(mModel.mId, "unfollow");
                    mFollowBtn.setText(getString(R.string.follow));
                    mFollowBtn.setSelected(false);
                    mModel.mIsFollow = false;
                } else {
                    LiveManager.follow(mModel.mId, "follow");
                    mFollowBtn.setText(getString(R.string.followed));
                    mFollowBtn.setSelected(true);
                    mModel.mIsFollow = true;
                }
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mModel is null until updateModel or a load has run, so the tap does nothing
                // before that; the model is converted before being handed to the personal page
                // intent.
                if (mModel != null) {
                    Intent intent = LivePersonalLectActivity.getIntent(getApplicationContext(), LivePlayerModel.convert(mModel));
                    startActivity(intent);
                }
            }
        });
    }

    private void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Fetches the live detail asynchronously for the given id. Each callback first checks
     * isAttach, so a response that arrives after the fragment is detached touches no views. A
     * missing body or an unparsable "live" object is routed to onFailure, which only stops the
     * spinner and leaves the previous data on screen.
     */
    private void loadData(final long liveId) {
        LiveRequest request = RemoteAPIService.getInstance().getLiveRequest();
        Call<JSONObject> c = request.live_detail(liveId);
        c.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isAttach()) {
                    hideLoading();
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        onFailure(null, null);
                        return;
                    }
                    LivePlayerModel model = LivePlayerModel.parse(jsonObject.optJSONObject("live"));
                    if (model == null) {
                        onFailure(null, null);
                    } else {
                        // updateModel assigns mModel again, so this assignment and that one always
                        // agree.
                        mModel = model;
                        updateModel(mModel, liveId);
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isAttach()) {
                    hideLoading();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_player_info;
    }

    /**
     * Each view field is filled by id when Butterknife binds the layout and stays null until then.
     */
    @BindView(R.id.user_icon)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mNameText;
    @BindView(R.id.desc)
    TextView mDescText;
    @BindView(R.id.follow_btn)
    TextView mFollowBtn;
    @BindView(R.id.follow_btn_box)
    View mFollowBox;
    @BindView(R.id.number)
    TextView mNumber;

    @BindView(R.id.current_value)
    TextView mValueCurrent;
    @BindView(R.id.all_value)
    TextView mValueAll;

    @BindView(R.id.follow_key)
    TextView mFollowValue;
    @BindView(R.id.star_key)
    TextView mStarValue;
    @BindView(R.id.coin_key)
    TextView mCoinValue;
    @BindView(R.id.read_key)
    TextView mReadValue;
    @BindView(R.id.read_box)
    View mReadBox;

    @BindView(R.id.read_divider)
    View mReadDivider;


    @BindView(R.id.btn)
    TextView mBtn;

    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;
    /**
     * Last model shown; the follow handler flips its mIsFollow flag in place.
     */
    private LivePlayerModel mModel;

    @Override
    public void onRefresh() {
        // With no id yet there is nothing to request, so the spinner the gesture started is
        // stopped straight away.
        if(mLiveId!=0){
            loadData(mLiveId);
        }else {
            mRefreshLayout.setRefreshing(false);
        }

    }
}
