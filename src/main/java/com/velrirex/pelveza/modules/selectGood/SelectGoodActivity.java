/*
 * Lets the user pick either the "yi" or the "ji" list of types from a radio pair and browse the
 * chosen list in a RecyclerView. onCreate binds the views, keeps the Unbinder, and calls
 * initViews. initViews sets the initial choice, wires the radio listener to switch the adapter,
 * and starts an asynchronous load whose result fills the adapter. The history button opens
 * SelectGoodHistoryActivity, and onDestroy releases the bindings.
 */
package com.velrirex.pelveza.modules.selectGood;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrirex.pelveza.calendar.views.item.ItemHolder;
import com.velrirex.pelveza.modules.selectGood.data.SGDataHelper;
import com.velrirex.pelveza.modules.selectGood.view.SGTypeAdapter;
import com.velrirex.pelveza.utils.ThreadPools;
import com.velrirex.pelveza.widget.CustomRadioGroup;
import com.velrirex.pelveza.widget.I18NRadioButton;
import com.zsoft.calendar.R;

import java.util.List;

public class SelectGoodActivity extends AppCompatActivity {

    final String TAG = "rili";

    @BindView(R.id.sg_CustomRadioGroup)
    CustomRadioGroup mRadioGroup;

    @BindView(R.id.recyclerview_mintype)
    RecyclerView mRecylerView;

    @BindView(R.id.sg_good)
    I18NRadioButton good_radio;

    @BindView(R.id.sg_bad)
    I18NRadioButton bad_radio;

    /**
     * Reference to this activity, set in onCreate before initViews. Both the radio listener and
     * the load continuation use it.
     */
    SelectGoodActivity selectGoodActivity;

    /**
     * Kept from ButterKnife.bind so onDestroy can release the bound views.
     */
    Unbinder unbinder;

    SGTypeAdapter adapter = null;

    /**
     * "yi" while sg_good is checked and "ji" while sg_bad is checked.
     */
    String selectedType = "";

    @OnClick(R.id.sg_history)
    public void onClickHistory(View view){
        Intent intent = new Intent(this, SelectGoodHistoryActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.actionbar_back)
    public void onClickBack(View view){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound fields and detaches the click listeners. It must run only once
        // per activity, because a second unbind throws.
        unbinder.unbind();
    }

    private void initViews() {
        mRadioGroup.applyTheme();
        // The initial check happens before the listener is attached, so the listener's color
        // changes do not run for it. selectedType and the adapter are therefore set by hand just
        // below.
        mRadioGroup.check(R.id.sg_good);
        selectedType = "yi";
        adapter = new SGTypeAdapter(this);
        adapter.setShowYi(true);
        // Each switch updates selectedType, tells the adapter which list to show, scrolls back to
        // the top, and swaps the text colors of the two buttons. Any other checked id leaves
        // everything unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                if (checkedId == R.id.sg_good) {
                    selectGoodActivity.selectedType = "yi";
                    selectGoodActivity.adapter.setShowYi(true);
                    selectGoodActivity.mRecylerView.scrollToPosition(0);
                    good_radio.setTextColor(Color.parseColor("#ffffff"));
                    bad_radio.setTextColor(Color.parseColor("#79a0fa"));
                } else if (checkedId == R.id.sg_bad) {
                    selectGoodActivity.selectedType = "ji";
                    selectGoodActivity.adapter.setShowYi(false);
                    selectGoodActivity.mRecylerView.scrollToPosition(0);
                    good_radio.setTextColor(Color.parseColor("#79a0fa"));
                    bad_radio.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });
        Log.i(TAG, "setLayoutManager");
        mRecylerView.setLayoutManager(new LinearLayoutManager(this));
        mRecylerView.setAdapter(adapter);
        // Groups load asynchronously, and the adapter is already attached, so the list starts
        // empty and fills when the continuation runs on ThreadPools.uiExecutor. A null result is
        // logged as size 0 and leaves the adapter as it was.
        SGDataHelper.loadGroups(this).continueWith(new Continuation<List<ItemHolder>, Void>() {
            @Override
            public Void then(Task<List<ItemHolder>> task) throws Exception {
                Log.i(TAG, "size:" + (task.getResult() == null ? 0 : task.getResult().size()));
                if (task.getResult() != null) {
                    selectGoodActivity.adapter.setItems(task.getResult());
                }

                return null;
            }
        }, ThreadPools.uiExecutor);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_selectgood);
        // Must be set before initViews, because its listener and continuation go through this
        // reference.
        selectGoodActivity = this;
        Log.i(TAG, "button knife bind");
        // Binding must come after setContentView so the ids can be found, and before initViews,
        // which uses the bound fields.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

}
