/*
 * Shows one taxi's driving track. It reads the plate, company and track text that
 * LocusOpenListener put in the intent, fills the two labels, then parses the track with
 * RouteParser. The parsed points are drawn as a path at zoom level 14, or a notice is shown
 * instead.
 */
package xxt.com.cn.ui.taxi;

import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicMapActivity;
import xxt.com.cn.basic.RouteParser;

public class TaxiLocusActivity extends BasicMapActivity {

    private TextView companyText;
    private TextView plateText;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.taxilocus);
        initMap();
        // The zoom is fixed before the path is drawn.
        mapView.getController().setZoom(14);
        String plateNumber = getIntentString("pn");
        String companyName = getIntentString("cn");
        String locus = getIntentString("locus");
        companyText = (TextView)findViewById(R.id.companyText);
        plateText = (TextView)findViewById(R.id.plateText);
        companyText.setText(companyName);
        plateText.setText("车牌号：" + plateNumber);
        // The raw track text comes straight from the "locus" extra, and its parse result alone
        // decides which branch runs.
        List points = RouteParser.parse(locus);
        // A track needs at least two points; with fewer (or none: null), a notice is shown instead.
        if (points != null && points.size() >= 2)
            mapPanel.pathController.showPath(points);
        else
            showTip("该辆车暂无行驶轨迹");
    }
}
