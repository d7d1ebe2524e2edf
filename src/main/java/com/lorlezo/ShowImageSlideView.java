/*
 * Editor for one quote image. It gets a position extra, looks up the drawable in
 * ImageAdapter.imageIds and shows it under a TextView overlay. The text button sets the overlay's
 * words and lets the user drag, resize and rotate it, while the color and font buttons restyle it.
 * Save and share both render imageLayout through captureView and write a JPEG into one folder on
 * external storage. The listeners share the TextView, both seek bars, the drag offsets and a
 * single interstitial, which is loaded only from the text button.
 */
package com.lorlezo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quickquotemaker.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Permissions;
import java.util.ArrayList;
import java.util.Random;

public class ShowImageSlideView extends android.support.v7.app.AppCompatActivity {

  InterstitialAd interstitialAd;
  ImageView saveButton;
  ImageView shareButton;
  ImageView textButton;
  ImageView colorButton;
  ImageView fontButton;
  ImageView objectButton;
  TextView textView;
  SeekBar sizeSeekBar;
  SeekBar rotationSeekBar;
  /**
   * This offset, and dragOffsetY, is the gap between the view's position and the finger's raw
   * screen point at ACTION_DOWN. Adding it on every move keeps the grabbed spot under the finger.
   */
  private float dragOffsetX;
  private float dragOffsetY;
  RelativeLayout seekBarLayout;
  AdRequest adRequest;
  AdView adViewBottom;
  public Permissions permissions;
  int imageResId;

  /**
   * This is read from the static field when the activity is constructed, so it is null unless an
   * ImageAdapter has already been built in this process.
   */
  int[] imageIds = ImageAdapter.imageIds;
  RelativeLayout imageLayout;
  private boolean dragEnabled = true;
  private int position = 0;
  /**
   * The order matters: a font list row index is used directly as an index here, and the list
   * builds exactly 22 rows to match.
   */
  private String[] fontPaths = {
      "fonts/font_1.ttf",
      "fonts/font_2.ttf",
      "fonts/font_3.ttf",
      "fonts/font_4.ttf",
      "fonts/font_5.ttf",
      "fonts/font_6.ttf",
      "fonts/font_7.ttf",
      "fonts/font_8.ttf",
      "fonts/font_9.ttf",
      "fonts/font_10.ttf",
      "fonts/font_11.ttf",
      "fonts/font_12.ttf",
      "fonts/font_13.ttf",
      "fonts/font_14.ttf",
      "fonts/font_15.ttf",
      "fonts/font_16.ttf",
      "fonts/font_17.ttf",
      "fonts/font_18.ttf",
      "fonts/font_19.ttf",
      "fonts/font_20.ttf",
      "fonts/font_21.ttf",
      "fonts/font_22.ttf",
  };
  private String tag = ShowImageSlideView.class.getSimpleName();

