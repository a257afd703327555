/*
 * Implements ZoomController over an NmapView. It sets the starting zoom and centre from resource
 * strings, steps the zoom within bounds also taken from resources, picks a zoom that fits two
 * points, and forwards pin calls to its own overlay controller. currentZoom caches the level;
 * zoomIn and zoomOut first refresh it from the view, and setZoomLevel, zoomIn and zoomOut save it
 * to Prefs. The cached projection serves toGeoPoint and is read again after the zoom changes made
 * by zoomToSpan, zoomToOverview and zoomToCloseup.
 */
package xxt.com.cn.basic;

import android.content.res.Resources;

import xxt.com.cn.R;
import xxt.com.cn.basic.cache.Prefs;
import xxt.com.cn.basic.overlay.OverlayController;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapController;
import xxt.com.cn.map.NmapProjection;
import xxt.com.cn.map.NmapView;
import xxt.com.cn.ui.AppMain;

public final class MapZoomController implements ZoomController {
    protected int minZoom = 4;
    protected int maxZoom = 18;
    protected int defaultZoom = 13;
    /**
     * Last zoom this class set or read back from the view; getZoom bands it.
     */
    private int currentZoom = 13;
    // screen size relative to the 480x800 layout the zoom thresholds were tuned for
    private double scaleX = (AppMain.screen.getWidth() / 480.0D);
    /**
     * Both scales are read at construction, so AppMain.screen must already be set; zoomToSpan
     * divides the spans by them.
     */
    private double scaleY = (AppMain.screen.getHeight() / 800.0D);
    private OverlayController pinController;
    public DialogHost host;
    public Resources resources;
    public NmapController mapState;
    public NmapView mapView;
    public NmapProjection projection;

    public MapZoomController(DialogHost paramDialogHost, Resources paramResources, NmapView paramNmapView) {
        this.host = paramDialogHost;
        this.resources = paramResources;
        this.mapView = paramNmapView;
        this.projection = paramNmapView.getProjection();
        this.mapState = paramNmapView.getController();
        // Pin calls from addPoint, hidePoint, centerOn and release go to this controller.
        this.pinController = new OverlayController(this);
        // These three bounds and the two coordinates are parsed from resource strings; a
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        this.minZoom = Integer.valueOf(paramResources.getString(R.string.mapmode_min_scale)).intValue();
        this.maxZoom = Integer.valueOf(paramResources.getString(R.string.mapmode_max_scale)).intValue();
        this.defaultZoom = Integer.valueOf(paramResources.getString(R.string.mapmode_default_scale)).intValue();
        int intLat = Integer.valueOf(paramResources.getString(R.string.app_latitude)).intValue();
        int intLng = Integer.valueOf(paramResources.getString(R.string.app_longitude)).intValue();
        // NgeoPoint takes latitude first, and longitude second.
        NgeoPoint center = new NgeoPoint(intLat, intLng);
        // Start at the resource default zoom, centred on the resource coordinates.
        this.currentZoom = this.defaultZoom;
        this.mapState.setZoom(this.currentZoom);
        this.mapState.setCenter(center);
    }

    @Override
    public final NgeoPoint toGeoPoint(int x, int y) {
        return new NgeoPoint(this.projection.fromScreen(x, y));
    }

    @Override
    public final void release() {
        this.pinController.release();
        this.pinController = null;
    }

    @Override
    public final void setZoomLevel(int level) {
        if (level < 300) {
            this.currentZoom = 17;
        } else if (level < 600) {
            this.currentZoom = 16;
        } else if (level < 1200) {
            this.currentZoom = 15;
        }
        this.mapState.setZoom(this.currentZoom);
        // Same preferences key as zoomIn and zoomOut, so all three store the latest level there.
        Prefs.putString("esurfingcom.cn.basic.LastZoom", String.valueOf(this.currentZoom));
    }

    @Override
    public final void addPoint(NgeoPoint geoPoint) {
        this.pinController.showAt(geoPoint);
    }

