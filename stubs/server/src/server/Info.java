/*
 * Stand-in for the backend's information endpoints: weather (brief and detail, data/weather.txt), and the plain
 * GETs of images and downloads (traffic map images, news images, the update download).
 */
package server;

import static server.StubServer.obj;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Info {

	static void register() {
		StubServer.ENDPOINTS.put("weather", Info::weather);
	}

	/** Today's weather (brief), or with type=detail today's detail and the forecast of four days from today. */
	private static Object weather(Map<String, String> p) {
		List<String[]> days = StubServer.rows("weather.txt");
		Calendar now = StubServer.now();
		int today = now.get(Calendar.DAY_OF_YEAR);
		String[] d = days.get(today % days.size());
		if (!StubServer.arg(p, "type").equals("detail")) {
			return obj("weather", d[0], "temperature", d[2], "icon", d[1]);
		}
		Map<String, Object> m = obj("city", "西安", "temp", d[7], "WD", d[4], "WS", d[5], "SD", d[6],
				"time", new SimpleDateFormat("HH:mm").format(now.getTime()),
				"date_y", new SimpleDateFormat("yyyy年M月d日").format(now.getTime()),
				"week", "星期" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1),
				"weather", d[0], "icon", d[1], "temperature", d[2], "wind", d[3], "index", d[8], "index_d", d[9]);
		for (int i = 1; i <= 4; i++) {
			String[] f = days.get((today + i - 1) % days.size());
			m.put("icon_" + i, f[1]);
			m.put("temp_" + i, f[2]);
		}
		return m;
	}

	/** Plain GETs under /app/: map/<image>, yy/<image>, version/<download>; null when there is no such file. */
	static byte[] file(String path) throws Exception {
		return null;
	}

	/** A tiny PNG of one colour (rgb), w x h pixels. */
	static byte[] png(int w, int h, int rgb) throws Exception {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		DeflaterOutputStream dz = new DeflaterOutputStream(z);
		raw.writeTo(dz);
		dz.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		chunk(out, "IHDR", new byte[] { 0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		out.write(int4(data.length));
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		out.write(type.getBytes("US-ASCII"));
		out.write(data);
		out.write(int4((int) crc.getValue()));
	}

	private static byte[] int4(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}
}
