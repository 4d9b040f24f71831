/*
 * Builds the image cells for a grid of level groups, one per Model_group, each showing the
 * drawable whose name the group holds. Each getView call inflates a new cell, creates a ViewHolder
 * and keeps it in the shared holder field.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_group;
import com.zenrivik.knowtheworld.famousplaces.puzzle.R;

import java.util.ArrayList;

public class AdatperGroup extends BaseAdapter {

	private Context mContext;
	ViewHolder holder;
	/**
	 * The caller's list, held by reference; the models in it are changed by getView below.
	 */
	ArrayList<Model_group> array_group = new ArrayList<Model_group>();

	public AdatperGroup(Context context, ArrayList<Model_group> array_group) {
		this.mContext = context;
		this.array_group = array_group;
	}

	public class ViewHolder {
		ImageView img_group;
	}

	@Override
	public int getCount() {
		return array_group.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		Model_group model = array_group.get(position);
		LayoutInflater mInflater = LayoutInflater.from(mContext);

		// A fresh cell is inflated every time; recycled views are not reused.
		convertView = mInflater.inflate(R.layout.mainscreen_custom, null);
		holder.img_group = (ImageView) convertView.findViewById(R.id.img_group);
		convertView.setTag(holder);
		// Both branches show the same group image. When the flag is not 1, getView also sets it to
		// 1 on the model in the caller's list, so after that row is drawn, later calls to
		// getIslocked return 1.
		if (model.getIslocked() == 1) {
			holder.img_group.setImageResource(mContext.getResources().getIdentifier(model.getLevel_group_image(), "drawable", mContext.getPackageName()));
		} else {
			model.setIslocked(1);
			holder.img_group.setImageResource(mContext.getResources().getIdentifier(model.getLevel_group_image(), "drawable", mContext.getPackageName()));
		}

		return convertView;
	}

}
