/*
 * Builds the map screen's control panel from the activity's views and wires the map view to its
 * helpers. The constructor locates the buttons and layer, hides the layer and the inflated info
 * view, and applies the map-mode icon. It then creates the zoom controller, followed by the path,
 * marker and tap controllers and the range overlay; these last four get this panel and reach
 * mapView, mapController, zoomController and overlayView through it. showAll and hideAll switch
 * the controls together and record panelVisible. showLayer and hideLayer go through the handler,
 * so the layer view and layerVisible change on the handler's thread.
 */
package xxt.com.cn.basic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import xxt.com.cn.R;
import xxt.com.cn.map.NmapController;
import xxt.com.cn.map.NmapProjection;
import xxt.com.cn.map.NmapView;

public final class MapPanel {
    protected MessageDialog dialog;
    public ZoomController zoomController;
    public OverlayController pathController;
    public OverlayManager markerController;
    public MapTapHandler infoController;
    public RangeOverlay rangeOverlay;
    protected Context context;
    private Activity activity;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this panel.
     */
    protected Handler handler = new Handler();
    protected boolean mapMode = false;
    protected Resources resources;
    protected LayoutInflater inflater;
    protected ImageView zoomInButton;
    protected ImageView zoomOutButton;
    protected ImageView locateButton;
    protected ImageView modeButton;
    protected DialogHost host;
    /**
     * Set by ShowLayerRunnable and HideLayerRunnable; showAll and hideAll touch the layer view
     * just while it is true.
     */
    boolean layerVisible = false;
    protected NmapProjection projection;
    protected NmapView mapView;
    protected NmapController mapController;
    View overlayView;
    private boolean panelVisible = true;
    protected RelativeLayout root;
    protected RelativeLayout layer;
    private boolean expanded = true;

    public MapPanel(final BasicMapActivity paramActivity, final MessageDialog messageDialog) {
        this.dialog = messageDialog;
        this.host = paramActivity;
        this.mapView = paramActivity.getMapView();
        this.activity = paramActivity;
        this.context = paramActivity;
        this.resources = paramActivity.getResources();
        this.inflater = paramActivity.getLayoutInflater();
        this.root = ((RelativeLayout) this.activity.findViewById(R.id.panel));
        this.modeButton = ((ImageView) this.activity.findViewById(R.id.panel_mode));
        this.zoomInButton = ((ImageView) this.activity.findViewById(R.id.panel_zoomin));
        this.zoomOutButton = ((ImageView) this.activity.findViewById(R.id.panel_zoomout));
        this.locateButton = ((ImageView) this.activity.findViewById(R.id.panel_location));
        this.layer = ((RelativeLayout) this.activity.findViewById(R.id.panel_layer));
        if (!this.layerVisible) this.layer.setVisibility(View.GONE);
        this.mapController = this.mapView.getController();
        this.projection = this.mapView.getProjection();
        this.zoomController = new MapZoomController(this.host, this.resources, this.mapView);
        this.overlayView = this.activity.getLayoutInflater().inflate(R.layout.info_panel, null);
        // The info view is added to the map and hidden at once; OverlayManager hands it to each
        // layer as its info view, and clearOverlays hides it again.
        this.mapView.addOverlayView(this.overlayView);
        this.overlayView.setVisibility(View.GONE);
        // mapMode starts false, so this shows the bmapview icon and leaves multi-touch off.
        toggleMapMode(true);
        setExpandButtonVisible(false);
        // The controllers below read mapView, mapController, zoomController and overlayView
        // through this panel, so those fields must be set first.
        this.pathController = new OverlayController(this, this.host, this.resources);
        this.markerController = new OverlayManager(this, this.resources);
        this.infoController = new MapTapHandler(this, this.resources);
        this.rangeOverlay = new RangeOverlay(this);
    }

    /**
     * Sets expanded and hides the mode button; while expanded stays true, showAll and hideAll no
     * longer change that button.
     */
    public final void hideExpandButton() {
        this.expanded = true;
        if (this.expanded) this.modeButton.setVisibility(View.GONE);
        else this.modeButton.setVisibility(View.VISIBLE);
    }

    public final void setExpandButtonVisible(boolean visible) {
        if (visible) this.modeButton.setVisibility(View.VISIBLE);
        else this.modeButton.setVisibility(View.GONE);
    }

    public final void hideAll() {
        this.root.setVisibility(View.GONE);
        if (!this.expanded) this.modeButton.setVisibility(View.GONE);
        this.zoomInButton.setVisibility(View.GONE);
        this.zoomOutButton.setVisibility(View.GONE);
        this.locateButton.setVisibility(View.GONE);
        if (this.layerVisible) this.layer.setVisibility(View.GONE);
        this.panelVisible = false;
    }

    /**
     * With force, applies the icon and multi-touch state for the current mapMode; without it,
     * flips mapMode and sets the icon for the new mode. Example: with mapMode false,
     * toggleMapMode(false) shows mapview, sets mapMode true and enables multi-touch, matching what
     * force would show for true.
     */
    public final void toggleMapMode(boolean force) {
        if (force) {
            if (this.mapMode) this.modeButton.setImageResource(R.drawable.mapview);
            else this.modeButton.setImageResource(R.drawable.bmapview);
            this.mapView.setMultiTouchEnabled(this.mapMode);
            return;
        }
        if (this.mapMode) this.modeButton.setImageResource(R.drawable.bmapview);
        else this.modeButton.setImageResource(R.drawable.mapview);
        this.mapMode = !this.mapMode;
        this.mapView.setMultiTouchEnabled(this.mapMode);
    }

    public final boolean isPanelVisible() {
        return this.panelVisible;
    }

    public final void showAll() {
        this.root.setVisibility(View.VISIBLE);
        if (!this.expanded) this.modeButton.setVisibility(View.VISIBLE);
        this.zoomInButton.setVisibility(View.VISIBLE);
        this.zoomOutButton.setVisibility(View.VISIBLE);
        this.locateButton.setVisibility(View.VISIBLE);
        if (this.layerVisible) this.layer.setVisibility(View.VISIBLE);
        this.panelVisible = true;
    }

    public final void clearOverlays() {
        this.mapView.clearOverlays();
        this.mapView.refresh();
        this.overlayView.setVisibility(View.GONE);
    }

    protected final void showLayer() {
        this.handler.post(new ShowLayerRunnable(this));
    }

    public final void hideLayer() {
        this.handler.post(new HideLayerRunnable(this));
    }
}