  // Renders the view into a bitmap and crops away the fully transparent border.
  public static Bitmap captureView(View view) {
    // The view must already be laid out. A width or height of 0 makes createBitmap throw
    // IllegalArgumentException.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    int height = bitmap.getHeight();
    int width = bitmap.getWidth();
    // In the scan, right and bottom shrink to the smallest opaque x and y. Left and top shrink to
    // width minus the largest opaque x and height minus the largest opaque y.
    int left = width;
    int right = width;
    int top = height;
    int bottom = height;
    for (int x = 0; x < width; x++) {
      for (int y = 0; y < height; y++) {
        // Color.TRANSPARENT is 0, so any pixel whose ARGB value is not all zero counts as content.
        // The scan makes one getPixel call per pixel.
        if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
          if (x < right) {
            right = x;
          }
          if (width - x < left) {
            left = width - x;
          }
          if (y < bottom) {
            bottom = y;
          }
          if (height - y < top) {
            top = height - y;
          }
        }
      }
    }
    // Example: width 100 with opaque columns 10 to 89 gives right 10 and left 11, so the crop is
    // (100 - 10) - 11 + 1 = 80 wide from x 10. A fully transparent capture leaves both at 100, giving a negative width
    // that createBitmap rejects with IllegalArgumentException.
    return Bitmap.createBitmap(bitmap, right, bottom, (width - right) - left + 1, (height - bottom) - top + 1);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_image_slide_view);
    textView = findViewById(R.id.showText);
    sizeSeekBar = findViewById(R.id.seekbarsize);
    rotationSeekBar = findViewById(R.id.seekbarrotation);
    seekBarLayout = findViewById(R.id.seekbar);
    imageLayout = findViewById(R.id.imagelayout);
    saveButton = findViewById(R.id.save);
    textButton = findViewById(R.id.text);
    colorButton = findViewById(R.id.color);
    fontButton = findViewById(R.id.font);
    objectButton = findViewById(R.id.object);
    // The ad unit is set here, but nothing is loaded until the text button is tapped.
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad));
    // A missing extra makes parseInt throw NumberFormatException, so this activity must be started
    // with a position.
    this.position = Integer.parseInt(getIntent().getStringExtra("position"));
    shareButton = findViewById(R.id.imageshare);
    imageLayout = findViewById(R.id.imagelayout);
    ImageView image_preview = findViewById(R.id.image_preview);
    this.permissions = new Permissions();
    adViewBottom = findViewById(R.id.adviewbottom);
    adRequest = new AdRequest.Builder().build();
    adViewBottom.loadAd(adRequest);
    Log.e(tag, "position: " + position);
    // The position must be a valid index into the adapter's array, or this throws.
    this.imageResId = this.imageIds[position];
    image_preview.setImageResource(imageResId);
    // This starts a fresh Second on top of the stack rather than finishing, so every tap adds
    // another screen.
    objectButton.setOnClickListener(new BackListener());
    saveButton.setOnClickListener(new SaveListener());
    shareButton.setOnClickListener(new ShareListener());
    textButton.setOnClickListener(new NameEditListener());
    fontButton.setOnClickListener(new FontPickerListener());
    colorButton.setOnClickListener(new ColorPickerListener());
  }

  class BackListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      startActivity(new Intent(ShowImageSlideView.this, Second.class));
    }
  }

  class SaveListener implements View.OnClickListener {
    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View view) {
      // The suffix runs from 0 to 999999. If it hits an existing file name, that file is deleted
      // and rewritten below.
      int suffix = new Random().nextInt(1000000);
      imageLayout.setDrawingCacheEnabled(true);
      // captureView draws the layout itself through view.draw, so the drawing cache toggled around
      // it does not supply the pixels.
      Bitmap bitmap = captureView(imageLayout);
      imageLayout.setDrawingCacheEnabled(false);
      String folderName = "Quick Quote Maker";
      File existingDirectory = new File(Environment.getExternalStorageDirectory().toString() + "/" + folderName);
      // The result of mkdirs is not checked. If the folder cannot be made, the stream below fails
      // with FileNotFoundException, which is only printed.
      existingDirectory.mkdirs();
      // Example: suffix 42 gives the file "Quick Quote Maker42.jpeg".
      File bitmapFile = new File(existingDirectory, folderName + String.valueOf(suffix) + ".jpeg");
      if (bitmapFile.exists()) {
        bitmapFile.delete();
      }
      try {
        FileOutputStream out = new FileOutputStream(bitmapFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
        // Scanning adds the new file to the media store so gallery apps list it. No completion
        // callback is given.
        MediaScannerConnection.scanFile(ShowImageSlideView.this, new String[]{bitmapFile.getPath()}, new String[]{"image/jpeg"}, null);
        Toast.makeText(ShowImageSlideView.this, "File saved to " + Environment.getExternalStorageDirectory().toString() + "/" + folderName, Toast.LENGTH_LONG).show();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e2) {
        e2.printStackTrace();
      }
    }
  }

  class ShareListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
      imageLayout.setDrawingCacheEnabled(true);
      Bitmap bitmap = captureView(imageLayout);
      imageLayout.setDrawingCacheEnabled(false);
      ByteArrayOutputStream jpegBytes = new ByteArrayOutputStream();
      // The JPEG is built in memory first, and only then written to a file, because the share
      // intent needs a file to point to.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegBytes);
      File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + "Quick Quote Maker");
      folder.mkdirs();
      File tempFile = null;
      try {
        // createTempFile adds a unique suffix, and the file stays on storage after sharing. If
        // the file cannot be written, the failure is printed and nothing is shared.
        tempFile = File.createTempFile("temporary_file", ".jpeg", folder);
        FileOutputStream out = new FileOutputStream(tempFile);
        out.write(jpegBytes.toByteArray());
        out.close();
      } catch (IOException e) {
        e.printStackTrace();
        return;
      }
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setType("image/jpeg");
      // The stream extra is a file URI that points straight at the written temp file.
      share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(tempFile));
      share.putExtra(Intent.EXTRA_TEXT, "Insta Quote Maker" + " - " + "https://play.google.com/store/apps/details?id=com.quickquotemaker");
      startActivity(Intent.createChooser(share, "Share Image"));
    }
  }

  class NameEditListener implements View.OnClickListener {
    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View view) {
      // Each tap starts a new load on the same interstitial and replaces its listener.
      interstitialAd.loadAd(new AdRequest.Builder().build());
      interstitialAd.setAdListener(new AdCloseListener());
      // Both seek bars and the text are shown before the dialog opens, so they stay visible even
      // if the dialog is cancelled.
      sizeSeekBar.setVisibility(View.VISIBLE);
      rotationSeekBar.setVisibility(View.VISIBLE);
      textView.setVisibility(View.VISIBLE);
      // A new drag listener replaces the previous one on each tap.
      textView.setOnTouchListener(new DragTouchListener());
      textView.bringToFront();
      textView.invalidate();
      AlertDialog.Builder builder = new AlertDialog.Builder(ShowImageSlideView.this);
      LayoutInflater inflater = (LayoutInflater) ShowImageSlideView.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // With a null root, the layout parameters of the inflated XML root are not applied.
      View dialogLayout = inflater.inflate(R.layout.edit_name, null);
      final EditText nameEdit = dialogLayout.findViewById(R.id.name);
      builder.setPositiveButton("ok",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              // Whitespace is trimmed, so blank input sets empty text.
              String name = nameEdit.getText().toString().trim();
              if (ShowImageSlideView.this.textView != null) {
                ShowImageSlideView.this.textView.setText(name);
                ShowImageSlideView.this.textView.bringToFront();
                // The listener is attached before setMax and setProgress, so setProgress(30) fires
                // onProgressChanged at once and sets the text size to 30.
                sizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener());
                sizeSeekBar.setMax(200);
                sizeSeekBar.setProgress(30);
                rotationSeekBar.setOnSeekBarChangeListener(new RotationSeekListener());
                // Registered before setMax, this listener hears any clamping of the current
                // progress. The progress is not reset, so an earlier angle is kept.
                rotationSeekBar.setMax(360);
                ShowImageSlideView.this.textView.bringToFront();
                ShowImageSlideView.this.textView.invalidate();
              }
              dialog.dismiss();
            }

            class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {
              float rotation = 0.0F;

              @Override
              public void onProgressChanged(SeekBar seek, int progress, boolean touch) {
                // Progress maps one to one to degrees, so 90 turns the text a quarter turn
                // clockwise.
                this.rotation = progress;
                ShowImageSlideView.this.textView.setRotation(this.rotation);
              }

              @Override
              public void onStartTrackingTouch(SeekBar seek) {
              }

              @Override
              public void onStopTrackingTouch(SeekBar seek) {
                // Writing back the value last seen leaves the progress where the drag ended.
                rotationSeekBar.setProgress((int) this.rotation);
              }
            }

            class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

              int textSize = 30;

              @Override
              public void onProgressChanged(SeekBar seek, int progress, boolean touch) {
                textSize = progress;
                // setTextSize with a bare number uses scaled sp units. A progress of 0 gives size
                // 0, which hides the text.
                ShowImageSlideView.this.textView.setTextSize(textSize);
              }

              @Override
              public void onStartTrackingTouch(SeekBar seek) {
              }

              @Override
              public void onStopTrackingTouch(SeekBar seek) {
                sizeSeekBar.setProgress(textSize);
              }
            }
          });
      builder.setNegativeButton("cancel",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              dialog.dismiss();
            }
          });
      builder.setView(dialogLayout);
      builder.show();
    }

    class AdCloseListener extends AdListener {
      @Override
      public void onAdClosed() {
        showInterstitial();
      }
    }

    class DragTouchListener implements View.OnTouchListener {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (dragEnabled) {
          // Masking drops the pointer index.
          switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
              // Raw coordinates are screen-based. Example: view x 100 and finger rawX 250 give an
              // offset of -150, and a move to rawX 300 then places x at 150.
              dragOffsetX = v.getX() - event.getRawX();
              dragOffsetY = v.getY() - event.getRawY();
              break;
            case MotionEvent.ACTION_MOVE:
              // A duration of 0 applies the new position at once through the animator.
              v.animate().x(event.getRawX() + dragOffsetX).y(event.getRawY() + dragOffsetY).setDuration(0).start();
              break;
          }
        }
        // The listener always returns true, so the TextView takes every touch in the gesture,
        // including ACTION_UP.
        return true;
      }

    }
  }

  class ColorPickerListener implements View.OnClickListener {
    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View view) {
      // The seek bars are hidden while choosing a color, and only the text button shows them
      // again.
      sizeSeekBar.setVisibility(View.GONE);
      rotationSeekBar.setVisibility(View.GONE);
      AlertDialog.Builder builder = new AlertDialog.Builder(ShowImageSlideView.this);
      LayoutInflater inflater = (LayoutInflater) ShowImageSlideView.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View dialogLayout = inflater.inflate(R.layout.colorpicker, null);
      final ColorPickerView colorPicker = dialogLayout.findViewById(R.id.color_picker_view);
      builder.setPositiveButton("ok",
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              // Only the TextView color changes, and it is drawn into the next save or share.
              textView.setTextColor(colorPicker.getSelectedColor());
              textView.invalidate();
              dialog.dismiss();
            }
          });
      builder.setNegativeButton("Cancel", new CancelListener());
      builder.setView(dialogLayout);
      builder.show();
    }

    class CancelListener implements DialogInterface.OnClickListener {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
      }
    }
  }

  class FontPickerListener implements View.OnClickListener {
    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View view) {
      sizeSeekBar.setVisibility(View.GONE);
      rotationSeekBar.setVisibility(View.GONE);
      final Dialog dialog = new Dialog(ShowImageSlideView.this);
      dialog.setContentView(R.layout.fontlist);
      dialog.setTitle("CHOOSE FONT");
      // The dialog window is pinned to the right edge of the screen.
      dialog.getWindow().setGravity(Gravity.RIGHT);
      ListView listView = dialog.findViewById(R.id.showfont);
      ArrayList<QuoteItem> alldata = new ArrayList<>();

      // The loop builds 22 rows, one for each entry in fontPaths, each holding the same sample
      // text.
      for (int i = 0; i < 22; i++) {
        QuoteItem data = new QuoteItem();
        data.setText("My Name");
        alldata.add(data);
      }
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

          if (textView != null) {

            // The typeface is loaded from assets on every pick. createFromAsset throws a
            // RuntimeException if the path is absent from assets.
            textView.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),
                fontPaths[position]));
            textView.invalidate();
          }
          dialog.dismiss();
        }
      });
      listView.setAdapter(new FontAdapter(ShowImageSlideView.this, alldata, getApplicationContext()));
      dialog.show();
    }
  }

  private void showInterstitial() {
    // The ad is shown only once it has loaded, and this runs from the text button's ad-closed
    // callback.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
  }

}
