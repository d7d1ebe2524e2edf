/*
 * Tests the home screen, MainActivity. Start-up should go full screen, start push, request two
 * banners, and ask for storage unless it is already granted. The home button should open the
 * category grid. Back should show a rate dialog whose buttons either open the store page or
 * finish. Log counts come from the "OneSignal" and "Ads" tags.
 */
package com.lorlezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quickquotemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

  private MainActivity start() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @Test
  public void startOpensFullScreenStartsPushLoadsBothBannersAndAsksForStorage() {
    MainActivity home = start();
    Window window = home.getWindow();
    assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
    assertNull(home.getSupportActionBar());
    // Masking with the flag checks only the fullscreen bit and ignores the other window flags.
    assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Push set-up logs one line under "OneSignal" when init runs, so one log means it started
    // once.
    assertEquals(1, ShadowLog.getLogsForTag("OneSignal").size());
    // Each banner request logs once, so two logs means both banners were asked for.
    assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
    assertEquals(124, request.requestCode);
    assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
  }

  @Test
  public void startAsksNothingWhenStorageIsGranted() {
    // Granted before start, so the home screen has nothing to request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    assertNull(shadowOf(start()).getLastRequestedPermission());
  }

  @Test
  public void homeButtonOpensTheCategoryGrid() {
    MainActivity home = start();
    home.findViewById(R.id.button).performClick();
    assertEquals(Second.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * Calls the back handler directly, then idles so the dialog is shown before it is fetched.
   */
  private AlertDialog pressBack(MainActivity home) {
    home.onBackPressed();
    EditorTest.idle();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  @Test
  public void backShowsTheRateDialogWhoseButtonsRateOrExit() {
    MainActivity home = start();
    AlertDialog dialog = pressBack(home);
    // The title comes from appcompat's alertTitle id because this is the support AlertDialog.
    assertEquals(home.getString(R.string.app_name), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    assertEquals("Thank You! Rate Us If You Like Our App!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    assertEquals("Rate Us!", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    assertTrue(dialog.findViewById(android.R.id.icon).isShown());

    EditorTest.press(dialog, DialogInterface.BUTTON_POSITIVE);
    Intent rate = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());
    // Rating opens the store page but leaves the home screen running.
    assertTrue(!home.isFinishing());

    // A second back press shows a new dialog, and its negative button finishes the activity.
    EditorTest.press(pressBack(home), DialogInterface.BUTTON_NEGATIVE);
    assertTrue(home.isFinishing());
  }
}
