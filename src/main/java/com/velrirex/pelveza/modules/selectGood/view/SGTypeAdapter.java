/*
 * A RecyclerView adapter that shows a list of ItemHolder rows, with an optional single header row
 * at position 0. Every position past the header is shifted by getHeaderCount() to find its item.
 * setShowYi changes two things together: the flag copied into each SGItemModel at bind time, and
 * whether the header is shown. It then refreshes the whole list.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velrirex.pelveza.calendar.views.item.ItemHolder;
import com.velrirex.pelveza.modules.selectGood.data.SGItemModel;
import com.velrirex.pelveza.utils.ListUtils;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class SGTypeAdapter extends RecyclerView.Adapter<BaseHolder> {


    /**
     * Backing list; setItems replaces its whole contents and never keeps the caller's list.
     */
    ArrayList<ItemHolder> items = new ArrayList<>();
    Context context = null;
    LayoutInflater inflater = null;
    /**
     * Copied into each SGItemModel's isYI field in bindHolder, so a toggle reaches models that
     * were set before it.
     */
    boolean showYi = true;
    private boolean headerVisible = false;

    public SGTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Header view type; every other row reports type 1, so the two never collide.
     */
    public static final int TYPE_HEADER = Integer.MAX_VALUE;

    public int getHeaderCount() {
        return headerVisible ? 1 : 0;
    }

    public BaseHolder createHeaderHolder(ViewGroup parent) {
        return new BaseHolder(parent, R.layout.select_ji_header, context){
            @Override
            public void bindData(Object o) {
            }

        };
    }

    /**
     * Any view type other than TYPE_HEADER gets a SelectGoodCard.
     */
    public BaseHolder createHolder(ViewGroup parent, int viewType){
        if(viewType==TYPE_HEADER)
            return createHeaderHolder(parent);

        return new SelectGoodCard(parent, context);
    }

    public void bindHolder(BaseHolder holder,int position){

        // With the header shown, position 1 reads items index 0, and the header row itself asks
        // for index -1.
        ItemHolder item = ListUtils.getOrNull(items, position-getHeaderCount());

        // Data that is not an SGItemModel is passed to the holder unchanged.
        if(item!=null&& item.getData()!=null){
            if(item.getData() instanceof SGItemModel){
                ((SGItemModel)item.getData()).isYI = showYi;
            }
        }
        holder.bindData(item);
    }

    public void setItems(List<ItemHolder> data){
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }


    public void setShowYi(boolean b){
        showYi = b;
        // The header shows exactly when showYi is true. The single notifyDataSetChanged covers
        // both the changed count and the rebinding.
        setHeaderVisible(b);
        notifyDataSetChanged();
    }

    public void setHeaderVisible(boolean b){
        // Does not notify; a caller using it alone must refresh the adapter or the count and the
        // views disagree.
        headerVisible = b;
    }

    @Override
    public int getItemCount(){
        int header = getHeaderCount();
        return items.size() + header;
    }

    @Override
    public int getItemViewType(int position){
        if (getHeaderCount() == 1) {
            if (position == 0)
                return TYPE_HEADER;
            return 1;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position){
        bindHolder(holder,position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createHolder(parent,viewType);
    }



}
