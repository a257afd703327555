/* Stand-in for the backend's sign-in endpoints (login, activation, findPassword, changePassword) over its user
 * accounts: data/users.txt. The SMS gateway is not rebuilt: a code or password it would text goes to the log.
 */
package server;

import static server.StubServer.arg;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class Account {
	private static final int DAILY_LIMIT = 3;
	/** username -> {password, bound device, state 1 active|0 disabled, userType, menu}. */
	private static final Map<String, String[]> USERS = new HashMap<>();
	private static final Map<String, String> CODES = new HashMap<>();
	private static final Map<String, Integer> SENT = new HashMap<>();

	static void register() {
		for (String[] r : StubServer.rows("users.txt")) {
			USERS.put(r[0], new String[] { r[1], r[2], r[3], r[4], r[5] });
		}
		StubServer.ENDPOINTS.put("login", Account::login);
		StubServer.ENDPOINTS.put("activation", p -> sms(p, "activation"));
		StubServer.ENDPOINTS.put("findPassword", p -> sms(p, "findPassword"));
		StubServer.ENDPOINTS.put("changePassword", Account::changePassword);
	}

	/** result 1 ok; 0 disabled; -1 wrong user or password; -2 bound to another phone. */
	private static synchronized Object login(Map<String, String> p) {
		String[] u = USERS.get(arg(p, "username"));
		int result;
		String dev = arg(p, "devNumber"), code = arg(p, "activation");
		if (u == null || !u[0].equals(arg(p, "password"))) {
			result = -1;
		} else if (u[2].equals("0")) {
			result = 0;
		} else if (!code.isEmpty() && code.equalsIgnoreCase(CODES.get(arg(p, "username")))) {
			CODES.remove(arg(p, "username"));
			u[1] = dev;
			result = 1;
		} else if (!u[1].isEmpty() && !u[1].equals(dev)) {
			result = -2;
		} else {
			u[1] = dev;
			result = 1;
		}
		return StubServer.obj("result", result, "userType", u == null ? "" : u[3], "menu", u == null ? "" : u[4]);
	}

	/** activation / findPassword: 1 SMS sent; 0 disabled; -1 unknown user; -2 daily limit used up. */
	private static synchronized Object sms(Map<String, String> p, String what) {
		String name = arg(p, "username");
		String[] u = USERS.get(name);
		int check = check(name, u, what);
		if (check != 1) {
			return check;
		}
		if (what.equals("activation")) {
			String code = "";
			Random r = new Random();
			for (int i = 0; i < 4; i++) {
				code += (char) ('A' + r.nextInt(26));
			}
			CODES.put(name, code);
			StubServer.log("SMS to " + name + ": activation code " + code);
		} else {
			StubServer.log("SMS to " + name + ": password " + u[0]);
		}
		return 1;
	}

	/** 1 ok; 0 disabled; -1 wrong password or a new one not of 6-20 letters/digits; -2 daily limit used up. */
	private static synchronized Object changePassword(Map<String, String> p) {
		String name = arg(p, "username"), pwd = arg(p, "newpwd");
		String[] u = USERS.get(name);
		if (u != null && !u[0].equals(arg(p, "password"))) {
			return -1;
		}
		int check = check(name, u, "changePassword");
		if (check == 1 && !pwd.matches("[A-Za-z0-9]{6,20}")) {
			return -1;
		}
		if (check == 1) {
			u[0] = pwd;
			StubServer.log("password of " + name + " changed");
		}
		return check;
	}

	private static int check(String name, String[] u, String what) {
		if (u == null) {
			return -1;
		}
		if (u[2].equals("0")) {
			return 0;
		}
		String day = what + " " + name + " " + StubServer.now().get(java.util.Calendar.DAY_OF_YEAR);
		Integer n = SENT.get(day);
		if (n != null && n >= DAILY_LIMIT) {
			return -2;
		}
		SENT.put(day, n == null ? 1 : n + 1);
		return 1;
	}
}
