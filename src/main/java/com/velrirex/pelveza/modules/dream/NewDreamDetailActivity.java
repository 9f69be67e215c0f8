/*
 * Shows one dream's interpretation as a pager of two or three analysis fragments, with a tab strip
 * and a sliding indicator. onCreate binds the views and loads the dream, either from a stored
 * history entry or from plain extras, and then builds the pager. Fragments pull their inputs
 * through the Callback getters and push results back through setFenxi, setHuajieOrder and
 * setBanner. A banner, or a history entry flagged as huajie, enables the third page. Each page
 * change recolors the tabs and animates the indicator.
 */
package com.velrirex.pelveza.modules.dream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.fragment.BaseAnalysisFragment;
import com.velrirex.pelveza.modules.dream.fragment.BasicAnalysisFragment;
import com.velrirex.pelveza.modules.dream.fragment.DeepAnalysisFragment;
import com.velrirex.pelveza.modules.dream.fragment.NightmareAnalysisFragment;
import com.velrirex.pelveza.modules.dream.model.DreamBanner;
import com.velrirex.pelveza.modules.dream.model.DreamFenxi;
import com.velrirex.pelveza.modules.dream.model.DreamFx;
import com.velrirex.pelveza.modules.dream.model.DreamHuajieOrder;
import com.velrirex.pelveza.modules.note.util.Util;
import com.velrirex.pelveza.text.TextConverter;
import com.pelveza.ui.adapter.MenuStatePagerAdapter2;
import com.velrirex.pelveza.widget.I18NTextView;
import com.velrirex.pelveza.widget.LoadingDialog;
import com.zsoft.calendar.R;

public class NewDreamDetailActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, BaseAnalysisFragment.Callback {
    @BindView(R.id.vp_content)
    ViewPager mContentViewPager;
    @BindView(R.id.divider_nightmare)
    View mDivider;
    @BindView(R.id.ll_ground)
    RelativeLayout mIndicatorLayout;
    @BindView(R.id.tab_item_0)
    I18NTextView mTabBasic;
    @BindView(R.id.tab_item_1)
    I18NTextView mTabDeep;
    @BindView(R.id.tab_item_2)
    I18NTextView mTabNightmare;

    private static long lastClickTime = 0L;
    private LoadingDialog loadingDialog;
    private BasicAnalysisFragment basicFragment;
    private DeepAnalysisFragment deepFragment;
    private NightmareAnalysisFragment nightmareFragment;

    private DreamPageAdapter mPagerAdapter;

    /**
     * Self reference set in onCreate; updateTabColors and setupTabs reach resources and the window
     * through it, so neither may run before onCreate has set it.
     */
    NewDreamDetailActivity newDreamDetailActivity;
    @BindView(R.id.itv_title)
    I18NTextView mTitleI18TextView;
    private String dreamTitle;
    private String dreamDetail;
    private int category;
    private String dreamId;
    private DreamHuajieOrder huaJieOrder;
    private DreamBanner banner;
    /**
     * True only when the activity was opened from a history entry; it suppresses the exit toast
     * and is the value isReady reports.
     */
    private boolean fromHistory = false;

    private DreamFenxi fenXi = null;

    private DreamFx dreamFx = null;
    /**
     * Decides whether the third page and its tab exist; the adapter's page count and the indicator
     * width both follow it.
     */
    private boolean nightmareEnabled = false;
    /**
     * Page that setupTabs selects after layout: 0 at start, and later whichever page was current
     * when setBanner arrived.
     */
    private int initialTab = 0;

    protected void onViewClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Launches the screen with the four extras that the non-history branch of handleIntent reads
     * back under the same keys.
     */
    public static void start(Activity activity,
                            int dream_category,
                            String dream_title,
                            String dream_detail,
                            String dream_id) {
        Intent intent = new Intent(activity, NewDreamDetailActivity.class);
        intent.putExtra("dream_title", dream_title);
        intent.putExtra("dream_detail", dream_detail);
        intent.putExtra("dream_category", dream_category);
        intent.putExtra("dream_id", dream_id);
        Log.i("rili", "dream_title: "+dream_title+"--dream_detail:"+dream_detail);
        activity.startActivity(intent);
    }

