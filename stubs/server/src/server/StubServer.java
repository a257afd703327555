/* Stand-in for the app's backend server (http://server.example:7029/app/), which can't be had.
 * Speaks the app's protocol: `key` hands the DES key made at start, RSA-encrypted with the client's public key;
 * every other POST carries a DES-encrypted `k=v&` string and gets a DES-encrypted JSON envelope
 * {"statusCode":..,"content":..}. The endpoints answer from the small files in stubs/server/data.
 * The SMS gateway is not rebuilt: what it would text is written to this log (standard output).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
	public static final int PORT = 7029;
	static final byte[] DES_KEY = new byte[8];
	static String dataDir = System.getProperty("user.dir") + "/stubs/server/data";
	static final Map<String, Function<Map<String, String>, Object>> ENDPOINTS = new HashMap<>();
	private static HttpServer http;

	public static void main(String[] args) {
		if (args.length > 0) {
			dataDir = args[0];
		}
		start();
	}

	/** Starts the stand-in once in this process; later calls do nothing. */
	public static synchronized void start() {
		if (http != null) {
			return;
		}
		new SecureRandom().nextBytes(DES_KEY);
		Account.register();
		Info.register();
		Places.register();
		Travel.register();
		Bus.register();
		try {
			http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getByName("server.example"), PORT), 0);
		} catch (BindException e) {
			log("port " + PORT + " in use: another stand-in is serving");
			return;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		http.createContext("/app/", StubServer::handle);
		http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
		log("serving http://server.example:" + PORT + "/app/ from " + dataDir);
	}

	static synchronized void log(String s) {
		System.out.println("[server " + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "] " + s);
	}

	private static void handle(HttpExchange ex) {
		try {
			String name = ex.getRequestURI().getPath().substring("/app/".length());
			byte[] body = readAll(ex.getRequestBody());
			if ("GET".equals(ex.getRequestMethod())) {
				byte[] file = Info.file(name);
				send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
			} else if (name.equals("key")) {
				send(ex, 200, key(new String(body, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1));
			} else {
				Map<String, String> p = params(body);
				Function<Map<String, String>, Object> f = ENDPOINTS.get(name);
				log(name + " " + p.toString().replaceAll("password=[^,}]*", "password=***"));
				Object content = f == null ? null : f.apply(p);
				boolean none = content == null || content instanceof Collection && ((Collection<?>) content).isEmpty();
				String json = json(obj("statusCode", none ? 4 : -1, "content", none ? "" : content));
				send(ex, 200, Base64.getEncoder().encode(des(Cipher.ENCRYPT_MODE, json.getBytes(StandardCharsets.UTF_8))));
			}
		} catch (Throwable e) {
			log("error: " + e);
			try {
				send(ex, 500, new byte[0]);
			} catch (Exception ignored) {
			}
		}
	}

	private static void send(HttpExchange ex, int status, byte[] data) throws Exception {
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream os = ex.getResponseBody();
		os.write(data);
		os.close();
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** `key`: body is Base64 of the client's PEM public key; reply is Base64 of the DES key under RSA/PKCS#1. */
	private static String key(String body) throws Exception {
		String pem = new String(Base64.getMimeDecoder().decode(body.replaceAll("\\s", "")), StandardCharsets.US_ASCII);
		byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", ""));
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der)));
		log("key handed out");
		return Base64.getEncoder().encodeToString(rsa.doFinal(DES_KEY));
	}

	static byte[] des(int mode, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(DES_KEY, "DES"));
		return c.doFinal(data);
	}

	/** Body -> Base64 -> DES -> `k=v&k=v&`; a value holding %XX was URL-encoded as GBK. */
	private static Map<String, String> params(byte[] body) throws Exception {
		String text = new String(des(Cipher.DECRYPT_MODE,
				Base64.getDecoder().decode(new String(body, StandardCharsets.ISO_8859_1).replaceAll("\\s", ""))),
				StandardCharsets.UTF_8);
		Map<String, String> p = new LinkedHashMap<>();
		for (String pair : text.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				String v = pair.substring(i + 1);
				p.put(pair.substring(0, i), v.matches(".*%[0-9A-Fa-f]{2}.*") ? URLDecoder.decode(v, "GBK") : v);
			}
		}
		return p;
	}

	// ---- JSON and data helpers shared by the endpoints ----

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static String json(Object o) {
		StringBuilder b = new StringBuilder();
		if (o instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
			}
			return b.length() == 0 ? "{}" : b.append('}').toString();
		}
		if (o instanceof Collection) {
			for (Object e : (Collection<?>) o) {
				b.append(b.length() == 0 ? "[" : ",").append(json(e));
			}
			return b.length() == 0 ? "[]" : b.append(']').toString();
		}
		if (o instanceof Number || o instanceof Boolean) {
			return String.valueOf(o);
		}
		b.append('"');
		for (char c : String.valueOf(o).toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < ' ') {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	/** Rows of a tab-separated UTF-8 data file; blank lines and lines starting with # are skipped. */
	static List<String[]> rows(String file) {
		List<String[]> rows = new ArrayList<>();
		try {
			for (String line : Files.readAllLines(new File(dataDir, file).toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty() && !line.startsWith("#")) {
					rows.add(line.split("\t", -1));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return rows;
	}

	/** The request's value for k, "" when absent. */
	static String arg(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	/** "lng,lat" -> {lng, lat}; null when it is not a point. */
	static double[] point(String s) {
		try {
			String[] a = s.split(",");
			return new double[] { Double.parseDouble(a[0].trim()), Double.parseDouble(a[1].trim()) };
		} catch (Exception e) {
			return null;
		}
	}

	/** Distance in metres between two lng/lat points. */
	static double metres(double lng1, double lat1, double lng2, double lat2) {
		double dy = (lat2 - lat1) * 111320, dx = (lng2 - lng1) * 111320 * Math.cos(Math.toRadians((lat1 + lat2) / 2));
		return Math.sqrt(dx * dx + dy * dy);
	}

	/** The stand-in's clock: the machine's time, or the time a test sets here. */
	public static Date clock;

	static Calendar now() {
		Calendar now = Calendar.getInstance();
		if (clock != null)
			now.setTime(clock);
		return now;
	}
}
