/*
 * Draws a pannable, zoomable subway map into a freshly allocated bitmap the size of the visible
 * clip. render stores the offset and clip size in fields that every private draw helper reads,
 * then paints in layers: line segments, station icons, station names, an optional blue label
 * overlay, the selected line over those, and finally a fixed legend. Map coordinates are
 * multiplied by zoom and shifted by the offset, and items whose anchor point falls outside the
 * clip are skipped. setIcons must supply every icon before render reaches a visible station, and
 * setLines supplies the lines that render iterates.
 */
package app.com.cn.ui.subway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.model.Station;
import app.model.TransitLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubwayMapRenderer {
	/**
	 * Shared with the caller; its line is redrawn over the base map, and its station-name list
	 * decides where the transfer icon is overlaid.
	 */
	private LineSelection selection;
	/**
	 * Paint alpha from 0 to 255, applied to the base lines, station icons, names and legend; the
	 * label overlay and selected-line layers do not set it.
	 */
	private int alpha;
	/**
	 * Half the icon size in unzoomed units: icons are scaled to radius*2*zoom pixels square and
	 * shifted back by radius*zoom so they centre on the point, so with zoom 1.5 the icon is 36
	 * pixels and is placed 18 pixels up and left.
	 */
	private int radius;
	/**
	 * Scroll position in zoomed pixels, written by render; a point at zoomed x is drawn at x -
	 * offsetX.
	 */
	private float offsetX, offsetY;
	private int clipWidth;
	private int clipHeight;
	/**
	 * TransitLine objects drawn as the base map; setLines keeps the caller's list itself rather
	 * than a copy.
	 */
	private List lines = new ArrayList();
	/**
	 * The selected line's stations, refreshed from selection on each render that has a selected
	 * line and read by the drawSelected helpers.
	 */
	private List stations = new ArrayList();
	/**
	 * Parallel lists for the blue overlay: labelNames pairs with labelXs and labelYs for text and
	 * with nodeXs and nodeYs for markers and links, all coordinates being Integer values in
	 * unzoomed units, so each index a helper reads must exist in every list it uses.
	 */
	private List labelNames = new ArrayList();
	private List nodeXs = new ArrayList();
	private List nodeYs = new ArrayList();
	private List labelXs = new ArrayList();
	private List labelYs = new ArrayList();
	private Bitmap line1Icon;
	private Bitmap line2Icon;
	private Bitmap line3Icon;
	private Bitmap line4Icon;
	private Bitmap line5Icon;
	private Bitmap line8Icon;
	private Bitmap line3BeilinIcon;
	private Bitmap guangfoIcon;
	private Bitmap apmIcon;
	private Bitmap transferIcon;
	private Bitmap interchangeIcon;

	public SubwayMapRenderer(LineSelection selection) {
		this.selection = selection;
		this.alpha = 255;
		radius = 12;
	}

	public final void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public final void setIcons(Bitmap line1Icon, Bitmap line2Icon, Bitmap line3Icon,
			Bitmap line4Icon, Bitmap line5Icon, Bitmap line8Icon,
			Bitmap line3BeilinIcon, Bitmap guangfoIcon, Bitmap apmIcon,
			Bitmap transferIcon, Bitmap interchangeIcon) {
		this.line1Icon = line1Icon;
		this.line2Icon = line2Icon;
		this.line3Icon = line3Icon;
		this.line4Icon = line4Icon;
		this.line5Icon = line5Icon;
		this.line8Icon = line8Icon;
		this.line3BeilinIcon = line3BeilinIcon;
		this.guangfoIcon = guangfoIcon;
		this.apmIcon = apmIcon;
		this.transferIcon = transferIcon;
		this.interchangeIcon = interchangeIcon;
	}

	public final void setLines(List lines) {
		this.lines = lines;
	}

	/**
	 * Returns a new ARGB_8888 bitmap of clipWidth by clipHeight; both must be positive or
	 * Bitmap.createBitmap throws. Layers are painted in call order, so later ones cover earlier
	 * ones.
	 */
	public final Bitmap render(int clipWidth, int clipHeight, float offsetX,
			float offsetY, float zoom) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.clipWidth = clipWidth;
		this.clipHeight = clipHeight;
		Canvas cCanvas = new Canvas();// 定义Canvas
		Bitmap bCacheBitmap = Bitmap.createBitmap(this.clipWidth,
				this.clipHeight, Bitmap.Config.ARGB_8888);
		cCanvas = new Canvas(bCacheBitmap);
		// -1 is the ARGB int 0xFFFFFFFF, so the bitmap starts as opaque white.
		cCanvas.drawColor(-1);
		drawLines(cCanvas, zoom); // 显示线路
		drawStationMarkers(cCanvas, zoom); // 显示线路上的站点标记
		drawStationNames(cCanvas, zoom); // 显示线路上的站点名称
		// The overlay is drawn only when node coordinates exist; its markers come last so they sit
		// over its links.
		if (nodeXs.size() > 0) {
			drawLabels(cCanvas, zoom);
			drawLabelLinks(cCanvas, zoom);
			drawLabelMarkers(cCanvas, zoom);
		}
		// stations is refreshed before the helpers run because they read this field, not the
		// selection.
		if (selection.hasLine()) {
			stations = selection.getStations();
			drawSelectedNames(cCanvas, zoom); // 显示选择线路的文本
			drawSelectedLinks(cCanvas, zoom); // 显示选择线路的连线
			drawSelectedMarkers(cCanvas, zoom); // 显示选择线路的站点标记
		}
		Paint tPaint = new Paint();
		tPaint.setAntiAlias(true);
		tPaint.setTextSize(20 * zoom);
		// Each legend entry is dropped once the view has scrolled past it, its bound being the
		// circle position plus a margin, scaled by zoom. With zoom 1 and offsetX 500, this entry
		// (circle at 420, bound 498) is skipped while the 518 column is still drawn, at x 18.
		if (this.offsetX <= 498 * zoom && this.offsetY <= 220 * zoom) {
			tPaint.setColor(Color.parseColor("#F1B023"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(420 * zoom - this.offsetX, 200 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("一号线", 438 * zoom - this.offsetX, 206
					* zoom - this.offsetY, tPaint);
		}
		if (this.offsetX <= 596 * zoom && this.offsetY <= 220 * zoom) {
			tPaint.setColor(Color.parseColor("#0064CB"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(518 * zoom - this.offsetX, 200 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("二号线", 536 * zoom - this.offsetX, 206
					* zoom - this.offsetY, tPaint);
		}
		if (this.offsetX <= 694 * zoom && this.offsetY <= 220 * zoom) {
			tPaint.setColor(Color.parseColor("#EA6733"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(616 * zoom - this.offsetX, 200 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("三号线", 634 * zoom - this.offsetX, 206
					* zoom - this.offsetY, tPaint);
		}
		if (this.offsetX <= 498 * zoom && this.offsetY <= 245 * zoom) {
			tPaint.setColor(Color.parseColor("#009900"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(420 * zoom - this.offsetX, 225 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("四号线", 438 * zoom - this.offsetX, 231
					* zoom - this.offsetY, tPaint);
		}
		if (this.offsetX <= 596 * zoom && this.offsetY <= 245 * zoom) {
			tPaint.setColor(Color.parseColor("#FE0000"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(518 * zoom - this.offsetX, 225 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("五号线", 536 * zoom - this.offsetX, 231
					* zoom - this.offsetY, tPaint);
		}
		if (this.offsetX <= 694 * zoom && this.offsetY <= 245 * zoom) {
			tPaint.setColor(Color.parseColor("#00A1CD"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(616 * zoom - this.offsetX, 225 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("八号线", 634 * zoom - this.offsetX, 231
					* zoom - this.offsetY, tPaint);
		}
		if (this.offsetX <= 498 * zoom && this.offsetY <= 270 * zoom) {
			tPaint.setColor(Color.parseColor("#C9E988"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(420 * zoom - this.offsetX, 250 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("广佛线", 438 * zoom - this.offsetX, 256
					* zoom - this.offsetY, tPaint);
		}
		if (this.offsetX <= 596 * zoom && this.offsetY <= 270 * zoom) {
			tPaint.setColor(Color.parseColor("#85AA39"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(518 * zoom - this.offsetX, 250 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("APM线", 536 * zoom - this.offsetX, 256
					* zoom - this.offsetY, tPaint);
		}
		// Uses a bound 138 units past its circle instead of the 78 used by the other entries in
		// this column.
		if (this.offsetX <= 558 * zoom && this.offsetY <= 295 * zoom) {
			tPaint.setColor(Color.parseColor("#EA6733"));
			tPaint.setAlpha(alpha);
			cCanvas.drawCircle(420 * zoom - this.offsetX, 275 * zoom
					- this.offsetY, 8 * zoom, tPaint);
			tPaint.setColor(Color.BLACK);
			tPaint.setAlpha(alpha);
			cCanvas.drawText("三号线北延段", 438 * zoom - this.offsetX, 281
					* zoom - this.offsetY, tPaint);
		}
		cCanvas.save(Canvas.ALL_SAVE_FLAG);
		cCanvas.restore();
		Paint mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setAlpha(0);
		mTextPaint.setStyle(Paint.Style.FILL);
		cCanvas.drawRect(0.0F, 0.0F, bCacheBitmap.getWidth(),
				bCacheBitmap.getHeight(), mTextPaint);
		return bCacheBitmap;
	}

	/**
	 * Draws each station's name at its own font position in its line's colour; a name is drawn
	 * only when its anchor point lies inside the clip.
	 */
	private void drawStationNames(Canvas canvas, float zoom) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(16 * zoom);
		for (Iterator i = lines.iterator(); i.hasNext();) {
			TransitLine line = (TransitLine) i.next();
			List stations = line.getStations();
			for (Iterator i2 = stations.iterator(); i2.hasNext();) {
				Station station = (Station) i2.next();
				float x = station.getFontX() * zoom;
				float y = station.getFontY() * zoom;
				// Color.parseColor throws IllegalArgumentException for a colour string it cannot
				// parse, which aborts the whole render.
				paint.setColor(Color.parseColor(line.getColor()));
				paint.setAlpha(alpha);
				if (x >= this.offsetX && x < this.offsetX + this.clipWidth
						&& y >= this.offsetY && y <= this.offsetY + this.clipHeight)
					canvas.drawText(station.getStationName(), x - this.offsetX,
							y - this.offsetY, paint);
			}
		}
	}

	/**
	 * Centres the icon whose name equals LineName on the zoomed point (x, y); a name matching none
	 * of the nine draws nothing. All nine icons are rescaled on every call, once per visible
	 * station, whatever the name. If radius*2*zoom truncates to 0 (zoom below 1/24) the scaling
	 * throws IllegalArgumentException.
	 */
	private void drawLineIcon(Canvas canvas, float zoom, String LineName,
			float x, float y, Paint paint) {
		Bitmap b1 = Bitmap.createScaledBitmap(line1Icon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		Bitmap b2 = Bitmap.createScaledBitmap(line2Icon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		Bitmap b3 = Bitmap.createScaledBitmap(line3Icon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		Bitmap b4 = Bitmap.createScaledBitmap(line4Icon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		Bitmap b5 = Bitmap.createScaledBitmap(line5Icon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		Bitmap b8 = Bitmap.createScaledBitmap(line8Icon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		Bitmap b3beilin = Bitmap.createScaledBitmap(line3BeilinIcon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		Bitmap gf = Bitmap.createScaledBitmap(guangfoIcon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		Bitmap apm = Bitmap.createScaledBitmap(apmIcon,
				(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
		if (LineName.equals("一号线")) {
			canvas.drawBitmap(b1, x - radius * zoom - this.offsetX, y - radius
					* zoom - this.offsetY, paint);
		}
		if (LineName.equals("二号线")) {
			canvas.drawBitmap(b2, x - radius * zoom - this.offsetX, y - radius
					* zoom - this.offsetY, paint);
		}
		if (LineName.equals("三号线")) {
			canvas.drawBitmap(b3, x - radius * zoom - this.offsetX, y - radius
					* zoom - this.offsetY, paint);
		}
		if (LineName.equals("四号线")) {
			canvas.drawBitmap(b4, x - radius * zoom - this.offsetX, y - radius
					* zoom - this.offsetY, paint);
		}
		if (LineName.equals("五号线")) {
			canvas.drawBitmap(b5, x - radius * zoom - this.offsetX, y - radius
					* zoom - this.offsetY, paint);
		}
		if (LineName.equals("八号线")) {
			canvas.drawBitmap(b8, x - radius * zoom - this.offsetX, y - radius
					* zoom - this.offsetY, paint);
		}
		if (LineName.equals("三号线北延段")) {
			canvas.drawBitmap(b3beilin, x - radius * zoom - this.offsetX, y
					- radius * zoom - this.offsetY, paint);
		}
		if (LineName.equals("广佛线")) {
			canvas.drawBitmap(gf, x - radius * zoom - this.offsetX, y - radius
					* zoom - this.offsetY, paint);
		}
		if (LineName.equals("APM线")) {
			canvas.drawBitmap(apm, x - radius * zoom - this.offsetX, y - radius
					* zoom - this.offsetY, paint);
		}
	}

	/**
	 * Joins each pair of consecutive stations of every line with a stroke 8*zoom wide; i1 stays
	 * one ahead of i2, so a line with fewer than two stations draws nothing.
	 */
	private void drawLines(Canvas canvas, float zoom) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(8 * zoom);
		for (Iterator i = lines.iterator(); i.hasNext();) {
			TransitLine line = (TransitLine) i.next();
			List stations = line.getStations();
			int i1 = 1;
			for (int i2 = 0; i1 < stations.size(); i2++) {
				Station startStation = (Station) stations.get(i2);
				Station endStation = (Station) stations.get(i1);
				float startX = startStation.getPosX() * zoom;
				float startY = startStation.getPosY() * zoom;
				float endX = endStation.getPosX() * zoom;
				float endY = endStation.getPosY() * zoom;
				paint.setColor(Color.parseColor(line.getColor()));
				paint.setAlpha(alpha);
				// A segment is drawn when either endpoint lies in the clip; one crossing the view
				// with both ends outside is skipped. Example: zoom 2, offset (500, 0), clip 480
				// wide: a station at posX 300 maps to 600, inside [500, 980), so the segment
				// starts at canvas x 100.
				if ((startX >= this.offsetX
						&& startX < this.offsetX + this.clipWidth
						&& startY >= this.offsetY && startY <= this.offsetY
						+ this.clipHeight)
						|| (endX >= this.offsetX && endX < this.offsetX
								+ this.clipWidth && endY >= this.offsetY && endY <= this.offsetY
								+ this.clipHeight))
					canvas.drawLine(startX - this.offsetX, startY - this.offsetY,
							endX - this.offsetX, endY - this.offsetY, paint);
				i1++;
			}
		}
	}

	/**
	 * For each visible station, draws its line's icon and then, when the selection's name list
	 * contains the station, the transfer icon at the same spot; both use paint, so both carry
	 * alpha.
	 */
	private void drawStationMarkers(Canvas canvas, float zoom) {
		Paint paint = new Paint();
		Paint bpaint = new Paint();
		paint.setAntiAlias(true);
		bpaint.setAntiAlias(true);
		bpaint.setARGB(255, 255, 255, 255);
		bpaint.setAlpha(255);
		for (Iterator i = lines.iterator(); i.hasNext();) {
			TransitLine line = (TransitLine) i.next();
			List stations = line.getStations();
			for (int i1 = 0; i1 < stations.size(); i1++) {
				Station station = (Station) stations.get(i1);
				float x = station.getPosX() * zoom;
				float y = station.getPosY() * zoom;
				paint.setColor(Color.parseColor(line.getColor()));
				paint.setAlpha(alpha);
				if (x >= this.offsetX && x < this.offsetX + this.clipWidth
						&& y >= this.offsetY && y <= this.offsetY + this.clipHeight) {
					drawLineIcon(canvas, zoom, line.getLineName(), x, y, paint);
					Bitmap b = Bitmap.createScaledBitmap(transferIcon,
							(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
					if (selection.containsStation(station.getStationName()))
						canvas.drawBitmap(b, x - radius * zoom - this.offsetX, y
								- radius * zoom - this.offsetY, paint);
				}
			}
		}
	}

	/**
	 * Writes each overlay name in blue at its labelXs and labelYs position, scaled by zoom and
	 * shifted by the offset; the casts require those lists to hold Integer values.
	 */
	private void drawLabels(Canvas canvas, float zoom) {
		String stationName;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(16 * zoom);
		paint.setColor(Color.BLUE);
		for (int i = 0; i < labelNames.size(); i++) {
			float x = (float) ((Integer) labelXs.get(i)).intValue() * zoom;
			float y = (float) ((Integer) labelYs.get(i)).intValue() * zoom;
			if (x >= this.offsetX && x < this.offsetX + this.clipWidth
					&& y >= this.offsetY && y <= this.offsetY + this.clipHeight) {
				stationName = (String) labelNames.get(i);
				canvas.drawText(stationName, x - this.offsetX, y - this.offsetY,
						paint);
			}
		}
	}

	/**
	 * Draws the interchange icon at each node, then the transfer icon over it when the selection
	 * lists the node's name; names are read from labelNames by the same index, so that list must
	 * be at least as long as nodeXs.
	 */
	private void drawLabelMarkers(Canvas canvas, float zoom) {
		Paint paint = new Paint();
		Paint bpaint = new Paint();
		paint.setAntiAlias(true);
		bpaint.setAntiAlias(true);
		bpaint.setARGB(255, 255, 255, 255);
		bpaint.setAlpha(255);
		for (int i = 0; i < nodeXs.size(); i++) {
			float x = (float) ((Integer) nodeXs.get(i)).intValue() * zoom;
			float y = (float) ((Integer) nodeYs.get(i)).intValue() * zoom;
			paint.setColor(Color.BLUE);
			if (x >= this.offsetX && x < this.offsetX + this.clipWidth
					&& y >= this.offsetY && y <= this.offsetY + this.clipHeight) {
				Bitmap bmp = Bitmap.createScaledBitmap(interchangeIcon,
						(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
				canvas.drawBitmap(bmp, x - radius * zoom - this.offsetX, y
						- radius * zoom - this.offsetY, paint);
				Bitmap b = Bitmap.createScaledBitmap(transferIcon,
						(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
				if (selection.containsStation((String) labelNames.get(i)))
					canvas.drawBitmap(b, x - radius * zoom - this.offsetX, y
							- radius * zoom - this.offsetY, paint);
			}
		}
	}

	/**
	 * Joins node i to node i+1 with a blue stroke 8*zoom wide, using the same either-end
	 * visibility test as drawLines.
	 */
	private void drawLabelLinks(Canvas canvas, float zoom) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(8 * zoom);
		if (nodeXs.size() > 0)
			for (int i = 0; i + 1 < nodeXs.size(); i++) {
				// No link is drawn between two consecutive nodes that both carry one of these two
				// names, so the chain breaks there instead of joining the pair.
				if (((String) labelNames.get(i)).equals("林和西")
						&& ((String) labelNames.get(i + 1)).equals("林和西"))
					continue;
				if (((String) labelNames.get(i)).equals("赤岗塔")
						&& ((String) labelNames.get(i + 1)).equals("赤岗塔"))
					continue;
				float startX = (float) ((Integer) nodeXs.get(i)).intValue()
						* zoom;
				float startY = (float) ((Integer) nodeYs.get(i)).intValue()
						* zoom;
				float endX = (float) ((Integer) nodeXs.get(i + 1)).intValue()
						* zoom;
				float endY = (float) ((Integer) nodeYs.get(i + 1)).intValue()
						* zoom;
				paint.setColor(Color.BLUE);
				if ((startX >= this.offsetX
						&& startX < this.offsetX + this.clipWidth
						&& startY >= this.offsetY && startY <= this.offsetY
						+ this.clipHeight)
						|| (endX >= this.offsetX && endX < this.offsetX
								+ this.clipWidth && endY >= this.offsetY && endY <= this.offsetY
								+ this.clipHeight))
					canvas.drawLine(startX - this.offsetX, startY - this.offsetY,
							endX - this.offsetX, endY - this.offsetY, paint);
			}
	}

	/**
	 * Draws the selected line's station names in its colour over the base layer; it relies on
	 * render having refreshed stations and on a line being selected, since the empty fallback
	 * colour would not parse.
	 */
	private void drawSelectedNames(Canvas canvas, float zoom) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(16 * zoom);
		paint.setColor(Color.parseColor(selection.getColor()));
		for (int i = 0; i < stations.size(); i++) {
			Station station = (Station) stations.get(i);
			if (station == null)
				System.out.println(">>>" + station);
			float x = station.getFontX() * zoom;
			float y = station.getFontY() * zoom;
			if (x >= this.offsetX && x < this.offsetX + this.clipWidth
					&& y >= this.offsetY && y <= this.offsetY + this.clipHeight)
				canvas.drawText(station.getStationName(), x - this.offsetX,
						y - this.offsetY, paint);
		}
	}

	/**
	 * Same segment walk and visibility test as drawLines, but only for the selected line and
	 * without applying alpha.
	 */
	private void drawSelectedLinks(Canvas canvas, float zoom) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(8 * zoom);
		paint.setColor(Color.parseColor(selection.getColor()));
		for (int i = 0; i + 1 < stations.size(); i++) {
			float startX = ((Station) stations.get(i)).getPosX() * zoom;
			float startY = ((Station) stations.get(i)).getPosY() * zoom;
			float endX = ((Station) stations.get(i + 1)).getPosX() * zoom;
			float endY = ((Station) stations.get(i + 1)).getPosY() * zoom;
			if ((startX >= this.offsetX
					&& startX < this.offsetX + this.clipWidth
					&& startY >= this.offsetY && startY <= this.offsetY
					+ this.clipHeight)
					|| (endX >= this.offsetX && endX < this.offsetX
							+ this.clipWidth && endY >= this.offsetY && endY <= this.offsetY
							+ this.clipHeight))
				canvas.drawLine(startX - this.offsetX, startY - this.offsetY,
						endX - this.offsetX, endY - this.offsetY, paint);
		}
	}

	/**
	 * The icon is chosen by the selection's line name instead of per station, and the transfer
	 * overlay uses the same name test as the base markers.
	 */
	private void drawSelectedMarkers(Canvas canvas, float zoom) {
		Paint paint = new Paint();
		Paint bpaint = new Paint();
		paint.setAntiAlias(true);
		bpaint.setAntiAlias(true);
		bpaint.setARGB(255, 255, 255, 255);
		bpaint.setAlpha(255);
		for (int i = 0; i < stations.size(); i++) {
			Station station = (Station) stations.get(i);
			float x = station.getPosX() * zoom;
			float y = station.getPosY() * zoom;
			paint.setColor(Color.parseColor(selection.getColor()));
			if (x >= this.offsetX && x < this.offsetX + this.clipWidth
					&& y >= this.offsetY && y <= this.offsetY + this.clipHeight) {
				drawLineIcon(canvas, zoom, selection.getName(), x, y, paint);
				Bitmap b = Bitmap.createScaledBitmap(transferIcon,
						(int) (radius * 2 * zoom), (int) (radius * 2 * zoom), true);
				if (selection.containsStation(station.getStationName()))
					canvas.drawBitmap(b, x - radius * zoom - this.offsetX, y
							- radius * zoom - this.offsetY, paint);
			}
		}
	}

	/**
	 * Empties the list handed to setLines, which the caller still holds, then drops the reference;
	 * render then fails at lines.iterator() until setLines is called again.
	 */
	protected final void clear() {
		lines.clear();
		lines = null;
	}

}
