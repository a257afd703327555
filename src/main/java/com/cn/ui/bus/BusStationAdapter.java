/*
 * Shows the buses that serve one station as list rows and lets the user set or view an arrival
 * alert for each line. Each row's button shows whether the alert store already holds an alert for
 * that line, station, start, end and direction. Choosing a stop count in the remind dialog sets
 * remindStops. queryBus then runs the shared remind query, and AddAlertCallback reads its result
 * together with this adapter's alertStore and remindStops to save the alert.
 */
package com.cn.ui.bus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.cache.ArriveAlertDao;
import app.network.ResultCallback;

public final class BusStationAdapter extends BaseAdapter
{
	 private Context context;
	 private LayoutInflater inflater;
	 List items; 
	 String stationName;
	 /**
	  * Number of stops ahead at which to remind, from 1 to 5. AddAlertCallback reads it after the
	  * query completes, so it must not change while a query is running.
	  */
	 int remindStops = 0;
	 ArriveAlertDao alertStore;	 

	 public BusStationAdapter(Context context, List items, String stationName)
	 {
		  this.items = items;
		  this.context = context;	
		  this.stationName = stationName;
		  this.inflater = LayoutInflater.from(context);
		  alertStore = new ArriveAlertDao(context);
	 }
	 
	 
	 /**
	  * remindStops starts at 1, the first choice. The dialog starts on that choice
	  * and its listener may change the value before the positive button runs.
	  */
	 public final void showRemindDialog(final int currentPosition){
		 remindStops = 1;
		 String[] remindStopsItems = { "1站", "2站", "3站", "4站", "5站" };
		 AlertDialog.Builder remindStopsBuilder;
		 DialogInterface.OnClickListener doRemindTitleListener;
		 
		 remindStopsBuilder = new AlertDialog.Builder(context)
		   .setTitle("提前几站提醒？")
		   .setIcon(android.R.drawable.ic_dialog_info)
		   .setSingleChoiceItems(remindStopsItems,
				   0,
				   new RemindStopsChoiceListener(this));
		 // The positive button's listener receives the row position, so it knows which line the
		 // chosen stop count applies to.
		 doRemindTitleListener = new LineDialogClickListener(this, currentPosition);
		 
		 remindStopsBuilder.
				 setPositiveButton("确定", doRemindTitleListener).
				 setNegativeButton("取消", null).show();
	 }
	 
	 /**
	  * A single callback instance serves every query from this adapter.
	  */
	 private ResultCallback alertCallback = new AddAlertCallback(this);

	 protected final void queryBus(String name, String direction){
			// remindQuery is static and shared, so a second request is refused with a toast while
			// one is still running rather than overwriting its parameters.
			if (RealtimeBusStation.remindQuery.isBusy()) {
				Toast.makeText(context, "正在查询...", Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				RealtimeBusStation.remindQuery.queryWaitingTimes(
					stationName,
					name, 
					direction
				);
				
				RealtimeBusStation.remindQuery.execute(alertCallback);
			}
	 }		 
	 
	 @Override
	 public int getCount()
	 {
		  return items.size();
	 }

	 @Override
	 public Object getItem(int position)
	 {
		  return items.get(position);
	 }

	 @Override
	 public long getItemId(int position)
	 {
		  return position;
	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent)
	 {
		  ViewHolder holder;
		  // New row views are inflated once and keep their child views in a ViewHolder tag.
		  // Recycled rows reuse that tag instead of looking the views up again.
		  if (convertView == null)
		  {
			   convertView = inflater.inflate(R.layout.stationrow, null);
			   
			   holder = new ViewHolder();
			   
			   holder.numberView = (TextView) convertView.findViewById(R.id.row_station_number);
			   holder.stationView = (TextView) convertView.findViewById(R.id.row_station_station);
			   holder.countView = (TextView) convertView.findViewById(R.id.row_station_count);
			   holder.lineButton = (Button) convertView.findViewById(R.id.row_lineButton);
			   
			   convertView.setTag(holder);
		  }
		  else
		  {
			   holder = (ViewHolder) convertView.getTag();
		  }
		   
		  HashMap dataset = (HashMap) items.get(position);
		  holder.numberView.setText((String) dataset.get("name"));
		  holder.stationView.setText((String) dataset.get("detail"));
		  holder.countView.setText((String) dataset.get("runtime"));
		  // The position is stored on the button so the click can find its row even after the view
		  // is recycled.
		  holder.lineButton.setTag(position);
		  
		  String lineName = (String) dataset.get("name");
		  String busDirection = (String) dataset.get("linedirection");
		  // detail must contain "--"; for example, "A--B" gives start A and end B.
		  String start = ((String)dataset.get("detail")).split("--")[0];
		  String end = ((String)dataset.get("detail")).split("--")[1];
		  
		  // Status 1 shows the unlike background; any other value shows like.
		  int status = alertStore.getStatus(lineName, this.stationName, start, end, busDirection);
		  
		  if(status == 1)
		    holder.lineButton.setBackgroundResource(R.drawable.unlike);
		  else
			holder.lineButton.setBackgroundResource(R.drawable.like);
		  
		    // A fresh listener is set on every bind, because a recycled button would otherwise
		    // keep the position of its earlier row.
		    holder.lineButton.setOnClickListener(
		  	        new StationItemClickListener(this, position) 
		        );
		  
		  return convertView;
	 }
	 
}
