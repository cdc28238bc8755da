/*
 * Lets a user apply as a lecturer by choosing an avatar image and a display name, then submitting
 * both. initActions wires the three taps and starts loadInitial, whose reply seeds mNameText and
 * mAvatarUrl. The image picker, the name screen's result and that reply all write those two fields
 * and call updateUI to redraw them. apply checks both fields. On success it calls
 * UserModel.setLecturer, sets RESULT_OK on the activity and swaps in the success fragment.
 */
package com.welsarix.edu.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 讲师资料: avatar and display name of the lecturer application, prefilled from
 * live/initial/lecturer and sent with live/lecturer/apply.
 */
public class LiveLecturerEditFragment extends AbsFragment implements ImagePickerCallback {
    /**
     * Request code the name screen is started with; handleActivityResult does not check it.
     */
    private static final int REQUEST_CODE = 3;

    private ImageView mAvatar;
    private TextView mName;
    private SWLoadingView mLoadingView;
    /**
     * Both text fields start empty and are filled only by the initial load, the picker or the name
     * screen; apply refuses to submit while either is empty.
     */
    private String mAvatarUrl = "";
    private String mNameText = "";
    /**
     * Created on the first avatar tap and kept, so onActivityResult can hand the picked data to
     * the same instance.
     */
    private ImagePicker mImagePicker;

    public static LiveLecturerEditFragment newInstance(Intent intent) {
        LiveLecturerEditFragment f = new LiveLecturerEditFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        View root = getContentView();
        mAvatar = (ImageView) root.findViewById(R.id.avatar);
        mName = (TextView) root.findViewById(R.id.name);
        mLoadingView = (SWLoadingView) root.findViewById(R.id.loading_layout);
    }

    @Override
    protected void initActions() {
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImagePicker == null) {
                    mImagePicker = new ImagePicker(LiveLecturerEditFragment.this);
                    mImagePicker.setImagePickerCallback(LiveLecturerEditFragment.this);
                }
                mImagePicker.pickImage();
            }
        });
        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Through the activity so LiveActivity sees request code 3 unshifted.
                getActivity().startActivityForResult(LiveActivity.getIntent(getActivity(), 5), REQUEST_CODE);
            }
        });
        getContentView().findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        loadInitial();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_lecturer_edit;
    }

    /**
     * Takes the "result" extra as the new name without looking at requestCode or resultCode, then
     * redraws both fields.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        mNameText = data.getStringExtra("result");
        updateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a device-image pick that returned RESULT_OK is passed to the picker, which then
        // reports through onImagesChosen or onError.
        if (requestCode == Picker.PICK_IMAGE_DEVICE && resultCode == Activity.RESULT_OK) {
            mImagePicker.submit(data);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (!list.isEmpty()) {
            mAvatarUrl = "file://" + new File(list.get(0).getOriginalPath()).getAbsolutePath();
            updateUI();
        }
    }

    @Override
    public void onError(String s) {
        ToastUtils.makeText(s);
    }

    private void updateUI() {
        mName.setText(mNameText);
        // The application context ties the load to the app's lifecycle rather than this
        // fragment's; the placeholder shows until the image arrives.
        Glide.with(getApplicationContext()).load(mAvatarUrl).placeholder(R.drawable.default_photo2).into(mAvatar);
    }

    /**
     * Prefills "name" and "avatar_url" of "account"; a failure leaves the form empty.
     */
    private void loadInitial() {
        mLoadingView.setRefreshing(true);
        RemoteAPIService.getInstance().getLiveRequest().lecturer_initial().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The reply can arrive after the view is destroyed; stop before touching views in
                // that case.
                if (getView() == null) {
                    return;
                }
                mLoadingView.setRefreshing(false);
                // A missing body or missing account object leaves both fields as they were, but
                // the form is still redrawn.
                JSONObject jsonObject = response.body() == null ? null : response.body().optJSONObject("account");
                if (jsonObject != null) {
                    mNameText = jsonObject.optString("name");
                    mAvatarUrl = jsonObject.optString("avatar_url");
                }
                updateUI();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() != null) {
                    mLoadingView.setRefreshing(false);
                }
            }
        });
    }

    private void apply() {
        if (TextUtils.isEmpty(mAvatarUrl)) {
            ToastUtils.makeText(R.string.live_lecturer_avatar_hint);
            return;
        }
        // Avatar is checked before name, so with both empty only the avatar hint shows.
        if (TextUtils.isEmpty(mNameText)) {
            ToastUtils.makeText(R.string.personal_info_nick_min_limit);
            return;
        }
        mLoadingView.setRefreshing(true);
        RemoteAPIService.getInstance().getLiveRequest().lecturer_apply(mAvatarUrl, mNameText).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) {
                    return;
                }
                // An empty body is handled as a failure with a null Throwable, so getMsg receives
                // null along with the fallback message id.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                mLoadingView.setRefreshing(false);
                // The lecturer flag is set before RESULT_OK is reported and the success page
                // replaces this fragment.
                UserModel.setLecturer();
                getActivity().setResult(Activity.RESULT_OK);
                // commitAllowingStateLoss lets the swap go through even if the activity has
                // already saved its state when the reply arrives.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new LecturerRegSuccFragment())
                        .commitAllowingStateLoss();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                mLoadingView.setRefreshing(false);
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_lecturer_apply_fail));
            }
        });
    }
}
