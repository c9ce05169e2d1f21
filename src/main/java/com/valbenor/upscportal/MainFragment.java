package com.valbenor.upscportal;

import android.support.v4.app.Fragment;

/**
 * A fragment shown in MainActivity's fragment container. MainActivity asks it first when back is
 * pressed.
 */
public abstract class MainFragment extends Fragment{

	/** Returns true when the fragment handled back itself. */
	public abstract boolean onBackPressed();
}
