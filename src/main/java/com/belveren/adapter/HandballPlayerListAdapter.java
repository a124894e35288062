/*
 * Lists team players as selectable rows showing shirt number, name, and position with points,
 * backed by a list of PlayerInfo whose selected flags drive the radio buttons. getView binds the
 * data and writes the row index into the row's content description. The one click listener,
 * attached when a row is inflated, reads that index back, flips the player's selected flag and
 * radio button, and then tells Select4PlayersFragment through onItemClick. refreshAdapter swaps in
 * a new list and redraws.
 */
package com.belveren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.Select4PlayersFragment;
import com.belveren.datamodels.PlayerInfo;
import com.belveren.utilities.Utility;

import java.util.List;

/**
 * players list adapter
 */
public class HandballPlayerListAdapter extends BaseAdapter 
{
	private	LayoutInflater 	inflater 			= null;
	private	Context			mContext			= null;
	private	List<PlayerInfo> mTeamPlayerList	= null;
	private Select4PlayersFragment fragment=null;
	public HandballPlayerListAdapter(Context context, List<PlayerInfo> list,
			Select4PlayersFragment fragment) 
	{
		this.mContext 	= context;
		mTeamPlayerList	= list;
		inflater 		= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.fragment=fragment;
	}
	
	/**
	 * Returns the adapter's own list field, so selection changes made by clicks show up in it.
	 */
	public List<PlayerInfo> getDataSource()
	{
		return this.mTeamPlayerList;
	}
	
	/**
	 * Replaces the list reference and asks the view to rebind; a null list shows as empty through
	 * getCount.
	 */
	public void refreshAdapter(List<PlayerInfo> list) 
	{
		mTeamPlayerList	= list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		
		return mTeamPlayerList == null ? 0 : mTeamPlayerList.size() ;
	}

	@Override
	public Object getItem(int position) {
		
		return mTeamPlayerList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	/***
	 * Fill the view with player information.
	 */
	public View getView(int position, View contentView, ViewGroup arg2) 
	{
		ViewHolder		vHolder		= null;
		PlayerInfo 		mPlayerInfo = mTeamPlayerList.get(position);
		View			convertView	= contentView;
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.players_list_row, null);
			vHolder 	= new ViewHolder();
			vHolder.mParentLayout = (LinearLayout) convertView.findViewById(R.id.playerslistrow_parentlayout);
			Utility.overrideFonts(mContext, vHolder.mParentLayout);
			vHolder.playerselectbtn 	  = (RadioButton) convertView.findViewById(R.id.plaersrow_radionbtn);
			vHolder.playerShirtNo   	  = (TextView)    convertView.findViewById(R.id.plaersrow_playershirtnum);
			vHolder.playerName 		      = (TextView)    convertView.findViewById(R.id.plaersrow_plaername);
			vHolder.playerPositionPoints  = (TextView)    convertView.findViewById(R.id.plaersrow_plaerpospoints);
			convertView.setTag(vHolder);
			// Attached only when the view is inflated, because the same listener serves every row
			// and finds the row from the clicked view itself.
			convertView.setOnClickListener(childClickListener);
		} 
		else 
			vHolder = (ViewHolder) convertView.getTag();
		
		vHolder.playerShirtNo.setText(mPlayerInfo.getmShirtNum());
		vHolder.playerName.setText(mPlayerInfo.getmName());
		vHolder.playerPositionPoints.setText(mPlayerInfo.getmPosition()+" ("+mPlayerInfo.getmPoint()+")");
		// The radio button is set from the model on every bind, so a recycled view never shows
		// another player's selection.
		vHolder.playerselectbtn.setChecked(mPlayerInfo.isSelected());
		// the row position is kept in the content description for the click listener
		String position_tag = String.valueOf(position);
		convertView.setContentDescription(position_tag);
		return convertView;
	}
	
	//List Row child Click Listener
	private View.OnClickListener childClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			// The row view itself is clicked, so its tag is the ViewHolder and its content
			// description is the index; a description that is not a number would throw
			// NumberFormatException.
			int currentPosition	 = Integer.parseInt(v.getContentDescription().toString());
			ViewHolder	vHolder	 = (ViewHolder) v.getTag();
			boolean isSelected   = vHolder.playerselectbtn.isChecked();
			// Both the model flag and the radio are flipped from the radio's current state, so an
			// unchecked row becomes selected, and the flag is already updated when onItemClick
			// runs.
			mTeamPlayerList.get(currentPosition).setSelected(!isSelected);
			vHolder.playerselectbtn.setChecked(!isSelected);
			// Only the position carries data; the parent and view arguments are null and the id is
			// 0.
			fragment.onItemClick(null, null, currentPosition, 0);
		}
	};

	public class ViewHolder 
	{
		LinearLayout  	mParentLayout   = null;
		RadioButton     playerselectbtn = null;
		TextView 		playerShirtNo   = null;
		TextView 		playerName 		= null;
		TextView 		playerPositionPoints = null;
	}
}
