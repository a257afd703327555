package xxt.com.cn.ui;

/**
 * Receives the item picked in a ChoiceDialog.
 */
public interface FavoriteCallback {
	/**
	 * item is the element of the dialog's items at the tapped position.
	 */
	void onSelected(String item);
}
