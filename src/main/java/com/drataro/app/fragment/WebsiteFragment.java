/*
 * Shows a fixed web page in a WebView when a network is active, otherwise a no-connection message.
 * When online, a ProgressDialog is shown and handed to OFAWebViewClient, which dismisses it once a
 * page finishes loading. The client also keeps link navigation inside the WebView.
 */
package com.drataro.app.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drataro.app.Analytics;
import com.drataro.app.R;

public class WebsiteFragment extends Fragment 
{
    @SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = inflater.inflate(R.layout.fragment_website, container, false);

        // These params make the WebView fill its parent; they are applied only when the page is
        // loaded.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        WebView wv = (WebView)view.findViewById(R.id.webview);
        TextView textView = (TextView)view.findViewById(R.id.no_connection);

        // isOnline only checks the active network state; it does not test whether the site can be
        // reached.
        if (isOnline())
        {
	        wv.getSettings().setJavaScriptEnabled(true);
	       
	        // The dialog stays on screen until onPageFinished dismisses it.
	        ProgressDialog gPDialog = 
	                ProgressDialog.show(getActivity(), 
	                        getResources().getString(R.string.website_progress_dialog_title), 
	                        getResources().getString(R.string.website_progress_dialog_content));
	
	        wv.setWebViewClient(new OFAWebViewClient(gPDialog));
	
	        wv.loadUrl("http://www.remote-brand.example");
	        wv.setLayoutParams(lp);
	        wv.setBackgroundColor(Color.WHITE);
	        
	        textView.setVisibility(View.GONE);
	        wv.setVisibility(View.VISIBLE);
        }
        else
        {
            textView.setVisibility(View.VISIBLE);
            wv.setVisibility(View.GONE);
        }
        
		Analytics.trackScreen("website");
        
        return view;
	}

	private class OFAWebViewClient extends WebViewClient 
    {
        private ProgressDialog progressBar;
    
        public OFAWebViewClient(ProgressDialog progressBar) 
        {
            this.progressBar = progressBar;
        }
    
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) 
        {
                // Loading the URL in the same view and returning true keeps link taps inside this
                // WebView instead of passing them to another app.
                view.loadUrl(url);
                return true;
        }
    
        @Override
        public void onPageFinished(WebView view, String url) 
        {
            super.onPageFinished(view, url);
            // This runs for every finished page, including pages reached by tapping links.
            progressBar.dismiss();
        }
    }

    /**
     * Any exception, such as getActivity() returning null while the fragment is detached, results
     * in false and the no-connection view.
     */
    public boolean isOnline() 
    {
        try
        {
	        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        return netInfo != null && netInfo.isConnectedOrConnecting();
        }
        catch (Exception e)
        {
        	return false;
        }
    }
    
}
