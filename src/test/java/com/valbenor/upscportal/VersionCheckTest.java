/*
 * Checks MainActivity's startup version check under Robolectric through AppTestBase's helpers. A
 * newer served version must raise a non-cancelable update dialog whose button opens the Play Store
 * page. An equal version shows the installer dialog once per process, and no answer or an odd
 * version shows nothing.
 */
package com.valbenor.upscportal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class VersionCheckTest extends AppTestBase {

	@Before
	public void newProcess() throws Exception {
		// checkGooglePlay is static, so it outlives each test's activity. Setting it back to true
		// by reflection makes every test start as a fresh process would.
		Field checkGooglePlay=MainActivity.class.getDeclaredField("checkGooglePlay");
		checkGooglePlay.setAccessible(true);
		checkGooglePlay.set(null, true);
	}

	@Test
	public void newerServerVersionRequiresTheUpdate() throws Exception {
		serve("1.0.10", "");
		MainActivity activity=start((String)null);
		AlertDialog dialog=(AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("Update Required", shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent intent=started(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=com.valbenor.upscportal", intent.getDataString());
	}

	@Test
	public void equalVersionChecksPlayServicesOncePerProcess() throws Exception {
		PackageInfo store=new PackageInfo();
		store.packageName="com.android.vending";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
		serve("1.0.0", "");
		ActivityController<MainActivity> controller=Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof InstallerDialog);
		ShadowDialog.reset();
		// A second resume of the same activity, in the same process, must show no dialog.
		controller.pause().resume();
		idle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noAnswerOrAnOddVersionChangesNothing() throws Exception {
		start((String)null);
		assertNull(ShadowDialog.getLatestDialog());
		// "1.0" has fewer parts than versions like "1.0.10" and must be ignored rather than
		// compared.
		serve("1.0", "");
		start((String)null);
		assertNull(ShadowDialog.getLatestDialog());
	}

}
