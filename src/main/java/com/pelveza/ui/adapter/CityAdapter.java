/*
 * Lists city names from a cursor. The constructor installs a filter query provider, so each filter
 * run asks the city database for rows matching the text typed so far and swaps in the resulting
 * cursor.
 */
package com.pelveza.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import com.velrirex.pelveza.modules.weather.CityDBManager;
import com.zsoft.calendar.R;

public class CityAdapter extends CursorAdapter {

  CityDBManager dbManager;

  public CityAdapter(Context context) {
    // Starts with no cursor, so nothing is listed until a filter run supplies rows.
    super(context, null, true);
    dbManager = CityDBManager.getInstance(context);
    setFilterQueryProvider(new FilterQueryProvider() {

      @Override
      public Cursor runQuery(CharSequence constraint) {

        return searchCities(constraint);
      }
    });
  }

  public Cursor searchCities(CharSequence constraint) {
    return dbManager.getCities(constraint);
  }

  /**
   * Shows column index 1 of the row and casts the view to TextView, so simple_item's root view
   * must be a TextView.
   */
  @Override public void bindView(View view, Context context, Cursor cursor) {
    ((TextView) view).setText(cursor.getString(1));
  }

  @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
    return View.inflate(context, R.layout.simple_item, null);
  }
}
