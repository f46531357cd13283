package com.norbelia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import java.util.HashMap;

/**
 * Activity that presents web content loaded from {@link #source}.
 */
public class EasyWebView extends Activity implements View.OnClickListener {
	/**
	 * The web source which should be presented.
	 */
	String source;

	private String decodedSource;

	private Context context;

	private HashMap extras = new HashMap();

	private ProgressBar progressBar;

	boolean loading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// source may still be null here; nothing in onCreate assigns it.
		decodedSource = source;

		// No content view is set before this lookup, so progressBar may be null.
		progressBar = findViewById(android.R.id.progress);
		// The tasks are created with this activity, and neither reference is kept.
		new WebLoadTask(this);
		new WebProgressTask(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}
}
