/*
 * Looks up a resource id by name and type in the context's own package, and returns 0 when no such
 * resource exists or the lookup throws.
 */
package com.velrirex.pelveza.utils;

import android.content.Context;

/**
 * 资源文件处理工具类
 */
public class ResourceUtils {
	@SuppressWarnings("unused")
	private static final String TAG = ResourceUtils.class.getSimpleName();


	/**
	 *	根据资源类型，资源名称到指定应用中查找资源
	 * @param resName 资源名
	 * @param resType 资源类型
	 * @return 资源ID
	 */
	public static int getResourceId(Context context, String resName, String resType) {
		int resId = 0;
		try {
			resId = context.getResources().getIdentifier(resName, resType, context.getPackageName());
		} catch (Exception e) {
			Logger.debug("big-calendar",e.getMessage());
		}
		return resId;
	}

	
}
