/*
 * Holds the currently selected transit line and a separate list of station names used for
 * membership tests. Queries about the line fall back to neutral defaults when no line is set: zero
 * coordinates and counts, empty strings, and a fresh empty list.
 */
package app.com.cn.ui.subway;

import app.model.Station;
import app.model.TransitLine;

import java.util.ArrayList;
import java.util.List;

public final class LineSelection {
	private List stations;
	private TransitLine line = null;

	public final void setStations(List stations) {
		this.stations = stations;
	}

	/**
	 * Matches with equals against the stored list, so callers pass a name string; returns false
	 * until setStations has supplied a non-null list.
	 */
	public final boolean containsStation(String stationName) {
		return stations != null ? stations.contains(stationName) : false;
	}

	/**
	 * Index must be a valid position in the line's station list, otherwise List.get throws
	 * IndexOutOfBoundsException.
	 */
	public final float getX(int Index) {
		return line == null ? 0.0F : ((Station) line.getStations().get(Index))
				.getPosX();
	}

	public final float getY(int Index) {
		return line == null ? 0.0F : ((Station) line.getStations().get(Index))
				.getPosY();
	}

	public final List getStations() {
		return line == null ? new ArrayList() : line.getStations();
	}

	public final String getColor() {
		return line == null ? "" : line.getColor();
	}

	public final String getName() {
		return line == null ? "" : line.getLineName();
	}

	public final int getStationCount() {
		return line == null ? 0 : line.getStations().size();
	}

	public final void setLine(TransitLine line) {
		this.line = line;
	}

	public final boolean hasLine() {
		return line != null;
	}

}
