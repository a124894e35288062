/*
 * DisplayImage first records which url the view now wants. It then shows a cached bitmap at once,
 * or puts up a grey placeholder and queues a download on a shared pool of three threads. A
 * finished download goes into the shared memory cache and is posted to the main thread. There it
 * is set only if the view still wants that url, so a recycled row never shows an image meant for
 * an earlier position. The wanted-url map holds its views weakly, so a view that is gone drops out
 * of the map.
 */
package com.belveren.lazylist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from the web off the UI thread and sets them on list rows, keeping the loaded ones
 * in memory. Until an image arrives, or when it can't be had, the view shows a plain grey box.
 */
public class ImageLoader {

	private static final String TAG = ImageLoader.class.getSimpleName();
	/**
	 * sizeOf is not overridden, so the cache counts entries, not bytes: at most 64 bitmaps of any
	 * size, with the least recently used dropped first. It is static, so every ImageLoader shares
	 * it.
	 */
	private static final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(64);
	private static final ExecutorService mExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, TAG);
			// Daemon threads never keep the process alive for a pending download.
			thread.setDaemon(true);
			return thread;
		}
	});
	/**
	 * Bound to the main looper so that bitmaps are set on the UI thread, where views may be
	 * touched.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/** The url each view waits for; a recycled row asks for a new one and drops the old. */
	private final Map<ImageView, String> mWantedUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		mWantedUrls.put(imageView, url);
		Bitmap cached = mMemoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				// A failure caches and posts nothing, so the placeholder stays and the next
				// DisplayImage for this url tries again.
				if (bitmap == null) {
					return;
				}
				mMemoryCache.put(url, bitmap);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(mWantedUrls.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.d(TAG, "image not loaded :: " + url + " :: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
