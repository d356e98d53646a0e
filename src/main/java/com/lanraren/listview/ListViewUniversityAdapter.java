/*
 * Adapts a list of University records for a ListView, filling six text fields per row from
 * list_university_item. It restyles the id and name fields and gives the name a font loaded from
 * the assets folder. As in the majors adapter, it reads and rewrites the caller's list, and filter
 * rebuilds that list by name from a snapshot taken at construction. The context is held in a
 * static field, so every instance shares the one most recently passed to a constructor.
 */
package com.lanraren.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanraren.futureplanner.R;
import com.lanraren.modelclasses.University;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class ListViewUniversityAdapter extends BaseAdapter {

	/**
	 * Static, so constructing a second adapter replaces the context that all existing instances
	 * use for inflation and asset loading.
	 */
	static Context mContext;
	
	private List<University> universitylist =null;
	private ArrayList<University> arraylist;

	public ListViewUniversityAdapter(Context c, List<University> universitylist) {
		ListViewUniversityAdapter.mContext = c;
		this.universitylist = universitylist;
		this.arraylist = new ArrayList<University>();
		this.arraylist.addAll(universitylist);

	}

	public class ViewHolder {
		TextView id;
		TextView name;
		TextView des;
		TextView sch;
		TextView hou;
		TextView con;
	}

	@Override
	public int getCount() {
		return universitylist.size();
	}

	@Override
	public University getItem(int position) {
		return universitylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so after filter runs, the same id can point to a different
		// university.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		University university = universitylist.get(position);
		if (view == null) {
			holder = new ViewHolder();

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_university_item, null);
			
			holder.id = (TextView) view.findViewById(R.id.id);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.des = (TextView) view.findViewById(R.id.des);
			holder.sch = (TextView) view.findViewById(R.id.sch);
			holder.hou = (TextView) view.findViewById(R.id.hou);
			holder.con = (TextView) view.findViewById(R.id.con);
			
			// The font is loaded once for each newly inflated row, not for recycled ones. Only id
			// and name are restyled; des, sch, hou and con keep the look the layout gives them.
			Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "DroidSans.ttf");
			holder.id.setTextSize(20);
			holder.id.setTextColor(Color.BLUE);
			holder.name.setTypeface(tf);
			holder.name.setTextSize(20);
			holder.name.setTextColor(Color.BLUE);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.id.setText(String.valueOf(university.getId()));
		holder.name.setText(university.getName());
		// These four fields are set on every bind because a recycled row still shows the previous
		// university's values.
		holder.des.setText(university.getDes());
		holder.sch.setText(university.getSch());
		holder.hou.setText(university.getHou());
		holder.con.setText(university.getCon());
		return view;
	}

	public static Context getContext() {
		return mContext;
	}

	public void filter(String charText) {
		// A null argument throws NullPointerException. Matching is a case-insensitive substring
		// test on the name in the default locale, and an empty string restores the full snapshot.
		charText = charText.toLowerCase(Locale.getDefault());
		universitylist.clear();
		if (charText.length() == 0) {
			universitylist.addAll(arraylist);
		} else {
			for (University wp : arraylist) {
				if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
					universitylist.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
