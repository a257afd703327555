/*
 * Posted by MapPanel.showLayer to make the layer view visible and set layerVisible, so showAll and
 * hideAll handle it.
 */
package xxt.com.cn.basic;

import android.view.View;

final class ShowLayerRunnable
        implements Runnable {
    final MapPanel panel;

    ShowLayerRunnable(MapPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.layerVisible = true;
        this.panel.layer.setVisibility(View.VISIBLE);
    }
}
