/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.cn.ui.traffic;

public interface TrafficStateListener {
	
}
