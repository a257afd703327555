/*
 * Stores user favourites in the Favorite table under two-digit type codes whose tens digit is the
 * function group, so type 24 belongs to function 2. The constructor parses a fixed list of
 * function,type,title strings into a map from code to title and a map from title to code.
 * addFavorite rejects a duplicate title within the type, caps each type at ten rows, then takes
 * the id from the Sequence table before inserting. getAll and getByType map rows onto
 * StationRecord's generic setters and take the name from the code-to-title map.
 */
package xxt.com.cn.basic.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.model.StationRecord;

/**
 * 收藏夹[Data Access Object]
 *
 */
public final class FavoriteDao extends DatabaseHelper {

    /**
     * 收藏类型定义：[function],[type],[title]
     */
    private String[] defaultFavorites;

    /**
     * 表名
     */
    private final String tableName;

    /**
     * 类型代码
     */
    private Hashtable typeCodes;

    /**
     * 类型名称
     */
    private Hashtable typeNames;

    /**
     * 最大收藏数
     */
    private final int maxFavorites;

    public FavoriteDao(Context context) {
        super(context);
        tableName = "Favorite";
        maxFavorites = 10;
        // addFavorite derives function as type/10, so the first field of each entry agrees with
        // the tens digit of its type.
        defaultFavorites = new String[] {
                "1,11,公交线路",
                "1,12,公交站点",
                "1,13,公交换乘",
                "2,21,路况地点",
                "2,22,路况道路",
                "2,23,路况简图",
                "2,24,自驾",
                "3,31,停车场"
        };
        typeNames = new Hashtable();
        typeCodes = new Hashtable();

        // Runs after both maps are created, since it fills them.
        buildTypeMaps();    // 构建类型映射
    }

    /**
     * 构建类型的,名称/编码映射
     */
    private void buildTypeMaps() {
        for (String item : this.defaultFavorites) {
            String[] sub = item.split(",");
            //[function],[type],[title]
            Integer type = Integer.valueOf(sub[1]);
            String title = sub[2];
            typeNames.put(type, title);
            // A repeated title would replace its earlier code, and a repeated type would replace
            // its earlier title.
            typeCodes.put(title, type);
        }
    }

    /**
     * [判定]收藏是否存在...
     *
     * @param type 类型
     * @param title 标题
     * @return [-1]查询失败; [0]标题不存在; [1]标题已存在.
     */
    public final int exists(int type, String title) {
        // Matching is exact on both type and title, so the same title may be stored under
        // different types.
        Cursor cursor = database.query("Favorite", new String[] { "id" }, "type=? and title=?",
                new String[] { String.valueOf(type), title }, null, null, null, null);
        if (cursor == null) {
            return -1;
        }
        boolean flag;
        if (cursor.moveToNext()) {
            flag = true;
        } else {
            flag = false;
        }
        cursor.close();
        return flag ? 1 : 0;
    }

    /**
     * [添加]收藏：收藏名称不可重复，已存在时不添加
     *
     * @param type 类型
     * @param title  标题
     * @param context 上下文
     * @param data  数据
     * @param value 值
     *
     * @return [-1]操作异常; [0]操作成功; [1]已添加; [2]超限无法;
     */
    public final int addFavorite(int type, String title, String context, String data, String value) {
        int res = exists(type, title);
        if (res != 0) {
            return res; // 结果非0时，收藏名称已存在/操作异常，直接返回操作结果
        }
        // The count is per type: with ten type-11 rows, adding another returns 2, while type 12
        // can still take new rows.
        Cursor cursor = database.query("Favorite", new String[] { "count(*)" }, "type=?", new String[] { String.valueOf(type) }, null, null, null, null);
        if (cursor == null) {
            return -1;
        }
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        if (count >= maxFavorites) { // 最大收藏数控制
            return 2;
        }

        // The id is the Sequence value for key Favorite, which getSequence then increments; a
        // missing Sequence row gives id -1.
        int id = getSequence(favoriteTable);
        ContentValues values = new ContentValues();
        values.put("id", Integer.valueOf(id));
        // Integer division: type 13 stores function 1.
        values.put("function", Integer.valueOf(type / 10));
        values.put("type", Integer.valueOf(type));
        values.put("title", title);
        values.put("data", data);
        values.put("context", context);
        values.put("value", value);
        database.insert("Favorite", null, values);
        return 0;
    }

    /**
     * [查询]所有收藏记录
     * @return 收藏站点列表
     */
    public final List getAll() {
        List favorites = null;
        // Sorted by type, then title.
        Cursor cursor = database.query("Favorite", new String[] { "id", "function", "type", "title", "context", "data", "value" }, null, null, null, null, "type, title");
        if (cursor != null) {
            favorites = new ArrayList();
            while (cursor.moveToNext()) {
                // Column mapping: id to serial, function to posX, type to posY, the type's title
                // to name, title to code, context to type, data to region, value to zone.
                StationRecord record = new StationRecord();
                record.setSerial(cursor.getInt(0));
                record.setPosX(cursor.getInt(1));
                record.setPosY(cursor.getInt(2));
                // A type absent from the default list gives a null name.
                record.setName((String) typeNames.get(Integer.valueOf(cursor.getInt(2))));
                record.setCode(cursor.getString(3));
                record.setType(cursor.getString(4));
                record.setRegion(cursor.getString(5));
                record.setZone(cursor.getString(6));
                favorites.add(record);
            }
            cursor.close();
        }
        return favorites;
    }

    /**
     * 通过类型[查询]收藏信息
     * @param type  类型
     * @return 收藏站点列表
     */
    public final List getByType(int type) {
        List favorites = null;
        Cursor cursor = database.query("Favorite", new String[] { "id", "function", "type", "title", "context", "data", "value" }, "type=?", new String[] { String.valueOf(type) }, null, null, "type, title");
        // A type with no rows yields an empty list; null comes back only when no cursor is
        // returned.
        if (cursor != null) {
            favorites = new ArrayList();
            while (cursor.moveToNext()) {
                StationRecord record = new StationRecord();
                record.setSerial(cursor.getInt(0));
                record.setPosX(cursor.getInt(1));
                record.setPosY(cursor.getInt(2));
                record.setName((String) typeNames.get(Integer.valueOf(cursor.getInt(2))));
                record.setCode(cursor.getString(3));
                record.setType(cursor.getString(4));
                record.setRegion(cursor.getString(5));
                record.setZone(cursor.getString(6));
                favorites.add(record);
            }
            cursor.close();
        }
        return favorites;
    }

    /**
     * [删除]收藏记录
     *
     * @param id ID
     * @return 操作结果
     */
    public final boolean deleteById(int id) {
        // Returns true whatever the delete matched, including an id that does not exist.
        database.delete("Favorite", "id = ?", new String[] { String.valueOf(id) });
        return true;
    }
}
