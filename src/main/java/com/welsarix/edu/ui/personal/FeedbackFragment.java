/*
 * Collects a feedback message and up to six photos, and sends the message text to the server.
 * initActions sets up the photo grid: tapping its add slot opens a popup whose camera and album
 * options create the two pickers on first use. onActivityResult passes the returned intent to the
 * picker that matches the request code, and that picker then calls onImagesChosen or onError on
 * this fragment. onSaveClick shows the loading view, checks the text and enqueues the request. Its
 * callbacks only touch the UI while isAttach() is true. Only the text goes into the feedback call;
 * the photos stay in the grid.
 */
package com.welsarix.edu.ui.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.widget.basepop.SelectPhotoMenuPopup;
import com.welsarix.edu.ui.widget.imagePicker.ImagePickerLoader;
import com.welsarix.edu.ui.widget.matisse.ImageBean;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.KeyboardUtils;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.UIUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Feedback.
 */
public class FeedbackFragment extends AbsFragment implements ImagePickerCallback {
    private static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * These three fields are filled by FeedbackFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.it_picker_view)
    ImageShowPickerView mPickerView;
    @BindView(R.id.content_edit)
    EditText mContentEdit;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    /**
     * Created on the first tap of the add slot and reused after that; its click listener is
     * replaced on every tap.
     */
    private SelectPhotoMenuPopup mSelectPhotoMenuPopup;

    /**
     * Created on the first camera choice with metadata on and thumbnails off, and with this
     * fragment as its callback.
     */
    private CameraImagePicker mCameraImagePicker;
    /**
     * Created lazily on the first album request, like the camera picker.
     */
    private ImagePicker mImagePicker;
    /**
     * Holds the string returned by the latest camera pickImage call.
     */
    private String mPickerPath;

    /**
     * Calls getExtras on args, so args must be non-null; the extras become the fragment's
     * arguments.
     */
    public static FeedbackFragment newInstance(Intent args) {
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(args.getExtras());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        mPickerView.setImageLoaderInterface(new ImagePickerLoader());
        // The grid starts with an empty list, so nothing shows until onImagesChosen adds images.
        mPickerView.setNewData(new ArrayList<>());
        mPickerView.setShowAnim(true);

        mPickerView.setPickerListener(new ImageShowPickerListener() {
            // Keeps the remainNum from the most recent add-slot tap.
            private int mRemainNum;

            @Override
            public void addOnClickListener(int remainNum) {
                // The keyboard is hidden first so it does not stay open over the photo popup.
                KeyboardUtils.hideSoftKeyboard(getActivity());
                if (mSelectPhotoMenuPopup == null) {
                    mSelectPhotoMenuPopup = new SelectPhotoMenuPopup(getActivity());
                }

                mRemainNum = remainNum;

                // The listener is set again on each tap. Both options reuse the same lazily built
                // picker fields, so later taps skip the setup.
                mSelectPhotoMenuPopup.setOnSelectPhotoMenuClickListener(new SelectPhotoMenuPopup.OnSelectPhotoMenuClickListener() {
                    @Override
                    public void onShootClick() {
                        if (mCameraImagePicker == null) {
                            mCameraImagePicker = new CameraImagePicker(FeedbackFragment.this);
                            mCameraImagePicker.shouldGenerateMetadata(true);
                            mCameraImagePicker.shouldGenerateThumbnails(false);
                            mCameraImagePicker.setImagePickerCallback(FeedbackFragment.this);
                        }
                        // pickImage starts the camera request, and its return value is stored in
                        // mPickerPath.
                        mPickerPath = mCameraImagePicker.pickImage();
                    }

                    @Override
                    public void onAlbumClick() {
                        if (mImagePicker == null) {
                            mImagePicker = new ImagePicker(FeedbackFragment.this);
                            mImagePicker.shouldGenerateMetadata(true);
                            mImagePicker.shouldGenerateThumbnails(false);
                            mImagePicker.setImagePickerCallback(FeedbackFragment.this);
                        }
                        mImagePicker.pickImage();
                    }
                });
                mSelectPhotoMenuPopup.showPopupWindow();
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> imagePickerList, int position, int remainNum) {
                KeyboardUtils.hideSoftKeyboard(getActivity());
            }

            @Override
            public void delOnClickListener(int position, int remainNum) {
            }
        });
        // The grid holds at most six images, and the remainNum passed to the listener is counted
        // against this limit.
        mPickerView.setMaxNum(6);
        mPickerView.show();

        // The soft keyboard is opened 150 ms later on the main handler, not directly inside
        // initActions. It is skipped when isFinishing() reports true by then.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    KeyboardUtils.showSoftKeyboard(mContentEdit, getActivity());
                }
            }
        }, 150);
    }


    private void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    private void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach a picker, and only when the request code matches an
        // existing picker. Cancelled captures and other request codes are ignored, so neither
        // onImagesChosen nor onError runs for them.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == com.kbeanie.multipicker.api.Picker.PICK_IMAGE_CAMERA
                && mCameraImagePicker != null) {
            mCameraImagePicker.submit(data);
        } else if (resultCode == android.app.Activity.RESULT_OK && requestCode == com.kbeanie.multipicker.api.Picker.PICK_IMAGE_DEVICE
                && mImagePicker != null) {
            mImagePicker.submit(data);
        }
    }

    /**
     * Turns each chosen image's original path into a file Uri, then into a path through
     * UIUtils.getRealFilePath. All of them are added to the grid in one addData call. An empty
     * list adds nothing.
     */
    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        List<ImageBean> resultBeanList = new ArrayList<>();
        for (ChosenImage chosenImage : list) {
            File file = new File(chosenImage.getOriginalPath());
            resultBeanList.add(new ImageBean(UIUtils.getRealFilePath(getApplicationContext(), Uri.fromFile(file))));
        }
        mPickerView.addData(resultBeanList);
    }

    @Override
    public void onError(String s) {
        ToastUtils.makeText(s);
    }

    /**
     * The loading view is shown before validation, so empty input shows it and hides it again
     * straight away. TextUtils.isEmpty only rejects null or "", so text made only of spaces is
     * still sent.
     */
    public void onSaveClick() {
        showLoading();
        String text = mContentEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            hideLoading();
            ToastUtils.makeText(R.string.feedback_need_input);
        } else {
            UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
            Call<JSONObject> call = userRequest.feedback(text);
            call.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    // When the fragment is no longer attached, the response is dropped without
                    // touching the views.
                    if (isAttach()) {
                        JSONObject json = response.body();
                        // A null body is handled as a failure: onFailure receives a null call and
                        // a null throwable, so fail gets null for t.
                        if (json == null) {
                            onFailure(null, null);
                        } else {
                            hideLoading();
                            success();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (isAttach()) {
                        hideLoading();
                        fail(t);
                    }
                }
            });
        }
    }

    private void success() {
        ToastUtils.makeText(R.string.feedback_success);
    }

    private void fail(Throwable t) {
        // NetworkExceptionUtils.getMsg receives the throwable, which is null on the empty-body
        // path, together with the feedback_fail string id.
        ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.feedback_fail));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
