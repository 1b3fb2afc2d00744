/*
 * Drives StudioActivity through the StudioStart helpers: open() with a photo Uri, pick() a gallery
 * position, save() into a stream. It then checks the preview ImageView's bitmap, the filter label,
 * the toasts and the decoded JPEG. photo() writes a PNG in two colours, so reading one pixel on
 * each half shows whether scaling and filtering kept the layout. screen() computes the colour that
 * filter 1 should give, and assertNear() compares that colour channel by channel. Each test opens
 * its own activity.
 */
package com.valrevan.bface.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class StudioActivityTest {
	/**
	 * LEFT and RIGHT differ on every channel, so any single pixel tells which half of the photo it
	 * came from.
	 */
	static final int LEFT = Color.rgb(200, 40, 40);
	static final int RIGHT = Color.rgb(40, 80, 200);

	/**
	 * The rule gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A photo file, LEFT on its left half and RIGHT on its right half. */
	Uri photo(int width, int height) throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(LEFT);
		// The right half starts at width / 2: for 800 wide, columns 400 to 799 become RIGHT.
		for (int x = width / 2; x < width; x++) {
			for (int y = 0; y < height; y++) {
				photo.setPixel(x, y, RIGHT);
			}
		}
		// newFile throws if the name already exists, so a single test can ask for each size only
		// once.
		File file = folder.newFile(width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the exact colour checks on the opened preview hold.
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	static Bitmap preview(StudioActivity activity) {
		ImageView view = activity.findViewById(R.id.previewView);
		// This assumes the preview shows a BitmapDrawable; any other drawable throws
		// ClassCastException here.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void opensThePhotoScaledTo450High() throws Exception {
		StudioActivity activity = StudioStart.open(photo(800, 600));

		Bitmap preview = preview(activity);
		// 800x600 scaled to 450 high is a factor of 0.75, which gives 600 wide. The halves then
		// meet at x 300, so x 100 is LEFT and x 500 is RIGHT.
		assertEquals(600, preview.getWidth());
		assertEquals(450, preview.getHeight());
		assertEquals(LEFT, preview.getPixel(100, 225));
		assertEquals(RIGHT, preview.getPixel(500, 225));
		assertEquals(11, ((Gallery) activity.findViewById(R.id.filter_gallery)).getAdapter().getCount());
		// save() taps child 0 of this bar, so the single button is the Save button.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.actionbar)).getChildCount());
		assertNotNull(activity.findViewById(R.id.adview));

		// The file does not exist, so the expected result is a toast and a finishing activity.
		StudioActivity unreadable = StudioStart.open(Uri.fromFile(new File(folder.getRoot(), "missing.jpg")));
		assertEquals("Can't open the image.", ShadowToast.getTextOfLatestToast());
		assertTrue(unreadable.isFinishing());
	}

	@Test
	public void opensTheBundledPictureWithoutAPhoto() {
		Bitmap preview = preview(StudioStart.open(null));

		// filter0 is 100x64, so 450 high gives 703 wide.
		assertEquals(703, preview.getWidth());
		assertEquals(450, preview.getHeight());
		assertEquals(Color.rgb(0x9E, 0x9E, 0x9E), preview.getPixel(5, 5));
	}

	/** Screen blend of a colour with itself, channel by channel. */
	static int screen(int color) {
		int r = 255 - Color.red(color), g = 255 - Color.green(color), b = 255 - Color.blue(color);
		// Integer division truncates. For LEFT, red 200 gives 255 - 55*55/255 = 255 - 11 = 244,
		// and green 40 gives 255 - 215*215/255 = 74. screen(LEFT) is therefore rgb(244, 74, 74).
		return Color.rgb(255 - r * r / 255, 255 - g * g / 255, 255 - b * b / 255);
	}

	static void assertNear(int expected, int actual, int tolerance) {
		// Alpha is not compared, and the message shows both colours in hex.
		String message = Integer.toHexString(expected) + " != " + Integer.toHexString(actual);
		assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance);
		assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance);
		assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
	}

	@Test
	public void pickingAFilterShowsAFilteredCopyOfThePreview() throws Exception {
		StudioActivity activity = StudioStart.open(photo(800, 600));
		TextView label = activity.findViewById(R.id.filterName);

		StudioStart.pick(activity, 1);
		assertEquals("Shiny Lv.1", label.getText().toString());
		assertNear(screen(LEFT), preview(activity).getPixel(100, 225), 2);

		// Bubbles stretches a circle of effect_type1 over the middle of the photo.
		StudioStart.pick(activity, 5);
		assertEquals("Bubbles", label.getText().toString());
		// (300, 225) is the centre of the 600x450 preview. The corner (10, 10) still gets the
		// plain filter 1 result.
		assertNear(screen(Color.rgb(0x4F, 0xC3, 0xF7)), preview(activity).getPixel(300, 225), 2);
		assertNear(screen(LEFT), preview(activity).getPixel(10, 10), 2);

		// Each pick starts again from the unfiltered preview.
		StudioStart.pick(activity, 0);
		assertEquals("Original", label.getText().toString());
		// Exact equality here shows that filter 1 and filter 5 left no trace on the stored
		// preview.
		assertEquals(LEFT, preview(activity).getPixel(100, 225));
		assertEquals(RIGHT, preview(activity).getPixel(500, 225));

		// A photo already 450 high is its own preview, and is filtered all the same.
		activity = StudioStart.open(photo(600, 450));
		StudioStart.pick(activity, 1);
		assertNear(screen(LEFT), preview(activity).getPixel(100, 225), 2);
	}

	/** Saves as a person would, and answers the JPEG that is written. */
	static Bitmap save(StudioActivity activity) throws Exception {
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		StudioStart.save(activity, saved);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// save() asserts the dialog title, the success toast and the closing activity, so every
		// caller checks all three.
		assertEquals(activity.getString(R.string.save_title), shadowOf(dialog).getTitle().toString());
		assertEquals("Save completed", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// decodeByteArray returns null when nothing decodable was written, and the caller's
		// getWidth then throws.
		return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
	}

	@Test
	public void saveWritesTheFilteredPhotoAtHalfWidth() throws Exception {
		StudioActivity activity = StudioStart.open(photo(800, 600));
		StudioStart.pick(activity, 1);

		Bitmap jpeg = save(activity);
		// 800x600 saved at half width gives 400x300. The halves meet at x 200, so x 100 is LEFT
		// and x 300 is RIGHT. The tolerance of 8 allows for JPEG loss.
		assertEquals(400, jpeg.getWidth());
		assertEquals(300, jpeg.getHeight());
		assertNear(screen(LEFT), jpeg.getPixel(100, 150), 8);
		assertNear(screen(RIGHT), jpeg.getPixel(300, 150), 8);
		// MEDIA_MOUNTED is the system's own broadcast on this platform.
		for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			assertNotEquals(Intent.ACTION_MEDIA_MOUNTED, sent.getAction());
		}
	}

	@Test
	public void aFailedSaveKeepsTheStudioOpenToSaveAgain() throws Exception {
		StudioActivity activity = StudioStart.open(photo(800, 600));
		StudioStart.pick(activity, 1);
		// Every write throws, so the save fails on the first byte.
		StudioStart.save(activity, new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("No space left on device");
			}
		});
		assertEquals("Can't Save\nNot enought memory.", ShadowToast.getTextOfLatestToast());
		// The activity must stay open for the second save() below to find its action bar and
		// dialog.
		assertFalse(activity.isFinishing());

		// Saved again, the photo is filtered once, not twice.
		assertNear(screen(LEFT), save(activity).getPixel(100, 150), 8);
	}

	@Test
	public void saveWithoutAFilterWritesTheUnfilteredPhoto() throws Exception {
		// No pick() is made here, so the JPEG should keep the photo's own colours.
		Bitmap jpeg = save(StudioStart.open(photo(800, 600)));
		assertEquals(400, jpeg.getWidth());
		assertNear(LEFT, jpeg.getPixel(100, 150), 8);
		assertNear(RIGHT, jpeg.getPixel(300, 150), 8);
	}

	@Test
	public void theAdViewIsHiddenWhenNoAdComes() throws Exception {
		StudioActivity activity = StudioStart.open(photo(800, 600));
		// open() idles the main looper, so a callback posted while the layout was built has
		// already run.
		assertEquals(View.GONE, activity.findViewById(R.id.adview).getVisibility());
	}
}
