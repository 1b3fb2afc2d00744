package com.valrevan.bface.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StudioActivityTest {
	static final int LEFT = Color.rgb(200, 40, 40);
	static final int RIGHT = Color.rgb(40, 80, 200);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** An 800x600 photo file, LEFT on its left half and RIGHT on its right half. */
	Uri photo() throws Exception {
		Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		photo.eraseColor(LEFT);
		for (int x = 400; x < 800; x++) {
			for (int y = 0; y < 600; y++) {
				photo.setPixel(x, y, RIGHT);
			}
		}
		File file = folder.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	static StudioActivity start(Uri data) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudioActivity.class);
		intent.setData(data);
		StudioActivity activity = Robolectric.buildActivity(StudioActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static Bitmap preview(StudioActivity activity) {
		ImageView view = activity.findViewById(R.id.previewView);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void opensThePhotoScaledTo450High() throws Exception {
		StudioActivity activity = start(photo());

		Bitmap preview = preview(activity);
		assertEquals(600, preview.getWidth());
		assertEquals(450, preview.getHeight());
		assertEquals(LEFT, preview.getPixel(100, 225));
		assertEquals(RIGHT, preview.getPixel(500, 225));
		assertEquals(11, ((Gallery) activity.findViewById(R.id.filter_gallery)).getAdapter().getCount());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.actionbar)).getChildCount());
		assertNotNull(activity.findViewById(R.id.adview));
	}

	@Test
	public void opensTheBundledPictureWithoutAPhoto() {
		Bitmap preview = preview(start(null));

		// filter0 is 100x64, so 450 high gives 703 wide.
		assertEquals(703, preview.getWidth());
		assertEquals(450, preview.getHeight());
		assertEquals(Color.rgb(0x9E, 0x9E, 0x9E), preview.getPixel(5, 5));
	}
}
