// Stand-in for the UMeng SDK's network message base class (com.umeng.common.net.m): holds its text.
package com.umeng.common.net;

public class m {
	protected String c;
}
