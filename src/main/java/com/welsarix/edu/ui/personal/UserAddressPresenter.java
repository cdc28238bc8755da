/*
 * Loads one level of the region hierarchy and records the user's picks in a UserModel. onCreate
 * reads the level type, parent code, user model and person type from the screen's arguments.
 * loadData queries the local region store on a worker thread, then refreshes the view on the
 * message handler. updateAddress must be called before onSelected or before the model is passed to
 * the next level, because both read the user model it fills.
 */
package com.welsarix.edu.ui.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welsarix.edu.data.manager.CityManager;
import com.welsarix.edu.data.models.CityModel;
import com.welsarix.edu.data.models.UserModel;
import com.welsarix.edu.data.persistence.local.AreaDbBean;
import com.welsarix.edu.data.persistence.local.CityDbBean;
import com.welsarix.edu.data.persistence.local.ProvinceDbBean;
import com.welsarix.edu.ui.base.presenter.AbsPresenter;
import com.welsarix.edu.utils.concurrent.WorkerRunningPool;

import java.util.ArrayList;
import java.util.List;

public class UserAddressPresenter extends AbsPresenter<UserAddressMvpView> {
    public static final String MODEL = "Model";
    /**
     * Shared with the adapter by reference. The worker thread rewrites it in loadData.
     */
    private List<CityModel> mModels = new ArrayList<CityModel>();
    private UserModel mUserModel;
    private String mCode;
    private int mCityType;
    private int mPersonType;

    public UserAddressPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle intent, @Nullable Bundle savedInstanceState) {
        super.onCreate(intent, savedInstanceState);

        mUserModel = (UserModel) intent.getSerializable("model");
        mCode = intent.getString("String");
        // A missing "Type" key defaults to level 1, the province list.
        mCityType = intent.getInt("Type", 1);
        mPersonType = intent.getInt("Integer");
    }

    void loadData() {
        getView().showLoading();

        WorkerRunningPool.execute(new Runnable() {
            @Override
            public void run() {
                // Types 1, 2 and 3 query provinces, the cities under mCode, or the areas under
                // mCode. Any other type loads nothing.
                if (mCityType == 1) {
                    List<ProvinceDbBean> dbBeans = CityManager.queryProvinces();
                    if (dbBeans != null && !dbBeans.isEmpty()) {
                        // The list is cleared only when a query returns rows. An empty or null
                        // result leaves the earlier contents as they were.
                        mModels.clear();
                        mModels.addAll(CityModel.convertProvinces(dbBeans));
                    }
                } else if (mCityType == 2) {
                    List<CityDbBean> cityBeans = CityManager.queryCitys(mCode);
                    if (cityBeans != null && !cityBeans.isEmpty()) {
                        mModels.clear();
                        mModels.addAll(CityModel.convertCities(cityBeans));
                    }
                } else if (mCityType == 3) {
                    List<AreaDbBean> areaDbBeans = CityManager.queryAreas(mCode);
                    if (areaDbBeans != null && !areaDbBeans.isEmpty()) {
                        mModels.clear();
                        mModels.addAll(CityModel.convertAreas(areaDbBeans));
                    }
                }

                // The view calls are posted back through the message handler. The check for a null
                // view covers a screen that went away while the query ran.
                getMessageHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            getView().notifyDataSetChanged();
                            getView().hideLoading();
                        }
                    }
                });
            }
        });
    }

    /**
     * The city argument is not read. Only the view is told to finish.
     */
    void onSelected(String city) {
        if (getView() != null) {
            getView().onSelected();
        }
    }


    public List<CityModel> getModels() {
        return mModels;
    }

    void updateAddress(String address, int children) {
        // Example: at type 2, picking "X" with 0 children sets mAddress2 to "X" and clears
        // mAddress3, since no area level follows. Any type other than 1 or 2 writes mAddress3.
        if (mCityType == 1) {
            mUserModel.mAddress1 = address;
        } else if (mCityType == 2) {
            mUserModel.mAddress2 = address;
            if (children == 0) {
                mUserModel.mAddress3 = "";
            }
        } else {
            mUserModel.mAddress3 = address;
        }
    }

    int getNextCityType(int children) {
        // Depends only on the current type; children is not read. 1 gives 2, 2 gives 3, and
        // anything else gives 1.
        return mCityType == 1 ? 2 : (mCityType == 2 ? 3 : 1);
    }

    public UserModel getUserModel() {
        return mUserModel;
    }

    public int getPersonType() {
        return mPersonType;
    }
}
