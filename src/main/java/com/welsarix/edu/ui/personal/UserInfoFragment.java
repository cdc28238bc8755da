/*
 * Shows the user's profile as rows of UserInfoModel built from one UserModel, taken from the
 * "model" argument or else from UserModel.getUserModel(). A click on the avatar opens a photo
 * popup, and a click on any other row starts that row's sub-page intent with the current model
 * attached. Edits that come back are written into mUserModel, and notifyModels rebuilds every row
 * from it. An avatar change runs from picker to onActivityResult, then to onImagesChosen and
 * changeIcon, which sends the new icon and updates the local model only on success.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserInfoModel;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.widget.basepop.SelectPhotoMenuPopup;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My profile: avatar header and rows for nickname, account, QR card, sex, address and signature.
 * Sub-pages are started by the activity with request 111, so PersonalActivity hands their results
 * to handleActivityResult; every change sets RESULT_OK so the Me tab reloads.
 */
public class UserInfoFragment extends AbsFragment implements ImagePickerCallback {
    /**
     * Used for every row's sub-page; because getActivity() starts them, the activity's
     * onActivityResult receives these results.
     */
    private static final int REQUEST_CODE_INFO = 111;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    private UserInfoAdapter mAdapter;
    /**
     * The profile being shown and edited; the row list, the address check and the icon update all
     * read or write this one object.
     */
    private UserModel mUserModel;
    private SelectPhotoMenuPopup mSelectPhotoMenuPopup;
    /**
     * Both pickers are built lazily in the popup handlers; onActivityResult forwards only to a
     * picker that already exists.
     */
    private CameraImagePicker mCameraImagePicker;
    private ImagePicker mImagePicker;

