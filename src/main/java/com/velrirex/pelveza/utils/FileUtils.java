/*
 * Reads and writes whole files as bytes or as strings in a named charset, and deletes files. The
 * string methods wrap the byte methods, and failures are logged or printed instead of thrown.
 */
package com.velrirex.pelveza.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件读写工具类
 */
public class FileUtils {

	/**
	 * 从指定文件读取数据
	 * @return 读取结果。读取失败返回空串，解码失败返回NULL
	 */
	public static String readFileAsString(String path,String charset){
		byte[] bytes = readBytes(path);
		String ret=null;
		if(bytes==null){
			ret="";
		}else {
            try {
                ret=new String(bytes,charset);
            } catch (Exception e) {
                Logger.error("big-calendar",Log.getStackTraceString(e));
            }
		}
		return ret;
	}

	/**
	 * 将string写入指定文件
	 */
	public static void writeFileAsString(String path, String data,String charset){
		try {
			writeBytes(path, data.getBytes(charset));
		} catch (Exception e) {
			Logger.error("big-calendar",e.getMessage());
		}
	}
	/**
	 * 文件写入
	 */
	public static boolean writeBytes(String path,byte[] bytes){
		// FileOutputStream replaces any existing content. Try-with-resources closes the stream on
		// success and on failure, and false reports any failure.
		try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
			fileOutputStream.write(bytes);
			return true;
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		return false;
	}
	/**
	 * 读取文件
	 */
	public static byte[] readBytes(String path){

		try {
			FileInputStream fis = new FileInputStream(path);
			// The buffer is sized from available() before a single read, so an empty file gives a
			// zero-length array, not null. Null means the file could not be opened or read.
			int length = fis.available();
			byte [] buffer = new byte[length];
			fis.read(buffer);
			fis.close();
			return buffer;
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		return null;
	}
	/**
	 * 删除文件
	 */
	public static boolean deleteFile(String path){
		Logger.error("big-calendar","deleteFile path " + path);
		// A null or empty path and a missing file both return false. Otherwise the result is
		// whatever File.delete returns.
		if(TextUtils.isEmpty(path)){
			return false;
		}
		File file = new File(path);
		Logger.error("big-calendar","deleteFile path exists " + file.exists());
		if(file.exists()){
			return file.delete();
		}else{
			return false;
		}
	}
}
