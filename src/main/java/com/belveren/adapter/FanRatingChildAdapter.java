/*
 * Shows each RatingPlayer as a read-only row with shirt number, name and two disabled SeekBars,
 * one for the player's rate and one for the average rate. getView fills a new or recycled row,
 * then tints the first bar's "progressshape" layer by the rate through setColor; the average bar
 * keeps its drawable's own colour. A second setColor overload and setProgressBarColor tint a given
 * SeekBar directly, and seekbarListner calls the SeekBar overload whenever a bar's progress
 * changes.
 */
package com.belveren.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belveren.R;
import com.belveren.datamodels.RatingPlayer;
import com.belveren.utilities.Utility;

import java.util.ArrayList;

/**
 * personalized fan rating listview adapter
 */
public class FanRatingChildAdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<RatingPlayer> list = null;

	public FanRatingChildAdapter(Context context, LayoutInflater inflater, ArrayList<RatingPlayer> list)
	{
		this.context = context;
		this.list = list;
		this.inflater = inflater;
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position)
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
	public View getView(final int position, View vi, ViewGroup parent)
	{
		ViewHolder vHolder = null;
		RatingPlayer playerObj = list.get(position);
		// Views are inflated only for a new row; a recycled row reuses the ViewHolder kept in its
		// tag.
		if (vi == null)
		{
			vHolder = new ViewHolder();
			vi = inflater.inflate(R.layout.rating_row_item, null);

			vHolder.mParentLayout = (LinearLayout) vi.findViewById(R.id.ratingrow_parentlayout);
			Utility.overrideFonts(context, vHolder.mParentLayout);

			vHolder.playerId = (TextView) vi.findViewById(R.id.player_id);
			vHolder.PlayerName = (TextView) vi.findViewById(R.id.player_name);
			vHolder.progressBar = (SeekBar) vi.findViewById(R.id.progress);
			vHolder.progressBarAverage = (SeekBar) vi.findViewById(R.id.progressAverage);

			vi.setTag(vHolder);
		}
		else
		{
			vHolder = (ViewHolder) vi.getTag();
		}

		vHolder.playerId.setText(playerObj.getmShirtNum());

		vHolder.PlayerName.setText(playerObj.getmName());
		// Rates are stored as strings and parsed here, so a rate that is not a number throws
		// NumberFormatException.
		vHolder.progressBar.setProgress(Integer.parseInt(playerObj.getRate()));
		vHolder.progressBarAverage.setProgress(playerObj.getAverageOfRate());
		
		// Both bars are disabled so the user cannot drag them; they only display values.
		vHolder.progressBar.setEnabled(false);
		vHolder.progressBarAverage.setEnabled(false);
		setColor(Integer.parseInt(playerObj.getRate()),vHolder);
		return vi;
	}

	private class ViewHolder
	{

		public LinearLayout mParentLayout = null;
		public TextView playerId = null;
		public TextView PlayerName = null;
		public SeekBar progressBar = null;
		public SeekBar progressBarAverage = null;
	}

	/**
	 * Tints the "progressshape" layer with newColor using SRC_IN, so the layer takes the colour
	 * while keeping its shape and clip level. The bar's progress drawable must be a LayerDrawable
	 * whose layer with that id is a ClipDrawable, otherwise a cast fails.
	 */
	public void setProgressBarColor(final SeekBar seakBar, final int newColor)
	{
		final GradientDrawable gd = new GradientDrawable();
		gd.setCornerRadius(20);
		gd.setColor(Color.rgb(255, 50, 100));
		LayerDrawable progressDrawable = (LayerDrawable) seakBar.getProgressDrawable();
		ClipDrawable d1 = (ClipDrawable) progressDrawable.findDrawableByLayerId(R.id.progressshape);

		d1.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
	}
	
	SeekBar.OnSeekBarChangeListener seekbarListner=new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
		// Passes the raw progress value, so the colour follows the bar as its progress changes.
		setColor(progress,seekBar);
		}
	};
	
	/**
	 * Red drops by 20 for each step of rate+1 while green stays at 150: rate 0 gives
	 * rgb(230,150,0), rate 5 gives rgb(130,150,0), rate 10 gives rgb(30,150,0). Red stays inside
	 * 0..255 for rates 0 to 11, and a negative rate paints the layer white.
	 */
	void setColor(int position,ViewHolder holder)
	{
		int g = 150;
		int r = 250-(position+1)*20;
		int b=0;
		final GradientDrawable gd = new GradientDrawable();
		gd.setCornerRadius(20);
		gd.setColor(Color.rgb(255, 50, 100));
		LayerDrawable progressDrawable = (LayerDrawable) holder.progressBar.getProgressDrawable();
		ClipDrawable d1 = (ClipDrawable) progressDrawable.findDrawableByLayerId(R.id.progressshape);
		if(position>=0)
			d1.setColorFilter(Color.rgb(r, g, b), PorterDuff.Mode.SRC_IN);
		else
			d1.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.SRC_IN);
	}
	
	/**
	 * Same tint as the ViewHolder overload but without the +1, so progress 5 gives rgb(150,150,0);
	 * it works on any SeekBar, such as the one seekbarListner receives.
	 */
	void setColor(int position,SeekBar seeBar)
	{
		int g = 150;
		int r = 250-(position)*20;
		int b=0;
		final GradientDrawable gd = new GradientDrawable();
		gd.setCornerRadius(20);
		gd.setColor(Color.rgb(255, 50, 100));
		LayerDrawable progressDrawable = (LayerDrawable) seeBar.getProgressDrawable();
		ClipDrawable d1 = (ClipDrawable) progressDrawable.findDrawableByLayerId(R.id.progressshape);
		if(position>=0)
			d1.setColorFilter(Color.rgb(r, g, b), PorterDuff.Mode.SRC_IN);
		else
			d1.setColorFilter(Color.rgb(255, 255, 255), PorterDuff.Mode.SRC_IN);
	}
}
