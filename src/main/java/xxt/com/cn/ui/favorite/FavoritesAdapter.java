/*
 * A list adapter that shows favorite StationRecords as rows of code and type, each with an action
 * button. Each button gets a FavoriteDeleteClickListener for its row. When isEditable is true,
 * that listener calls handleItemClick; otherwise it confirms and deletes. handleItemClick picks a
 * target screen by the record's PosY type code, parses its code, zone or region strings into
 * extras, starts that screen and finishes the hosting activity. context, items, isEditable and
 * favoriteDao are package-visible so the delete listeners can reach them.
 */
package xxt.com.cn.ui.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.cache.FavoriteDao;
import app.model.StationRecord;
import com.cn.ui.bus.RealtimeBusLine;
import com.cn.ui.park.ListViewItem;
import com.cn.ui.park.ParkFavorDetial;
import com.cn.ui.bus.RealtimeBusStation;
import com.cn.ui.bus.RealtimeBusTravel;
import com.cn.ui.traffic.Traffic;
import xxt.com.cn.ui.travel.Travel;

public final class FavoritesAdapter extends BaseAdapter {

	Context context;
	List items;
	boolean isEditable;
	FavoriteDao favoriteDao;
	private LayoutInflater inflater;
	private String pageType;
	private Activity activity;

