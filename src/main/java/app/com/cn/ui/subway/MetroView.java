/*
 * A pannable, zoomable subway map view: the map is rendered off-screen into a view-sized bitmap
 * and marker icons are drawn over it for a start point and two route ends. The scroll offset
 * (offsetX/offsetY) is kept in scaled map pixels, while every marker coordinate is kept in screen
 * pixels. Panning, zooming and recentering therefore shift every marker by the same change as the
 * offset. A touch-down finds the station under the finger and, by mode, writes its name into input
 * slot 0, 1 or 2 of the attached Subway. attach must run before any rendering, because renderMap
 * and reset use the renderer and highlighter it creates.
 */
package app.com.cn.ui.subway;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import xxt.com.cn.R;

import app.model.Station;
import app.model.TransitLine;

/**
 * 地铁线路查看
 * 
 */
public class MetroView extends View implements GestureDetector.OnGestureListener {
	
	private Bitmap baseBitmap;							// 基本图片
	private Bitmap cacheBitmap;							// 缓存图片
	private boolean firstDraw = true;					// 初始化绘制
	
	/**
	 * TransitLine objects whose stations onTouchEvent searches for hits; setLines replaces it and
	 * hands the same list to the renderer.
	 */
	private List lines = new ArrayList();
	
	private float offsetX = 0F;							// x轴偏移
	private float offsetY = 0F;							// y轴偏移
	private float startX = 0F;							// 起点x位置
	private float startY = 0F;							// 起点y位置
	/**
	 * Screen position of the station found by the last touch, copied into the origin or the active
	 * end.
	 */
	private float hitX = 0F;
	private float hitY = 0F;
	/**
	 * Screen position of the station picked in start mode; drawn only while hasOrigin is set.
	 */
	private float originX = 0F;
	private float originY = 0F;
	/**
	 * Screen position of the active end; it mirrors leftLine or rightLine according to
	 * leftMode/rightMode.
	 */
	private float selectedX = 0F;
	private float selectedY = 0F;
	/**
	 * End positions start at 100000, so an end that has not been picked is drawn far outside the
	 * view.
	 */
	private float leftLineX = 100000F;
	private float leftLineY = 100000F;
	private float rightLineX = 100000F;
	private float rightLineY = 100000F;
	/**
	 * Second pair of end markers, drawn only while hasUpper is set and swapped by swapLines.
	 */
	private float upperX = 0F;
	private float upperY = 0F;
	private float lowerX = 0F;
	private float lowerY = 0F;
	boolean hasOrigin = false;
	boolean hasSelection = false;
	boolean hasStart = false;
	/**
	 * inStartMode draws the start/origin markers and routes taps to slot 0; interactive draws the
	 * end markers and routes taps to slots 1 and 2.
	 */
	boolean inStartMode = false;
	boolean interactive = true;
	boolean hasUpper = false;
	/**
	 * Chooses which end a tap sets; selectLine keeps exactly one of the two true.
	 */
	private boolean leftMode = true;
	private boolean rightMode = false;
	/**
	 * Factor from map units to screen pixels; the scaled map is mapWidth * scale wide, so 1800 *
	 * 0.8 = 1440 px.
	 */
	private float scale = 0.8F;
	/**
	 * Alpha handed to the renderer: 255 for normal drawing, 10 for dimmed.
	 */
	private int alpha = 255;
	private View.OnTouchListener touchListener = new MetroViewTouchListener(this);
	/**
	 * When false, onTouchEvent consumes every event and does nothing else.
	 */
	private boolean enabled = true;						// 是否可用
	
