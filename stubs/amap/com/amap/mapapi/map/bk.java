/* Stand-in for the AMap 2D map SDK's pixel/tile coordinate pair (obfuscated name bk).
 */
package com.amap.mapapi.map;

public class bk {
	public int a;
	public int b;
}
