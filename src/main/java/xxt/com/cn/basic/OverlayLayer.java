/*
 * Item overlay for a list of MapPlace entries that draws only the selected one: a bitmap marker at
 * its center, plus a polyline of the route decoded from its title. A tap tells the
 * OnIndexChangedListener, selects that item and toggles an info window placed at the item, which
 * shows the item's uid as the address. The window's buttons close it or hand off to
 * NavClickListener. setInfoView must be given a view that is already inside a MapView before taps
 * can show the window. release empties and drops the lists and recycles the bitmap.
 */
package xxt.com.cn.basic;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.mapapi.map.MapView;

import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.map.NgeoPoint;
import xxt.com.cn.map.NmapItemOverlay;
import xxt.com.cn.map.NmapOverlayItem;
import xxt.com.cn.map.NmapProjection;
import xxt.com.cn.map.NmapView;

public final class OverlayLayer extends NmapItemOverlay {
   /**
    * Set only in onTap; showFavoriteDialog copies its text, so it holds the address the info
    * window last showed.
    */
   private TextView addressView;
   private Bitmap bitmap;
   private int bitmapHeight;
   private int bitmapWidth;
   Context context;
   private Drawable icon;
   private OnIndexChangedListener listener;
   private ZoomController mapController;
   private MapView mapView;
   private View infoView;
   /**
    * Tracks whether the info window is shown, so onTap can alternate between showing and hiding
    * it.
    */
   private boolean infoVisible = false;
   private Paint paint;
   /**
    * The MapPlace list from the constructor, not a copy; release clears it, which empties the
    * caller's list too.
    */
   private List points;
   /**
    * Route decoded on the last draw; draw replaces it on every call.
    */
   private List routePoints;

   /**
    * Red line at full alpha 255.
    */
   public OverlayLayer(Bitmap bitmap, List points, Drawable icon, ZoomController mapController, OnIndexChangedListener listener) {
      super(icon);
      this.init(bitmap, points, icon, Color.RED, 255, mapController, listener);
   }

   /**
    * Blue line at alpha 100. The variant byte only selects this overload; its value
    * is never read.
    */
   public OverlayLayer(Bitmap bitmap, List points, Drawable icon, ZoomController mapController, OnIndexChangedListener listener, byte variant) {
      super(icon);
      this.init(bitmap, points, icon, Color.BLUE, 100, mapController, listener);
   }

   /**
    * Both constructors run this with their own colour and alpha; the bitmap size is cached here so
    * draw can centre the marker without querying it again.
    */
   private void init(Bitmap bitmap, List points, Drawable icon, int color, int alpha, ZoomController mapController, OnIndexChangedListener listener) {
      this.bitmap = bitmap;
      this.bitmapHeight = bitmap.getHeight();
      this.bitmapWidth = bitmap.getWidth();
      this.icon = icon;
      this.mapController = mapController;
      this.listener = listener;
      this.points = points;
      // Empty point lists leave no item selected.
      if(!this.points.isEmpty()) {
         // selectedIndex is inherited and not declared in this class. Setting it to 0 makes the
         // first place drawn from the start.
         this.selectedIndex = 0;
      }

      this.paint = new Paint();
      this.paint.setColor(color);
      this.paint.setStrokeWidth(4.0F);
      this.paint.setAntiAlias(true);
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.setAlpha(alpha);
      // populate is called last, once points is set, because size() and createItem() read it.
      this.populate();
   }

