/*
 * Lets the user name a new league, pick registered users to invite from a search dialog, type
 * invite e-mail addresses, and submit the league to the server. A search click runs
 * SearchUsersTask, and its results open a checklist dialog backed by ListAdapter. Ticked rows are
 * appended to the parallel invitesList and invitesUserIDList, and addInvites redraws them as
 * removable rows. The create button splits the e-mail box into emailArr and runs CreateLeagueTask,
 * which sends the invited IDs and e-mails as JSON array strings. Both tasks read their outcome
 * from the InformationStorage singleton after the network call. On success, the quickStart
 * argument decides whether the activity finishes or the form resets.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * CreateLeagueFragment handles the functionality related to creating a
 * league, like entering the league name and inviting users.
 */
public class CreateLeagueFragment extends Fragment implements OnClickListener {

	/**
	 * Static, so it is shared by every instance of the fragment; it is set to the hosting activity
	 * in onActivityCreated, and the tasks and the adapter use it for dialogs, fonts and strings.
	 */
	private static Context mContext;
	private static final String TAG = CreateLeagueFragment.class
			.getSimpleName();
	private NetworkInterface mNetworkApiObj = null;
	private LinearLayout mParentLayout;
	private Activity mReferenceActivity;
	private EditText mLeagueNameEditText;
	private CheckBox mGlobalLeagueOption;
	private EditText mEmailIdEditText;
	private EditText mFriendsBoxEditText;
	private Button mCreateLeagueBtn;
	private TextView skipCreateLeague;
	/**
	 * Holds the last non-empty search result; the dialog adapter, its row click handler and the
	 * dialog's submit button all index into this list.
	 */
	public List<SearchedUsersInfo> mSearcheUsersList;
	/**
	 * invitesList and invitesUserIDList are parallel, so entry i of each describes the same
	 * invited user; every add and remove touches both at the same index to keep them aligned.
	 */
	ArrayList<String> invitesList = new ArrayList<String>();
	ArrayList<String> invitesUserIDList = new ArrayList<String>();
	/**
	 * Holds the view id of each invite row's remove icon, in row order, so a click can find that
	 * row's current index in the parallel lists.
	 */
	ArrayList<Integer> inviteViewId = new ArrayList<Integer>();
	LinearLayout containerInvites;
	ImageView imgSearch;
	private SharedPreferences mLoginPrefrence = null;
	private SharedPreferences mQuickStartPrefrences = null;
	private boolean quickStart = false;
	/**
	 * Holds one flag per search result row and is allocated afresh by the ListAdapter constructor;
	 * the dialog's submit handler reads it to decide which users to add.
	 */
	boolean[] itemChecked;
	ArrayList<String> textInvite;
	/**
	 * Holds the e-mail box split on commas; it is rebuilt on each create click and read later by
	 * CreateLeagueTask on its background thread.
	 */
	String[] emailArr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_create_league, container,
				false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Log.d(TAG, "Inside OnActivityCreated()");

