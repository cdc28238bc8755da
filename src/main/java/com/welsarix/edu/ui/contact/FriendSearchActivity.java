/*
 * Searches contacts by keyword and opens the tapped result. The keyboard's search action hands the
 * typed text to FriendSearchPresenter, which reports through showLoading, hideLoading and
 * notifyDataSetChanged; the list then shows the presenter's models. Tapping a row opens the user's
 * own profile page when the row is the logged-in user, and a contact screen for that id otherwise.
 * The presenter's source value picks the search hint.
 */
package com.welsarix.edu.ui.contact;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.models.contact.FriendSearch;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.activity.AbsMvpActivity;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.widget.DividerItemDecoration;
import com.welsarix.edu.ui.personal.PersonalActivity;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRecyclerView;
import com.welsarix.edu.utils.PhoneUtils;

/**
 * 联系人搜索
 */

public class FriendSearchActivity
        extends AbsMvpActivity<FriendSearchPresenter>
        implements FriendSearchMvpView {
    @BindView(R.id.cancel_text)
    TextView mCancelText;
    @BindView(R.id.search_text)
    EditText mEditText;
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;
    @BindView(R.id.recycler_view)
    CustomRecyclerView mContentRecycler;
    private FriendSearchAdapter mAdapter;

    /**
     * The source goes under "Integer". An Application context gets FLAG_ACTIVITY_NEW_TASK, which
     * Android requires to start an activity from outside an activity.
     */
    public static Intent getIntent(Context context, int source) {
        Intent intent = new Intent(context, FriendSearchActivity.class);
        intent.putExtra("Integer", source);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void initData() {
        mAdapter = new FriendSearchAdapter(getApplicationContext());
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... data) {
                // The adapter passes the tapped FriendSearch as the first data item.
                final FriendSearch model = (FriendSearch) data[0];
                // Ids are compared as strings: the stored user id against the decimal form of
                // model.mId, so "42" matches 42.
                if (UIConfigManager.getInstance().getUserId().equals(String.valueOf(model.mId))) {
                    UserModel userModel = UserModel.getUserModel();
                    // Own row: PersonalActivity with code 13 and the current UserModel under
                    // "model".
                    Intent intent = PersonalActivity.getIntent(getApplicationContext(),
                                                               13);
                    intent.putExtra("model", userModel);
                    startActivity(intent);
                } else {
                    // Anyone else: ContactActivity with code 5 and the id under "Long", the key
                    // FriendDetailPresenter reads.
                    Intent intent = ContactActivity.getIntent(
                            getApplicationContext(),
                            5);
                    intent.putExtra("Long", model.mId);
                    getApplicationContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initActions() {
        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the search action is handled. A blank keyword still consumes the action but
                // starts nothing; other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = mEditText.getText()
                                              .toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        search(keyword);
                    }
                    result = true;
                }
                return result;
            }
        });
        // The divider is set to the color resource's value and the dimension's height, with
        // vertical orientation.
        DividerItemDecoration divider = new DividerItemDecoration(getApplicationContext(),
                                                                  LinearLayoutManager.VERTICAL);
        divider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(),
                                                                    R.color.divider)));
        divider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
        mContentRecycler.addItemDecoration(divider);
        mContentRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mContentRecycler.setAdapter(mAdapter);
        // A source of 1 gets the friend hint; any other value gets the all-users hint.
        if (getPresenter().getSource() == 1) {
            mEditText.setHint(getString(R.string.friend_search_hint));
        } else {
            mEditText.setHint(getString(R.string.friend_search_all_hint));
        }
    }

    private void search(String keyword) {
        // Reached only with a non-empty keyword; the keyboard closes before the query is sent.
        PhoneUtils.hideKeyboard(mEditText);
        getPresenter().queryKeyword(keyword);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_search;
    }

    @NonNull
    @Override
    protected FriendSearchPresenter createPresenter(Context context) {
        return new FriendSearchPresenter(context);
    }

    @Override
    public void showLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    /**
     * No action: the list keeps whatever it last showed.
     */
    @Override
    public void notifyEmptyDataSetChanged() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Makes the list visible and hands it the presenter's current models.
        mContentRecycler.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
    }
}
