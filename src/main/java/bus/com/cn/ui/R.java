package bus.com.cn.ui;

public final class R {
}
