/*
 * Notified after a request has parsed its result.
 */
package app.network;

public interface ResultCallback {
	public void onFinish();
}
