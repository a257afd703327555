/*
 * Used for the centre-marker layer; any tap, whatever its index, shows the stored queryText.
 */
package xxt.com.cn.ui.taxi;

import xxt.com.cn.basic.OnIndexChangedListener;

/**
 * 点击查询中心点标记时提示查询地址名称
 */
final class ResultTextListener implements OnIndexChangedListener {

	final Taxi taxi;

	ResultTextListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onIndexChanged(int i) {
		taxi.showInfo(taxi.queryText);
	}
}
