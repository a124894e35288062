/*
 * Shows a ranked list of top players, each row with rank, name, league name, total points,
 * last-match points and a club logo. getView reuses rows through a ViewHolder tag, fills the text
 * from the TopPlayerInfo at that position and requests the logo from an ImageLoader created with
 * the adapter. The rank is the list position plus one, so the order of the list given to the
 * constructor is the ranking.
 */
package com.belveren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.TopPlayerInfo;
import com.belveren.lazylist.ImageLoader;
import com.belveren.utilities.Utility;

import java.util.List;

public class TopPlayerAdapter extends BaseAdapter {

	private Context context;
	private List<TopPlayerInfo> playerlist;
	private LayoutInflater inflater;
	private ImageLoader mImageLoader;

	public TopPlayerAdapter(Context context, List<TopPlayerInfo> arrayList,
			LayoutInflater inflater) {
		this.context = context;
		this.playerlist = arrayList;
		this.inflater = inflater;
		mImageLoader=new ImageLoader(context);
	}

	public List<TopPlayerInfo> getDataSource() {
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
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Viewholder viewholder;
		// Child views are looked up, and fonts applied, once per inflated row; recycled rows take
		// the cached holder from the tag.
		if (view == null) {
			view = (LinearLayout) inflater.inflate(R.layout.top_player_row,
					null);
			viewholder = new Viewholder();
			viewholder.mParentLayout = (LinearLayout) view
					.findViewById(R.id.topplayerrow_parentlayout);
			viewholder.playerNumber = (TextView) view
					.findViewById(R.id.top_player_number);
			viewholder.playerName = (TextView) view
					.findViewById(R.id.top_player_name);
			// playerKlub is filled with the name from getmLeaguName.
			viewholder.playerKlub = (TextView) view
					.findViewById(R.id.top_player_position);
			viewholder.playerPoint = (TextView) view
					.findViewById(R.id.top_player_point);
			viewholder.lastmatchPoint=(TextView)view.findViewById(R.id.top_player_last_match_point);
			viewholder.mKlubLogo = (ImageView) view.findViewById(R.id.clublogo);
			Utility.overrideFonts(context, viewholder.mParentLayout);
			view.setTag(viewholder);
		} else {
			viewholder = (Viewholder) view.getTag();
		}
		TopPlayerInfo playerInfo = playerlist.get(position);
		// The rank comes from the position: the row at position 0 shows "1" and the row at
		// position 9 shows "10".
		viewholder.playerNumber.setText(String.valueOf(position + 1));
		viewholder.playerNumber.setTag(position);
		viewholder.playerName.setText(playerInfo.getmName());
		viewholder.playerKlub.setText(playerInfo.getmLeaguName());
		viewholder.playerPoint.setText(playerInfo.getmPoint());
		viewholder.lastmatchPoint.setText(playerInfo.getmLastmatchPoint());
		// The club logo is reloaded on every bind from the base path (setting belveren.logo.url)
		// plus the logo file name, so a recycled row shows this player's logo.
		mImageLoader.DisplayImage(Utility.logoBaseUrl("http://logos.example/images/teamslogo/")+playerInfo.getmKlubLogo(), viewholder.mKlubLogo);
		
		return view;
	}

	private class Viewholder {
		public LinearLayout mParentLayout;
		public TextView playerNumber;
		public TextView playerName;
		public TextView playerKlub;
		public TextView playerPoint,lastmatchPoint;
		public ImageView mKlubLogo;
	}
}
