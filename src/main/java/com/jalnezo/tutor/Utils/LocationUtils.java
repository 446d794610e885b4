/*
 * Builds a province, city and area tree from three raw JSON resources and answers name lookups for
 * numeric area ids. The constructor stores the context in a static field shared by all instances
 * and runs readProvinceJson. That method reads each resource through getProvinceFromAssets, links
 * cities to provinces and areas to cities by id string, then calls strList to flatten the tree
 * into index-aligned name lists. getLocationByAreaId and getProvinceByAreaId search mProvinceList,
 * so if parsing failed they find nothing and return empty strings.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;

import com.jalnezo.tutor.Model.AreaModel;
import com.jalnezo.tutor.Model.CityModel;
import com.jalnezo.tutor.Model.ProvinceModel;
import com.jalnezo.tutor.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据地区id返回地区名称
 */

public class LocationUtils {
    /**
     * Selectors passed to getProvinceFromAssets to choose which resource to read.
     */
    public final int PROVINCE = 1;
    public final int CITY = 2;
    public final int AREA = 3;

    public ArrayList<ProvinceModel> mProvinceList = new ArrayList<ProvinceModel>();
    /**
     * After strList, mPList.get(i) is a province name, ct.get(i) holds its city names and
     * pcd.get(i).get(j) holds the area names of its city j, all in mProvinceList order.
     */
    public ArrayList<String> mPList = new ArrayList<String>();
    /**
     * mCityList, mDistrictList and cd are working lists that strList replaces on each round, so
     * afterwards they hold the last ones built.
     */
    public ArrayList<String> mCityList = new ArrayList<String>();
    public ArrayList<String> mDistrictList = new ArrayList<String>();
    public ArrayList<ArrayList<String>> ct = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<String>> cd = new ArrayList<ArrayList<String>>();
    public ArrayList<ArrayList<ArrayList<String>>> pcd = new ArrayList<ArrayList<ArrayList<String>>>();
    public static Context mContext;

    public LocationUtils(Context context) {
        mContext = context;

        readProvinceJson();
    }

