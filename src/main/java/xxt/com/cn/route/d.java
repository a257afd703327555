/*
 * Subclass of m that keeps an owner of type b and a JSONObject. Its a() returns that JSON, and its
 * b() returns the inherited field c.
 */
package xxt.com.cn.route;

import com.umeng.common.net.m;

import org.json.JSONObject;

public final class d extends m {

	final b d;
    private JSONObject e;
    
    public d(b owner, JSONObject json)
    {
    	super();
    	d = owner;
        e = json;
    }

    public final JSONObject a()
    {
        return e;
    }

    public final String b()
    {
        return c;
    }
}
