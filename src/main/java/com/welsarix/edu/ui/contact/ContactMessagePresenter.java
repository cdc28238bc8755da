/*
 * Produces pages of twelve sample ContactModel entries on a worker pool and hands them to the
 * view. onLoadInit replaces mModels with the first page after a pause. onLoadMore builds the next
 * page, numbered from the current size, and appends it on the message handler. The fragment's
 * adapter reads mModels directly through getModels, and isEmpty both reports emptiness and
 * triggers the empty-state UI.
 */
package com.welsarix.edu.ui.contact;

import android.content.Context;
import android.os.SystemClock;

import com.welsarix.edu.data.models.ContactModel;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.TimeUtils;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import java.util.ArrayList;
import java.util.List;

public class ContactMessagePresenter extends AbsPresenter<ContactMessageMvpView> {

    /**
     * Never reassigned, so the reference the fragment's adapter gets from getModels always stays
     * current.
     */
    private List<ContactModel> mModels = new ArrayList<>();

    public ContactMessagePresenter(Context context) {
        super(context);
    }

    /**
     * Builds indexes start to start plus 11. Index 1, 3 and 5 get identity types 1, 2 and 3, and
     * every other index gets type 4; with start 0 that means nine of the twelve rows are type 4.
     */
    List<ContactModel> createDataList(int start) {
        List<ContactModel> models = new ArrayList<>();
        for (int i = start; i < start + 12; i++) {
            ContactModel model = new ContactModel();
            model.mMessage = "This is the message " + i;
            model.mUserName = "保亿.风景蝶院业主群" + i;
            model.mTime = TimeUtils.convertHour(System.currentTimeMillis());
            if (i == 1) {
                model.mIdentity = "1班";
                model.mIdentityType = 1;
            } else if (i == 3) {
                model.mIdentity = "2班";
                model.mIdentityType = 2;
            } else if (i == 5) {
                model.mIdentity = "3班";
                model.mIdentityType = 3;
            } else {
                model.mIdentity = "导师";
                model.mIdentityType = 4;
            }
            // Even indexes are groups, so each page of twelve holds six groups.
            if (i % 2 == 0)
                model.mIsGroup = true;
            model.mMessageNum = i;
            {
                // Indexes that are multiples of 30 (0, 30, 60 and so on) get nine icon URLs; all
                // others get one, so the first row of the first page always shows the large set.
                if (i % 30 == 0) {
                    model.addGroupIcon("http://pic.58pic.com/58pic/15/36/00/73b58PICgvY_1024.jpg");
                    model.addGroupIcon("http://pic.58pic.com/58pic/15/35/96/97j58PICUhD_1024.jpg");
                    model.addGroupIcon("http://www.zhlzw.com/UploadFiles/Article_UploadFiles/201204/20120412123914329.jpg");
                    model.addGroupIcon("http://pic.qiantucdn.com/58pic/22/06/55/57b2d98e109c6_1024.jpg");
                    model.addGroupIcon("http://www.zhlzw.com/UploadFiles/Article_UploadFiles/201204/20120412123914329.jpg");
                    model.addGroupIcon("http://pic.58pic.com/58pic/15/14/14/18e58PICMwt_1024.jpg");
                    model.addGroupIcon("http://dynamic-image.yesky.com/740x-/uploadImages/2014/289/01/IGS09651F94M.jpg");
                    model.addGroupIcon("http://pic.58pic.com/58pic/13/61/00/61a58PICtPr_1024.jpg");
                    model.addGroupIcon("http://pic.yesky.com/uploadImages/2015/131/58/62KPG7ZYL453.jpg");
                } else {
                    model.addGroupIcon("http://avatar.example/D/8/7/1_sample_user.jpg");
                }
            }
            // The colour is chosen from the identity type assigned above, so it has to follow that
            // assignment.
            model.setColor(model.mIdentityType);
            models.add(model);
        }
        return models;
    }

    void onLoadInit() {
        // Called on the caller's thread before the worker starts, so the spinner appears at once.
        getView().showLoading();
        WorkerRunningPool.execute(new Runnable() {
            @Override
            public void run() {
                // Simulated latency of 1.5 seconds before the list is rebuilt.
                SystemClock.sleep(1500);
                mModels.clear();
                mModels.addAll(createDataList(0));
                // When the list is empty, isEmpty has already posted showEmptyUI, so returning
                // here skips onLoadInitUI.
                if (isEmpty())
                    return;
                getMessageHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The view can be detached by the time the posted task runs, so every
                        // posted callback checks for null.
                        if (getView() != null)
                            getView().onLoadInitUI();
                    }
                });
            }
        });
    }

    void onLoadMore() {
        WorkerRunningPool.execute(new Runnable() {
            @Override
            public void run() {
                // Together with the fragment's one-second delay, each page takes about 1.6 seconds
                // to arrive.
                SystemClock.sleep(600);
                // The next batch starts at the current size, so numbering continues: after 12
                // items it runs 12 to 23. The list the adapter reads is changed on the main thread.
                final List<ContactModel> moreModels = createDataList(mModels.size());
                getMessageHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mModels.addAll(moreModels);
                        if (getView() != null)
                            getView().onLoadMoreUI(moreModels);
                    }
                });
            }
        });
    }

    /**
     * Returns at once, while the UI change is posted for later. It is called from the worker in
     * onLoadInit and after a delete in the fragment.
     */
    boolean isEmpty() {
        if (mModels.isEmpty()) {
            getMessageHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null)
                        getView().showEmptyUI();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Returns the live list rather than a copy, so the presenter and the adapter share it.
     */
    public List<ContactModel> getModels() {
        return mModels;
    }
}
