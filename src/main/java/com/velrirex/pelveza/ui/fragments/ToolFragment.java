/*
 * Shows the tools screen: a five-column grid of web tool entries built from a fixed list, plus
 * three cards that open DreamActivity, DivinationActivity or SelectGoodActivity. onCreateView
 * binds the views, fills the grid, subscribes to ToolEvent so the grid contents can be replaced,
 * sizes the status bar spacer and wires the cards. onDestroyView unbinds the views and drops the
 * ToolEvent subscription.
 */
package com.velrirex.pelveza.ui.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrirex.pelveza.calendar.StatusBarUtil;
import com.velrirex.pelveza.interactor.EventBus;
import com.velrirex.pelveza.interactor.event.ToolEvent;
import com.velrirex.pelveza.modules.Model;
import com.velrirex.pelveza.modules.dream.DreamActivity;
import com.velrirex.pelveza.modules.gylq.DivinationActivity;
import com.velrirex.pelveza.modules.selectGood.SelectGoodActivity;
import com.velrirex.pelveza.utils.RxUtils;
import com.pelveza.ui.adapter.ToolAdapter;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class ToolFragment extends Fragment  {

    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.jiemeng_card)
    LinearLayout jiemengCardView;
    @BindView(R.id.qiuqian_card)
    LinearLayout qiuqianCardView;
    @BindView(R.id.zejiri_card)
    LinearLayout zejiriCardView;
    @BindView(R.id.tool_scrollview)
    ScrollView mScrollView;
    Unbinder unbinder;

    ToolAdapter adapter;
    /**
     * Set in subscribeToolEvents and released in onDestroyView.
     */
    Subscription toolSubscription;

    /**
     * Each card starts its activity with a plain intent that carries no extras. The listeners need
     * the bound views, so this runs after ButterKnife.bind.
     */
    private void setCardClickListeners() {
        jiemengCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DreamActivity.class);
                getActivity().startActivity(intent);
            }
        });

        qiuqianCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DivinationActivity.class);
                getActivity().startActivity(intent);
            }
        });

        zejiriCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectGoodActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    private void initGridRecyclerView(){

        // With five columns, the ten entries from buildToolModels fill exactly two rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),5);
        recyclerView.setLayoutManager(manager);
        adapter = new ToolAdapter(getActivity(),buildToolModels());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }
    private void subscribeToolEvents() {
        // A ToolEvent replaces the grid contents with its datas. It is ignored while the adapter
        // is still null. The subscription lasts as long as the view.
        toolSubscription = EventBus.getInstance().observe(ToolEvent.class).subscribe(new Action1<ToolEvent>() {
            @Override
            public void call(ToolEvent toolEvent) {
                if (adapter != null){
                    adapter.updateModels(toolEvent.datas);
                }
            }
        });
        // The card is also made focusable in touch mode, because in touch mode requestFocus
        // succeeds only for views that are focusable in touch mode.
        jiemengCardView.setFocusable(true);
        jiemengCardView.setFocusableInTouchMode(true);
        jiemengCardView.requestFocus();
    }

    /**
     * Returns ten entries in display order. Each pairs a label, a web address and an icon
     * drawable, and all ten use the same remaining constructor values. Adding or removing entries
     * changes how many rows the five-column grid fills.
     */
    private List<Model> buildToolModels() {
        List<Model> datas = new ArrayList<>();

        Model xingzuo = new Model("星座运势", 1, "https://www.d1xz.net/", 0, 0, null, true,
                R.drawable.xingzuoyunshi_icon);
        datas.add(xingzuo);

        Model bazihehun = new Model("八字合婚", 1, "http://bz.99166.com/bzhh/", 0, 0, null, true,
                R.drawable.bazihehun_icon);
        datas.add(bazihehun);

        Model fengshuibaodian = new Model("风水宝典", 1, "http://www.azg168.cn/", 0, 0, null, true,
                R.drawable.fengshuibaodian_icon);
        datas.add(fengshuibaodian);

        Model xingmingsuanming = new Model("姓名算命", 1, "http://www.buyiju.com/bazi/", 0, 0, null, true,
                R.drawable.xingmingsuanming_icon);
        datas.add(xingmingsuanming);

        Model fengshuijixiong = new Model("风水吉凶", 1, "http://fs.99166.com/fscs/", 0, 0, null, true,
                R.drawable.fengshuijixiong);
        datas.add(fengshuijixiong);

        Model shoujijixiong = new Model("手机吉凶", 1, "http://www.jjdzc.com/haoma_sj.html", 0, 0, null, true,
                R.drawable.shoujijixiong_icon);
        datas.add(shoujijixiong);

        Model taohuayunshi = new Model("桃花运势", 1, "https://www.zhouyi.cc/bazi/taohua/", 0, 0, null, true,
                R.drawable.taohuayunshi_icon);
        datas.add(taohuayunshi);

        Model baobaoqinming = new Model("宝宝取名", 1, "http://www.yw11.com/", 0, 0, null, true,
                R.drawable.baobaoquming_icon);
        datas.add(baobaoqinming);

        Model kuaidichaxun = new Model("快递查询", 1, "http://wap.guoguo-app.com/", 0, 0, null, true,
                R.drawable.kuaidichaxun_icon);
        datas.add(kuaidichaxun);

        Model shouxiangyuce = new Model("手相预测", 1, "http://tools.example:5880/calendar/palmPredict", 0, 0,
                null, true, R.drawable.shouxiangyuce_icon);
        datas.add(shouxiangyuce);

        return datas;
    }

    /**
     * Same spacer sizing as on the reminder screen: on API 19 and above, ll_bar is shown at the
     * status bar height. The cast requires ll_bar's parent to be a LinearLayout.
     */
    public void setStatusBar(View view){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置透明状态栏,这样才能让 ContentView 向上
            LinearLayout llBar = (LinearLayout) view.findViewById(R.id.ll_bar);
            llBar.setVisibility(View.VISIBLE);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)llBar.getLayoutParams();
            params.height = statusBarHeight;
            llBar.setLayoutParams(params);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool,container,false);

        unbinder = ButterKnife.bind(this,view);
        initGridRecyclerView();
        // Subscribing after initGridRecyclerView means the adapter already exists when the first
        // ToolEvent can arrive.
        subscribeToolEvents();
        setStatusBar(view);
        setCardClickListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, and unsubscribing stops later ToolEvents from updating
        // the adapter of a destroyed view.
        unbinder.unbind();
        RxUtils.unsubscribe(toolSubscription);
    }
}
