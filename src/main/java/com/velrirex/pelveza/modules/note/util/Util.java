/*
 * Static helpers for a notes module: scaled image decoding, saving images as JPEG, stopping a list
 * fling, converting dp to px, checking the network, and validating email addresses.
 */
package com.velrirex.pelveza.modules.note.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

	public static final String EMAIL_PATTERN = "^[A-Za-z0-9._-]+@([A-Za-z0-9-_]+\\.)+([A-Za-z]+)";

	public static Bitmap decodeSampledBitmap(String photoPath) {
		// First decode with inJustDecodeBounds=true to check dimensions
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, the first decode fills only outWidth and outHeight without
		// loading pixels; the flag is cleared so the second decode returns the image.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoPath, options);

		options.inJustDecodeBounds = false;
		int width = options.outWidth;
		int height = options.outHeight;
		int inSampleSize = 1;

		int reqWidth = 480;
		int reqHeight = 800;

		// A landscape 1920x1080 photo gives 1920 / 480 = 4, so every fourth pixel is kept; a
		// portrait 1080x1920 photo uses 1920 / 800 = 2; square images fall into neither branch and
		// keep a factor of 1.
		if (width > height && width > reqWidth) {
			inSampleSize = (int) (options.outWidth / (float) reqWidth);
		} else if (width < height && height > reqHeight) {
			inSampleSize = (int) (options.outHeight / (float) reqHeight);
		}
		// A ratio just above 1, or between 0 and 1, truncates to 0, so the factor is raised back
		// to 1 to decode at full size.
		if (inSampleSize <= 0)
			inSampleSize = 1;

		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;

		options.inSampleSize = inSampleSize;
		// Decode bitmap with inSampleSize set
		return BitmapFactory.decodeFile(photoPath, options);
	}

	/**
	 * Save bitmap to the specify file;
	 * 
	 * @param photo
	 *            Bitmap object;
	 * @param fileName
	 *            file name;
	 */
	public static void saveBitmap(Bitmap photo, String fileName) {
		if (photo == null || photo.isRecycled())
			return;

		BufferedOutputStream bos = null;
		try {
			// The file is created or overwritten and written as JPEG at quality 80; a bad path or
			// write error is printed, and the finally block still closes the stream.
			bos = new BufferedOutputStream(new FileOutputStream(new File(
					fileName)));
			photo.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void stopFling(ListView lv) {
		Field f;
		Method method;
		try {
			// AbsListView's fling runnable and its endFling method are reached by reflection; if
			// either cannot be found, the method returns and does nothing.
			f = AbsListView.class.getDeclaredField("mFlingRunnable");
		} catch (Exception e) {
			return;
		}

		try {
			f.setAccessible(true);
			method = f.getType().getDeclaredMethod("endFling");
			method.setAccessible(true);
		} catch (Exception e) {
			return;
		}

		try {
			// Calling endFling on the list's runnable stops any scroll in progress; any failure
			// here is ignored.
			method.invoke(f.get(lv));
		} catch (Exception e) {
		}
	}

	/**
	 * Calculate the size based on the screen density;
	 * 
	 * @param context
	 * @param dp
	 *            size will be multiply;
	 * @return the result
	 */
	public static int dpToPx(Context context, float dp) {
		if (context == null) {
			return 0;
		}
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, so 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5 px.
		return (int) (dp * scale + 0.5f);
	}


	/**
	 * check network is available or not
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// No active network counts as unavailable.
		return networkInfo == null ? false : networkInfo.isAvailable();
	}

	/**
	 * validate email address
	 */
	public static boolean isEmail(CharSequence email) {
		if (TextUtils.isEmpty(email)) {
			return false;
		}
		Pattern p = Pattern.compile(EMAIL_PATTERN);
		Matcher m = p.matcher(email);
		return m.matches();
	}
}
