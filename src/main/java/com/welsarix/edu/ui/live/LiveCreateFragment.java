/*
 * Edits the form of one live broadcast and saves it, or runs a status action on it. initActions
 * wires every control and shows an empty form through updateUI; for an existing id it then calls
 * loadDetail, which copies the model into the form fields. The field editors run as separate
 * screens whose results come back through handleActivityResult, keyed by mEditType, and the cover
 * comes from the image picker through onImagesChosen. Every network action goes through
 * request(Call, boolean), which closes the screen with RESULT_OK on success, and any response that
 * arrives after the view is gone is dropped.
 */
package com.welsarix.edu.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.live.liveStreaming.PublishParam;
import com.bumptech.glide.Glide;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.welsarix.edu.R;
import com.welsarix.edu.data.constants.UrlConstants;
import com.welsarix.edu.data.models.live.LiveCreateModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.LiveRequest;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.live.record.LiveRecordActivity;
import com.welsarix.edu.ui.web.WebViewActivity;
import com.welsarix.edu.ui.widget.basepop.LiveDurationPopWindow;
import com.welsarix.edu.ui.widget.basepop.TimePopWindow;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.ClipboardManagerCompact;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.TimeUtils;
import com.welsarix.edu.utils.ToastUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建/编辑直播: a new live when the "Long" extra is 0 or absent, else the live with that id, which
 * can also be started, pushed, cancelled or made a replay depending on its status.
 */
public class LiveCreateFragment extends AbsFragment implements ImagePickerCallback {
    /**
     * Request code for the title, password and permission editors; onActivityResult here handles
     * only the image picker's own code.
     */
    private static final int REQUEST_CODE = 112;

