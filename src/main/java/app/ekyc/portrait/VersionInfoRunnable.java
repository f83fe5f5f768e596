/*
 * Fills the result fragment's version labels with the server version passed in and a fixed SDK
 * version string, each formatted through its own string template.
 */
package app.ekyc.portrait;

import app.resource.drawable.StringRes;

public class VersionInfoRunnable implements Runnable {

	public final ResultFragment fragment;
	public final String serverVersion;

	public VersionInfoRunnable(ResultFragment fragment, String serverVersion) {
		this.fragment = fragment;
		this.serverVersion = serverVersion;
	}

	@Override
	public void run() {
		fragment.serverVersionText.setText(String.format(fragment.getString(StringRes.ekyc_version_server), serverVersion));
		fragment.sdkVersionText.setText(String.format(fragment.getString(StringRes.ekyc_version_sdk), "2.5.8.1"));
	}
}
