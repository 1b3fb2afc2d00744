package com.valrevan.bface.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: opens StudioActivity in Robolectric on the photo given as -Dimage=... (none: the
 * bundled picture) and writes what its window shows to -Dscreen=... (target/studio.png).
 * Run with: mvn test -Dtest=StudioStart -Dimage=photo.jpg
 */
@RunWith(RobolectricTestRunner.class)
public class StudioStart {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudioActivity.class);
		String image = System.getProperty("image", "");
		if (!image.isEmpty()) {
			intent.setData(Uri.fromFile(new File(image).getAbsoluteFile()));
		}
		StudioActivity activity = Robolectric.buildActivity(StudioActivity.class, intent)
				.create().start().resume().visible().get();
		shadowOf(Looper.getMainLooper()).idle();

		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		File out = new File(System.getProperty("screen", "target/studio.png")).getAbsoluteFile();
		try (OutputStream stream = new FileOutputStream(out)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Studio screen written to " + out);
	}
}
