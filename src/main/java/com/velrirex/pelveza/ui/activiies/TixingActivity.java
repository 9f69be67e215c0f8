package com.velrirex.pelveza.ui.activiies;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrirex.pelveza.tixing.ToDoContentProvider;
import com.velrirex.pelveza.tixing.ToDoItem;
import com.pelveza.ui.adapter.TixingAdapter;
import com.velrirex.pelveza.utils.Logger;
import com.velrirex.pelveza.utils.RxSchedulers;
import com.velrirex.pelveza.utils.RxUtils;
import com.velrirex.pelveza.widget.CustomLinearLayoutManager;
import com.velrirex.pelveza.widget.DividerItemDecoration;
import com.zsoft.calendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class TixingActivity extends AppCompatActivity {


  @BindView(R.id.toolbar)
  Toolbar toolbar;
  ActionBar actionBar;
  @BindView(R.id.id_bar_add)
  ImageView idBarAdd;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  TixingAdapter adapter;

  /**
   * Kept only so that onDestroy can unsubscribe.
   */
  Subscription subscription;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tixing);
    // Binding must come before initToolbar and initRecyclerView, because both use the bound views,
    // which are null until then.
    ButterKnife.bind(this);

    initToolbar();

    initRecyclerView();

    loadTodoItems();
  }

  private void initRecyclerView() {
    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
    // Scrolling of the list itself is turned off through the custom layout manager.
    customLinearLayoutManager.setScrollEnabled(false);
    recyclerView.setLayoutManager(customLinearLayoutManager);
    // The adapter starts with no cursor, and items arrive later through setItems.
    adapter = new TixingAdapter(this, null, false);
    recyclerView.setAdapter(adapter);
    DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    recyclerView.addItemDecoration(decoration);
    // Tells the RecyclerView that item changes do not change its own size, so it can skip a full
    // relayout.
    recyclerView.setHasFixedSize(true);
  }

  private void initToolbar() {
    setSupportActionBar(toolbar);
    actionBar = getSupportActionBar();
    // getSupportActionBar is not null here because setSupportActionBar was just given the toolbar.
    actionBar.setHomeAsUpIndicator(R.drawable.actionbar_back);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle("提醒");
    toolbar.setPadding(0, 0, 0, 0);//设置Toolbar距离上下左右的距离
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
  }

  @OnClick(R.id.id_bar_add)
  public void clickAdd() {
    Intent intent = new Intent(this, AlarmAddActivity.class);
    intent.putExtra("todoitem", new ToDoItem("", Calendar.getInstance().getTime()));
    startActivity(intent);
  }

  private void loadTodoItems() {

    // The query runs on subscription, and ioToMainTransformer decides which threads run it and
    // receive the list.
    subscription = Observable.create(new Observable.OnSubscribe<List<ToDoItem>>() {
      @Override public void call(Subscriber<? super List<ToDoItem>> subscriber) {
        Cursor cursor = getContentResolver().query(ToDoContentProvider.CONTENT_URI, ToDoContentProvider.PROJECTION, null, null, null);
        List<ToDoItem> list = new ArrayList<>();
        // With a null cursor nothing is emitted and the adapter keeps its current items.
        // onCompleted is never signalled in either case.
        if (cursor != null) {
          while (cursor.moveToNext()) {
            // Columns are looked up by name for every row, and the "advance" column is stored
            // through setState.
            ToDoItem toDoItem = new ToDoItem("");
            toDoItem.setRowId(cursor.getLong(cursor.getColumnIndex("_id")));
            toDoItem.setTime(new Date(cursor.getLong(cursor.getColumnIndex("time"))));
            toDoItem.setTask(cursor.getString(cursor.getColumnIndex("task")));
            toDoItem.setCreateTime(new Date(cursor.getLong(cursor.getColumnIndex("creation_time"))));
            toDoItem.setDuplicate(cursor.getInt(cursor.getColumnIndex("duplicate")));
            toDoItem.setAlertTime(cursor.getString(cursor.getColumnIndex("alert_time")));
            toDoItem.setPriority(cursor.getInt(cursor.getColumnIndex("priority")));
            toDoItem.setState(cursor.getInt(cursor.getColumnIndex("advance")));
            list.add(toDoItem);
          }
          // The list is emitted only after the cursor has been closed.
          cursor.close();
          subscriber.onNext(list);
        }
      }
    }).compose(RxSchedulers.<List<ToDoItem>>ioToMainTransformer()).subscribe(new Observer<List<ToDoItem>>() {
      @Override public void onCompleted() {

      }

      // Errors are only logged, and the list on screen stays as it was.
      @Override public void onError(Throwable e) {
        Logger.error("big-calendar", Log.getStackTraceString(e));
      }

      @Override public void onNext(List<ToDoItem> list) {
        if (adapter != null) {
          adapter.setItems(list);
        }
      }
    });
  }


  @Override protected void onDestroy() {
    super.onDestroy();
    // Cancels the load so that no result reaches the adapter of a destroyed activity.
    RxUtils.unsubscribe(subscription);
  }

}
