// Stand-in for the UMeng update agent's update listener (the SDK's obfuscated type e).
package xxt.com.cn.route;

interface e {
}
