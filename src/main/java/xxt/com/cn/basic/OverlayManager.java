/*
 * Shows place lists as one OverlayLayer of markers on the host panel's map, choosing the bitmap
 * and icon by a type code. showItems removes the previous layer if it is on the map and visible,
 * then builds the new one. It attaches the panel's info view, focuses the pending index, and shows
 * the panel layer when there is more than one item. selectIndex and selectNeighbor move the
 * selection within the current layer; clearItems removes overlays and hides the panel layer.
 */
package xxt.com.cn.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapOverlayItem;

public final class OverlayManager {
    private MapPanel host;
    private OverlayLayer layer;
    private Bitmap defaultBitmap;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private Bitmap waypointBitmap;
    private Bitmap destinationBitmap;
    private Bitmap customBitmap;
    private Drawable defaultIcon;
    private Drawable startIcon;
    private Drawable endIcon;
    private Drawable waypointIcon;
    private Drawable destinationIcon;
    private Drawable customIcon;
    /**
     * True when the last showItems got more than one item; it decides whether the panel layer is
     * shown.
     */
    private boolean multiple = false;
    /**
     * Index stored by selectIndex while no layer exists; showItems focuses it, and it is not reset
     * afterwards.
     */
    private int pendingIndex = 0;
    /**
     * Set false by the type 4 case; while it is false, showItems leaves the old layer on the map.
     */
    boolean visible = true;

    public OverlayManager(final MapPanel host, final Resources res) {
        this.host = host;
        customIcon = res.getDrawable(R.drawable.mark);
        startIcon = res.getDrawable(R.drawable.location_start);
        defaultIcon = res.getDrawable(R.drawable.flag);
        endIcon = res.getDrawable(R.drawable.location_end);
        waypointIcon = res.getDrawable(R.drawable.location_waypoint);
        destinationIcon = res.getDrawable(R.drawable.desticon);
        startBitmap = BitmapFactory.decodeResource(res, R.drawable.location_start);
        defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.flag);
        endBitmap = BitmapFactory.decodeResource(res, R.drawable.endpoint);
        waypointBitmap = BitmapFactory.decodeResource(res, R.drawable.waypoint_marker);
        destinationBitmap = BitmapFactory.decodeResource(res, R.drawable.desticon);
        customBitmap = BitmapFactory.decodeResource(res, R.drawable.mark);
    }

    /**
     * Recycles five of the six bitmaps, keeping customBitmap, and releases the layer.
     */
    public final void recycleBitmaps() {
        startBitmap.recycle();
        startBitmap = null;
        defaultBitmap.recycle();
        defaultBitmap = null;
        endBitmap.recycle();
        endBitmap = null;
        waypointBitmap.recycle();
        waypointBitmap = null;
        destinationBitmap.recycle();
        destinationBitmap = null;
        if (this.layer != null) {
            this.layer.release();
            this.layer = null;
        }
    }

    public final void selectIndex(int index) {
        if (this.layer != null) this.layer.setSelectedIndex(index);
        else this.pendingIndex = index;
    }

    /**
     * Type codes: -1 start, 1 end, 2 waypoint, 3 destination, 4 custom mark, and anything else the
     * default flag. Example: two items with which 3 use the destination bitmap, set multiple, and
     * post showLayer.
     */
    public final void showItems(final List items, final OnIndexChangedListener listener, final int which) {
        if (this.layer != null) {
            final boolean onMap = this.host.mapView.containsOverlay(this.layer);
            // A layer built for type 4 is not removed here, since visible is false at that point.
            if ((onMap) && (visible)) this.host.mapView.removeOverlay(this.layer);
        }
        this.multiple = (items.size() > 1);
        switch (which) {
            case -1:
                this.visible = true;
                // -1 is the one case that passes the extra byte argument to OverlayLayer.
                this.layer = new OverlayLayer(this.startBitmap, items, this.startIcon, this.host.zoomController, listener, (byte) 0);
                break;
            case 4:
                this.visible = false;
                this.layer = new OverlayLayer(this.customBitmap, items, this.customIcon, this.host.zoomController, listener);
                break;
            case 1:
                this.visible = true;
                this.layer = new OverlayLayer(this.endBitmap, items, this.endIcon, this.host.zoomController, listener);
                break;
            case 3:
                this.visible = true;
                this.layer = new OverlayLayer(this.destinationBitmap, items, this.destinationIcon, this.host.zoomController, listener);
                break;
            case 2:
                this.visible = true;
                if (items.size() > 1)
                    this.layer = new OverlayLayer(this.waypointBitmap, items, this.waypointIcon, this.host.zoomController, listener);
                else this.layer = new OverlayLayer(this.waypointBitmap, items, this.waypointIcon, this.host.zoomController, listener);
                break;
            default:
                this.layer = new OverlayLayer(this.defaultBitmap, items, this.defaultIcon, this.host.zoomController, listener);
                break;
        }
        this.layer.setInfoView(this.host.overlayView);
        this.host.mapView.addOverlay(this.layer);
        // A null result leaves no item focused.
        final NmapOverlayItem nmapOverlayItem = this.layer.getItemCopy(pendingIndex);
        if (nmapOverlayItem != null) this.layer.setFocus(nmapOverlayItem);
        if (this.multiple) this.host.showLayer();
        this.host.mapView.refresh();
    }

    public final void showItem(final MapPlace item, final OnIndexChangedListener listener, final int which) {
        final List items = new ArrayList();
        items.add(item);
        this.showItems(items, listener, which);
    }

    /**
     * before true moves to the previous item. On success, the host shows the item title and the
     * map recentres on it. Returns false when there is no layer or when selectNext returns null.
     */
    public final boolean selectNeighbor(final boolean before) {
        if (this.layer == null) return false;
        final NmapOverlayItem item = this.layer.selectNext(!before);
        if (item != null) {
            this.host.host.showMessage(item.getTitle());
            this.host.mapController.setCenter(new NgeoPoint(item.getPoint()));
            return true;
        }
        return false;
    }

    /**
     * Removes every overlay except TapGestureListener ones, not only this manager's layer, and
     * leaves the layer field set.
     */
    public final void clearItems() {
        if (this.layer != null) {
            final List overlays = this.host.mapView.getOverlays();
            for (int ii = 0; ii < overlays.size(); ii++) {
                // The point picker's long-press overlay stays, so picking goes on after a search.
                if (!(overlays.get(ii) instanceof TapGestureListener)) this.host.mapView.removeOverlay(overlays.get(ii));
            }
        }
        this.host.hideLayer();
    }
}
