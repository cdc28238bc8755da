/*
 * Lets the user write the message sent with a friend request, then sends it. The field is
 * prefilled with a fixed prefix and the logged-in name, and the keyboard is shown. The done key,
 * or a direct call to onRightClick, hands any non-empty text to FriendCheckPresenter, which drives
 * the overlay and closes the screen on success.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.PhoneUtils;

public class FriendCheckFragment extends AbsMvpFragment<FriendCheckPresenter> implements FriendCheckMvpView {
    @BindView(R.id.content_edit)
    EditText mEditText;

    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    public static FriendCheckFragment newInstance(Intent intent) {
        FriendCheckFragment f = new FriendCheckFragment();
        Bundle args = intent.getExtras();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is consumed; other actions return false, so default
                // handling still runs.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onRightClick();
                    handled = true;
                }
                return handled;
            }
        });

        mEditText.setText("我是" + UserModel.getLoginedName());
        // Puts the cursor after the prefilled text.
        mEditText.setSelection(mEditText.getText().length());
        // Posting puts the keyboard request behind the UI work already queued.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                PhoneUtils.showKeyboard(mEditText);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_friend_check;
    }

    @NonNull
    @Override
    protected FriendCheckPresenter createPresenter(Context context) {
        return new FriendCheckPresenter(context);
    }

    public void onRightClick() {
        String text = mEditText.getText().toString();
        // Empty text sends nothing and shows no message.
        if (!TextUtils.isEmpty(text)) {
            getPresenter().addFriend(text);
        }
    }

    @Override
    public void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    @Override
    public void notifySuccess() {
        getActivity().finish();
    }

    /**
     * The presenter has already shown the failure toast, so nothing more happens here.
     */
    @Override
    public void notifyFail() {

    }
}
