// Stand-in for the UMeng update agent's task holder (the SDK's obfuscated class c): holds its Context.
package xxt.com.cn.route;

import android.content.Context;

final class c {
	Context a;
}
