package xxt.com.cn.basic.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import bus.com.cn.ui.AlertItem;

/**
 * 到站提醒[Data Access Object]
 *
 */
public final class ArriveAlertDao extends DatabaseHelper {

    /**
     * 表名
     */
    private final String tableName;

    /**
     * 构造函数
     * @param context 上下文
     */
    public ArriveAlertDao(Context context) {
        super(context);
        tableName = "ArriveAlert";
    }

    /**
     * [更新]到站提醒状态
     *
     * @param key 业务键值
     * @param count 目标个数
     * @param status 提醒状态
     * @return 更新结果
     */
    public final int updateStatus(String key, int count, int status) {
        ContentValues values = new ContentValues();
        values.put("count", Integer.valueOf(count));
        values.put("status", Integer.valueOf(status));
        return database.update("ArriveAlert", values, "key=?",  new String[] { key });
    }

    /**
     * [读取]到站提醒状态
     *
     * @param lineid 线路
     * @param stationid 站点
     * @param start 起点
     * @param end 终点
     * @param direction 方向
     * @return 状态值
     */
    public final int getStatus(String lineid, String stationid, String start, String end, String direction) {
        int status = 0;
        // Rows are ordered by key and every row overwrites status, so the last row's status wins;
        // no match returns 0.
        Cursor cursor = database.query("ArriveAlert", new String[] { "status" }, "line=? and station=? and start=? and end=? and direction=?", new String[] { lineid.trim(), stationid.trim(), start.trim(), end.trim(), direction.trim() }, null, null, "key");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                status = cursor.getInt(0);
            }
            cursor.close();
        }
        return status;
    }

    /**
     * [添加]到站提醒
     *
     * @param key 业务键值
     * @param direction 方向
     * @param namestation 站点
     * @param nameline 线路
     * @param namestart 起点
     * @param nameend 终点
     * @param count 站点数目
     * @return [-1]查询失败; [0]已添加; [1]已存在.
     */
    public final int addAlert(String key, String direction, String namestation, String nameline, String namestart, String nameend, int count) {
        // The key is checked trimmed, as it is stored.
        Cursor cursor = database.query("ArriveAlert", new String[] { "key" }, "key=?", new String[] { key.trim() }, null, null, null, null);
        int flag;
        if (cursor == null) {
            flag = -1;
        } else {
            if (cursor.moveToNext()) {
                flag = 1;
            } else {
                flag = 0;
            }
            cursor.close();
        }
        if (flag == 0) {
            ContentValues values = new ContentValues();
            values.put("key", key.trim());
            values.put("direction", direction.trim());
            values.put("station", namestation.trim());
            values.put("line", nameline.trim());
            values.put("start", namestart.trim());
            values.put("end", nameend.trim());
            values.put("count", Integer.valueOf(count));
            // New alerts always start with status 1.
            values.put("status", Integer.valueOf(1));
            database.insert("ArriveAlert", null, values);
        }
        return flag;
    }

    /**
     * [查询]所有到站信息
     * @return 到站信息列表
     */
    public final List getAll() {
        // Returns null only when the query yields no cursor; otherwise a list, possibly empty.
        List alerts = null;
        Cursor cursor = database.query("ArriveAlert", new String[] { "key", "direction", "station", "line", "start", "end", "count", "status" }, null, null, null, null, "key");
        if (cursor != null) {
            alerts = new ArrayList();
            while (cursor.moveToNext()) {
                AlertItem item = new AlertItem();
                item.key = cursor.getString(0);
                item.direction = cursor.getString(1);
                item.station = cursor.getString(2);
                item.line = cursor.getString(3);
                item.start = cursor.getString(4);
                item.end = cursor.getString(5);
                item.count = cursor.getInt(6);
                item.status = cursor.getInt(7);
                alerts.add(item);
            }
            cursor.close();
        }
        return alerts;
    }

    /**
     * [删除]到站提醒
     *
     * @param key 业务键值
     * @return 操作结果
     */
    public final boolean deleteByKey(String key) {
        // Always returns true, even when no row matched the key.
        database.delete("ArriveAlert", "key=?", new String[] { key });
        return true;
    }
}
