/*
 * Backs an ExpandableListView menu. Headers come from the ordered header list, and each header's
 * entries come from the map keyed by that header's text. Group rows and child rows both go through
 * label, which reuses or inflates a single-TextView platform layout and applies the shared font.
 * getGroupView expands its group every time the group is drawn, so a section never stays
 * collapsed.
 */
package com.belveren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belveren.utilities.Utility;

import java.util.HashMap;
import java.util.List;

/**
 * Slide menu: one group per header, its entries as selectable children. Every group is kept
 * expanded.
 */
public class SlideMenuAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private HashMap<String, List<String>> mChildMap;
	private List<String> mHeaderList;
	private ExpandableListView mListView;

	public SlideMenuAdapter(Context context, LayoutInflater inflater, HashMap<String, List<String>> childMap,
			List<String> headerList, ExpandableListView listView) {
		this.mContext = context;
		this.mInflater = inflater;
		this.mChildMap = childMap;
		this.mHeaderList = headerList;
		this.mListView = listView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Entries are looked up by header text. getChildrenCount reports zero for a header missing
		// from the map, so the list never asks for its children.
		return mChildMap.get(mHeaderList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return label(convertView, parent, android.R.layout.simple_list_item_1, (String) getChild(groupPosition, childPosition));
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<String> children = mChildMap.get(mHeaderList.get(groupPosition));
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mHeaderList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mHeaderList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = label(convertView, parent, android.R.layout.simple_expandable_list_item_1, mHeaderList.get(groupPosition));
		// Expanding from inside the view call reopens the group on every redraw. This is what
		// keeps each section open.
		mListView.expandGroup(groupPosition);
		return view;
	}

	/** Reuses or inflates a one-line row and sets its text. */
	private View label(View convertView, ViewGroup parent, int layout, String text) {
		// A recycled row is reused as it is. This works because both platform layouts have a
		// single TextView as their root, so the cast holds for either kind of row.
		TextView view = (TextView) (convertView != null ? convertView : mInflater.inflate(layout, parent, false));
		view.setText(text);
		Utility.overrideFonts(mContext, view);
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
