/*
 * Click handler for a dialog's confirm button; it keeps an OverlayLayer reference and its onClick
 * body is empty.
 */
package xxt.com.cn.basic;

import android.content.DialogInterface;

/**
 * [确定]按钮的点击监听
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
    
    final OverlayLayer host;

    DialogConfirmListener(OverlayLayer host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog,
            int which) {
    }
}
