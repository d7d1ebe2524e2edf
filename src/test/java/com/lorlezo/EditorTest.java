/*
 * Robolectric tests of ShowImageSlideView, the picture editor. Before each test, openEditor goes
 * through the love picture grid and builds the editor from the intent that a tap on a picture
 * started, so every test begins on love_2. Most tests press a button, run the main looper with
 * idle, then act on the latest dialog or on the started intent. Save and share are checked against
 * what lands in external storage.
 */
package com.lorlezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.quickquotemaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

  private ShowImageSlideView editor;
  private TextView text;
  /**
   * Pixels per dp, used to turn the expected text sizes into pixels.
   */
  private float density;

  /** Opens the editor as the picture grid does, on the second picture of "love". */
  @Before
  public void openEditor() {
    CatagoryWiseDP pictures = Robolectric.buildActivity(CatagoryWiseDP.class,
        new Intent().putExtra("type", "love")).setup().get();
    // Position 1 is the second picture; imagesOf("love") lists love_1 and then love_2.
    GridsTest.cell(pictures.findViewById(R.id.recycler), 1).performClick();
    // The editor gets the same intent the tap started, so it sees the extras the grid set.
    editor = Robolectric.buildActivity(ShowImageSlideView.class, shadowOf(pictures).getNextStartedActivity()).setup().get();
    text = editor.findViewById(R.id.showText);
    density = editor.getResources().getDisplayMetrics().density;
  }

  /**
   * Runs the tasks posted to the main looper, such as showing a dialog or running a click
   * listener, so the asserts after it see their effects; the other test classes use it too.
   */
  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * The cast is unchecked, and the latest dialog is taken to be the one this button just showed.
   */
  private <T extends Dialog> T open(int button) {
    editor.findViewById(button).performClick();
    idle();
    return (T) ShadowDialog.getLatestDialog();
  }

  static void press(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    idle();
  }

  /**
   * Types into the dialog's name field, then presses which; the text view changes only if which is
   * the positive button.
   */
  private void enterText(String input, int which) {
    AlertDialog dialog = open(R.id.text);
    ((EditText) dialog.findViewById(R.id.name)).setText(input);
    press(dialog, which);
  }

  /**
   * Both times are the current uptime and metaState is 0, which is all a single-pointer event
   * needs here.
   */
  private static MotionEvent touch(int action, float x, float y) {
    return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
  }

  @Test
  public void editorShowsTheChosenPictureAndABanner() {
    ImageView preview = editor.findViewById(R.id.image_preview);
    assertTrue(GridsTest.shows(preview.getDrawable(), editor, R.drawable.love_2));
    // A banner request logs a message starting with "banner" under the "Ads" tag, so the log
    // proves loadAd ran.
    assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("banner")));
  }

  @Test
  public void textDialogSetsTrimmedTextThatTheBarsSizeAndTurn() {
    enterText("  Hello  ", DialogInterface.BUTTON_POSITIVE);
    assertEquals("Hello", text.getText().toString());
    assertEquals(View.VISIBLE, text.getVisibility());
    // New text starts at size 30 in display units, which comes to 30 * density pixels.
    assertEquals(30 * density, text.getTextSize(), 0.01);
    SeekBar size = editor.findViewById(R.id.seekbarsize);
    SeekBar rotation = editor.findViewById(R.id.seekbarrotation);
    assertEquals(200, size.getMax());
    assertEquals(360, rotation.getMax());
    size.setProgress(55);
    rotation.setProgress(90);
    // The size bar works one-to-one: progress 55 gives 55 * density pixels. Likewise rotation
    // progress 90 gives 90 degrees.
    assertEquals(55 * density, text.getTextSize(), 0.01);
    assertEquals(90f, text.getRotation(), 0.01);

    // Cancel keeps "Hello", and text that is only spaces trims down to "".
    enterText("Other", DialogInterface.BUTTON_NEGATIVE);
    assertEquals("Hello", text.getText().toString());
    enterText("   ", DialogInterface.BUTTON_POSITIVE);
    assertEquals("", text.getText().toString());
  }

  @Test
  public void draggingTheTextKeepsTheFingersOffset() {
    enterText("Drag me", DialogInterface.BUTTON_POSITIVE);
    float x = text.getX();
    float y = text.getY();
    // The finger goes down 7 right of and 4 below the text's corner. After the move to (150, 120),
    // the text should sit at 150 - 7 = 143 and 120 - 4 = 116.
    text.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x + 7, y + 4));
    text.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 120));
    idle();
    assertEquals(143f, text.getX(), 0.01);
    assertEquals(116f, text.getY(), 0.01);
  }

  @Test
  public void colourDialogSetsThePickedColourOnlyOnOk() {
    int before = text.getCurrentTextColor();
    AlertDialog dialog = open(R.id.color);
    ColorPickerView picker = dialog.findViewById(R.id.color_picker_view);
    // In the picker, hue is 360 * x / width, so a third of the way across gives hue 120, which is
    // green for a laid-out picker.
    picker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 10));
    // The picker now holds a colour, but Cancel must leave the text colour as it was.
    press(dialog, DialogInterface.BUTTON_NEGATIVE);
    assertEquals(before, text.getCurrentTextColor());

    dialog = open(R.id.color);
    picker = dialog.findViewById(R.id.color_picker_view);
    picker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, 10));
    press(dialog, DialogInterface.BUTTON_POSITIVE);
    // The picked colour has to differ from the starting colour, or the next assert could pass
    // without OK doing anything.
    assertNotEquals(before, picker.getSelectedColor());
    assertEquals(picker.getSelectedColor(), text.getCurrentTextColor());
  }

  /**
   * Typefaces are compared by how wide they draw "My Name", so two faces loaded from the same file
   * match even if they are different objects.
   */
  private float widthIn(Typeface face) {
    Paint paint = new Paint();
    paint.setTypeface(face);
    return paint.measureText("My Name");
  }

  private Typeface font(int number) {
    // The fonts are numbered from 1, so list row i uses font_(i + 1).
    return Typeface.createFromAsset(editor.getAssets(), "fonts/font_" + number + ".ttf");
  }

  @Test
  public void fontDialogListsEachFontAndATapSetsIt() {
    ListView list = open(R.id.font).findViewById(R.id.showfont);
    assertEquals(22, list.getAdapter().getCount());
    for (int i = 0; i < 22; i++) {
      TextView row = (TextView) list.getAdapter().getView(i, null, list);
      assertEquals("My Name", row.getText().toString());
      assertEquals("row " + i, widthIn(font(i + 1)), widthIn(row.getTypeface()), 0.01);
    }
    // Before the tap, the text does not use font 14, so the match after the tap proves the tap set
    // it.
    assertNotEquals(widthIn(font(14)), widthIn(text.getTypeface()), 0.01);
    // Row 13 counts from zero, so it holds font_14.
    list.performItemClick(list.getAdapter().getView(13, null, list), 13, 13);
    assertEquals(widthIn(font(14)), widthIn(text.getTypeface()), 0.01);
  }

  /** The one folder that the editor made under external storage. */
  private static File folder() {
    // Only folders are listed, and there must be exactly one, so a second folder fails here.
    File[] made = Environment.getExternalStorageDirectory().listFiles(File::isDirectory);
    assertEquals(1, made.length);
    return made[0];
  }

  /**
   * Counts pixels whose red, green and blue add up to less than 150. Black text, at 0, counts; a
   * colour like F4 8F B1 adds up to 244 + 143 + 177 = 564 and does not.
   */
  private static int darkPixels(Bitmap bitmap) {
    int dark = 0;
    for (int x = 0; x < bitmap.getWidth(); x++) {
      for (int y = 0; y < bitmap.getHeight(); y++) {
        int pixel = bitmap.getPixel(x, y);
        dark += Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 150 ? 1 : 0;
      }
    }
    return dark;
  }

  @Test
  public void saveWritesTheCroppedPictureWithItsTextAndScansIt() {
    enterText("Hello", DialogInterface.BUTTON_POSITIVE);
    editor.findViewById(R.id.save).performClick();
    File[] saved = folder().listFiles();
    assertEquals(1, saved.length);
    assertTrue(saved[0].getName().endsWith(".jpeg"));
    // The saved file must be the first path handed to the media scanner.
    assertEquals(saved[0].getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    assertEquals("File saved to " + folder(), ShadowToast.getTextOfLatestToast());
    Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
    ImageView preview = editor.findViewById(R.id.image_preview);
    // The saved picture is square, with each side as long as the preview's shorter side.
    int side = Math.min(preview.getWidth(), preview.getHeight());
    assertEquals(side, image.getWidth());
    assertEquals(side, image.getHeight());
    // The expected red is 0xF4, or 244, and the delta of 3 allows for JPEG loss.
    assertEquals(Color.red(0xFFF48FB1), Color.red(image.getPixel(1, 1)), 3);
    // More than 20 dark pixels shows that "Hello" was drawn into the saved image.
    assertTrue(darkPixels(image) > 20);
  }

  @Test
  public void shareOffersTheCaptureAsATempJpegWithTheShareText() {
    editor.findViewById(R.id.imageshare).performClick();
    Intent chooser = shadowOf(editor).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // The stream Uri's path points to the file, which must sit in the same folder that save uses.
    File shared = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    assertEquals(folder(), shared.getParentFile());
    assertTrue(shared.getName().startsWith("temporary_file") && shared.getName().endsWith(".jpeg"));
    assertTrue(BitmapFactory.decodeFile(shared.getPath()).getWidth() > 0);
    // The share text ends with a store id that matches the app's own package.
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + editor.getPackageName()));
  }

  @Test
  public void shareThatCannotWriteItsFileOffersNothing() throws Exception {
    // Puts a plain file where the editor's folder would go, so the folder cannot be made and the
    // share must start nothing.
    assertTrue(new File(Environment.getExternalStorageDirectory(), "Quick Quote Maker").createNewFile());
    editor.findViewById(R.id.imageshare).performClick();
    assertEquals(null, shadowOf(editor).getNextStartedActivity());
  }

  @Test
  public void objectButtonOpensTheCategoryGrid() {
    editor.findViewById(R.id.object).performClick();
    assertEquals(Second.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
  }
}
