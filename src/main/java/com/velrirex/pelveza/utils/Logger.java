/*
 * Wraps android.util.Log behind a static enabled flag that starts false. Null messages become
 * empty strings, and debug writes at info level.
 */
package com.velrirex.pelveza.utils;

import android.util.Log;

public class Logger {
	
	private static boolean enabled = false;
	
	public static void info(String tag, String msg){
		msg = msg==null ? "" : msg;
		if (enabled) {
			Log.i(tag, msg);
		}
	}
	
	public static void debug(String tag, String msg){
		msg = msg==null ? "" : msg;
		if (enabled) {
			Log.i(tag, msg);
		}
	}
	
	public static void error(String tag, String msg){
		msg = msg==null ? "" : msg;
		if (enabled) {
			Log.e(tag, msg);
		}
	}
	

}
