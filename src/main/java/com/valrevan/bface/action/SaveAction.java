/*
 * Asks the user to confirm, then filters a copy of the photo on a worker thread and hands the
 * result to the handler, which writes it as a JPEG into the shared image store. The bitmap field
 * carries the filtered image from the worker to the handler. The broadcast receiver is registered
 * inside save and unregistered by the handler on both outcomes, so save is meant to be reached
 * only through the handler. On success both bitmaps are recycled and the activity finished; a
 * failure only dismisses the progress dialog.
 */
package com.valrevan.bface.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;
import com.valrevan.bface.filters.IFilter;
import com.valrevan.bface.free.FilterClickListener;
import com.valrevan.bface.free.FilterDescription;
import com.valrevan.bface.free.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Action-bar button that applies the last selected filter to the bitmap, saves the result as a
 * JPEG in the shared image store, and then finishes the activity; a failed save leaves it open.
 */
public class SaveAction implements ActionBar.Action {

	/**
	 * Written by the worker thread and read by the handler once the empty message arrives; it is
	 * cleared before each run starts.
	 */
	Bitmap bitmap;
	private Activity activity_;
	private Bitmap originalBitmap_;
	private FilterClickListener filterListener_;
	/**
	 * Static, so it is shared by every SaveAction; the handler dismisses whichever dialog was
	 * shown last.
	 */
	private static ProgressDialog pd = null;

	public SaveAction(Activity activity, Bitmap b,
			FilterClickListener filterClickListener) {
		activity_ = activity;
		originalBitmap_ = b;
		filterListener_ = filterClickListener;
	}

	@Override
	public int getDrawable() {
		return R.drawable.export;
	}

	@Override
	public void performAction(View view) {
		new AlertDialog.Builder(activity_)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.save_title)
				.setMessage(R.string.save_desc)
				.setPositiveButton(R.string.save_btn,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Indeterminate and not cancelable, so the user cannot back out
								// while filtering and saving are still running.
								pd = ProgressDialog.show(activity_, "Save",
										"Saving...", true, false);
								bitmap = null;
								Thread thread = new Thread(new Runnable() {

									@Override
									public void run() {
										// Filtering runs off the calling thread; the empty message
										// then moves the save onto the thread that owns the
										// handler, where toasts and dialogs can be touched.
										bitmap = applyFilter();
										handler.sendEmptyMessage(0);
									}
								});
								thread.start();

							}
						}).show();
	}

	private boolean save(Bitmap bitmap) {
		// The current time in milliseconds serves as the image title.
		String filename = String.valueOf(System.currentTimeMillis());

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, filename);
		values.put(MediaStore.Images.Media.DATE_TAKEN, System
				.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

		ContentResolver resolver = activity_.getContentResolver();

		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
		OutputStream outStream;
		try {
			IntentFilter intentFilter = new IntentFilter(
					Intent.ACTION_MEDIA_SCANNER_STARTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
			intentFilter.addDataScheme("file");
			// Registered before the write so scanner start and finish events for file URIs get
			// logged; the handler unregisters it whichever way save returns.
			activity_.registerReceiver(mReceiver, intentFilter);

			outStream = resolver.openOutputStream(uri);
			// JPEG quality is 50 on a 0 to 100 scale, giving smaller files at the cost of detail.
			// compress answers false when the stream fails to take the bytes.
			if (!bitmap.compress(CompressFormat.JPEG, 50, outStream)) {
				throw new IOException("Can't write the image");
			}
			outStream.flush();
			outStream.close();
			// Asks the media scanner to index the new entry so it appears in gallery apps.
			activity_.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			// From KitKat on only the system may send MEDIA_MOUNTED; the scan request above does.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				activity_.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
						.parse("file://" + Environment.getExternalStorageDirectory())));
			}
			return true;

		} catch (FileNotFoundException e) {
			Toast t = Toast.makeText(activity_, "Can't Save\nNot enought memory.",
					Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			
			e.printStackTrace();
		} catch (IOException e) {
			Toast t = Toast.makeText(activity_, "Can't Save\nNot enought memory.",
					Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			e.printStackTrace();
		}
		return false;
	}

	private Bitmap applyFilter() {
		// With no filter chosen yet, the original bitmap itself is returned unchanged and becomes
		// what gets saved.
		FilterDescription fd = filterListener_
				.getLastSelectedFilterDescription();
		Bitmap nb;
		if (fd != null) {
			IFilter filter = fd.getFilter();
			// A copy is filtered, so a save tried again after a failure starts from the photo.
			nb = filter.apply(originalBitmap_.copy(originalBitmap_.getConfig(), true));
		} else {
			nb = originalBitmap_;
		}
		return nb;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this SaveAction,
	 * and save plus the UI calls below run there.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			if (!save(bitmap)) {
				// save has toasted the error; the studio stays open so the photo can be saved again.
				pd.dismiss();
				activity_.unregisterReceiver(mReceiver);
				return;
			}
			Toast t = Toast.makeText(activity_, "Save completed",
					Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			// Both bitmaps are freed because the activity is about to finish; when no filter was
			// chosen they are the same object.
			bitmap.recycle();
			originalBitmap_.recycle();

			pd.dismiss();
			activity_.unregisterReceiver(mReceiver);
			activity_.finish();

		}
	};

	/**
	 * Only prints scanner progress to standard output; nothing waits on these events.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
				System.out.println("Media Scanner started scanning "
						+ intent.getData().getPath());
			} else if (intent.getAction().equals(
					Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
				System.out.println("Media Scanner finished scanning "
						+ intent.getData().getPath());

			}
		}
	};

}
