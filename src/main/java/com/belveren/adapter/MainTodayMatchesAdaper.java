/*
 * Binds a flat list of matches to rows that show both team names, both team logos and a start time
 * split over a date line and a clock line. getView builds or reuses a row, keeps its child views
 * in a ViewHolder stored as the row's tag, then fills every field from the MatchInfo at that
 * position. Logos are loaded through the one ImageLoader the adapter creates.
 */
package com.belveren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.MatchInfo;
import com.belveren.lazylist.ImageLoader;
import com.belveren.utilities.Utility;

import java.util.ArrayList;

public class MainTodayMatchesAdaper extends ArrayAdapter<MatchInfo>{

	private int resource=0;
	private Context context;
	private ImageLoader imageLoader;
	private ArrayList<MatchInfo> data;
	private ExpandableListView listview;
	/**
	 * The same list is passed to ArrayAdapter and kept in data, so getView reads items straight
	 * from the caller's list.
	 */
	public MainTodayMatchesAdaper(Context context, int resource, ArrayList<MatchInfo> matchList) {
		super(context, resource, matchList);
		this.resource=resource;
		this.context=context;
		data=matchList;
		imageLoader=new ImageLoader(context);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View mView=convertView;
		ViewHolder vHolder;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// views looked up once; otherwise the holder saved as the tag already has them.
		if(mView==null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView= inflater.inflate(R.layout.mainfragment_matches_row, null);
			vHolder=new ViewHolder();
			vHolder.mParentLayout=(LinearLayout) mView.findViewById(R.id.matchesrow_parentlayout);
			Utility.overrideFonts(context,vHolder.mParentLayout);
			vHolder.teamA=(TextView)mView.findViewById(R.id.teamA);
			vHolder.teamB=(TextView)mView.findViewById(R.id.teamB);
			vHolder.teamALogo=(ImageView)mView.findViewById(R.id.teamAlogo);
			vHolder.teamBLogo=(ImageView)mView.findViewById(R.id.teamBlogo);
			vHolder.teamDate=(TextView)mView.findViewById(R.id.teamDate);
			mView.setTag(vHolder);
		
		}else{
			vHolder=(ViewHolder)mView.getTag();
		}
		vHolder.teamA.setText(data.get(position).getHome_team());
		vHolder.teamB.setText(data.get(position).getAway_team());
		// Both helpers read the same start string: the date goes on the first line and the time on
		// the second.
		vHolder.teamDate.setText(getDate(data.get(position).getStartdate())+"\n"+getTime(data.get(position).getStartdate()));
		
		// Logo URLs are the base path (setting belveren.logo.url) plus the logo file name. Both
		// images are set on every bind, so a recycled row shows this match's logos.
		imageLoader.DisplayImage(Utility.logoBaseUrl("http://logos.example/images/teamslogo/")+data.get(position).getHome_logo(),vHolder.teamALogo);
		imageLoader.DisplayImage(Utility.logoBaseUrl("http://logos.example/images/teamslogo/")+data.get(position).getAway_logo(),vHolder.teamBLogo);
		return mView;
	}
	
	/**
	 * Reorders text laid out as YYYY-MM-DD by fixed offsets: characters 0-3 are the year, 5-6 the
	 * month and 8-9 the day, giving DD-MM-YYYY. Null or empty input gives null; a non-empty string
	 * shorter than 10 characters makes substring throw StringIndexOutOfBoundsException.
	 */
	private String getDate(String strDate){
		if (strDate != null && !strDate.equalsIgnoreCase("")) {
			return strDate.substring(8, 10)+"-"+strDate.substring(5, 7)+"-"+strDate.substring(0, 4);
		} else {
			return null;
		}
	}
	
	/**
	 * Takes characters 11-15, the hh:mm part of a YYYY-MM-DD hh:mm string, so the input needs at
	 * least 16 characters. Null or empty input gives null.
	 */
	private String getTime(String strDate){
		if (strDate != null && !strDate.equalsIgnoreCase("")) {

			return strDate.substring(11, 16);
		} else {
			return null;
		}
	}

	
	private class ViewHolder{
		LinearLayout mParentLayout;
		TextView teamA,teamB,teamV,teamDate;
		ImageView teamBLogo,teamALogo;
	}
	
	

}
