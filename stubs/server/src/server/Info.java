/* Stand-in for the backend's information endpoints: `weather` (brief and detail, data/weather.txt), `yy` (news,
 * data/news.txt, dated by days before the stand-in's clock), `version` (data/version.txt), `feedback` (written to
 * the log), `Fahrschule` (driving schools, data/schools.txt), and the plain GETs of images (traffic map images,
 * news images).
 */
package server;

import static server.StubServer.arg;
import static server.StubServer.obj;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Info {
	static final String BASE = "http://server.example:" + StubServer.PORT + "/app/";

	static void register() {
		StubServer.ENDPOINTS.put("weather", Info::weather);
		StubServer.ENDPOINTS.put("yy", Info::news);
		StubServer.ENDPOINTS.put("version", p -> {
			String[] v = StubServer.rows("version.txt").get(0);
			return obj("download", v[1], "updateInfo", v[2], "versionName", v[0]);
		});
		StubServer.ENDPOINTS.put("feedback", Info::feedback);
		StubServer.ENDPOINTS.put("Fahrschule", Info::schools);
	}

	private static int feedbacks;

	/** A message (type, content, contact) goes to the log; the reply is its number, 0 when it is empty. */
	private static synchronized Object feedback(Map<String, String> p) {
		if (arg(p, "content").isEmpty()) {
			return 0;
		}
		StubServer.log("feedback #" + ++feedbacks + " from " + arg(p, "username") + " [" + arg(p, "type") + "] "
				+ arg(p, "content") + " (contact: " + arg(p, "contract") + ")");
		return feedbacks;
	}

	/** `title`: the titles of a category, newest first; `detail`: one article by id. */
	private static Object news(Map<String, String> p) {
		List<Object> r = new ArrayList<>();
		List<String[]> rows = StubServer.rows("news.txt");
		for (String[] x : rows) {
			Calendar day = StubServer.now();
			day.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(x[2].split(" ")[0]));
			x[2] = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " " + x[2].split(" ")[1];
		}
		rows.sort((a, b) -> b[2].compareTo(a[2]));
		for (String[] x : rows) {
			if (arg(p, "type").equals("detail") && x[0].equals(arg(p, "id"))) {
				return obj("ID", Integer.parseInt(x[0]), "title", x[6], "time", x[2], "content", x[7], "hasImg",
						Integer.parseInt(x[3]), "imgURL", x[3].equals("1") ? BASE + "yy/" + x[0] + ".png" : "",
						"author", x[4], "source", x[5], "type", x[1]);
			}
			if (arg(p, "type").equals("title") && x[1].equals(arg(p, "key"))) {
				r.add(obj("id", Integer.parseInt(x[0]), "title", x[6], "time", x[2]));
			}
		}
		return arg(p, "type").equals("title") ? r : null;
	}

	/** `corp`: schools whose name or address holds the words; `branch`: their branches likewise. */
	private static Object schools(Map<String, String> p) {
		String q = arg(p, "nameOrAddress");
		List<Object> r = new ArrayList<>();
		for (String[] x : StubServer.rows("schools.txt")) {
			if (x[6].isEmpty() == arg(p, "type").equals("corp")
					&& (x[0].contains(q) || x[1].contains(q) || x[6].contains(q))) {
				r.add(obj("corpName", x[0], "corpAddress", x[1], "corpContact", x[2], "phone", x[3], "licence", x[4],
						"corpLevel", x[5], "branchName", x[6]));
			}
		}
		return r;
	}

	/** Today's weather (brief), or with type=detail today's detail and the forecast of the four days after it. */
	private static Object weather(Map<String, String> p) {
		List<String[]> days = StubServer.rows("weather.txt");
		Calendar now = StubServer.now();
		int today = now.get(Calendar.DAY_OF_YEAR);
		String[] d = days.get(today % days.size());
		if (!arg(p, "type").equals("detail")) {
			return obj("weather", d[0], "temperature", d[2], "icon", d[1]);
		}
		Map<String, Object> m = obj("city", "西安", "temp", d[7], "WD", d[4], "WS", d[5], "SD", d[6],
				"time", new SimpleDateFormat("HH:mm").format(now.getTime()),
				"date_y", new SimpleDateFormat("yyyy年M月d日").format(now.getTime()),
				"week", "星期" + "日一二三四五六".charAt(now.get(Calendar.DAY_OF_WEEK) - 1),
				"weather", d[0], "icon", d[1], "temperature", d[2], "wind", d[3], "index", d[8], "index_d", d[9]);
		for (int i = 1; i <= 4; i++) {
			String[] f = days.get((today + i) % days.size());
			m.put("icon_" + i, f[1]);
			m.put("temp_" + i, f[2]);
		}
		return m;
	}

	/** Plain GETs under /app/: map/<image>, yy/<image>; null when there is no such file. */
	static byte[] file(String path) throws Exception {
		String name = path.substring(path.indexOf('/') + 1);
		if (path.startsWith("map/")) {
			return Places.mapImage(name);
		}
		for (String[] x : path.startsWith("yy/") ? StubServer.rows("news.txt") : new ArrayList<String[]>()) {
			if (name.equals(x[0] + ".png") && x[3].equals("1")) {
				return png(160, 120, 0x336699 + Integer.parseInt(x[0]) * 0x202020);
			}
		}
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
