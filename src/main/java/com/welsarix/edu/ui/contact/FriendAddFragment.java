/*
 * Shows a list of friend entries under a header with search and add-friend shortcuts, and lets the
 * user act on each entry. initData builds the adapter and its click and long-click handlers, and
 * initActions wires the list, header and divider, then asks FriendAddPresenter to load. The
 * presenter owns the model list: the fragment reads it through getModels on notifyData and calls
 * removeItem on it before telling the adapter to drop a row. Accepting goes through the presenter,
 * but deleting sends its request straight from this fragment.
 */
package com.welsarix.edu.ui.contact;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.models.contact.FriendModel;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.adapter.AbsViewHolder;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.base.misc.OnViewLongClickListener;
import com.welsarix.edu.ui.base.widget.DividerItemDecoration;
import com.welsarix.edu.ui.personal.PersonalActivity;
import com.welsarix.edu.ui.qr.QrCodeActivity;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.ui.widget.support.CustomRefreshLayout;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendAddFragment extends AbsMvpFragment<FriendAddPresenter> implements FriendAddMvpView {

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    private FriendAddAdapter mAdapter;
    private HeaderViewHolder mHeaderViewHolder;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout mRefreshLayout;

    /**
     * Overlay spinner for accept and delete requests, separate from the pull-to-refresh indicator
     * used for the first load.
     */
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    /**
     * The arguments are the intent's extras, so they are null when the intent carries none.
     */
    public static FriendAddFragment newInstance(Intent intent) {
        FriendAddFragment f = new FriendAddFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        mAdapter = new FriendAddAdapter(getApplicationContext());
        // The adapter passes the FriendModel first and, for the accept case, its list position
        // second.
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... parameters) {
                FriendModel model = (FriendModel) parameters[0];
                // With a null view the status decides: "add" opens code 6 and "check" accepts in
                // place, and any other status does nothing. Example: a "check" entry at position 3
                // calls acceptFriend(id, 3).
                if (v == null) {
                    if ("add".equals(model.mStatus)) {
                        // The id goes under "Long" and the formatted warning under "String", the
                        // same keys FriendCheckPresenter reads in onCreate.
                        Intent intent = ContactActivity.getIntent(getApplicationContext(), 6);
                        intent.putExtra("Long", model.mId);
                        intent.putExtra("String", String.format(getString(R.string.friend_check_warning), model.mUsername));
                        getApplicationContext().startActivity(intent);
                    } else if ("check".equals(model.mStatus)) {
                        // parameters[1] must be an Integer here, or the unboxing cast throws.
                        int position = (int) parameters[1];
                        getPresenter().acceptFriend(model.mId, position);
                    }
                } else {
                    // A click that carries a real view opens the entry by id with code 5, whatever
                    // its status.
                    Intent intent = ContactActivity.getIntent(getApplicationContext(), 5);
                    intent.putExtra("Long", model.mId);
                    getApplicationContext().startActivity(intent);
                }
            }
        });
        mAdapter.setOnViewLongClickListener(new OnViewLongClickListener() {
            @Override
            public void onLongClick(View v, Object... parameters) {
                FriendModel model = (FriendModel) parameters[0];
                // A long click always asks for confirmation first; the cancel button only closes
                // the dialog.
                int position = (int) parameters[1];
                displayAlert(model, position);
            }

            private void displayAlert(final FriendModel model, final int position) {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.friend_delete_title)
                        .setMessage(R.string.friend_delete_warning)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteFriend(model, position);
                            }
                        })
                        .create().show();

            }

            private void deleteFriend(final FriendModel model, final int position) {
                // Shows the overlay, sends friend_delete for the model's id, and on a non-null
                // body drops the row at the position captured when the dialog opened.
                mSWLoadingView.setRefreshing(true);
                UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
                Call<JSONObject> c = userRequest.friend_delete(model.mId);
                c.enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (getActivity() == null || getActivity().isFinishing()) { //activity 不存在，不处理
                            return;
                        }
                        // A missing response or body is routed into onFailure, which hides the
                        // overlay and shows the delete-failed toast with a null throwable.
                        if (response == null) {
                            onFailure(null, null);
                            return;
                        }
                        JSONObject jsonObject = response.body();
                        if (jsonObject == null) {
                            onFailure(null, null);
                            return;
                        }
                        mSWLoadingView.setRefreshing(false);
                        updateUI(position);
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        if (getActivity() == null || getActivity().isFinishing()) { //activity 不存在，不处理
                            return;
                        }
                        mSWLoadingView.setRefreshing(false);
                        ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.friend_delete_fail));
                    }
                });

            }

            // The presenter's list shrinks first and then the adapter is told, in the same order
            // as notifyAddSuccess.
            private void updateUI(int position) {
                getPresenter().removeItem(position);
                mAdapter.removeItem();
            }
        });
    }

    @Override
    protected void initActions() {
        // With no item animator, row removals apply with no change animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The header is inflated against the list without being attached; addHeaderView puts it
        // above the rows.
        mHeaderViewHolder = new HeaderViewHolder(mRecyclerView);
        mHeaderViewHolder.mSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = FriendSearchActivity.getIntent(getApplicationContext(), 1);
                startActivity(intent);
            }
        });
        mRecyclerView.addHeaderView(mHeaderViewHolder.getConvertView());
        mRecyclerView.setAdapter(mAdapter);


        // The divider takes its colour and height from resources.
        DividerItemDecoration divider = new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
        divider.setDivider(new ColorDrawable(ContextCompat.getColor(getApplicationContext(), R.color.divider)));
        divider.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.divider_height));
        divider.setIgnoreItems(0);
        mRecyclerView.addItemDecoration(divider);

        // Loading starts only once the adapter and header are in place, so the first notifyData
        // has a list to update.
        getPresenter().loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_friend_add;
    }

    @NonNull
    @Override
    protected FriendAddPresenter createPresenter(Context context) {
        return new FriendAddPresenter(context);
    }

    /**
     * Header row with a search field and three shortcuts; each shortcut starts another screen,
     * passing the new-friend title under "title".
     */
    class HeaderViewHolder extends AbsViewHolder {
        @BindView(R.id.search_text)
        TextView mSearchText;
        @BindView(R.id.friend_add_tools_phone)
        TextView mPhoneText;
        @BindView(R.id.friend_add_tools_qr)
        TextView mQrText;
        @BindView(R.id.friend_add_tools_sao)
        TextView mSaoText;

        /**
         * The bound fields are used right after super returns, so they must already be set by
         * then.
         */
        public HeaderViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(DHSApp.getAppContext())
                    .inflate(R.layout.fragment_friend_add_header, parent, false));
            mPhoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ContactActivity.getIntent(getApplicationContext(), 11);
                    intent.putExtra("title", getString(R.string.contract_new_friend_title));
                    startActivity(intent);
                }
            });
            mQrText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the logged-in user's model under "model" with code 16.
                    UserModel userModel = UserModel.getUserModel();
                    Intent intent = PersonalActivity.getIntent(getApplicationContext(), 16);
                    intent.putExtra("title", getString(R.string.contract_new_friend_title));
                    intent.putExtra("model", userModel);
                    startActivity(intent);

                }
            });
            mSaoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scan screen gets the scan text as an argument and the new-friend title
                    // under "title".
                    Intent intent = QrCodeActivity.getIntent(getApplicationContext(), getString(R.string.contract_scan));
                    intent.putExtra("title", getString(R.string.contract_new_friend_title));
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    public void showLoading() {
        mRefreshLayout.setRefreshing(true);
    }

    /**
     * Besides stopping the spinner, this disables the refresh layout, so the list cannot be pulled
     * to reload afterwards.
     */
    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.setEnabled(false);
    }

    /**
     * Hands the adapter the presenter's own list object, the same one removeItem later shrinks.
     */
    @Override
    public void notifyData() {
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
    }


    @Override
    public void showAddLoading() {
        mSWLoadingView.setRefreshing(true);
    }

    @Override
    public void hideAddLoading() {
        mSWLoadingView.setRefreshing(false);
    }

    /**
     * Runs after a successful accept, and removes the entry at the position the presenter stored.
     */
    @Override
    public void notifyAddSuccess(int position) {
        getPresenter().removeItem(position);
        mAdapter.removeItem();
    }

    /**
     * Nothing to do here: the presenter has already hidden the overlay and shown the failure
     * toast.
     */
    @Override
    public void notifyAddFail() {

    }
}
