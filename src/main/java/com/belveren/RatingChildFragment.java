/*
 * Shows one team's average ratings as a page inside the parent rating screen. Once the activity
 * exists it reads the serializable "TeamData" argument. When that argument holds averages, it
 * shows the team name and hands the averages to a list adapter; otherwise it hides the list and
 * shows a not-found message. Both share buttons send their clicks to the parent fragment stored
 * through setmParentFragmnet, so that setter has to run before onActivityCreated for the buttons
 * to respond.
 */
package com.belveren;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belveren.adapter.FanRatingChildAdapter;
import com.belveren.datamodels.AverageRatingTeam;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;

public class RatingChildFragment extends Fragment {

	private Context mContext = null ;
	private LinearLayout mParentLayout = null ;

	private TextView mPlayerListNotFound = null  ;
	ListView listView;
	private Button mFbShareBtn = null ;
	private Button mTwitterShareBtn = null ;
	
	/**
	 * Receives clicks from both share buttons; if still null when initUi runs, the buttons get no
	 * listener.
	 */
	private RatingFragment mParentFragmnet = null ;
	/**
	 * @param mParentFragmnet the mParentFragmnet to set
	 */
	public void setmParentFragmnet(RatingFragment mParentFragmnet) {
		this.mParentFragmnet = mParentFragmnet;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.rating_child_frgament, container, false);
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The context must be set before initUi, and overrideFonts needs mParentLayout, which
		// initUi looks up, so these three steps keep this order.
		mContext = getActivity();
		initUi() ;
		Utility.overrideFonts(mContext, mParentLayout);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers this page's activity as the app-wide context again each time the page comes
		// back to the front.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initUi(){
		mFbShareBtn = 	(Button)getView().findViewById(R.id.ratingchild_facebook);
		mTwitterShareBtn = 	(Button)getView().findViewById(R.id.ratingchild_twitter);
		mFbShareBtn.setOnClickListener(mParentFragmnet);
		mTwitterShareBtn.setOnClickListener(mParentFragmnet);
		mParentLayout = (LinearLayout) getView().findViewById(R.id.ratingchild_parentlayout);


		mPlayerListNotFound = (TextView) getView().findViewById(R.id.fanrater_playernotassigned);
		listView = (ListView)getView().findViewById(R.id.average_rater);
		// The creator must put the team under the key "TeamData"; if no arguments bundle was set,
		// getArguments returns null and this line throws.
		AverageRatingTeam averageRatingTeam = (AverageRatingTeam) getArguments().getSerializable("TeamData");
		Log.d("RatingChildFragment", "average team :: " + averageRatingTeam);
		
		// A null team, a null average list and an empty list (size 0) all lead to the not-found
		// message instead of the list.
		if(averageRatingTeam==null || averageRatingTeam.getAverage()==null || averageRatingTeam.getAverage().size()<=0){
			manageLayout() ;
		} else{
			mPlayerListNotFound.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			TextView textView  = (TextView)getView().findViewById(R.id.fanrating_city);
			textView.setText(averageRatingTeam.getName());

			FanRatingChildAdapter adapter = new FanRatingChildAdapter(getActivity(), getActivity().getLayoutInflater(), averageRatingTeam.getAverage());
			listView.setAdapter(adapter);
		}
	}
	
	
	/**
	 * Shows the not-found text and removes the list from layout, the reverse of the else branch in
	 * initUi.
	 */
	private void manageLayout(){
		mPlayerListNotFound.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
}
