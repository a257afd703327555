// Stand-in for the UMeng SDK's network callback (com.umeng.common.net.k).
package com.umeng.common.net;

public interface k {
	void a();
}
