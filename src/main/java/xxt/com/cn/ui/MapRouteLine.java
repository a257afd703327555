/*
 * Reads route data from the static RouteData fields, turns it into NgeoPoint lists for the route
 * line, the start points and the end points, and passes all three to
 * mapPanel.pathController.showRoute. onCreate closes the screen before loading a layout when the
 * encrypted segments are missing, or, when routeType is 0, when the start or end data are missing.
 * The "type" intent extra picks the format: "tp" segments go through RouteParser.parse, and any
 * other value splits each segment into '&'-separated steps holding longitude,latitude pairs.
 * Malformed steps are logged and skipped, so the route can have fewer points than steps.
 */
package xxt.com.cn.ui;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.RouteParser;
import xxt.com.cn.map.NgeoPoint;

/**
 * 路线导航地图界面
 * 
 */
public class MapRouteLine extends BasicMapActivity {

	private List routePoints = new ArrayList();    // 线路经过的点

	private List startPoints = new ArrayList();    // 起点
	private List endPoints = new ArrayList();      // 终点

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every route needs encrypted segments; without them the screen closes before loading a
		// layout.
		if (RouteData.encryptData == null || RouteData.encryptData.length <= 0) {
			logger.log("illegal routeEncryptData param!!");
			logger.log("routeEncryptData is Null? " + (null == RouteData.encryptData));
			logger.log("routeEncryptData length?" + (RouteData.encryptData != null ? RouteData.encryptData.length : 0));
			this.finish();
			return;
		}
		// Start and end data are required only for routeType 0; other route types draw the line
		// without them.
		if (RouteData.routeType == 0)
			if (RouteData.startData == null || RouteData.startData.length <= 0) {
				logger.log("illegal startAll param!!");
				this.finish();
				return;
			} else if (RouteData.endData == null || RouteData.endData.length <= 0) {
				logger.log("illegal endAll param!!");
				this.finish();
				return;
			}

		setContentView(R.layout.map_route);

		initMap();

		String type = getIntentString("type");// 线路绘制类型

		// 绘制线路的坐标点
		if (type.equals("tp")) {

			for (int i = 0; i < RouteData.encryptData.length; ++i) {
				List points = RouteParser.parse(RouteData.encryptData[i]);
				routePoints.addAll( points );
			}

		} else {
			for (int i = 0; i < RouteData.encryptData.length; i++) {

				try {

					String encryptedWaysDatas = RouteData.encryptData[i];
					// For a step such as "116.39,39.90;116.40,39.91", the text before ';' is the
					// step's first point, longitude first.
					String castGeoArry[] = encryptedWaysDatas.split("&");

					for (String castGeo : castGeoArry) {
						logger.log("[routeEncryptData] >>> " + castGeo);
						try {
							String poiPoint[] = castGeo.split(";")[0].split(",");
							// Index 1 is latitude and index 0 longitude, each scaled by 1E6 and
							// truncated, so 116.397128 becomes 116397128.
							NgeoPoint geoPoint = new NgeoPoint((int) (Double.valueOf(poiPoint[1]) * 1E6),
									(int) (Double.valueOf(poiPoint[0]) * 1E6));
							routePoints.add(geoPoint);
						} catch (Exception e) {
							logger.log("数据解析异常", e);
						}
					}
					
					// Only the last step contributes its second point, so a segment of n
					// well-formed steps yields n+1 points.
					String geoPoint = castGeoArry[castGeoArry.length - 1].split(";")[1];
					String poiPoint[] = geoPoint.split(",");
					NgeoPoint geoPoint2 = new NgeoPoint((int) (Double.valueOf(poiPoint[1]) * 1E6),
							(int) (Double.valueOf(poiPoint[0]) * 1E6));
					routePoints.add(geoPoint2);

				} catch (Exception e) {
					logger.log("数据解析异常", e);
				}

			}
		}

		// 绘制起点和终点的坐标点
		if (RouteData.routeType == 0) {
			if (type == null) {
				for (int i = 0; i < RouteData.startData.length; ++i) {
					List points = RouteParser.parse( RouteData.startData[i] );
					startPoints.addAll( points );
				}
				for (int i = 0; i < RouteData.endData.length; ++i) {
					List points = RouteParser.parse( RouteData.endData[i] );
					startPoints.addAll( points );
				}
			} else {
				for (int i = 0; i < RouteData.startData.length; ++i) {
					try {
						String startPoint = RouteData.startData[i];
						try {
							// Start points take the pair before ';', in the same
							// longitude,latitude order as the route steps.
							String poiPoints[] = startPoint.split( ";" )[0].split( "," );
							NgeoPoint geoPoint = new NgeoPoint( (int) ( Double.valueOf( poiPoints[1] ) * 1E6 ),
									( int ) ( Double.valueOf( poiPoints[0] ) * 1E6 ) );
							startPoints.add( geoPoint );
						} catch ( Exception e ) {
							logger.log( "数据解析异常", e );
						}
					} catch ( Exception e ) {
						logger.log( "数据解析异常", e );
					}
				}
				for (int i = 0; i < RouteData.endData.length; ++i) {
					try {
						String endPoint = RouteData.endData[i];
						try {
							// End points take the pair after ';', so an entry without ';' throws
							// and is only logged.
							String poiPoints[] = endPoint.split( ";" )[1].split( "," );
							NgeoPoint geoPoint = new NgeoPoint( (int) ( Double.valueOf( poiPoints[1] ) * 1E6 ),
									( int ) ( Double.valueOf( poiPoints[0] ) * 1E6 ) );
							endPoints.add( geoPoint );
						} catch ( Exception e ) {
							logger.log( "数据解析异常", e );
						}
					} catch ( Exception e ) {
						logger.log( "数据解析异常", e );
					}
				}
			}
		}
		// All three lists are passed on even when parsing left some of them empty.
		mapPanel.pathController.showRoute(routePoints, startPoints, endPoints);
	}

	// ------------------------------------------用户响应-------------------------------------------

	public void showDetail( View view ) {
		// Closes the screen; the view argument is not used.
		finish();
	}
}
