/*
 * Shows tool entries in a RecyclerView, one row per model, each row showing a name and an icon.
 * Icons come from a local resource id or from the model's picture address, and Glide loads either
 * kind with a placeholder, a cross-fade and rounded corners. Tapping an entry of view type 1 opens
 * WebActivity with the entry's address and title, and other types ignore taps. updateModels keeps
 * the current rows when it is given an empty list.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.glide.RoundedCornersTransformation;
import com.velrirex.pelveza.modules.Model;
import com.velrirex.pelveza.ui.activiies.WebActivity;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxUtils;
import com.zsoft.calendar.R;

import java.util.List;

/**
 * 工具列表适配器
 */
public class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Model> models;

    public ToolAdapter(Context context, List<Model> models) {
        this.context = context;
        this.models = models;
    }

    public void updateModels(List<Model> models) {
        // models must not be null here, since its size is logged before any check.
        Logger.info("big-calendar", "update tooladapter size:" + models.size());
        // An empty update is ignored, so the rows already shown stay visible.
        if (models.size() > 0) {
            this.models = models;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final Model model = models.get(i);
        ((ToolAdapter.ItemView) viewHolder).itemText.setText(model.getName());
        // isResLocal decides whether the icon is the model's resource id or its picture address.
        if (model.isResLocal()) {
            // Integer.valueOf makes Glide treat the value as a resource id; the corner radius of 3
            // dp is converted to pixels for the current screen.
            Glide.with(context).load(Integer.valueOf(model.getIconResId())).placeholder(R.mipmap.ic_launcher).crossFade().bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context, RxUtils.dpToPx(App.context, 3f), 0)}).into(((ItemView) viewHolder).itemImg);
        } else {
            Glide.with(context).load(model.getPic()).placeholder(R.mipmap.ic_launcher).crossFade().bitmapTransform(new Transformation[]{new RoundedCornersTransformation(context, RxUtils.dpToPx(App.context, 3f), 0)}).into(((ItemView) viewHolder).itemImg);
        }
        ((ToolAdapter.ItemView) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only view type 1 opens a page; taps on other types do nothing.
                if (model.getViewType() == 1) {
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("toolurl", model.getWebUrl());
                    intent.putExtra("tooltitle", model.getName());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder = new ToolAdapter.ItemView(inflater.inflate(R.layout.tool_item,
                viewGroup, false));
        return viewHolder;
    }

    /**
     * A static holder holds no reference to the adapter; ButterKnife fills its image and text
     * fields from the row view.
     */
    static class ItemView extends RecyclerView.ViewHolder {

        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_text)
        TextView itemText;

        ItemView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