    private void handleIntent(Intent intent){
        // A history entry takes priority: when it is present, the plain extras are ignored and
        // everything comes from the stored DreamFx.
        if(intent != null){
            if (intent.hasExtra("history_entry")){
                fromHistory = true;
                DreamFx dreamFx = (DreamFx) intent.getSerializableExtra("history_entry");
                bindDreamFx(dreamFx);
            } else {
                // A missing category defaults to 0 before it is turned into the window title.
                category = intent.getIntExtra("dream_category",0);
                setTitle(DreamService.getInstance(App.context).getCategoryName(category) );
                dreamTitle = intent.getStringExtra("dream_title");
                dreamDetail = intent.getStringExtra("dream_detail");
                dreamId = intent.getStringExtra("dream_id");
                mTitleI18TextView.setText(Html.fromHtml(TextConverter.convert(dreamTitle)));
                if (dreamDetail!=null){
                    // Each run of CR and LF characters collapses to a single CRLF, so "a", two
                    // LFs, "b" becomes "a", one CRLF, "b".
                    dreamDetail = dreamDetail.replaceAll("[\r\n]+", "\r\n");
                    dreamDetail = dreamDetail.replaceAll("\u3000"," ");// full-width space
                    dreamDetail = dreamDetail.replaceAll(" "," ");
                    // After the collapse, at most one CRLF can remain at the end, so a single
                    // two-character cut removes it.
                    if(dreamDetail.endsWith("\r\n")){
                        dreamDetail = dreamDetail.substring(0,dreamDetail.length() - 2);//去掉最后的\r\n
                    }
                }
            }


        }
    }

    /**
     * Rebuilds state from a stored result: the analysis and huajie texts are wrapped in fresh
     * model objects, while the title, category name and detail come from DreamService by the
     * entry's dream id. Unlike the extras path, this path does not normalize the detail text.
     */
    private void bindDreamFx(DreamFx fx) {
        this.dreamFx = fx;
        this.fenXi = new DreamFenxi();
        this.fenXi.setFenXi(dreamFx.getFenXi());
        this.huaJieOrder = new DreamHuajieOrder();
        this.huaJieOrder.setHuaJie(dreamFx.getHuaJie());
        this.dreamTitle = DreamService.getInstance(App.context).getDreamTitle(dreamFx.getDreamId());
        setTitle(DreamService.getInstance(App.context).getDreamCategoryName(dreamFx.getDreamId()));
        this.dreamId = String.valueOf(dreamFx.getDreamId());
        this.dreamDetail = DreamService.getInstance(App.context).getDreamDetail(dreamFx.getDreamId());
        mTitleI18TextView.setText(Html.fromHtml(TextConverter.convert(dreamTitle)));
        // A history entry that already has a huajie result opens with the third page present.
        if(fx.isIsHuaJie()){
            nightmareEnabled = true;
        }
    }

    /**
     * An index of 0 to 2 highlights the matching tab and greys the other two; any other index
     * greys all three.
     */
    public void updateTabColors(int index) {
        int selectedColor = newDreamDetailActivity.getResources().getColor(R.color.dream_frag_selected);
        int greyColor = newDreamDetailActivity.getResources().getColor(R.color.dream_frag_text_grey);
        mTabBasic.setTextColor(index == 0 ? selectedColor : greyColor);
        mTabDeep.setTextColor(index == 1 ? selectedColor : greyColor);
        mTabNightmare.setTextColor(index == 2 ? selectedColor : greyColor);
    }

    /**
     * A fragment calls this once banner data arrives. Enabling the page and notifying the adapter
     * raises getCount from 2 to 3; the tabs and indicator follow, on the page shown now.
     */
    @Override
    public void setBanner(DreamBanner banner) {
        this.banner = banner;
        nightmareEnabled = true;
        mPagerAdapter.notifyDataSetChanged();
        // notifyDataSetChanged must come before setupTabs, so the indicator width is divided by
        // the new count of 3.
        initialTab = mContentViewPager.getCurrentItem();
        setupTabs();
    }

    @Override
    public void setFenxi(DreamFenxi fenxi) {
        this.fenXi = fenxi;
    }



    @Override
    public void setHuajieOrder(DreamHuajieOrder huajieOrder) {
        this.huaJieOrder = huajieOrder;
    }

    @OnClick(R.id.tab_item_0)
    public void onBasicTabClick() {
        mContentViewPager.setCurrentItem(0, true);
    }

    @OnClick(R.id.tab_item_1)
    public void onDeepTabClick() {
        mContentViewPager.setCurrentItem(1, true);
    }

    @OnClick(R.id.tab_item_2)
    public void onNightmareTabClick() {
        mContentViewPager.setCurrentItem(2, true);
    }

    @Override
    public DreamFx getFx() {
        return dreamFx;
    }

