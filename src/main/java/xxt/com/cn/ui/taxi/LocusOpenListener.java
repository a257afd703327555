/*
 * Runs when the track query finishes and opens TaxiLocusActivity. It passes the plate, the company
 * and the fetched track text as the "pn", "cn" and "locus" extras that activity reads.
 */
package xxt.com.cn.ui.taxi;

import android.content.Intent;

import app.network.ResultCallback;

final class LocusOpenListener implements ResultCallback {

	final Taxi taxi;

	LocusOpenListener(Taxi taxi) {
		this.taxi = taxi;
	}

	@Override
	public final void onFinish() {
		Intent intent = new Intent(taxi, TaxiLocusActivity.class);
		intent.putExtra("pn", taxi.plateNumber);
		intent.putExtra("cn", taxi.companyName);
		intent.putExtra("locus", taxi.locusHelper.getTrack());
		taxi.startActivity(intent);
	}
}
