/*
 * Runs the viewer-side controls of a live or recorded room screen on top of the playback bar. A
 * normal bar holds comment entry, share, report, reward and like, and swaps with a text edit box.
 * LiveManager carries the chat, like, report and gift requests. updateModel must run first: it
 * stores the LivePlayerModel whose video id these requests send and joins the chat room for the
 * model's room id. Each Retrofit callback checks isAttach before touching the UI, and a reply
 * without a body gets the same failure toast as a network error.
 */
package com.welsarix.edu.ui.live.player;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.live.LiveCache;
import com.android.live.constant.GiftType;
import com.android.live.nim.chatroom.helper.ChatRoomMemberCache;
import com.android.live.session.extension.GiftAttachment;
import com.android.live.session.extension.LikeAttachment;
import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.LiveManager;
import com.welsarix.edu.data.models.live.LivePlayerModel;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.live.LivePlayerPresenter;
import com.welsarix.edu.utils.KeyboardUtils;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系方式 直播间
 */

public class LivePlayerContactFragment extends LivePlayerVideoFragment {

    @BindView(R.id.normal_box)
    View mNormalBox;
    @BindView(R.id.edit_box)
    View mEditBox;
    @BindView(R.id.edit_click_box)
    View mEditClickBox;
    @BindView(R.id.live_player_share)
    View mShareView;
    @BindView(R.id.live_player_jb)
    View mJbView;
    @BindView(R.id.live_player_reward)
    View mRewardView;
    @BindView(R.id.live_player_star)
    View mStarView;
    @BindView(R.id.live_player_edit_input)
    EditText mEditInput;
    @BindView(R.id.btn)
    View mBtn;
    /**
     * Set only by updateModel with a non-null model; it is null until then, which the share and
     * text paths check for.
     */
    private LivePlayerModel mModel;


    public static LivePlayerContactFragment newInstance() {
        return new LivePlayerContactFragment();
    }

    /**
     * Both branches hide the playback bar and the edit box and join the chat room for
     * model.mRoomId. They differ only in the normal control bar, which stays hidden for the replay
     * or ended statuses and is shown for a live room. A null model is ignored, so the earlier
     * model and views stay as they were.
     */
    public void updateModel(LivePlayerModel model, long liveId) {
        if (model != null) {
            this.mModel = model;
            if (model.mStatus == LivePlayerPresenter.LIVE_HUI ||
                    model.mStatus == LivePlayerPresenter.LIVE_OVER) {//录播
                mPlayBox.setVisibility(View.GONE);
                mEditBox.setVisibility(View.GONE);
                mNormalBox.setVisibility(View.GONE);
                this.initNimController(String.valueOf(model.mRoomId));
            } else {//直播
                mPlayBox.setVisibility(View.GONE);
                mEditBox.setVisibility(View.GONE);
                mNormalBox.setVisibility(View.VISIBLE);
                this.initNimController(String.valueOf(model.mRoomId));
            }
        }


    }

    @Override
    protected void initData() {
        super.initData();


    }

    /**
     * Builds a one-key share from the model: its title as title, text and site, and its small
     * image. The link is made by putting the video id into the format string and serves as title
     * link, link and site link. It is reached only when the model allows sharing.
     */
    private void onClickShare() {
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享标题
        String title = mModel.mTitle;
        oks.setTitle(title);
        String url = String.format("http://share.example/wx/index.php?s=/addon/CadetCenter/Player/livePlayer.html&live_id=%s", mModel.mVideoId);
        oks.setTitleUrl(url);
        oks.setImageUrl(mModel.mSmallImage);
        oks.setText(mModel.mTitle);
        oks.setUrl(url);
        //评论
        oks.setComment("");
        oks.setSite(mModel.mTitle);
        //分享链接来源的站点
        oks.setSiteUrl(url);
        oks.show(getActivity());
    }

