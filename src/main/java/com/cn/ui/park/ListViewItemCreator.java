/*
 * Rebuilds a ListViewItem from a Parcel field by field and derives its map point, and makes typed
 * arrays for the Parcelable machinery.
 */
package com.cn.ui.park;

import android.os.Parcel;
import android.os.Parcelable;

final class ListViewItemCreator implements Parcelable.Creator {
	ListViewItemCreator() {
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		ListViewItem item = new ListViewItem();
		// Parcel values carry no names, so these reads must keep the order the item was written
		// in; spacesLeft is the only int among them.
		item.name = parcel.readString();
		item.address = parcel.readString();
		item.type = parcel.readString();
		item.fee = parcel.readString();
		item.phone = parcel.readString();
		item.spacesLeft = parcel.readInt();
		item.parkCode = parcel.readString();
		item.latitude = parcel.readString();
		item.longitude = parcel.readString();
		// Runs last, once every field has been read in.
		ListViewItem.rebuildMapPoint(item);
		return item;
	}

	@Override
	public final Object[] newArray(int size) {
		return new ListViewItem[size];
	}
}
