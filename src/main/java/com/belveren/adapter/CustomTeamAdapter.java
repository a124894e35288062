package com.belveren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.TeamInfo;
import com.belveren.lazylist.ImageLoader;
import com.belveren.utilities.Utility;

import java.util.List;

/**
 * List adapter for the team list
 */
public class CustomTeamAdapter extends ArrayAdapter<TeamInfo>
{
	private Context mContext;
	 private int row;
	
	 public class ViewHolder{ //view holders
		 public TextView mTextView;
		 public ImageView mLogoImageView;
		 public LinearLayout mParentLayout;
	 }
	  
	 private List<TeamInfo> mTeamList;
	 /**
	  * One image loader per adapter, built from the same context, loads the logo for every row.
	  */
	 ImageLoader imgLoader;
			
	
	 public CustomTeamAdapter(Context mContext, int row, List<TeamInfo> mTeamList) 
	 {
		 super(mContext, row, mTeamList);
		 this.mContext=mContext;
		 this.row=row;
		 this.mTeamList=mTeamList;
		 imgLoader=new ImageLoader(mContext);
		 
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
			 viewHolder.mParentLayout=(LinearLayout)v.findViewById(R.id.chooseleaguerow_parentlayout);
			 viewHolder.mTextView=(TextView)v.findViewById(R.id.customelistitem);
			 viewHolder.mLogoImageView=(ImageView)v.findViewById(R.id.customelistitemlogo);
			
			//to set font in textview
			Utility.overrideFonts(mContext,viewHolder.mParentLayout);

			 
			 // The holder is kept on the row, so a recycled row skips the lookups and the font
			 // override. Both run once per inflated row.
			 v.setTag(viewHolder);
		 } 
		 else
		 {
             viewHolder = (ViewHolder) v.getTag();
         }
		 
		 // This bound means position < size. If the list is null, the index is out of range, or
		 // the entry is null, a recycled row keeps its old text and logo.
		 if(mTeamList!=null && (position+1 <= mTeamList.size()) )
		 {
			 pos=position;
			 if(mTeamList.get(position)!=null)
			 {
				 viewHolder.mTextView.setText(mTeamList.get(position).getmTeamCode());
				 // The logo URL is the image path (setting belveren.logo.url) with the team's logo name
				 // appended exactly as stored.
				 imgLoader.DisplayImage(Utility.logoBaseUrl("http://server.example/images/teamslogo/")+mTeamList.get(position).getmTeamLogo(), viewHolder.mLogoImageView);
			 }
		 }
		 
		return v;
	}
	
	
	
	
}