    /**
     * Copies the intent's extras as arguments, so a "model" extra reaches initData.
     */
    public static UserInfoFragment newInstance(Intent intent) {
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initData() {
        // A serializable "model" argument takes priority; without one, UserModel.getUserModel()
        // supplies the profile.
        if (getArguments() != null && getArguments().getSerializable("model") != null) {
            mUserModel = (UserModel) getArguments().getSerializable("model");
        } else {
            mUserModel = UserModel.getUserModel();
        }
        mAdapter = new UserInfoAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View view, Object... extraData) {
                // A non-null view is treated as an avatar tap; with a null view, extraData[0] must
                // be the tapped row's UserInfoModel.
                if (view != null) {
                    onIconClick();
                } else {
                    // The intent is used as it is, so only rows created with an intent can take
                    // this path; the account row is built with none.
                    Intent intent = ((UserInfoModel) extraData[0]).mIntent;
                    // Attaches the current, possibly already edited, model so the sub-page starts
                    // from it.
                    intent.putExtra("model", mUserModel);
                    getActivity().startActivityForResult(intent, REQUEST_CODE_INFO);
                }
            }
        });
    }

    @Override
    protected void initActions() {
        // Relies on mAdapter and mUserModel having been set in initData before this runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        notifyModels();
    }

    private void notifyModels() {
        // Rows in display order: name (14), account (no page), QR (16), sex (17), address (18) and
        // signature (15); each number is the page type passed to PersonalActivity.getIntent.
        List<UserInfoModel> models = new ArrayList<>();
        models.add(new UserInfoModel(getString(R.string.personal_info_name), mUserModel.mUserName, getIntent(14)));
        models.add(new UserInfoModel(getString(R.string.personal_info_account), mUserModel.mUserAccount, null));
        models.add(new UserInfoModel(getString(R.string.personal_info_qr), mUserModel.mQR, getIntent(16), true, false, 0, 0));
        models.add(new UserInfoModel(getString(R.string.personal_info_sex_title), getSex(), getIntent(17), false, true, 1, 0));
        models.add(new UserInfoModel(getString(R.string.personal_info_address), getAddress(), getIntent(18)));
        models.add(new UserInfoModel(getString(R.string.personal_info_sign), mUserModel.mSign, getIntent(15), false, false, 0, 1));
        // The adapter receives the model itself as well as the rows.
        mAdapter.setUserModel(mUserModel);
        mAdapter.setModels(models);
        // A full refresh, since every row is rebuilt even when only one value changed.
        mAdapter.notifyDataSetChanged();
    }

    private Intent getIntent(int personType) {
        return PersonalActivity.getIntent(getActivity(), personType);
    }

    private String getSex() {
        // mSex 1 shows man and 2 shows woman; any other value, including 0, shows unknown.
        if (mUserModel.mSex == 1) return getString(R.string.personal_sex_man);
        if (mUserModel.mSex == 2) return getString(R.string.personal_sex_woman);
        return getString(R.string.personal_sex_unknown);
    }

    private String getAddress() {
        StringBuilder sb = new StringBuilder();
        // Joins the non-empty parts with single spaces and skips null or empty ones; for example
        // "A", "", "C" gives "A C", and all-empty parts give "".
        for (String s : new String[]{mUserModel.mAddress1, mUserModel.mAddress2, mUserModel.mAddress3}) {
            if (!TextUtils.isEmpty(s)) sb.append(sb.length() > 0 ? " " : "").append(s);
        }
        return sb.toString();
    }

    /**
     * Results of the sub-pages: "result" carries the new nickname (14) or signature (15), "Model"
     * the edited model (sex 17, address 18/19).
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the returned intent decides what changed; a null intent changes nothing and leaves
        // the result unset.
        if (data == null) return;
        String result = data.getStringExtra("result");
        UserModel model = (UserModel) data.getSerializableExtra("Model");
        // A "result" string takes precedence over a "Model" extra when both are present.
        if (result != null) {
            // An "Integer" of 14 means the nickname; any other value, including a missing extra
            // read as 0, is taken as the signature.
            if (data.getIntExtra("Integer", 0) == 14) {
                mUserModel.mUserName = result;
            } else {
                mUserModel.mSign = result;
            }
        } else if (model != null) {
            // Sex is always copied from the returned model; the address parts are copied only
            // inside the branch below.
            mUserModel.mSex = model.mSex;
            if (!TextUtils.equals(getAddress(model), getAddress())) {
                mUserModel.mAddress1 = model.mAddress1;
                mUserModel.mAddress2 = model.mAddress2;
                mUserModel.mAddress3 = model.mAddress3;
                // Writes the three new parts into the cached user info as well.
                saveAddress();
            }
        }
        // The rows are rebuilt and RESULT_OK is set for any non-null data, whichever branch ran.
        notifyModels();
        getActivity().setResult(Activity.RESULT_OK);
    }

    /**
     * Plain concatenation with no separator; Java appends a null part as the text "null".
     */
    private static String getAddress(UserModel m) {
        return m.mAddress1 + m.mAddress2 + m.mAddress3;
    }

    /**
     * No endpoint takes the address, so it is kept in the cached user info only.
     */
    private void saveAddress() {
        // Rewrites the cached JSON under the province, city and county keys and keeps its other
        // keys.
        try {
            // Any parse or write failure ends in the catch, which leaves the cache as it was while
            // mUserModel already holds the new parts.
            JSONObject jsonObject = new JSONObject(UIConfigManager.getInstance().getUserInfo());
            jsonObject.put("province", mUserModel.mAddress1);
            jsonObject.put("city", mUserModel.mAddress2);
            jsonObject.put("county", mUserModel.mAddress3);
            UIConfigManager.getInstance().setUserInfo(jsonObject.toString());
        } catch (Exception e) {
        }
    }

    private void onIconClick() {
        // The popup and its listener are created once and reused for later taps.
        if (mSelectPhotoMenuPopup == null) {
            mSelectPhotoMenuPopup = new SelectPhotoMenuPopup(getActivity());
            mSelectPhotoMenuPopup.setOnSelectPhotoMenuClickListener(new SelectPhotoMenuPopup.OnSelectPhotoMenuClickListener() {
                @Override
                public void onShootClick() {
                    if (mCameraImagePicker == null) {
                        // Built with the fragment, so the picker's request returns to this
                        // fragment's onActivityResult below.
                        mCameraImagePicker = new CameraImagePicker(UserInfoFragment.this);
                        // Metadata is generated and thumbnails are not; onImagesChosen uses only
                        // the original path.
                        mCameraImagePicker.shouldGenerateMetadata(true);
                        mCameraImagePicker.shouldGenerateThumbnails(false);
                        mCameraImagePicker.setImagePickerCallback(UserInfoFragment.this);
                    }
                    mCameraImagePicker.pickImage();
                }

                @Override
                public void onAlbumClick() {
                    if (mImagePicker == null) {
                        mImagePicker = new ImagePicker(UserInfoFragment.this);
                        mImagePicker.shouldGenerateThumbnails(false);
                        mImagePicker.setImagePickerCallback(UserInfoFragment.this);
                    }
                    mImagePicker.pickImage();
                }
            });
        }
        mSelectPhotoMenuPopup.showPopupWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are dropped here before they reach a picker.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == Picker.PICK_IMAGE_CAMERA && mCameraImagePicker != null) {
            mCameraImagePicker.submit(data);
        } else if (requestCode == Picker.PICK_IMAGE_DEVICE && mImagePicker != null) {
            mImagePicker.submit(data);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (!list.isEmpty()) {
            changeIcon(Uri.fromFile(new File(list.get(0).getOriginalPath())).toString());
        }
    }

    @Override
    public void onError(String s) {
        // Picker errors are shown as a toast with the library's message.
        ToastUtils.makeText(s);
    }

    private void changeIcon(final String url) {
        // Both callbacks hide the loading view again; on a null body, onResponse does so through
        // onFailure.
        mSWLoadingView.setRefreshing(true);
        // The call is asynchronous, and its callbacks act only while the fragment is still
        // attached.
        RemoteAPIService.getInstance().getLoginedUserRequest().editIcon(url).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isAttach()) {
                    // A missing body is treated as a failure and goes to onFailure with a null
                    // throwable, sharing its cleanup and message.
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    mSWLoadingView.setRefreshing(false);
                    ToastUtils.makeText(R.string.modify_success);
                    // Local state changes only after a response with a body: the stored icon, the
                    // shown model, the rows and the activity result.
                    UserModel.saveIcon(url);
                    mUserModel.mIcon = url;
                    notifyModels();
                    getActivity().setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isAttach()) {
                    mSWLoadingView.setRefreshing(false);
                    ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.modify_fail));
                }
            }
        });
    }
}
