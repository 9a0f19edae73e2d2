package vn.valbetia.servicehour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import vn.valbetia.servicehour.R;

/**
 * Chat with support (dashboard drawer): the shop's support page on Messenger, in a web view, the
 * same page the login screen opens in the Messenger app.
 */
public class ChatWebViewActivity extends WebViewManager {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ChatWebViewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(KEY_LINK, "https://m.me/" + getString(R.string.id_messenger_facebook));
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.chat_support);
    }
}
