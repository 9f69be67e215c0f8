/*
 * Holder for hot dreams on the search screen whose list comes from the caller through setDreams
 * instead of being loaded. Switching pages also hides the keyboard.
 */
package com.velrirex.pelveza.modules.dream.holder;

import android.view.ViewGroup;
import android.widget.EditText;

import com.velrirex.pelveza.modules.dream.DreamService;
import com.velrirex.pelveza.modules.dream.UIUtils;

import java.util.ArrayList;

public class SearchHotHolder extends HotHolder {
    private EditText searchEdit;

    public SearchHotHolder(ViewGroup parent, EditText edit) {
        super(parent);
        searchEdit = edit;
        // The service field is cleared after the super constructor has run.
        dreamService = null;
    }

    @Override
    public void onSwitchPageClick() {
        super.onSwitchPageClick();
        if (searchEdit != null) {
            UIUtils.hideSoftInput(itemView.getContext(), searchEdit);
        }
    }

    /**
     * Left empty so that no dreams are loaded here; the caller fills the view through setDreams.
     */
    @Override
    protected void loadHotDreams() {

    }

    public void setDreams(ArrayList<DreamService.Dream> list) {
        mHotView.setHotDream(list);
    }


    public void clearHotDreams() {
        // Calls refresh on the HotView; the list is not changed here.
        mHotView.refresh();
    }
}
