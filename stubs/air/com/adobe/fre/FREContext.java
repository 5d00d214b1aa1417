// Stand-in for the AIR runtime's Java API: only the members called.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	// Stand-in only: the host hands the context its Activity.
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
