/*
 * Click handler for a dialog's cancel button; it keeps an OverlayLayer reference and its onClick
 * body is empty.
 */
package xxt.com.cn.basic;

import android.content.DialogInterface;

/**
 * [取消]按钮的点击监听
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {

    final OverlayLayer host;

    DialogCancelListener(OverlayLayer host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
    }
}
