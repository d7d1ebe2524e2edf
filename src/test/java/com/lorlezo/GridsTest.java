/*
 * Tests the path from the home screen to the category grid (Second), then to one category's
 * pictures (CatagoryWiseDP), then to the editor. The helpers shows and cell are also used by
 * EditorTest. Each tap is followed through the intent the activity started, and that intent builds
 * the next activity, so its extras get checked on the way.
 */
package com.lorlezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.quickquotemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GridsTest {

  /**
   * Listed in grid order, and the spellings match the cases of CatagoryWiseDP.imagesOf.
   */
  private static final String[] TYPES = {"color", "gradient", "friendship", "love", "valentine",
      "anniversary", "birthday", "frames", "inspiration", "photography"};

  /**
   * Compares the pixels of the two bitmaps. A drawable that is not a BitmapDrawable throws
   * ClassCastException.
   */
  static boolean shows(Drawable shown, Activity activity, int drawableId) {
    return ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) activity.getDrawable(drawableId)).getBitmap());
  }

  /** The grid's cell at position, scrolled into view. */
  static ImageView cell(RecyclerView grid, int position) {
    // The grid only creates view holders for rows on screen. Scrolling and then idling lets layout
    // bind this position; without it the holder lookup returns null.
    grid.scrollToPosition(position);
    EditorTest.idle();
    return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageview);
  }

  private Second openCategories() {
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    home.findViewById(R.id.button).performClick();
    return Robolectric.buildActivity(Second.class, shadowOf(home).getNextStartedActivity()).setup().get();
  }

  @Test
  public void categoryGridShowsTenThumbnailsInTwoColumnsAndABanner() {
    Second categories = openCategories();
    RecyclerView grid = categories.findViewById(R.id.recycler);
    assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    // Three ad logs: the home screen's two, as HomeScreenTest expects, plus one from the category
    // grid.
    assertEquals(3, ShadowLog.getLogsForTag("Ads").size());
    int[] thumbnails = {R.drawable.color_thumb, R.drawable.gradient_thumb, R.drawable.friendship_thumb,
        R.drawable.love_thumb, R.drawable.valentine_thumb, R.drawable.anniversary_thumb, R.drawable.birthday_thumb,
        R.drawable.frames_thumb, R.drawable.inspiration_thumb, R.drawable.photography_thumb};
    assertEquals(thumbnails.length, grid.getAdapter().getItemCount());
    for (int i = 0; i < thumbnails.length; i++) {
      assertTrue("thumbnail " + i, shows(cell(grid, i).getDrawable(), categories, thumbnails[i]));
    }
  }

  @Test
  public void tappingEachCategoryRequestsAnAdAndOpensItsPictures() {
    Second categories = openCategories();
    RecyclerView grid = categories.findViewById(R.id.recycler);
    for (int i = 0; i < TYPES.length; i++) {
      cell(grid, i).performClick();
      Intent opened = shadowOf(categories).getNextStartedActivity();
      assertEquals(CatagoryWiseDP.class.getName(), opened.getComponent().getClassName());
      // TYPES[i] has to match cell i, so the order of TYPES and the order of the grid must agree.
      assertEquals(TYPES[i], opened.getStringExtra("type"));
      CatagoryWiseDP pictures = Robolectric.buildActivity(CatagoryWiseDP.class, opened).setup().get();
      // Every listed type goes through imagesOf to two pictures, so the grid it shows is not
      // empty.
      assertTrue(TYPES[i], ((RecyclerView) pictures.findViewById(R.id.recycler)).getAdapter().getItemCount() >= 2);
    }
    // Each interstitial request logs a message starting with "interstitial", so at least one such
    // log is expected per tap.
    assertTrue(ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith("interstitial")).count() >= TYPES.length);
  }

  @Test
  public void tappingAPictureOpensTheEditorOnThatPicture() {
    CatagoryWiseDP pictures = Robolectric.buildActivity(CatagoryWiseDP.class,
        new Intent().putExtra("type", "love")).setup().get();
    RecyclerView grid = pictures.findViewById(R.id.recycler);
    assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    ImageView second = cell(grid, 1);
    assertTrue(shows(second.getDrawable(), pictures, R.drawable.love_2));
    second.performClick();
    Intent opened = shadowOf(pictures).getNextStartedActivity();
    assertEquals(ShowImageSlideView.class.getName(), opened.getComponent().getClassName());
    // The position travels as the String "1", not as an int.
    assertEquals("1", opened.getStringExtra("position"));
    assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("interstitial")));
    ShowImageSlideView editor = Robolectric.buildActivity(ShowImageSlideView.class, opened).setup().get();
    assertTrue(shows(((ImageView) editor.findViewById(R.id.image_preview)).getDrawable(), editor, R.drawable.love_2));
  }
}
