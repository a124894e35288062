/*
 * Backs an expandable list in which each group is a named team section and each child is one of
 * its players, shown with shirt number, name and a radio button. Selection state lives in each
 * PlayerInfo. A child click flips that flag, updates the radio button at once and forwards the
 * click to Select4PlayersFragment.onChildClick so the fragment can react. refreshAdapter swaps in
 * a new group list and redraws.
 */
package com.belveren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.Select4PlayersFragment;
import com.belveren.datamodels.PlayerInfo;
import com.belveren.datamodels.TeamPlayerStructureInfo;
import com.belveren.utilities.Utility;

import java.util.List;

public class PlayesListAdapter extends BaseExpandableListAdapter{

	private List<TeamPlayerStructureInfo> mTeamPlayerList;
	private Context mContext;
	private LayoutInflater inflater=null;
	private Select4PlayersFragment fragment;
	public PlayesListAdapter(Context mContext, List<TeamPlayerStructureInfo> mTeamPlayerList,Select4PlayersFragment fragment){
		this.mContext=mContext;
		this.mTeamPlayerList=mTeamPlayerList;
		inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.fragment=fragment;
	}
	
	public List<TeamPlayerStructureInfo> getDataSource() {
		return mTeamPlayerList;
	}

	/**
	 * Replaces the list reference rather than copying into it, so later getDataSource calls return
	 * the new list.
	 */
	public void refreshAdapter(List<TeamPlayerStructureInfo> data){
		this.mTeamPlayerList=data;
		notifyDataSetChanged();
	}
	
	/**
	 * No child object or id is served here; children are read from the group's player list by
	 * index in getChildView.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public class ViewHolder{
		LinearLayout mParentLayout;
		RadioButton playerselectbtn;
		TextView playerShirtNo;
		TextView playerName;
	}
	
	/**
	 * Positions come from the content description written in getChildView: for example "2:5"
	 * parses to group 2, child 5. The holder comes from the view tag. The flag is set to the
	 * opposite of the radio button's current state, and the button is changed to match. The
	 * fragment call passes a null parent and an id of 0.
	 */
	private View.OnClickListener childClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// content description holds "group:child" of the clicked row
			String mTagString=v.getContentDescription().toString();
			
			int groupPosition=Integer.parseInt(mTagString.split(":")[0]);
			int childgroupPosition=Integer.parseInt(mTagString.split(":")[1]);
			ViewHolder mHolder=(ViewHolder)v.getTag();
			
			boolean flg= mHolder.playerselectbtn.isChecked();
			mTeamPlayerList.get(groupPosition).getmPlayerList().get(childgroupPosition).setSelected(!flg);
			mHolder.playerselectbtn.setChecked(!flg);
			fragment.onChildClick(null, v, groupPosition, childgroupPosition, 0);
			
		}
	};
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		TeamPlayerStructureInfo mTeamPlayerInfo=mTeamPlayerList.get(groupPosition);
		PlayerInfo mLeaguPlayerInfo=mTeamPlayerInfo.getmPlayerList().get(childPosition);
		View mView=convertView;
		ViewHolder viewHolder;
		// The click listener is attached only when a row is inflated. Because the content
		// description is rewritten on every bind, a recycled row still reports its current group
		// and child.
		if(convertView==null){
			mView=inflater.inflate(R.layout.players_list_row, null);
			viewHolder=new ViewHolder();
			viewHolder.mParentLayout=(LinearLayout)mView.findViewById(R.id.playerslistrow_parentlayout);
			Utility.overrideFonts(mContext,viewHolder.mParentLayout);
			viewHolder.playerselectbtn=(RadioButton)mView.findViewById(R.id.plaersrow_radionbtn);
			viewHolder.playerShirtNo=(TextView)mView.findViewById(R.id.plaersrow_playershirtnum);
			viewHolder.playerName=(TextView)mView.findViewById(R.id.plaersrow_plaername);
			mView.setTag(viewHolder);
			mView.setOnClickListener(childClickListener);
			
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.playerShirtNo.setText(mLeaguPlayerInfo.getmShirtNum());
		viewHolder.playerName.setText(mLeaguPlayerInfo.getmName());
		// Set from the model on every bind so a reused row does not keep the previous player's
		// checked state.
		viewHolder.playerselectbtn.setChecked(mLeaguPlayerInfo.isSelected());
		String mTagString=groupPosition+":"+childPosition;
		mView.setContentDescription(mTagString);
		return mView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mTeamPlayerList.get(groupPosition).getmPlayerList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mTeamPlayerList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mTeamPlayerList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	public class GroupViewHolder{
		LinearLayout mParentLayout;
		TextView playerGroup;
		
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TeamPlayerStructureInfo mTeamPlayerInfo=mTeamPlayerList.get(groupPosition);
		View mView=convertView;
		GroupViewHolder groupViewHolder;
		if(convertView==null){
			mView=inflater.inflate(R.layout.matchesgroup_row, null);
			groupViewHolder=new GroupViewHolder();
			groupViewHolder.mParentLayout=(LinearLayout)mView.findViewById(R.id.matchegrouprow_parentlayout);
			groupViewHolder.playerGroup=(TextView)mView.findViewById(R.id.teamGroup);
			mView.setTag(groupViewHolder);
			
		}else{
			groupViewHolder=(GroupViewHolder)convertView.getTag();
		}
		
		// Fonts are applied on every group bind here, whereas child rows apply them once, when
		// inflated.
		Utility.overrideFonts(mContext, groupViewHolder.mParentLayout);
		groupViewHolder.playerGroup.setText(mTeamPlayerInfo.getmGroupName());
		groupViewHolder.playerGroup.setBackgroundColor(mContext.getResources().getColor(R.color.tab_bg));
		return mView;
	}

	/**
	 * Every group and child id is 0, so the ids cannot be stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		
		return true;
	}



}
