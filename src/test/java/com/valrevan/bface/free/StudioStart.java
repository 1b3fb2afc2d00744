package com.valrevan.bface.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start: opens StudioActivity in Robolectric on the photo given as -Dimage=... (none: the
 * bundled picture), taps the gallery thumbnail -Dfilter=N if given, and writes what its window
 * shows to -Dscreen=... (target/studio.png). With -Dsave=out.jpg it then taps Save and the dialog's
 * Save, and the JPEG the studio saves is written to that file.
 * Run with: mvn test -Dtest=StudioStart -Dimage=photo.jpg
 */
@RunWith(RobolectricTestRunner.class)
public class StudioStart {

	static StudioActivity open(Uri data) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudioActivity.class);
		intent.setData(data);
		StudioActivity activity = Robolectric.buildActivity(StudioActivity.class, intent)
				.create().start().resume().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Taps the gallery thumbnail at position, as a person would. */
	static void pick(StudioActivity activity, int position) {
		Gallery gallery = activity.findViewById(R.id.filter_gallery);
		gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
	}

	/** Taps Save in the action bar and in its dialog; the saved JPEG goes to out. */
	static void save(StudioActivity activity, OutputStream out) throws InterruptedException {
		// No media provider runs here: the next image inserted into MediaStore goes to out.
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"
				+ (resolver.getInsertStatements().size() + 1)), out);
		int toasts = ShadowToast.shownToastCount();
		((ViewGroup) activity.findViewById(R.id.actionbar)).getChildAt(0).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The filter runs on its own thread, then hands saving back to the main looper, which
		// toasts how it went.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void start() throws Exception {
		String image = System.getProperty("image", "");
		StudioActivity activity = open(image.isEmpty() ? null : Uri.fromFile(new File(image).getAbsoluteFile()));
		if (activity.isFinishing()) {
			System.out.println(ShadowToast.getTextOfLatestToast());
			return;
		}
		String filter = System.getProperty("filter", "");
		if (!filter.isEmpty()) {
			pick(activity, Integer.parseInt(filter));
		}

		View window = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		File out = new File(System.getProperty("screen", "target/studio.png")).getAbsoluteFile();
		try (OutputStream stream = new FileOutputStream(out)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("Studio screen written to " + out);

		String save = System.getProperty("save", "");
		if (!save.isEmpty()) {
			File saved = new File(save).getAbsoluteFile();
			try (OutputStream stream = new FileOutputStream(saved)) {
				save(activity, stream);
			}
			System.out.println(ShadowToast.getTextOfLatestToast() + ": " + saved);
		}
	}
}
