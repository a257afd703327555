// Stand-in for the UMeng update agent's update response (the SDK's obfuscated class f): holds the file path.
package xxt.com.cn.route;

final class f {
	String d;
}
