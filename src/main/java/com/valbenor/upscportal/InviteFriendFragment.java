/*
 * Shows the invite screen inside the host activity's main fragment container, offering three ways
 * to invite: by phone contact, by email or through Facebook. The layout is inflated in
 * onCreateView, but the click handlers are wired in onStart by looking views up through the stored
 * host activity, so the inflated views must already be attached to that activity's hierarchy by
 * then. onStart also switches the host's chrome: the fragment container is shown, the Cordova web
 * view hidden, and the filter and home buttons made visible. Returning false from onBackPressed
 * makes MainActivity restart itself through Constant.startMainActivityByClearTop.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.apache.cordova.CordovaWebView;

public class InviteFriendFragment extends MainFragment{

	/**
	 * Host activity captured in onAttach; every view lookup and startActivity call in onStart goes
	 * through it.
	 */
	Activity parentActivity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		parentActivity = getActivity();
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(
			R.layout.activity_invite_friend, container, false);
	  }
	
	@Override
	public void onStart() {
		// Each tap starts a separate activity and nothing here waits for a result.
		RelativeLayout byPhoneContact = (RelativeLayout)parentActivity.findViewById(R.id.byPhoneContact);
		byPhoneContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parentActivity.startActivity(new Intent(parentActivity, SmsActivity.class));
			}
		});
		
		RelativeLayout byEmail = (RelativeLayout)parentActivity.findViewById(R.id.byEmail);
		byEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parentActivity.startActivity(new Intent(parentActivity, EmailActivity.class));
			}
		});
		
		RelativeLayout byFacebook = (RelativeLayout)parentActivity.findViewById(R.id.byFacebook);
		byFacebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parentActivity.startActivity(new Intent(parentActivity, FacebookActivity.class));
			}
		});

		FrameLayout fragmentContainerMain = (FrameLayout)parentActivity.findViewById(R.id.fragment_container_main);
		fragmentContainerMain.setVisibility(View.VISIBLE);
		CordovaWebView cwv = (CordovaWebView) parentActivity.findViewById(R.id.tutorialView);
		cwv.setVisibility(View.GONE);
		Button btFilter = (Button)parentActivity.findViewById(R.id.filter);
		btFilter.setVisibility(View.VISIBLE);
		Button btHome = (Button)parentActivity.findViewById(R.id.home);
		btHome.setVisibility(View.VISIBLE);
		super.onStart();
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
