/*
 * Loader callbacks that build an AlbumMediaLoader for one album from Bundle arguments and forward
 * the resulting Cursor to an AlbumMediaCallbacks listener. The activity is held weakly, and each
 * callback returns early once it is gone. A reset is forwarded so the listener can release the old
 * cursor.
 */
package com.mingle.twine.gallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.mingle.twine.gallery.entity.Album;
import com.mingle.twine.gallery.loader.AlbumMediaLoader;

import java.lang.ref.WeakReference;

public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {

	private WeakReference activityRef;
	private AlbumMediaCallbacks callbacks;

	@Override
	public void onLoadFinished(Loader loader, Cursor data) {
		Context context = (Context) activityRef.get();
		if (context == null) {
			return;
		}
		// A null cursor is not forwarded.
		if (callbacks != null && data != null) {
			callbacks.onMediaLoaded(data);
		}
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		Context context = (Context) activityRef.get();
		if (context == null) {
			return null;
		}
		Album album = args.getParcelable("args_album");
		// Without an Album in the arguments, no loader is created.
		if (album == null) {
			return null;
		}
		boolean enableCapture = args.getBoolean("args_enable_capture", false);
		boolean enableVideo = args.getBoolean("args_enable_video", false);
		// An absent duration key falls back to Integer.MAX_VALUE.
		int videoMaxDuration = args.getInt("args_max_video_duration", Integer.MAX_VALUE);
		return AlbumMediaLoader.newInstance(context, album, enableCapture, enableVideo, videoMaxDuration);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		Context context = (Context) activityRef.get();
		if (context == null) {
			return;
		}

		if (callbacks != null) {
			callbacks.onMediaReset();
		}
	}

	public interface AlbumMediaCallbacks {
		void onMediaLoaded(Cursor cursor);

		void onMediaReset();
	}

}
