/*
 * Shows the league invitations the logged-in user has received and lets them accept or decline
 * each one. Once the host activity exists, GetInvitationTask sends the saved login token in the
 * background. On success it takes the invitation list from the InformationStorage singleton and
 * binds ListAdapterInvitations to it. Each row's accept and decline labels start a
 * RespondToInvitationTask with that row's position; a successful reply removes the invitation, and
 * an accepted one also swaps in MyLeagueFragment for that league. The adapter and both tasks share
 * one mInvitationsInfoList, so its positions must stay in step with the rows on screen.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.datamodels.InvitationsData;
import com.belveren.lazylist.ImageLoader;
import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.ProgressHUD;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
*
* Invitation Fragment class displays all the invitations a user received from anyone 
*
*/
public class InvitationsFragment extends Fragment
{
	private static final String						TAG							= InvitationsFragment.class.getSimpleName();
	private LinearLayout							mParentLayout;
	/**
	 * Set from the host activity in onActivityCreated and used by the tasks and the adapter for
	 * dialogs and fonts; because it is static, one value is shared by every instance of this
	 * fragment.
	 */
	private static Context 							mContext;
	private TextView								mInvitationNotFoundText;
	private ListView								mInvitationListView;
	ListAdapterInvitations							listAdapter;
	private NetworkInterface						mNetworkApiObj				= null;
	private SharedPreferences						mLoginPrefrence				= null;
	/**
	 * Starts as an empty list and is replaced by the fetched list; the adapter and
	 * RespondToInvitationTask both index into it by row position.
	 */
	private List<InvitationsData>					mInvitationsInfoList		= null;
	public static final int	RESULT_STANDING		= 0;
	/**
	 * Sent as the "status" request value, so accepting posts "1" and declining posts "2";
	 * onPostExecute also compares against accept to decide whether to navigate.
	 */
	final int    accept     = 1;
	final int    decline     = 2;
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	    {
	        // attachToRoot is false because the fragment manager adds the returned view to the
	        // container itself.
	        View rootView = inflater.inflate(R.layout.fragment_invitations, container, false);
	      
	        return rootView;
	    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "Inside OnActivityCreated()");
		// Views are looked up through the activity rather than rootView; this works because by
		// onActivityCreated the fragment's view is already in the activity's hierarchy.
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref", Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);
		mInvitationsInfoList = new ArrayList<InvitationsData>();
		 // The header title belongs to the activity's layout, not this fragment's, which is why it
		 // is found through the activity.
		 TextView txtFeedTitle=(TextView)mReferenceActivity.findViewById(R.id.header_title);
		 txtFeedTitle.setText("FAN MANAGER");
		initUI();
	
		// Must follow initUI, which is where mParentLayout gets assigned.
		Utility.overrideFonts(mContext,mParentLayout);
		// When offline, nothing is fetched and the not-found text stays hidden, so the screen
		// simply stays empty apart from the message.
		if (Utility.isConnectiongToInternet(mContext))
		{
			new GetInvitationTask().execute();
		}
		else
		{
			Utility.showMessage(mContext, mContext.getString(R.string.nointernetconnectiontrylater));
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	/**
	 * initializationof user interface
	 */
	private void initUI()
	{
		Log.d(TAG, "Inside initUI()");
		mInvitationNotFoundText = (TextView) mReferenceActivity.findViewById(R.id.invitation_noinvitationtext);
		mParentLayout=(LinearLayout)mReferenceActivity.findViewById(R.id.invitations_parentlayout);
		mInvitationListView = (ListView) mReferenceActivity.findViewById(R.id.invitationsList);
		// Hidden until a fetch shows there is nothing to list.
		mInvitationNotFoundText.setVisibility(View.GONE);
		Log.d(TAG, "Exitting initUI()");
	}
 
	// / *********set adapter on invitation list*****************/
	private void setAdapterOnInvitationsList()
	{
		Log.d(TAG, "Inside setAdapterOnLeagueList()");
	    mInvitationListView.setVisibility(View.VISIBLE);
		// The adapter takes its rows from mInvitationsInfoList when constructed, so this must run
		// after that field has been replaced with the fetched list.
		listAdapter = new ListAdapterInvitations(getActivity(), mInvitationsInfoList, null);
		mInvitationListView.setAdapter(listAdapter);
		Log.d(TAG, "Exitting setAdapterOnLeagueList()");
	}
	/**
	 * Host activity cached in onActivityCreated; used for view lookups and as the owner of message
	 * dialogs.
	 */
	private Activity mReferenceActivity;
	/* Get Invitations Asyntask */
	class GetInvitationTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener
	{
		private boolean				reqResult		= false;
		private ProgressHUD			mProgressDialog	= null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			// The token comes from the "Token" login preference, or an empty string if none was
			// saved.
			mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
			mRequestMap.put("sportID", "20");
			// Returns only whether the call went through; the parsed list, status and message land
			// in InformationStorage.
			reqResult = mNetworkApiObj.getInvitations(mRequestMap);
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
			// The screen was left or rotated while the request ran: there is no activity to show it in.
			if (!isAdded())
			{
				return;
			}
			if (reqResult)
			{
				// my invitations listing
				if (InformationStorage.getInstance().getmInvitationsInfoList() != null && InformationStorage.getInstance().getmInvitationsInfoList().size() > 0)
				{
					mInvitationsInfoList.clear();
					// This keeps InformationStorage's own list object, so later removals made here
					// also change the list the storage holds.
					mInvitationsInfoList = InformationStorage.getInstance().getmInvitationsInfoList();
					setAdapterOnInvitationsList();
				}
				else if (InformationStorage.getInstance().getmResponseStatus() == 0)
				{
					mInvitationNotFoundText.setVisibility(View.VISIBLE);
					mInvitationListView.setVisibility(View.GONE);
					Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(),mReferenceActivity);
				}
				else if (InformationStorage.getInstance().getmResponseStatus() == 1
				        && (InformationStorage.getInstance().getmInvitationsInfoList() == null || InformationStorage.getInstance().getmInvitationsInfoList().size() == 0))
				{
					mInvitationNotFoundText.setVisibility(View.VISIBLE);
					mInvitationListView.setVisibility(View.GONE);
				}
				else
				{
					mInvitationNotFoundText.setVisibility(View.VISIBLE);
					mInvitationListView.setVisibility(View.GONE);
				}
			}
			else
			{
				// The request itself failed, so a fixed connection-problem text is shown and the
				// list is left untouched.
				Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
			}
		}

