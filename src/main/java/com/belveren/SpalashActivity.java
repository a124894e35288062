/*
 * Shows a splash screen and, after 1500 ms, a sport picker dialog that cannot be cancelled; from
 * there the app leaves for the next screen. Choosing handball stores sportID "20" in loginPref and
 * calls doLogin. If the QuickStartStatus flag read in onCreate is set, doLogin opens MainActivity2
 * or LoginActivity depending on loginStatus. Otherwise QuickStartTask makes the network call on a
 * worker thread, reads the token from InformationStorage, saves it and opens VideoActivity.
 * Choosing football, or a failed quick start, leads back to a freshly built picker, so the user
 * keeps looping until a handball quick start succeeds.
 */
package com.belveren;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belveren.networkmgr.InformationStorage;
import com.belveren.networkmgr.NetworkInterface;
import com.belveren.networkmgr.NetworkInterfaceImpl;
import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class SpalashActivity extends Activity {

    private static final String TAG = SpalashActivity.class.getSimpleName();

    private boolean mLoginStatus = false;
    private RelativeLayout mParentLayout;
    /**
     * Read once in onCreate and never refreshed; doLogin uses it to decide between routing
     * straight to a screen and running QuickStartTask.
     */
    private boolean mQuickStartStatus = false;

    /**
     * Kept across displayDialog calls and cleared before refilling, so it always holds exactly the
     * two sport names rather than growing each time the picker reopens.
     */
    ArrayList<String> sportList = null;
    private Context mContext;
    private Intent mIntent;
    private SharedPreferences mLoginPref;
    private SharedPreferences mQuickStartPrefrences = null;
    private NetworkInterface mNetworkApiObj = null;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_spalash);
        mContext = SpalashActivity.this;

        // The application context is registered before anything else runs; onResume later replaces
        // it with this activity each time the screen comes to the front.
        ApplicationContext.getInstance().setApplicationContext(getApplicationContext());

        mLoginPref = getSharedPreferences("loginPref", MODE_PRIVATE);
        mLoginStatus = mLoginPref.getBoolean("loginStatus", false);
        mQuickStartPrefrences = getSharedPreferences("QuickStartPref", Context.MODE_PRIVATE);
        mQuickStartStatus = mQuickStartPrefrences.getBoolean("QuickStartStatus",false);
        // Held for QuickStartTask, which calls it from its background thread.
        mNetworkApiObj = NetworkInterfaceImpl.getInstance(mContext);

        mParentLayout = (RelativeLayout) findViewById(R.id.splash_parentlayout);
        Utility.overrideFonts(mContext, mParentLayout);

        mHandler = new Handler();
        // The handler is created on the main thread, so displayDialog runs on the UI thread after
        // the 1500 ms splash delay. onDestroy drops it if the splash goes away first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayDialog();
            }
        }, 1500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationContext.getInstance().setApplicationContext(mContext);
    }

    /**
     * Builds a new dialog on each call, because the football notice and a failed quick start call
     * this again. It cannot be cancelled, so the only way out is submitting a sport.
     */
    private void displayDialog() {
        final Dialog dialog = new Dialog(SpalashActivity.this);
        dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quick_start);
        dialog.setCancelable(false);

        final CheckedTextView textHandball = (CheckedTextView) dialog.findViewById(R.id.textHandball);
        final CheckedTextView textFootball = (CheckedTextView) dialog.findViewById(R.id.textFootball);
        TextView submit = (TextView) dialog.findViewById(R.id.submit);

        // The two listeners make the items act like radio buttons that may both be off: tapping a
        // checked item unchecks it, and tapping an unchecked item checks it and clears the other.
        textHandball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(textHandball.isChecked()){
                    textHandball.setChecked(false);
                } else {
                    textHandball.setChecked(true);
                    if(textFootball.isChecked()){
                        textFootball.setChecked(false);
                    }
                }
            }
        });

        textFootball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(textFootball.isChecked()){
                    textFootball.setChecked(false);
                } else {
                    textFootball.setChecked(true);
                    if(textHandball.isChecked()){
                        textHandball.setChecked(false);
                    }
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handball takes priority in this check, but the listeners never leave both items
                // checked.
                if (textHandball.isChecked()) {
                    dialog.cancel();
                    SharedPreferences.Editor editor = mLoginPref.edit();
                    // commit() writes synchronously, so the sport id is stored before doLogin can
                    // switch activities.
                    editor.putString("sportID", "20");
                    editor.commit();
                    doLogin();
                } else if (textFootball.isChecked()) {
                    // The picker closes and the notice's OK button builds a new picker, so picking
                    // football never gets past this screen.
                    dialog.dismiss();
                    showFootballNotificationDialog();
                } else {
                    // With nothing checked the picker stays open and only a toast appears.
                    Toast.makeText(SpalashActivity.this,mContext.getString(R.string.selectsport), Toast.LENGTH_LONG ).show();
                }
            }
        });

        if(sportList!=null) {
            sportList.clear();
        } else {
            sportList = new ArrayList<String>();
        }

        sportList.add(mContext.getString(R.string.handball));
        sportList.add(mContext.getString(R.string.soccer));

        new ListAdapter(SpalashActivity.this, R.layout.list_text, sportList);
        dialog.show();

    }

    private void doLogin() {
        if (mQuickStartStatus) {
            // Login status is read from preferences again here rather than taken from
            // mLoginStatus, which was cached in onCreate.
            if (mLoginPref.getBoolean("loginStatus", false)) {
                mIntent = new Intent(mContext, MainActivity2.class);
                startActivity(mIntent);
                finish();
            } else {
                mIntent = new Intent(mContext, LoginActivity.class);
                startActivity(mIntent);
                finish();
            }
        } else {
            // The picker is already closed at this point, so onPostExecute must reopen it on every
            // failure path.
            new QuickStartTask().execute();

        }
    }

    /**
     * Uses its own local Handler, so onDestroy's cleanup of mHandler does not cancel this delayed
     * LoginActivity launch.
     */
    void directToLogin()
    {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIntent = new Intent(mContext,LoginActivity.class);
                startActivity(mIntent);
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, so the delayed displayDialog cannot try to
        // show a dialog for an activity that is already destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void showFootballNotificationDialog() {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);

        myAlertDialog.setIcon(R.drawable.app_icon_fb_dialog);
        myAlertDialog.setTitle("FAN LEAGUE");
        myAlertDialog.setMessage(mContext.getString(R.string.footballcomingsoontext));
        myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        displayDialog();
                    }
                });
        AlertDialog dialog = myAlertDialog.create();
        dialog.show();

        // getButton only returns the button once the dialog has been shown, so the styling has to
        // come after show(); the null check covers a dialog without that button.
        Button dialogBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (dialogBtn != null) {
            // The color resource is read as a string and parsed, so it has to be in #RRGGBB or
            // #AARRGGBB form.
            dialogBtn.setTextColor(Color.parseColor(mContext.getString(R.color.handball_btn_blue_color)));
            dialogBtn.setTextSize(20);
        }
    }

    /**
     * The list is not passed to super, so the adapter's own storage stays empty; getCount and
     * getView serve rows from items instead. A recycled row view is reused and only its text is
     * reset.
     */
    class ListAdapter extends ArrayAdapter<String> {
        private int position1;
        Context ctx;
        ArrayList<String> items;
        ArrayList<String> ratings;

        public ListAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId);
            this.items = objects;
            this.ctx = context;
        }


        public int getCount() {
            // For example, with the two sports from displayDialog this returns 2, while the base
            // adapter would report 0.
            return items.size();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            if (v == null) {
                LayoutInflater vi;
                vi = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.list_text, null);
            }

            TextView tv =  (TextView) v.findViewById(R.id.textList);
            tv.setTextColor(Color.parseColor("#000000"));
            tv.setText(items.get(position));

            return v;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Flurry session opens here and closes in onStop, so it covers only the time the
        // activity is visible.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * reqResult is written in doInBackground and read in onPostExecute. AsyncTask orders these two
     * steps, so the UI thread sees the value from the worker thread.
     */
    class QuickStartTask extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressDialog = null;
        private boolean reqResult = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The boolean only says whether the request went through; the token and response
            // status are read from InformationStorage afterwards.
            reqResult = mNetworkApiObj.getQuickStartStatus();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            if (reqResult) {
                // A successful request still counts as a failure unless the stored info exists and
                // carries a non-null, non-empty token.
                if (InformationStorage.getInstance().getmQuickStartInfo() != null &&
                        (InformationStorage.getInstance().getmQuickStartInfo().getToken() != null &&
                                !InformationStorage.getInstance().getmQuickStartInfo().getToken().equals(""))) {

                    SharedPreferences.Editor editor1 = mQuickStartPrefrences.edit();
                    SharedPreferences.Editor editor = mLoginPref.edit();
                    // The token and user id go into loginPref under "Token" and "UserId" before
                    // VideoActivity starts with the same sportID "20".
                    editor.putString("Token", InformationStorage.getInstance().getmQuickStartInfo().getToken());
                    editor.putString("UserId", InformationStorage.getInstance().getmQuickStartInfo().getUserId());
                    editor.commit();
                    editor1.commit();

                    Intent intent =   new Intent(SpalashActivity.this,VideoActivity.class);
                    intent.putExtra("sportID", "20");
                    startActivity(intent);

                    // The activity finishes, so Back from VideoActivity does not return to the
                    // splash screen.
                    finish();
                } else {
                    // The picker closed on submit, so it opens again for a retry, under the
                    // server's message if there is one.
                    if (!isFinishing()) {
                        displayDialog();
                    }
                    // The server's message is shown only when the response status is 0; other
                    // statuses just reopen the picker.
                    if(InformationStorage.getInstance().getmResponseStatus() == 0) {
                        Utility.showMessageDialog(mContext, InformationStorage.getInstance().getmResponseMsg(), SpalashActivity.this);
                    }
                }
            } else {
                // On a failed request the picker reopens unless the activity is finishing, and a
                // connection-problem message follows.
                if (!isFinishing()) {
                    displayDialog();
                }
                Utility.showMessage(mContext, mContext.getString(R.string.requestfailedduetosomeconnectionproblem));
            }
        }
    }
}
