/*
 * Lists LeagueInfo items as a one-based serial number next to the league name. In edit mode each
 * row also shows a checkbox, and at most one row is checked. setEdit switches the mode and redraws
 * the list. In edit mode, clicking a row's checkbox container stores that row's position in
 * editPosition and asks for a redraw. Each bound row is then checked only if its position equals
 * editPosition.
 */
package com.belveren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.LeagueInfo;
import com.belveren.utilities.Utility;

import java.util.List;

public class CustomMyAndOtherLeagueAdapter extends ArrayAdapter<LeagueInfo>
{
	private Context mContext;
	 private int row;
	 boolean edit=false;
	 /**
	  * -1 matches no position, so no row is checked until a container is clicked.
	  */
	 public int editPosition=-1;
	 public class ViewHolder{ //view holders
		 RelativeLayout mParentLayout;
		 public TextView mLeagueName;
		 public TextView mSerialNum;
		 CheckBox cbEdit;
		 LinearLayout containerCbEdit;
	 }
	  
	 private List<LeagueInfo> list;
	 
	public CustomMyAndOtherLeagueAdapter(Context mContext, int row, List<LeagueInfo> mCategoryList) 
	 {
		 super(mContext, row, mCategoryList);
		 this.mContext=mContext;
		 this.row=row;
		 this.list=mCategoryList;
	 }
	
	
	int pos=0;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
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
			 viewHolder.mParentLayout=(RelativeLayout)v.findViewById(R.id.myotherleaguerow_parentlayout);	
			 
			 viewHolder.mLeagueName =(TextView)v.findViewById(R.id.myotherleague_leaguename);
			 viewHolder.mSerialNum =(TextView)v.findViewById(R.id.myotherleague_serialnum);
			 viewHolder.cbEdit=(CheckBox)v.findViewById(R.id.cbEdit);
			 viewHolder.containerCbEdit=(LinearLayout)v.findViewById(R.id.containerCbEdit);
			 v.setTag(viewHolder);
			 
			//to set font in textview
			Utility.overrideFonts(mContext,viewHolder.mParentLayout);

			
		 } 
		 else {
             viewHolder = (ViewHolder) v.getTag();
         }
		 
		 if(list!=null && (position+1 <= list.size()) )
		 {
			 pos=position;
			 if(list.get(position)!=null)
			 {
				viewHolder.mLeagueName.setText(list.get(position).getmName());
				// Positions start at 0, so the first row shows "1", the second "2".
				viewHolder.mSerialNum.setText(""+(position+1));
			 }
			 
			
			if(edit){
				viewHolder.containerCbEdit.setVisibility(View.VISIBLE);
				if(editPosition == position){
					viewHolder.cbEdit.setChecked(true);
				}else{
					viewHolder.cbEdit.setChecked(false);
				}
			
				// Set again on every bind in edit mode, so the captured position always matches
				// the item the recycled row now shows.
				viewHolder.containerCbEdit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomMyAndOtherLeagueAdapter.this.notifyDataSetChanged();
						editPosition=position;
						
					}
				});
				
				
			}else{
				// GONE also removes the container's space from the row layout, not just its
				// drawing.
				viewHolder.containerCbEdit.setVisibility(View.GONE);
			}
			
		 }
		 
		return v;
	}

	/**
	 * Entering or leaving edit mode redraws every visible row, which shows or hides its checkbox.
	 * editPosition keeps its value across toggles, so the same row is checked again on re-entry.
	 */
	public void setEdit(boolean edit) {
		this.edit = edit;
		this.notifyDataSetChanged();
	}



	
}
