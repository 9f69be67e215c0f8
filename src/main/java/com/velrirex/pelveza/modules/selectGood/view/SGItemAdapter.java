/*
 * Feeds a RecyclerView with the child entries of one SGData group. Only the first
 * SelectGoodCard.defaultItemCount entries are shown unless the adapter is expanded. setData
 * replaces the list and flags and then refreshes. Each bound item opens GoodSearchDetailActivity
 * with its name and a 宜 or 忌 marker chosen from showYi.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.modules.selectGood.GoodSearchDetailActivity;
import com.velrirex.pelveza.modules.selectGood.data.SGItemModel;
import com.velrirex.pelveza.utils.ListUtils;
import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class SGItemAdapter extends RecyclerView.Adapter<SGItemAdapter.ItemHolder> {

    private List<SGItemModel.SGData.ChildBean> items = new ArrayList<>();
    private Context context;
    /**
     * When false, getItemCount caps the list at SelectGoodCard.defaultItemCount.
     */
    private boolean expanded = false;
    private String name = "";
    /**
     * Selects the marker sent on click: true gives 宜, false gives 忌.
     */
    private boolean showYi = false;

    public SGItemAdapter(Context context){
        this.context = context;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(this, parent, context);
    }

    public void setData(SGItemModel.SGData data, boolean expanded, boolean showYi){
        // A null group is ignored and keeps the current items and flags. Otherwise the old
        // children are cleared before the new ones are copied in.
        if (data != null){
            this.showYi = showYi;
            items.clear();
            items.addAll(data.child);
            name = data.name;
            this.expanded = expanded;
            notifyDataSetChanged();
        }
    }

    public void bindItem(ItemHolder holder, int pos) {
        // A null result leaves the holder untouched, so it keeps whatever it last showed.
        SGItemModel.SGData.ChildBean item = ListUtils.getOrNull(items, pos);
        if (item != null){
            holder.bindData(item);
        }
    }

    public void setExpanded(boolean expanded){
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int res = 0;
        // Lists no longer than the cap are shown in full, and longer ones are shown in full only
        // when expanded. With a cap of 6, a list of 4 items shows 4 either way, and a list of 10
        // shows 6 collapsed or 10 expanded.
        if (items.size() <= SelectGoodCard.defaultItemCount){
            res = items.size();
        }else {
            res = expanded ? items.size() : SelectGoodCard.defaultItemCount;
        }
        return res;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int pos) {
        bindItem(holder, pos);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    class ItemHolder extends BaseHolder<SGItemModel.SGData.ChildBean> {

        @BindView(R.id.sg_item_bg)
        FrameLayout mItemBg;
        @BindView(R.id.sg_item_hot)
        ImageView mItemHot;
        @BindView(R.id.root)
        FrameLayout mItemRoot;
        @BindView(R.id.sg_item_text)
        I18NTextView mItemText;

        final SGItemAdapter sgItemAdapter;
        /**
         * Lets the anonymous click listener reach this holder's context.
         */
        ItemHolder itemHolder = this;

        public ItemHolder(SGItemAdapter sgItemAdapter, ViewGroup parent, Context context) {
            super(parent, R.layout.sg_item, context);
            this.sgItemAdapter = sgItemAdapter;
            // Binding follows super so that itemView, inflated by BaseHolder, already exists.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final SGItemModel.SGData.ChildBean data) {
            mItemText.setText(data.name);
            mItemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // showYi is read at click time, so a later setData changes what an already
                    // bound item sends.
                    String sgText = sgItemAdapter.showYi ? "宜" : "忌";
                    Intent intent = new Intent(itemHolder.context, GoodSearchDetailActivity.class);
                    intent.putExtra("typeText", data.name);
                    intent.putExtra("sgText", sgText);
                    Log.i("rili", "typeText: " + data.name);
                    Log.i("rili", "sgText: " + sgText);
                    // Uses the context the adapter passed in when the holder was created.
                    itemHolder.context.startActivity(intent);
                }
            });
        }
    }

}
