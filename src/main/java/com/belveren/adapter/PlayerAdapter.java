/*
 * Shows a numbered list of players with name, position and points, and lets the user mark one
 * player as captain when captaineditable is set. Each PlayerInfo carries its own caption flag. A
 * row click clears every flag, sets the clicked one and calls notifyDataSetChanged so all rows
 * rebind, which moves the checkbox tick and the gray highlight. getCaptain reads the choice back
 * from the same list.
 */
package com.belveren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.PlayerInfo;
import com.belveren.utilities.Utility;

import java.util.ArrayList;

public class PlayerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PlayerInfo> playerlist;
	private LayoutInflater inflater;
	/**
	 * Set once in the constructor. When false, rows still show the captain tick, but clicks change
	 * no flags and no background color is set.
	 */
	boolean captaineditable;

	public PlayerAdapter(Context context, ArrayList<PlayerInfo> arrayList,
			LayoutInflater inflater, boolean captaineditable) {
		this.context = context;
		this.playerlist = arrayList;
		this.inflater = inflater;
		this.captaineditable=captaineditable;
	}
	
	/**
	 * Scans in list order and returns the index of the first player whose caption flag is set, or
	 * -1 when none is.
	 */
	public int getCaptain(){
		
		for(int i=0;i< playerlist.size();i++){
			if(playerlist.get(i).isCaption()){
				return i;
			}
		}
		
		return -1;
	}

	public ArrayList<PlayerInfo> getDataSource() {
		return playerlist;
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows.
		return playerlist == null ? 0 : playerlist.size();
	}

	@Override
	public Object getItem(int position) {
		return playerlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Reads the row index from the tag getView puts on the checkbox, clears every caption flag,
	 * then sets this player's flag to the new checked state, so unchecking leaves no captain at
	 * all.
	 */
	private CompoundButton.OnCheckedChangeListener changeListener=new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int position=(Integer)buttonView.getTag();
				for(PlayerInfo playerinfo:playerlist){
					playerinfo.setCaption(false);
				}
				playerlist.get(position).setCaption(isChecked);
				notifyDataSetChanged();
		
			
		}
	};

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Viewholder viewholder;
		if (view == null) {
			view = (LinearLayout) inflater.inflate(R.layout.player_row, null);
			viewholder = new Viewholder();
			viewholder.mParentLayout = (LinearLayout) view.findViewById(R.id.playerrow_parentlayout);
			Utility.overrideFonts(context, viewholder.mParentLayout);
			viewholder.playerNumber = (CheckBox) view.findViewById(R.id.player_number);
			viewholder.playerName = (TextView) view.findViewById(R.id.player_name);
			viewholder.playerPosition = (TextView) view.findViewById(R.id.player_position);
			viewholder.playerPoint = (TextView) view.findViewById(R.id.player_point);
			viewholder.containerPlayerNumber=(LinearLayout)view.findViewById(R.id.containerPlayerNumber);
			view.setTag(viewholder);
		} else {
			viewholder = (Viewholder) view.getTag();
		}
		PlayerInfo playerInfo = playerlist.get(position);
		viewholder.playerNumber.setEnabled(false);
		// Rows are numbered from 1: position 0 shows "1".
		viewholder.playerNumber.setText(String.valueOf(position+1));
		if(!captaineditable){
			viewholder.playerNumber.setEnabled(false);
			viewholder.containerPlayerNumber.setEnabled(false);
		}
		// The tag holds the current position, so a recycled checkbox reports the row it now shows.
		viewholder.playerNumber.setTag(position);
		viewholder.playerName.setText(playerInfo.getmName());
		viewholder.playerPosition.setText(playerInfo.getmPosition());
		viewholder.playerPoint.setText(playerInfo.getmPoint());
		viewholder.playerNumber.setChecked(playerInfo.isCaption());
		
		// Gray marks the captain. Transparent is set explicitly because a recycled row may still
		// carry the gray of another player.
		if(captaineditable){
			if(playerInfo.isCaption()){
				viewholder.mParentLayout.setBackgroundColor(Color.GRAY);
			}else{
				viewholder.mParentLayout.setBackgroundColor(Color.TRANSPARENT);
			}
			
		}
		// A new listener is attached on every bind so it captures this call's position rather than
		// the position the row was first built for.
		viewholder.mParentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("test", "Clicked"+position);
				
				if(captaineditable){
					for(PlayerInfo playerinfo:playerlist){
						playerinfo.setCaption(false);
					}
						playerlist.get(position).setCaption(true);
				}
				
				notifyDataSetChanged();
			}
		});
		

		return view;
	}

	private class Viewholder {
		public LinearLayout mParentLayout;
		public CheckBox playerNumber;
		public TextView playerName;
		public TextView playerPosition;
		public TextView playerPoint;
		public LinearLayout containerPlayerNumber;

	}
}
