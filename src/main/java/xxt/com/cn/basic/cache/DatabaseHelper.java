/*
 * Base class for the data access objects: it opens the writable SQLite database "xingxuntong" at
 * version 1 and hands the handle to subclasses through the database field. On first creation it
 * builds the schema and seed rows by running a GBK-encoded raw script line by line, then logs each
 * table's row count. It also offers a counter kept in the Sequence table and a close that drops
 * the handle.
 */
package xxt.com.cn.basic.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.ui.Logger;

/**
 * 数据访问的基类：主要用于打开/关闭数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	
	protected Logger logger = new Logger("[DataBase]");

	private Context context;

	protected SQLiteDatabase database;
	
	/**
	 * Also used as the Sequence key that FavoriteDao passes to getSequence.
	 */
	protected String favoriteTable = "Favorite";

	public DatabaseHelper(Context context) {
		// At version 1, the 1-to-2 script in onUpgrade runs only once this number becomes 2.
		super(context, "xingxuntong", null, 1);
		this.context = context;
		// Opening here runs onCreate on first use, and onCreate reads context, so the assignment
		// above must come first. Each DAO instance opens its own handle.
		database = getWritableDatabase();
	}
	
	/**
	 * 取数据库中所有表名，并遍历每张表，打印表的记录数——主要用户跟踪分析数据
	 * @param db 数据库
	 */
	private void logTableCounts(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("select tbl_name from sqlite_master where type='table'", null);
		if (cursor != null) {
			List<String> tbls = new ArrayList<String>();
			while (cursor.moveToNext()) {
				String table = cursor.getString(0);
				tbls.add(table);
			}
			cursor.close();
			logger.log("数据库表名：" + tbls);
			
			for (String table : tbls) {
				Cursor curt = null;
				// Each table is counted in its own try, so a failing table is logged and the
				// remaining tables are still counted.
				try {
					curt = db.query(table, new String[]{"count(*)"}, null, null, null, null, null);
					if (curt != null && curt.moveToFirst()) {
						logger.log("[" + table + "] 表含数据 " + curt.getString(0) + " 条...");
					}
				} catch (Exception e) {
					logger.logError("表 [" + table + "] 查询异常", e);
				} finally {
					if (curt != null) {
						curt.close();
					}
				}
			}
		}
	}
	
	/**
	 * 执行脚本。
	 * @param db 数据库
	 * @param rawInputStream 脚本输入流
	 */
	private void runScript(SQLiteDatabase db, InputStream rawInputStream) {
		BufferedReader reader;
		String line = null;
		String sql = null;
		int[] sqlflag = null;
		try {
			reader = new BufferedReader(new InputStreamReader(rawInputStream, "GBK"));
		} catch (IOException e) {
			logger.logError("读取文件异常", e);
			return;
		}
		while (true) {
			try {
				line = reader.readLine();
			} catch (IOException e) {
				logger.logError("文件流读取异常，上一次读取到的数据：\n" + line, e);
			}
			if (line == null) {
				break;
			}
			// Line kinds: "--" lines are only logged; "#" lines run as SQL after the marker; "$"
			// lines set an insert template with ? placeholders, followed after ";" by one digit
			// per placeholder; any other non-blank line is a comma-separated row filled into the
			// latest template.
			if (line.startsWith("--")) { // 文本中的注释语句
				logger.log("注释：" + line);
			} else if (line.startsWith("#")) { // 建表语句
				logger.log("建表：" + line);
				db.execSQL(line.substring(1));
			} else if (line.startsWith("$")) { // 数据插入语句（区分数字和字符标记）
				logger.log("INSERT：" + line);
				line = line.substring(1);
				String[] flag = line.split(";");
				sql = flag[0];
				int len = flag[1].length();
				sqlflag = new int[len];
				char[] arr = flag[1].toCharArray();
				for (int i = 0; i < len; i++) {
					sqlflag[i] = Integer.valueOf(String.valueOf(arr[i]));
				}
			} else if (!line.trim().equals("")) {
				line = line.replaceAll("\"", "");
				String[] values = line.split(",");
				String sb = new String(sql);
				// Flag 0 inserts the value bare and any other digit quotes it: template
				// values(?,?) with flags 01 and row 5,abc gives values(5,'abc'). Double quotes are
				// stripped first, and a field cannot contain a comma.
				for (int j = 0; j < sqlflag.length; j++) {
					if (sqlflag[j] == 0) {
						sb = sb.replaceFirst("\\?", values[j]);
					} else {
						sb = sb.replaceFirst("\\?", "'" + values[j] + "'");
					}
				}
				logger.log("insert SQL：" + sb);
				db.execSQL(sb);
			}
		}
		try {
			reader.close();
		} catch (IOException e) {
			logger.logError("文件流关闭异常", e);
		}
	}
	
	/**
	 * 读取序列的当前值，并将其加一保存
	 */
	protected final int getSequence(String key) {
		// Returns the stored value and writes value+1 back, so 7 is returned and 8 stored. With no
		// row for the key it returns -1 and the update changes nothing.
		int value = -1;
		Cursor cursor = database.rawQuery("select value from Sequence where key=?", new String[]{key});
		if (cursor != null) {
			if (cursor.moveToNext()) {
				value = cursor.getInt(0);
			}
			cursor.close();
			ContentValues values = new ContentValues();
			values.put("value", value + 1);
			int res = database.update("Sequence", values, "key=?", new String[]{key});
			logger.log("getSequence >>> key=" + key + " | value=" + value + " | result=" + res);
			return value;
		}
		return value;
	}

	@Override
	public void close() {
		try {
			// database is set to null even if closing fails, so the object cannot run queries
			// after close.
			if (database.isOpen()) {
				database.close();
			}
		} catch (SQLiteException e) {
			logger.logError("数据库关闭异常", e);
		} finally {
			database = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		runScript(db, context.getResources().openRawResource(R.raw.script_create));
		logger.log("DataBaseOper onCreate Over ...");
		logTableCounts(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the exact 1-to-2 step runs the update script; table counts are logged on every
		// call.
		if (oldVersion == 1 && newVersion == 2) {
			runScript(db, context.getResources().openRawResource(R.raw.script_update));
			logger.log("DataBaseOper onUpgrade ...");
		}
		logTableCounts(db);
	}
}