		// Preferences and the network object are set up before initUI wires the click listeners,
		// because the tasks those listeners start read both of them.
		mReferenceActivity = getActivity();
		mContext = mReferenceActivity;
		mLoginPrefrence = mContext.getSharedPreferences("loginPref",
				Context.MODE_PRIVATE);
		mQuickStartPrefrences = mContext.getSharedPreferences(
				"QuickStartPref", Context.MODE_PRIVATE);
		mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);

		TextView headerTitle = (TextView) mReferenceActivity
				.findViewById(R.id.header_title);
		headerTitle.setText("FAN MANAGER");
		initUI();
		Utility.overrideFonts(mContext, mParentLayout);
		// When the fragment is opened with the quickStart argument, a prompt asks the user to
		// create a league; initUI reads the same flag on its own to show the skip link.
		if (getArguments() != null) {
			if (getArguments().getBoolean("quickStart")) {
				Utility.showMessageDialog(
						mContext,
						mContext.getString(R.string.createleagueentermsg),
						mReferenceActivity);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-registers this screen's context with the app-wide holder each time the fragment comes
		// back to the foreground.
		ApplicationContext.getInstance().setApplicationContext(mContext);
	}

	/**
	 * Rebuilds every invite row from invitesList; each row is a RelativeLayout with a name label
	 * to the left of a cross icon. Row i gets id 30+i and its icon gets id 1+i, so three invites
	 * give rows 30 to 32 and icons 1 to 3.
	 */
	void addInvites() {
		containerInvites.removeAllViews();
		// view ids are rebuilt for every invite, so the index list must start empty
		inviteViewId.clear();

		for (int i = 0; i < invitesList.size(); i++) {
			final RelativeLayout relInvite = new RelativeLayout(getActivity());
			relInvite.setId(30 + i);

			relInvite.setPadding(7, 7, 7, 7);
			containerInvites.addView(relInvite);

			final ImageView imageInvite = new ImageView(getActivity());
			imageInvite.setId(1 + i);
			imageInvite.setImageResource(R.drawable.handball_cross_icon);

			final TextView textInvite = new TextView(getActivity());
			inviteViewId.add(imageInvite.getId());

			textInvite
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.handball_createleague_usericon, 0, 0, 0);
			textInvite.setSingleLine(true);
			textInvite.setText(invitesList.get(i));
			textInvite.setEllipsize(TextUtils.TruncateAt.END);
			textInvite.setPadding(5, 5, 5, 5);
			textInvite.setCompoundDrawablePadding(10);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
					relInvite.getId());
			relInvite.addView(imageInvite, params2);

			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, relInvite.getId());
			Log.i("test", "imageInvite.getId() " + imageInvite.getId());
			// LEFT_OF refers to the icon by its id, so the icon needs its id before this rule is
			// added; the single-line label then ends with an ellipsis instead of running under the
			// icon.
			params.addRule(RelativeLayout.LEFT_OF, imageInvite.getId());
			relInvite.addView(textInvite, params);
			imageInvite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The index is looked up when the click happens instead of capturing i,
					// because earlier removals shift positions. With icons 1, 2 and 3, removing
					// icon 1 leaves [2, 3], so a later click on icon 3 finds index 1 and removes
					// the matching entry from all three lists.
					int index = inviteViewId.indexOf(imageInvite.getId());
					containerInvites.removeView(relInvite);
					inviteViewId.remove(index);
					invitesList.remove(index);
					invitesUserIDList.remove(index);
				}
			});
		}

	}

	/**
	 * -- This function is used for initialize the UI view
	 */
	private void initUI() {
		Log.d(TAG, "Inside initUI()");

		FlurryAgent.logEvent("Brugeren er på Opret League Screen", true);

		mParentLayout = (LinearLayout) mReferenceActivity
				.findViewById(R.id.createleague_parentlayout);
		mGlobalLeagueOption = (CheckBox) mReferenceActivity
				.findViewById(R.id.createleague_globalleagueoption);
		mLeagueNameEditText = (EditText) mReferenceActivity
				.findViewById(R.id.createleague_leaguenamebox);
		mFriendsBoxEditText = (EditText) mReferenceActivity
				.findViewById(R.id.createleague_friendsbox);
		mEmailIdEditText = (EditText) mReferenceActivity
				.findViewById(R.id.createleague_emailidbox);
		mCreateLeagueBtn = (Button) mReferenceActivity
				.findViewById(R.id.createleague_createleaguebtn);
		containerInvites = (LinearLayout) getView().findViewById(
				R.id.containerInvites);
		imgSearch = (ImageView) mReferenceActivity.findViewById(R.id.imgSearch);
		skipCreateLeague = (TextView) mReferenceActivity
				.findViewById(R.id.skipCreateLeague);
		// The skip link appears only in the quick-start flow; without arguments, quickStart keeps
		// its false default.
		Bundle extra = getArguments();
		if (extra != null) {
			quickStart = extra.getBoolean("quickStart");
		}

		if (quickStart) {
			skipCreateLeague.setVisibility(View.VISIBLE);
		}

		Log.d(TAG, "Exitting initUI()");
		// Listeners are attached only after every view field is assigned, because onClick tells
		// views apart by comparing them with those fields.
		setClickListener();
	}

	private void setClickListener() {
		imgSearch.setOnClickListener(this);
		mCreateLeagueBtn.setOnClickListener(this);
		skipCreateLeague.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if (v == imgSearch) {
			FlurryAgent.logEvent("Bruger klikket på knappen Søg", true);
			new SearchUsersTask().execute();
		} else if (v == skipCreateLeague) {
			FlurryAgent.logEvent("Brugeren har sprunget en proces, mens League Creation", true);
			// Skipping stores the same quick-start-done flag that a successful creation stores,
			// then closes the activity.
			Editor editor = mQuickStartPrefrences.edit();
			editor.putBoolean("QuickStartStatus", true);
			editor.commit();
			getActivity().finish();
		} else if (v == mCreateLeagueBtn) {
			FlurryAgent.logEvent("Brugeren har skabt League", true);

			try {
				// The comma split keeps surrounding spaces and empty pieces, and an empty box
				// gives a one-element array holding an empty string.
				emailArr = mEmailIdEditText.getText().toString().split(",");
			} catch (Exception ex) {

			}
			// Because && binds tighter than ||, creation is skipped when the name is empty, or
			// when there are neither e-mail entries nor selected user IDs; nothing is shown to the
			// user in the skipped case.
			if (mLeagueNameEditText.getText().toString().length() == 0
					|| (emailArr == null || emailArr.length <= 0)
					&& (invitesUserIDList == null || invitesUserIDList.size() <= 0))

			{

			} else {
				new CreateLeagueTask().execute();
			}

		}
	}

	/**
	 * Submits the league and its invites behind a progress dialog that cannot be cancelled, so the
	 * user waits for the reply; reqResult carries the outcome of the call from the background
	 * thread to onPostExecute.
	 */
	class CreateLeagueTask extends AsyncTask<Void, Void, Void> implements
			android.content.DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.d(TAG, "token :: <redacted>");
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			JSONArray jArray = new JSONArray();
			JSONArray jArray1 = new JSONArray();

			// When no user is selected, a single empty string is sent, so invitedUID becomes [""]
			// rather than [].
			if (invitesUserIDList.size() > 0) {
				for (int i = 0; i < invitesUserIDList.size(); i++) {
					jArray.put(invitesUserIDList.get(i));
				}
			} else {
				jArray.put("");
			}

			// Each piece of the comma split becomes one array element, so a box holding a,b is
			// sent as ["a","b"].
			if (emailArr.length > 0) {
				for (int i = 0; i < emailArr.length; i++) {
					jArray1.put(emailArr[i]);
				}
			} else {
				jArray1.put("");
			}
			Log.d(TAG, "token :::: <redacted>");
			// If the stored token or sport ID is missing, an empty string is sent in its place.
			mRequestMap.put("token", mLoginPrefrence.getString(
					"Token", ""));
			mRequestMap.put("name", mLeagueNameEditText
					.getText().toString());
			mRequestMap.put("invitedUID", jArray.toString());
			mRequestMap.put("invitedEMAIL", jArray1.toString());
			mRequestMap.put("sportID", mLoginPrefrence.getString(
					"sportID", ""));
			if (mGlobalLeagueOption.isChecked()) {
				mRequestMap.put("global_league", "1");
			} else {
				mRequestMap.put("global_league", "0");
			}

			// saveMyLeague only reports whether the request went through; the server's status and
			// message are read afterwards from InformationStorage on the UI thread.
			reqResult = mNetworkApiObj.saveMyLeague(mRequestMap);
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
			// Status 1 means success and status 0 shows the server's message; any other status, or
			// a failed request, shows nothing.
			if (reqResult) {
				if (InformationStorage.getInstance().getmResponseStatus() == 1) {

					Bundle extra = getArguments();
					if (extra != null) {
						quickStart = extra.getBoolean("quickStart");
					}

					if (quickStart) {
						Editor editor = mQuickStartPrefrences.edit();
						editor.putBoolean(
								"QuickStartStatus", true);
						editor.commit();
						getActivity().finish();
					} else {
						// Clears the form and both invite lists so the next league starts with no
						// leftover invites.
						mEmailIdEditText.setText("");
						mFriendsBoxEditText.setText("");
						mLeagueNameEditText.setText("");
						containerInvites.removeAllViews();
						invitesList.clear();
						invitesUserIDList.clear();
						showLeagueCreateSuccessfullDialog();
					}

				} else if (InformationStorage.getInstance()
						.getmResponseStatus() == 0) {

					Utility.showMessageDialog(mContext,
							InformationStorage.getInstance().getmResponseMsg(),
							mReferenceActivity);

				}
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}
	}

	/**
	 * Searches users by the friends box text, sent as searchKey together with the stored token and
	 * sport ID.
	 */
	class SearchUsersTask extends AsyncTask<Void, Void, Void> implements
			android.content.DialogInterface.OnCancelListener {
		private boolean reqResult = false;
		private ProgressHUD mProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = ProgressHUD.show(mContext, "", true, true, this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.d(TAG, "token :: <redacted>");
			HashMap<String, String> mRequestMap = new HashMap<String, String>();
			Log.d(TAG, "token :::: <redacted>");
			mRequestMap.put("token", mLoginPrefrence.getString(
					"Token", ""));
			mRequestMap.put("searchKey", mFriendsBoxEditText.getText()
					.toString());
			mRequestMap.put("sportID", mLoginPrefrence.getString(
					"sportID", ""));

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
				// The dialog opens only on status 1 with at least one result; an empty result
				// changes nothing on screen, and mSearcheUsersList keeps its previous value.
				if (InformationStorage.getInstance().getmResponseStatus() == 1
						&& InformationStorage.getInstance()
								.getmSearchedUsersInfoList() != null
						&& InformationStorage.getInstance()
								.getmSearchedUsersInfoList().size() > 0) {
					mSearcheUsersList = InformationStorage.getInstance()
							.getmSearchedUsersInfoList();

					setAdapterOnSearcheUsersList();
				}
			}
		}

		@Override
		public void onCancel(DialogInterface dialog) {

		}
	}

	/**
	 * Shows a title-less dialog listing mSearcheUsersList. The adapter is created here, and its
	 * constructor allocates a new itemChecked, so every dialog starts with nothing ticked.
	 * Submitting appends the ticked users to the invites already chosen, redraws the rows and
	 * closes the dialog.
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

					if (mSearcheUsersList != null) {

						// itemChecked was sized from this same list by the adapter, so index i
						// refers to the same user in both.
						for (int i = 0; i < mSearcheUsersList.size(); i++) {
							if (itemChecked[i]) {
								invitesList
										.add(mSearcheUsersList.get(i)
												.getUserName());
								invitesUserIDList.add(mSearcheUsersList.get(i)
										.getId());

							}
						}

						addInvites();
						dialog.dismiss();
					}

				}

			}
		});
		ListAdapter adapter = new ListAdapter(getActivity(),
				mSearcheUsersList, null);
		listDialogInvite.setAdapter(adapter);

		dialog.show();

	}

	/**
	 * Copies the search result into data, so later changes to mSearcheUsersList do not change the
	 * rows it shows.
	 */
	public class ListAdapter extends BaseAdapter {

		int i = 0;
		ImageLoader imageLoader;
		CheckedTextView text;
		private ViewHolder holder;
		private Activity activity;
		protected ArrayList<SearchedUsersInfo> data;
		private LayoutInflater inflater = null;

		public ListAdapter(Activity a,
				List<SearchedUsersInfo> mSearcheUsersList, Resources resLocal) {
			imageLoader = new ImageLoader(a);
			activity = a;
			data = new ArrayList<SearchedUsersInfo>(mSearcheUsersList);
			itemChecked = new boolean[data.size()];
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return data.size();
		}

		/**
		 * Returns the row position itself instead of the user object.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			public LinearLayout mParentLayout;
			CheckedTextView text;
			ImageView imgListItem;
		}

		/**
		 * Recycles row views through the ViewHolder stored in the view's tag. A recycled
		 * CheckedTextView keeps its old checked state, so the state is restored by finding the
		 * user with the same ID (ignoring case) in mSearcheUsersList and reading itemChecked at
		 * that index.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				holder = new ViewHolder();
				vi = inflater.inflate(R.layout.list_item_invites, null);

				holder.mParentLayout = (LinearLayout) vi
						.findViewById(R.id.chooseleaguerow_parentlayout);

				Utility.overrideFonts(mContext, holder.mParentLayout);

				holder.text = (CheckedTextView) vi
						.findViewById(R.id.textUserName);
				holder.imgListItem = (ImageView) vi.findViewById(R.id.imgList);
				vi.setTag(holder);

			} else
				holder = (ViewHolder) vi.getTag();

			holder.text.setText(data.get(position).getUserName());

			for (int i = 0; i < mSearcheUsersList.size(); i++) {
				SearchedUsersInfo wp = mSearcheUsersList.get(i);

				Log.i("test",
						wp.getId() + " getId "
								+ wp.getId().toLowerCase());

				if (wp.getId().equalsIgnoreCase(
						data.get(position).getId())) {

					holder.text.setChecked(itemChecked[i]);
					break;
				}

			}

			holder.imgListItem.setOnClickListener(null);
			// A new listener is created on every bind, so it carries this row's current position
			// and holder rather than those of the row the view last showed.
			holder.text.setOnClickListener(new OnClick(holder, position));

			return vi;
		}

		/**
		 * Toggles a row. Ticking is refused with a toast when the user's ID is already in
		 * invitesUserIDList, which stops an already-invited user from being added twice through
		 * the dialog; unticking always clears the flag.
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
					for (int j = 0; j < invitesUserIDList.size(); j++) {
						if (mSearcheUsersList.get(position).getId()
								.equals(invitesUserIDList.get(j))) {
							flag = true;

						}

					}
					if (!flag) {
						itemChecked[position] = true;
						holder.text.setChecked(true);

					} else {
						// getActivity returns null once the fragment is detached, and the toast is
						// skipped in that case.
						if (getActivity() != null)
							Toast.makeText(getActivity(),
									mContext.getString(R.string.userisalreadyadded),
									Toast.LENGTH_LONG).show();
					}
				} else {
					itemChecked[position] = false;
					holder.text.setChecked(false);
				}

			}
		}

	}

	/**
	 * Pops the back stack only when it has entries; with an empty stack, nothing happens.
	 */
	public void onBack() {
		FragmentManager fm = getFragmentManager();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		}

	}

	/**
	 * Hides this fragment and shows the fragment popped from Utility.myStack in one transaction,
	 * so it relies on that stack holding the fragment to return to.
	 */
	private void manageFragment() {
		Log.d(TAG, "inside manageFragment()");
		FragmentTransaction ft = getFragmentManager().beginTransaction();

		ft.hide(this);
		ft.show(Utility.myStack.pop());
		ft.commit();
		Log.d(TAG, "Exitting manageFragment()");
	}

	/**
	 * Adds the replacement to the back stack so that onBack can return to this fragment.
	 */
	private void replaceFragment(Fragment mFragment) {

		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.leaguestandinghome_container, mFragment);
		ft.addToBackStack("");
		ft.commit();
	}

	/**
	 * -- This function is used for show msg dialog
	 */
	private void showLeagueCreateSuccessfullDialog() {
		AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
		myAlertDialog.setTitle("BELVEREN");
		myAlertDialog.setMessage(mContext.getString(R.string.leaguecreatedmsg));
		myAlertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog dialog = myAlertDialog.create();
		dialog.show();
		// getButton can only return the button once the dialog is shown, so the styling has to
		// come after show(); the null check skips the styling when there is no button.
		Button dialogBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (dialogBtn != null) {

			// The color resource is read as text and parsed, so it must hold a literal value that
			// Color.parseColor accepts.
			dialogBtn.setTextColor(Color.parseColor(mContext
					.getString(R.color.black)));
			dialogBtn.setTypeface(null, Typeface.BOLD);
		}
	}
}
