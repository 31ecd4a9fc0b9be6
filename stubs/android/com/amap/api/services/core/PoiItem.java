/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which asks its maker's server: a place found by a search. The app only names the type.
 */
package com.amap.api.services.core;

public class PoiItem {
}
