/*
 * A form for creating a league or inviting people to one: the user enters a league name, picks
 * friends from a user search and types comma-separated e-mail addresses. The league search and
 * user search each run as a background task, and their result lists open in pick dialogs. Chosen
 * users are kept in three parallel lists (names, user ids, row ids), which addInvites draws as
 * removable rows. The invite button validates the form and then runs CreateLeagueTask, which sends
 * everything in one request. Each task gets back only a boolean, and reads the status, message and
 * result lists from the InformationStorage singleton.
 */
package com.belveren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belveren.datamodels.SearchedUsersInfo;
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

import org.json.JSONArray;

public class InviteToLeagueFragment extends Fragment implements
		OnClickListener {

	private static final String TAG = InviteToLeagueFragment.class
			.getSimpleName();
	private LinearLayout mParentLayout;
	private EditText mLeagueNameEditText;
	private EditText mFriendsBoxEditText;
	private EditText mEmailIdEditText;
	private Button mInviteBtn;
	ImageView mImgSearchLeague, mImgSearchUsers;
	private Context mContext = null;
	private Activity mReferenceActivity;
	/**
	 * Latest search results. Each successful search replaces the list, and each dialog indexes its
	 * rows by position in it.
	 */
	private List<SearchedUsersInfo> mSearcheUsersList, mSearcheLeagueList;
	/**
	 * Check flags matching mSearcheUsersList by index. ListAdapter's constructor allocates a fresh
	 * array, so checks from an earlier search never carry over.
	 */
	boolean[] itemChecked;
	String[] emailArr;
	private NetworkInterface mNetworkApiObj = null;
	/**
	 * invitesList, invitesUserIDList and inviteViewId are parallel: entry k in each refers to the
	 * same chosen user, so any add or remove must touch all three at the same index.
	 */
	ArrayList<String> invitesList = new ArrayList<String>();
	ArrayList<String> invitesUserIDList = new ArrayList<String>();
	ArrayList<Integer> inviteViewId = new ArrayList<Integer>();
	ArrayList<String> leagueNameList = new ArrayList<String>();
	ArrayList<String> leagueIDList = new ArrayList<String>();
	ArrayList<Integer> leagueViewId = new ArrayList<Integer>();
	LinearLayout containerInvites;
	/**
	 * Empty until a league is picked from the search dialog; sent as leagueID and reset after a
	 * successful save.
	 */
	String leagueId = "";
	private SharedPreferences mLoginPrefrence = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invite_to_league, container,
				false);
	}

	/**
	 * Views are looked up here rather than in onCreateView because the lookups go through the
	 * activity, and header_title belongs to the activity's own layout.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "Inside OnActivityCreated()");
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);

		final TextView actionbarTitle = (TextView) mReferenceActivity
				.findViewById(R.id.header_title);
		actionbarTitle.setText("FAN MANAGER");

		initUI();

		Utility.overrideFonts(mContext, mParentLayout);

	}

	/**
	 * Runs on every resume, not only the first, so the activity is handed to ApplicationContext
	 * again whenever this screen comes back.
	 */
	@Override
	public void onResume() {
		super.onResume();
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	private void initUI() {
		
		
		// The true argument makes this a timed Flurry event.
		FlurryAgent.logEvent("Bruger er på Inviter League Screen",true);

		Log.d(TAG, "Inside initUI()");

		// get all view of this fragment to a class reference
		mParentLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.invitetoleague_parentlayout);
		mLeagueNameEditText = (EditText) mReferenceActivity
				.findViewById(R.id.invitetoleague_leaguenamebox);
		mFriendsBoxEditText = (EditText) mReferenceActivity
				.findViewById(R.id.invitetoleague_friendsbox);
		mEmailIdEditText = (EditText) mReferenceActivity
				.findViewById(R.id.invitetoleague_emailidbox);
		final TextView titleText = (TextView) mReferenceActivity
				.findViewById(R.id.invitetoleague_titleView);
		mInviteBtn = (Button) mReferenceActivity
				.findViewById(R.id.invitetoleague_invitebtn);

		mImgSearchLeague = (ImageView) mReferenceActivity
				.findViewById(R.id.imgSearchLeague);
		mImgSearchUsers = (ImageView) mReferenceActivity
				.findViewById(R.id.imgSearchUsers);
		// Looked up through getView rather than the activity, so only this fragment's own
		// hierarchy is searched.
		containerInvites = (LinearLayout) getView().findViewById(
				R.id.containerInvites);

		// setting click listener
		setClickListener();

		Log.d(TAG, "Exitting initUI()");

	}

	private void setClickListener() {
		mInviteBtn.setOnClickListener(this);
		mImgSearchLeague.setOnClickListener(this);
		mImgSearchUsers.setOnClickListener(this);
	}

	/**
	 * Each of the three controls is matched by identity, so only the views registered in
	 * setClickListener reach a branch.
	 */
	@Override
	public void onClick(View v) {
		if (v == mInviteBtn) {
			
			
			FlurryAgent.logEvent("Bruger oprettet League Invitation",true);
			emailArr = mEmailIdEditText.getText().toString().split(",");
			// The form is sent only if it validates, and the request reads emailArr, so the split
			// must come before execute.
			if (checkValidation()) {

				emailArr = mEmailIdEditText.getText().toString().split(",");
				new CreateLeagueTask().execute();
			}
		}

		else if (v == mImgSearchLeague) {

			new SearchLeagueTask().execute();

		}

		else if (v == mImgSearchUsers) {
			
			FlurryAgent.logEvent("Brugeren har klikket på søgeknappen",true);
			new SearchUsersTask().execute();

		}
	}

	/**
	 * Validate the form
	 * 
	 * @return true for success, false otherwise.
	 */
	private boolean checkValidation() {

		boolean ret = true;

			
			  // The league name is required. After that, at least one chosen user or a non-empty
			  // e-mail field is enough; the e-mail text itself is not checked.
			  if (mLeagueNameEditText.getText().toString()
			  .equalsIgnoreCase("")) {
			  Utility.showMessage(mContext,
			  mContext.getString(R.string.enterleagueanme)); ret = false;
			  }
			  else if(invitesUserIDList.size()==0 && mEmailIdEditText.getText().toString().equalsIgnoreCase("")) {
				  
			  Utility.showMessage(mContext,
			  mContext.getString(R.string.invitefriendsorenteremailid)); ret =
			  false;
			  
			  }

		return ret;
	}

	/**
	 * Leaves this screen only when there is a back stack entry; on an empty stack nothing happens.
	 */
	public void onBack() {

		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}
	}

	/**
	 * Popping the fragment from fragment stack and hiding and showing new one
	 */
	private void manageFragment() {
		Log.d(TAG, "inside manageFragment()");
		// Hides this fragment and shows the fragment taken from the shared Utility.myStack in one
		// transaction, so one is never visible without the other.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.hide(this);
		ft.show(Utility.myStack.pop());
		ft.commit();
		Log.d(TAG, "Exitting manageFragment()");
	}

	/**
	 * Redraws every chosen user as a row with a cross icon, from invitesList alone. Calling it
	 * again after appending new users therefore rebuilds all rows instead of duplicating the old
	 * ones.
	 */
	void addInvites() {
		containerInvites.removeAllViews();
		// the ids are rebuilt below, so they must stay in step with invitesList
		inviteViewId.clear();

		for (int i = 0; i < invitesList.size(); i++) {

			final RelativeLayout relInvite = new RelativeLayout(getActivity());
			relInvite.setPadding(7, 7, 7, 7);
			// Row ids start at 30 so they stay non-zero, which lets them serve as the anchor
			// values passed to addRule below.
			relInvite.setId((i + 30));

			final ImageView imageInvite = new ImageView(getActivity());
			imageInvite.setId((i + 1));
			imageInvite.setImageResource(R.drawable.handball_cross_icon);

			TextView textInvite = new TextView(getActivity());
			// The cross icon's id is recorded in position order, and its click handler looks it up
			// to find which parallel-list entry to drop.
			inviteViewId.add((i + 1));
			textInvite.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.handball_createleague_usericon, 0, 0, 0);

			textInvite.setSingleLine(true);
			textInvite.setText(invitesList.get(i));
			textInvite.setEllipsize(TextUtils.TruncateAt.END);
			textInvite.setPadding(5, 5, 5, 5);
			textInvite.setCompoundDrawablePadding(10);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// For a boolean rule such as ALIGN_PARENT_RIGHT, any non-zero value turns the rule on,
			// and the row id is always at least 30.
			params_image.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					relInvite.getId());
			relInvite.addView(imageInvite, params_image);

			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, relInvite.getId());
			Log.i("test", "imageInvite.getId() " + imageInvite.getId());

			// Keeps the name left of the cross icon, so a long name is cut off with an ellipsis
			// instead of running under the icon.
			params.addRule(RelativeLayout.LEFT_OF, imageInvite.getId());

			relInvite.addView(textInvite, params);

			imageInvite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The index is looked up by id value rather than captured as i, because
					// earlier removals shift positions. With ids [1,2,3], removing id 2 leaves
					// [1,3], and id 3 is then found at index 1, matching its entry in the other
					// two lists.
					int index = inviteViewId.indexOf(imageInvite.getId());
					inviteViewId.remove(index);
					invitesList.remove(index);
					invitesUserIDList.remove(index);
					containerInvites.removeView(relInvite);

				}
			});

			containerInvites.addView(relInvite);
		}

	}

	/**
	 * Added to the back stack, so onBack's popBackStack returns to this screen.
	 */
	private void replaceFragment(Fragment mF) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.mainfragment_container2, mF);
		ft.addToBackStack("");
		ft.commit();
	}

	/**
	 * Tapping a league picks it at once, so the dialog's submit icon is hidden.
	 */
	void setAdapterOnSearchedLeagueList() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_invite_friend);
		ListView listDialogInvite = (ListView) dialog
				.findViewById(R.id.listDialogInvite);
		ImageView imgSubmitInvites = (ImageView) dialog
				.findViewById(R.id.imgSubmitInvites);
		imgSubmitInvites.setVisibility(View.GONE);
		listDialogInvite.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// arg2 is the tapped row's position. The adapter copies mSearcheLeagueList, so the
				// position indexes this list directly.
				mLeagueNameEditText.setText(mSearcheLeagueList.get(arg2)
						.getUserName());
				// The stored id goes into the next save request as leagueID, even if the name
				// field is later edited.
				leagueId = mSearcheLeagueList.get(arg2).getId();

				dialog.dismiss();
			}
		});
		ListAdapterSearchedLeague adapter = new ListAdapterSearchedLeague(
				getActivity(), mSearcheLeagueList, null);
		listDialogInvite.setAdapter(adapter);

		dialog.show();

	}

	/**
	 * Opens a checkable list of found users. Checks live in itemChecked, and the submit icon moves
	 * the checked users into the invite lists.
	 */
	void setAdapterOnSearcheUsersList() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_invite_friend);
		ListView listDialogInvite = (ListView) dialog
				.findViewById(R.id.listDialogInvite);
		ImageView imgSubmitInvites = (ImageView) dialog
				.findViewById(R.id.imgSubmitInvites);
		imgSubmitInvites.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mSearcheUsersList != null) {
					for (int i = 0; i < mSearcheUsersList.size(); i++) {
						// i walks mSearcheUsersList, and itemChecked was sized from the same list
						// when the adapter below was built, so the two line up.
						if (itemChecked[i]) {
							invitesList.add(mSearcheUsersList.get(i)
									.getUserName());
							invitesUserIDList.add(mSearcheUsersList.get(i)
									.getId());
						}
					}
					// Appending comes before redrawing. addInvites rebuilds every row from the
					// lists, so both earlier and new users appear.
					addInvites();
					dialog.dismiss();
				}
			}
		});
		// Building the adapter allocates itemChecked before any check or submit click can happen.
		ListAdapter adapter = new ListAdapter(getActivity(), mSearcheUsersList,
				null);
		listDialogInvite.setAdapter(adapter);
		dialog.show();

	}

	class CreateLeagueTask extends AsyncTask<Void, Void, Void> implements
			OnCancelListener {

		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// starting progress dialog
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			// Not cancelable by back or an outside touch, so the form stays locked until the
			// request finishes.
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		/**
		 * Builds the save request. User ids and e-mails are sent as JSON array strings, for
		 * example ids "12" and "40" become ["12","40"].
		 */
		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();

			JSONArray jArray = new JSONArray();
			JSONArray jArray1 = new JSONArray();

			// With no chosen users, the array holds a single empty string, sent as [""].
			if(invitesUserIDList!=null && invitesUserIDList.size() > 0)
			{
				for (int i = 0; i < invitesUserIDList.size(); i++) {
					jArray.put(invitesUserIDList.get(i));
				}
			}else
			{
				jArray.put("");
			}
			// emailArr comes from split, which returns at least one element, so an empty field is
			// sent as [""].
			if(emailArr!=null && emailArr.length > 0)
			{
				for (int i = 0; i < emailArr.length; i++) {
					jArray1.put(emailArr[i]);
				}
			}else
			{
				jArray1.put("");
			}
			
			// An empty string stands in when no token or sport id is stored under these keys.
			mRequestMap.put(
					"token",
					mLoginPrefrence
							.getString("Token", ""));
			mRequestMap.put("name", mLeagueNameEditText
					.getText().toString());
			mRequestMap.put("invitedUID", jArray.toString());
			mRequestMap.put("invitedEMAIL", jArray1.toString());
			mRequestMap.put("leagueID", leagueId);
			mRequestMap.put("global_league", 0 + "");
			mRequestMap.put("sportID", mLoginPrefrence.getString(
					"sportID", ""));

			// The returned flag only says whether the call went through; the outcome is read from
			// InformationStorage afterwards.
			reqResult = mNetworkApiObj.saveMyLeague(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// Nothing is shown when the call fails or the status is neither 1 nor 0.
			if (reqResult) {
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {

					mEmailIdEditText.setText("");
					mFriendsBoxEditText.setText("");
					mLeagueNameEditText.setText("");
					// On success the form, the rows, all three parallel lists and the picked
					// league are cleared together, so the next invite starts from scratch.
					containerInvites.removeAllViews();
					inviteViewId.clear();
					invitesList.clear();
					invitesUserIDList.clear();
					leagueId = "";

				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {
					// Status 0 shows the server's message in a dialog.
					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(),
							mReferenceActivity);
				}
			}

		}

		/**
		 * Left empty: the progress dialog is made non-cancelable in onPreExecute.
		 */
		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}

	// //////////// ===========adapter========///////////////
	public class ListAdapter extends BaseAdapter {
		private Activity activity;
		protected ArrayList<SearchedUsersInfo> data;
		private LayoutInflater inflater = null;
		int i = 0;

		CheckedTextView text;

		ImageLoader imageLoader;

		private ViewHolder holder;

		class ViewHolder {
			CheckedTextView text;
			ImageView imgListItem;

		}

		/**
		 * The rows come from a copy of the list, and itemChecked is sized from it, one flag per
		 * found user.
		 */
		public ListAdapter(Activity a, List<SearchedUsersInfo> mSearcheUsersList,
				Resources resLocal) {
			imageLoader = new ImageLoader(a);
			activity = a;
			data = new ArrayList<SearchedUsersInfo>(mSearcheUsersList);
			itemChecked = new boolean[data.size()];
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return data.size();
		}

		/**
		 * Returns the position, not the user object, matching getItemId.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses row views via ViewHolder, so every piece of row state, including the check mark,
		 * must be set again on each call.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {

				holder = new ViewHolder();
				vi = inflater.inflate(R.layout.list_item_invites, null);
				holder.text = (CheckedTextView) vi
						.findViewById(R.id.textUserName);
				holder.imgListItem = (ImageView) vi.findViewById(R.id.imgList);
				vi.setTag(holder);

			} else {
				holder = (ViewHolder) vi.getTag();
			}

			holder.text.setText(data.get(position).getUserName());

			// Finds this row's user in mSearcheUsersList by id, ignoring case, and restores its
			// flag. Without this, a recycled row would keep another user's check mark. The first
			// match wins.
			for (int i = 0; i < mSearcheUsersList.size(); i++) {
				SearchedUsersInfo wp = mSearcheUsersList.get(i);
				Log.i("test", wp.getId() + " getId "
						+ wp.getId().toLowerCase());

				if (wp.getId().equalsIgnoreCase(data.get(position).getId())) {
					holder.text.setChecked(itemChecked[i]);
					break;
				}
			}

			// The row's image takes no clicks; only the name toggles the check.
			holder.imgListItem.setOnClickListener(null);
			// A new listener per bind ties the click to the holder and position now being shown.
			holder.text.setOnClickListener(new OnClick(holder, position));
			return vi;

		}

		/**
		 * Toggles a row's check mark and keeps itemChecked in step with it.
		 */
		private class OnClick implements OnClickListener {
			ViewHolder holder;
			int position;

			OnClick(ViewHolder holder, int position) {
				this.holder = holder;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				if (!holder.text.isChecked()) {
					boolean flag = false;
					// A user whose id is already in invitesUserIDList cannot be checked again, so
					// submitting never adds the same user twice across searches.
					for (int j = 0; j < invitesUserIDList.size(); j++) {

						if (mSearcheUsersList.get(position).getId()
								.equals(invitesUserIDList.get(j))) {
							flag = true;
						}
					}
					// The flag and the visible check change together; submit reads only the flag.
					if (!flag) {
						itemChecked[position] = true;
						holder.text.setChecked(true);
					} else {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "Already added this user",
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					// Unchecking skips the duplicate test, since it never adds anything.
					itemChecked[position] = false;
					holder.text.setChecked(false);
				}

			}
		}
	}

	// //////////// ===========adapter for searched league ========///////////////
	public class ListAdapterSearchedLeague extends BaseAdapter {
		private Activity activity;
		protected ArrayList<SearchedUsersInfo> data;
		private LayoutInflater inflater = null;
		int i = 0;

		CheckedTextView text;

		ImageLoader imageLoader;

		private ViewHolder holder;

		class ViewHolder {
			TextView text;
			ImageView imgListItem;

		}

		/**
		 * Copies mSearcheLeagueList, the same list the dialog's item-click listener indexes, so
		 * row positions match it.
		 */
		public ListAdapterSearchedLeague(Activity a,
				List<SearchedUsersInfo> searchedLeagueList, Resources resLocal) {
			imageLoader = new ImageLoader(a);
			activity = a;
			data = new ArrayList<SearchedUsersInfo>(mSearcheLeagueList);
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Read-only rows showing the league name from getUserName; a tap is handled by the
		 * dialog's item-click listener, not here.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {

				holder = new ViewHolder();
				vi = inflater.inflate(R.layout.list_item_search_league, null);
				holder.text = (TextView) vi.findViewById(R.id.textLeagueName);
				holder.imgListItem = (ImageView) vi.findViewById(R.id.imgList);

				vi.setTag(holder);

			} else {
				holder = (ViewHolder) vi.getTag();
			}

			holder.text.setText(data.get(position).getUserName());

			return vi;

		}

	}

	// ///////////========AsyncTask=======/////////////
	class SearchLeagueTask extends AsyncTask<Void, Void, Void> implements
			OnCancelListener {

		/**
		 * Set on the background thread and read in onPostExecute, which AsyncTask runs after
		 * doInBackground returns.
		 */
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// starting progress dialog
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put(
					"token",
					mLoginPrefrence
							.getString("Token", ""));
			// The league name field doubles as the search key, so a user searches by typing part
			// of a name first.
			mRequestMap.put("searchKey", mLeagueNameEditText
					.getText().toString());
			mRequestMap.put("sportID", mLoginPrefrence.getString(
					"sportID", ""));

			// On success the found leagues are read from InformationStorage in onPostExecute.
			reqResult = mNetworkApiObj.getSearchedLeague(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// The screen was left or rotated while the request ran: there is no activity to show it in.
			if (!isAdded()) {
				return;
			}
			if (reqResult) {
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {

					// The dialog opens only for a non-empty result; an empty list shows nothing.
					if (InformationStorage.getInstance()
							.getmSearchedLeagueInfoList() != null
							&& InformationStorage.getInstance()
									.getmSearchedLeagueInfoList().size() > 0) {

						mSearcheLeagueList = InformationStorage.getInstance()
								.getmSearchedLeagueInfoList();
						setAdapterOnSearchedLeagueList();

					}
				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {
					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(),
							mReferenceActivity);
				}
			}

		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}

	/**
	 * Same flow as SearchLeagueTask, but it searches users and opens the checkable invite dialog.
	 */
	class SearchUsersTask extends AsyncTask<Void, Void, Void> implements
			OnCancelListener {

		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// starting progress dialog
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			mRequestMap.put(
					"token",
					mLoginPrefrence
							.getString("Token", ""));
			// The friends box text is the search key; an empty box is sent as an empty string.
			mRequestMap.put("searchKey", mFriendsBoxEditText
					.getText().toString());
			mRequestMap.put("sportID", mLoginPrefrence.getString(
					"sportID", ""));

			// On success the found users are read from InformationStorage in onPostExecute.
			reqResult = mNetworkApiObj.getSearchedUsers(mRequestMap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			// The screen was left or rotated while the request ran: there is no activity to show it in.
			if (!isAdded()) {
				return;
			}
			if (reqResult) {
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {

					// Only a non-empty result replaces mSearcheUsersList and opens the dialog, so
					// an empty search keeps the previous list.
					if (InformationStorage.getInstance()
							.getmSearchedUsersInfoList() != null
							&& InformationStorage.getInstance()
									.getmSearchedUsersInfoList().size() > 0) {
						mSearcheUsersList = InformationStorage.getInstance()
								.getmSearchedUsersInfoList();
						setAdapterOnSearcheUsersList();

					}
				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {
					Utility.showMessageDialog(mContext, InformationStorage
							.getInstance().getmResponseMsg(),
							mReferenceActivity);
				}
			}

		}

		/**
		 * Left empty: the progress dialog is made non-cancelable in onPreExecute.
		 */
		@Override
		public void onCancel(DialogInterface dialog) {

		}

	}
}
