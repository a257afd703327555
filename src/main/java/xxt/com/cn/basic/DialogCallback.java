/*
 * Empty marker type; MessageDialog holds one in its callback field.
 */
package xxt.com.cn.basic;

public abstract interface DialogCallback {
}
