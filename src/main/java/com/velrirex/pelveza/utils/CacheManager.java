/*
 * Holds a shared Gson instance and CacheObj, a serializable holder that pairs a key and a
 * timestamp with data, which counts as empty when it is null.
 */
package com.velrirex.pelveza.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * 缓存管理类。
 */
public class CacheManager {
	private static Gson gson = new GsonBuilder().create();

	public static class CacheObj<T> implements Serializable{
		/**
		 * 缓存的key
		 */
		public String key;
		public long timestamp;
		public T data;

		/**
		 * 数据是否为空
		 */
		public boolean isEmpty(){
			return data == null;
		}
	}

}
