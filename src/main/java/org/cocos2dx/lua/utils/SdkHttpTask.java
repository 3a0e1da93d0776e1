package org.cocos2dx.lua.utils;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import android.os.AsyncTask;

/** One HTTP GET off the UI thread: the body, or null on an I/O error, goes to the listener. */
public class SdkHttpTask extends AsyncTask<String, Void, String> {
	private SdkHttpListener mListener;

	public void doGet(SdkHttpListener listener, String url) {
		mListener = listener;
		// An AsyncTask runs only once, so a second doGet on the same task throws.
		execute(url);
	}

	@Override
	protected String doInBackground(String... params) {
		try (Scanner body = new Scanner(new URL(params[0]).openStream(), "UTF-8")) {
			// "\\A" matches only at the start of the input, so next() returns the whole body. An
			// empty body gives "", not null.
			return body.useDelimiter("\\A").hasNext() ? body.next() : "";
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String response) {
		// Runs on the UI thread. After cancel(true), only onCancelled runs.
		mListener.onResponse(response);
	}

	@Override
	protected void onCancelled() {
		mListener.onCancelled();
	}
}
