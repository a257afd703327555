/*
 * Route step list for a chosen route, opened by ParkingScheme with the start and end names, the
 * distance text, the raw route string and the road ID list as extras. onCreate turns the route
 * string into one readable line per step, framed by start and end rows, and shows them in a list.
 * It also resets the static RouteData fields so MapRouteLine can draw the route. showMap opens
 * that map only when every road ID is present.
 */
package com.cn.ui.park;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.ui.MapRouteLine;
import xxt.com.cn.ui.RouteData;

public class ParkingDetail extends BasicActivity {
    private TextView startText;
    private TextView endText;
    private TextView distanceText;
    private ListView routeList;
    private String startName;
    private String endName;
    private SimpleAdapter routeAdapter;

    private List items = new ArrayList();

    /**
     * Road IDs from the "roadIDsList" extra, later copied into RouteData.encryptData.
     */
    private ArrayList roadIds = new ArrayList();
    /**
     * Set when any road ID is null or empty; showMap then does nothing.
     */
    boolean missingRoadId = false;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park_route_detail);
		routeList = (ListView) super.findViewById(R.id.park_route_details);
		Intent intent = this.getIntent();
		startName = (String) intent.getSerializableExtra("start");
		endName = (String) intent.getSerializableExtra("end");

		String dis = (String) intent.getSerializableExtra("dis");
		String route = (String) intent.getSerializableExtra("route");
		@SuppressWarnings("unchecked")
		ArrayList depicts = (ArrayList) intent
				.getSerializableExtra("depictList");
		@SuppressWarnings("unchecked")
		ArrayList lens = (ArrayList) intent.getSerializableExtra("lenList");
		roadIds = (ArrayList) intent.getSerializableExtra("roadIDsList");

		logger.debug("\n" + startName + "\n" + endName + "\n\n" + dis + "\n"
				+ route + "\n" + depicts + "\n" + lens + "\n" + roadIds);

		// Scans every entry, and one blank ID is enough to block the map view.
		for (String roadId : (ArrayList<String>) roadIds) {
			if (roadId == null || roadId.equals("")) {
				missingRoadId = true;
			}
		}

		startText = (TextView) super.findViewById(R.id.park_detail_start);
		endText = (TextView) super.findViewById(R.id.park_detail_end);
		distanceText = (TextView) super.findViewById(R.id.park_detail_dis);

		startText.setText(startName);
		endText.setText(endName);
		distanceText.setText(dis);

		// starticon
		Map startMap = new HashMap();
		startMap.put("icon", R.drawable.start);
		startMap.put("content", startName);
		items.add(startMap);
		// 详细路线
		List l = new ArrayList();
		// 得到路径明细
		String[] routeStrps = route.split(";");
		// Steps are separated by ";" and fields by ",". Field 0 is the lead-in text, 1 the road, 2
		// the direction and 3 the length, so each step needs at least four fields.
		for (int i = 0; i < routeStrps.length; i++) {
			String[] stepArr = routeStrps[i].split(",");
			// 得到长度
			String disText = "";
			String len = stepArr[3];
			// Lengths longer than five characters are shown in kilometres, rounded half-up to one
			// decimal, for example "123456" gives 123.5. A length such as "98765" stays in metres.
			if (len.toCharArray().length > 5) {
				// 转换为千米
				double disD = Double.parseDouble(len) / 1000;
				BigDecimal disB = new BigDecimal(disD);
				// 将返回的四舍五入
				disB = disB.setScale(1, BigDecimal.ROUND_HALF_UP);
				disText = disB.toEngineeringString() + "公里";
			} else {
				disText = len + "米";
			}
			String step = "";
			// For a one-step route this first branch wins, so the arrival wording of the last-step
			// branch is not added.
			if (i == 0) {
				step = "从起点,进入" + stepArr[1] + ",向" + stepArr[2] + "行驶"
						+ disText;
				l.add(step);
			} else if (i == routeStrps.length - 1) {
				step = stepArr[0] + ",进入" + stepArr[1] + ",向" + stepArr[2]
						+ "行驶" + disText + ",到达终点";
				l.add(step);
			} else {
				step = stepArr[0] + ",进入" + stepArr[1] + ",向" + stepArr[2]
						+ "行驶" + disText;
				l.add(step);
			}
		}

		for (int i = 0; i < l.size(); i++) {
			Map stepItem = new HashMap();
			stepItem.put("icon", R.drawable.middle);
			stepItem.put("content", l.get(i));
			items.add(stepItem);
		}
		// endicon
		Map endMap = new HashMap();
		endMap.put("icon", R.drawable.stop);
		endMap.put("content", endName);
		items.add(endMap);
		// Rows in order: start icon and name, one middle icon per step, then the stop icon and end
		// name.
		routeAdapter = new SimpleAdapter(this, items,
				R.layout.loc_directive_item,
				new String[] { "icon", "content" }, new int[] {
						R.id.loc_direct_icon, R.id.loc_direct_content 
						});
		routeList.setAdapter(routeAdapter);
		routeList.setOnItemClickListener(itemClickListener);

		// 将RouteData.routeIndex重置为初始值
		RouteData.routeIndex = 0;
		// routeData初始化
		String[] roids = new String[0];
		// toArray with a zero-length array returns a new String array of the list's size.
		RouteData.encryptData = (String[]) this.roadIds.toArray(roids);
	}

    AdapterView.OnItemClickListener itemClickListener = new ParkingDetailItemClickListener(this);

    public void showMap(View view) {
        // With a blank road ID the tap is ignored; otherwise the route index is reset and the
        // route type set before MapRouteLine opens.
        if(!missingRoadId) {
            RouteData.routeIndex = 0;
            RouteData.routeType=1;
            super.openActivityWithExtra(MapRouteLine.class, "type", "tp");
        }
        
    }
}
