/*
 * Receives HttpRequester results: decrypted reply text or a numeric error code.
 */
package app.network;

public interface ResponseListener {
	public void onError(int errorStatus);
	public void onResponse(String responseText);
}