   public final void showFavoriteDialog(Context context) {
      // Inflates the dialog's text layout; its edit field is filled with the current address so
      // the user can change the name before saving.
      LinearLayout content = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialogtext, null);
      EditText nameInput = (EditText)content.findViewById(R.id.dialogedit);
      // Needs addressView, which exists only after onTap has shown an info window.
      nameInput.setText(this.addressView.getText());
      LinearLayout container = new LinearLayout(context);
      container.addView(content);
      (new AlertDialog.Builder(context)).setTitle("收藏该点").setView(container).setPositiveButton("确定", new DialogConfirmListener(this)).setNegativeButton("取消", new DialogCancelListener(this)).show();
   }

   /**
    * The info window is the view that the map panel placed on the map.
    */
   public final void setInfoView(View infoView) {
      this.infoView = infoView;
      // The parent is cast to MapView, so the info view must already have been added to a MapView
      // when this is called.
      this.mapView = (MapView)infoView.getParent();
      this.context = infoView.getContext();
   }

   public final void setInfoVisible(boolean visible) {
      // Before setInfoView has run, calls do nothing and the flag stays as it was.
      if(this.infoView != null) {
         if(visible) {
            this.infoView.setVisibility(View.VISIBLE);
            this.infoVisible = true;
         } else {
            this.infoView.setVisibility(View.GONE);
            this.infoVisible = false;
         }

      }
   }

   @Override
   public final boolean draw(Canvas canvas, NmapView view) {
      // Draws nothing when the list is empty or no item is selected, for example after
      // setSelectedIndex(-1).
      if(this.size() > 0 && this.selectedIndex >= 0) {
         NmapProjection projection = view.getProjection();
         MapPlace place = (MapPlace)this.points.get(this.selectedIndex);
         Point markerBuffer = new Point();
         Point markerPoint = projection.toScreen(place.centerPoint, markerBuffer);
         // Anchors the bitmap bottom-centre on the place: a 20x30 bitmap at screen point (100,
         // 200) gets its top-left corner at (90, 170).
         canvas.drawBitmap(this.bitmap, markerPoint.x - this.bitmapWidth / 2, markerPoint.y - this.bitmapHeight, this.paint);
         // The place's title is treated as an encoded polyline and decoded again on every draw.
         this.routePoints = RouteParser.parse(place.title);
         if(this.routePoints != null && this.routePoints.size() >= 2) {
            // The stroke width follows the zoom level, so zoom 12 draws 12-pixel lines.
            this.paint.setStrokeWidth(this.mapController.getZoom());
            Point startBuffer = new Point();
            Point start = projection.toScreen((NgeoPoint)this.routePoints.get(0), startBuffer);

            for(int index = 1; index < this.routePoints.size(); ++index) {
               Point endBuffer = new Point();
               Point end = projection.toScreen((NgeoPoint)this.routePoints.get(index), endBuffer);
               // Each segment is drawn 7 pixels above the projected points, and its end becomes
               // the start of the next segment, which chains the route.
               canvas.drawLine(start.x, start.y - 7, end.x, end.y - 7, this.paint);
               start = end;
            }
         }
      }

      return true;
   }

   @Override
   public final NmapOverlayItem createItem(int index) {
      NmapOverlayItem item = null;
      // Gives null for an index past the end or for a null place. Otherwise the title is the
      // place's uid and the snippet is its description.
      if(index < this.points.size()) {
         MapPlace place = (MapPlace)this.points.get(index);
         if(place != null) {
            item = new NmapOverlayItem(place.centerPoint, place.uid, place.description);
         }
      }

      return item;
   }

   public final void release() {
      // Only draw sets routePoints, so it can still be null here if no draw has run.
      if(this.routePoints != null) {
         this.routePoints.clear();
         this.routePoints = null;
      }

      if(this.points != null) {
         this.points.clear();
         this.points = null;
      }

      // Recycles the bitmap; draw must not run after this.
      this.bitmap.recycle();
      this.bitmap = null;
   }

   @Override
   public final int size() {
      return this.points.size();
   }

   @Override
   public final boolean onTap(int index) {
      // Without a listener, a tap still toggles the info window but does not change the selection.
      if(this.listener != null) {
         this.listener.onIndexChanged(index);
         this.selectedIndex = index;
      }

      if(this.infoView != null && this.mapView != null) {
         // A tap while the window is shown only hides it, whichever item was tapped.
         if(!this.infoVisible) {
            String address;
            // Places without a uid show a fixed fallback text as the address.
            if(((MapPlace)this.points.get(index)).uid == null) {
               address = "the adress is unKnown";
            } else {
               address = ((MapPlace)this.points.get(index)).uid;
            }

            this.addressView = (TextView)this.infoView.findViewById(R.id.popview_tv);
            this.addressView.setText(address);
            ((Button)this.infoView.findViewById(R.id.pop_close)).setOnClickListener(new InfoWindowCloseListener(this));
            ((Button)this.infoView.findViewById(R.id.popupstore)).setOnClickListener(new NavClickListener(this));
            MapView.LayoutParams layoutParams = (MapView.LayoutParams)this.infoView.getLayoutParams();
            layoutParams.b = ((MapPlace)this.points.get(index)).centerPoint;
            // The changed layout params take effect only through updateViewLayout.
            this.mapView.updateViewLayout(this.infoView, layoutParams);
            this.setInfoVisible(true);
         } else {
            this.setInfoVisible(false);
         }
      }

      return true;
   }

   public final void setSelectedIndex(int index) {
      // There is no bounds check here. A negative index makes draw skip the marker and the route.
      this.selectedIndex = index;
   }
}