	/**
	 * Offset before a recentering; markers are shifted by prevOffset - offset so they stay on
	 * their stations.
	 */
	private float prevOffsetX = 0F;						// 上一个x轴偏移
	private float prevOffsetY = 0F;						// 上一个y轴偏移
	private float touchX;								// 按压x轴
	private float touchY;								// 按压y轴
	private Subway subway;								// 地铁窗口
	/**
	 * Map size in unscaled units; used as the bound when clamping the offset.
	 */
	private int mapWidth = 1800;							// 地图宽度
	private int mapHeight = 1900;							// 地图高度
	private float savedOffsetX = 0F;					// 保存的x轴偏移
	private float savedOffsetY = 0F;					// 保存的y轴偏移
	/**
	 * Scale and offset from before the last zoom, read by toScreenX/toScreenY.
	 */
	private float prevScale = 0F;						// 上一个缩放等级
	private float prevOriginX = 0F;						// 缩放前的x轴偏移
	private float prevOriginY = 0F;						// 缩放前的y轴偏移
	/**
	 * Position of the middle-station point set by centerOnMiddle.
	 */
	private boolean showPoint = false;					// 是否显示点
	private float pointX;								// 点的x轴位置
	private float pointY;								// 点的y轴位置

	/* 构造方法 */
	public MetroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(touchListener);
		// Icons are decoded once here; release recycles them.
		markerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.marka);
		lineIconLeft = BitmapFactory.decodeResource(getResources(), R.drawable.marka_start);
		lineIconRight = BitmapFactory.decodeResource(getResources(), R.drawable.marka_end);
		tile1 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_1);
		tile2 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_2);
		tile3 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_3);
		tile4 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_4);
		tile5 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_5);
		tile6 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_8);
		tile7 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_3n);
		tile8 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_gfx);
		tile9 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_line_apm);
		tile10 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_cross_station);
		tile11 = BitmapFactory.decodeResource(getResources(), R.drawable.subway_transfer);
		// Half-width and height let each icon be drawn with its bottom centre on the marked point.
		markerHalfWidth = markerIcon.getWidth() / 2;
		markerHeight = markerIcon.getHeight();
		iconHalfWidth = lineIconLeft.getWidth() / 2;
		iconHeight = lineIconLeft.getHeight();
	}

	/**
	 * Maps a screen x taken before the last zoom to the screen x after it. Adding the old offset
	 * gives the old scaled position, dividing by the old scale and multiplying by the new one
	 * rescales it, and the new offset is subtracted. Example: x 50, prevOriginX 100, prevScale
	 * 0.8, scale 1.6, offsetX 200 gives 150 / 0.8 * 1.6 - 200 = 100. An input of 0 is returned
	 * unchanged.
	 */
	private float toScreenX(float x) {
		return x != 0F ? ((prevOriginX + x) / prevScale) * scale - offsetX : 0F;
	}

	// 将偏移限制在地图范围内
	private void clampOffset(float x, float y) {
		if (x < 0F) {
			offsetX = 0F;
		}
		if (x >= 0F && getMeasuredWidth() + x <= mapWidth * scale) {
			offsetX = x;
		}
		if (getMeasuredWidth() + x > mapWidth * scale) {
			offsetX = mapWidth * scale - getMeasuredWidth();
		}
		if (y < 0F) {
			offsetY = 0F;
		}
		if (y >= 0F && getMeasuredHeight() + y <= mapHeight * scale) {
			offsetY = y;
		}
		if (getMeasuredHeight() + y > mapHeight * scale) {
			offsetY = mapHeight * scale - getMeasuredHeight();
		}
	}

	private float toScreenY(float y) {
		return y != 0F ? ((prevOriginY + y) / prevScale) * scale - offsetY : 0F;
	}

	/**
	 * The old cache is recycled before a new one is rendered; invalidate then redraws from
	 * cacheBitmap.
	 */
	private void refreshCache() {
		if (cacheBitmap != null) {
			cacheBitmap.recycle();
			cacheBitmap = null;
		}
		cacheBitmap = renderMap();
		invalidate();
	}

	/**
	 * Pushes the alpha and all eleven tile bitmaps into the renderer on every call, then renders
	 * one view-sized bitmap for the current offset and scale.
	 */
	private Bitmap renderMap() {
		renderer.setAlpha(alpha);
		renderer.setIcons(tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9, tile10, tile11);
		return renderer.render(getMeasuredWidth(), getMeasuredHeight(), offsetX, offsetY, scale);
	}

	/**
	 * Returns to end-selection mode at full alpha and clears the highlighted line.
	 */
	public final void reset() {
		enabled = true;
		interactive = true;
		inStartMode = false;
		layout.setLine(null);
		alpha = 255;
		refreshCache();
	}

	/**
	 * Zooms around the view centre. The old scale and offset are saved first because toScreenX
	 * needs them after offsetX changes. Example: width 480, offsetX 200, scale 0.8 to 1.6 gives
	 * (200 + 240) / 0.8 * 1.6 - 240 = 640, which is inside the bound 2880 - 480 = 2400 and is
	 * kept.
	 */
	public final void zoom(float z) {
		prevScale = scale;
		prevOriginX = offsetX;
		prevOriginY = offsetY;
		scale = z;
		
		float newX = (offsetX + getMeasuredWidth() / 2) / prevScale * scale - getMeasuredWidth() / 2;
		// A result at or below 0 snaps to 0, and one running past the right edge snaps to the
		// edge.
		if (!(newX > 0F && getMeasuredWidth() + newX < mapWidth * scale)) {
			if (newX + getMeasuredWidth() > mapWidth * scale) {
				newX = mapWidth * scale - getMeasuredWidth();
			} else {
				newX = 0F;
			}
		}
		offsetX = newX;

		float newY = (offsetY + getMeasuredHeight() / 2) / prevScale * scale - getMeasuredHeight() / 2;
		if (!(newY > 0F && getMeasuredHeight() + newY < mapHeight * scale)) {
			if (newY + getMeasuredHeight() > mapHeight * scale) {
				newY = mapHeight * scale - getMeasuredHeight();
			} else {
				newY = 0F;
			}
		}
		offsetY = newY;

		// Markers are remapped only after the new offsets are set, since toScreenX subtracts the
		// current offset.
		originX = toScreenX(originX);
		originY = toScreenY(originY);
		selectedX = toScreenX(selectedX);
		selectedY = toScreenY(selectedY);
		startX = toScreenX(startX);
		startY = toScreenY(startY);
		upperX = toScreenX(upperX);
		upperY = toScreenY(upperY);
		lowerX = toScreenX(lowerX);
		lowerY = toScreenY(lowerY);
		leftLineX = toScreenX(leftLineX);
		leftLineY = toScreenY(leftLineY);
		rightLineX = toScreenX(rightLineX);
		rightLineY = toScreenY(rightLineY);
		refreshCache();
	}

    /**
     * 将视图置于中心位置
     */
	public final void centerOn(float x, float y) {
		// Scrolls so that map point (x, y) sits at the view centre, clamped to the map, and puts
		// the start marker on that point. Example: x 500, scale 0.8, width 480 gives newX 160 and
		// startX 160 + 240 - 160 = 240, the centre. If newX were -100 and clamped to 0, startX
		// would be 140.
		prevOffsetX = offsetX;
		prevOffsetY = offsetY;
		hasOrigin = false;
		refreshCache();
		hasStart = true;
		float newX = x * scale - getMeasuredWidth() / 2;
		float newY = y * scale - getMeasuredHeight() / 2;
		clampOffset(newX, newY);
		startX = newX + getMeasuredWidth() / 2 - offsetX;
		startY = newY + getMeasuredHeight() / 2 - offsetY;
		refreshCache();
		// The other markers move by the offset change so they stay on their stations.
		upperX = upperX + prevOffsetX - offsetX;
		upperY = upperY + prevOffsetY - offsetY;
		lowerX = lowerX + prevOffsetX - offsetX;
		lowerY = lowerY + prevOffsetY - offsetY;
		selectedX = selectedX + prevOffsetX - offsetX;
		selectedY = selectedY + prevOffsetY - offsetY;
		leftLineX = leftLineX + prevOffsetX - offsetX;
		leftLineY = leftLineY + prevOffsetY - offsetY;
		rightLineX = rightLineX + prevOffsetX - offsetX;
		rightLineY = rightLineY + prevOffsetY - offsetY;
	}

    /**
     * 切换当前选择的一端
     */
	public final void selectLine(int id) {
		// Id 1 activates the left end and id 2 the right end; any other id is ignored. The active
		// end's position is copied into selected.
		switch (id) {
		case 1:
			leftMode = true;
			rightMode = false;
			selectedX = leftLineX;
			selectedY = leftLineY;
			break;
		case 2:
			leftMode = false;
			rightMode = true;
			selectedX = rightLineX;
			selectedY = rightLineY;
			break;
		default:
			break;
		}
	}

    /**
     * 设置线路
     */
	public final void setLines(List lineList) {
		// The list is shared with the renderer, not copied; release later clears it.
		lines = lineList;
		renderer.setLines(lines);
	}

    /**
     * 依附于地铁窗口
     */
	public final void attach(Subway subway) {
		// Creates the highlighter and renderer that every render and reset depends on.
		this.subway = subway;
		layout = subway.getHighlighter();
		renderer = new SubwayMapRenderer(layout);
	}

    /**
     * 设置是否可触摸
     */
	public final void setTouchEnabled(boolean b) {
		enabled = b;
	}

	/**
	 * 展示起始点
	 */
	public final void showOrigin() {
		// Start-point mode: taps set the origin in slot 0 and the end markers are hidden.
		enabled = true;
		inStartMode = true;
		interactive = false;
		layout.setLine(null);
		alpha = 255;
		refreshCache();
	}

	/**
	 * 不可用
	 */
	public final void disable() {
		// Touches are ignored, no markers are drawn because both modes are off, and the map is
		// re-rendered at alpha 10.
		enabled = false;
		inStartMode = false;
		interactive = false;
		alpha = 10;
		refreshCache();
	}

    /**
     * 交换两端的标记位置
     */
	public final void swapLines() {
		// The selected coordinates stand in for whichever end is active: they are exchanged with
		// the inactive end's fields, and the active end's fields follow them.
		float tempX;
		float tempY;
		// The ends are exchanged only once a station has been selected.
		if (hasSelection) {
			if (leftMode) {
				tempX = selectedX;
				tempY = selectedY;
				selectedX = rightLineX;
				selectedY = rightLineY;
				rightLineX = tempX;
				rightLineY = tempY;
				leftLineX = selectedX;
				leftLineY = selectedY;
			}
			if (rightMode) {
				tempX = leftLineX;
				tempY = leftLineY;
				leftLineX = selectedX;
				leftLineY = selectedY;
				selectedX = tempX;
				selectedY = tempY;
				rightLineX = selectedX;
				rightLineY = selectedY;
			}
		}
		// The second marker pair is exchanged separately.
		if (hasUpper) {
			tempX = upperX;
			tempY = upperY;
			upperX = lowerX;
			upperY = lowerY;
			lowerX = tempX;
			lowerY = tempY;
		}
		refreshCache();
	}

    /**
     * 绘制图片
     */
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint paint = new Paint();
		// The first frame centres on map point (809, 327) at the current scale. Only a negative y
		// is clamped: with scale 0.8 and height 800, 261.6 - 400 becomes 0.
		if (firstDraw) {
			offsetX = (809F * scale - getMeasuredWidth() / 2);
			offsetY = (327F * scale - getMeasuredHeight() / 2);
			if(offsetY < 0F) {
				offsetY = 0F;
			}
			baseBitmap = renderMap();
			canvas.drawBitmap(baseBitmap, 0F, 0F, paint);
			firstDraw = false;
		} else {
			// Until refreshCache has built a cache, each frame renders fresh and draws no markers.
			if (cacheBitmap == null) {
				baseBitmap = renderMap();
				canvas.drawBitmap(baseBitmap, 0F, 0F, paint);
			} else {
				canvas.drawBitmap(cacheBitmap, 0F, 0F, paint);
				if (inStartMode) {
					if (hasStart) {
						canvas.drawBitmap(markerIcon, startX - markerHalfWidth, startY - markerHeight, paint);
					}
					if (hasOrigin) {
						canvas.drawBitmap(markerIcon, originX - markerHalfWidth, originY - markerHeight, paint);
					}
				}
				if (interactive) {
					if (hasUpper) {
						canvas.drawBitmap(lineIconLeft, upperX - iconHalfWidth, upperY - iconHeight, paint);
						canvas.drawBitmap(lineIconRight, lowerX - iconHalfWidth, lowerY - iconHeight, paint);
					}
					if (hasSelection) {
						if (leftMode) {
							canvas.drawBitmap(lineIconLeft, selectedX - iconHalfWidth, selectedY - iconHeight, paint);
							canvas.drawBitmap(lineIconRight, rightLineX - iconHalfWidth, rightLineY - iconHeight, paint);
						}
						if (rightMode) {
							canvas.drawBitmap(lineIconLeft, leftLineX - iconHalfWidth, leftLineY - iconHeight, paint);
							canvas.drawBitmap(lineIconRight, selectedX - iconHalfWidth, selectedY - iconHeight, paint);
						}
					}
				}
				// The point is drawn with a paint whose alpha is 0.
				if (showPoint) {
					paint.setAlpha(0);
					canvas.drawPoint(pointX, pointY, paint);
				}
			}
		}
	}

    /**
     * 使透明度降低
     */
	public final void dimAlpha() {
		// Only sets the field; the dimming appears at the next refreshCache.
		alpha = 10;
	}

    /**
     * 重置透明度
     */
	public final void restoreAlpha() {
		alpha = 255;
		layout.setLine(null);
		refreshCache();
	}

    /**
     * 定位图片至中心位置
     */
	public final void centerOnMiddle() {
		// Centres the view on the middle station of the highlighted line: with 7 stations, index 7
		// / 2 = 3. pointX/pointY receive that station's screen position after clamping.
		showPoint = true;
		savedOffsetX = offsetX;
		savedOffsetY = offsetY;
		prevOffsetX = offsetX;
		prevOffsetY = offsetY;
		refreshCache();

		int count = layout.getStationCount() / 2;
		float mapX = layout.getX(count);
		float mapY = layout.getY(count);
		float newX = mapX * scale - getMeasuredWidth() / 2;
		float newY = mapY * scale - getMeasuredHeight() / 2;
		clampOffset(newX, newY);
		pointX = newX + getMeasuredWidth() / 2 - offsetX;
		pointY = newY + getMeasuredHeight() / 2 - offsetY;
		
		refreshCache();
		// Both saved and prev offsets hold the offset from before the move, so every marker shifts
		// by the same amount.
		startX = startX + savedOffsetX - offsetX;
		startY = startY + savedOffsetY - offsetY;
		originX = originX + savedOffsetX - offsetX;
		originY = originY + savedOffsetY - offsetY;
		upperX = upperX + prevOffsetX - offsetX;
		upperY = upperY + prevOffsetY - offsetY;
		lowerX = lowerX + prevOffsetX - offsetX;
		lowerY = lowerY + prevOffsetY - offsetY;
		selectedX = selectedX + prevOffsetX - offsetX;
		selectedY = selectedY + prevOffsetY - offsetY;
		leftLineX = leftLineX + prevOffsetX - offsetX;
		leftLineY = leftLineY + prevOffsetY - offsetY;
		rightLineX = rightLineX + prevOffsetX - offsetX;
		rightLineY = rightLineY + prevOffsetY - offsetY;
	}

    /**
     * 释放资源
     */
	public final void release() {
		// This must be the last call on the view: renderer and lines become null, so a later
		// render, setLines or touch would dereference null.
		renderer.clear();
		renderer = null;
		lines.clear();
		lines = null;
		if (baseBitmap != null) {
			baseBitmap.recycle();
			baseBitmap = null;
		}
		if (cacheBitmap != null) {
			cacheBitmap.recycle();
			cacheBitmap = null;
		}
		if (markerIcon != null) {
			markerIcon.recycle();
			markerIcon = null;
		}
		if (lineIconLeft != null) {
			lineIconLeft.recycle();
			lineIconLeft = null;
		}
		if (lineIconRight != null) {
			lineIconRight.recycle();
			lineIconRight = null;
		}
		if (tile1 != null) {
			tile1.recycle();
			tile1 = null;
		}
		if (tile2 != null) {
			tile2.recycle();
			tile2 = null;
		}
		if (tile3 != null) {
			tile3.recycle();
			tile3 = null;
		}
		if (tile4 != null) {
			tile4.recycle();
			tile4 = null;
		}
		if (tile5 != null) {
			tile5.recycle();
			tile5 = null;
		}
		if (tile6 != null) {
			tile6.recycle();
			tile6 = null;
		}
		if (tile7 != null) {
			tile7.recycle();
			tile7 = null;
		}
		if (tile8 != null) {
			tile8.recycle();
			tile8 = null;
		}
		if (tile9 != null) {
			tile9.recycle();
			tile9 = null;
		}
		if (tile10 != null) {
			tile10.recycle();
			tile10 = null;
		}
		if (tile11 != null) {
			tile11.recycle();
			tile11 = null;
		}
	}

	/**
	 * Of the gesture callbacks, only onScroll moves the map; the others do nothing.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// A scroll is applied only if the whole move stays inside the map; otherwise it is dropped
		// rather than clamped. It still returns true.
		if (offsetX + distanceX >= 0 && offsetX + getMeasuredWidth() + distanceX <= mapWidth *scale &&
				offsetY + distanceY >= 0 && offsetY + getMeasuredHeight() + distanceY <= mapHeight *scale ) {
		
			offsetX += distanceX;
			offsetY += distanceY;
			// Markers move opposite to the offset so they stay over their stations.
			startX -= distanceX;
			startY -= distanceY;
			upperX -= distanceX;
			upperY -= distanceY;
			lowerX -= distanceX;
			lowerY -= distanceY;
			originX -= distanceX;
			originY -= distanceY;
			selectedX -= distanceX;
			selectedY -= distanceY;
			leftLineX -= distanceX;
			leftLineY -= distanceY;
			rightLineX -= distanceX;
			rightLineY -= distanceY;
			refreshCache();
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The keyboard is hidden for every event, even when touch is disabled.
		subway.hideKeyboard();
		if (!enabled) {
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = event.getX();
			touchY = event.getY();
			String hitName = null;
			// 查找触摸点附近的站点
			for(final Iterator iterator = lines.iterator(); iterator.hasNext();) {
				TransitLine transitLine = (TransitLine)iterator.next();
				List stations = transitLine.getStations();
				for(int i = 0; i < stations.size(); i++) {
					Station station = (Station)stations.get(i);
					float stationX = station.getPosX() * scale - offsetX;
					float stationY = station.getPosY() * scale - offsetY;
					if(touchX >= stationX - 18F * scale && touchX <= stationX + 18F * scale && touchY >= stationY - 18F * scale && touchY <= stationY + 18F * scale) {
						hitX = stationX;
						hitY = stationY;
						hitName = station.getStationName();
						break;
					}
				}
				if(hitName != null) {
					break;
				}
			}
			if(hitName!=null) {
				// Start mode fills slot 0; otherwise, in end-selection mode, the active end fills
				// slot 1 or 2.
				if(inStartMode) {
					originX = hitX;
					originY = hitY;
					hasOrigin = true;
					hasStart = false;
					refreshCache();
					subway.setInputText(0, hitName);
				} else if(interactive) {
					selectedX = hitX;
					selectedY = hitY;
					hasSelection = true;
					// Picking a station hides the second marker pair.
					hasUpper = false;
					if(leftMode) {
						leftLineX = selectedX;
						leftLineY = selectedY;
						subway.setInputText(1, hitName);
						refreshCache();
					} else if(rightMode) {
						rightLineX = selectedX;
						rightLineY = selectedY;
						subway.setInputText(2, hitName);
						refreshCache();
					}
				}
			}
			return true;
		}
		// Events other than touch-down are not consumed.
		return false;
	}

	/**
	 * Tile bitmaps are passed to the renderer on every render; markerIcon marks the start and
	 * origin, and the two line icons mark the ends.
	 */
	private Bitmap markerIcon, lineIconLeft, lineIconRight, tile1, tile2,
			tile3, tile4, tile5, tile6, tile7, tile8, tile9, tile10, tile11;
	
	private int markerHalfWidth, markerHeight, iconHalfWidth, iconHeight;
	/**
	 * Highlighter obtained from Subway in attach; setLine(null) clears its line.
	 */
	private LineSelection layout;
	private SubwayMapRenderer renderer;
	GestureDetector gestureDetector = new GestureDetector(this);
}
