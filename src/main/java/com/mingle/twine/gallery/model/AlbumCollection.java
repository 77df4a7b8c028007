/*
 * Loads the device album list as a Cursor through an androidx LoaderManager and passes it to an
 * AlbumCallbacks listener. attach must run before loadAlbums, because loadAlbums uses the
 * LoaderManager that attach obtains; detach destroys the loader and drops the listener. The
 * activity is held weakly, and every loader callback returns early once it has been collected.
 * Only the first finished result after each loader creation reaches onAlbumsLoaded.
 */
package com.mingle.twine.gallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.mingle.twine.gallery.loader.AlbumLoader;

import java.lang.ref.WeakReference;

public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {

	private WeakReference activityRef;
	private LoaderManager loaderManager;
	private AlbumCallbacks callbacks;
	/**
	 * Cleared in onCreateLoader and set by the first onLoadFinished, so a cursor delivered again
	 * by the same loader is not forwarded a second time.
	 */
	private boolean dataDelivered;

	public AlbumCollection() {
	}

	public void loadAlbums(boolean enablePhoto, boolean enableVideo, int videoMaxDuration, String mimeType) {
		Bundle args = new Bundle();
		args.putBoolean("ARGS_ENABLE_PHOTO", enablePhoto);
		args.putBoolean("ARGS_ENABLE_VIDEO", enableVideo);
		args.putInt("ARGS_VIDEO_MAX_DURATION", videoMaxDuration);
		args.putString("ARGS_VIDEO_MIME_TYPE", mimeType);
		// initLoader reuses an existing loader with this id; in that case these args are ignored
		// and onCreateLoader is not called again.
		loaderManager.initLoader(LOADER_ID, args, this);
	}

	public void attach(FragmentActivity activity, AlbumCallbacks callbacks) {
		this.activityRef = new WeakReference<>(activity);
		this.loaderManager = LoaderManager.getInstance(activity);
		this.callbacks = callbacks;
	}

	public void detach() {
		if (loaderManager != null) {
			// Runs before callbacks is cleared, so a reset raised while the loader is destroyed
			// still reaches the listener.
			loaderManager.destroyLoader(LOADER_ID);
		}
		callbacks = null;
	}

	public interface AlbumCallbacks {
		void onAlbumsLoaded(Cursor cursor);

		void onAlbumsReset();
	}

	private static final int LOADER_ID = 1;

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		Context context = (Context) activityRef.get();
		if (context == null) {
			return null;
		}
		dataDelivered = false;
		// The defaults apply only when a key is absent; loadAlbums always writes all four keys.
		boolean enablePhoto = args.getBoolean("ARGS_ENABLE_PHOTO", true);
		boolean enableVideo = args.getBoolean("ARGS_ENABLE_VIDEO", true);
		int videoMaxDuration = args.getInt("ARGS_VIDEO_MAX_DURATION", 11000);
		String mimeType = args.getString("ARGS_VIDEO_MIME_TYPE", "video/mp4");
		return AlbumLoader.newInstance(context, enablePhoto, enableVideo, videoMaxDuration, mimeType);
	}

	@Override
	public void onLoadFinished(Loader loader, Cursor data) {
		Context context = (Context) activityRef.get();
		if (context == null) {
			return;
		}
		if (!dataDelivered) {
			dataDelivered = true;
			callbacks.onAlbumsLoaded(data);
		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
		Context context = (Context) activityRef.get();
		if (context == null) {
			return;
		}
		callbacks.onAlbumsReset();
	}
}
