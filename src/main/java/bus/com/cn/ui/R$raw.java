/*
 * Holds two raw resource IDs: create is 0x7F050000 and update is 0x7F050001.
 */
package bus.com.cn.ui;

public final class R$raw {
    public static final int create = 2131034112;
    public static final int update = 2131034113;
}
