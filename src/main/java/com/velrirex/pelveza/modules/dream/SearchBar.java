/*
 * Provides a search field with a cancel button, a dim mask, a filtered result list, and hot-search
 * and history panels below it. Typing passes the text to the adapter's Filter and swaps between
 * the result list, shown for non-empty text, and the hot and history panels, shown for empty text.
 * Focusing the field enters the search state. The cancel button, the back key or detaching from
 * the window leave it, and onSearchAction is told about both the start and the close. setAdapter
 * must supply a Filterable adapter before typing has any effect, because the watcher does nothing
 * while filter is null.
 */
package com.velrirex.pelveza.modules.dream;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velrirex.pelveza.modules.dream.holder.SearchHistoryHolder;
import com.velrirex.pelveza.modules.dream.holder.SearchHotHolder;
import com.velrirex.pelveza.utils.InputMethodUtils;
import com.zsoft.calendar.R;

import java.util.ArrayList;

public class SearchBar extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = SearchBar.class.getSimpleName();
    private static final boolean DEBUG_ENABLED = true;
    private Filter filter = null;
    /**
     * Self reference that the anonymous listeners use to reach the bar's fields.
     */
    SearchBar searchBar = this;
    private View cancelButton = null;

    private FrameLayout hotContainer;
    private SearchHotHolder hotHolder;

    private FrameLayout historyContainer;
    public SearchHistoryHolder historyHolder;


    private View listLayer;

    private EditText contentEditText = null;
    private View maskView = null;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs only after setAdapter has supplied a filter; from then on, each edit refilters
            // and toggles the panels.
            if (searchBar.filter != null) {
                searchBar.filter.filter(s);
                // Hides the empty view on every edit; the ListView shows it again when it next
                // finds the filtered adapter empty.
                searchBar.resultList.getEmptyView().setVisibility(View.INVISIBLE);
                if (s.length() > 0){
                    searchBar.clearButton.setVisibility(VISIBLE);
                    searchBar.listLayer.setVisibility(View.VISIBLE);
                    searchBar.hotHolder.itemView.setVisibility(View.INVISIBLE);
                    searchBar.historyHolder.rootView.setVisibility(View.GONE);
                } else {
                    searchBar.clearButton.setVisibility(View.INVISIBLE);
                    searchBar.listLayer.setVisibility(View.INVISIBLE);
                    searchBar.hotHolder.itemView.setVisibility(View.VISIBLE);
                    searchBar.historyHolder.showHistory();
                }
            }
        }
    };

    private ListView resultList = null;

    /**
     * When true, closing the search also clears the text, which through the watcher brings back
     * the hot and history panels.
     */
    private boolean autoCleanSearchText = true;

    private View clearButton = null;

    private onSearchAction searchAction = null;

    /**
     * Inflates the layout into this bar and wires all listeners; both constructors end here, so
     * every instance has its views set up.
     */
    private void initView(Context context, AttributeSet attrs) {

        inflate(context, R.layout.layout_searchbar, this);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(false);
        setOrientation(VERTICAL);

        listLayer = findViewById(R.id.list_layer);
        resultList = (ListView) findViewById(R.id.search_list);
        cancelButton = findViewById(R.id.search_cancel_button);
        contentEditText = (EditText) findViewById(R.id.search_content_edittext);
        maskView = findViewById(R.id.search_mask);
        cancelButton.setOnClickListener(this);
        contentEditText.setOnFocusChangeListener(this);
        contentEditText.addTextChangedListener(textWatcher);
        resultList.setEmptyView(findViewById(R.id.empty_item));
        clearButton = findViewById(R.id.search_clear);
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting empty text runs the watcher, which restores the hot and history panels.
                searchBar.contentEditText.setText("");
                v.setVisibility(View.INVISIBLE);
            }
        });
        resultList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the result list hides the keyboard; returning false lets the list still
                // scroll and handle item clicks.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    UIUtils.hideSoftInput(searchBar.getContext(), searchBar.cancelButton);
                }
                return false;
            }
        });

        //热搜布局
        hotContainer = (FrameLayout) findViewById( R.id.fl_hot_dream);
        // The hot and history panels are added to their containers here, so they exist before the
        // watcher first toggles them.
        hotHolder = new SearchHotHolder(hotContainer,contentEditText);
        hotContainer.addView(hotHolder.itemView);

        //历史布局容器
        historyContainer = (FrameLayout) findViewById(R.id.fl_history_dream);
        historyHolder = new SearchHistoryHolder(historyContainer,contentEditText);
        historyContainer.addView(historyHolder.rootView);
    }

    /**
     * Leaves the search state; cancel and mask are hidden first, so isSearchShowing is already
     * false when the listener hears onSearchClosed.
     */
    private void resetSearch() {
        cancelButton.setVisibility(INVISIBLE);
        maskView.setVisibility(INVISIBLE);
        if (autoCleanSearchText) {
            contentEditText.setText(""); // trigger search
        }
        UIUtils.hideSoftInput(getContext(), contentEditText);

        if (searchAction != null) {
            searchAction.onSearchClosed();
        }
    }

    /**
     * Enters the search state; refiltering with the current text brings back the results from the
     * last keyword.
     */
    private void showSearchState() {
        if (searchAction != null) {
            searchAction.onSearchStarted();
        }
        cancelButton.setVisibility(VISIBLE);
        maskView.setVisibility(VISIBLE);
        if (filter != null) {
            filter.filter(contentEditText.getText()); // trigger search again with old keyword
        }
    }

    /**
     * requestFocus triggers showSearchState only when focus actually moves, so it is also called
     * directly here, and onSearchStarted can fire twice. The keyboard is requested at once and
     * again 300 ms later.
     */
    public void startSearch() {
        contentEditText.requestFocus();

        if(hotHolder!=null){
            hotHolder.clearHotDreams();
        }
        showSearchState();
        UIUtils.showSoftInput(getContext(), contentEditText);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtils.showSoftInput(searchBar.getContext(), searchBar.contentEditText);
            }
        }, 300);
    }

    public boolean isSearchShowing() {
        // The mask's visibility serves as the search-state flag.
        return maskView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Back while searching closes the search and consumes the key only when the input method
        // manager is not active; otherwise the event goes on to normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && isSearchShowing()
                && !InputMethodUtils.getInputMethodManager().isActive()) {
            closeSearch();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void closeSearch() {
        resetSearch();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel_button:
                contentEditText.clearFocus();
                resetSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Detaching always resets, so the keyboard is hidden and the listener gets onSearchClosed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeSearch();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.search_content_edittext:
                if (hasFocus) {
                    showSearchState();
                }
                break;
            default:
                break;
        }
    }
    /**
     * The adapter's filter drives all text searching; a null adapter clears the list but keeps the
     * previous filter.
     */
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        resultList.setAdapter(adapter);
        if (adapter != null) {
            filter = adapter.getFilter();
        }
    }

    public void setAutoCleanSearchText(boolean autoCleanSearchText) {
        this.autoCleanSearchText = autoCleanSearchText;
    }

    public void setHotData(ArrayList<DreamService.Dream> hotDreams){
        hotHolder.setDreams(hotDreams);
    }

    public void setListItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        resultList.setOnItemClickListener(onItemClickListener);
    }

    public void setSearchAction(onSearchAction searchAction) {
        this.searchAction = searchAction;
    }

    public interface onSearchAction {

        void onSearchStarted();

        void onSearchClosed();
    }

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
}
