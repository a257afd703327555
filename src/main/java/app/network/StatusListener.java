package app.network;

/**
 * Receives status codes that BaseRequest does not handle itself.
 */
public interface StatusListener {
	/**
	 * 服务器异常的回调
	 * 
	 * @param status
	 *            返回的错误码
	 */
	public void onStatus(int status);
}
