/*
 * Decodes drawable resources into downscaled bitmaps, puts them on image views and records each
 * view–bitmap pair. recycleBitmaps later uses those pairs to clear the views and free the bitmaps
 * together. The constructor starts the thread and creates handlers on its looper and on the main
 * looper, while loadImage decodes on whichever thread calls it. The imageBitmaps map is the state
 * that loadImage fills and recycleBitmaps empties.
 */
package com.velrirex.pelveza.modules.theme.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GuideDecodeImageLoader extends HandlerThread {
    private Handler workerHandler;
    private Handler mainHandler;
    private HashMap<ImageView,Bitmap> imageBitmaps = new HashMap<ImageView, Bitmap>();

    public GuideDecodeImageLoader() {
        super("decodeimage thread");
        // start has to come before getLooper, which blocks until the new thread has prepared its
        // looper.
        start();
        workerHandler = new Handler(getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads bounds only, then decodes with a sample size. For a 1080-wide image and reqWidth 400,
     * the size is 1080/400 = 2. reqWidth 0 divides by zero inside the try and yields null.
     */
    private Bitmap decodeSampledBitmap(final Context context,final int reqWidth,final int resId){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap=null;
        try {
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            int imageWidth=options.outWidth;
            options.inJustDecodeBounds = false;
            // Images no wider than the requested width are decoded at full size.
            if (imageWidth < reqWidth) {
                options.inSampleSize = 1;
            } else {
                // BitmapFactory rounds inSampleSize down to a power of two, so 1080/300 = 3
                // actually decodes at a factor of 2.
                options.inSampleSize = imageWidth / reqWidth;
            }
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);

        } catch (Throwable e) {
            Log.e("GuideActivity", "DecodeBitmap Fail", e);
        }finally {
            // Returning from finally turns any failure, including errors thrown by the decoder,
            // into a null result, so callers only check for null.
            return bitmap;
        }
    }

    /**
     * Each view's image is cleared before its bitmap is recycled, so no view is left drawing a
     * recycled bitmap. After the map is cleared, a repeat call does nothing.
     */
    public void recycleBitmaps(){
        if(imageBitmaps!=null && !imageBitmaps.isEmpty()){
            Set<Map.Entry<ImageView,Bitmap>> entries = imageBitmaps.entrySet();
            for (Map.Entry<ImageView,Bitmap> entry:entries){
                if(entry!=null){
                    final ImageView imageView=entry.getKey();
                    final Bitmap bitmap = entry.getValue();
                    if(imageView!=null){
                        imageView.setImageBitmap(null);
                    }
                    if(bitmap!=null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                }
            }
            imageBitmaps.clear();
            System.gc();
        }
    }

    public void loadImage(final Context context,final boolean isFirstLoadImg,final ImageView imageView,final int resId,final int width){
        // Nothing is decoded unless isFirstLoadImg is true. A null decode result leaves the view
        // unchanged and unrecorded.
        if(isFirstLoadImg){
            final Bitmap bitmap=decodeSampledBitmap(context,width,resId);
            if(bitmap!=null){
                imageView.setImageBitmap(bitmap);
                imageBitmaps.put(imageView,bitmap);
            }
        }
    }


    @Override
    public void run(){
        super.run();
    }
}
