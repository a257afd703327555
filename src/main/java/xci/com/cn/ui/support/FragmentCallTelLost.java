/*
 * Shows instructions for looking up items lost in taxis, and opens the phone dialer on 96716 when
 * the title image is tapped. The fragment acts as its own click listener, which is wired in
 * onViewCreated once the inflated view exists.
 */
package xci.com.cn.ui.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xxt.com.cn.R;

public class FragmentCallTelLost extends Fragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// ACTION_DIAL only fills in the number in the dialer, so the user still confirms the call
		// and no call permission is needed.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:96716")));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.we_support_dialing_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.we_support_iv_title).setOnClickListener(this);
		((TextView) view.findViewById(R.id.we_support_tv_title)).setText("出租车失物查询");
		((TextView) view.findViewById(R.id.we_support_tv_content)).setText("点击电话图标，拨打96716进行登记");
	}

}
