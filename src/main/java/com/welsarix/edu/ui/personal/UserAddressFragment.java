/*
 * One address-picker level screen. The presenter loads provinces, cities or areas on demand.
 * Tapping an entry first writes it into the presenter's user model. A leaf entry (no children)
 * finishes with that model as the result. Otherwise the tap opens a new screen for the next level
 * and waits for its result; when that deeper screen returns RESULT_OK, this one forwards the data
 * and finishes too. The chain of screens therefore unwinds back to the caller in one pass.
 */
package com.welsarix.edu.ui.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.CityModel;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.widget.LoadingDialog;

public class UserAddressFragment extends AbsMvpFragment<UserAddressPresenter>
        implements UserAddressMvpView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LoadingDialog mLoadingDialog;
    private UserAddressAdapter mAdapter;

    /**
     * The launching intent's extras become the fragment arguments. These carry the "model",
     * "String", "Type" and "Integer" keys that the presenter reads.
     */
    public static UserAddressFragment newInstance(Intent intent) {
        UserAddressFragment f = new UserAddressFragment();
        f.setArguments(intent.getExtras());
        return f;
    }

    @Override
    protected void initData() {
        mLoadingDialog = new LoadingDialog(getActivity(), R.style.dialog_style);
        mAdapter = new UserAddressAdapter(getApplicationContext());
        // The adapter sends the tapped CityModel as what[0], with a null view.
        mAdapter.setOnViewClickListener(new OnViewClickListener() {
            @Override
            public void onClick(View v, Object... what) {
                CityModel model = (CityModel) what[0];
                if (model != null) {
                    // Runs before the branch, so the chosen name is already in the user model when
                    // it is returned or passed down.
                    getPresenter().updateAddress(model.mName, model.mChildren);
                    // A child count of 0 marks the last level: the selection finishes here.
                    if (model.mChildren == 0) {
                        getPresenter().onSelected(model.mName);
                    } else {
                        Intent intent = PersonalActivity.getIntent(getActivity(), 19);
                        // The child screen gets this entry's code as its query key, plus the next
                        // level type and the partly filled user model.
                        intent.putExtra("String", model.mCode);
                        intent.putExtra("Type", getPresenter().getNextCityType(model.mChildren));
                        intent.putExtra("model", getPresenter().getUserModel());
                        startActivityForResult(intent, PersonalActivity.REQUEST_CODE_ADDRESS);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the child address screen cascades upward. A cancelled
        // child leaves this screen open.
        if (requestCode == PersonalActivity.REQUEST_CODE_ADDRESS && resultCode == Activity.RESULT_OK) {
            onBackToInfo(data);
        }
    }

    @NonNull
    @Override
    protected UserAddressPresenter createPresenter(Context context) {
        return new UserAddressPresenter(context);
    }

    @Override
    protected void initActions() {
        // No item animator, so full-list refreshes redraw without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so the later notifyDataSetChanged has
        // an adapter to update.
        getPresenter().loadData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_address;
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.cancel();
    }

    @Override
    public void notifyDataSetChanged() {
        // Passes the presenter's own list instance into the adapter.
        mAdapter.notifyDataSetChanged(getPresenter().getModels());
    }

    @Override
    public void onSelected() {
        Intent intent = new Intent();
        intent.putExtra(UserAddressPresenter.MODEL, getPresenter().getUserModel());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Copies the child screen's model into this screen's result and adds the person type, so the
     * final caller receives both.
     */
    public void onBackToInfo(Intent data) {
        Intent intent = new Intent();
        intent.putExtra(UserAddressPresenter.MODEL, data.getSerializableExtra(UserAddressPresenter
                .MODEL));
        intent.putExtra("Integer", getPresenter().getPersonType());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