    @BindView(R.id.cover)
    ImageView mCoverImage;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.begin_time)
    TextView mBeginTime;
    @BindView(R.id.live_time)
    TextView mLiveTime;
    @BindView(R.id.permission_auth)
    TextView mAuthPermission;
    @BindView(R.id.agree)
    TextView mAgree;
    @BindView(R.id.switch_live)
    SwitchCompat mSwitchLive;
    @BindView(R.id.pwd)
    TextView mPwd;
    @BindView(R.id.switch_share)
    SwitchCompat mSwitchShare;
    @BindView(R.id.loading_layout)
    SWLoadingView mLoadingView;
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.btn_start)
    TextView mLiveBegin;
    @BindView(R.id.btn_push)
    TextView mLivePush;
    @BindView(R.id.btn_play_back)
    TextView mLivePlayBack;
    @BindView(R.id.btn_cancel)
    TextView mLiveCancel;
    @BindView(R.id.btn_link)
    TextView mLinkBtn;

    /**
     * 0 means a new live; it picks the create call, the button label and whether the detail is
     * loaded.
     */
    private long mLiveId;
    /**
     * Null for a new live and until loadDetail succeeds; updateUI then treats the status as 0.
     */
    private LiveCreateModel mModel;
    private String mCover = "";
    /**
     * Set only by a picked image; it makes submit send the cover with live_edit.
     */
    private boolean mCoverChanged;
    private String mTitleText = "";
    private String mPwdText = "";
    /**
     * Start time in seconds since the epoch; 0 means not chosen yet and blocks submit.
     */
    private long mBeginAt;
    /**
     * Length in seconds, from the model or the duration window.
     */
    private int mDuration;
    /**
     * 6 title, 7 password or 9 permission: which editor the pending result under request code 112
     * comes from.
     */
    private int mEditType;
    /**
     * The picker and both pop windows are built on first tap and reused afterwards.
     */
    private ImagePicker mImagePicker;
    private TimePopWindow mTimePopWindow;
    private LiveDurationPopWindow mDurationPopWindow;

    public static LiveCreateFragment newInstance(Intent intent) {
        LiveCreateFragment f = new LiveCreateFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Bundle.getLong yields 0 for a missing key, so an absent extra also means a new live.
            mLiveId = getArguments().getLong("Long");
        }
    }

    @Override
    protected void initActions() {
        mCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImagePicker == null) {
                    mImagePicker = new ImagePicker(LiveCreateFragment.this);
                    mImagePicker.setImagePickerCallback(LiveCreateFragment.this);
                }
                mImagePicker.pickImage();
            }
        });
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the title editor prefilled with the current title; the new value returns
                // through handleActivityResult as type 6.
                openEditor(6, mTitleText);
            }
        });
        mPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password editor prefills from "title" as well.
                openEditor(7, mPwdText);
            }
        });
        mBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimePopWindow == null) {
                    mTimePopWindow = new TimePopWindow(getActivity());
                    mTimePopWindow.setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v, Object... p) {
                            Calendar c = Calendar.getInstance();
                            // p carries year, month, day, hour and minute; Calendar months start
                            // at 0, so a picked month 3 is set as 2, and seconds are zeroed.
                            c.set((Integer) p[0], (Integer) p[1] - 1, (Integer) p[2], (Integer) p[3], (Integer) p[4], 0);
                            // Integer division to seconds also drops the milliseconds that
                            // Calendar.getInstance kept from the current time.
                            mBeginAt = c.getTimeInMillis() / 1000;
                            mBeginTime.setText(TimeUtils.convertToString("yyyy-MM-dd HH:mm", mBeginAt * 1000));
                        }
                    });
                }
                mTimePopWindow.showPopupWindow();
            }
        });
        mLiveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDurationPopWindow == null) {
                    mDurationPopWindow = new LiveDurationPopWindow(getActivity());
                    mDurationPopWindow.setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v, Object... p) {
                            // The window reports minutes; the form keeps seconds, as live/detail does.
                            mDuration = (Integer) p[0] * 60;
                            // Redraws the form, which shows mDuration as a media time: 90 minutes
                            // becomes 5400 seconds, displayed from 5400000 ms.
                            updateUI();
                        }
                    });
                }
                mDurationPopWindow.showPopupWindow();
            }
        });
        mAuthPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission editor is prefilled with the label's current text, since the
                // label itself holds this value.
                openEditor(9, mAuthPermission.getText().toString());
            }
        });
        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(WebViewActivity.getIntent(getActivity(), mAgree.getText().toString(), UrlConstants.LIVE));
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mLiveBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes the success path open the broadcast screen before this one
                // closes.
                request(request().live_begin(mLiveId), true);
            }
        });
        mLivePush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushing needs mModel, which is set whenever this button shows, because status 1
                // can only come from a loaded model.
                startRecord();
            }
        });
        mLivePlayBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(request().live_playback(mLiveId), false);
            }
        });
        mLiveCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and replay pass false: on success the screen just closes.
                request(request().live_cancel(mLiveId), false);
            }
        });
        mLinkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only while status is 1 or 2, so mModel is loaded here.
                ClipboardManagerCompact.copy(getApplicationContext(), mModel.mPushUrl);
                ToastUtils.makeText(R.string.live_create_link_copied);
            }
        });

        // The first updateUI hides every status action, since status is 0 before any model exists.
        updateUI();
        if (mLiveId != 0) {
            loadDetail();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_create;
    }

    private LiveRequest request() {
        return RemoteAPIService.getInstance().getLiveRequest();
    }

    /**
     * Starts an editor through the activity, so LiveActivity gets request code 112 unshifted.
     */
    private void openEditor(int type, String value) {
        // Remembered so handleActivityResult knows which field the returned 'result' belongs to; a
        // second openEditor before the first returns overwrites it.
        mEditType = type;
        Intent intent = LiveActivity.getIntent(getActivity(), type);
        intent.putExtra("title", value);
        getActivity().startActivityForResult(intent, REQUEST_CODE);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        String result = data.getStringExtra("result");
        // An unmatched mEditType, such as 0 before any editor opened, changes no field but still
        // redraws.
        if (mEditType == 6) {
            mTitleText = result;
        } else if (mEditType == 7) {
            mPwdText = result;
        } else if (mEditType == 9) {
            mAuthPermission.setText(result);
        }
        updateUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Picker.PICK_IMAGE_DEVICE && resultCode == Activity.RESULT_OK) {
            // Hands the returned data to the picker, which reports back through onImagesChosen or
            // onError.
            mImagePicker.submit(data);
        }
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (!list.isEmpty()) {
            mCover = "file://" + new File(list.get(0).getOriginalPath()).getAbsolutePath();
            mCoverChanged = true;
            updateUI();
        }
    }

    @Override
    public void onError(String s) {
        ToastUtils.makeText(s);
    }

    private void loadDetail() {
        mLoadingView.setRefreshing(true);
        request().live_detail(mLiveId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null view means the fragment's views are gone, so the response is dropped
                // without touching them.
                if (getView() == null) {
                    return;
                }
                JSONObject jsonObject = response.body();
                // Either a missing body or a null parse of the 'live' object leaves mModel null
                // and takes the failure path with a null throwable.
                mModel = jsonObject == null ? null : LiveCreateModel.parse(jsonObject.optJSONObject("live"));
                if (mModel == null) {
                    onFailure(call, null);
                    return;
                }
                mLoadingView.setRefreshing(false);
                // The form fields are copied from the model, so later edits change only these
                // fields and not mModel.
                mCover = mModel.mBigImage;
                mTitleText = mModel.mTitle;
                mPwdText = mModel.mPwd;
                mBeginAt = mModel.mBeginTime;
                mDuration = mModel.mDuration;
                mSwitchLive.setChecked(mModel.mCheckChat);
                mSwitchShare.setChecked(mModel.mCanShare);
                updateUI();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                mLoadingView.setRefreshing(false);
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_create_pull_fail));
            }
        });
    }

    /**
     * Shows the form values and the actions the live's status allows: 2 upcoming can be saved,
     * started or cancelled, 1 live can be pushed, 4 finished can be made a replay.
     */
    private void updateUI() {
        // Status 0 stands for no model: a new live, or one whose detail has not loaded.
        int status = mModel == null ? 0 : mModel.mStatus;
        mTitle.setText(mTitleText);
        mPwd.setText(mPwdText);
        mBeginTime.setText(mBeginAt == 0 ? "" : TimeUtils.convertToString("yyyy-MM-dd HH:mm", mBeginAt * 1000));
        // Blank only with no model and no duration; mDuration * 1000L is computed as long, so
        // large second counts do not overflow int.
        mLiveTime.setText(mModel == null && mDuration == 0 ? "" : TimeUtils.convertMediaTime(mDuration * 1000L));
        if (!TextUtils.isEmpty(mCover)) {
            // An empty cover skips loading, leaving whatever the image view already shows.
            Glide.with(getApplicationContext()).load(mCover).placeholder(R.drawable.zm_video_small).into(mCoverImage);
        }
        mBtn.setText(mLiveId == 0 ? R.string.live_create_new : R.string.live_create_save);
        // The submit button shows for any new live, but for an existing one only while its status
        // is 2.
        mBtn.setVisibility(mLiveId == 0 || status == 2 ? View.VISIBLE : View.GONE);
        mLiveBegin.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        mLiveCancel.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        mLivePush.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        mLinkBtn.setVisibility(status == 1 || status == 2 ? View.VISIBLE : View.GONE);
        mLivePlayBack.setVisibility(status == 4 ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        // Checked in order cover, title, start time; the first missing one shows its toast and
        // stops.
        if (TextUtils.isEmpty(mCover)) {
            ToastUtils.makeText(R.string.live_create_cover_hint);
            return;
        }
        if (TextUtils.isEmpty(mTitleText)) {
            ToastUtils.makeText(R.string.live_create_title_hint2);
            return;
        }
        if (mBeginAt == 0) {
            ToastUtils.makeText(R.string.live_create_time_hint);
            return;
        }
        // The switches are sent as 1 or 0.
        int share = mSwitchShare.isChecked() ? 1 : 0;
        int check = mSwitchLive.isChecked() ? 1 : 0;
        Call<JSONObject> call;
        if (mLiveId == 0) {
            call = request().live_create(mCover, mTitleText, mBeginAt, share, check, mPwdText);
        } else if (mCoverChanged) {
            call = request().live_edit(mLiveId, mCover, mTitleText, mBeginAt, share, check, mPwdText);
        } else {
            call = request().live_edit(mLiveId, mTitleText, mBeginAt, share, check, mPwdText);
        }
        // false: saving never opens the broadcast screen.
        request(call, false);
    }

    /**
     * Runs an action on the live; on success the "my lives" list is told to refresh and this
     * screen closes, after opening the broadcast screen when the live was just begun.
     */
    private void request(Call<JSONObject> call, final boolean record) {
        // The loading view stays on until one of the callbacks hides it.
        mLoadingView.setRefreshing(true);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null) {
                    return;
                }
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                mLoadingView.setRefreshing(false);
                // Only live_begin passes true; its button needs status 2, so mModel is loaded for
                // startRecord.
                if (record) {
                    startRecord();
                }
                // The result is set before finish so the screen that started this one receives
                // RESULT_OK.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                mLoadingView.setRefreshing(false);
                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_create_fail));
            }
        });
    }

    private void startRecord() {
        PublishParam param = new PublishParam();
        // Only the push URL is filled in; the other PublishParam fields keep their defaults.
        param.pushUrl = mModel.mPushUrl;
        startActivity(LiveRecordActivity.getIntent(getActivity(), mLiveId, param));
    }
}
