/*
 * Lets the player post a short message, prefilled from the launching intent's "tweet_msg" extra,
 * to a Twitter account through twitter4j. onCreate builds the compose screen and keeps a
 * remaining-character counter against a 140 limit that switches the post button on and off.
 * twitterPost loads a saved token and secret from this activity's private preferences; if both
 * exist and verify, it posts at once through tweetIt, otherwise twitterOAuth fetches a request
 * token and shows the sign-in page in a WebView. When that page redirects to the callback URL with
 * an oauth_token, GetAccessTokenTask trades the verifier for an access token, stores it and posts.
 * mTwitter, mRequestToken and mTweet are shared by these threads, so twitterPost must run first to
 * set them.
 */
package com.SolteLor.Pancakes.Demo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterAuthActivity extends Activity {


    private static final String FPG_TWITTER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private static final String FPG_TWITTER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
    private static final String URL_SCHEME = "pancakes";
    private static final String CALLBACK_URL = URL_SCHEME + "://pancakemadness";

    //instance of our editTextBox
    private EditText mTwitterEditBox;
    
    TextView mCharsRemaining;
    ImageButton mTweetButton;
	/**
	 * Text that tweetIt posts; it comes from the extra at start and is replaced by the trimmed box
	 * text in twitterPost.
	 */
	String mTweet;
	RequestToken mRequestToken;
	Twitter mTwitter;


    //Called when the activity is first created.
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        	// Extras are null when the activity starts without any, leaving mTweet null so the box
        	// starts empty.
        	Bundle extras = getIntent().getExtras(); 
         	if(extras !=null)
        	{
         		mTweet= extras.getString("tweet_msg");
        	}
        	setContentView(R.layout.twitter);

        	
        	 final ScrollView view = (ScrollView) findViewById(R.id.scrollView1);
        	    // Posting the scroll defers it until after layout, so the screen opens scrolled to
        	    // the top.
        	    view.post(new Runnable() {
        	        public void run() {
        	            view.fullScroll(ScrollView.FOCUS_UP);
        	        }
        	    });
        	
        	mTweetButton = (ImageButton)findViewById(R.id.btn_tweet);
        	mCharsRemaining = (TextView)findViewById(R.id.textView1);
        	mTwitterEditBox = (EditText)findViewById(R.id.editText1);
        	mTwitterEditBox.setText(mTweet);
        	// Counted once here for the prefilled text, e.g. a 100-character message shows 40.
        	mCharsRemaining.setText(Integer.toString(140-mTwitterEditBox.getText().length()));
        	mTwitterEditBox.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					 	// A 150-character text shows -10 and disables the button; whitespace-only
					 	// text also disables it even with room left.
					 	int charsRemaining = 140-s.length();
				    	mCharsRemaining.setText(Integer.toString(charsRemaining));
				    	if( charsRemaining >= 0 &&
				    		s.toString().trim().length() != 0){
				    		mTweetButton.setEnabled(true);
				    	}else{
				    		mTweetButton.setEnabled(false);
				    	}
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
    }
    
    /**
     * Posts on a new thread because it is called from background code and the call goes over the
     * network.
     */
    void tweetIt() {
    	
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    mTwitter.updateStatus(mTweet);
                   
                } catch (TwitterException e) {
                 
                }
            }
        };
        t.start();
    }
    
    /**
     * Takes a View so it can serve as a click handler; it just closes the screen.
     */
    public void twitterCancel(View v) {
    	
    	finish();
    }

    void twitterOAuth() {
    	// obtain request token; this is a network call, so it runs off the UI thread and the sign-in
    	// page is shown on it
        mTwitter.setOAuthAccessToken(null);
        try {
            // Kept in a field because GetAccessTokenTask needs the same request token to exchange
            // the verifier.
            mRequestToken = mTwitter.getOAuthRequestToken(CALLBACK_URL);
            // Views may only be built on the UI thread, and this method is reached from a worker
            // thread.
            runOnUiThread(new Runnable() { public void run() {
                final WebView mWebView = new WebView(TwitterAuthActivity.this);
                mWebView.getSettings().setJavaScriptEnabled(true);
                mWebView.setVisibility(View.VISIBLE);
                TwitterAuthActivity.this.setContentView(mWebView);
                
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url,
                            Bitmap favicon) {
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Only redirects to the callback are inspected; pages inside the sign-in
                        // flow pass through untouched.
                        if ( url.startsWith(CALLBACK_URL) ) {
                            try {
                                // An oauth_token in the URL starts the token exchange; an "error="
                                // query only hides the page.
                                if (url.indexOf("oauth_token=") != -1) 
                                	{
                                	view.setVisibility(View.INVISIBLE);
                                    Uri uri = Uri.parse( url );
                                    String scheme = uri.getScheme();
                                    if (uri != null && scheme.equals(URL_SCHEME)) {
                                    	
                                        // The task keeps its own reference to this activity, so it
                                        // still runs its exchange after finish below.
                                        new GetAccessTokenTask(TwitterAuthActivity.this).execute(uri);
                                        
                                        finish();
                                    	
                                    	}
                                }else if(url.indexOf("error=") != -1){
                                	view.setVisibility(View.INVISIBLE);
                                }
                            } catch (Exception e) {
                              	e.printStackTrace();
                            }
                            
                        }
                    } });
                mWebView.loadUrl(mRequestToken.getAuthenticationURL());
                mWebView.requestFocus(View.FOCUS_DOWN);
                // Requesting focus on press and release lets fields in the sign-in page take
                // keyboard input; returning false leaves the WebView to handle the touch itself.
                mWebView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;
                        }
                        return false;
                    }
                });
            }});
        } catch (TwitterException e) {
            e.printStackTrace();
        }
    }

    public void twitterPost(View v) {
    	
    	mTweet = mTwitterEditBox.getText().toString().trim();

    	// Same private store that GetAccessTokenTask writes to after a sign-in.
    	SharedPreferences preferences = getPreferences(Activity.MODE_PRIVATE);
        String secret = preferences.getString("secret", "");
        String token = preferences.getString("token", "");

        mTwitter = new TwitterFactory().getInstance();
        mTwitter.setOAuthConsumer(FPG_TWITTER_KEY, FPG_TWITTER_SECRET);

        // With no saved token and secret, the OAuth sign-in runs first; tweetIt then happens after
        // the callback. Both ways make network calls, so they run on their own thread.
        new Thread() { @Override public void run() {
            // The empty-string defaults above mean a missing entry, so either value absent forces
            // a new sign-in.
            if (secret.length() == 0 || token.length() == 0) {
                twitterOAuth();
            } else {
                AccessToken oAuthAccessToken = new AccessToken(token, secret);
                mTwitter.setOAuthAccessToken(oAuthAccessToken);
            
                try {
                    // Throws when the stored token no longer works, which drops into a fresh
                    // sign-in instead of posting.
                    mTwitter.verifyCredentials();
                    tweetIt();
                    finish();
                } catch (TwitterException e) {
                    twitterOAuth();
                }
            }
        }}.start();
    }

    /**
     * Static, so it reaches the activity only through the reference passed in.
     */
    public static class GetAccessTokenTask extends AsyncTask<Uri, Void, Void> {
    	final TwitterAuthActivity activity;
        
        public GetAccessTokenTask(TwitterAuthActivity activity) {
            this.activity = activity;
        }

        protected Void doInBackground(Uri... uri) {
            Uri url = uri[0];
            String oauthVerifier = null;
            try {
              	// Without an oauth_verifier in the callback nothing is stored or posted.
              	oauthVerifier = url.getQueryParameter("oauth_verifier");
                if (oauthVerifier != null) {
                    AccessToken token = activity.mTwitter.getOAuthAccessToken(activity.mRequestToken,
                            oauthVerifier);
                    String tokenValue = token.getToken();
                    String secret = token.getTokenSecret();
                    SharedPreferences.Editor editor = activity.getPreferences(Activity.MODE_PRIVATE).edit();
                    editor.putString("token", tokenValue);
                    editor.putString("secret", secret);
                    // commit writes synchronously, which is acceptable here since this runs off
                    // the UI thread.
                    editor.commit();
                    // Posts through the same mTwitter instance used for the exchange, so no second
                    // sign-in is needed.
                    activity.tweetIt();
                    
                }
            } catch (TwitterException e) {
            }
            
            return null;
            
        }
    }
}
