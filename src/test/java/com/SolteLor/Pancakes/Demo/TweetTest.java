/*
 * Tests TwitterAuthActivity against TwitterStandInServer, whose posted() lists the texts it
 * received. The activity opens with a tweet_msg extra. Typing updates a characters-left count and
 * enables or disables the Tweet button. Tapping Tweet does its work off the main thread: it either
 * posts with a saved token or puts a WebView with the sign-in page into the content view. That
 * page's callback URL then completes sign-in, stores token and secret in the activity preferences,
 * and posts. postedBefore holds the server's count at setup, and every count check is relative to
 * it.
 */
package com.SolteLor.Pancakes.Demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.TwitterStandInServer;

@RunWith(RobolectricTestRunner.class)
public class TweetTest {
	private TwitterStandInServer server;
	private int postedBefore;

	@Before
	public void startServer() throws Exception {
		server = TwitterStandInServer.start();
		postedBefore = server.posted().size();
	}

	@Test
	public void typingUpdatesTheCounterAndTheTweetButton() {
		final Activity a = open("I scored 5");
		assertEquals("130", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
		// Empty text gives 140 and a disabled button. Three spaces count as 3 yet still disable
		// it, so blank text is refused. Exactly 140 gives 0 and enables it. 141 gives -1 and
		// disables it.
		assertTyping(a, "", "140", false);
		assertTyping(a, "   ", "137", false);
		assertTyping(a, "x".repeat(140), "0", true);
		assertTyping(a, "x".repeat(141), "-1", false);
	}

	@Test
	public void aFirstTweetSignsInSavesTheTokenAndPostsTheEditedText() throws Exception {
		// Spaces around the typed text are trimmed from what the server receives.
		final Activity a = signIn("  My edited result  ");
		final SharedPreferences prefs = a.getPreferences(Activity.MODE_PRIVATE);
		assertTrue(prefs.contains("token") && prefs.contains("secret"));
		assertTrue(a.isFinishing());
		assertEquals("My edited result", server.posted().get(postedBefore));
	}

	@Test
	public void aSavedTokenPostsWithoutSignIn() throws Exception {
		// The first sign-in stores a token. The second Tweet therefore shows no WebView, finishes
		// the activity, and its post arrives after a wait.
		signIn("first");
		final Activity a = tweet(open("second"));
		assertNull(webView(a));
		assertTrue(a.isFinishing());
		awaitPosts(2);
		assertEquals("second", server.posted().get(postedBefore + 1));
	}

	@Test
	public void aRevokedSavedTokenSignsInAgain() throws Exception {
		signIn("first");
		// With tokens revoked the saved one fails. The activity then loads the authentication URL
		// with a fresh oauth_token and stays open, and the server still holds only the first post.
		server.revokeAccessTokens();
		final Activity a = tweet(open("second"));
		assertTrue(shadowOf(webView(a)).getLastLoadedUrl().startsWith(System.getProperty("twitter4j.oauth.authenticationURL") + "?oauth_token="));
		assertFalse(a.isFinishing());
		assertEquals(postedBefore + 1, server.posted().size());
	}

	@Test
	public void anErrorCallbackHidesThePageAndPostsNothing() throws Exception {
		final Activity a = tweet(open("denied"));
		final WebView web = webView(a);
		// Feeds the client a callback carrying error instead of oauth_token. Idling the main
		// Looper runs any queued UI work before the checks.
		shadowOf(web).getWebViewClient().onPageFinished(web, "pancakes://pancakemadness?error=denied");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, web.getVisibility());
		assertFalse(a.isFinishing());
		assertEquals(postedBefore, server.posted().size());
	}

	@Test
	public void cancelFinishesAndPostsNothing() {
		final Activity a = open("cancelled");
		a.findViewById(R.id.btn_cancel).performClick();
		assertTrue(a.isFinishing());
		assertEquals(postedBefore, server.posted().size());
	}

	private static Activity open(final String message) {
		// ACTION_VIEW with the tweet_msg extra. setup() takes the activity through create, start,
		// resume and visible.
		final Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("tweet_msg", message);
		return Robolectric.buildActivity(TwitterAuthActivity.class, intent).setup().get();
	}

	/** Taps Tweet and waits for its thread to show the sign-in page or to finish. */
	private static Activity tweet(final Activity a) throws InterruptedException {
		a.findViewById(R.id.btn_tweet).performClick();
		// Tweet work runs on another thread, so this polls until a WebView replaces the content or
		// the activity finishes.
		await(() -> webView(a) != null || a.isFinishing());
		return a;
	}

	private static void assertTyping(final Activity a, final String text, final String remaining, final boolean enabled) {
		((EditText) a.findViewById(R.id.editText1)).setText(text);
		assertEquals(remaining, ((TextView) a.findViewById(R.id.textView1)).getText().toString());
		assertEquals(enabled, a.findViewById(R.id.btn_tweet).isEnabled());
	}

	private static WebView webView(final Activity a) {
		// A WebView counts as shown only when it is the first child of the content frame; any
		// other view gives null.
		final View content = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		return content instanceof WebView ? (WebView) content : null;
	}

	/** Types the text, taps Tweet, visits the sign-in page like the WebView would, completes the callback and waits for the post. */
	private Activity signIn(final String text) throws Exception {
		final Activity a = open("prefilled");
		((EditText) a.findViewById(R.id.editText1)).setText(text);
		final WebView web = webView(tweet(a));
		// Requests the sign-in page directly with redirects off, in place of the WebView's own
		// navigation. The server must answer 302 with the app's callback URL in Location.
		final HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		final String callback = page.getHeaderField("Location");
		assertTrue(callback, callback.startsWith("pancakes://pancakemadness?oauth_token="));
		// Handing that URL to the WebViewClient must hide the page and lead to exactly one new
		// post.
		shadowOf(web).getWebViewClient().onPageFinished(web, callback);
		assertEquals(View.INVISIBLE, web.getVisibility());
		awaitPosts(1);
		return a;
	}

	private void awaitPosts(final int count) throws InterruptedException {
		// Waits for at least count new posts, then asserts exactly count, so an extra post also
		// fails.
		await(() -> server.posted().size() >= postedBefore + count);
		assertEquals(postedBefore + count, server.posted().size());
	}

	private static void await(final BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for up to 10 seconds, idling the main Looper each time so posted
		// callbacks run. It returns quietly on timeout and leaves the failure to the caller's
		// assertions.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
