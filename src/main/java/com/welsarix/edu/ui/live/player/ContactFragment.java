/*
 * Joins a chat room through NimController and, once entry succeeds, builds the message list and
 * input panels, listens for incoming room messages, and turns like and gift attachments into heart
 * and gift animations. It also runs a local gift picker: a coin balance read from UIConfigManager,
 * a fixed list of four gifts, and a slide-in panel whose send button deducts the gift's cost and
 * stores the new balance. Call order matters: initActions must create mGiftAdapter before
 * initNimController calls loadGift, and initNimController must set mRoomId before the entry
 * callback runs findViews. Entry results go to the hosting activity, which must implement
 * OnContactCtrlListener. onDestroyView tears down the controller, logs out of the room and
 * unregisters the message observer.
 */
package com.welsarix.edu.ui.live.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.live.LiveCache;
import com.android.live.constant.GiftConstant;
import com.android.live.constant.GiftType;
import com.android.live.fragment.ChatRoomInputPanel;
import com.android.live.fragment.ChatRoomMsgListPanel;
import com.android.live.nim.NimContract;
import com.android.live.nim.NimController;
import com.android.live.nim.chatroom.helper.ChatRoomMemberCache;
import com.android.live.nim.helper.GiftAnimation;
import com.android.live.session.action.GuessAction;
import com.android.live.session.extension.GiftAttachment;
import com.android.live.session.extension.LikeAttachment;
import com.android.live.util.VcloudFileUtils;
import com.android.live.widget.PeriscopeLayout;
import com.welsarix.edu.R;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.live.adapter.Gift;
import com.welsarix.edu.ui.live.adapter.GiftAdapter;
import com.welsarix.edu.ui.live.misc.OnContactCtrlListener;
import com.welsarix.edu.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactFragment extends AbsFragment implements NimContract.Ui, ModuleProxy {

    @BindView(R.id.periscope)
    PeriscopeLayout mPeriscopeLayout;
    /**
     * The down and up containers are handed together to GiftAnimation in initActions.
     */
    @BindView(R.id.gift_animation_view)
    RelativeLayout mGiftAnimationViewDown;
    @BindView(R.id.gift_animation_view_up)
    RelativeLayout mGiftAnimationViewUp;

    /**
     * Gift picker views: the grid of gifts, the balance label, the send button, the outer overlay
     * (a tap on it hides the picker) and the inner panel that slides.
     */
    @BindView(R.id.gift_grid_view)
    GridView giftView;
    @BindView(R.id.live_player_coin)
    TextView mCoinText;
    @BindView(R.id.send_gift_btn)
    TextView mGiftBtn;
    @BindView(R.id.gift_layout)
    ViewGroup mGiftBox;
    @BindView(R.id.gift_content_layout)
    ViewGroup mGiftContentBox;

    private GiftAnimation mGiftAnimation;

    /**
     * Rebuilt from scratch by every loadGift call, so it never accumulates duplicates.
     */
    private List<Gift> giftList = new ArrayList<Gift>();

    /**
     * The selected gift; its getCount is its cost in coins. loadGift resets it to the rose, and
     * both the adapter callback and the grid item click replace it.
     */
    private Gift mCurrentGift;

    private GiftAdapter mGiftAdapter;


    // 云信SDK：
    protected ChatRoomMsgListPanel messageListPanel;
    protected ChatRoomInputPanel inputPanel;
    // 聊天室
    protected String mRoomId;
    /**
     * Created at most once; the null check in initNimController keeps repeated calls from making a
     * second controller.
     */
    private NimController mNimController;

    private OnContactCtrlListener mOnContactCtrlListener;

    /**
     * Coin balance; lowered when a gift is sent and written back to storage through updateCoin.
     */
    private int mCoin;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initData() {
        // Read once here; later changes go through updateCoin, which updates the field, the label
        // and the stored value together.
        mCoin = UIConfigManager.getInstance().getCoin();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panels are created only in findViews after entry succeeds, so they can still be null
        // here.
        if (messageListPanel != null) {
            messageListPanel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inputPanel != null) {
            inputPanel.onPause();
        }
        if (messageListPanel != null) {
            messageListPanel.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when initNimController never ran; otherwise the controller is destroyed and the
        // chat room is left.
        if (mNimController != null) {
            mNimController.onDestroy();
            mNimController.logoutChatRoom();
        }
        // Removes the observer registered in onEnterChatRoomSuc; the same instance is passed, so
        // the pair matches.
        registerObservers(false);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
    }

    /**
     * 聊天室消息接收观察者
     */
    private Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // Null or empty batches are dropped, so the list panel only ever receives non-empty
            // lists.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            messageListPanel.onIncomingMessage(messages);
        }
    };

    /**
     * Stores the room id for findViews and sendMessage, which means it is updated on every call
     * even when the controller already exists and is not given the new id.
     */
    protected void initNimController(String roomId) {
        mRoomId = roomId;
        if (mNimController == null) {
            mNimController = new NimController(getActivity(), this);
            // The controller reads its room from an Intent, so a blank Intent is built only to
            // carry the ROOM_ID and IgnoreLoading extras.
            Intent intent = new Intent();
            intent.putExtra("ROOM_ID", roomId);
            intent.putExtra("IgnoreLoading", true);
            mNimController.onHandleIntent(intent);
        }
        VcloudFileUtils.getInstance(getApplicationContext()).init();
        // Needs mGiftAdapter, which initActions creates; called earlier, setGifts would hit a null
        // adapter.
        loadGift();
    }

    /**
     * Builds four gifts costing 1, 5, 10 and 20 coins, using indexes 0 to 3 of the GiftConstant
     * title and image arrays. The rose is built with the extra true flag and becomes the current
     * selection, so each reload resets the choice to the rose.
     */
    private void loadGift() {

        giftList.clear();
        mCurrentGift = new Gift(GiftType.ROSE, GiftConstant.titles[0], 1, GiftConstant.images[0], true);
        giftList.add(mCurrentGift);
        giftList.add(new Gift(GiftType.ZUANSHI, GiftConstant.titles[1], 5, GiftConstant.images[1]));
        giftList.add(new Gift(GiftType.CAR, GiftConstant.titles[2], 10, GiftConstant.images[2]));
        giftList.add(new Gift(GiftType.YTING, GiftConstant.titles[3], 20, GiftConstant.images[3]));
        mGiftAdapter.setGifts(giftList);

    }

    @Override
    protected void initActions() {
        // Shows the balance loaded in initData through the live_player_coin format string.
        mCoinText.setText(String.format(getString(R.string.live_player_coin), mCoin));
        mGiftAdapter = new GiftAdapter(getContext());

        mGiftAdapter.setOnViewClickListener(new OnViewClickListener() {

            @Override
            public void onClick(View v, Object... args) {
                // The adapter passes the chosen gift as args[0]; the cast assumes it is a Gift.
                Gift gift = (Gift) args[0];
                mCurrentGift = gift;

            }
        });
        giftView.setAdapter(mGiftAdapter);

        mGiftAnimation = new GiftAnimation(mGiftAnimationViewDown, mGiftAnimationViewUp);

        mGiftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cost is compared with the balance; an equal balance is enough. Example: with
                // 12 coins, sending the car (10) leaves 2; then the 20-coin gift fails the check,
                // shows a toast and leaves the balance unchanged.
                int currentCoin = mCurrentGift.getCount();
                if (mCoin < currentCoin) {
                    ToastUtils.makeText(R.string.live_player_coin1);
                } else {
                    mCoin -= currentCoin;
                    // Balance is saved and the picker closed before onSendGift runs.
                    updateCoin(mCoin);
                    hideGiftBox();

                    onSendGift(mCurrentGift.getGiftType());

                }
            }
        });
        giftView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // updateModels returns the gift at the tapped position, which becomes the
                // selection.
                mCurrentGift = mGiftAdapter.updateModels(position);
            }
        });

        mGiftBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGiftBox();
            }
        });
    }

    /**
     * Empty hook with package access; the only place a confirmed send is handed on, after the
     * coins are already deducted.
     */
    void onSendGift(GiftType giftType) {

    }

    /**
     * Keeps field, label and stored balance equal by setting all three in one place.
     */
    protected void updateCoin(int coin) {
        mCoin = coin;
        mCoinText.setText(String.format(getString(R.string.live_player_coin), mCoin));
        UIConfigManager.getInstance().setCoin(coin);
    }

    /**
     * Reloads the gifts, which resets the selection, then slides the content panel up from its own
     * height to 0 over 300 ms. Example: a 400 px panel animates translationY from 400 to 0; a
     * panel not yet laid out has height 0 and does not slide.
     */
    void showGiftBox() {
        loadGift();
        int height = mGiftContentBox.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(height, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mGiftContentBox.setTranslationY(value);
            }
        });
        // Moved down before the overlay becomes visible so the panel does not show at its final
        // position for a frame.
        mGiftContentBox.setTranslationY(height);
        mGiftBox.setVisibility(View.VISIBLE);
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Reverse of showGiftBox: translationY goes from 0 to the panel's height over 300 ms.
     */
    void hideGiftBox() {
        int height = mGiftContentBox.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, height);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                mGiftContentBox.setTranslationY(value);
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The overlay is hidden only when the slide ends; hiding it at the start would cut
                // the animation short.
                mGiftBox.setVisibility(View.GONE);

            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Called for messages whose attachment is a GiftAttachment; the message is passed unchanged to
     * GiftAnimation.
     */
    public void showGiftAnimation(ChatRoomMessage msg) {
        mGiftAnimation.showGiftAnimation(msg);
    }

    public void addHeart() {
        // The bound view is set to null on unbind, so a late like message does nothing.
        if (mPeriscopeLayout != null) {
            mPeriscopeLayout.addHeart();
        }
    }

    /**
     * This UI callback does nothing here.
     */
    @Override
    public void finish() {

    }

    @Override
    public void onEnterChatRoomSuc(String roomId) {
        // Order on entry: tell the activity, start receiving messages, build the panels, start
        // with the input panel collapsed and hidden, then route custom attachments. Likes add a
        // heart and gifts play an animation; notification attachments and text message clicks do
        // nothing.
        getOnContactCtrlListener().onEnterRoomSuccess();
        registerObservers(true);
        findViews();
        inputPanel.collapse(false);
        inputPanel.setVisible(false);
        messageListPanel.setExtraDelegate(new ChatRoomMsgListPanel.ExtraDelegate() {
            @Override
            public void onReceivedCustomAttachment(ChatRoomMessage msg) {
                if (msg.getAttachment() instanceof LikeAttachment) {
                    addHeart();
                } else if (msg.getAttachment() instanceof GiftAttachment) {
                    showGiftAnimation(msg);
                } else if (msg.getAttachment() instanceof ChatRoomNotificationAttachment) {
                }
            }

            @Override
            public void onMessageClick(IMMessage imMessage) {
                if (imMessage.getMsgType() == MsgTypeEnum.text) {
                }
            }
        });
    }

    /**
     * A new Container with the current mRoomId is built on each entry. The list panel is made only
     * once, while an existing input panel is reloaded with the new container, so entering again
     * reuses the same panels.
     */
    private void findViews() {
        Container container = new Container(getActivity(), mRoomId, SessionTypeEnum.ChatRoom, this);
        if (messageListPanel == null) {
            messageListPanel = new ChatRoomMsgListPanel(container, getContentView(), true);
        }

        if (inputPanel == null) {
            inputPanel = new ChatRoomInputPanel(container, getContentView(), getActionList(), false);
        } else {
            inputPanel.reload(container, null);
        }

    }

    /**
     * Only the guess action is offered; subclasses can override this to change the input panel's
     * actions.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new GuessAction());
        return actions;
    }

    private void registerObservers(boolean register) {
        // The same true or false flag both registers and unregisters the one observer instance.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingChatRoomMsg, register);
    }

    @Override
    public void refreshRoomInfo(ChatRoomInfo roomInfo) {

    }

    @Override
    public void refreshRoomMember(List<ChatRoomMember> result) {

    }

    @Override
    public void dismissMemberOperateLayout() {

    }

    @Override
    public void onChatRoomFinished(boolean isEnterRoom, String reason) {
        // The reason is always shown; the activity hears of a failure only when isEnterRoom is
        // true.
        ToastUtils.makeText(reason);
        if (isEnterRoom) {
            getOnContactCtrlListener().onEnterRoomFail();
        }
    }

    @Override
    public void showTextToast(String text) {
        ToastUtils.makeText(text);
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        // The input panel produces chat room messages here, so the cast assumes a ChatRoomMessage.
        ChatRoomMessage message = (ChatRoomMessage) msg;
        // 填充消息扩展字段：发送者的成员类型
        Map<String, Object> ext = new HashMap<>();
        ChatRoomMember chatRoomMember = ChatRoomMemberCache.getInstance().getChatRoomMember(mRoomId, LiveCache.getAccount());
        // The sender's member type goes into the remote extension under "type" only when the cache
        // knows the member; otherwise the message goes out without an extension.
        if (chatRoomMember != null && chatRoomMember.getMemberType() != null) {
            ext.put("type", chatRoomMember.getMemberType().getValue());
            message.setRemoteExtension(ext);
        }

        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

            }

            @Override
            public void onFailed(int code) {
                // Two specific failure codes get their own messages; any other code is shown with
                // its number.
                if (code == 13004) {
                    Toast.makeText(getApplicationContext(), "用户被禁言", Toast.LENGTH_SHORT).show();
                } else if (code == 13006) {
                    Toast.makeText(getApplicationContext(), "全体禁言", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "消息发送失败：code:" + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(getApplicationContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
            }

        });
        // 更新界面
        messageListPanel.onMsgSend(msg);
        // The message is added to the list right away and true is returned without waiting for the
        // send result; a failure only shows a toast.
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        // Shown again after the hidden start set in onEnterChatRoomSuc, and scrolled so the newest
        // messages stay in view.
        inputPanel.setVisible(true);
        messageListPanel.scrollToBottom();

    }

    @Override
    public void shouldCollapseInputPanel() {
        // Returns to the collapsed, hidden state set on entry.
        inputPanel.collapse(false);

        inputPanel.setVisible(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks are turned off while the input panel is recording.
        return !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {

    }

    public void onTextMessageSendButtonPressed(String msg) {
        // Lets outside code send text through the input panel, which exists only after entry
        // succeeds.
        inputPanel.onTextMessageSendButtonPressed(msg);
    }

    public OnContactCtrlListener getOnContactCtrlListener() {
        // The hosting activity is cast once and cached; an activity that does not implement
        // OnContactCtrlListener throws ClassCastException here.
        if (mOnContactCtrlListener == null) {
            mOnContactCtrlListener = (OnContactCtrlListener) getActivity();
        }
        return mOnContactCtrlListener;
    }

}