		@Override
		public void onCancel(DialogInterface dialog)
		{
		}
	}

	/* CustomAdapterList class for invitations */
	public class ListAdapterInvitations extends BaseAdapter
	{
		private ViewHolder		holder;
		CheckedTextView	text;
		private LayoutInflater  inflater = null;
		int i=0;
		ImageLoader imageLoader;
		private Activity	activity;
		protected ArrayList<InvitationsData> data;

		public ListAdapterInvitations(Activity context, List<InvitationsData> mSearcheUsersList, final Resources resLocal)
		{
			imageLoader = new ImageLoader(context);
			activity = context;
			data = (ArrayList<InvitationsData>) mInvitationsInfoList;
			// Layout inflater to call external xml layout ()
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/********* Number of invitations ************/
		@Override
		public int getCount()
		{
			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{

			View vi = convertView;
			// Views are inflated and looked up only for new rows; recycled rows reuse the holder
			// stored in the tag, so the code below must reset every view it changes.
			if (convertView == null)
			{
				holder = new ViewHolder();
			    vi = inflater.inflate(R.layout.list_item_invitations, null);
				holder.text = (TextView)vi.findViewById(R.id.invitations_text);
				holder.textInviterName = (TextView)vi.findViewById(R.id.invitations_inviterName);
				holder.textLeagueName = (TextView)vi.findViewById(R.id.invitations_leagueName);
				holder.textAccept = (TextView)vi.findViewById(R.id.invitations_accept);
				holder.textDecline = (TextView)vi.findViewById(R.id.invitations_decline);
				holder.mParentLayout =(RelativeLayout) vi.findViewById(R.id.listiteminvitations_parentlayout);
				// Fonts are applied once, when a row is inflated; recycled rows keep them.
				Utility.overrideFonts(mContext,holder.mParentLayout);
				vi.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) vi.getTag();

			}
			if(data.size() > 0){
				holder.text.setVisibility(View.GONE);
				holder.textInviterName.setVisibility(View.VISIBLE);
				holder.textLeagueName.setVisibility(View.VISIBLE);
				holder.textAccept.setVisibility(View.VISIBLE);
				holder.textDecline.setVisibility(View.VISIBLE);
				// TextUtils.concat keeps the gray styling of the HTML label and appends the
				// inviter's name after it.
				holder.textInviterName.setText(TextUtils.concat(Html.fromHtml("<font "+ "color=\"#808080\" "+"size=\"15\""+">Inviter Name : </font>"),data.get(position).getmInviterName()));
				
				holder.textLeagueName.setText(data.get(position).getmName());
				// Fresh listeners are set on every bind with the current position, so a recycled
				// row never keeps the position of the row it showed before.
				holder.textAccept.setOnClickListener(new OnClick(holder,position));
				holder.textDecline.setOnClickListener(new OnClick(holder,position));
				
				
			}else{
				holder.text.setVisibility(View.VISIBLE);
				holder.textLeagueName.setVisibility(View.GONE);
				holder.textAccept.setVisibility(View.GONE);
				holder.textDecline.setVisibility(View.GONE);
			}
		
			return  vi;
		}
		private class OnClick implements android.view.View.OnClickListener
		{ ViewHolder holder;
		   int position;
		   OnClick(ViewHolder holder, int position) {
		   this.holder = holder;
		   this.position = position;
		   }
			@Override
			public void onClick(View v)
			{
				// Accept and decline share one listener class, and the clicked view's id decides
				// which status is sent.
				if( v.getId() == R.id.invitations_accept ){
					FlurryAgent.logEvent("Brugeren har accepteret invitationen", true);
				    new RespondToInvitationTask(accept,position).execute();	
				}
				else if( v.getId() == R.id.invitations_decline ){
					FlurryAgent.logEvent("Brugeren har afvist Invitation", true);
					new RespondToInvitationTask(decline,position).execute();
				}
			}
			
			
		}
		
		
		class ViewHolder
		{
			ImageView				imgListItem;
			TextView				text,textInviterName,textLeagueName,textAccept,textDecline;
			RelativeLayout  mParentLayout;
		}

		
		
	}
	
	/* Accept or decline invitations Asyntask */
		class RespondToInvitationTask extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener
		{
			private boolean				reqResult		= false;
			private ProgressHUD			mProgressDialog	= null;
			int statusOfApproval;
			int position;
			
			/**
			 * flag is accept or decline; position indexes mInvitationsInfoList and must still
			 * point at the clicked invitation when the task runs.
			 */
			public RespondToInvitationTask(int flag,int position){
				this.statusOfApproval = flag;
				this.position = position;
			}

			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setCanceledOnTouchOutside(false);
				mProgressDialog.show();
			}

			@Override
			protected Void doInBackground(Void... params)
			{
				HashMap<String, String> mRequestMap = new HashMap<String, String>();
				mRequestMap.put("token", mLoginPrefrence.getString("Token", ""));
				mRequestMap.put("sportID", "20");
				// For example, accepting the first row sends status "1" with that invitation's
				// league id and name, alongside the same token and sport id as the fetch.
				mRequestMap.put("status", "" + statusOfApproval);
				mRequestMap.put("leagueID", mInvitationsInfoList.get(position).getmId());
				mRequestMap.put("leagueName", mInvitationsInfoList.get(position).getmName());
				reqResult = mNetworkApiObj.inviteLeagueStatus(mRequestMap);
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
				// The screen was left or rotated while the request ran: no fragment manager is left.
				if (!isAdded())
				{
					return;
				}
				if (reqResult)
				{
					if (InformationStorage.getInstance().getmResponseStatus() == 1)
					{
						if(statusOfApproval == accept){
							
							// The league id and name are read here before the row is removed
							// below; if the removal came first, these lines would read the next
							// invitation or run past the end of the list.
							MyLeagueFragment mFragment = new MyLeagueFragment();
							final Bundle b = new Bundle();
							b.putBoolean("acceptedLeague", true);
							b.putString("leagueID", mInvitationsInfoList.get(position).getmId());
							b.putString("leagueName", mInvitationsInfoList.get(position).getmName());
							
					         
							// Replaces the main container with MyLeagueFragment, passing the
							// accepted flag, league id and league name as arguments.
							FragmentManager fm = getFragmentManager();
							mFragment.setArguments(b);
							FragmentTransaction ft = fm.beginTransaction();
				            ft.replace(R.id.mainfragment_container2, mFragment);
				            // Shown when the user comes back, if the answer ends while the app is away.
				            ft.commitAllowingStateLoss();
							
							 
						}
						// Runs for both accept and decline. For example, with three invitations,
						// answering position 1 leaves two, and the adapter's shared list shrinks
						// with it.
						mInvitationsInfoList.remove(position);
						listAdapter.notifyDataSetChanged();
						// When the last invitation is answered, the empty list is swapped for the
						// not-found text.
						if(mInvitationsInfoList.size()==0)
						{
							mInvitationNotFoundText.setVisibility(View.VISIBLE);
							mInvitationListView.setVisibility(View.GONE);
						}
						
						 
					}
					else if (InformationStorage.getInstance().getmResponseStatus() == 0)   
					{
						// On status 0 the row stays in place, so the user sees the server's
						// message and can answer again.
						Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(),mReferenceActivity);
					}
					
				}
				else
				{
					Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
				}
			}

			@Override
			public void onCancel(DialogInterface dialog)
			{
			}
		}
		private void replaceFragment(){
	    	InviteToLeagueFragment mFragment = new InviteToLeagueFragment();
	        final Bundle b = new Bundle();
			b.putBoolean("fromInvitation", true);
	        mFragment.setArguments(b);
	         FragmentManager fm = getFragmentManager();
	         FragmentTransaction ft = fm.beginTransaction();
	         ft.replace(R.id.mainfragment_container2, mFragment);
	         ft.commit();
	    }
}
