/*
 * Loads a bundled region JSON file into three local tables (provinces, cities and areas) and
 * queries them back by parent code. The file maps each code to an object of child codes and names:
 * key "86" lists the provinces, and each province or city code keys its own children. parseData
 * walks the provinces, parseCity their cities and parseArea each city's areas, all inside one
 * transaction. Each row gets its position among its siblings and its parent's code, and each
 * parent gets its child count. The three queries return rows sorted ascending by the c_index
 * column.
 */
package com.welsarix.edu.data.manager;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.welsarix.edu.data.persistence.local.AreaDbBean;
import com.welsarix.edu.data.persistence.local.CityDbBean;
import com.welsarix.edu.data.persistence.local.ProvinceDbBean;
import com.welsarix.edu.entry.DHSApp;
import com.welsarix.edu.utils.StringUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CityManager {
    /**
     * Shares the class lock with the query methods, so those queries wait until an import
     * finishes. Returns true once the transaction ends; a missing or unparsable file, or no "86"
     * object, ends in the catch and yields false.
     */
    public synchronized static boolean parseData() {
        String json = StringUtils.getJson(DHSApp.getAppContext(), "province/province.json");
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject provinceObj = jsonObject.optJSONObject("86");

            Iterator<String> iterator = provinceObj.keys();
            if (iterator != null) {
                int index = 0;
                try {
                    ActiveAndroid.beginTransaction();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = provinceObj.optString(key);

                        ProvinceDbBean provinceDbBean = new ProvinceDbBean();
                        provinceDbBean.mName = value;
                        provinceDbBean.mCode = key;
                        // Sibling order starts at 0 under each parent and follows the key
                        // iteration order of the JSON object.
                        provinceDbBean.mOrder = index++;

                        parseCity(jsonObject, provinceDbBean.mCode, provinceDbBean);
                    }
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    // Reached without setTransactionSuccessful only when an exception escapes the
                    // loop, and then the rows saved in this call are rolled back.
                    ActiveAndroid.endTransaction();
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static void parseCity(JSONObject jsonObject, String province, ProvinceDbBean provinceDbBean) {
        try {
            JSONObject cityobj = jsonObject.optJSONObject(province);
            // A province with no child object is still saved by the finally block below, with its
            // child count left unchanged.
            if (cityobj == null) {
                return;
            }
            // A single entry means a municipality: its districts are stored as cities
            if (cityobj.length() == 1) {
                // For example, a province whose object holds only code C stores C's children as
                // its cities, and C itself gets no row.
                parseMunicipality(jsonObject, cityobj, provinceDbBean);
                return;
            }

            Iterator<String> iterator = cityobj.keys();
            if (iterator != null) {
                int index = 0;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = cityobj.optString(key);

                    CityDbBean cityDbBean = new CityDbBean();
                    cityDbBean.mName = value;
                    cityDbBean.mCode = key;
                    cityDbBean.mOrder = index++;
                    cityDbBean.mParentCode = provinceDbBean.mCode;
                    parseArea(jsonObject, cityDbBean.mCode, cityDbBean);
                }

                provinceDbBean.mChildren = index;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Saved here, after its children, so the stored child count is final; the finally also
            // covers the early returns above.
            provinceDbBean.save();
        }
    }

    private static void parseMunicipality(JSONObject jsonObject, JSONObject cityobj, ProvinceDbBean provinceDbBean) {
        // The single key names the one city whose children are read; a length of 1 means next()
        // has an element.
        Iterator<String> iterator = cityobj.keys();
        String city = "";
        if (iterator != null) {
            city = iterator.next();
        }

        JSONObject areaObj = jsonObject.optJSONObject(city);
        if (areaObj != null) {
            iterator = areaObj.keys();
            if (iterator != null) {
                int index = 0;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = areaObj.optString(key);

                    CityDbBean cityDbBean = new CityDbBean();
                    cityDbBean.mName = value;
                    cityDbBean.mCode = key;
                    cityDbBean.mOrder = index++;
                    cityDbBean.mParentCode = provinceDbBean.mCode;
                    // These rows get no areas, so their child count stays as constructed.
                    cityDbBean.save();
                }

                provinceDbBean.mChildren = index;
            }
        }

    }

    private static void parseArea(JSONObject jsonObject, String city, CityDbBean cityDbBean) {
        try {
            JSONObject areaObj = jsonObject.optJSONObject(city);
            if (areaObj == null) {
                return;
            }

            Iterator<String> iterator = areaObj.keys();
            if (iterator != null) {
                int index = 0;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = areaObj.optString(key);

                    AreaDbBean areaDbBean = new AreaDbBean();
                    areaDbBean.mName = value;
                    areaDbBean.mCode = key;
                    areaDbBean.mOrder = index++;
                    areaDbBean.mParentCode = cityDbBean.mCode;
                    areaDbBean.save();
                }

                cityDbBean.mChildren = index;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // As in parseCity, the city is saved after its areas, whether or not parsing them
            // succeeded.
            cityDbBean.save();
        }
    }



    /**
     * Returns null, not an empty list, when the query throws.
     */
    public static synchronized List<ProvinceDbBean> queryProvinces() {
        List<ProvinceDbBean> provinceDbBeans = null;
        try {
            provinceDbBeans = new Select().from(ProvinceDbBean.class)
                    .orderBy("c_index ASC")
                    .execute();
        } catch (Exception e) {

        }

        return provinceDbBeans;
    }



    /**
     * Takes a province code; rows imported as municipality districts also match here.
     */
    public static synchronized List<CityDbBean> queryCitys(String province) {
        List<CityDbBean> cityDbBeans = null;
        try {
            cityDbBeans = new Select().from(CityDbBean.class)
                    .where("c_parent_code = ?", province)
                    .orderBy("c_index ASC")
                    .execute();
        } catch (Exception e) {

        }

        return cityDbBeans;
    }

    /**
     * Takes a city code as stored in the area rows' parent code; null comes back when the query
     * fails.
     */
    public static synchronized List<AreaDbBean> queryAreas(String city) {
        List<AreaDbBean> areaDbBeans = null;
        try {
            areaDbBeans = new Select().from(AreaDbBean.class)
                    .where("c_parent_code = ?", city)
                    .orderBy("c_index ASC")
                    .execute();
        } catch (Exception e) {

        }

        return areaDbBeans;
    }
}
