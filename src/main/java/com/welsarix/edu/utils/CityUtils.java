/*
 * Tells whether a city name appears in a string-array resource, which is read through the
 * application context on every call.
 */
package com.welsarix.edu.utils;

import com.welsarix.edu.R;
import com.welsarix.edu.entry.DHSApp;

public class CityUtils {
    /**
     * 直辖市
     */
    public static boolean isZhiXiaShi(String city) {
        String[] arr = DHSApp.getAppContext().getResources().getStringArray(R.array.city_zxs);
        for(int i = 0; i < arr.length; i++){
            // This is a substring test, so a name that matches only part of an entry still returns
            // true.
            if (arr[i].contains(city))
                return true;
        }
        return false;
    }

}
