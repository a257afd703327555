package xxt.com.cn.route;

/**
 * Deferred task that hands the holder's a field and the stored f to b.a when run.
 */
final class k implements Runnable
{

    final c b_3;
    final f a;

    k(c holder, f info)
    {
        b_3 = holder;
        a = info;
    }

    public final void run()
    {
    	b.a(b_3.a, a);
    }
}
