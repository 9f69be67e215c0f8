/*
 * Wraps one shared Gson, which reads and writes dates as yyyy-MM-dd HH:mm:ss, and one JsonParser
 * for turning strings into JSON trees.
 */
package com.velrirex.pelveza.modules.dream.api.uitl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class JSONS {
	private static Gson gson = null;

	private static JsonParser parser = new JsonParser();

	static
	{

		gson = new GsonBuilder().setDateFormat( "yyyy-MM-dd HH:mm:ss" ).create();

	}
	public static JsonObject parseObject(String jsonstr)
	{
		// Throws if the text is malformed or is not a JSON object. Unlike fromJson, this method
		// catches nothing.
		return parser.parse(jsonstr).getAsJsonObject();
	}
	public static JsonArray parseArray(String jsonstr)
	{
		return parser.parse(jsonstr).getAsJsonArray();
	}
	public static <T> T fromJson(String json, Class<T> clazz)
	{
		T t = null;
		try
		{
			t = gson.fromJson(json,clazz);
		}catch(Throwable e)
		{
			e.printStackTrace();
			Log.e("JSONS", "msg:" + json,e);
		}
		return t;

	}

	public static <T> T fromJson(String json, Type typeofT)
	{
		T t = null;
		try
		{
			t = gson.fromJson(json,typeofT);
		}catch(Throwable e)
		{

		}
		return t;

	}

	public static String toJson(Object obj)
	{
		return  gson.toJson(obj);

	}





}
