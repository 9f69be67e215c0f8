/*
 * Lists to-do items in a RecyclerView, and when the list is null or empty and hideEmptyView is
 * false it shows one placeholder row with an add button. getItemCount, getItemViewType and
 * onCreateViewHolder have to agree: an empty list gives view type 0x33, which becomes an EmptyView
 * unless placeholders are hidden, and other rows become ItemView. Tapping an item opens
 * AlarmAddActivity with that item, tapping the add button opens it with a new item due one hour
 * later, and a long press goes to the listener.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.tixing.ToDoItem;
import com.velrirex.pelveza.ui.activiies.AlarmAddActivity;
import com.zsoft.calendar.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TixingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ToDoItem> items;
    /**
     * When true, an empty or null list gives zero rows instead of the placeholder.
     */
    private boolean hideEmptyView;
    public ItemLongClickListener listener;

    public TixingAdapter(Context context, List<ToDoItem> items, boolean hideEmptyView) {
        this.context = context;
        this.items = items;
        this.hideEmptyView = hideEmptyView;
    }

    public List<ToDoItem> getItems() {
        return items;
    }

    public void setListener(ItemLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list reference is replaced, not copied, and every row is redrawn.
     */
    public void setItems(List<ToDoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Examples: hideEmptyView false with a null or empty list gives 1 (the placeholder), with
        // 3 items gives 3; hideEmptyView true with a null list gives 0.
        int count = 1;
        if (hideEmptyView) {
            count = items != null ? items.size() : 0;
        } else {
            if (items != null && items.size() > 0) {
                count = items.size();
            } else {
                count = 1;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinary rows use the parent's default type; 0x33 marks the empty placeholder.
        if (items != null && items.size() != 0) {
            return super.getItemViewType(position);
        } else {//为空的情况
            return 0x33;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Item binding runs only when items exist, which is when onCreateViewHolder built an
        // ItemView, so the casts below hold.
        if (null != items && items.size() > 0) {
            final ToDoItem item = items.get(i);
            // Formatters are made on each bind; time shows as hours and minutes, and date as year,
            // month and day followed by Chinese unit characters.
            SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            SimpleDateFormat dateSdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
            ((ItemView) viewHolder).tvDate.setText(dateSdf.format(item.getTime()));
            ((ItemView) viewHolder).idTvTime.setText(timeSdf.format(item.getTime()));
            ((ItemView) viewHolder).tvContent.setText(item.getTask());
            ((ItemView) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, AlarmAddActivity.class);
                    intent.putExtra("todoitem", item);
                    context.startActivity(intent);
                }

            });

            ((ItemView) viewHolder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The listener is optional; without one, the long press is still consumed.
                    if (null != listener) {
                        listener.onItemLongClick(item);
                    }
                    // Consumed, so no click follows when the finger lifts.
                    return true;
                }
            });
        }
        if (!hideEmptyView) {//不隐藏空数据视图
            // Here the holder is an EmptyView, because an empty list gives type 0x33 and
            // placeholders are shown.
            if (null == items || items.size() == 0) {
                ((EmptyView) viewHolder).mAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, AlarmAddActivity.class);
                        Calendar calendar = Calendar.getInstance();
                        // The new item is due one hour from now; for example, 23:30 becomes 00:30
                        // on the next day.
                        calendar.add(Calendar.HOUR_OF_DAY, 1);
                        intent.putExtra("todoitem", new ToDoItem("", calendar.getTime()));
                        context.startActivity(intent);
                    }
                });

            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // When hideEmptyView is true, an empty list gives no rows, so this branch only matters
        // when placeholders are shown.
        if (viewType == 0x33 && !hideEmptyView) {
            viewHolder = new EmptyView(inflater.inflate(R.layout.item_tixing_empty, viewGroup, false));
        } else {
            viewHolder = new ItemView(inflater.inflate(R.layout.tixing_item, viewGroup, false));
        }
        return viewHolder;
    }

    public class ItemView extends RecyclerView.ViewHolder {
        @BindView(R.id.id_tv_time)
        TextView idTvTime;
        @BindView(R.id.id_tv_content)
        TextView tvContent;
        @BindView(R.id.card_tixing_item)
        CardView cardTixingItem;
        @BindView(R.id.id_tv_date)
        TextView tvDate;

        ItemView(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields from this row view.
            ButterKnife.bind(this, view);
        }
    }

    public class EmptyView extends RecyclerView.ViewHolder {
        @BindView(R.id.id_add)
        LinearLayout mAdd;
        @BindView(R.id.id_img)
        ImageView mImg;

        EmptyView(View view) {
            super(view);
            // The add layout and image fields are filled here; the adapter sets the add button's
            // click action in onBindViewHolder.
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemLongClickListener {
        void onItemLongClick(ToDoItem item);
    }
}
