/*
 * Downloads an image from a URL on a background thread, then on the UI thread shows it and makes
 * the view visible, but only if decoding succeeded. The bitmap travels through a field rather than
 * the task result: loadBitmap stores it and returns null, and showBitmap reads the field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.soldanix.taxi.WaitActivity;

import java.io.InputStream;
import java.net.URL;

public class ImageLoadTask extends AsyncTask<Object, Object, Object> {

	final WaitActivity activity;
	private final ImageView imageView;
	Bitmap bitmap;

	public ImageLoadTask(WaitActivity waitActivity, ImageView profileImage) {
		this.activity = waitActivity;
		this.imageView = profileImage;
	}

	@Override
	protected Object doInBackground(Object... d) {

		return loadBitmap((String) d[0]);    
	}

	protected void onPostExecute(Object d) {//receive from doInBackground

		showBitmap((Void) d);
	}

	protected Void loadBitmap(String... strings) {//do the hard work

		try {
			URL url = new URL(strings[0]);
			InputStream in = (InputStream)url.getContent();
			this.bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			// Any failure, whether the URL, the connection or the stream, leaves the bitmap null,
			// so showBitmap changes nothing.
			this.bitmap = null;
		}
		return null;
	}

	protected void showBitmap(Void d) {

		super.onPostExecute(d);
		if (this.bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
			this.imageView.setVisibility(View.VISIBLE);
		}
	}
}
