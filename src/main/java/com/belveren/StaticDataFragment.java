/*
 * Shows the same two asset HTML pages as StaticDataActivity, but inside a support Fragment. The
 * page type comes from the "infoType" argument, and the header title is set on the host activity.
 * All views are found through the host activity once onActivityCreated has run, which happens
 * after onCreateView has inflated the layout.
 */
package com.belveren;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belveren.utilities.ApplicationContext;
import com.belveren.utilities.Utility;
import com.flurry.android.FlurryAgent;

public class StaticDataFragment extends Fragment
{
    private TextView textViewInfo;
    private ImageButton btnBack;
    private String termConditins;

    private Activity mRefrenceActivity;
    private Context mContext;
    private RelativeLayout mParentLayout;
    private String mInfoType = "";

    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;

    private String info = "Lorem ipsum dolor sit Maecenas in neque eu risus volutpat viverra. Lorem ipsum dolor sit "
            + "Maecenas in neque eu risus volutpat viverra. Lorem ipsum dolor sit. ";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_staticdata, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRefrenceActivity = getActivity();
        mContext = mRefrenceActivity;
        ((TextView) mRefrenceActivity.findViewById(R.id.header_title)).setText("FAN LEAGUE");

        // Without arguments mInfoType stays "" and no page loads. If arguments exist without
        // "infoType", getString returns null and initialise's equalsIgnoreCase call throws.
        if(getArguments()!=null){
            mInfoType = getArguments().getString("infoType");
        }

        initialise();
        Utility.overrideFonts(mContext, mParentLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationContext.getInstance().setApplicationContext(mContext);
    }

    private void initialise()
    {
        // The activity's findViewById reaches the fragment's views because they are already
        // attached by now; it returns the first match in the whole activity tree.
        mParentLayout = (RelativeLayout) mRefrenceActivity.findViewById(R.id.staticdata_parentlayout);
        WebView webView =(WebView)mRefrenceActivity.findViewById(R.id.webView1);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings=webView.getSettings();
        webSettings.setDefaultTextEncodingName("ISO_8859_1");
        if (mInfoType.equalsIgnoreCase("termandconditioninfo"))
        {
            webView.loadUrl("file:///android_asset/Terms.html");
        }
        else if (mInfoType.equalsIgnoreCase("pointsInfo")){
            webView.loadUrl("file:///android_asset/info_text2.html");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // mContext is set in onActivityCreated, which runs before onStart, so Flurry gets the host
        // activity here.
        FlurryAgent.onStartSession(mContext, "YOUR_FLURRY_API_KEY");
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(mContext);
    }
}
