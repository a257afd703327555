/*
 * Shows one parking lot's details from a ListViewItem passed in the "listItem" extra, and lets the
 * user save it as a type-31 favorite, open a route or view it on a map. The FavoriteDao is opened
 * in onCreate and closed and nulled in both onPause and onDestroy, so Favorclick has to reopen it
 * when the screen comes back.
 */
package com.cn.ui.park;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicActivity;
import xxt.com.cn.basic.cache.FavoriteDao;
import app.model.StationRecord;

public class ParkFavorDetial extends BasicActivity {
	private ImageView favorIcon;
	private FavoriteDao favorStore;
	private ListViewItem item;
	
	public void Favorclick(View v){
		// the store is closed in onPause, reopen it after returning to this screen
		if (favorStore == null) {
			favorStore = new FavoriteDao(this);
		}
		// Stores the name, the free-space text, the summary and the coordinates joined with ";",
		// so latitude 30.1 and longitude 120.2 give "30.1;120.2". Result 0 means added, 1 already
		// saved, 2 store full, and anything else is a failure.
		int result = favorStore.addFavorite(31, item.getName(),item.getSpacesLeftText(), item.summary(),item.getLatitude()+";" +item.getLongitude());
    	if(result==0){
    		showInfo("新增收藏记录");
    		favorIcon.setImageDrawable(getResources().getDrawable(R.drawable.favor));
    	}else if(result==1){
			showInfo("收藏记录已存在...");
		}else if(result==2){
			showInfo("记录已满，请删除...");
		}else{
			showInfo("操作失败，请查看日志");
		}
    }
	
	public void GoToWay(View v){
		// The route screen gets the name and coordinates under the keys "name", "latit" and
		// "longi".
		openActivityWithExtras(ParkingRoute.class, new String[]{"name","latit","longi"}, new String[]{item.getDisplayName(),item.getLatitude(),item.getLongitude()});
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.parkinginformation);
		TextView parkName = (TextView)findViewById(R.id.parkname);
		TextView parkCount = (TextView)findViewById(R.id.parkcount);
		TextView parkAddress = (TextView)findViewById(R.id.parkaddress);
		TextView parkType = (TextView)findViewById(R.id.parktype);
		TextView parkStandard = (TextView)findViewById(R.id.parkstandard);
		TextView parkPhone = (TextView)findViewById(R.id.parkphone);
		favorIcon = (ImageView)findViewById(R.id.favor);
		favorStore = new FavoriteDao(this);
		
		// 获取列表项
		Intent intent = getIntent();
		// The rest of onCreate dereferences item, so the intent must carry a "listItem" parcel.
		item = intent.getParcelableExtra("listItem");
		parkName.setText(item.getDisplayName().toString());
		parkCount.setText(item.getSpacesLeft()+"");
		parkAddress.setText(item.getAddress().toString());
		parkStandard.setText(item.getFee().toString());
		parkPhone.setText(item.getPhone().toString());
		parkType.setText(item.getType().toString());
		
		// A saved type-31 record whose code equals this item's name shows the filled favor icon;
		// the cast assumes getByType returns StationRecord elements.
		for (StationRecord rc:(List<StationRecord>)favorStore.getByType(31)) {
			if(rc.getCode().equals(item.getDisplayName())){
				favorIcon.setImageDrawable(getResources().getDrawable(R.drawable.favor));
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (favorStore != null) {
			favorStore.close();
			favorStore = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (favorStore != null) {
			favorStore.close();
			favorStore = null;
		}
	}
	
	public void showMap(View view) {
		Intent in = new Intent();
		// Passes the whole item, not only its coordinates, to the map screen.
		in.putExtra("listItem", item);
		in.setClass(ParkFavorDetial.this, Parking.class);
		startActivity(in);
	}
}
