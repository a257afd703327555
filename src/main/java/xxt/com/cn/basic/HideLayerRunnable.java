/*
 * Posted by MapPanel.hideLayer to hide the panel's layer view and clear layerVisible, which
 * showAll and hideAll consult.
 */
package xxt.com.cn.basic;

import android.view.View;

final class HideLayerRunnable
implements Runnable
{
  final MapPanel panel;

  HideLayerRunnable(MapPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void run() {
    this.panel.layerVisible = false;
    this.panel.layer.setVisibility(View.GONE);
  }
}
