/*
 * Supplies a latitude and longitude as integer degrees scaled by one million.
 */
package xxt.com.cn.map;

public interface CoordinateSource {
	public int getLatE6();

	public int getLngE6();
}
