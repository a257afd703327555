/*
 * Shows a fixed introduction to the customer service centre. Once the view exists, its title and
 * content text views are filled with hard-coded Chinese text describing the hotline and its
 * services.
 */
package xci.com.cn.ui.support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xxt.com.cn.R;

public class FragmentAbout extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the fragment manager; attaching it here as
		// well would clash with that.
		return inflater.inflate(R.layout.we_support_about_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextView) view.findViewById(R.id.we_support_tv_title)).setText("客户服务中心简介");
		((TextView) view.findViewById(R.id.we_support_tv_content)).setText(
				" \u201c96716交通客服热线\u201d是西安市交通运输局作为西安市交通运输行业唯一对外的7*24小时服务热线。可向市民提供：出租电召，实时路况查询，出租失物轨迹查询，政策法规咨询，公交线路及换乘、长途班线、场站信息、旅游线路等的信息查询，以及公交、出租、运政、票价、维修、驾培等行业投诉建议受理。");
	}

}
