package xxt.com.cn.ui;

/**
 * The action of a ConfirmDialog button.
 */
public interface ActionListener {
	/**
	 * Returns nothing, so any outcome has to be kept by the implementer.
	 */
	void onAction();
}
