/*
 * Serves one news text and lets a logged-in MainActivity fetch it. Exactly one notification must
 * show that text and open the news page without the splash. After it is cleared, a pause and
 * resume must post nothing, because the same news is already saved.
 */
package com.valbenor.upscportal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends AppTestBase {

	@Test
	public void newNewsIsNotifiedOnceAndOpensTheNewsPage() throws Exception {
		login(1);
		serve("1.0.0", "Prelims results are out");
		ActivityController<MainActivity> controller=Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		NotificationManager manager=(NotificationManager)RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications=shadowOf(manager);
		assertEquals(1, notifications.size());
		android.app.Notification notification=notifications.getAllNotifications().get(0);
		assertEquals("Prelims results are out", shadowOf(notification).getContentText().toString());
		Intent intent=shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("News", intent.getStringExtra("pageName"));
		assertEquals("No", intent.getStringExtra("splashScreen"));
		assertEquals(HTML+"news.html?42", page(start(intent)));

		manager.cancelAll();
		controller.pause().resume();
		idle();
		assertEquals(0, notifications.size());
	}
}
