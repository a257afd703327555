package com.amap.mapapi.map;

/**
 * Stand-in for the AMap 2D map SDK's pixel/tile coordinate pair (obfuscated name bk).
 */
public class bk {
	public int a;
	public int b;
}
