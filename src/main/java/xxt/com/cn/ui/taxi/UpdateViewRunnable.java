/*
 * Carries a finished query back through the handler and redraws the results via
 * Taxi.refreshResults on the listener's activity.
 */
package xxt.com.cn.ui.taxi;

final class UpdateViewRunnable implements Runnable {

	final ResultsRefreshListener resultsListener;

	UpdateViewRunnable(ResultsRefreshListener resultsListener) {
		this.resultsListener = resultsListener;
	}

	@Override
	public final void run() {
		Taxi.refreshResults(resultsListener.taxi);
	}
}
