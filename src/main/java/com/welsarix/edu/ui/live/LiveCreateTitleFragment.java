/*
 * Edits a live-session title and hands it back to the calling activity. newInstance copies the
 * launching intent's extras into the fragment arguments, initData reads the current title from
 * them, and initActions fills the edit box, puts the cursor at the end and raises the keyboard.
 * onSaveClick, called from outside this class, either warns that the field is empty or returns the
 * text and finishes the host activity.
 */
package com.welsarix.edu.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.utils.KeyboardUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;

public class LiveCreateTitleFragment extends AbsFragment {
    @BindView(R.id.nick_edit)
    EditText mEditText;

    private String mTitle;

    /**
     * The arguments are the intent's whole extras bundle, so the caller supplies the starting
     * title under the "title" key.
     */
    public static LiveCreateTitleFragment newInstance(Intent intent) {
        LiveCreateTitleFragment f = new LiveCreateTitleFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        // Runs before initActions, which depends on mTitle being set here.
        mTitle = getArguments().getString("title");
    }

    @Override
    protected void initActions() {
        mEditText.setText(mTitle);
        // Moves the cursor past the last character, so typing continues the existing title instead
        // of starting at its front.
        mEditText.setSelection(mEditText.getText().length());
        // Waits 150 ms before showing the keyboard, and skips it if isFinishing() reports true by
        // the time the delay runs out.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    KeyboardUtils.showSoftKeyboard(mEditText, getActivity());
                }
            }
        }, 150);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_nick;
    }

    /**
     * An empty field only shows a toast and leaves the screen open. Any non-empty text is accepted
     * as is.
     */
    public void onSaveClick() {
        String mText = mEditText.getText().toString();
        if (TextUtils.isEmpty(mText)) {
            ToastUtils.makeText(R.string.live_create_title_hint2);
        } else {
            onSuccess(mText);
        }
    }

    private void onSuccess(String mText) {
        Intent intent = new Intent();
        // The caller reads the new title from the "result" extra of the RESULT_OK intent.
        intent.putExtra("result", mText);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
