/*
 * Checks CityManager's import of the bundled province data into the local database and its three
 * lookups: provinces, cities by province code and areas by city code. Each test opens
 * ActiveAndroid afresh on its own application context before querying.
 */
package com.welsarix.edu.data.manager;

import com.activeandroid.ActiveAndroid;
import com.welsarix.edu.data.persistence.local.AreaDbBean;
import com.welsarix.edu.data.persistence.local.CityDbBean;
import com.welsarix.edu.data.persistence.local.ProvinceDbBean;
import com.welsarix.edu.entry.DHSApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CityManagerTest {

    @Before
    public void setUp() {
        // The earlier connection is dropped before a new one is opened on this test's application
        // context.
        ActiveAndroid.dispose();
        ActiveAndroid.initialize(DHSApp.getAppContext());
    }

    /**
     * Joins the mName of each row, each followed by a comma, for any of the three bean types; any
     * other row type would fail the cast to AreaDbBean.
     */
    private static String names(List<?> rows) {
        StringBuilder s = new StringBuilder();
        for (Object r : rows) {
            s.append(r instanceof ProvinceDbBean ? ((ProvinceDbBean) r).mName : r instanceof CityDbBean
                    ? ((CityDbBean) r).mName : ((AreaDbBean) r).mName).append(',');
        }
        return s.toString();
    }

    @Test
    public void importsProvinceJsonAndQueriesReadItBack() {
        assertTrue(CityManager.parseData());
        // A second import replaces rows by code instead of adding them.
        assertTrue(CityManager.parseData());

        List<ProvinceDbBean> provinces = CityManager.queryProvinces();
        assertEquals("北京市,江苏省,广东省,", names(provinces));
        // mChildren counts the next level down: 江苏省 has two cities here, and 南京市 has three areas
        // below.
        assertEquals(2, provinces.get(1).mChildren);
        // A municipality's districts are its cities, with no area level.
        assertEquals(4, provinces.get(0).mChildren);
        assertEquals("东城区,西城区,朝阳区,海淀区,", names(CityManager.queryCitys("110000")));
        assertEquals(0, CityManager.queryAreas("110101").size());

        List<CityDbBean> cities = CityManager.queryCitys("320000");
        assertEquals("南京市,苏州市,", names(cities));
        assertEquals(3, cities.get(0).mChildren);
        assertEquals("玄武区,秦淮区,鼓楼区,", names(CityManager.queryAreas("320100")));
    }
}
