/*
 * Checks the Invite Friend panel entry. It swaps the web view for a fragment with SMS, email and
 * Facebook rows, and each row starts a helper activity that hands the invite on and finishes. Back
 * first closes the panel, then relaunches MainActivity.
 */
package com.valbenor.upscportal;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InviteTest extends AppTestBase {

	static final String STORE_LINK="http://play.google.com/store/apps/details?id=com.valbenor.upscportal";

	MainActivity invite() {
		MainActivity activity=start((String)null);
		clickPanel(activity, "Invite Friend");
		return activity;
	}

	@Test
	public void inviteShowsTheFragmentInPlaceOfTheWebView() {
		MainActivity activity=invite();
		// The web view is sent to a blank page while the fragment container takes its place.
		assertEquals(HTML+"blankPage.html", page(activity));
		assertTrue(shows(activity, R.id.fragment_container_main));
		assertFalse(shows(activity, R.id.tutorialView));
		assertTrue(shows(activity, R.id.byPhoneContact));
		assertTrue(shows(activity, R.id.byEmail));
		assertTrue(shows(activity, R.id.byFacebook));
		assertEquals("Invite Friend", ((TextView)activity.findViewById(R.id.panel_name)).getText().toString());
	}

	@Test
	public void eachRowHandsTheInvitationOn() {
		MainActivity activity=invite();
		String invitation=activity.getString(R.string.invite_message);
		// The message must carry the same store link that FacebookActivity shares.
		assertTrue(invitation.contains(STORE_LINK));

		activity.findViewById(R.id.byPhoneContact).performClick();
		Intent intent=handedOn(activity, SmsActivity.class);
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("smsto:", intent.getDataString());
		assertEquals(invitation, intent.getStringExtra("sms_body"));

		activity.findViewById(R.id.byEmail).performClick();
		intent=handedOn(activity, EmailActivity.class);
		// EmailActivity wraps its send intent in a chooser, so the send intent is read back from
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
		intent=intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals(invitation, intent.getStringExtra(Intent.EXTRA_TEXT));

		activity.findViewById(R.id.byFacebook).performClick();
		intent=handedOn(activity, FacebookActivity.class);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store link must arrive percent-encoded as the u parameter.
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.valbenor.upscportal", intent.getDataString());
	}

	/** Checks that the row started that activity, and returns what the activity handed on. */
	static Intent handedOn(MainActivity activity, Class<? extends Activity> rowActivity) {
		// Reads the intent the row click started, builds that activity from it, and returns what
		// its onCreate started; isFinishing shows it closed itself straight away.
		Intent intent=started(activity);
		assertEquals(rowActivity.getName(), intent.getComponent().getClassName());
		Activity row=Robolectric.buildActivity(rowActivity, intent).create().get();
		assertTrue(row.isFinishing());
		return started(row);
	}

	@Test
	public void backFromTheFragmentClosesThePanelFirstThenRelaunches() {
		MainActivity activity=invite();
		activity.findViewById(R.id.filter).performClick();
		// With the panel open, the first back only closes it and starts nothing.
		activity.onBackPressed();
		assertFalse(activity.filterAnimation.isOtherSlideOut());
		assertNull(started(activity));
		// The second back relaunches MainActivity with CLEAR_TOP.
		activity.onBackPressed();
		Intent intent=started(activity);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP)!=0);
	}
}
