/*
 * Hosts the customer service screen. A radio tab group switches a single container between the
 * feedback, about and lost-item fragments; each change builds a new fragment and replaces whatever
 * the container held. onCreate shows feedback first, so the container is filled before any tab is
 * checked.
 */
package xci.com.cn.ui.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import xxt.com.cn.R;
import xxt.com.cn.basic.BasicFragmentActivity;

public class TrafficService extends BasicFragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup tabGroup;

	private void showFragment(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// replace removes the container's current fragment, so only one tab's fragment is present
		// at a time.
		ft.replace(R.id.we_support_center_fragment_container, fragment);
		ft.commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.we_support_center_call_tel_feedback:
			showFragment(new FragmentFeedback());
			break;
		case R.id.we_support_center_call_tel_about:
			showFragment(new FragmentAbout());
			break;
		case R.id.we_support_center_call_tel_lost:
			showFragment(new FragmentCallTelLost());
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_support_center_layout);
		tabGroup = (RadioGroup) findViewById(R.id.we_support_center_call_tab);
		tabGroup.setOnCheckedChangeListener(this);
		showFragment(new FragmentFeedback());
	}

}