    /**
     * The hint toast appears only for a dream not opened from history that produced analysis or
     * huajie text; it uses the application context, which outlives this finishing activity.
     */
    @Override
    public void finish() {
        super.finish();
        if ((fenXi != null && !TextUtils.isEmpty(fenXi.getFenXi()) || (huaJieOrder != null && !TextUtils.isEmpty(huaJieOrder.getHuaJie()))) && !fromHistory){
            Toast.makeText(App.context, "在解梦历史中再次查看", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public DreamFenxi getFenxi() {
        return fenXi;
    }

    @Override
    public String getDescription() {
        return dreamDetail;
    }

    @Override
    public String getDreamId() {
        return dreamId;
    }

    /**
     * Returns fromHistory, which is true only when the data came from a stored history entry.
     */
    @Override
    public Boolean isReady() {
        return fromHistory;
    }

    @Override
    public DreamHuajieOrder getHuajieOrder() {
        return this.huaJieOrder;
    }

    @Override
    public DreamBanner getBanner() {
        return this.banner;
    }

    @Override
    public void onMoreClick() {
        mContentViewPager.setCurrentItem(2, true);
    }

    /**
     * Reads nightmareEnabled on every getCount call, so notifyDataSetChanged after enabling it
     * adds the third page; getFragment supplies the pages.
     */
    class DreamPageAdapter extends MenuStatePagerAdapter2 {
        final NewDreamDetailActivity activity;

        public DreamPageAdapter(NewDreamDetailActivity activity, FragmentManager manager) {
            super(manager);
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.nightmareEnabled ? 3 : 2;
        }

        @Override
        public Fragment createFragment(int i) {
            return activity.getFragment(i);
        }
    }

    /**
     * Creates each fragment once and then reuses it; any page other than 1 or 2 gets the basic
     * fragment.
     */
    private Fragment getFragment(int currentPage) {
        if (currentPage == 1){
            if (deepFragment == null)
                deepFragment = new DeepAnalysisFragment();
            return deepFragment;
        } else if (currentPage == 2){
            if (nightmareFragment == null)
                nightmareFragment = new NightmareAnalysisFragment();
            return nightmareFragment;
        } else {
            if (basicFragment == null)
                basicFragment = new BasicAnalysisFragment();
            return basicFragment;
        }
    }

    private void initPager() {
        // Titles longer than five characters get a 26sp text size and 40dp margins on all sides; a
        // title of exactly five characters keeps the layout defaults.
        if(!TextUtils.isEmpty(dreamTitle) && dreamTitle.length() > 5){
            mTitleI18TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)mTitleI18TextView.getLayoutParams();
            int margin = Util.dpToPx(this, 40.0F);
            params.setMargins(margin, margin, margin, margin);
            mTitleI18TextView.setLayoutParams(params);
        }
        // The adapter must exist before setupTabs, which divides the display width by its count.
        mPagerAdapter = new DreamPageAdapter(this, getSupportFragmentManager());
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.addOnPageChangeListener(this);
        setupTabs();
    }

    private void setupTabs() {
        mTabNightmare.setVisibility(nightmareEnabled ? View.VISIBLE : View.GONE);
        mDivider.setVisibility(nightmareEnabled ? View.VISIBLE : View.GONE);

        // The indicator spans one tab: on a 1080 px wide display it is 540 px with two pages and
        // 360 px with three.
        mIndicatorLayout.getLayoutParams().width = newDreamDetailActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth() / mPagerAdapter.getCount();
        mIndicatorLayout.requestLayout();
        // Deferred until after the layout pass so getWidth returns the new width; with three pages
        // and initialTab 2, the indicator lands at 720 px.
        mContentViewPager.post(new Runnable() {
            @Override
            public void run() {
                mContentViewPager.setCurrentItem(initialTab, false);
                mIndicatorLayout.setTranslationX(mIndicatorLayout.getWidth() * initialTab);
                // Calling onPageSelected directly recolors the tabs, since setCurrentItem does not
                // report a page that is already current.
                onPageSelected(initialTab);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        moveIndicator(i);
    }

    private void moveIndicator(int currentPage) {
        updateTabColors(currentPage);
        // Slides the indicator by one indicator width per page over 200 ms; page 1 with a 360 px
        // indicator ends at 360 px.
        mIndicatorLayout.animate().translationX(mIndicatorLayout.getWidth() * currentPage).setDuration(200).start();
    }

    private void refreshData() {
    }

    private void showLoading() {
        loadingDialog = LoadingDialog.show(this, "加载中...");
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Log.i("rili", "onActivityResult: i:"+i+"i2:"+i2);
        // Only request 100 with result 200 and an order id that matches the current huajie order
        // shows the loading dialog and, after a 1000 ms delay, calls refreshData.
        if(i==100 && i2 == 200 && huaJieOrder!=null && huaJieOrder.getOrderId().equals(intent.getStringExtra("orderid"))){
            showLoadingDialog();
            Task.delay(1000).continueWith(new Continuation<Void, Void>()
            {
                @Override
                public Void then(Task<Void> t) throws Exception {
                    refreshData();
                    return null;
                }
            });
        }else{
            // Any other result for request 100 only dismisses a loading dialog that is still
            // showing.
            if(i==100 && loadingDialog != null){
                loadingDialog.dismiss();
            }
        }
    }

    private void showLoadingDialog() {
        loadingDialog = LoadingDialog.show(this, "加载中...");
    }

    /**
     * The order of steps is fixed: views are bound before handleIntent writes the title text, and
     * the self reference and dream data are set before initPager sizes and selects the tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_dream_detail);
        ButterKnife.bind(this);
        newDreamDetailActivity = this;
        handleIntent(getIntent());
        initPager();
    }
}