    /**
     * Opens the soft keyboard 150 ms after the edit box is shown; the finishing check stops it
     * once the screen is closing.
     */
    private void showKeyboard() {
        MainHandler.postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    KeyboardUtils.showSoftKeyboard(mEditInput, getActivity());
                }
            }
        }, 150);
    }

    /**
     * Wires the controls after the parent class has set up the playback bar. A tap on the comment
     * entry swaps the normal bar for the edit box with an emptied input. Both the send button and
     * the keyboard's send action go through onSendText.
     */
    @Override
    protected void initActions() {
        super.initActions();
        mEditClickBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditBox.setVisibility(View.VISIBLE);
                mEditInput.setText("");
                mNormalBox.setVisibility(View.GONE);
                showKeyboard();
            }
        });
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendText(mEditInput.getText().toString());
            }
        });

        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before updateModel has run does nothing. When sharing is off only a toast
                // shows, and after a share the keyboard is closed.
                if (mModel != null) {
                    if (!mModel.mCanShare) {
                        ToastUtils.makeText(R.string.live_player_share_fail);
                    } else {
                        onClickShare();
                        KeyboardUtils.hideSoftKeyboard(getActivity());
                    }
                }
            }
        });
        mRewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftBox();
            }
        });
        mStarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each accepted tap posts a like for the video. A reply with a body shows nothing,
                // and one without a body is shown as the like failure.
                if (!isFastClick()) {
                    LiveManager.live_up(mModel.mVideoId, new Callback<JSONObject>() {
                        @Override
                        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                            if (isAttach()) {
                                JSONObject jsonObject = response.body();
                                if (jsonObject == null) {
                                    onFailure(null, null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JSONObject> call, Throwable t) {
                            if (isAttach()) {
                                ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_player_up_fail));
                            }
                        }
                    });
                }
            }

            // Time of the last accepted tap, kept by this listener alone; 0 means none yet.
            private long lastClickTime = 0;

            // A tap counts as fast only when the gap is strictly between 0 and 1000 ms, and only
            // an accepted tap moves lastClickTime. With an accepted tap at 10 000 ms, a tap at 10
            // 800 is rejected and leaves the mark, so one at 11 050 is accepted. A gap of zero or
            // a negative gap counts as accepted.
            private boolean isFastClick() {
                long time = System.currentTimeMillis();
                if (time - lastClickTime > 0 && time - lastClickTime < 1000) {
                    return true;
                }
                lastClickTime = time;
                return false;
            }

            private void like() {
                LikeAttachment attachment = new LikeAttachment();
                ChatRoomMessage likeMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(""+mModel.mRoomId, attachment);
                setMemberType(likeMessage);
                NIMClient.getService(ChatRoomService.class).sendMessage(likeMessage, false).setCallback(new RequestCallback<Void>() {

                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {

                        if (code == 13004)
                            Toast.makeText(DHSApp.getAppContext(), "用户被禁言,无法点赞", Toast.LENGTH_SHORT).show();
                        else if (code == 13006)
                            Toast.makeText(DHSApp.getAppContext(), "全体禁言,无法点赞", Toast.LENGTH_SHORT).show();
                        else {
                            Toast.makeText(DHSApp.getAppContext(), "消息发送失败：code:" + code, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast.makeText(DHSApp.getAppContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        mEditInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send action is consumed even when the input is empty, so nothing else reacts
                // to it; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = mEditInput.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        onSendText(content);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // A reply with a body shows the report success toast; a missing body or an error shows the
        // report failure message.
        mJbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveManager.live_report(mModel.mVideoId, new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (isAttach()) {
                            JSONObject jsonObject = response.body();
                            if (jsonObject == null) {
                                onFailure(null, null);
                            } else {
                                ToastUtils.makeText(R.string.live_player_report_success);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        if (isAttach()) {
                            ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_player_report_fail));
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds the sender's member type under the "type" key of the message's remote extension. The
     * type comes from the member cache, looked up by the model's room id and the current account.
     * If the member or its type is not cached, no extension is set.
     */
    private void setMemberType(ChatRoomMessage likeMessage) {

        // 设置消息发送者头衔
        Map<String, Object> ext = new HashMap<>();
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getChatRoomMember("" + mModel.mRoomId, LiveCache.getAccount());
        if (member != null && member.getMemberType() != null) {
             //member_type
            ext.put("type", member.getMemberType().getValue());
            likeMessage.setRemoteExtension(ext);
        }
    }

    /**
     * Reports one gift to the server with the gift type's value plus one, so a type of value 0 is
     * sent as 1. On a reply with a body, its "coin" field goes to updateCoin; optInt gives 0 when
     * the field is absent.
     */
    @Override
    void onSendGift(GiftType giftType) {
        GiftAttachment giftAttachment = new GiftAttachment(giftType, 1);
        ChatRoomMessage giftMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(mRoomId, giftAttachment);
        setMemberType( giftMessage);
        LiveManager.live_gift(mModel.mVideoId, giftType.getValue() + 1, new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (isAttach()) {
                    JSONObject jsonObject = response.body();
                    if (jsonObject == null) {
                        onFailure(null, null);
                    } else {
                        int coin = jsonObject.optInt("coin");
                        updateCoin(coin);
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isAttach()) {
                    ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_player_gift_fail));
                }
            }
        });
    }

    /**
     * Does nothing for empty text or when no model is set. Otherwise it closes the edit box and
     * keyboard before the server replies, then posts the text with the video id. On a reply with a
     * body the message list scrolls to the end. If mCheckChat is set, the toast says the message
     * awaits review; otherwise it says it passed.
     */
    private void onSendText(final String text) {
        if (mModel != null && !TextUtils.isEmpty(text)) {//处理聊天审核
            hideEditLayout();
            KeyboardUtils.hideSoftKeyboard(getActivity());
            LiveManager.chatNew(mModel.mVideoId, text, new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    if (isAttach()) {
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            onFailure(null, null);
                        } else {
                            messageListPanel.scrollToBottom();
                            if (mModel.mCheckChat) {
                                ToastUtils.makeText(R.string.live_player_need_chat_check);
                            } else {
                                ToastUtils.makeText(R.string.live_player_need_chat_check_success);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    if (isAttach()) {
                        ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.live_player_need_chat_check_fail));
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_player_contact;
    }

    /**
     * Swaps the normal bar back in only while the edit box shows, so repeated calls change
     * nothing.
     */
    private void hideEditLayout() {
        if (mEditBox.getVisibility() == View.VISIBLE) {
            mEditBox.setVisibility(View.GONE);
            mNormalBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the edit box after the double-tap timeout plus 250 ms, for example 550 ms with a 300
     * ms timeout. The step is skipped if the fragment is no longer attached by then.
     */
    @Override
    public void shouldCollapseInputPanel() {
        super.shouldCollapseInputPanel();
        MainHandler.postDelayed(new Runnable() {
            public void run() {
                if (isAttach()) {
                    hideEditLayout();
                }
            }
        }, ViewConfiguration.getDoubleTapTimeout() + 250);
    }
}
