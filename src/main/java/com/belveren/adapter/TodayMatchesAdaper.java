/*
 * Backs an expandable list of matches grouped by tournament: each group row shows a league name
 * and each child row shows a match with team names, logos and start text. getGroupView expands
 * every group it draws, so all matches stay visible without tapping. A click on a child row looks
 * up the MatchInfo from the group and child positions stored on the row and hands it to
 * TodayMatchesFragment.openTeamSpiner.
 */
package com.belveren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.TodayMatchesFragment;
import com.belveren.datamodels.MatchInfo;
import com.belveren.datamodels.TournamentDetail;
import com.belveren.lazylist.ImageLoader;
import com.belveren.utilities.Utility;

import java.util.ArrayList;

public class TodayMatchesAdaper extends BaseExpandableListAdapter{

	private Context context;
	private ImageLoader imageLoader;
	private LayoutInflater inflater=null;
	private ArrayList<TournamentDetail> data;
	private ExpandableListView listview;
private TodayMatchesFragment fragment;
	/**
	 * listview is kept so that group binding can expand groups on it; the fragment receives match
	 * clicks.
	 */
	public TodayMatchesAdaper(Context context, LayoutInflater inflater, ArrayList<TournamentDetail> data,ExpandableListView listview,TodayMatchesFragment matchesFragment) {
		this.inflater=inflater;
		this.context=context;
		this.data=data;
		this.listview=listview;
		this.fragment=matchesFragment;
		imageLoader=new ImageLoader(context);
	}

	/**
	 * No child object or id is served here; getChildView and the click listener read matches from
	 * data by index.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		TournamentDetail mTournamentDetail=data.get(groupPosition);
		MatchInfo mMatchInfo=mTournamentDetail.getMatchesList().get(childPosition);
		View mView=convertView;
		ViewHolder vHolder;
		// Views are looked up once per inflated row and cached in a ViewHolder stored as the tag.
		if(convertView==null){
			mView=inflater.inflate(R.layout.matches_row, null);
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
			vHolder=(ViewHolder)convertView.getTag();
		}
		vHolder.teamA.setText(mMatchInfo.getHome_team());
		vHolder.teamB.setText(mMatchInfo.getAway_team());
		// The start text is shown exactly as received, without reformatting.
		vHolder.teamDate.setText(mMatchInfo.getStartdate());
		
		imageLoader.DisplayImage(Utility.logoBaseUrl("http://logos.example/images/teamslogo/")+mMatchInfo.getHome_logo(),vHolder.teamALogo);
		imageLoader.DisplayImage(Utility.logoBaseUrl("http://logos.example/images/teamslogo/")+mMatchInfo.getAway_logo(),vHolder.teamBLogo);
		// content description holds "group:child" for the click listener
		String tag=groupPosition+":"+childPosition;
		// The description and listener are set on every bind, so a recycled row always reports the
		// positions it now shows.
		mView.setContentDescription(tag);
		mView.setOnClickListener(childClickListener);
		
		return mView;
	}
	/**
	 * Parses the "group:child" description, so "0:3" is the fourth match of the first tournament,
	 * then looks up that MatchInfo and passes it to the fragment. The field is initialized during
	 * construction, before getChildView can attach it.
	 */
	private View.OnClickListener childClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String tag=v.getContentDescription().toString();
			int groupPosition=Integer.parseInt(tag.split(":")[0]);
			int childgroupPosition=Integer.parseInt(tag.split(":")[1]);
			MatchInfo mMatchInfo=data.get(groupPosition).getMatchesList().get(childgroupPosition);
			fragment.openTeamSpiner(mMatchInfo);

		}
	};
	@Override
	public int getChildrenCount(int groupPosition) {
		return data.get(groupPosition).getMatchesList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	/**
	 * Every group id is 0, which is why hasStableIds returns false.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TournamentDetail mTournamentDetail=data.get(groupPosition);
		View mView=convertView;
		GroupViewHolder gHolder;
		if(convertView==null){
			mView=inflater.inflate(R.layout.matchesgroup_row, null);
			gHolder=new GroupViewHolder();
			gHolder.teamGroup=(TextView)mView.findViewById(R.id.teamGroup);
			gHolder.mParentLayout=(LinearLayout) mView.findViewById(R.id.matchegrouprow_parentlayout);
			mView.setTag(gHolder);
		}else{
			gHolder=(GroupViewHolder)convertView.getTag();
		}
		Utility.overrideFonts(context,gHolder.mParentLayout);
		gHolder.teamGroup.setText(mTournamentDetail.getLeagueName());
		// Called on every group bind, so a group is expanded again whenever it is redrawn.
		listview.expandGroup(groupPosition);
		return mView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Child taps are handled by the listener set on each row in getChildView rather than by the
	 * list's child-click callback.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return false;
	}
	
	
	

	private class ViewHolder{
		LinearLayout mParentLayout;
		TextView teamA,teamB,teamV,teamDate;
		ImageView teamBLogo,teamALogo;
	}
	
	private class GroupViewHolder{
		LinearLayout mParentLayout;
		TextView teamGroup;
		
	}

}