	public FavoritesAdapter(Activity activity, List list,
			boolean isEditable, String pageType) {
		this.context = activity;
		this.activity = activity;
		items = list;
		this.isEditable = isEditable;
		this.pageType = pageType;
		inflater = LayoutInflater.from(context);
		// Each adapter opens its own FavoriteDao, which the delete confirmation uses.
		favoriteDao = new FavoriteDao(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	protected final void handleItemClick(StationRecord info) {
		// PosY holds the favorite's type code; an unknown code does nothing and leaves the
		// activity open.
		switch (info.getPosY()) {
		case 11:// 单条线路
			Intent intent = new Intent(context, RealtimeBusLine.class);
			intent.putExtra("LineName", info.getCode());
			context.startActivity(intent);
			activity.finish(); // 关闭使用完毕的 activity
			break;
		case 12:// 单个站点
			intent = new Intent(context, RealtimeBusStation.class);
			intent.putExtra("stationName", info.getCode());
			context.startActivity(intent);
			activity.finish(); // 关闭使用完毕的 activity
			break;
		case 13: {// 两站点间线路
			// Zone holds "x,y;x,y", e.g. a Zone of "1,2;3,4" gives start (1,2) and end (3,4). A
			// Code or Zone without both parts throws ArrayIndexOutOfBoundsException.
			String fromNames[] = info.getCode().split("--"); // 0 对应FROM 1
			// 对应TO
			String fromCoords[] = info.getZone().split(";");
			String from[] = fromCoords[0].split(","); // 0 对应X 1 对应Y
			String to[] = fromCoords[1].split(",");

			// The map's entries become the intent's extras for the travel screen.
			Hashtable map = new Hashtable();

			map.put("start", fromNames[0]);
			map.put("startX", from[0]);
			map.put("startY", from[1]);

			map.put("end", fromNames[1]);
			map.put("endX", to[0]);
			map.put("endY", to[1]);

			intent = new Intent(context, RealtimeBusTravel.class);
			for (Object key : map.keySet())
				intent.putExtra((String) key, (String) map.get(key));
			activity.startActivity(intent);
			activity.finish(); // 关闭使用完毕的 activity
			break;
		}
		case 21: {
			String name = info.getCode();
			String region = info.getRegion();
			String type = info.getType();

			// Region holds "x;y". The record's type string is sent as the address extra, and flag
			// "2" tells Traffic apart from the type-22 launch, which sends "1".
			String[] fields = region.split(";");
			String x = fields[0];
			String y = fields[1];

			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putString("address", type);
			bundle.putString("x", x);
			bundle.putString("y", y);
			bundle.putString("flag", "2");
			bundle.putString("pageType", pageType);

			intent = new Intent(context, Traffic.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
			activity.finish(); // 关闭使用完毕的 activity
			break;
		}
		case 22: {
			Bundle bundle = new Bundle();
			String name = info.getCode();
			String region = info.getRegion();
			// Field 0 is skipped and fields 1 to 5 are sent as highlight, lx, ly, rx and ry, so
			// the region needs at least six ';'-separated parts.
			String[] fields = region.split(";");
			String range = fields[1];
			String lx = fields[2];
			String ly = fields[3];
			String rx = fields[4];
			String ry = fields[5];

			bundle.putString("name", name);
			bundle.putString("highlight", range);
			bundle.putString("lx", lx);
			bundle.putString("ly", ly);
			bundle.putString("rx", rx);
			bundle.putString("ry", ry);
			bundle.putString("flag", "1");
			intent = new Intent(context, Traffic.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish(); // 关闭使用完毕的 activity
			break;
		}
		case 24: {
			Bundle bundle = new Bundle();
			String name = info.getCode();
			String coords = info.getZone();

			// Zone holds "x;y--x;y" and Code holds "start--end". For example, a Zone of "1;2--3;4"
			// gives start (1,2) and end (3,4). Both points go to Travel with flag "4".
			String points[] = coords.split("--");

			String startPoint = points[0];
			String endPoint = points[1];

			String startX = startPoint.split(";")[0];
			String startY = startPoint.split(";")[1];

			String endX = endPoint.split(";")[0];
			String endY = endPoint.split(";")[1];

			String names[] = name.split("--");

			String start = names[0];
			String end = names[1];
			bundle.putString("startX", startX);
			bundle.putString("startY", startY);
			bundle.putString("endX", endX);
			bundle.putString("endY", endY);
			bundle.putString("start", start);
			bundle.putString("end", end);
			bundle.putString("flag", "4");

			intent = new Intent(context, Travel.class);
			intent.putExtras(bundle);
			context.startActivity(intent);
			activity.finish(); // 关闭使用完毕的 activity
			break;
		}
		case 31: {// 停车场
			// Data is "addr--fee--phone--type" and Zone "lat;lng", as ParkFavorDetial saved them.
			String[] park = info.getRegion().split("--", -1);
			String[] point = info.getZone().split(";");
			ListViewItem item = new ListViewItem();
			item.setName(info.getCode());
			item.setSpacesLeft(info.getType());
			item.setAddress(park[0]);
			item.setFee(park[1]);
			item.setPhone(park[2]);
			item.setType(park[3]);
			item.setLocation(point[0], point[1]);
			intent = new Intent(context, ParkFavorDetial.class);
			intent.putExtra("listItem", item);
			context.startActivity(intent);
			activity.finish(); // 关闭使用完毕的 activity
			break;
		}
		default:
			break;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FavoritesViewHolder holder;
		// Rows are recycled. A new row inflates the layout and caches its children in a
		// FavoritesViewHolder tag, while a reused row reads that holder back.
		if (convertView == null) {
			holder = new FavoritesViewHolder();
			convertView = inflater.inflate(R.layout.my_favoritelistitem, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.list_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.list_tit);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.list_txt);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (FavoritesViewHolder) convertView.getTag();
		}
		holder.icon
				.setBackgroundResource(R.drawable.myfavorite_list_icon_resource);
		holder.titleView.setText(((StationRecord) items.get(position))
				.getCode());
		holder.subtitleView.setText(((StationRecord) items.get(position))
				.getType());
		// isEditable picks the button background. The listener is rebound on every call because a
		// recycled row would otherwise keep the position it had before.
		if (isEditable)
			holder.actionButton.setBackgroundResource(R.drawable.btn_instore);
		else
			holder.actionButton.setBackgroundResource(R.drawable.listbtn);
		holder.actionButton
				.setOnClickListener(new FavoriteDeleteClickListener(this,
						position));
		return convertView;
	}
}
