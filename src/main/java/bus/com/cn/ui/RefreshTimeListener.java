/*
 * Responds to a pick in the refresh-time dialog: the picked index selects a string from the
 * Settings screen's timeOptions, which is shown in a toast and in refreshTimeText, parsed as
 * seconds into AppMain.refreshInterval and saved through Prefs under the RefreshTime key, after
 * which the dialog closes.
 */
package bus.com.cn.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import xxt.com.cn.ui.AppMain;
import xxt.com.cn.basic.cache.Prefs;

final class RefreshTimeListener
        implements android.content.DialogInterface.OnClickListener {
    final Settings settings;
    /**
     * Last picked position; it holds 1 until the first pick.
     */
    private int selectedIndex;

    public RefreshTimeListener(Settings settings) {
        this.settings = settings;
        selectedIndex = 1;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void onClick(DialogInterface dialog, int which) {
        selectedIndex = which;
        Toast.makeText(settings,
                "您已经选择了 :" + this.settings.timeOptions[selectedIndex],
                Toast.LENGTH_LONG).show();
        this.settings.refreshTimeText.setText("实时公交自动刷新时间                     "
                + this.settings.timeOptions[selectedIndex].toString() + "秒");
        AppMain.refreshInterval = Integer
                .parseInt(this.settings.timeOptions[selectedIndex]);
        Prefs.putInt("xxt.com.cn.ui.setting.RefreshTime", AppMain.refreshInterval);
        dialog.dismiss();
    }
}