    /**
     * Returns the whole UTF-8 text of the chosen resource, sized by available() and read in one
     * call. A selector other than 1, 2 or 3 leaves the stream null. That exception, like any read
     * error, is caught, and an empty string is returned.
     */
    public String getProvinceFromAssets(int i) {
        InputStream is = null;
        String str = "";
        try {
            switch (i) {
                case PROVINCE:
                    is = mContext.getResources().openRawResource(R.raw.province);
                    break;
                case CITY:
                    is = mContext.getResources().openRawResource(R.raw.city);
                    break;
                case AREA:
                    is = mContext.getResources().openRawResource(R.raw.area);
                    break;
            }
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            str = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * Both branches of each size check add the same, possibly empty, list at the current index. A
     * province without cities therefore still gets entries in ct and pcd, and a city without areas
     * still gets one in cd, which keeps every index in step with mPList and mCityList.
     */
    private void strList() {
        for (int i = 0; i < mProvinceList.size(); i++) {// 遍历省
            mPList.add(mProvinceList.get(i).getName());
            mCityList = new ArrayList<String>();
            cd = new ArrayList<ArrayList<String>>();
            if (mProvinceList.get(i).getCityList().size() > 0) {
                for (int j = 0; j < mProvinceList.get(i).getCityList().size(); j++) {// 遍历市
                    mCityList.add(mProvinceList.get(i).getCityList().get(j).getName());
                    mDistrictList = new ArrayList<String>();
                    if (mProvinceList.get(i).getCityList().get(j).getAreaModelList().size() > 0) {
                        for (int k = 0; k < mProvinceList.get(i).getCityList().get(j).getAreaModelList().size(); k++) {// 遍历区
                            mDistrictList.add(mProvinceList.get(i).getCityList().get(j).getAreaModelList().get(k).getName());
                        }
                        cd.add(j, mDistrictList);
                    } else {
                        cd.add(j, mDistrictList);
                    }
                }

                ct.add(i, mCityList);
                pcd.add(i, cd);
            } else {
                ct.add(i, mCityList);
                pcd.add(i, cd);
            }
        }
    }

    /**
     * 根据地区id返回省市区名称
     */
    public String getLocationByAreaId(int areaId) {
        // Integer division already truncates: areaId 110105 gives province id 110000 here and city
        // id 110100 below. Model ids are compared after Integer.valueOf, which throws on
        // non-numeric text. Names are joined with no separator, and a level with no match adds
        // nothing. The outer loops do not stop on a match, so a later province or city with the
        // same id wins.
        int provinceIndex = (int) Math.floor(areaId / 10000) * 10000;
        String lcation = "";
        String province = "";
        String city = "";
        String area = "";
        for (ProvinceModel pm : mProvinceList) {
            if (Integer.valueOf(pm.getId()) == provinceIndex) {//获取省
                province = pm.getName();
                for (CityModel cm : pm.getCityList()) {
                    int cityIndex = (int) Math.floor(areaId / 100) * 100;
                    if (Integer.valueOf(cm.getId()) == cityIndex) {//获取市
                        city = cm.getName();
                        for (AreaModel am : cm.getAreaModelList()) {
                            if (Integer.valueOf(am.getId()) == areaId) {//获取区
                                area = am.getName();
                                break;
                            }
                        }
                    }
                }
            }
        }
        lcation = province + city + area;
        return lcation;
    }

    /**
     * 根据地区id返回省名称
     */
    public String getProvinceByAreaId(int areaId) {
        // Uses the same province id derivation as above and returns the first matching province
        // name, or an empty string when none matches.
        int provinceIndex = (int) Math.floor(areaId / 10000) * 10000;
        String province = "";
        for (ProvinceModel pm : mProvinceList) {
            if (Integer.valueOf(pm.getId()) == provinceIndex) {//获取省
                province = pm.getName();
                break;
            }
        }

        return province;
    }

    /*******解析******/
    public void readProvinceJson() {
        // Expects an array of provinces with id and name, an object mapping each province id to
        // its cities, and an object mapping each city id to its areas. A failed parse leaves ja,
        // jo or jo2 null, which gives no provinces, no city lists or no area lists respectively.
        // Only this list is replaced; strList appends to mPList, ct and pcd without clearing them.
        mProvinceList = new ArrayList<ProvinceModel>();

        String provinceJson = getProvinceFromAssets(PROVINCE);
        String cityJson = getProvinceFromAssets(CITY);
        String areaJson = getProvinceFromAssets(AREA);

        JSONArray ja = null;
        try {
            ja = new JSONArray(provinceJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jo = null;
        try {
            jo = new JSONObject(cityJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jo2 = null;
        try {
            jo2 = new JSONObject(areaJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject object = ja.optJSONObject(i);
                ProvinceModel pm = new ProvinceModel();
                pm.setId(object.optString("id"));
                pm.setName(object.optString("name"));
                if (jo != null) {
                    JSONArray arr = jo.optJSONArray(object.optString("id"));

                    List<CityModel> cityList = new ArrayList<CityModel>();
                    if (arr != null) {

                        for (int j = 0; j < arr.length(); j++) {
                            JSONObject objCtiy = arr.optJSONObject(j);
                            CityModel cm = new CityModel();
                            cm.setId(objCtiy.optString("id"));
                            cm.setName(objCtiy.optString("name"));
                            cm.setProvince(objCtiy.optString("province"));
                            if (jo2 != null) {
                                JSONArray arr2 = jo2.optJSONArray(objCtiy.optString("id"));
                                List<AreaModel> areaList = new ArrayList<AreaModel>();
                                if (arr2 != null) {
                                    for (int k = 0; k < arr2.length(); k++) {
                                        JSONObject objArea = arr2.optJSONObject(k);
                                        AreaModel am = new AreaModel();
                                        am.setId(objArea.optString("id"));
                                        am.setName(objArea.optString("name"));
                                        am.setCity(objArea.optString("city"));
                                        areaList.add(am);
                                    }
                                    cm.setAreaModelList(areaList);
                                }
                            }
                            cityList.add(cm);
                        }

                    }
                    pm.setCityList(cityList);
                }
                mProvinceList.add(pm);
            }
        }

        // Runs last because it reads the finished mProvinceList.
        strList();
    }

}
