/*
 * Binds each RatingPlayer to a row showing the player's name and ten tappable rate boxes, and
 * sends a tap to the server as that player's rate. getView fills the row, stores the row position
 * as the tag of every rate image, and attaches one ClickListener per box. A tap first repaints the
 * boxes through setColor, which also writes the new rate into the list and remembers the old one
 * in prevRating, and then starts a GiveRateTask. The task reads the rate back from the list and
 * posts it with the match and team IDs. On failure or a status of 0 it restores the remembered
 * rate and calls notifyDataSetChanged to repaint, so setColor must run before rate on each tap.
 */
package com.belveren.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.RatingPlayer;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * personalized fan rating listview adapter
 */
public class FanRaterAdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<RatingPlayer> list = null;
	/**
	 * Shared NetworkInterfaceImpl instance that GiveRateTask uses to post each rate.
	 */
	private NetworkInterface mNetworkApiObj = null;
	/**
	 * The "loginPref" preferences, read only for the "Token" value sent with each rate.
	 */
	private SharedPreferences mLoginPrefrence = null;
	/**
	 * Match and team IDs sent with every rate; the three-argument constructor keeps these defaults
	 * and the five-argument one replaces them.
	 */
	String mMatchID="8589",mTeamID="53072";
	GradientDrawable drawable;
	ArrayList<ImageView> imgViewList;

	/**
	 * Keeps the given list by reference, so rates written by setColor and GiveRateTask change the
	 * caller's RatingPlayer objects.
	 */
	public FanRaterAdapter(Context context, LayoutInflater inflater, ArrayList<RatingPlayer> list)
	{
		this.context = context;
		this.list = list;
		this.inflater = inflater;
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(this.context);
		mLoginPrefrence = context.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		imgViewList=new ArrayList<>();
	}
	public FanRaterAdapter(Context context, LayoutInflater inflater, ArrayList<RatingPlayer> list, String mMatchID,String mTeamID)
	{
		this.context = context;
		this.list = list;
		this.inflater = inflater;
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(this.context);
		mLoginPrefrence = context.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		imgViewList=new ArrayList<>();
		this.mMatchID=mMatchID;
		this.mTeamID=mTeamID;
	}

	@Override
	public int getCount()
	{
		// A null list shows as an empty list instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public RatingPlayer getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder vHolder = null;
		RatingPlayer playerObj = list.get(position);
		// Views are built only for a new row; a recycled row reuses the ViewHolder stored in its
		// tag, so everything set after this block is set again on every bind.
		if (convertView == null)
		{
			vHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.rater_list_item_row, null);

			vHolder.mParentLayout = (LinearLayout) convertView.findViewById(R.id.raterlistiteamrow_parentlayout);
			Utility.overrideFonts(context, vHolder.mParentLayout);

			vHolder.raterName = (TextView) convertView.findViewById(R.id.raterName);
			vHolder.layoutRate = (LinearLayout) convertView.findViewById(R.id.layoutRate);
			vHolder.rate1 = (ImageView) convertView.findViewById(R.id.rate1);
			vHolder.rate2 = (ImageView) convertView.findViewById(R.id.rate2);
			vHolder.rate3 = (ImageView) convertView.findViewById(R.id.rate3);
			vHolder.rate4 = (ImageView) convertView.findViewById(R.id.rate4);
			vHolder.rate5 = (ImageView) convertView.findViewById(R.id.rate5);
			vHolder.rate6 = (ImageView) convertView.findViewById(R.id.rate6);
			vHolder.rate7 = (ImageView) convertView.findViewById(R.id.rate7);
			vHolder.rate8 = (ImageView) convertView.findViewById(R.id.rate8);
			vHolder.rate9 = (ImageView) convertView.findViewById(R.id.rate9);
			vHolder.rate10 = (ImageView) convertView.findViewById(R.id.rate10);

			// imgViewList keeps the ten images in box order, so index i in setColor is box i+1.
			vHolder.imgViewList.add(vHolder.rate1);
			vHolder.imgViewList.add(vHolder.rate2);
			vHolder.imgViewList.add(vHolder.rate3);
			vHolder.imgViewList.add(vHolder.rate4);
			vHolder.imgViewList.add(vHolder.rate5);
			vHolder.imgViewList.add(vHolder.rate6);
			vHolder.imgViewList.add(vHolder.rate7);
			vHolder.imgViewList.add(vHolder.rate8);
			vHolder.imgViewList.add(vHolder.rate9);
			vHolder.imgViewList.add(vHolder.rate10);
			
			vHolder.containerRate1=(LinearLayout) convertView.findViewById(R.id.containerRate1);
			vHolder.containerRate2=(LinearLayout) convertView.findViewById(R.id.containerRate2);
			vHolder.containerRate3=(LinearLayout) convertView.findViewById(R.id.containerRate3);
			vHolder.containerRate4=(LinearLayout) convertView.findViewById(R.id.containerRate4);
			vHolder.containerRate5=(LinearLayout) convertView.findViewById(R.id.containerRate5);
			vHolder.containerRate6=(LinearLayout) convertView.findViewById(R.id.containerRate6);
			vHolder.containerRate7=(LinearLayout) convertView.findViewById(R.id.containerRate7);
			vHolder.containerRate8=(LinearLayout) convertView.findViewById(R.id.containerRate8);
			vHolder.containerRate9=(LinearLayout) convertView.findViewById(R.id.containerRate9);
			vHolder.containerRate10=(LinearLayout) convertView.findViewById(R.id.containerRate10);
			// One white rounded drawable serves as the background of all ten images until setColor
			// gives each image its own.
			vHolder.gd.setColor(Color.rgb(255, 255, 255));
			vHolder.gd.setCornerRadius(20);
			
			for(int i=0;i<vHolder.imgViewList.size();i++)
			{
				vHolder.imgViewList.get(i).setBackgroundDrawable(vHolder.gd);
			}
			convertView.setTag(vHolder);
		}
		else
		{
			vHolder = (ViewHolder) convertView.getTag();
		}

		vHolder.raterName.setText(playerObj.getmName());

		// every rate image carries the row position, read back by the click listener
		vHolder.rate1.setTag(position);
		vHolder.rate2.setTag(position);
		vHolder.rate3.setTag(position);
		vHolder.rate4.setTag(position);
		vHolder.rate5.setTag(position);
		vHolder.rate6.setTag(position);
		vHolder.rate7.setTag(position);
		vHolder.rate8.setTag(position);
		vHolder.rate9.setTag(position);
		vHolder.rate10.setTag(position);
		// Each listener gets the zero-based box index (0 for box 1, 9 for box 10) and this row's
		// holder.
		vHolder.containerRate1.setOnClickListener(new ClickListener(0,vHolder));
		vHolder.containerRate2.setOnClickListener(new ClickListener(1,vHolder));
		vHolder.containerRate3.setOnClickListener(new ClickListener(2,vHolder));
		vHolder.containerRate4.setOnClickListener(new ClickListener(3,vHolder));
		vHolder.containerRate5.setOnClickListener(new ClickListener(4,vHolder));
		vHolder.containerRate6.setOnClickListener(new ClickListener(5,vHolder));
		vHolder.containerRate7.setOnClickListener(new ClickListener(6,vHolder));
		vHolder.containerRate8.setOnClickListener(new ClickListener(7,vHolder));
		vHolder.containerRate9.setOnClickListener(new ClickListener(8,vHolder));
		vHolder.containerRate10.setOnClickListener(new ClickListener(9,vHolder));
		// Stored rates run 1..10 and box indexes 0..9, so a rate of "7" lights boxes 0..6, and a
		// rate of "0" gives -1 and leaves every box white. A rate that is not a number makes
		// Integer.parseInt throw NumberFormatException.
		vHolder.rating=Integer.parseInt(list.get(position).getRate())-1;
		// setColor also saves prevRating and writes the same rate back into the model, so every
		// bind overwrites prevRating.
		setColor(vHolder.rating, vHolder);
		return convertView;
	}
	
	/**
	 * Per-row view cache kept in the row's tag; rating holds the index of the last lit box, or -1
	 * when none is lit.
	 */
	private class ViewHolder
	{

		public LinearLayout mParentLayout = null;
		public TextView raterName = null;
		ArrayList<ImageView> imgViewList = new ArrayList<>();
		public LinearLayout layoutRate,containerRate1,containerRate2,containerRate3,containerRate4,containerRate5,containerRate6,containerRate7,containerRate8,containerRate9,containerRate10;
		public ImageView rate1,rate2,rate3,rate4,rate5,rate6,rate7,rate8,rate9,rate10;
		GradientDrawable gd = new GradientDrawable();
		int rating=-1;
	}

	/**
	 * Handles a tap on one rate box: mPosition is the box index given at bind time and mHolder is
	 * the row the box belongs to.
	 */
	private class ClickListener implements View.OnClickListener
	{
		int mPosition;
		ViewHolder mHolder;

		ClickListener(int position,ViewHolder mHolder)
		{
			this.mPosition=position;
			this.mHolder=mHolder;
		}
		@Override
		public void onClick(View v)
		{
			// The row index comes from rate1's tag, which every bind sets, so a recycled view
			// reports the row it currently shows.
			int pos = (Integer) mHolder.rate1.getTag();
			RatingPlayer playerObj = list.get(pos);
			String mRate = "1";
			int id = v.getId();
			// setColor runs before rate so that the new rate is already in the list for
			// doInBackground, and the old one is in prevRating when GiveRateTask is created.
			setColor(mPosition, mHolder);
			// Only the ten containers get this listener, so the id picks the matching rate string;
			// for example containerRate3 gives "3", which is mPosition+1.
			switch (id)
			{
				case R.id.containerRate1:
					mRate = "1";
					rate(pos, mRate);
					break;

				case R.id.containerRate2:
					mRate = "2";
					rate(pos, mRate);
					break;

				case R.id.containerRate3:
					mRate = "3";
					rate(pos, mRate);
					break;

				case R.id.containerRate4:
					mRate = "4";
					rate(pos, mRate);
					break;

				case R.id.containerRate5:
					mRate = "5";
					rate(pos, mRate);
					break;

				case R.id.containerRate6:
					mRate = "6";
					rate(pos, mRate);
					break;

				case R.id.containerRate7:
					mRate = "7";
					rate(pos, mRate);
					break;

				case R.id.containerRate8:
					mRate = "8";
					rate(pos, mRate);
					break;

				case R.id.containerRate9:
					mRate = "9";
					rate(pos, mRate);
					break;

				case R.id.containerRate10:
					mRate = "10";
					rate(pos, mRate);
					break;
			}
		}
	}
	
	/**
	 * The rate a row had before the most recent setColor call; one field for all rows, copied by
	 * each new GiveRateTask.
	 */
	String prevRating;
	/**
	 * position is a zero-based box index. setColor stores it in holder.rating, saves the row's old
	 * rate, writes position+1 as the new rate, and then gives each image a fresh rounded drawable,
	 * coloured for boxes 0..position and white beyond.
	 */
	void setColor(int position,ViewHolder holder)
	{
		holder.rating=position;
		prevRating=list.get((int)holder.rate1.getTag()).getRate();
		list.get((int)holder.rate1.getTag()).setRate(""+(position+1));
		
		// Index 0 gives rgb(235, 100, 0), index 4 gives rgb(155, 140, 0) and index 9 gives
		// rgb(55, 190, 0). For 0..9 both values stay inside 0..255.
		int green = 100+position*10;
		int red = 255-(position+1)*20;
		int b=0;
		GradientDrawable gd;
		for(int i=0;i<holder.imgViewList.size();i++)
		{
			// A new drawable for each image, so setting one box's colour does not change the
			// others.
			gd = new GradientDrawable();
			gd.setCornerRadius(20);
			// With position -1 no index passes this test, so all ten images stay white.
			if(i<=position)
			{
				gd.setColor(Color.rgb(red, green, b));
				holder.imgViewList.get(i).setBackgroundDrawable(gd);
			}
			else
			{
				gd.setColor(Color.rgb(255, 255, 255));
				holder.imgViewList.get(i).setBackgroundDrawable(gd);
			}
		}
	}
	
	/**
	 * Each call starts its own task, so several quick taps send several requests, each holding the
	 * prevRating from its own tap.
	 */
	void rate(int pos, String mRate)
	{
		new GiveRateTask(pos,mRate).execute();
	}

	/**
	 * Sends one player's rating. If the server answers with status 0, or the request fails, it puts
	 * back the row's rate from before the tap and redraws the list.
	 */
	class GiveRateTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Holds the boolean from giveRate; false sends onPostExecute to the connection-failure
		 * branch.
		 */
		private boolean reqResult = false;
		private ProgressDialog mProgressDialog = null;

		/**
		 * Row index in list, not a box index.
		 */
		int mPosition;
		String mRate;
		// The rate this row had before this tap; setColor has just written it to prevRating.
		String mPrevRating = prevRating;
		public GiveRateTask(int mPosition, String mRate)
		{
			this.mPosition=mPosition;
			this.mRate=mRate;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(final Void... params)
		{
			// Runs off the UI thread. The rate sent is read from the list, where setColor already
			// stored the tapped value; the token defaults to an empty string when none is saved.
			HashMap<String, String> mRequestMap = new HashMap<>();
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", "20");
			mRequestMap.put("playerID", list.get(mPosition).getParticipantFK());
			mRequestMap.put("rate", list.get(mPosition).getRate());
			mRequestMap.put("matchID", mMatchID);
			mRequestMap.put("teamID", mTeamID);
			reqResult = mNetworkApiObj.giveRate(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(final Void result)
		{
			super.onPostExecute(result);
			if (mProgressDialog != null)
			{
				mProgressDialog.dismiss();
			}

			// When the request returns true and the status is anything other than 0, the new rate
			// stays and no message is shown.
			if (reqResult)
			{
				Log.i("test","InformationStorage.getInstance().getmResponseStatus() "+InformationStorage.getInstance().getmResponseStatus());
				// a status of 0 means the rating was rejected, so the previous rating is restored
				if (0 == InformationStorage.getInstance().getmResponseStatus())
				{
					try
					{
						// mPrevRating was taken when this tap made the task, so later binds or
						// taps don't change it. notifyDataSetChanged rebinds the rows so the
						// images match the restored rate.
						list.get(mPosition).setRate(mPrevRating);
						Utility.showMessage(context, InformationStorage.getInstance().getmResponseMsg());
						notifyDataSetChanged();
					}
					catch (final Exception e)
					{
						e.printStackTrace();
					}
				} 
			}
			else
			{
				// When the request returns false, the old rate is restored as in the status-0
				// case, but outside a try block and with a fixed message.
				list.get(mPosition).setRate(mPrevRating);
				Utility.showMessage(context, "Request failed due to some connection problem, Please try again later.");
				notifyDataSetChanged();
			}
		}
	}

}
