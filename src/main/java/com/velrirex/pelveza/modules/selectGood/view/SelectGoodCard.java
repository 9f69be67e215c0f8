/*
 * Shows one goods category as a card: a title with an optional icon, a four-column grid of items,
 * and a control below the grid that either shows a link title or toggles the grid between
 * collapsed and expanded. The constructor binds the views and attaches the grid's layout manager,
 * decoration and adapter once. bindData stores an ItemHolder and updateView redraws the card from
 * its SGItemModel. The expanded state lives in item.selected, so the click handler, the control's
 * label and the adapter all read the same flag, and it is kept when the same holder is bound
 * again.
 */
package com.velrirex.pelveza.modules.selectGood.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirex.pelveza.calendar.views.item.ItemHolder;
import com.velrirex.pelveza.modules.selectGood.data.SGItemModel;
import com.velrirex.pelveza.widget.I18NTextView;
import com.zsoft.calendar.R;

public class SelectGoodCard  extends BaseHolder<ItemHolder> {

    @BindView(R.id.title_icon)
    ImageView mTitleIcon;
    @BindView(R.id.title_name)
    I18NTextView mTitleName;
    @BindView(R.id.expand)
    I18NTextView mExpand;
    @BindView(R.id.more)
    LinearLayout mMore;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.select_good_type)
    RecyclerView mItemsListView;


    /**
     * The grid has four columns, so twelve items fill three rows; a category with more children
     * than this gets the expand control.
     */
    public static final int defaultItemCount = 4 * 3;

    private final SGItemDecoration itemDecoration = new SGItemDecoration(context, 10, 4);
    private SGItemAdapter adapter;
    private SGItemModel itemModel;
    private boolean hasLink;

    /**
     * Self reference that the click listener uses to reach the card's fields; it is assigned at
     * the end of the constructor.
     */
    SelectGoodCard selectGoodCard;

    public ItemHolder item;


    public SelectGoodCard(ViewGroup parent, Context context) {
        super(parent, R.layout.select_good_card, context);

        // Views have to be bound before the following lines use mItemsListView.
        ButterKnife.bind(this, itemView);
        mItemsListView.addItemDecoration(itemDecoration);
        adapter = new SGItemAdapter(this.context);
        // The span count of 4 is the same column count that defaultItemCount assumes.
        mItemsListView.setLayoutManager(new GridLayoutManager(this.context, 4, GridLayoutManager.VERTICAL, false));
        mItemsListView.setAdapter(adapter);
        selectGoodCard = this;
    }

    private void updateView() {
        if (item != null) {
            // If the data is missing or not an SGItemModel, nothing is updated and the views keep
            // whatever the previous bind set.
            if (item.getData() != null && item.getData() instanceof SGItemModel) {
                itemModel = (SGItemModel) item.getData();
                final SGItemModel.SGData sGData = itemModel.data;
                SGItemModel.Link link = itemModel.link;
                // A link counts only when both its title and url are non-empty; if either is
                // missing, the card falls back to the expand behaviour.
                hasLink = (link != null && !TextUtils.isEmpty(link.title) && !TextUtils.isEmpty(link.url));

                if (hasLink) {

                    mExpand.setText(link.title);
                    mExpand.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    mExpand.setVisibility(View.VISIBLE);
                } else {
                    // With 12 children the control is hidden; with 13 it is shown, and its label
                    // is chosen by item.selected.
                    if (sGData.child.size() <= defaultItemCount) {
                        mExpand.setVisibility(View.GONE);
                    } else {
                        mExpand.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        mExpand.setVisibility(View.VISIBLE);
                        mExpand.setText(item.selected ? "收起" : "查看更多");
                    }
                }
                // A new listener is set on every bind. It reads hasLink and item through
                // selectGoodCard when clicked, so it always acts on the holder that was bound most
                // recently.
                mExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectGoodCard.hasLink) {
                            // A link card's control does nothing when tapped.
                        } else {
                            // Flips the shared flag first, so the label and the adapter both
                            // receive the new state.
                            selectGoodCard.item.selected = !selectGoodCard.item.selected;
                            selectGoodCard.mExpand.setText(selectGoodCard.item.selected ? "收起" : "查看更多");

                            selectGoodCard.adapter.setExpanded(selectGoodCard.item.selected);
                        }
                    }
                });
                mTitleName.setText(sGData.name);
                // The adapter gets the current selected flag, so a rebound card opens in the same
                // collapsed or expanded state that the label shows.
                adapter.setData(sGData, item.selected, itemModel.isYI);
                // The icon is changed only when the name maps to a drawable. An empty or unknown
                // icon leaves mTitleIcon, including its visibility, as an earlier bind left it.
                if (!TextUtils.isEmpty(sGData.icon)) {
                    int iconId = getIconId(sGData.icon);
                    if (iconId != 0) {
                        selectGoodCard.mTitleIcon.setImageResource(iconId);
                        selectGoodCard.mTitleIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Case-sensitive substring checks in fixed order, so the first key contained in the name wins.
     * A name that matches none returns 0, which updateView treats as no icon.
     */
    private int getIconId(String icon) {
        if (icon.contains("hot_icon")) {//热门忌宜
            return R.drawable.tool_remen_icom;
        } else if (icon.contains("life_icon")) {//日常起居
            return R.drawable.tool_shenghuo_icon;
        } else if (icon.contains("Industry_icon")) {//行业生意
            return R.drawable.tool_gongshang_icon;
        } else if (icon.contains("building_icon")) {//竖造修方
            return R.drawable.tool_jianzhu_icon;
        } else if (icon.contains("sacrifice_icon")) {//祭祀
            return R.drawable.tool_jisi_icon;
        }
        return 0;
    }

    public ItemHolder getItem() {
        return item;
    }

    @Override
    public void bindData(ItemHolder itemHolder) {
        item = itemHolder;
        updateView();
    }
}
