/*
 * Adapts a list of Majors for a ListView, showing each entry's id and name in blue text on rows
 * inflated from list_majors_item. The adapter reads and rewrites the caller's own list, while the
 * constructor keeps a separate snapshot of its starting entries. filter rebuilds the shown list
 * from that snapshot and then tells the ListView to redraw.
 */
package com.lanraren.listview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanraren.futureplanner.R;
import com.lanraren.modelclasses.Majors;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewMajorsAdapter extends BaseAdapter {

	Context mContext;
	/**
	 * This is the list passed in, not a copy, so filter clears and refills the caller's list in
	 * place.
	 */
	private List<Majors> majorslist = null;
	/**
	 * Entries added to the caller's list after construction never reach this snapshot, so filter
	 * cannot show them.
	 */
	private ArrayList<Majors> arraylist;

	public ListViewMajorsAdapter(Context c, List<Majors> custlist) {
		mContext = c;
		this.majorslist = custlist;
		arraylist = new ArrayList<Majors>();
		this.arraylist.addAll(majorslist);
	}

	public class ViewHolder {
		TextView id_m;
		TextView name;
	}

	@Override
	public int getCount() {
		return majorslist.size();
	}

	@Override
	public Majors getItem(int position) {
		return majorslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		Majors major = majorslist.get(position);
		// Styling happens only when a row is first inflated. A recycled view keeps its holder and
		// styling, so below only the text is reset.
		if (view == null) {
			holder = new ViewHolder();

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_majors_item, null);

			holder.id_m = (TextView) view.findViewById(R.id.id_m);
			holder.name = (TextView) view.findViewById(R.id.name);

			holder.id_m.setTextSize(20);
			holder.id_m.setTextColor(Color.BLUE);
			holder.name.setTextSize(18);
			holder.name.setTextColor(Color.BLUE);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.id_m.setText(String.valueOf(major.getId()));
		holder.name.setText(major.getName());

		return view;
	}

	public void filter(String charText) {
		// A null argument throws NullPointerException. The match is a case-insensitive substring
		// test on the name, so "bio" keeps "Biology", and an empty string restores every snapshot
		// entry.
		charText = charText.toLowerCase(Locale.getDefault());
		majorslist.clear();
		if (charText.length() == 0) {
			majorslist.addAll(arraylist);
		} else {
			for (Majors wp : arraylist) {
				if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
					majorslist.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
