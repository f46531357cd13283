package com.norbelia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.norbelia.common.ColorIds;
import com.norbelia.common.LayoutIds;
import com.norbelia.common.StringIds;
import com.norbelia.util.ChannelUtils;

import java.util.Calendar;

public class SplashActivity extends ActivityBase {
	@Override
	public void onBackPressed() {
		// Back is ignored on the splash screen.
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_splash);
		TextView tv_copyright = this.findViewById(android.R.id.text2);
		tv_copyright.setText(getString(StringIds.splash_copyright, Calendar.getInstance().get(Calendar.YEAR)));
		String channel = ChannelUtils.getUmengChannel(this);
		// Channel-specific branding is applied only when a Umeng channel is set and the intent
		// carries extras with title, icon and background resource ids.
		if (!TextUtils.isEmpty(channel) && getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			TextView tv = this.findViewById(android.R.id.title);
			tv.setText(bundle.getString(Intent.EXTRA_TITLE));
			// The icon id from the extras becomes the title's top drawable; the left, right and
			// bottom slots stay empty.
			tv.setCompoundDrawablesWithIntrinsicBounds(
					null,
					getResources().getDrawable(
							bundle.getInt(Intent.EXTRA_SHORTCUT_ICON)),
					null, null);
			// The background resource id is stored in the extras under the simple name of the
			// ColorIds class.
			getWindow().getDecorView().setBackgroundResource(
					bundle.getInt(ColorIds.class.getSimpleName()));
			Object exclusiveStarting = ChannelUtils.getMetaDataValue(this,
					"ExclusiveStarting");
			if (exclusiveStarting != null
					&& !exclusiveStarting.toString().trim().equals("")) {

				String[] ary = exclusiveStarting.toString().split(";");
				for (String x : ary) {
					channel.equals(x);
				}

			}
		}
	}
}
