/*
 * Launch screen that runs full screen, starts OneSignal push notifications, asks once for read
 * access to external storage, loads two banner ads and opens the category screen from a button.
 * The back key opens a dialog instead of closing the screen, and that dialog either opens the
 * app's store page or closes the app's activities.
 */
package com.lorlezo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.onesignal.OneSignal;
import com.quickquotemaker.R;

public class MainActivity extends android.support.v7.app.AppCompatActivity {

  AdView bottomAdView;
  AdView topAdView;
  ImageButton actionButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FEATURE_NO_TITLE has to be requested before setContentView, or the call throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Setting the fullscreen flag in both the flags and the mask hides the status bar for this
    // window.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_main);
    // Notifications that arrive while the app is in front still show as system notifications. The
    // device is unsubscribed when the user turns notifications off.
    OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
    actionButton = findViewById(R.id.button);
    // The permission request, both banner loads and the button listener all sit inside this check,
    // so on versions before KitKat the button has no click action.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // The request is made only when the permission is missing and no rationale is due. After an
      // earlier denial that calls for a rationale, nothing is asked. The number 124 is the request
      // code given back to the result callback.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 124);
      bottomAdView = findViewById(R.id.AdViewBottom);
      topAdView = findViewById(R.id.topViewTop);
      // One request object serves both banners.
      AdRequest adRequest = new AdRequest.Builder().build();
      bottomAdView.loadAd(adRequest);
      topAdView.loadAd(adRequest);
      actionButton.setOnClickListener(new OpenSecondListener());
    }
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is never called, so back never closes this screen by itself. Only the
    // dialog's Exit button does.
    showRateDialog();
  }

  @SuppressLint({"NewApi"})
  private void showRateDialog() {
    new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("Thank You! Rate Us If You Like Our App!").setPositiveButton("Rate Us!", new RateUsListener()).setNegativeButton("Exit", new ExitListener()).setIcon(R.mipmap.ic_launcher).show();
  }

  private void exitApp() {
    // finishAffinity closes this activity and the activities below it in the task that share its
    // affinity.
    finishAffinity();
  }

  class RateUsListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      Intent i = new Intent(Intent.ACTION_VIEW);
      // The market scheme needs an installed store app; without one, the web page opens instead.
      i.setData(Uri.parse("market://details?id=" + getPackageName()));
      try {
        startActivity(i);
      } catch (ActivityNotFoundException e) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
      }
    }
  }

  class ExitListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      exitApp();
    }
  }

  class OpenSecondListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      // Second opens on top, and this activity stays in the back stack beneath it.
      startActivity(new Intent(MainActivity.this, Second.class));
    }
  }
}
