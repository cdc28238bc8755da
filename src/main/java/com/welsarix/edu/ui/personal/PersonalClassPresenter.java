/*
 * Loads the class list for PersonalClassFragment on a worker thread and reports back through
 * PersonalClassMvpView. loadData shows the spinner, waits, checks connectivity, and then either
 * reports an error or builds ten records with fixed field values. onHandleData sorts those records
 * and copies them into mModels with a header record in front of each non-empty group. It then
 * posts the matching view callback, and the view reads the list through getModels.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.os.SystemClock;

import com.welsarix.edu.R;
import com.welsarix.edu.data.models.PersonalClass;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.NetUtil;
import com.welsarix.edu.utils.TimeUtils;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PersonalClassPresenter
 *
 */
public class PersonalClassPresenter extends AbsPresenter<PersonalClassMvpView> {

    /**
     * List handed to the adapter, holding both the records and the group header records that have
     * mGroupInfo set.
     */
    private List<PersonalClass> mModels = new ArrayList<>();

    public PersonalClassPresenter(Context context) {
        super(context);
    }

    public void loadData() {
        // Called on the caller's thread with no null check, so the view must be attached when
        // loading starts.
        getView().showLoading();
        WorkerRunningPool.execute(new Runnable() {
            @Override
            public void run() {
                // Half-second pause on the worker thread before the network check, so the spinner
                // shows for at least that long.
                SystemClock.sleep(500);
                if (!NetUtil.isNetworkAvailable(getContext())) {
                    // Results go back through the message handler, and every posted callback
                    // checks getView because the view may detach while the worker runs.
                    getMessageHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getView().notifyErrorDataSetChanged();
                            }
                        }
                    });
                } else {
                    List<PersonalClass> models = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        PersonalClass personalClass = new PersonalClass();
                        personalClass.mTitle = "2017第三届示例慈善之夜";
                        personalClass.mAddress = "上海 浦东";
                        personalClass.mTime = TimeUtils.convertDay(System.currentTimeMillis());
                        personalClass.mInfo = getString(R.string.personal_class_info);
                        personalClass.mInfoLink = "https://www.baidu.com";
                        personalClass.mMoney = 1600;
                        personalClass.mSMoney = String.format(getString(R.string.cash_unit2), personalClass.mMoney);
                        personalClass.mDeadLine = TimeUtils.convertDay(System.currentTimeMillis());
                        personalClass.mStudent = "习大大";
                        // mState cycles 1, 2, 3 over i = 0 to 9, giving four records in state 1
                        // and six in states 2 or 3; state 1 records get deadline text and the
                        // others get student text.
                        personalClass.mState = i % 3 + 1;
                        if (personalClass.mState == 1) {
                            personalClass.mSInfo = String.format(getString(R.string.personal_class_dead_line), personalClass.mDeadLine);
                        } else {
                            personalClass.mSInfo = String.format(getString(R.string.personal_class_student), personalClass.mStudent);
                        }
                        personalClass.updateGroupIndex();
                        models.add(personalClass);
                    }
                    onHandleData(models);
                }
            }

            private void onHandleData(List<PersonalClass> models) {
                Collections.sort(models);
                // An empty list posts the empty callback and leaves mModels unchanged.
                if (models.isEmpty()) {
                    getMessageHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getView().notifyEmptyDataSetChanged();
                            }
                        }
                    });
                } else {
                    // mModels is cleared only when new records exist, so an error or empty result
                    // keeps the previous list.
                    mModels.clear();
                    int group1Count = 0;
                    int group2Count = 0;
                    for (PersonalClass personalClass : models) {
                        if (personalClass.mState == 1) {
                            ++group1Count;
                        } else {
                            ++group2Count;
                        }
                        mModels.add(personalClass);
                    }
                    // Inserting the header at index 0 shifts every record up one place, so index
                    // group1Count holds the group1Count-th sorted record; with four state-1
                    // records that is index 4.
                    if (group1Count > 0) {
                        PersonalClass groupModel = new PersonalClass();
                        groupModel.mGroupInfo = getString(R.string.personal_class_group1);
                        mModels.add(0, groupModel);
                        PersonalClass last = mModels.get(group1Count);
                        if (group2Count == 0) {
                            last.removeDivider = false;
                        } else {
                            last.removeDivider = false;
                        }
                    }
                    if (group2Count > 0) {
                        PersonalClass groupModel = new PersonalClass();
                        groupModel.mGroupInfo = getString(R.string.personal_class_group2);
                        // The second header goes after the first header and the group1Count
                        // records, so with four state-1 records it lands at index 5, and with none
                        // at index 0.
                        int i = group1Count > 0 ? group1Count + 1 : group1Count;
                        mModels.add(i, groupModel);
                    }
                    getMessageHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                getView().notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the live list itself, which onHandleData clears and refills on the worker thread.
     */
    public List<PersonalClass> getModels() {
        return mModels;
    }

}
