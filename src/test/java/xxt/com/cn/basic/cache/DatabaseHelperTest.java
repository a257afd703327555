package xxt.com.cn.basic.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xxt.com.cn.R;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void createsEveryTableOfTheScript() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getReadableDatabase();

		InputStream in = context.getResources().openRawResource(R.raw.script_create);
		ByteArrayOutputStream script = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read()) {
			script.write(b);
		}
		Matcher table = Pattern.compile("(?m)^#create table (\\w+) \\((.*)\\)\\s*$").matcher(script.toString("GBK"));
		int tables = 0;
		while (table.find()) {
			tables++;
			Cursor cursor = db.rawQuery("select * from " + table.group(1) + " limit 0", null);
			List<String> columns = Arrays.asList(cursor.getColumnNames());
			cursor.close();
			for (String column : table.group(2).split(",")) {
				assertTrue(table.group(1) + "." + column, columns.contains(column.trim().split(" ")[0]));
			}
		}
		assertEquals(8, tables);
		assertEquals(1, helper.getSequence("Favorite"));
		assertEquals(2, helper.getSequence("Favorite"));
		helper.close();
	}
}
