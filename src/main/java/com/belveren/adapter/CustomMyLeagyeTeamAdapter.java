/*
 * Lists FavoriteTeamInfo items by team code, each with a checkbox whose ticked state lives in the
 * selection array. That array has one slot per item and is sized in the constructor. A click on a
 * box updates that slot and adds or removes the item in the static mSelectTeamList, which
 * getSelectedTeam exposes. The static list is shared by all instances of this adapter and outlives
 * any one of them.
 */
package com.belveren.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.FavoriteTeamInfo;
import com.belveren.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class CustomMyLeagyeTeamAdapter extends ArrayAdapter<FavoriteTeamInfo>
{
	private Context mContext;
	 private int row;
	 public class ViewHolder{ //view holders
		 public TextView mTextView;
		 public LinearLayout mParentLayout;
		 public CheckBox mSelectedOption;
	 }
	  
	 private List<FavoriteTeamInfo> mTeamList;
	 
	 /**
	  * Slot i holds whether the item at position i is ticked; the length is fixed when the adapter
	  * is built.
	  */
	 boolean[] selection;
	    public static List<FavoriteTeamInfo> mSelectTeamList= new ArrayList<FavoriteTeamInfo>();	
	
	public CustomMyLeagyeTeamAdapter(Context mContext, int row, List<FavoriteTeamInfo> mTeamList) 
	 {
		 super(mContext, row, mTeamList);
		 this.mContext=mContext;
		 this.row=row;
		 this.mTeamList=mTeamList;
		 selection = new boolean[mTeamList.size()];
		 
		 for(int i=0;i<mTeamList.size();i++)
		   {
		    selection[i]=false;
		   }
	 }
	
	
	int pos=0;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		 View v=convertView;
		 ViewHolder holder;
		 
		 //if v is null, inflate the view, otherwise reuse the old view
		 if(v==null)
		 {
			 //get the layout inflater
			 LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 //inflate custom row layout
			 v=inflater.inflate(row,null);
			 holder = new ViewHolder();
			
			 holder.mParentLayout=(LinearLayout)v.findViewById(R.id.myleagueteamlistrow_parentlayout);
			 holder.mSelectedOption=(CheckBox)v.findViewById(R.id.myleague_teamlistrow_selectedoption);
			 holder.mTextView=(TextView)v.findViewById(R.id.myleague_teamlistrow_teamname);
			
			 v.setTag(holder);
		 } 
		 else {
             holder = (ViewHolder) v.getTag();
         }
		 
		 if(mTeamList!=null && (position+1 <= mTeamList.size()) )
		 {
			//To manage CheckBox State 
			for(int i=0;i<mTeamList.size();i++)
			 {
			  holder.mSelectedOption.setChecked(selection[i]);
			 }
			
			
			//to set font in textview
			Utility.overrideFonts(mContext,holder.mParentLayout);
			 pos=position;
			 Log.d("MyLeageteamadapter","position pos :: "+pos);
			 if(mTeamList.get(position)!=null)
			 {
				 holder.mTextView.setText(mTeamList.get(position).getmTeamCode());
				 // Replaced on each bind so the captured position always refers to the item this
				 // recycled row currently displays.
				 holder.mSelectedOption.setOnClickListener(new View.OnClickListener() 
				 {
					 @Override
					 public void onClick(View v) {
						 
						 if(((CheckBox)v).isChecked()){
							 selection[position]=true;
							 // Ticking appends the team, and unticking removes its first equal
							 // entry, so the list keeps the order of ticks.
							 mSelectTeamList.add(mTeamList.get(position));
							
						 }
						        else{
						        selection[position]=false;
						        mSelectTeamList.remove(mTeamList.get(position));
						       }
						 
						
					 }
					 
				 });
				 // Set after the listener so the box reflects the stored state for this position,
				 // not the recycled row's previous item.
				 holder.mSelectedOption.setChecked(selection[position]);
				
			 }
			 
		 }
		 return v;
	}
	
	/**
	 * Returns the live static list, so callers see later ticks and unticks and any picks made
	 * through other instances.
	 */
	public static List<FavoriteTeamInfo> getSelectedTeam(){
	 return mSelectTeamList;
	}

	
	
}
