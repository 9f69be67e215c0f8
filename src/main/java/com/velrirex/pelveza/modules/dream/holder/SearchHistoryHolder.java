/*
 * Shows the recently opened dreams above a search box and keeps their keywords as a JSON array in
 * the default shared preferences. The constructor inflates and binds the layout and takes the
 * dream service from the hosting activity, falling back to the shared instance. It then loads the
 * stored history through init. addHistory moves a dream to the front and cuts the list down to the
 * chips the HotView actually shows, and collectDreamNames writes the keywords back. Tapping a chip
 * opens the dream's detail screen. The delete icon asks for confirmation, then clears the list and
 * hides the panel.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.DreamActivity;
import com.velrirex.pelveza.modules.dream.DreamService;
import com.velrirex.pelveza.modules.dream.NewDreamDetailActivity;
import com.velrirex.pelveza.modules.dream.UIUtils;
import com.velrirex.pelveza.modules.dream.view.HotView;
import com.velrirex.pelveza.utils.RxUtils;
import com.zsoft.calendar.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryHolder implements View.OnClickListener {
    public View rootView;
    /**
     * Stays null until init parses the stored history or addHistory creates it; every reader
     * checks for null.
     */
    List<DreamService.Dream> dreams = null;
    @BindView(R.id.delete_history)
    ImageView deleteHistory;
    @BindView(R.id.history_hot_view)
    HotView historyHotView;
    @BindView(R.id.textView2)
    TextView historyTitle;
    SearchHistoryHolder searchHistoryHolder;
    private DreamService dreamService;
    private ViewGroup parent;
    private EditText searchEdit;
    public static final String SEARCH_HISTORY_KEY = "search_dream_history";
    public SearchHistoryHolder(ViewGroup parent, EditText searchEdit) {
        rootView = View.inflate(parent.getContext(), R.layout.module_dream_history_layout, null);
        this.parent = parent;
        this.searchEdit = searchEdit;
        ButterKnife.bind(this, rootView);
        // Precondition: parent's context must be a DreamActivity, otherwise this cast throws.
        dreamService = ((DreamActivity) parent.getContext()).dreamService;
        if (dreamService == null) {
            dreamService = DreamService.getInstance(App.context);
        }
        searchHistoryHolder = this;
        // The holder is the chip click listener, so each tapped chip arrives in onClick.
        historyHotView.setOnHotClickListener(this);
        init();
    }

    /**
     * Rebuilds the history from the keywords that collectDreamNames stored.
     */
    private void init() {
        // The "[]" default makes the first run parse to an empty list. If the stored text is not
        // valid JSON, init returns early, leaving dreams null and the panel hidden.
        String saved = PreferenceManager.getDefaultSharedPreferences(App.context).getString(SEARCH_HISTORY_KEY, "[]");
        try {
            dreams = dreamService.parseDreams(new JSONArray(saved));
        } catch (JSONException e) {
            return;
        }
        historyHotView.setHotDream(dreams);
        showHistory();
    }

    /**
     * Empties the list in place and hides the panel. Preferences change only when
     * collectDreamNames is next called.
     */
    private void clearHistory() {
        if (dreams != null) {
            dreams.clear();
        }
        historyHotView.setHotDream(dreams);
        rootView.setVisibility(View.GONE);
    }

    /**
     * Saves the keywords in display order, newest first. When dreams is null, an empty array "[]"
     * is written. commit writes synchronously.
     */
    public void collectDreamNames() {
        ArrayList<String> strings = new ArrayList<>(9);
        if (dreams != null) {
            for (int i = 0; i < dreams.size(); i++) {
                strings.add(dreams.get(i).keyword);
            }
            if (strings.size() <= 0) {

            }
        }
        PreferenceManager.getDefaultSharedPreferences(App.context).edit()
                .putString(SEARCH_HISTORY_KEY, new JSONArray(strings).toString()).commit();
    }

    public void addHistory(final DreamService.Dream dream) {
        // Skips the call when there is nothing to add or the views are not ready.
        if (dream == null || historyHotView == null || parent == null) return;
        TextView itemView = historyHotView.createItemView();
        itemView.setText(dream.title);
        historyHotView.measureView(itemView);

        // Only a chip that fits in the parent width minus 30dp is added. For example, with a
        // 1080px parent at density 3, chips up to 990px wide are accepted. Wider dreams are
        // ignored entirely and the list does not change.
        if (parent.getWidth() - RxUtils.dpToPx(parent.getContext(), 30.0F) >= itemView.getMeasuredWidth()) {
            if (dreams == null) {
                dreams = new ArrayList<>();
            }
            // Removing before inserting at 0 moves a repeated dream to the front instead of
            // listing it twice. This relies on Dream equality.
            dreams.remove(dream);
            dreams.add(0, dream);
            // The panel is revealed only for the very first entry, and only while the search box
            // is empty.
            if (dreams != null
                    && dreams.size() == 1
                    && TextUtils.isEmpty(searchEdit.getText())
                    && rootView.getVisibility() == View.GONE) {
                rootView.setVisibility(View.VISIBLE);
            }
            historyHotView.setHotDream(dreams);
            // drop the entries that no longer fit after the last visible item
            TextView childAt = (TextView) historyHotView.getChildAt(historyHotView.getChildCount() - 1);
            if (childAt != null) {
                // Chips carry their Dream as a tag, which onClick relies on as well.
                DreamService.Dream tag = (DreamService.Dream) childAt.getTag();
                if (tag != null) {
                    int i = dreams.indexOf(tag);
                    // Trims the list to what the HotView shows. For example, with 5 dreams and the
                    // last chip at index 2, indices 3 and 4 are removed, leaving 3. Nothing is
                    // trimmed when the tag is not found.
                    if (i >= 0) {
                        while (dreams.size() > i + 1) {
                            dreams.remove(i + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * This method only ever shows the panel; hiding is left to clearHistory.
     */
    public void showHistory() {
        if (dreams != null && dreams.size() > 0) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.delete_history)
    public void showDeleteDialog() {
        // The keyboard is hidden before the dialog opens so that it does not cover the dialog.
        UIUtils.hideSoftInput(parent.getContext(), searchEdit);
        View delete_dialog_layout = View.inflate(rootView.getContext(), R.layout.delete_dialog_layout, null);
        View cancel = delete_dialog_layout.findViewById(R.id.btn_delete_cancle);
        View sure = delete_dialog_layout.findViewById(R.id.btn_delete_sure);
        final Dialog dialog = new Dialog(rootView.getContext(), R.style.UIAlertView);
        dialog.setContentView(delete_dialog_layout);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The fixed 240 by 120 dp size is applied after show, when the dialog window exists.
        int height = RxUtils.dpToPx(rootView.getContext(), 120.0F);
        layoutParams.height = height;
        layoutParams.width = RxUtils.dpToPx(rootView.getContext(), 240.0F);
        window.setAttributes(layoutParams);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchHistoryHolder is this holder, which the anonymous listener reaches through
                // the field.
                searchHistoryHolder.clearHistory();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks on views that do not carry a Dream tag do nothing; the instanceof check also
        // rules out null.
        if (v.getTag() != null && v.getTag() instanceof DreamService.Dream) {
            DreamService.Dream bean = (DreamService.Dream) v.getTag();
            // The keyword goes into the activity's search history and the click is recorded by id
            // before the detail screen opens. rootView's context must be an Activity.
            DreamActivity.addSearchHistory(bean.keyword);
            DreamService.getInstance(App.context).recordClick(bean.id);
            NewDreamDetailActivity.start((Activity) rootView.getContext(), bean.id, bean.title, bean.content, bean.keyword);
        }
    }
}
