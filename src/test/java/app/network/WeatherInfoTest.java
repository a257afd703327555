package app.network;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import xxt.com.cn.route.WeatherDetail;

@RunWith(RobolectricTestRunner.class)
public class WeatherInfoTest {
	private List<String[]> days = new ArrayList<String[]>();

	@Before
	public void connect() throws Exception {
		StubServer.start();
		new KeyExchanger().exchangeKeys();
		for (String line : Files.readAllLines(Paths.get("stubs/server/data/weather.txt"), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				days.add(line.split("\t", -1));
			}
		}
	}

	/** The data file's row for today plus n days, as the stand-in takes it. */
	private String[] day(int n) {
		return days.get((Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + n) % days.size());
	}

	@Test
	public void briefWeather() {
		WeatherInfo info = new WeatherInfo(BaseRequest.getBaseUrl() + "weather");
		assertEquals(day(0)[0], info.getWeather());
		assertEquals(day(0)[2], info.getTemperature());
		String icon = day(0)[1].equals("qing") ? "qingtian" : day(0)[1];
		assertEquals("weather_" + icon,
				RuntimeEnvironment.getApplication().getResources().getResourceEntryName(info.getIconRes()));
	}

	@Test
	public void detailWeather() {
		WeatherDetail detail = new WeatherInfo().getDetail(BaseRequest.getBaseUrl() + "weather");
		String[] d = day(0);
		String[] got = { detail.weather, detail.icon, detail.temperature, detail.wind, detail.wd, detail.ws,
				detail.sd, detail.temp, detail.index, detail.indexD };
		for (int i = 0; i < got.length; i++) {
			assertEquals(d[i], got[i]);
		}
		String[] icons = { detail.icon1, detail.icon2, detail.icon3, detail.icon4 };
		String[] temps = { detail.temp1, detail.temp2, detail.temp3, detail.temp4 };
		for (int i = 0; i < 4; i++) {
			assertEquals(day(i + 1)[1], icons[i]);
			assertEquals(day(i + 1)[2], temps[i]);
		}
	}
}
