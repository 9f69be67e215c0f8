/*
 * Lists saved searches read from DBManaer and lets the user reopen one or delete them all.
 * onCreate loads the stored histories into list, shows the empty layout when there are none, and
 * hands that same list to SGHistoryAdapter. Each row shows the start and end dates and a prefixed
 * type. Clicking a row opens GoodSearchDetailActivity with that search's type, prefix and time
 * range, marked as coming from history.
 */
package com.velrirex.pelveza.modules.selectGood;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.calendar.JCalendar;
import com.velrirex.pelveza.modules.selectGood.sgdata.DBManaer;
import com.velrirex.pelveza.modules.selectGood.sgdata.SelectGoodHistory;
import com.zsoft.calendar.R;

import java.util.List;

public class SelectGoodHistoryActivity extends AppCompatActivity {

    @BindView(R.id.emtpy_history)
    LinearLayout empty_layout;

    @BindView(R.id.sg_history_list)
    ListView lvHistoryList;

    @BindView(R.id.del_all_history)
    TextView tvDelHistory;

    @BindView(R.id.id_tv_title)
    TextView barTitle;

    /**
     * The same list object is given to the adapter, so clearing it here changes what the ListView
     * shows once notifyDataSetChanged runs.
     */
    List<SelectGoodHistory> list;
    SGHistoryAdapter adapter;

    @OnClick(R.id.back_icon)
    public void backClick() {
        this.finish();
    }

    @OnClick(R.id.del_all_history)
    public void delAllHistory() {
        // Deletes every stored history in the database, then empties the shared list and refreshes
        // the adapter, so the rows disappear without a reload.
        DBManaer.getInstance(this).deleteAllHistory();
        list.clear();
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.select_good_history_layout);
        ButterKnife.bind(this);
        barTitle.setText("历史记录");
        list = DBManaer.getInstance(this).getAllHistory();
        // A null or empty result shows a short toast and the empty layout; otherwise the empty
        // layout is hidden.
        if (list == null || list.isEmpty()) {
            Toast.makeText(this, R.string.select_good_history_empty, Toast.LENGTH_SHORT).show();
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }

        adapter = new SGHistoryAdapter(list);
        lvHistoryList.setOnItemClickListener(new ItemClickListener());
        lvHistoryList.setAdapter(adapter);
    }

    /**
     * Draws rows straight from the list it was given. The count and items follow that list, and
     * row ids are simply positions.
     */
    class SGHistoryAdapter extends BaseAdapter {

        List<SelectGoodHistory> historylist;

        public SGHistoryAdapter(List<SelectGoodHistory> historylist) {
            this.historylist = historylist;
        }

        @Override
        public int getCount() {
            return historylist.size();
        }

        @Override
        public Object getItem(int i) {
            return historylist.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row view is reused as is; only a missing one is inflated, with no parent.
            if (view == null) {
                view = inflater.inflate(R.layout.sg_history_item, null);
            }

            SelectGoodHistory history = historylist.get(i);
            int isGood = history.getIsGood();
            String type = history.getSgType();
            long start = history.getStart();
            long end = history.getEnd();

            JCalendar jc = new JCalendar();

            // start and end are stored as day counts
            jc.setTimeInMillis(start * 24 * 3600 * 1000);

            // Each date is shown twice: once with the "RUUNN" pattern and once as year, month and
            // day. This is done for both start and end.
            String begin_almanac = jc.format("RUUNN");
            ((TextView) view.findViewById(R.id.begin_almanac_date)).setText(begin_almanac);

            String begin_date = jc.format("yyyy年MM月dd日");
            ((TextView) view.findViewById(R.id.begin_date)).setText(begin_date);

            // Day counts become milliseconds by multiplying by 86,400,000 in long arithmetic; for
            // example, an end of 2 gives 172,800,000.
            jc.setTimeInMillis(end * 24 * 3600 * 1000);

            String end_almanac = jc.format("RUUNN");
            ((TextView) view.findViewById(R.id.end_almanac_date)).setText(end_almanac);

            String end_date = jc.format("yyyy年MM月dd日");
            ((TextView) view.findViewById(R.id.end_date)).setText(end_date);

            String yiji_content;
            // isGood 0 gives the 宜 prefix; any other value, not only 1, gives 忌.
            if (isGood == 0) {
                yiji_content = "宜 " + type;
            } else {
                yiji_content = "忌 " + type;
            }

            ((TextView) view.findViewById(R.id.yiji_text)).setText(yiji_content);

            return view;
        }
    }

    /**
     * Opens the detail screen for the clicked history entry.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The position indexes the activity's list, which is the same object the adapter draws
            // from, so the clicked row and the history entry match.
            SelectGoodHistory history = list.get(i);
            Intent intent = new Intent(SelectGoodHistoryActivity.this, GoodSearchDetailActivity.class);
            Bundle bundle = new Bundle();
            // This flag makes GoodSearchDetailActivity keep the start_time and end_time given here
            // instead of using now plus three months. It also hides that screen's history button.
            bundle.putBoolean("fromHistory", true);
            bundle.putString("typeText", history.getSgType());
            // sgText follows the same isGood rule as the row text. The detail title is sgText
            // followed by typeText.
            bundle.putString("sgText", (history.getIsGood() == 0) ? "宜" : "忌");
            // Days convert to milliseconds as in getView; day 19000 gives 19000 × 86,400,000 =
            // 1,641,600,000,000.
            bundle.putLong("start_time", history.getStart() * 24 * 60 * 60 * 1000L);
            bundle.putLong("end_time", history.getEnd() * 24 * 60 * 60 * 1000L);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    }

}
