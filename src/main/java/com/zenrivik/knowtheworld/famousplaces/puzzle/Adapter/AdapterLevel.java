/*
 * Supplies an Android list or grid with one row per Model_Level, showing the level name, the
 * remaining-count text, and either a lock icon or the level's star and point figures. The list
 * given to the constructor is kept by reference, so changes made to it elsewhere appear once the
 * view redraws. Each getView call builds a new ViewHolder, stores it in the shared holder field,
 * and picks a row background from five drawables based on position.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_Level;
import com.zenrivik.knowtheworld.famousplaces.puzzle.R;

import java.util.ArrayList;

public class AdapterLevel extends BaseAdapter {

	Context context;
	/**
	 * Holds the caller's list itself; the constructor replaces this empty list.
	 */
	ArrayList<Model_Level> level = new ArrayList<Model_Level>();
	/**
	 * Overwritten on every getView call, so it only ever refers to the most recently built row.
	 */
	ViewHolder holder;

	public AdapterLevel(Context context, ArrayList<Model_Level> level) {
		this.context = context;
		this.level = level;
	}

	public class ViewHolder {
		TextView txtlevel, txt_logos, txt_points;
		TextView txtstar;
		ImageView img_star, img_lock, img_points;
		LinearLayout lllevel;
	}

	@Override
	public int getCount() {
		Log.i("arraylevel_size", level.size() + "");
		return level.size();
	}

	/**
	 * Returns the position number as the item, not the Model_Level at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = new ViewHolder();
		Log.i("position", position + "");
		// Throws IndexOutOfBoundsException if position is past the list, so the list must not
		// shrink without the view being refreshed.
		Model_Level model = level.get(position);
		LayoutInflater mInflater = LayoutInflater.from(context);
		// A fresh row is inflated every time; recycled views are not reused.
		convertView = mInflater.inflate(R.layout.level_custom, null);
		holder.txtlevel = (TextView) convertView
				.findViewById(R.id.txtlevel);
		holder.txt_logos = (TextView) convertView
				.findViewById(R.id.txt_logos);
		holder.txt_points = (TextView) convertView
				.findViewById(R.id.txt_points);
		holder.txtstar = (TextView) convertView.findViewById(R.id.txt_stars);
		holder.img_star = (ImageView) convertView
				.findViewById(R.id.img_star);
		holder.img_points = (ImageView) convertView
				.findViewById(R.id.img_points);
		holder.img_lock = (ImageView) convertView.findViewById(R.id.imglock);
		holder.lllevel = (LinearLayout) convertView.findViewById(R.id.lllevel);
		convertView.setTag(holder);

		holder.txtlevel.setText(model.getLevel_name());

		// An Islock of 0 shows the lock and hides both score icons; any other value counts as
		// open.
		if (model.getIslock() == 0) {
			holder.img_lock.setVisibility(View.VISIBLE);
			holder.img_star.setVisibility(View.GONE);
			holder.img_points.setVisibility(View.GONE);
		} else {
			holder.img_lock.setVisibility(View.GONE);
			// An open level with zero stars keeps both score icons hidden and leaves the star and
			// points text unset. For example, star 3 with received_points "120" shows "3" and
			// "120".
			if (model.getStar() != 0) {
				holder.txtstar.setText(model.getStar() + "");
				holder.txt_points.setText(model.getReceived_points() + "");
				holder.img_star.setVisibility(View.VISIBLE);
				holder.img_points.setVisibility(View.VISIBLE);
			} else {
				holder.img_star.setVisibility(View.GONE);
				holder.img_points.setVisibility(View.GONE);
			}
		}
		// The String overload of setText is used here, so the value is shown as given rather than
		// looked up as a resource id.
		holder.txt_logos.setText(model.getTotal_remain_logo());

		// Backgrounds repeat every five positions: position 7 gives 7 % 5 = 2, so corner_bg_3 is
		// used.
		if (position % 5 == 0) {
			Log.i("0", position + "");
			holder.lllevel.setBackgroundResource(R.drawable.corner_bg);
		}
		if (position % 5 == 1) {
			Log.i("1", position + "");
			holder.lllevel.setBackgroundResource(R.drawable.corner_bg_2);
		}
		if (position % 5 == 2) {
			Log.i("2", position + "");
			holder.lllevel.setBackgroundResource(R.drawable.corner_bg_3);
		}
		if (position % 5 == 3) {
			Log.i("3", position + "");
			holder.lllevel.setBackgroundResource(R.drawable.corner_bg_4);
		}
		if (position % 5 == 4) {
			Log.i("3", position + "");
			holder.lllevel.setBackgroundResource(R.drawable.corner_bg_5);
		}
		if (position % 5 == 5) {
			Log.i("3", position + "");
			holder.lllevel.setBackgroundResource(R.drawable.corner_bg_6);
		}
		return convertView;
	}

}
