/*
 * Shows the contact list by hosting a ContactsFragment as a child and adding a header row above
 * it, made of shortcut buttons and five filter toggles. initActions must run first: it creates the
 * child list, installs the header through a ContactsCustomization and registers an app-wide
 * callback that confirms and performs friend deletion. Each filter tap calls tabSelect on the
 * child and stores the same code in mUserQueryType. A successful deletion re-applies that code,
 * and a successful friend sync resets it. The spinner mSWLoadingView is shared by deletion, sync
 * and updateLoading, and the network and sync callbacks first check that the host activity is
 * still alive.
 */
package com.welsarix.edu.ui.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.manager.FriendManager;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.data.remote.RemoteAPIService;
import com.welsarix.edu.data.remote.api.UserRequest;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.ui.base.fragment.AbsFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.widget.md.SWLoadingView;
import com.welsarix.edu.utils.NetworkExceptionUtils;
import com.welsarix.edu.utils.ToastUtils;
import com.welsarix.edu.utils.concurrent.MainHandler;
import com.netease.nim.library.main.activity.TeamListActivity;
import com.netease.nim.library.team.TeamCreateHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactsCustomization;
import com.netease.nim.uikit.business.contact.ContactsFragment;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactBookFragment extends AbsFragment {

    /**
     * Request code that the create-group button passes to the contact selector; onActivityResult
     * matches it and builds a normal team from the selection.
     */
    private static final int REQUEST_CODE_NORMAL = 1;
    private static final int REQUEST_CODE_ADVANCED = 2;
    /**
     * Tag under which initActions adds the child ContactsFragment to fragment_container.
     */
    private final String TAG_FRAGMENT = "tag_fragment";

    /**
     * Child list created in initActions; it is null until then, which is why reload and
     * onCurrentTabClicked check it first.
     */
    private ContactsFragment fragment;


    /**
     * Spinner bound by ContactBookFragment_ViewBinding and shared by deleteFriend, loadData and
     * updateLoading.
     */
    @BindView(R.id.loading_layout)
    SWLoadingView mSWLoadingView;

    public static ContactBookFragment newInstance() {
        return new ContactBookFragment();
    }

    @Override
    protected void initData() {

    }

    /**
     * Asks the child list to reload after a 350 ms delay, and does nothing if initActions has not
     * created it yet. The runnable rechecks the activity because it can run after the screen has
     * finished.
     */
    public void reload() {
        if (fragment != null) {
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity()==null || getActivity().isFinishing()){
                        return;
                    }
                    fragment.reload(false);
                }
            }, 350);
        }
    }

    /**
     * Header row that the contact list renders with FuncViewHolder. It carries no contact data,
     * only a back-reference to the owning fragment, which the header's click handlers use to reach
     * that fragment and its child list.
     */
    static final class FuncItem extends AbsContactItem {

        private ContactBookFragment mFragment;

        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public String belongsGroup() {
            return null;
        }

        /**
         * Builds the one-element list returned from onGetFuncItems, with the back-reference
         * already set so the header can reach the fragment that supplied it.
         */
        static List<AbsContactItem> provide(ContactBookFragment fragment) {
            List<AbsContactItem> items = new ArrayList<>();
            FuncItem funcItem = new FuncItem();
            funcItem.setFragment(fragment);
            items.add(funcItem);
            return items;
        }

        public void setFragment(ContactBookFragment fragment) {
            mFragment = fragment;
        }

        public ContactBookFragment getFragment() {
            return mFragment;
        }
    }

    /**
     * View holder for FuncItem: inflate builds the header views once, and refresh attaches click
     * handlers that use the item currently bound.
     */
    public static final class FuncViewHolder extends AbsContactViewHolder<FuncItem> {

        private HeaderViewHolder mHeaderViewHolder;

        @Override
        public View inflate(LayoutInflater inflater) {
            // Inflated without a parent; `context` comes from AbsContactViewHolder and is kept by
            // HeaderViewHolder for launching the contact selector.
            View view = inflater.inflate(R.layout.fragment_contact_book_header, null);
            mHeaderViewHolder = new HeaderViewHolder(context, view);
            return view;
        }

        @Override
        public void refresh(ContactDataAdapter contactAdapter, int position, FuncItem item) {
            // setOnClickListener replaces any earlier listener, so repeated refreshes leave one
            // handler per view, each bound to the latest item.
            mHeaderViewHolder.bindClick(item);
        }

        /**
         * Holds the header views: shortcut buttons that open other screens, and five filter
         * toggles whose selected states behave as one radio group. At most one toggle is selected,
         * and deselecting it falls back to code 2.
         */
        public static class HeaderViewHolder {
            private Context mContext;

            private TextView mSearchText;
            private TextView mMomentsText;
            private TextView mMyGroupText;
            private TextView mCreateGroup;
            private TextView mAddFriend;
            private TextView mChangeTeacher;

            private TextView mDXText;
            private TextView mZXText;
            private TextView mXXText;
            private TextView mFriendText;
            private TextView mLecturerText;

            private View mHeaderContainer;
            private View mHeaderSelectContainer;

            public HeaderViewHolder(Context context, View itemView) {
                mContext = context;
                mSearchText = (TextView) itemView.findViewById(R.id.search_text);
                mMomentsText = (TextView) itemView.findViewById(R.id.contact_moments_text);
                mMyGroupText = (TextView) itemView.findViewById(R.id.contact_group_text);
                mCreateGroup = (TextView) itemView.findViewById(R.id.contact_create_group_text);
                mAddFriend = (TextView) itemView.findViewById(R.id.contact_add_friend_text);
                mChangeTeacher = itemView.findViewById(R.id.contact_change_teacher_text);
                mDXText = itemView.findViewById(R.id.friend_contact_da_xue);
                mZXText = itemView.findViewById(R.id.friend_contact_zhong_xue);
                mXXText = itemView.findViewById(R.id.friend_contact_xiao_xue);
                mFriendText = itemView.findViewById(R.id.friend_contact_peng_you);
                mLecturerText = itemView.findViewById(R.id.friend_contact_lecturer);

                // Visitors lose the first three filters; the last two stay visible in both
                // branches.
                if (UIConfigManager.getInstance().isVisitor()) {
                    mDXText.setVisibility(View.GONE);
                    mZXText.setVisibility(View.GONE);
                    mXXText.setVisibility(View.GONE);
                    mFriendText.setVisibility(View.VISIBLE);
                    mLecturerText.setVisibility(View.VISIBLE);
                } else {
                    mDXText.setVisibility(View.VISIBLE);
                    mZXText.setVisibility(View.VISIBLE);
                    mXXText.setVisibility(View.VISIBLE);
                    mFriendText.setVisibility(View.VISIBLE);
                    mLecturerText.setVisibility(View.VISIBLE);
                }
                mHeaderContainer = itemView.findViewById(R.id.book_header_container);
                mHeaderSelectContainer = itemView.findViewById(R.id.select_box);
            }

            public void bindClick(final FuncItem item) {

                mHeaderContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        float height = mHeaderContainer.getHeight();
                        float selectHeight = mHeaderSelectContainer.getHeight();
                    }
                });

                mSearchText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = DHSApp.getAppContext();
                        Intent intent = FriendSearchActivity.getIntent(context, 2);
                        context.startActivity(intent);
                    }
                });
                mMomentsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = DHSApp.getAppContext();
                        context.startActivity(ContactActivity.getIntent(context, 3));
                    }
                });
                mMyGroupText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeamListActivity.start(DHSApp.getAppContext(), 131073);
                    }
                });
                mAddFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = DHSApp.getAppContext();
                        context.startActivity(ContactActivity.getIntent(context, 2));
                    }
                });
                mCreateGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Visitors get a warning toast and never reach the selector.
                        if (UIConfigManager.getInstance().isVisitor()) {
                            ToastUtils.makeText(R.string.youke_warning);
                            return;
                        }
                        // The option is built by TeamHelper from null and 50. Passing the owning
                        // fragment with REQUEST_CODE_NORMAL routes the selection back to
                        // ContactBookFragment.onActivityResult.
                        ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 50);
                        NimUIKit.startContactSelector(mContext, item.getFragment(), option, REQUEST_CODE_NORMAL);

                    }
                });

                mChangeTeacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs a friend sync through loadData; on success every toggle is cleared,
                        // which matches loadData resetting the query type to 2. loadData already
                        // toasts failures, so onSyncFail adds nothing. If loadData skips the sync
                        // because one is running or the spinner is showing, this listener is never
                        // called.
                        item.getFragment().loadData(new FriendManager.OnSyncFriendListener() {
                            @Override
                            public void onSyncSuccess() {
                                mDXText.setSelected(false);
                                mZXText.setSelected(false);
                                mXXText.setSelected(false);
                                mFriendText.setSelected(false);
                                mLecturerText.setSelected(false);
                            }

                            @Override
                            public void onSyncFail(Throwable t) {

                            }
                        });

                    }
                });

                mDXText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping an unselected toggle selects only it, switches the child tab and
                        // records the same code; tapping it again deselects it and falls back to
                        // code 2. Example: a first tap gives tabSelect(6) and type 6, and a second
                        // tap gives tabSelect(2) and type 2.
                        if (!mDXText.isSelected()) {
                            mDXText.setSelected(true);
                            mZXText.setSelected(false);
                            mXXText.setSelected(false);
                            mFriendText.setSelected(false);
                            mLecturerText.setSelected(false);

                            // item.getFragment() is the ContactBookFragment, and its getFragment()
                            // is the child ContactsFragment, so the toggles depend on initActions
                            // having run.
                            item.getFragment().getFragment().tabSelect(6);
                            item.getFragment().setUserQueryType(6);
                        } else {
                            mDXText.setSelected(false);

                            item.getFragment().getFragment().tabSelect(2);
                            item.getFragment().setUserQueryType(2);

                        }

                    }
                });


                mZXText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same toggle pattern as the first filter, with code 7.
                        if (!mZXText.isSelected()) {
                            mDXText.setSelected(false);
                            mZXText.setSelected(true);
                            mXXText.setSelected(false);
                            mFriendText.setSelected(false);
                            mLecturerText.setSelected(false);


                            item.getFragment().getFragment().tabSelect(7);
                            item.getFragment().setUserQueryType(7);
                        } else {
                            mZXText.setSelected(false);

                            item.getFragment().getFragment().tabSelect(2);
                            item.getFragment().setUserQueryType(2);

                        }

                    }
                });


                mXXText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same toggle pattern, with code 8.
                        if (!mXXText.isSelected()) {
                            mDXText.setSelected(false);
                            mZXText.setSelected(false);
                            mXXText.setSelected(true);
                            mFriendText.setSelected(false);
                            mLecturerText.setSelected(false);

                            item.getFragment().getFragment().tabSelect(8);
                            item.getFragment().setUserQueryType(8);
                        } else {
                            mXXText.setSelected(false);

                            item.getFragment().getFragment().tabSelect(2);
                            item.getFragment().setUserQueryType(2);

                        }

                    }
                });


                mFriendText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same toggle pattern, with code 9.
                        if (!mFriendText.isSelected()) {
                            mDXText.setSelected(false);
                            mZXText.setSelected(false);
                            mXXText.setSelected(false);
                            mFriendText.setSelected(true);
                            mLecturerText.setSelected(false);
                            item.getFragment().getFragment().tabSelect(9);
                            item.getFragment().setUserQueryType(9);
                        } else {
                            mFriendText.setSelected(false);

                            item.getFragment().getFragment().tabSelect(2);
                            item.getFragment().setUserQueryType(2);

                        }

                    }
                });

                mLecturerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same toggle pattern, with code 5.
                        if (!mLecturerText.isSelected()) {
                            mDXText.setSelected(false);
                            mZXText.setSelected(false);
                            mXXText.setSelected(false);
                            mFriendText.setSelected(false);
                            mLecturerText.setSelected(true);
                            item.getFragment().getFragment().tabSelect(5);
                            item.getFragment().setUserQueryType(5);
                        } else {
                            mLecturerText.setSelected(false);

                            item.getFragment().getFragment().tabSelect(2);
                            item.getFragment().setUserQueryType(2);

                        }


                    }
                });

            }
        }
    }


    /**
     * Sets up what the rest of the class relies on: the child list, its header customization and
     * the app-wide delete callback.
     */
    @Override
    protected void initActions() {
        fragment = new ContactsFragment();
        fragment.setContainerId(R.id.fragment_container);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the transaction run even after the host state has been
        // saved, at the cost that the change can be lost if that state is later restored.
        ft.replace(R.id.fragment_container, fragment, TAG_FRAGMENT).commitAllowingStateLoss();


        // The child list asks this customization for its header: one FuncItem from onGetFuncItems,
        // rendered by FuncViewHolder. Clicks are handled inside the header views, so
        // onFuncItemClick does nothing.
        fragment.setContactsCustomization(new ContactsCustomization() {
            @Override
            public Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass() {
                return FuncViewHolder.class;
            }

            @Override
            public List<AbsContactItem> onGetFuncItems() {
                return FuncItem.provide(ContactBookFragment.this);

            }

            @Override
            public void onFuncItemClick(AbsContactItem item) {

            }
        });


        // Whoever triggers this listener passes the account as parameters[0], and it must be a
        // String or the cast throws. Deletion happens only after the user confirms the dialog.
        DHSApp.getNimApp().setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, final Object... parameters) {

                final String account = (String) parameters[0];
                // The dialog is built on getActivity(), so the callback needs the fragment to be
                // attached when it fires.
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

                                long userId = 0;
                                try {
                                    userId = Long.parseLong(account);
                                } catch (Exception e) {

                                }

                                deleteFriend(userId);

                            }
                        }).create().show();
            }


            // Shows the spinner and sends the delete request as the logged-in user. When the
            // response has a non-null body, the friend is removed locally and the list is
            // refreshed with tabSelect(mUserQueryType), which keeps the filter the user chose.
            private void deleteFriend(final long userId) {
                mSWLoadingView.setRefreshing(true);
                UserRequest userRequest = RemoteAPIService.getInstance().getLoginedUserRequest();
                Call<JSONObject> deleteCall = userRequest.friend_delete(userId);
                deleteCall.enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                        // The request can finish after the screen is gone, so results are dropped
                        // once the activity is null or finishing.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        // A null response or a null body takes the failure path, so the spinner is
                        // hidden and the failure toast is shown.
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
                        FriendManager.deleteFriend(userId);
                        getFragment().tabSelect(mUserQueryType);
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mSWLoadingView.setRefreshing(false);
                        // The toast text is built by NetworkExceptionUtils from t and
                        // friend_delete_fail; t is null when onResponse routes here.
                        ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.friend_delete_fail));
                    }
                });
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The app-wide delete listener is registered with this view, so it goes with it.
        DHSApp.getNimApp().setOnViewClickListener(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contact_book;
    }

    /**
     * Scrolls the child list to the top; does nothing before initActions has created it.
     */
    public void onCurrentTabClicked() {
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }

    /**
     * Child list that the header toggles and deleteFriend use to call tabSelect; null before
     * initActions.
     */
    public ContactsFragment getFragment() {
        return fragment;
    }


    /**
     * Shifts the spinner down by marginTop pixels. Posting defers the change until the view is
     * attached and has layout params, and the cast requires its parent to be a RelativeLayout.
     * Example: updateLoading(120) sets topMargin to 120 and requests a new layout.
     */
    public void updateLoading(final int marginTop) {
        mSWLoadingView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSWLoadingView.getLayoutParams();
                lp.topMargin = marginTop;
                mSWLoadingView.requestLayout();
            }
        });
    }

    /**
     * Handles three cases. If FriendManager is already syncing, it only shows the spinner and
     * hides it after 10000 ms, without calling the listener. If the spinner is not visible, it
     * shows it and calls syncFriend(true, …), whose result reaches the listener. Otherwise it does
     * nothing, so a visible spinner blocks a new sync.
     */
    public void loadData(final FriendManager.OnSyncFriendListener onSyncFriendListener) {
        if (FriendManager.isLoading()) {
            mSWLoadingView.setRefreshing(true);
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    mSWLoadingView.setRefreshing(false);
                }
            }, 10000);
        } else if (mSWLoadingView.getVisibility() != View.VISIBLE) {
            mSWLoadingView.setRefreshing(true);
            FriendManager.syncFriend(true, new FriendManager.OnSyncFriendListener() {
                @Override
                public void onSyncSuccess() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // View changes are re-posted through MainHandler. The caller's listener runs
                    // before the reset to 2, so its changes to the toggles land before the list is
                    // reloaded.
                    MainHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mSWLoadingView.setRefreshing(false);
                            if (onSyncFriendListener != null) {
                                onSyncFriendListener.onSyncSuccess();
                            }
                            // A successful sync always resets the list to type 2.
                            mUserQueryType = 2;
                            getFragment().tabSelect(2);
                        }
                    });
                }

                @Override
                public void onSyncFail(final Throwable t) {

                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }


                    MainHandler.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The toast text is built from t with friend_sync_fail as its
                            // resource; the caller's listener is not told about the failure.
                            mSWLoadingView.setRefreshing(false);
                            ToastUtils.makeText(NetworkExceptionUtils.getMsg(t, R.string.friend_sync_fail));
                        }
                    });
                }
            });
        }
    }

    /**
     * Current filter code for the child list: 2 by default, set by the header toggles, reset to 2
     * after a successful sync, and read when a deletion succeeds.
     */
    private int mUserQueryType = 2;
    public void setUserQueryType(int userQueryType) {
        this.mUserQueryType = userQueryType;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handle contact selector result
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_NORMAL) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                // A normal team needs at least one selected contact; a null or empty result only
                // shows a short toast.
                if (selected == null || selected.isEmpty()) {
                    Toast.makeText(getActivity(), "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
                } else {
                    TeamCreateHelper.createNormalTeam(getActivity(), selected, false, null);
                }
            } else if (requestCode == REQUEST_CODE_ADVANCED) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                TeamCreateHelper.createAdvancedTeam(getActivity(), selected);
            }
        }
    }

}
