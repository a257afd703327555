/*
 * Holds one parking lot's display fields and free-space count, keeps a MapPlace in step with its
 * name, address and coordinates, and moves between screens as a Parcelable. The name, address and
 * location setters update mapPoint as they store their values. writeToParcel sends only the plain
 * fields, and rebuildMapPoint derives mapPoint again from the name, address and coordinate
 * strings.
 */
package com.cn.ui.park;

import android.os.Parcel;
import android.os.Parcelable;

import xxt.com.cn.basic.MapPlace;
import xxt.com.cn.map.NgeoPoint;

public class ListViewItem implements Parcelable {

	String name = "";
	String address = "";
	String type = "";
	String fee = "";
	String phone = "";
	int spacesLeft = 0;
	String parkCode = "";
	String latitude = "";
	String longitude = "";
	/**
	 * Created with the item so the setters can write into it before any location is set.
	 */
	MapPlace mapPoint = new MapPlace();

	/** Rebuilds the map point from the item's name, address and coordinates. */
	static void rebuildMapPoint(ListViewItem item) {
		// Both coordinate strings must parse as doubles; with the empty defaults Double.valueOf
		// throws NumberFormatException before mapPoint is replaced.
		double lat = Double.valueOf(item.latitude);
		double lng = Double.valueOf(item.longitude);
		item.mapPoint = new MapPlace();
		item.mapPoint.description = item.address;
		item.mapPoint.uid = item.name;
		item.mapPoint.centerPoint = new NgeoPoint(lat, lng);
	}

	public final String getName() {
		return name;
	}

	public final void setParkCode(String parkCode) {
		this.parkCode = parkCode;
	}

	public final void setLocation(String latitude, String longitude) {
		// The strings are stored before parsing, so an unparsable coordinate leaves the new
		// strings in place but throws before the center point changes.
		this.latitude = latitude;
		this.longitude = longitude;
		mapPoint.centerPoint = new NgeoPoint(Double.valueOf(latitude),
				Double.valueOf(longitude));
	}

	public final String getSpacesLeftText() {
		return spacesLeft + "";
	}

	public final void setName(String name) {
		mapPoint.uid = name;
		this.name = name;
	}

	/**
	 * Joins four fields with "--": address A, fee 5, phone 123 and type open give
	 * "A--5--123--open".
	 */
	public final String summary() {
		StringBuilder sb = new StringBuilder();
		sb.append(address).append("--").append(fee).append("--")
				.append(phone).append("--").append(type);
		return sb.toString();
	}

	public final void setAddress(String address) {
		mapPoint.description = address;
		this.address = address;
	}

	public final String getLatitude() {
		return latitude;
	}

	public final void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final String getLongitude() {
		return longitude;
	}

	public final void setFee(String fee) {
		this.fee = fee;
	}

	public final String getDisplayName() {
		return name;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getAddress() {
		return address;
	}

	public final void setSpacesLeft(String spacesLeft) {
		try {
			// A null or non-numeric string such as "full" yields -1, while "12" yields 12.
			this.spacesLeft = Integer.valueOf(spacesLeft);
		} catch (NumberFormatException e) {
			this.spacesLeft = -1;
		}
	}

	public final String getType() {
		return type;
	}

	public final String getFee() {
		return fee;
	}

	public final String getPhone() {
		return phone;
	}

	public final int getSpacesLeft() {
		return spacesLeft;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Builds six labelled lines, with no newline after the free-space count.
		sb.append("车场名称：").append(name).append("\n");
		sb.append("地　　址：").append(address).append("\n");
		sb.append("车场类型：").append(type).append("\n");
		sb.append("收费标准：").append(fee).append("\n");
		sb.append("联系电话：").append(phone).append("\n");
		sb.append("剩余车位：").append(spacesLeft);
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the contract with the creator's reader: five strings, the int, then three
		// more strings; mapPoint is not written.
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(type);
		dest.writeString(fee);
		dest.writeString(phone);
		dest.writeInt(spacesLeft);
		dest.writeString(parkCode);
		dest.writeString(latitude);
		dest.writeString(longitude);
	}

	/**
	 * Android finds the unparceling factory through this public static field, which must be named
	 * CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new ListViewItemCreator();

}
