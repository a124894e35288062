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
import com.belveren.datamodels.FavoriteTeamInfo;
import com.belveren.lazylist.ImageLoader;
import com.belveren.utilities.Utility;

import java.util.List;

/**
 * Adapter for the user's favorite team list
 */
public class CustomFavoriteTeamAdapter extends ArrayAdapter<FavoriteTeamInfo>
{
	private Context mContext;
	 private int row;
	 public class ViewHolder{ //view holders
		 public TextView mTextView;
		 public ImageView mLogoImageView;
		 public LinearLayout mParentLayout;
	 }
	  
	 private List<FavoriteTeamInfo> mTeamList;
	 
	 
	 ImageLoader imgLoader;
	 
	 /**
	  * Class Constructor comes with below detail
	  * @param mContext Context of the activity
	  * @param row View resource id
	  * @param mTeamList Favorite team list
	  */
	public CustomFavoriteTeamAdapter(Context mContext, int row, List<FavoriteTeamInfo> mTeamList) 
	 {
		 super(mContext, row, mTeamList);
		 this.mContext=mContext;
		 this.row=row;
		 this.mTeamList=mTeamList;
		 
		 // One image loader per adapter, built from the same context, loads the logo for every
		 // row.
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
			 viewHolder.mTextView = (TextView) v.findViewById(R.id.customelistitem);
			 viewHolder.mParentLayout=(LinearLayout)v.findViewById(R.id.chooseleaguerow_parentlayout);
			 viewHolder.mLogoImageView=(ImageView)v.findViewById(R.id.customelistitemlogo);
			 
			//to set font in textview
				Utility.overrideFonts(mContext,viewHolder.mParentLayout);

			 // The holder is kept on the row, so a recycled row skips the findViewById lookups and
			 // the font override. Both run once per inflated row.
			 v.setTag(viewHolder);
		 } 
		 else {
             viewHolder = (ViewHolder) v.getTag();
         }
		 
		 // position + 1 <= size means the same as position < size. If the list is null, the index
		 // is past the end, or the entry is null, the recycled row keeps its old text and logo.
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
