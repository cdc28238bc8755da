/*
 * Edits an optional four-digit numeric code. The text field starts with the "title" argument,
 * accepts only digits, and caps new input at four characters. After a short delay the soft
 * keyboard opens. LiveActivity's Finish button calls onSaveClick, which either shows a toast or
 * returns the text as "result" with RESULT_OK and closes the host activity.
 */
package com.welsarix.edu.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.utils.KeyboardUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;

public class LiveCreatePwdFragment extends AbsFragment {

    @BindView(R.id.nick_edit)
    EditText mEditText;

    private String mTitle;

    public static LiveCreatePwdFragment newInstance(Intent intent) {
        LiveCreatePwdFragment fragment = new LiveCreatePwdFragment();
        fragment.setArguments(intent.getExtras());
        return fragment;
    }

    @Override
    protected void initData() {
        // The starting value is read under the key "title" from the launching intent's extras.
        mTitle = getArguments().getString("title");
    }

    @Override
    protected void initActions() {
        mEditText.setText(mTitle);
        // The cursor is placed after the prefilled text so typing continues at the end.
        mEditText.setSelection(mEditText.getText().length());
        // The digit listener and the length filter are attached after setText, so they restrict
        // later edits only; a longer or non-numeric prefilled value stays as it is.
        mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // The keyboard request waits 150 ms and is skipped when isFinishing() reports true.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    KeyboardUtils.showSoftKeyboard(mEditText, getActivity());
                }
            }
        }, 150L);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_create_pwd;
    }

    public void onSaveClick() {
        String mText = mEditText.getText().toString();
        // Empty input and exactly four digits are both accepted. For example, "12" triggers the
        // hint toast, while "" is returned as an empty "result".
        if (mText.length() > 0 && mText.length() != 4) {
            ToastUtils.makeText(R.string.live_create_pwd_hint2);
        } else {
            onSuccess(mText);
        }
    }

    private void onSuccess(String mText) {
        Intent intent = new Intent();
        intent.putExtra("result", mText);
        // The result belongs to the host activity, so the code reaches LiveActivity's caller and
        // not this fragment.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
