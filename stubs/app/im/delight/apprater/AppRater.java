/*
 * Small working replacement for the AppRater rating-prompt library (no registry here serves it),
 * written from AndroidLauncher's calls. It counts launches and keeps the first launch's time in
 * its own preferences; once both thresholds are reached show() asks for a rating.
 */
package im.delight.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
	private static final String PREFS = "AppRater";
	private static final String DONT_SHOW = "dont_show";
	private static final String LAUNCHES = "launches";
	private static final String FIRST_LAUNCH = "first_launch";
	private static final long DAY = 24L * 60 * 60 * 1000;

	private final Context context;
	private int daysBeforePrompt = 0;
	private int launchesBeforePrompt = 0;
	private String title, body, yes, later, never;

	public AppRater(Context context) {
		this.context = context;
	}

	public void setDaysBeforePrompt(int days) {
		daysBeforePrompt = days;
	}

	public void setLaunchesBeforePrompt(int launches) {
		launchesBeforePrompt = launches;
	}

	public void setPhrases(String title, String body, String yes, String later, String never) {
		this.title = title;
		this.body = body;
		this.yes = yes;
		this.later = later;
		this.never = never;
	}

	/** Counts this launch and shows the prompt when both thresholds have passed. */
	public AlertDialog show() {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW, false)) return null;
		long now = System.currentTimeMillis();
		int launches = prefs.getInt(LAUNCHES, 0) + 1;
		long first = prefs.getLong(FIRST_LAUNCH, 0);
		if (first == 0) first = now;
		prefs.edit().putInt(LAUNCHES, launches).putLong(FIRST_LAUNCH, first).commit();
		if (launches < launchesBeforePrompt || now < first + daysBeforePrompt * DAY) return null;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(body);
		builder.setPositiveButton(yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(DONT_SHOW, true).commit();
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				} catch (Exception e) {
				}
				dialog.dismiss();
			}
		});
		builder.setNeutralButton(later, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Both thresholds start again from now.
				prefs.edit().putInt(LAUNCHES, 0).putLong(FIRST_LAUNCH, System.currentTimeMillis()).commit();
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(never, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean(DONT_SHOW, true).commit();
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
}
