/*
 * Tests the matter-picking screen. Tapping a matter under 忌 must open the search screen with the
 * matter and the label. It also checks the grid's item decorations, rebinding a card to a group
 * that carries a link, and the background colors of the two label buttons. settle() and jiGrid()
 * are static so GoodSearchDetailActivityTest can reuse them.
 */
package com.velrirex.pelveza.modules.selectGood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velrirex.pelveza.calendar.views.item.ItemHolder;
import com.velrirex.pelveza.modules.selectGood.data.SGDataHelper;
import com.velrirex.pelveza.modules.selectGood.data.SGItemModel;
import com.velrirex.pelveza.modules.selectGood.view.SelectGoodCard;
import com.velrirex.pelveza.modules.theme.util.ThemeDataManager;
import com.zsoft.calendar.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectGoodActivityTest {

    /**
     * Forty rounds of a 25 ms sleep followed by a main-looper idle, about one second of wall time,
     * so results from background threads get posted and run.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first card's grid of matters under 忌, laid out. */
    static RecyclerView jiGrid(SelectGoodActivity a) throws Exception {
        settle();
        // Switches to the 忌 tab first. The list is then measured 1080 wide with an unspecified
        // height and laid out 4000 tall, so the first card and its inner grid have child views to
        // click.
        a.findViewById(R.id.sg_bad).performClick();
        RecyclerView list = a.findViewById(R.id.recyclerview_mintype);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(0).findViewById(R.id.select_good_type);
    }

    @Test
    public void choosingAMatterOpensItsSearch() throws Exception {
        SelectGoodActivity a = Robolectric.setupActivity(SelectGoodActivity.class);
        RecyclerView grid = jiGrid(a);
        grid.getChildAt(0).findViewById(R.id.root).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodSearchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("嫁娶", next.getStringExtra("typeText"));
        assertEquals("忌", next.getStringExtra("sgText"));
    }

    @Test
    public void gridColumnsAreSpacedWithTheOuterEdgesFlush() throws Exception {
        RecyclerView grid = jiGrid(Robolectric.setupActivity(SelectGoodActivity.class));
        RecyclerView.LayoutManager lm = grid.getLayoutManager();
        // Insets for the first, second and fourth children: the first has none on its left and the
        // fourth none on its right, so the outer edges are flush. The insets in between are 6 and
        // 3.
        assertEquals(Arrays.asList(0, 6, 3, 3, 6, 0), Arrays.asList(
                lm.getLeftDecorationWidth(grid.getChildAt(0)), lm.getRightDecorationWidth(grid.getChildAt(0)),
                lm.getLeftDecorationWidth(grid.getChildAt(1)), lm.getRightDecorationWidth(grid.getChildAt(1)),
                lm.getLeftDecorationWidth(grid.getChildAt(3)), lm.getRightDecorationWidth(grid.getChildAt(3))));
    }

    @Test
    public void cardReboundToTheGroupWithALinkShowsTheLink() {
        SelectGoodActivity a = Robolectric.setupActivity(SelectGoodActivity.class);
        List<SGItemModel.SGData> groups = JSONObject.parseArray(SGDataHelper.defaultGroupsJson, SGItemModel.SGData.class);
        SGItemModel.Link link = JSONObject.parseObject("{\"title\":\"吉日\",\"url\":\"http://x.example/\"}", SGItemModel.Link.class);
        SelectGoodCard card = new SelectGoodCard(new FrameLayout(a), a);
        // The card is bound first to a group with no link, then rebound to one with a link. The
        // link view must then be visible with the link's title rather than left as the first bind
        // set it.
        card.bindData(new ItemHolder(new SGItemModel(null, groups.get(2)), 0));
        card.bindData(new ItemHolder(new SGItemModel(link, groups.get(0)), 0));
        TextView expand = card.itemView.findViewById(R.id.expand);
        assertEquals(Arrays.asList(View.VISIBLE, "吉日"), Arrays.asList(expand.getVisibility(), expand.getText().toString()));
    }

    /**
     * Reads the paint color of the view's current background state, cast to ShapeDrawable.
     */
    static int background(Activity a, int id) {
        return ((ShapeDrawable) a.findViewById(id).getBackground().getCurrent()).getPaint().getColor();
    }

    @Test
    public void checkedSwitchButtonHasTheCheckedBackground() {
        SelectGoodActivity a = Robolectric.setupActivity(SelectGoodActivity.class);
        ThemeDataManager theme = ThemeDataManager.getInstance(a);
        // On a freshly opened screen the 宜 button's background must be the theme's navbartint
        // color and the 忌 button's its icon-top-maskcolor.
        assertEquals(Arrays.asList(theme.getColor("navbartint"), theme.getColor("icon-top-maskcolor")),
                Arrays.asList(background(a, R.id.sg_good), background(a, R.id.sg_bad)));
    }
}
