/*
 * Holds no constants, so this class supplies no attribute resource IDs.
 */
package bus.com.cn.ui;

public final class R$attr {
}