    @Override
    public final void zoomToSpan(NgeoPoint point1, NgeoPoint point2) {
        int zoomX;
        int zoomY;
        long diffX = Math.abs(point2.getLongitudeE6() - point1.getLongitudeE6());
        double diffY = ((long) Math.abs(point2.getLatitudeE6() - point1.getLatitudeE6()) / this.scaleY);
        if (diffY > 42187493.0D) {
            zoomX = 4;
        } else if ((diffY > 21093750.0D) && (diffY < 42187493.0D)) {
            zoomX = 5;
        } else if ((diffY > 10546875.0D) && (diffY < 21093750.0D)) {
            zoomX = 6;
        } else if ((diffY > 5273438.0D) && (diffY < 10546875.0D)) {
            zoomX = 7;
        } else if ((diffY > 2636719.0D) && (diffY < 5273438.0D)) {
            zoomX = 8;
        } else if ((diffY > 1318360.0D) && (diffY < 2636719.0D)) {
            zoomX = 9;
        } else if ((diffY > 659180.0D) && (diffY < 1318360.0D)) {
            zoomX = 10;
        } else if ((diffY > 329590.0D) && (diffY < 659180.0D)) {
            zoomX = 11;
        } else if ((diffY > 164795.0D) && (diffY < 329590.0D)) {
            zoomX = 12;
        } else if ((diffY > 82398.0D) && (diffY < 164795.0D)) {
            zoomX = 13;
        } else if ((diffY > 41199.0D) && (diffY < 82398.0D)) {
            zoomX = 14;
        } else if ((diffY > 20600.0D) && (diffY < 41199.0D)) {
            zoomX = 15;
        } else if ((diffY > 10300.0D) && (diffY < 20600.0D)) {
            zoomX = 16;
        } else if ((diffY > 5150.0D) && (diffY < 10300.0D)) {
            zoomX = 17;
        } else {
            zoomX = 18;
        }
        double diffX2 = (diffX / this.scaleX);
        if (diffX2 > 62508740.0D) {
            zoomY = 4;
        } else if ((diffX2 > 32147641.0D) && (diffX2 < 62508740.0D)) {
            zoomY = 5;
        } else if ((diffX2 > 16163225.0D) && (diffX2 < 32147641.0D)) {
            zoomY = 6;
        } else if ((diffX2 > 8086838.0D) && (diffX2 < 16163225.0D)) {
            zoomY = 7;
        } else if ((diffX2 > 4042608.0D) && (diffX2 < 8086838.0D)) {
            zoomY = 8;
        } else if ((diffX2 > 2020842.0D) && (diffX2 < 4042608.0D)) {
            zoomY = 9;
        } else if ((diffX2 > 1010273.0D) && (diffX2 < 2020842.0D)) {
            zoomY = 10;
        } else if ((diffX2 > 505095.0D) && (diffX2 < 1010273.0D)) {
            zoomY = 11;
        } else if ((diffX2 > 252537.0D) && (diffX2 < 505095.0D)) {
            zoomY = 12;
        } else if ((diffX2 > 126265.0D) && (diffX2 < 252537.0D)) {
            zoomY = 13;
        } else if ((diffX2 > 63132.0D) && (diffX2 < 126265.0D)) {
            zoomY = 14;
        } else if ((diffX2 > 31565.0D) && (diffX2 < 63132.0D)) {
            zoomY = 15;
        } else if ((diffX2 > 15783.0D) && (diffX2 < 31565.0D)) {
            zoomY = 16;
        } else if ((diffX2 > 7893.0D) && (diffX2 < 15783.0D)) {
            zoomY = 17;
        } else {
            zoomY = 18;
        }
        NgeoPoint point = new NgeoPoint((point1.getLatitudeE6() + point2.getLatitudeE6()) / 2, (point1.getLongitudeE6() + point2.getLongitudeE6()) / 2);
        this.mapState.setCenter(point);
        // The smaller zoom is the one farther out, so the wider of the two spans decides.
        int zoom = zoomX < zoomY ? zoomX : zoomY;
        this.currentZoom = (zoom - 1);
        this.mapState.setZoom(this.currentZoom);
        this.projection = this.mapView.getProjection();
    }

    @Override
    public final void hidePoint(NgeoPoint geoPoint) {
        this.pinController.hideAt(geoPoint);
    }

    @Override
    public final int getZoom() {
        int zoomLevel;
        switch (this.currentZoom) {
            case 11:
            case 12:
            case 13:
                zoomLevel = 4;
                break;
            case 14:
            case 15:
            case 16:
                zoomLevel = 6;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                zoomLevel = 3;
                break;
            default:
                zoomLevel = 7;
                break;
        }
        return zoomLevel;
    }

    @Override
    public final void centerOn(NgeoPoint geoPoint) {
        this.pinController.moveTo(geoPoint);
    }

    @Override
    public final void zoomIn() {
        this.currentZoom = this.mapView.getZoomLevel();
        if (this.currentZoom >= this.maxZoom) {
            this.host.showMessage("已经缩放到最大");
            return;
        }
        this.currentZoom += 1;
        this.mapState.setZoom(this.currentZoom);
        Prefs.putString("esurfingcom.cn.basic.LastZoom", String.valueOf(this.currentZoom));
    }

    @Override
    public final void zoomToOverview() {
        // Example: with minZoom 4 this sets zoom 6, far out. currentZoom is not updated.
        this.mapState.setZoom(this.minZoom + 2);
        this.projection = this.mapView.getProjection();
    }

    @Override
    public final void zoomOut() {
        this.currentZoom = this.mapView.getZoomLevel();
        if (this.currentZoom <= this.minZoom) {
            this.host.showMessage("已经缩放到最小");
            return;
        }
        this.currentZoom -= 1;
        this.mapState.setZoom(this.currentZoom);
        Prefs.putString("esurfingcom.cn.basic.LastZoom", String.valueOf(this.currentZoom));
    }

    @Override
    public final void zoomToCloseup() {
        // Example: with maxZoom 18 this sets zoom 15, close in. currentZoom is not updated.
        this.mapState.setZoom(this.maxZoom - 3);
        this.projection = this.mapView.getProjection();
    }
}
