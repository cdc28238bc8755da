/*
 * Hosts the personal page list. It builds the PersonalAdapter, sends header taps to
 * PersonalActivity screens and asks PersonalPresenter to load data. The presenter replies through
 * onLoadData, which hands the user and the entries to the adapter and refreshes it. A RESULT_OK
 * return from the screen started for a result triggers a fresh load.
 */
package com.welsarix.edu.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.ui.base.fragment.AbsMvpFragment;
import com.welsarix.edu.ui.base.misc.OnViewClickListener;
import com.welsarix.edu.ui.personal.PersonalActivity;

public class PersonalFragment extends AbsMvpFragment<PersonalPresenter>
    implements PersonalMvpView {

  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
  private PersonalAdapter mAdapter;

  public static PersonalFragment newInstance() {
    return new PersonalFragment();
  }

  /**
   * mAdapter must exist before initActions attaches it to the RecyclerView.
   */
  @Override protected void initData() {
    mAdapter = new PersonalAdapter(getApplicationContext());
    mAdapter.setOnViewClickListener(new OnViewClickListener() {

      @Override
      public void onClick(View v, Object... parameters) {
        // The adapter sends the user model as parameters[0] and the type flag as parameters[1].
        // Type 0 comes from the icon or the info box and opens PersonalActivity with code 13 for a
        // result. Any other value comes from the QR image and opens it with code 16, with no
        // result.
        int type = (Integer) parameters[1];
        if (type == 0) {
          UserModel userModel = (UserModel) parameters[0];
          Intent intent = PersonalActivity.getIntent(getActivity(), 13);
          intent.putExtra("model", userModel);
          startActivityForResult(intent, PersonalPresenter.REQUEST_CODE_PERSONAL);
        } else {
          UserModel userModel = (UserModel) parameters[0];
          Intent intent = PersonalActivity.getIntent(getApplicationContext(), 16);
          intent.putExtra("model", userModel);
          startActivity(intent);
        }
      }
    });
  }

  @Override protected void initActions() {
    // With the item animator off, full refreshes redraw rows without animation.
    mRecyclerView.setItemAnimator(null);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mRecyclerView.setAdapter(mAdapter);
    getPresenter().loadData();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_personal;
  }

  @NonNull @Override protected PersonalPresenter createPresenter(Context context) {
    return new PersonalPresenter(context);
  }

  @Override public void onResume() {
    super.onResume();
    // Rebinds all rows on each resume without asking the presenter to reload.
    notifyDataSetChanged();
  }

  @Override public void onLoadData() {
    mAdapter.setUserModel(getPresenter().getUserModel());
    mAdapter.setPersonalModels(getPresenter().getPersonalModels());
    mAdapter.notifyDataSetChanged();
  }

  private void notifyDataSetChanged() {
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == PersonalPresenter.REQUEST_CODE_PERSONAL){
      if (resultCode == Activity.RESULT_OK) {
        // Only a RESULT_OK return reloads, and the presenter's reply then reaches onLoadData.
        getPresenter().loadData();
      }
    }

  }
}
