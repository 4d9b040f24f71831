/*
 * Supplies the cells for a grid of logo puzzles, one per Model_logo, loading each picture by its
 * drawable name at runtime. Solved entries get a star badge chosen from their star count. In an
 * unlocked level, each unsolved entry gets a highlight border and a zoom animation. Each getView
 * call inflates a new cell and ViewHolder and keeps the holder in a shared field.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenrivik.knowtheworld.famousplaces.puzzle.Model.Model_logo;
import com.zenrivik.knowtheworld.famousplaces.puzzle.R;

import java.util.ArrayList;

public class Adapter_logo extends BaseAdapter {

	private Context mContext;
	ViewHolder holder;
	/**
	 * The caller's list, held by reference and replaced by the constructor.
	 */
	ArrayList<Model_logo> array_logo = new ArrayList<Model_logo>();

	public Adapter_logo(Context context, ArrayList<Model_logo> array_logo) {
		this.mContext = context;
		this.array_logo = array_logo;
	}

	public class ViewHolder {
		ImageView ivlogo, imgstarLogo;
		LinearLayout ll_logo;
	}

	@Override
	public int getCount() {
		return array_logo.size();
	}

	/**
	 * getItem and getItemId return no per-item data: null and 0 for every position.
	 */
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
		Model_logo model = array_logo.get(position);
		LayoutInflater mInflater = LayoutInflater.from(mContext);

		// A fresh cell is inflated every time; recycled views are not reused.
		convertView = mInflater.inflate(R.layout.logo_custom, null);
		holder.ivlogo = (ImageView) convertView.findViewById(R.id.ivlogo);
		convertView.setTag(holder);
		holder.imgstarLogo = (ImageView) convertView.findViewById(R.id.imgstarLogo);
		holder.ll_logo = (LinearLayout) convertView.findViewById(R.id.ll_logo);

		try {
			// getIdentifier returns 0 when no drawable has that name. An OutOfMemoryError while
			// loading the picture is caught so the grid keeps drawing, and a short toast appears
			// instead.
			holder.ivlogo.setImageResource(mContext.getResources().getIdentifier(model.getLogo_image(), "drawable", mContext.getPackageName()));
		} catch (OutOfMemoryError e) {
			Toast.makeText(mContext, "memory", Toast.LENGTH_LONG).show();
		}

		// Badges are set only for solved entries. Star counts outside 1 to 5 leave the badge as
		// the layout defines it. For example, logostar 3 loads the drawable named starthree.
		if (model.getIs_solved() == 1) {
			int star_logo = model.getLogostar();
			if (star_logo == 1) {
				holder.imgstarLogo.setImageResource(mContext.getResources().getIdentifier("starone", "drawable", mContext.getPackageName()));
			} else if (star_logo == 2) {
				holder.imgstarLogo.setImageResource(mContext.getResources().getIdentifier("startwo", "drawable", mContext.getPackageName()));
			} else if (star_logo == 3) {
				holder.imgstarLogo.setImageResource(mContext.getResources().getIdentifier("starthree", "drawable", mContext.getPackageName()));
			} else if (star_logo == 4) {
				holder.imgstarLogo.setImageResource(mContext.getResources().getIdentifier("starfour", "drawable", mContext.getPackageName()));
			} else if (star_logo == 5) {
				holder.imgstarLogo.setImageResource(mContext.getResources().getIdentifier("starfive", "drawable", mContext.getPackageName()));
			}
		}
		// Both conditions must hold for the highlight: unlock_level must be 1 and is_solved must
		// be 0. The border goes on the cell's layout and the zoomin_out animation on the picture.
		if (model.getUnlock_level() == 1) {
			if (model.getIs_solved() == 0) {
				Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.zoomin_out);
				
				holder.ll_logo.setBackgroundResource(R.drawable.border_highlight);
				holder.ivlogo.startAnimation(anim);
			}
		}
		return convertView;
	}
}
