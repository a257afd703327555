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
        // A fixed zoom of 14 is set before the track is drawn.
        mapView.getController().setZoom(14);
        String plateNumber = getExtra("pn");
        String companyName = getExtra("cn");
        String locus = getExtra("locus");
        companyText = (TextView)findViewById(R.id.companyText);
        plateText = (TextView)findViewById(R.id.plateText);
        companyText.setText(companyName);
        plateText.setText("车牌号：" + plateNumber);
        List points = RouteParser.parsePoints(locus);
        // A track needs at least two points; with fewer, a notice is shown instead.
        if (points.size() >= 2)
            mapHelper.trackLayer.drawTrack(points);
        else
            showNotice("该辆车暂无行驶轨迹");
    }
}
