/*
 * Shows each LeagueInfo as a single text row. getView inflates the row layout passed to the
 * constructor only when the list has no view to recycle. It keeps the looked-up views in a
 * ViewHolder stored as the view's tag, then fills the text from the item at the requested
 * position. Fonts are applied once per inflated row, so recycled rows keep them without further
 * work.
 */
package com.belveren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.LeagueInfo;
import com.belveren.utilities.Utility;

import java.util.List;

public class CustomLeagueAdapter extends ArrayAdapter<LeagueInfo>
{
	private Context mContext;
	 private int row;
	 public class ViewHolder{ //view holders
		 public TextView mTextView;
		 public LinearLayout mParentLayout;
	 }
	  
	 private List<LeagueInfo> list;
	 
	public CustomLeagueAdapter(Context mContext, int row, List<LeagueInfo> mCategoryList) 
	 {
		 super(mContext, row, mCategoryList);
		 this.mContext=mContext;
		 this.row=row;
		 this.list=mCategoryList;
	 }
	
	
	int pos=0;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		 View v=convertView;
		 ViewHolder viewHolder;
		 
		 //if v is null, inflate the view, otherwise reuse the old view
		 if(v==null)
		 {
			 //get the layout inflater
			 LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 //inflate custom row layout
			 v=inflater.inflate(row,null);
			 viewHolder = new ViewHolder();
			 
			
			 viewHolder.mTextView=(TextView)v.findViewById(R.id.customelistitem);
			 viewHolder.mParentLayout=(LinearLayout)v.findViewById(R.id.chooseleaguerow_parentlayout);
	
			 //to set font in textview
				Utility.overrideFonts(mContext,viewHolder.mParentLayout);

			 v.setTag(viewHolder);
		 } 
		 else {
             viewHolder = (ViewHolder) v.getTag();
         }
		 
		 // A position past the end of the list, or a null item, leaves the row with whatever text
		 // the recycled view last held.
		 if(list!=null && (position+1 <= list.size()) )
		 {
			 pos=position;
			 if(list.get(position)!=null)
			 {
				// A league with name "A" and tournament name "B" shows as "A B" in black.
				viewHolder.mTextView.setText(list.get(position).getmName()+" "+list.get(position).getmTournamentName());
				viewHolder.mTextView.setTextColor(Color.BLACK);
			 }
			 
		 }
		 
		return v;
	}

	
}
