/*
 * Stand-in for the ad SDK (com.qq.e, not served by any registry): no network; each page of the
 * content feed is a few placeholder articles and one placeholder ad, delivered on the main thread.
 */
package com.qq.e.ads.contentad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentAD {
    private static final int PAGE_SIZE = 5;
    private final ContentADListener listener;

    /**
     * appId and posId are ignored here, though the SDK requests its feed with them.
     */
    public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
        this.listener = listener;
    }

    public void setBrowserType(BrowserType type) {
    }

    /**
     * Each page here is four fixed items plus the ad at index 2; autoPlay is ignored, and no error
     * or no-content callback ever comes.
     */
    public void loadAD(final int page, final int channel, boolean autoPlay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<ContentAdData> items = new ArrayList<>();
                for (int i = 1; i < PAGE_SIZE; i++) {
                    items.add(new Article("频道" + channel + " 第" + page + "页 第" + i + "条",
                            i % 2 == 0 ? ContentType.VIDEO : ContentType.ARTICLE));
                }
                items.add(PAGE_SIZE / 2, new NativeMediaADData("第" + page + "页 广告"));
                listener.onContentADLoaded(items);
            }
        });
    }

    public interface ContentADListener {
        void onContentADLoaded(List<ContentAdData> ads);

        void onNoContentAD(int errorCode);

        void onContentADStatusChanged(ContentAdData data);

        void onContentADError(ContentAdData data, int errorCode);

        void onADVideoLoaded(ContentAdData data);
    }

    private static class Article implements ContentData {
        private final String title;
        private final ContentType type;

        Article(String title, ContentType type) {
            this.title = title;
            this.type = type;
        }

        public ContentAdType getType() {
            return ContentAdType.INFORMATION;
        }

        public boolean isBigPic() {
            return false;
        }

        public List<String> getImages() {
            return Collections.emptyList();
        }

        public String getTitle() {
            return title;
        }

        public ContentType getContentType() {
            return type;
        }

        public String getFrom() {
            return "资讯";
        }

        public String getElapseTime() {
            return "刚刚";
        }

        public String getLabel() {
            return "生活";
        }

        public void onExpouse(View view) {
        }

        public void onClick(View view) {
        }
    }
}
