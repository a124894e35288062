/*
 * Shows the day's matches grouped by tournament in an expandable list, with two buttons that
 * switch between the user's matches and the others. Once the activity is created, initUI wires the
 * views and, when online, starts GetMatchesTask, which sends the token, sport ID and today's date
 * and then fills the list through setAdapter("My"). Match data travels through the
 * InformationStorage singleton: the network layer leaves lists and a response status there, and
 * this fragment copies the lists into matchList and regroups them into tournamentList for the
 * adapter. openTeamSpiner records a match's favourite team in fields that Get4PlayersTask and the
 * add-player dialog read later, which then open either the team view or the player picker.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belveren.adapter.TodayMatchesAdaper;
import com.belveren.datamodels.MatchInfo;
import com.belveren.datamodels.PlayerInfo;
import com.belveren.datamodels.TournamentDetail;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TodayMatchesFragment extends Fragment implements View.OnClickListener
{
   private static final String TAG =  ChooseTeamFragment.class.getSimpleName();	
   /**
    * Assigned in onActivityCreated and again in initUI; both background tasks make their requests
    * through it.
    */
   protected NetworkInterface mNetworkApiObj = null;	
   /**
    * The hosting activity, captured in onActivityCreated; every resource lookup, dialog and
    * message here goes through it, so none of them may run before that callback.
    */
   protected Context mContext;
   private LinearLayout mParentLayout;	
   private Activity mReferenceActivity;
   private ArrayList<TournamentDetail> tournamentList;
   /**
    * In this file it is only ever assigned a fresh copy of a shared list, so clearing it in
    * setAdapter leaves the stored data intact.
    */
   protected ArrayList<MatchInfo> matchList;
   private ExpandableListView list;
   /**
    * Prefs file "loginPref"; both requests read "Token" and "sportID" from it and send an empty
    * string when a key is missing.
    */
   protected SharedPreferences mLoginPrefrence;
   private TextView mNoMatchFoundTextView;
   /**
    * Written by openTeamSpiner from the match's favourite team and read afterwards by
    * Get4PlayersTask and the add-player dialog, so openTeamSpiner must run before either.
    */
   protected String teamSelectedID = "";
   protected String matchSelectedID= "";
   protected String teamSelectedName = "";
   private TodayMatchesAdaper itemListAdpater;
   private Button myMatches;
   private Button otherMatches;
   
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.fragment_todaymatches, container, false);
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);

      // By now the view from onCreateView exists, which initUI relies on for getView() as well as
      // for its activity lookups.
      mReferenceActivity = getActivity();
      mContext = mReferenceActivity;
      mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);
      mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
      // The header title belongs to the activity's layout, not this fragment's, so it is found
      // through the activity.
      TextView textview = (TextView) mReferenceActivity.findViewById(R.id.header_title);
      textview.setText(Utility.MATCH_FRAGMENT);
      
      // All Initialization UI component is done here
      initUI();
      Utility.overrideFonts(mContext, mParentLayout);
   }

   @Override
   public void onAttach(Activity activity)
   {
      super.onAttach(activity);

   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onPause()
   {
      super.onPause();
   }

   @Override
   public void onStart()
   {
      super.onStart();
   }

   @Override
   public void onResume()
   {
      super.onResume();
      // Re-registers this screen's activity with the ApplicationContext singleton on every resume,
      // replacing whatever context was set there before.
      ApplicationContext.getInstance().setApplicationContext(mContext);
   }

   @Override
   public void onStop()
   {
      super.onStop();
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();

   }

   @Override
   public void onDetach()
   {
      super.onDetach();
   }

   private void initUI()
    {
    	mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
    	// The no-match text and both tab buttons are looked up in the activity's view tree, while
    	// the list below comes from this fragment's own view.
    	mNoMatchFoundTextView = (TextView) mReferenceActivity.findViewById(R.id.todaymatch_nomatchfound);    		
    	myMatches = (Button) mReferenceActivity.findViewById(R.id.myMatches);
    	otherMatches = (Button) mReferenceActivity.findViewById(R.id.otherMatches);
    	
    	myMatches.setOnClickListener(this);
      	otherMatches.setOnClickListener(this);
      	
    		list = (ExpandableListView) getView().findViewById(R.id.listTodayMatches);
    		list.setGroupIndicator(null);
    		list.setClickable(true); 
    		
    		// Groups always stay expanded; swallow group clicks
    		list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
    			@Override
          	public boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id) {
          		
          		return true;
          	}

    		});

    		// Without a connection no load starts; only the message appears and the list stays as
    		// inflated.
    		if (Utility.isConnectiongToInternet(mContext)) 
    			new GetMatchesTask().execute();
    		else
    			Utility.showMessage(mContext, mContext.getString(R.string.nointernetconnectiontrylater));
    		
    		// Marks "My" as the active tab from the start, matching the setAdapter("My") call that
    		// ends a successful load.
    		myMatches.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
  				myMatches.setTextColor(mContext.getResources().getColor(R.color.white));
  				otherMatches.setBackgroundColor(mContext.getResources().getColor(R.color.white));
  				otherMatches.setTextColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
    }
    
    
   @Override
   public void onClick(View v) {
   	// Compares by identity against the two buttons, so any other view is ignored. Each branch
   	// paints the tapped button blue with white text and the other white with blue text, then
   	// rebuilds the list from the stored data without a new request.
   	if (v == myMatches){   
   		// The true argument logs a timed event in Flurry; both tabs log the same event name, so
   		// which tab was chosen is not recorded.
   		FlurryAgent.logEvent("Bruger ændret mellem favorate og andre", true);  
   		myMatches.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
	  		myMatches.setTextColor(mContext.getResources().getColor(R.color.white));
	  		otherMatches.setBackgroundColor(mContext.getResources().getColor(R.color.white));
	  		otherMatches.setTextColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
   	 		setAdapter("My");
   	}else if (v == otherMatches){
   		FlurryAgent. logEvent("Bruger ændret mellem favorate og andre", true);    
   		otherMatches.setBackgroundColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
	  		otherMatches.setTextColor(mContext.getResources().getColor(R.color.white));
	  		myMatches.setBackgroundColor(mContext.getResources().getColor(R.color.white));
	  		myMatches.setTextColor(mContext.getResources().getColor(R.color.handball_btn_blue_color));
   	 		setAdapter("Other");
   	}
   }
    
   /**
    * tab must be "My" or "Other"; a missing or empty stored list, or any other string, leaves
    * matchList empty and shows the no-match text. For example, "Other" with an empty other-list
    * clears the previous tab's matches instead of keeping them on screen.
    */
   private void setAdapter(String tab){
   	
   		if(tab.equals("My") && InformationStorage.getInstance().getmMyTodaysMatchInfoList()!= null && InformationStorage.getInstance().getmMyTodaysMatchInfoList().size() > 0){
   			matchList = new ArrayList<MatchInfo>(InformationStorage.getInstance().getmMyTodaysMatchInfoList());
   		}else if(tab.equals("Other") && InformationStorage.getInstance().getmOtherTodaysMatchInfoList()!= null && InformationStorage.getInstance().getmOtherTodaysMatchInfoList().size() > 0){
   			matchList = new ArrayList<MatchInfo>(InformationStorage.getInstance().getmOtherTodaysMatchInfoList());
   		}else{
   			if(matchList != null && matchList.size() > 0)
   				matchList.clear();
   		}
   		
   				 
   		// Rebuilt on every call, so a new adapter never shares groups with an old one.
   		tournamentList = new ArrayList<TournamentDetail>();
   		if(matchList != null && matchList.size() > 0){
   			ArrayList<String> listGroup = new ArrayList<String>();
   			// Each tournament name forms one group, in the order of its first match, even when its
   			// matches are not contiguous. Names [A, B, A] give groups [A, B].
   			for(int i = 0; i < matchList.size(); i++) { 
   				String strLeague = matchList.get(i).getTournament_name();
   				if(!listGroup.contains(strLeague)){
   					listGroup.add(strLeague); 
   				}
   			}
   			
   			// For each group a second pass over all matches collects that tournament's matches in
   			// their original order, costing groups times matches comparisons: 3 tournaments over
   			// 20 matches take 60.
   			for(int i = 0; i < listGroup.size(); i++) {

   				String strG = listGroup.get(i);
   				TournamentDetail tmathes = new TournamentDetail();
   				ArrayList<MatchInfo> listG = new ArrayList<MatchInfo>();
   				for(int j = 0; j < matchList.size(); j++) {

   					if(strG.equals(matchList.get(j).getTournament_name())){
   						listG.add(matchList.get(j));
   					} 
   				}
   				tmathes.setLeagueName(strG);
   				tmathes.setMatchesList(listG);
   				tournamentList.add(tmathes);
   			}
   			
   			
   		}

   		// A new adapter is built on every tab switch rather than updating the old one, and it is
   		// handed this fragment along with the groups.
   		if(matchList != null && matchList.size() >0){
   				list.setVisibility(View.VISIBLE);
   	  			mNoMatchFoundTextView.setVisibility(View.GONE);
   	  			itemListAdpater = new TodayMatchesAdaper(mContext, getActivity().getLayoutInflater(), tournamentList, list, this);
   	  			list.setAdapter(itemListAdpater);
   	  		}else{
   	  			list.setVisibility(View.GONE);
   	  			mNoMatchFoundTextView.setVisibility(View.VISIBLE);
   	  		}
   }
    
   
  
   /**
    * Uses the match's favourite team, not its home or away team. An empty ID or "0" only shows the
    * message dialog and sends no request.
    */
   public void openTeamSpiner(MatchInfo matchinfo) {
       
		boolean[] selected = new boolean[matchList.size()];
		String[] teams = {matchinfo.getHome_team(), matchinfo.getAway_team()};
		teamSelectedID = matchinfo.getFav_team();
		teamSelectedName = matchinfo.getFav_team_name();
		if(teamSelectedID.equalsIgnoreCase("") || teamSelectedID.equalsIgnoreCase("0")){
			Utility.showMessageDialog(mContext, "Du kan kun vælge spillere fra dine favorithold. Tilføj eventuelt favorithold.",mReferenceActivity);
		}else{
			 new Get4PlayersTask().execute();
		}
  }
   
   
   /**
    * Fetches the players for teamSelectedID in two steps: reqResult says whether the call went
    * through, then the response status held in InformationStorage decides what to show.
    */
   class Get4PlayersTask extends AsyncTask<Void, Void, Void> implements  DialogInterface.OnCancelListener    
   {
          private boolean reqResult = false;      
          private ProgressHUD mProgressDialog = null;

          @Override
          protected void onPreExecute()
          {
             super.onPreExecute();
             mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
             // Back presses and outside taps cannot close the progress view, so it stays until
             // onPostExecute dismisses it.
             mProgressDialog.setCancelable(false);
             mProgressDialog.setCanceledOnTouchOutside(false);
             mProgressDialog.show();
             
          }

          @Override
          protected Void doInBackground(Void... params)
          {
             HashMap<String, String> mRequestMap = new HashMap<String, String>();
             // Runs off the main thread and reads teamSelectedID here, so that field must not
             // change until the request has been built.
             mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
             mRequestMap.put("teamID", teamSelectedID);
          	 mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
             reqResult = mNetworkApiObj.get4Players(mRequestMap);

             return null;
          }
          
          @Override
          protected void onPostExecute(Void result)
          {
             super.onPostExecute(result);
             // Dismissed before the isAdded check so the spinner is closed even when the result is
             // then dropped.
             if (mProgressDialog != null)
             {
                mProgressDialog.dismiss();
             }
             // The screen may have been left or rebuilt while the request ran; it has no manager then.
             if (!isAdded())
                return;

             if (reqResult)
             {
            	 // Status 1 leads to the player list, 0 shows the stored message, and any other
            	 // value shows nothing.
            	 if(InformationStorage.getInstance().getmResponseStatus() == 1){
            		 ArrayList<PlayerInfo> playerList = InformationStorage.getInstance().getmGet4Player();
            		 // An empty list asks whether to pick players now; a non-empty one opens the
            		 // team view with the list as a serializable argument and todayMatches set to
            		 // true.
            		 if(playerList.size() == 0){
            			 showAddPlayerConfirmationDialog();
            		 }else{
            			 ViewTeamFragment vteam = new ViewTeamFragment();
		  				 Bundle b = new Bundle();
		  				 b.putString("mTeamId", teamSelectedID);
		  				 b.putString("mTeamName", teamSelectedName);
		  				 b.putSerializable("playerdata", playerList);
		  				 b.putBoolean("todayMatches", true);
		  				 vteam.setArguments(b);
	  				 
      	  				 
	  				 	FragmentTransaction ft = getFragmentManager().beginTransaction();
	  				 	// Replaces whatever fills mainfragment_container2 without adding to the
	  				 	// back stack.
	  				 	ft.replace(R.id.mainfragment_container2, vteam);
	  				 	// The user may have left the app while the request ran, after the state was saved.
	  				 	ft.commitAllowingStateLoss();
            		 }
        		 }else if(InformationStorage.getInstance().getmResponseStatus() == 0){
        			Utility.showMessage(mContext, InformationStorage.getInstance().getmResponseMsg());
        		}   	
            }
            else
               Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
          }
          
          @Override
          public void onCancel(DialogInterface dialog)
          {
          }
       }
   
   private void showAddPlayerConfirmationDialog()
	{
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BelveRen");
		myAlertDialog.setMessage(mContext.getString(R.string.notselected4playerstext));
		// The positive slot carries the "no" label and just closes the dialog; the negative slot
		// carries "yes" and opens the player picker for the same team.
		myAlertDialog.setPositiveButton(mContext.getString(R.string.no), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		});
		
		myAlertDialog.setNegativeButton(mContext.getString(R.string.yes), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Select4PlayersFragment s4f = new Select4PlayersFragment();
				  Bundle b = new Bundle();
				  b.putString("mTeamId", teamSelectedID);
				  b.putString("mTeamName", teamSelectedName);
				  s4f.setArguments(b);
			
				 FragmentTransaction ft = getFragmentManager().beginTransaction();
				 ft.replace(R.id.mainfragment_container2, s4f);
				 // Unlike the task's commit, this one runs in response to a tap on a dialog that
				 // is showing.
				 ft.commit();
			}
		});
		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		
		// The dialog's buttons can only be fetched after show(); both are recoloured black, each
		// behind a null check.
		Button dialogBtnP = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (dialogBtnP != null){
			dialogBtnP.setTextColor(Color.parseColor("#000000"));
		}
		
		Button dialogBtnB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (dialogBtnB != null){
			dialogBtnB.setTextColor(Color.parseColor("#000000"));
		}
	}
   
   /**
    * Builds year-month-day from the device's default calendar and time zone. MONTH counts from
    * zero, hence the +1, and no field is zero-padded, so MONTH 2 and day 5 give "<year>-3-5", not
    * "<year>-03-05".
    */
   private String getCurrentDate(){
		
	    Calendar c = Calendar.getInstance(); 
	    int mYear = c.get(Calendar.YEAR); // current year
		int mMonth = c.get(Calendar.MONTH) + 1; // current month
		int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
		
		String dd= new StringBuilder()
        		.append(mYear).append("-")
        		.append(mMonth).append("-")
        		.append(mDay)
        		.toString();
		return dd;
	}
   
   private class GroupViewHolder {
		TextView teamGroup;
	}
   
   private class ViewHolder {

		TextView teamDate;
	   	TextView teamA;
	   	TextView teamB;
	   	TextView teamV;
	}
   
   /**
    * Loads today's matches for the stored sport and shows the "My" tab once they arrive.
    */
   class GetMatchesTask extends AsyncTask<Void, Void, Void> implements  DialogInterface.OnCancelListener	 
	 {
	        private boolean reqResult = false;      
	        private ProgressHUD mProgressDialog = null;

	        @Override
	        protected void onPreExecute()
	        {
	           super.onPreExecute();
	           mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
	           mProgressDialog.setCancelable(false);
	           mProgressDialog.setCanceledOnTouchOutside(false);
	           mProgressDialog.setMessage("Loading Matches....");
             mProgressDialog.show();
	        }

	        @Override
	        protected Void doInBackground(Void... params)
	        {
	        	
	        	// Both shared lists are emptied first, so a later setAdapter cannot show an
	        	// earlier load's entries unless this request stores them again.
	        	if(InformationStorage.getInstance().getmMyTodaysMatchInfoList()!= null)
	        		InformationStorage.getInstance().getmMyTodaysMatchInfoList().clear();
	        	if(InformationStorage.getInstance().getmOtherTodaysMatchInfoList() != null)
	        		InformationStorage.getInstance().getmOtherTodaysMatchInfoList().clear();
	        		
	        	HashMap<String, String> mRequestMap = new HashMap<String, String>();
	            mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
	            mRequestMap.put("date", getCurrentDate());
	        	mRequestMap.put("sportID", mLoginPrefrence.getString("sportID", ""));
	            reqResult = mNetworkApiObj.getTodayMatches(mRequestMap);
	           return null;
	        }
	        
	        @Override
	        protected void onPostExecute(Void result)
	        {
	           super.onPostExecute(result);
	           if (mProgressDialog != null)
	           {
	              mProgressDialog.dismiss();
	           }
	           if (!isAdded())
	              return;

	           if (reqResult)
	           {
	        	   // Status 0 shows the stored message in a dialog; every other status builds the
	        	   // list for the "My" tab, which the initial button colours already mark as
	        	   // active.
	        	   if(InformationStorage.getInstance().getmResponseStatus() == 0){
	        		   Utility.showMessageDialog(getActivity(), InformationStorage.getInstance().getmResponseMsg(), getActivity());
	        	   }else{
	        		   setAdapter("My");
	        	   }
        		  
	          }
	          else
	             Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
	        }
	        
	        @Override
	        public void onCancel(DialogInterface dialog)
	        {
	        }
	     }
   
}
