/*
 * Shows a scrolling feed that mixes ad items and content items, fetched page by page through the
 * ContentAD SDK. loadNextPage requests the current page on a randomly picked channel.
 * onContentADLoaded grows one shared list, preloads video ads and, while the list view has no
 * adapter, builds FeedAdapter over that list and shows the container. The isLoading flag keeps one
 * request in flight, and context, held from attach to detach, gates loading and ad row drawing.
 * FeedAdapter inflates a row layout per item type, reports exposures and clicks to the SDK, and
 * drives on-screen video ads through the scroll, pause, resume and status callbacks.
 */
package com.velrirex.pelveza.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.velrirex.pelveza.glide.RoundedCornersTransformation;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxUtils;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.contentad.ContentType;
import com.qq.e.ads.nativ.MediaListener;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.zsoft.calendar.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GdtFeedFragment extends Fragment implements ContentAD.ContentADListener
{
    
    private static final String LOG_TAG = GdtFeedFragment.class.getSimpleName();
    /**
     * Null between onDetach and the next onAttach. While it is null, loadNextPage sends nothing,
     * onContentADLoaded skips binding and getView leaves ad rows unfilled.
     */
    Context context;
    /**
     * Set by ButterKnife.bind in onCreateView and released only in onDestroy, which nulls listView
     * and contentADContainer.
     */
    private Unbinder unbinder;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.contentADContainer)
    View contentADContainer;
    
    /** 声明内容联盟管理类 */
    private ContentAD contentAD;
    /**
     * Every item loaded so far: the first non-empty page becomes this list and later pages are
     * appended to it. FeedAdapter reads this same list object, so appending changes what the
     * adapter shows.
     */
    private List<ContentAdData> adData;
    
    /**
     * Channels a page request may use; pickChannelId draws one at random on each loadNextPage, and
     * setChannelIds may replace the array. It must hold at least one id.
     */
    private int channelIds[] = {116, 117};
    /**
     * Last state from onScrollStateChanged. It starts at 0, the idle value, so scroll callbacks
     * before any state change never reach the videos.
     */
    private int scrollState; // 滚动状态
    /**
     * Built once by bindAdapter. While it is null, loadNextPage resets the SDK object and the
     * loading flag, and the pause, resume, scroll and destroy handlers skip it.
     */
    private FeedAdapter adapter = null;
    boolean autoRefresh = false;
    /**
     * Page passed to loadAD. It starts at 1 and rises by one only after a non-empty page, so an
     * empty or failed load asks for the same page again.
     */
    private int pageNum = 1;
    
    /**
     * True from sending a request until onContentADLoaded or onNoContentAD runs; a loadNextPage
     * call in between returns at once.
     */
    private boolean isLoading = false;
    
    /**
     * Maps the SDK's app status code to the action button text. Null data gives a placeholder, and
     * a non-app ad or an unlisted status gives the details label. Status 4 appends the progress
     * only when it is positive: progress 37 gives the downloading text followed by 37%, progress 0
     * gives it with nothing after.
     */
    private String getButtonLabel(NativeMediaADData data)
    {
        if (data == null)
        {
            return "……";
        }
        if (!data.isAPP())
        {
            return "查看详情";
        }
        else
        {
            switch (data.getAPPStatus())
            {
                case 0:
                    return "点击下载";
                case 1:
                    return "点击启动";
                case 2:
                    return "点击更新";
                case 4:
                    int process = data.getProgress();
                    return "下载中" + ((process > 0) ? process + "%" : "");
                case 8:
                    return "下载完成";
                case 16:
                    return "下载失败,点击重试";
                default:
                    return "查看详情";
            }
        }
    }
    
    /**
     * Walks the whole accumulated list, not only the newest page, and asks the SDK to preload
     * every video ad. Content items are filtered out by type before the cast.
     */
    private void preloadVideos()
    {
        if ((adData == null) || (adData.isEmpty()))
        {
            return;
        }
        for (int i = 0; i < adData.size(); ++i)
        {
            ContentAdData contentAdData = adData.get(i);
            if (contentAdData.getType() == ContentAdType.AD)
            {
                NativeMediaADData nativeMediaADData = (NativeMediaADData)contentAdData;
                if (nativeMediaADData.isVideoAD())
                {
                    nativeMediaADData.preLoadVideo();
                }
            }
        }
    }
    
    public FeedAdapter getAdapter()
    {
        return adapter;
    }
    
    /**
     * Takes effect from the next pickChannelId call; the array reference is stored as given.
     */
    public void setChannelIds(int[] channelIds)
    {
        this.channelIds = channelIds;
    }
    
    public void loadNextPage()
    {
        // isLoading is cleared when a page arrives, empty or not, or onNoContentAD reports a
        // failed load. Until an adapter exists, this reset also lets a later call start a new
        // request.
        if (adapter == null)
        {
            contentAD = null;
            isLoading = false;
        }
        if (isLoading)
        {
            Logger.info(LOG_TAG, "ad is loading... return");
            return;
        }
        if (context == null)
        {
            Logger.info(LOG_TAG, "mContext is null!!!!!!!!!!!!!!:  return ");
            return;
        }
        // Set before the request goes out, so a second call made before any callback is turned
        // away.
        isLoading = true;
        Logger.info(LOG_TAG, "load next page, page num : " + pageNum);
        // Created once with this fragment as listener and reused for later pages, until the
        // adapter-less reset above drops it.
        if (contentAD == null)
        {
            contentAD = new ContentAD(context, "YOUR_APP_ID", "YOUR_POS_ID", this);
        }
        // Each page may come from a different channel.
        int channelId = pickChannelId();
        contentAD.setBrowserType(BrowserType.Inner);
        contentAD.loadAD(pageNum, channelId, true);
    }
    
    /**
     * Draws an index from 0 to length minus 1: for {116, 117}, a draw of 0 gives 116 and a draw of
     * 1 gives 117. An empty array makes nextInt throw IllegalArgumentException, so channelIds must
     * not be empty.
     */
    public int pickChannelId()
    {
        int length = channelIds.length;
        Random r = new Random();
        int selector = r.nextInt(length);
        int channelId = 116;
        if (selector < length)
        {
            channelId = channelIds[selector];
            Logger.info(LOG_TAG, "channel: " + channelId);
        }
        return channelId;
    }
    
    /**
     * Wraps adData itself rather than a copy, so pages appended later appear after
     * notifyDataSetChanged. Only then is the feed container made visible.
     */
    public void bindAdapter()
    {
        adapter = new FeedAdapter(context, adData); // 新建适配器
        listView.setAdapter(adapter); // 设置列表适配器
        
        contentADContainer.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onADVideoLoaded(ContentAdData contentAdData)
    {
        // Only ad items may be cast to NativeMediaADData; for them, the callback only logs the
        // title.
        if (contentAdData.getType() == ContentAdType.AD)
        {
            NativeMediaADData nativeMediaADData = (NativeMediaADData)contentAdData;
            Logger.info(LOG_TAG, nativeMediaADData.getTitle() + " ---> 视频素材加载完成");
        }
        
    }
    
    @Override
    public void onAttach(Context context)
    {
        // Kept so loading and row drawing can tell whether the fragment is attached; onDetach
        // clears it.
        this.context = context;
        super.onAttach(context);
    }
    
    @Override
    public void onDetach()
    {
        super.onDetach();
        context = null;
    }
    
    @Override
    public void onContentADError(ContentAdData contentAdData, int errorCode)
    {
        // Only logs; the loading flag and the page number stay as they were.
        Logger.info(LOG_TAG, "onContentADError:" + errorCode);
    }
    
    @Override
    public void onContentADLoaded(List<ContentAdData> ads)
    {
        Logger.info(LOG_TAG, "ad load size: " + ads.size());
        if (ads.size() > 0)
        {
            // Appending keeps one list shared with the adapter, so the existing rows only need a
            // refresh.
            if (adData != null && adData.size() > 0)
            {
                adData.addAll(ads);
                // No adapter yet when the first page arrived while detached.
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
            }
            else
            {
                adData = ads; // new a page first ad data
            }
            // The flag is cleared and pageNum advanced before the context check. A page that
            // arrives while detached therefore still counts and does not block the next request:
            // after pages 1 and 2 load, pageNum is 3.
            isLoading = false;
            preloadVideos(); // 预加载视频广告
            pageNum++;
            if (context == null)
            {
                Logger.info(LOG_TAG, "onContentADLoaded mContext is null!!!!!!!!!!!!!!:  return ");
                return;
            }
            // Only a list view without an adapter, on the first page or in a recreated view, gets
            // one built over adData. Later pages were appended to that list above, so the list
            // keeps its place.
            if (listView.getAdapter() == null)
            {
                bindAdapter();
            }
        }
        else
        {
            Logger.info(LOG_TAG, "NOADReturn");
            // An empty page leaves pageNum unchanged, so the next request asks for the same page.
            isLoading = false;
        }
    }
    
    @Override
    public void onContentADStatusChanged(ContentAdData contentAdData)
    {
        // Finds the position where this ad was last drawn and rewrites that row's button text.
        // setButtonText ignores positions that are not on screen, including -1 from positionOf.
        if (contentAdData.getType() == ContentAdType.AD)
        {
            NativeMediaADData nativeMediaADData = (NativeMediaADData)contentAdData;
            adapter.setButtonText(adapter.positionOf(nativeMediaADData),
                getButtonLabel(nativeMediaADData));
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container, as Fragment expects. Binding fills listView
        // and contentADContainer before the scroll listener is set.
        View root = inflater.inflate(R.layout.fragment_feed, container, false);
        unbinder = ButterKnife.bind(this, root);
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                Logger.info(LOG_TAG, "gdtFeedFragment on Scroll...");
                // Video scrolling is forwarded only while the list is moving, and only once an
                // adapter exists.
                if ((scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (adapter != null))
                {
                    adapter.onScrollVideos();
                }
                
            }
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                Logger.info(LOG_TAG, "onScrollStateChanged cur starte: " + scrollState);
                // Stored on the fragment so that onScroll, which receives no state, can check it.
                GdtFeedFragment.this.scrollState = scrollState;
            }
        });
        return root;
    }
    
    @Override
    public void onDestroy()
    {
        Logger.info(LOG_TAG, "onDestroy");
        // Ads are destroyed first, while the adapter still holds every loaded item.
        if (adapter != null)
        {
            adapter.destroyAds();
        }
        if (unbinder != null)
        {
            // Nulls listView and contentADContainer, so nothing may touch them after this point.
            unbinder.unbind();
        }
        super.onDestroy();
    }
    
    @Override
    public void onNoContentAD(int errorCode)
    {
        Logger.info(LOG_TAG, "ONNoAD:" + errorCode);
        // A failed load also frees the flag, so the same pageNum can be requested again.
        isLoading = false;
    }
    
    @Override
    public void onPause()
    {
        Logger.info(LOG_TAG, "onPause");
        // Stops each on-screen video ad; rows off screen are not visited.
        if (adapter != null)
        {
            adapter.pauseVideos();
        }
        super.onPause();
    }
    
    @Override
    public void onResume()
    {
        Logger.info(LOG_TAG, "onResume");
        if (adapter != null)
        {
            adapter.resumeVideos();
        }
        super.onResume();
    }
    
    /**
     * 自定义控件集合
     */
    public final class ViewHolder
    {
        /**
         * Filled once per inflated row and stored as the row's tag. mediaView, logoView and
         * playButton are found only in ad rows and stay null in content rows.
         */
        MediaView mediaView;
        ImageView logoView;
        ImageView imageView;
        TextView titleView;
        TextView descView;
        Button actionButton, playButton;
    }
    
    /**
     * Adapter over the shared item list with one row layout per item type, chosen through
     * getItemViewType. It remembers which item each position last showed, so SDK status callbacks
     * can find that item's row.
     */
    public class FeedAdapter extends BaseAdapter
    {
        private LayoutInflater inflater = null;
        private List<ContentAdData> items = null;
        /**
         * Position to item for every row drawn so far, refreshed on each getView call. positionOf
         * searches it to map an item from an SDK callback back to a list position.
         */
        private Map<Integer, ContentAdData> positionMap = new HashMap<Integer, ContentAdData>();
        /**
         * Rounded-corner transform with a 2 dp radius, built once and applied to the first image
         * of each content row.
         */
        private Transformation transformation;
        
        public FeedAdapter(Context context, List<ContentAdData> list)
        {
            inflater = LayoutInflater.from(context);
            items = list;
            transformation = new RoundedCornersTransformation(context, RxUtils.dpToPx(context, 2.0F), 0);
        }
        
        @Override
        public int getCount()
        {
            // A null list counts as an empty feed.
            return items == null ? 0 : items.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        /**
         * 返回广告的index,若返回结果为-1,说明此对象不在当前的列表里存活
         *
         * @param nativeADDataRef ADDATA Reference
         * @return ADDATA Index ,maybe -1
         */
        public int positionOf(ContentAdData nativeADDataRef)
        {
            // Linear search using equals. The first match in HashMap key order wins, and the cost
            // grows with the number of distinct positions drawn.
            for (Integer position : positionMap.keySet())
            {
                ContentAdData ref = positionMap.get(position);
                if (nativeADDataRef.equals(ref))
                {
                    return position;
                }
            }
            return -1;
        }
        
        /**
         * Visits positions from the first to the last visible one, inclusive. With rows 3 to 6 on
         * screen that is four items, and only the video ads among them are resumed.
         */
        public void resumeVideos()
        {
            int firstIndex = listView.getFirstVisiblePosition();
            int lastIndex = listView.getLastVisiblePosition();
            for (int i = firstIndex; i <= lastIndex; i++)
            {
                if (isAdAt(i) && ((NativeMediaADData)items.get(i)).isVideoAD())
                {
                    ((NativeMediaADData)items.get(i)).resume();
                }
            }
            
        }
        
        /**
         * 设置按钮的的文字
         *
         * @param position 按钮所在的位置
         * @param buttonText 按钮值
         */
        public void setButtonText(int position, String buttonText)
        {
            // Row views exist only for visible positions, so an item off screen, or -1, is
            // skipped. Otherwise position minus firstIndex picks the child: position 7 with first
            // visible 5 is child 2.
            int firstIndex = listView.getFirstVisiblePosition();
            int lastIndex = listView.getLastVisiblePosition();
            if (position < firstIndex || position > lastIndex)
            {
                return;
            }
            ((Button)listView.getChildAt(position - firstIndex).
                findViewById(R.id.btn_download)).setText(buttonText);
        }
        
        /**
         * The type test that every caller runs before casting to NativeMediaADData.
         */
        private boolean isAdAt(int position)
        {
            return items.get(position).getType() == ContentAdType.AD;
        }
        
        /**
         * Runs while the list scrolls. It passes each visible video ad that has loaded its video
         * its position and the list, so the SDK can follow the scroll.
         */
        public void onScrollVideos()
        {
            int firstIndex = listView.getFirstVisiblePosition();
            int lastIndex = listView.getLastVisiblePosition();
            for (int i = firstIndex; i <= lastIndex; i++)
            {
                if (isAdAt(i) && ((NativeMediaADData)items.get(i)).isVideoAD()
                    && ((NativeMediaADData)items.get(i)).isVideoLoaded())
                {
                    ((NativeMediaADData)items.get(i)).onScroll(i, listView);
                }
            }
        }
        
        /**
         * Uses the same visible range as resumeVideos and calls stop on each video ad in it.
         */
        public void pauseVideos()
        {
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            for (int i = first; i <= last; i++)
            {
                if (isAdAt(i) && ((NativeMediaADData)items.get(i)).isVideoAD())
                {
                    ((NativeMediaADData)items.get(i)).stop();
                }
            }
        }
        
        /**
         * Destroys every ad item in the whole list, on screen or not; content items are skipped.
         */
        public void destroyAds()
        {
            if (items == null)
            {
                return;
            }
            for (int i = 0; i < items.size(); ++i)
            {
                if (isAdAt(i))
                {
                    NativeMediaADData nativeMediaADData = (NativeMediaADData)items.get(i);
                    nativeMediaADData.destroy();
                }
            }
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Each draw records this position's item, so later status callbacks can locate the
            // row.
            ContentAdData data = items.get(position);
            positionMap.put(position, data); // 参与多布局加载
            ViewHolder holder = null;
            
            // A recycled view without a holder tag is treated like no view and reinflated. Because
            // getItemViewType separates the two types, a tagged recycled view already has this
            // item's layout.
            if (convertView == null || convertView.getTag() == null)
            {
                holder = new ViewHolder();
                // Ad rows get the full ad layout with media view, logo and play button; content
                // rows get a smaller layout of four views.
                if (data.getType() == ContentAdType.AD)
                {
                    convertView = inflater.inflate(R.layout.item_ad, null, false);
                    holder.mediaView = (MediaView)convertView.findViewById(R.id.gdt_media_view);
                    holder.logoView = (ImageView)convertView.findViewById(R.id.img_logo);
                    holder.imageView = (ImageView)convertView.findViewById(R.id.img_poster);
                    holder.titleView = (TextView)convertView.findViewById(R.id.text_title);
                    holder.descView = (TextView)convertView.findViewById(R.id.text_desc);
                    holder.actionButton = (Button)convertView.findViewById(R.id.btn_download);
                    holder.playButton = (Button)convertView.findViewById(R.id.btn_play);
                }
                else if (data.getType() == ContentAdType.INFORMATION)
                {
                    convertView = inflater.inflate(R.layout.contentlistitem, null, false);
                    holder.imageView = (ImageView)convertView.findViewById(R.id.img);
                    holder.titleView = (TextView)convertView.findViewById(R.id.title);
                    holder.descView = (TextView)convertView.findViewById(R.id.from);
                    holder.actionButton = (Button)convertView.findViewById(R.id.clickme);
                }
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            if (data.getType() == ContentAdType.AD)
            {
                // Returns the row with no data bound while detached, since Glide.with needs a
                // context.
                if (context == null)
                {
                    Logger.info(LOG_TAG, "getView mContext is null!!!!!!!!!!!!!!:  return ");
                    return convertView;
                }
                final NativeMediaADData nativeMediaADData = (NativeMediaADData)data;
                Glide.with(context).load(nativeMediaADData.getIconUrl()).crossFade().into(holder.logoView);
                Glide.with(context).load(nativeMediaADData.getImgUrl()).crossFade().into(holder.imageView);
                holder.titleView.setText(nativeMediaADData.getTitle());
                holder.descView.setText(nativeMediaADData.getDesc());
                holder.actionButton.setText(getButtonLabel(nativeMediaADData));
                // Poster shown and media view hidden by default, reset on every draw because views
                // are recycled.
                holder.mediaView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                // A loaded video replaces the poster. If it is already playing, only visibility
                // changes; otherwise it is bound to this row's media view, started and given a
                // listener.
                if (nativeMediaADData.isVideoAD() && nativeMediaADData.isVideoLoaded())
                {
                    if (nativeMediaADData.isPlaying())
                    {
                        holder.mediaView.setVisibility(View.VISIBLE);
                        holder.imageView.setVisibility(View.GONE);
                        holder.playButton.setVisibility(View.GONE);
                    }
                    else
                    {
                        holder.mediaView.setVisibility(View.VISIBLE);
                        holder.imageView.setVisibility(View.GONE);
                        nativeMediaADData.bindView(holder.mediaView, true);
                        nativeMediaADData.play();
                        nativeMediaADData.setMediaListener(new MediaListener()
                        {
                            @Override
                            public void onADButtonClicked()
                            {
                                Logger.info(LOG_TAG, "onADButtonClicked");
                            }
                            
                            @Override
                            public void onFullScreenChanged(boolean inFullScreen)
                            {
                                Logger.info(LOG_TAG, "onFullScreenChanged, inFullScreen = " + inFullScreen);
                                // Sound is on only in full screen and off otherwise.
                                if (inFullScreen)
                                {
                                    nativeMediaADData.setVolumeOn(true);
                                }
                                else
                                {
                                    nativeMediaADData.setVolumeOn(false);
                                }
                            }
                            
                            @Override
                            public void onReplayButtonClicked()
                            {
                                Logger.info(LOG_TAG, "onReplayButtonClicked");
                            }
                            
                            @Override
                            public void onVideoComplete()
                            {
                                Logger.info(LOG_TAG, "onVideoComplete");
                            }
                            
                            @Override
                            public void onVideoError(int errorCode)
                            {
                                Logger.info(LOG_TAG, "onVideoError, errorCode: " + errorCode);
                            }
                            
                            @Override
                            public void onVideoPause()
                            {
                                Logger.info(LOG_TAG, "onVideoPause");
                            }
                            
                            @Override
                            public void onVideoReady(long videoDuration)
                            {
                                Logger.info(LOG_TAG, "onVideoReady, videoDuration = " + videoDuration);
                            }
                            
                            @Override
                            public void onVideoStart()
                            {
                                Logger.info(LOG_TAG, "onVideoStart");
                            }
                        });
                        
                    }
                }
                // Exposure is reported on every draw of the row, using the ad info view.
                nativeMediaADData.onExposured(convertView.findViewById(R.id.ad_info)); // full
                // area
                // exp
                convertView.setOnClickListener(new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        // Clicks anywhere on the row are forwarded to the SDK.
                        nativeMediaADData.onClicked(v);
                    }
                });
            }
            else if (data.getType() == ContentAdType.INFORMATION)
            {
                final ContentData contentData = (ContentData)data;
                Logger.info(LOG_TAG, "isBigPic: " + contentData.isBigPic());
                List<String> list = contentData.getImages();
                // Only the first image is loaded, with the rounded-corner transform; an empty
                // image list is logged as an error.
                if (list.size() > 0)
                {
                    Glide.with(context).load(list.get(0)).crossFade().bitmapTransform(transformation).into(holder.imageView);
                }
                else
                {
                    Logger.error(LOG_TAG, "load gdt feed imagelist size = 0");
                }
                holder.titleView.setText(contentData.getTitle());
                // Articles show the source and elapsed time, and videos show the source and label.
                // Other content types get no description or button text set here.
                if (contentData.getContentType() == ContentType.ARTICLE)
                {
                    holder.descView.setText(contentData.getFrom() + "    " + contentData.getElapseTime());
                    holder.actionButton.setText("查看文章");
                }
                else if (contentData.getContentType() == ContentType.VIDEO)
                {
                    holder.descView.setText(contentData.getFrom() + "    标签："
                        + contentData.getLabel());
                    holder.actionButton.setText("查看视频");
                }
                // Exposure for content rows is reported on the content container view.
                contentData.onExpouse(convertView.findViewById(R.id.contentContainer));
                convertView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        contentData.onClick(v);
                    }
                });
            }
            return convertView;
        }
        
        @Override
        public int getViewTypeCount()
        {
            // Two layouts, matching the two item types that getView inflates.
            return 2;
        }
        
        @Override
        public int getItemViewType(int position)
        {
            // The type's ordinal is the view type, so ListView recycles ad rows only into ad rows.
            // Each ordinal must be below the 2 returned by getViewTypeCount.
            return items.get(position).getType().ordinal();
        }
    }
}
