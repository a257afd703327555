/*
 * Map activity that builds a TrafficMapController over the inherited map panel and forwards
 * results from launched activities to it. onCreate must set up the map before creating the
 * controller. onActivityResult sends result codes 1 to 5 to the controller's display methods, and
 * onDestroy closes the FavoriteDao the controller was given.
 */
package xxt.com.cn.ui.travel;

import android.content.Intent;
import android.os.Bundle;

import xxt.com.cn.R;
import com.cn.ui.traffic.TrafficMapController;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.cache.FavoriteDao;

public class Travel extends BasicMapActivity {

	private FavoriteDao favoriteDao;
	private TrafficMapController mapController;

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without an Intent are ignored, even when their code is known.
		if (data != null) {
			logger.debug("[ResultCode] >>> "+resultCode);
			switch (resultCode) {
			case 1:
				mapController.showHighlight(data);
				break;
			case 2:
				mapController.showNgeoPoint(data);
				break;
			case 3:
				mapController.showStartPoint(data);
				break;
			case 4:
				mapController.showEndPoint(data);
				break;
			case 5:
				mapController.showRouteTracks(data);
				break;
			default:
				break;
			}
		}
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel);
		initMap();
		favoriteDao = new FavoriteDao(this);
		// The controller needs the map panel, so initMap must run before this line.
		mapController = new TrafficMapController(this, mapPanel, progressHelper, favoriteDao);
		
		Intent openingIntent = getIntent();
		
		Bundle extras = openingIntent.getExtras();
		// Both branches switch to tab "4"; only flag "4" also draws the travel route from the
		// opening Intent, and with no extras no tab is switched at all.
		if(extras!=null){
		String menuId = extras.getString("flag");
			if("4".equals(menuId)){
				mapController.switchTab("4");
				mapController.showTravelRoute(openingIntent);
				
				
			}else{
				mapController.switchTab("4");		
			}
		}
	}


	
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field after close makes this check skip the close if onDestroy runs again.
		if (this.favoriteDao!=null) {
			this.favoriteDao.close();
			this.favoriteDao = null;
		}
	}
	
}
