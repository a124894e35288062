/*
 * Supplies a ViewPager with one rating page per team, building each page new from the team list
 * given to the constructor.
 */
package com.belveren.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belveren.RatingChildFragment;
import com.belveren.RatingFragment;
import com.belveren.datamodels.AverageRatingTeam;

import java.util.ArrayList;

/**
 * Pager of average ratings: one RatingChildFragment page per team, whose share buttons report to
 * the parent RatingFragment.
 */
public class FanRatingAdapter extends FragmentStatePagerAdapter {

	private RatingFragment mParentFragment = null;
	private ArrayList<AverageRatingTeam> mTeamList = null;

	public FanRatingAdapter(RatingFragment parentFragment, FragmentManager fragmentManager,
			ArrayList<AverageRatingTeam> teamList) {
		super(fragmentManager);
		this.mParentFragment = parentFragment;
		this.mTeamList = teamList;
	}

	@Override
	public Fragment getItem(int position) {
		// The team travels as a Serializable argument under "TeamData", which the state adapter
		// keeps when it destroys and recreates pages. The parent link is set directly on the
		// fragment and is not kept in the arguments.
		RatingChildFragment fragment = new RatingChildFragment();
		Bundle b = new Bundle();
		b.putSerializable("TeamData", mTeamList.get(position));
		fragment.setArguments(b);
		fragment.setmParentFragmnet(mParentFragment);
		return fragment;
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager.
		return mTeamList == null ? 0 : mTeamList.size();
	}
}
