/*
 * Supplies a CursorAdapter whose rows are single TextViews showing the second column of the
 * cursor, with filtering done through DreamService. The first two constructors get the shared
 * DreamService and install a FilterQueryProvider that passes the typed text to query. The Cursor
 * constructor only wraps the cursor it is given.
 */
package com.velrirex.pelveza.modules.dream.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import com.velrirex.pelveza.config.App;
import com.velrirex.pelveza.modules.dream.DreamService;
import com.zsoft.calendar.R;

public class DreamAdapter extends CursorAdapter{

	protected DreamService dreamService = null;
	DreamAdapter dreamAdapter;
	public DreamAdapter(Context context) {
		super(context,null,true);
		dreamService = DreamService.getInstance(App.context);
		dreamAdapter = this;
		this.setFilterQueryProvider(new FilterQueryProvider() {
				@Override
				public Cursor runQuery(CharSequence input) {
					// Goes through the stored self reference. CursorAdapter's filter then swaps in
					// the returned cursor as the adapter's data.
					return dreamAdapter.query(input);
				}});

	}

	public DreamAdapter(Context context, boolean autoRequery)
	{
		super(context,null,true);
		dreamService = DreamService.getInstance(App.context);
		dreamAdapter = this;
		this.setFilterQueryProvider(new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence input) {
				Log.d("FilterQueryProvider","sql:" + input);
				return dreamAdapter.query(input);
			}});
	}
	/**
	 * This constructor leaves dreamService null and installs no filter provider, so query returns
	 * null for an instance built this way.
	 */
	public DreamAdapter(Context context, Cursor c) {

		super(context, c, true);
	}
	private Cursor query(CharSequence input)
	{
		if (dreamService!=null)
		{
			return dreamService.query(input.toString());
		}
		return null;
	}
	@Override
	public void bindView(View view, Context context, Cursor cur) {
		// The cast requires the root of simple_item to be a TextView. Index 1 is the second column
		// of whatever query produced the cursor.
		TextView tv = (TextView)view;
		tv.setText(cur.getString(1));
	}
	public DreamService getDreamService()
	{
			return dreamService;
	}
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Passing a null parent means the layout params on the root of simple_item are not
		// applied.
		return View.inflate(context, R.layout.simple_item, null);
	}

}
