/*
 * Callback that takes an int index; OverlayManager passes one to each OverlayLayer it builds.
 */
package xxt.com.cn.basic;

public abstract interface OnIndexChangedListener
{
  public abstract void onIndexChanged(int paramInt);
}
