/*
 * Builds the current user and the list of personal page entries for PersonalFragment. loadData
 * gathers them on a worker thread. It then posts to the message handler, which refills the shared
 * entry list and calls the view's onLoadData. Which entries appear depends on whether the user is
 * a lecturer and whether the app is in visitor mode.
 */
package com.welsarix.edu.ui.home;

import android.content.Context;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalModel;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.persistence.sp.UIConfigManager;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.ui.personal.PersonalActivity;
import com.welsarix.edu.ui.web.WebViewActivity;
import com.welsarix.edu.utils.UIUtils;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import java.util.ArrayList;
import java.util.List;

public class PersonalPresenter extends AbsPresenter<PersonalMvpView> {
  /**
   * Assigned on the worker thread inside loadData; the view reads it through getUserModel after
   * onLoadData.
   */
  private UserModel mUserModel;
  /**
   * The same list instance is cleared and refilled on the main thread on every load. The adapter
   * holds this instance too.
   */
  private List<PersonalModel> mPersonalModels = new ArrayList<>();
  /**
   * Request code PersonalFragment uses to start PersonalActivity for a result. A RESULT_OK reply
   * leads to another loadData.
   */
  public static final int REQUEST_CODE_PERSONAL = 1;

  public PersonalPresenter(Context context) {
    super(context);
  }

  void loadData() {
    // Each call starts its own job. If loads overlap, each posted runnable clears and refills the
    // list, so the last one posted decides the contents.
    WorkerRunningPool.execute(new Runnable() {
      @Override public void run() {
        mUserModel = UserModel.getUserModel();
        // Entries are built in a local list, so the shared list changes only inside the posted
        // runnable.
        final List<PersonalModel> models = new ArrayList<>();
        models.add(new PersonalModel(getString(R.string.personal_class),
            WebViewActivity.getIntent(getContext(),getString(R.string.personal_class),"http://www.school.example/wx/index.html#user-login"), null, true,
            UIUtils.getDividerTop(), 0));

        // Entry order here is row order in the adapter. Example: a lecturer who is not a visitor
        // gets 11 entries. A visitor who is not a lecturer gets 7: the first entry plus the six
        // unconditional ones at the end.
        if (UserModel.isLecturer()) {
          models.add(
              new PersonalModel(getString(R.string.personal_lecturer),
                  PersonalActivity.getIntent(getContext(),4), null));
        }

        if (!UIConfigManager.getInstance().isVisitor()) {
          models.add(
              new PersonalModel(getString(R.string.personal_student),
                  PersonalActivity.getIntent(getContext(),5), null, false, 0,
                  UIUtils.getDividerBottom()));
        }

        // The lecturer check runs twice, so lecturer entries sit on both sides of the student
        // entry.
        if (UserModel.isLecturer()) {
          models.add(
                  new PersonalModel(getString(R.string.personal_live),
                          PersonalActivity.getIntent(getContext(), 2), null, true, 0, 0));
          models.add(
              new PersonalModel(getString(R.string.personal_gain),
                  PersonalActivity.getIntent(getContext(),6), null));
        }

        models.add(
            new PersonalModel(getString(R.string.personal_cost),
                PersonalActivity.getIntent(getContext(), 7), null, false, 0,
                UIUtils.getDividerBottom()));
        models.add(
            new PersonalModel(getString(R.string.personal_follow),
                PersonalActivity.getIntent(getContext(), 8), null, true, 0, 0));
        models.add(
            new PersonalModel(getString(R.string.personal_fav),
                PersonalActivity.getIntent(getContext(), 9), null, true, 0, 0));
        models.add(
            new PersonalModel(getString(R.string.personal_download),
                PersonalActivity.getIntent(getContext(), 10), null, false, 0,
                UIUtils.getDividerBottom()));
        models.add(
            new PersonalModel(getString(R.string.personal_security),
                PersonalActivity.getIntent(getContext(), 26), null));

        models.add(
            new PersonalModel(getString(R.string.personal_settings),
                PersonalActivity.getIntent(getContext(), 12), null, false, 0,
                UIUtils.getDividerBottom()));
        // The shared list is refilled and the view notified on the message handler. The notice
        // is skipped if the view has already detached.
        getMessageHandler().post(new Runnable() {
          @Override public void run() {
            mPersonalModels.clear();
            mPersonalModels.addAll(models);
            if (getView() != null) {
              getView().onLoadData();
            }
          }
        });
      }
    });
  }

  public UserModel getUserModel() {
    return mUserModel;
  }

  public List<PersonalModel> getPersonalModels() {
    // Returns the same instance the adapter keeps, not a copy.
    return mPersonalModels;
  }
}
