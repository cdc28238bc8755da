/*
 * Lets the user type a nickname and returns it to the calling activity as its result. The keyboard
 * opens shortly after setup. Saving rejects empty text; otherwise it sets RESULT_OK with the text
 * and the passed-through "Integer" value, then finishes the activity.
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

public class LiveNickFragment extends AbsFragment {

    @BindView(R.id.nick_edit)
    EditText mEditText;

    /**
     * Copies the launching intent's extras into the arguments so onSuccess can send "Integer"
     * back.
     */
    public static LiveNickFragment newInstance(Intent intent) {
        LiveNickFragment f = new LiveNickFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the keyboard if the screen began closing during the 150 ms delay.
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

    public void onSaveClick() {
        final String mText = mEditText.getText().toString();
        // Only zero-length text is rejected; text made only of spaces is accepted.
        if (TextUtils.isEmpty(mText)) {
            ToastUtils.makeText(R.string.personal_info_nick_min_limit);
        } else {
            onSuccess(mText);
        }
    }

    private void onSuccess(String mText) {
        Intent intent = new Intent();
        intent.putExtra("Integer", getArguments().getInt("Integer"));
        intent.putExtra("result", mText);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
