/*
 * Converts province, city and area database beans into one shared list model. The three converters
 * copy code, name and child count in the same way and differ only in the bean type they read. Each
 * one marks the final element with mIsLast, so a list of three yields false, false, true.
 */
package com.welsarix.edu.data.models;

import com.welsarix.edu.data.persistence.local.AreaDbBean;
import com.welsarix.edu.data.persistence.local.CityDbBean;
import com.welsarix.edu.data.persistence.local.ProvinceDbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 城市Model类 .
 */

public class CityModel extends AbsModel {

    public String mCode;
    public String mName;
    public int mChildren;
    /**
     * Set to true only on the last element a converter produces. It stays false otherwise,
     * including for models built directly.
     */
    public boolean mIsLast;

    public CityModel() {
    }

    public static List<CityModel> convertProvinces(List<ProvinceDbBean> beans) {
        List<CityModel> result = new ArrayList<>();
        // An empty list returns an empty result. A null list throws, because size is read without
        // a check.
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            ProvinceDbBean bean = beans.get(i);
            CityModel model = new CityModel();
            model.mCode = bean.mCode;
            model.mName = bean.mName;
            model.mChildren = bean.mChildren;
            if (i == size - 1) {
                model.mIsLast = true;
            }
            result.add(model);
        }
        return result;
    }

    public static List<CityModel> convertCities(List<CityDbBean> beans) {
        List<CityModel> result = new ArrayList<>();
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            CityDbBean bean = beans.get(i);
            CityModel model = new CityModel();
            model.mCode = bean.mCode;
            model.mName = bean.mName;
            model.mChildren = bean.mChildren;
            if (i == size - 1) {
                model.mIsLast = true;
            }
            result.add(model);
        }
        return result;
    }

    public static List<CityModel> convertAreas(List<AreaDbBean> beans) {
        List<CityModel> result = new ArrayList<>();
        int size = beans.size();
        for (int i = 0; i < size; i++) {
            AreaDbBean bean = beans.get(i);
            CityModel model = new CityModel();
            model.mCode = bean.mCode;
            model.mName = bean.mName;
            model.mChildren = bean.mChildren;
            if (i == size - 1) {
                model.mIsLast = true;
            }
            result.add(model);
        }
        return result;
    }

}
