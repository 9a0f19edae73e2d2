/*
 * A full-screen translucent dialog that loads a PIN-entry web page from the URL given to
 * newInstance and waits for the page to call Done through a JavaScript bridge registered as
 * "Android". Done leads to onSuccess. Back opens a confirmation prompt whose OK leads to
 * onFailure. Both paths notify the optional ItfResultInputPin and then dismiss. The progress bar
 * is hidden once the page finishes loading.
 */
package com.galvevik.sdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvevik.sdk.R;

public class DialogEnterPin extends DialogFragment {
	Context context;
	ItfResultInputPin callback;
	public  WebView wv;
	
	/**
	 * The URL goes into the fragment arguments so that it survives recreation of the fragment.
	 */
	public static DialogEnterPin newInstance(String url) {
		Bundle args = new Bundle();
		args.putString("url", url);
		DialogEnterPin fragment = new DialogEnterPin();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the JS bridge and the confirmation prompt; Done casts it to Activity, so it has
		// to be one.
		context = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back is routed through the confirmation prompt instead of closing the dialog directly.
		return new Dialog(getActivity(), getTheme()){
			@Override
			public void onBackPressed() {
				showDialogConfirmCancel();
			}
		};
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		String url = "";
		Bundle b = getArguments();
		if(b!=null)
			url = b.getString("url");
		final View viewRoot = inflater.inflate(R.layout.view_enter_pin, container);
		wv = (WebView) viewRoot.findViewById(R.id.webView1);
		WebSettings webSettings = wv.getSettings();
		// JavaScript must be on for the page to call the bridge; only methods annotated
		// @JavascriptInterface are visible to page script.
		webSettings.setJavaScriptEnabled(true);
		wv.addJavascriptInterface(new WebAppInterface(context), "Android");
		wv.loadUrl(url);

		wv.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// A failure to find or hide the progress bar is ignored, so it cannot break page
				// loading.
				try {
					viewRoot.findViewById(R.id.progressBar1).setVisibility(View.GONE);
				} catch (Exception e) { }
				super.onPageFinished(view, url);
			}
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});

		return viewRoot;
	}
	
	public void setCallback(ItfResultInputPin callback) {
		this.callback = callback;
	}
	
	/**
	 * Exposed to the page under the name "Android"; Done is its only method callable from script.
	 */
	public class WebAppInterface {
	    Context mContext;
	    /** Instantiate the interface and set the context */
	    WebAppInterface(Context c) {	   
	        mContext = c;
	    }
	    @JavascriptInterface
	    public void Done() {
			// The page calls this on the WebView's bridge thread; the callback and dismiss run on
			// the main thread.
			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					onSuccess();
				}
			});
	    }
	}
	
	public interface ItfResultInputPin{
		void onSuccessInputPin();
		void onFailureInputPin();
	}

	/**
	 * The callback is optional, and the dialog is dismissed either way.
	 */
	void onSuccess(){
		if(callback != null)
			callback.onSuccessInputPin();
		dismiss();
	}
	
	/**
	 * Reached only from OK in the confirmation prompt.
	 */
	void onFailure(){
		if(callback != null)
			callback.onFailureInputPin();
		dismiss();
	}
	
	/*--------------------
	 * SHOW ALERT CONFIRM
	 *--------------------*/
	void showDialogConfirmCancel() {
		// The prompt can't be cancelled by Back or by touching outside it. OK reports failure and
		// closes the PIN dialog; No only closes the prompt and leaves PIN entry open.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(getString(R.string.ALERT_PAYMENT_CANCEL_TRANSACTION_MSG))
		.setCancelable(false).setPositiveButton(getString(R.string.ALERT_BTN_OK), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				onFailure();
			}
		})
		.setNegativeButton(getString(R.string.ALERT_BTN_NO), new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
			}
		});
		builder.create().show();
	}
	
}
