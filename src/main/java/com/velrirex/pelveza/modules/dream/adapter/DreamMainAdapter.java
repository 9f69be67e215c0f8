/*
 * Drives a RecyclerView of dream sections from a list of DreamModel. Each model's loadState serves
 * as its view type, which picks the holder class. Binding hands the model to that holder's
 * bindModel. setModels replaces the whole list and redraws everything.
 */
package com.velrirex.pelveza.modules.dream.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;

import com.velrirex.pelveza.modules.dream.holder.CategoryHolder;
import com.velrirex.pelveza.modules.dream.holder.DreamBaseHolder;
import com.velrirex.pelveza.modules.dream.holder.DreamItemHolder;
import com.velrirex.pelveza.modules.dream.holder.HotHolder;
import com.velrirex.pelveza.modules.dream.model.DreamModel;

import java.util.ArrayList;
import java.util.List;

public class DreamMainAdapter extends RecyclerView.Adapter<DreamBaseHolder>
{


	private List<DreamModel> models = null;
	public DreamMainAdapter(Activity context){
		models = new ArrayList<DreamModel>();
	}
	public DreamBaseHolder createHolder(ViewGroup parent, int viewType) {
		Log.i("rili", "get viewGroup Holder: type: " + viewType);
		// Type 0 gives HotHolder, 1 gives CategoryHolder and 2 gives DreamItemHolder. Any other
		// value falls back to CategoryHolder, so an unknown loadState still renders.
		switch(viewType)
		{
			case 0:
				return new HotHolder(parent);
			case 1:
				return new CategoryHolder(parent);
			case 2:
				return new DreamItemHolder(parent);
			default:
				return new CategoryHolder(parent);
		}

	}

	public void bindHolder(DreamBaseHolder holder, final int position ) {
		DreamModel model = models.get(position);
		holder.bindModel(model);
	}

	public void setModels(List<DreamModel> list)
	{
		// The list is refilled in place, and a null argument leaves the adapter empty.
		models.clear();
		if(null != list)
			models.addAll(list);
		this.notifyDataSetChanged();
	}
	@Override
	public  int getItemCount() {
		Log.i("rili", "getItemCount: setOnItemClickListener.size: " + models.size());
		return models.size();
	}
	@Override
	public int getItemViewType(int position) {
		DreamModel model = models.get(position);
		return model.loadState;
	}
	@Override
	public void onBindViewHolder(DreamBaseHolder holder, int position) {
		bindHolder(holder,position);
	}
	@Override
	public DreamBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent,viewType);
	}

}
