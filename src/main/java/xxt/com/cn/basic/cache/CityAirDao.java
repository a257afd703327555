/*
 * Reads city rows from the CityAirChina table into LineHeader objects through its generic setters:
 * id goes to owner code, name to owner name, province to kind, pinyin to summary and short name to
 * remark. Every query sorts by cityorder, highest first. Both searches fall back to the full list
 * on empty input. Every method returns null when the query gives no cursor.
 */
package xxt.com.cn.basic.cache;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.model.LineHeader;

/**
 * 城市信息[Data Access Object]
 *
 */
public final class CityAirDao extends DatabaseHelper {

    /**
     * 构造函数
     * @param context 上下文
     */
    public CityAirDao(Context context) {
        super(context);
    }

    /**
     * [查询]所有城市信息
     * @return 城市列表
     */
    private List queryAllCities() {
        List cities = null;
        // All five columns are set on each header; an empty table gives an empty list.
        Cursor cursor = database.rawQuery("select id, cityname, province, citypinyin, cityshort from CityAirChina order by cityorder desc", null);
        if (cursor != null) {
            cities = new ArrayList();
            while (cursor.moveToNext()) {
                LineHeader header = new LineHeader();
                header.setOwnerCode(cursor.getString(0));
                header.setOwnerName(cursor.getString(1));
                header.setKind(cursor.getString(2));
                header.setSummary(cursor.getString(3));
                header.setRemark(cursor.getString(4));
                cities.add(header);
            }
            cursor.close();
        }
        return cities;
    }

    /**
     * [查询]排序的城市信息
     * @return 城市列表
     */
    public final List queryOrderedCities() {
        List cities = null;
        // cityorder>0 drops rows whose order is zero, negative or NULL.
        Cursor cursor = database.rawQuery("select id, cityname, province, citypinyin, cityshort from CityAirChina where cityorder>0 order by cityorder desc", null);
        if (cursor != null) {
            cities = new ArrayList();
            while (cursor.moveToNext()) {
                LineHeader header = new LineHeader();
                header.setOwnerCode(cursor.getString(0));
                header.setOwnerName(cursor.getString(1));
                header.setKind(cursor.getString(2));
                header.setSummary(cursor.getString(3));
                header.setRemark(cursor.getString(4));
                cities.add(header);
            }
            cursor.close();
        }
        return cities;
    }

    /**
     * [查询]名称中包含对应名称的城市信息
     * @param cityName 城市名称
     * @return 城市列表
     */
    public final List searchByName(String cityName) {
        List cities = null;
        // cityName must not be null, because equals is called on it.
        if (cityName.equals("")) {  // 城市名称为空时，查询所有城市信息
            cities = queryAllCities();
        } else {
            // Wrapping the name as %name% matches it anywhere in cityname. This branch reads only
            // name, pinyin and short name, so owner code and kind stay unset, unlike the
            // empty-input branch.
            Cursor cursor = database.rawQuery("select cityname, citypinyin, cityshort from CityAirChina where cityname like ? order by cityorder desc", new String[] { "%" + cityName + "%" });
            if (cursor != null) {
                cities = new ArrayList();
                while (cursor.moveToNext()) {
                    LineHeader header = new LineHeader();
                    header.setOwnerName(cursor.getString(0));
                    header.setSummary(cursor.getString(1));
                    header.setRemark(cursor.getString(2));
                    cities.add(header);
                }
                cursor.close();
            }
        }
        return cities;
    }

    /**
     * [查询]城市简称中包含对应简称的城市信息
     * @param cityShort 城市简称
     * @return 城市列表
     */
    public final List searchByShortName(String cityShort) {
        if (cityShort.equals("")) { // 城市简称为空时，查询所有城市信息
            return this.queryAllCities();
        }
        String shortName = "";
        // Puts % after each character: input "bj" becomes "b%j%", which matches short names that
        // start with b and have j somewhere later.
        for (int i = 0; i < cityShort.length(); i++) {
            shortName = shortName + cityShort.substring(i, i + 1) + "%";
        }
        // SQLite's LIKE ignores ASCII case by default, so "BJ" finds the same rows.
        Cursor cursor = database.rawQuery("select cityname, citypinyin, cityshort from CityAirChina where cityshort like ? order by cityorder desc", new String[] { shortName });
        if (cursor == null) {
            return null;
        }
        List headers = new ArrayList();
        while (cursor.moveToNext()) {
            LineHeader header = new LineHeader();
            header.setOwnerName(cursor.getString(0));
            header.setSummary(cursor.getString(1));
            header.setRemark(cursor.getString(2));
            headers.add(header);
        }
        cursor.close();
        return headers;
    }
}
