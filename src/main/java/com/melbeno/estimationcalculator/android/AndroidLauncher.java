/*
 * Hosts the libGDX MainApplication as a full-screen Android view and serves as its BackLoader,
 * passing itself to the game so it can call back into the platform. Scores, flags and integers all
 * live in one private SharedPreferences file named "EstimationCalculator", and each accessor
 * reopens that file by name. A single interstitial ad is shared by loadAd and prepareAd, and the
 * adLoading flag, set in runnables posted to the UI thread and cleared by the ad listener, keeps
 * at most one request pending. onCreate must run before either ad method, since both dereference
 * interstitialAd.
 */
package com.melbeno.estimationcalculator.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.melbeno.estimationcalculator.BackLoader;
import com.melbeno.estimationcalculator.MainApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import im.delight.apprater.AppRater;

import java.util.ArrayList;

public class AndroidLauncher extends AndroidApplication implements BackLoader{

	private InterstitialAd interstitialAd;
	/**
	 * True from the moment a request is issued until the listener reports it loaded or failed;
	 * loadAd and prepareAd skip requesting while it is set.
	 */
	private boolean adLoading;
	
	private View gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		adLoading = false;
		
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this and the
		// fullscreen flags come ahead of building the layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
        layout.setLayoutParams(params);
        gameView = createGameView();
        layout.addView(gameView);
        setContentView(layout);
        
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Clearing the flag on failure as well as success matters: without it, one failed request
        // would leave adLoading true and block every later request.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLoading = false;
            }
            @Override
            public void onAdLoaded() {
                adLoading = false;
            }
        });
        
        final AppRater appRater = new AppRater(this);
        
        appRater.setDaysBeforePrompt(3);
        appRater.setLaunchesBeforePrompt(5);
        
        final String ar_title = "Rate this app";
        final String ar_body = "We would be very happy if you could rate our application on Google Play. Thanks for your support!";
        final String ar_yes = "Rate now";
        final String ar_no = "Later";
        final String ar_cancel = "No, Thanks";
        appRater.setPhrases(ar_title, ar_body, ar_yes, ar_no, ar_cancel);

        appRater.show();
	}
	
	/**
	 * Builds the game view with sensors and wakelock off and immersive mode on, then pins it to
	 * the bottom, centered horizontally, inside the full-screen RelativeLayout.
	 */
	private View createGameView() {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		cfg.hideStatusBar = true;
		cfg.useWakelock = false;
		cfg.useImmersiveMode = true;
		
		View gameView = initializeForView(new MainApplication(this), cfg);
		
		RelativeLayout.LayoutParams params =
	            new RelativeLayout.LayoutParams(
	                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		// -1 is the value RelativeLayout.TRUE, which these verb rules expect.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		gameView.setLayoutParams(params);
		
		return gameView;
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
    }

	@Override
	public void saveScore(String key, String score) {
		SharedPreferences settings = getSharedPreferences("EstimationCalculator", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, score);
		// commit writes synchronously; its boolean result is ignored, so a failed write is not
		// reported to the caller.
		editor.commit();
		
	}

	@Override
	public String getScore(String key) {
		SharedPreferences settings = getSharedPreferences("EstimationCalculator", Context.MODE_PRIVATE);
		// Returns null for a key that was never saved.
		return settings.getString(key, null);
	}

	@Override
	public String[] getKeys() {
		// Snapshots every key in the preferences file, whatever kind of value it holds.
		String[] keys = getSharedPreferences("EstimationCalculator", Context.MODE_PRIVATE).getAll().keySet().toArray(new String[getSharedPreferences("EstimationCalculator", Context.MODE_PRIVATE).getAll().size()]);
		ArrayList<String> realKeys = new ArrayList<String>();
		
		// only numeric keys hold scores
		for(String s : keys){
			// Keeps a key only if it parses as an int: "12" and "-3" stay, while "LANGUAGE" or a
			// number beyond int range throws and is dropped, so flags kept in the same file never
			// appear as scores.
			try{
				Integer.parseInt(s);
				realKeys.add(s);
			}
			catch(Exception e){}
		}
		
		keys = realKeys.toArray(new String[realKeys.size()]);
		return keys;
	}

	@Override
	public void removeScore(String name) {
		SharedPreferences settings = getSharedPreferences("EstimationCalculator",
	            Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(name);
		editor.commit();
	}

	@Override
	public void setBoolean(String name, boolean value) {
		SharedPreferences settings = getSharedPreferences("EstimationCalculator",
	            Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(name, value);
		editor.commit();
	}
	
	@Override
	public boolean getBoolean(String name) {
		SharedPreferences settings = getSharedPreferences("EstimationCalculator",
	            Context.MODE_PRIVATE);
		// Defaults to true for an unset name, so on a fresh install getLanguage reports true.
		return settings.getBoolean(name, true);
	}

	@Override
	public void setInteger(String name, int value) {
		SharedPreferences settings = getSharedPreferences("EstimationCalculator",
	            Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(name, value);
		editor.commit();
	}

	@Override
	public int getInteger(String name, int defaultValue) {
		SharedPreferences settings = getSharedPreferences("EstimationCalculator",
	            Context.MODE_PRIVATE);
		return settings.getInt(name, defaultValue);
	}

	
	@Override
	public void loadAd() {
		// If an ad is ready it is shown; otherwise a load starts unless one is pending, so a first
		// call usually only loads and a later call shows it. The catch covers only posting the
		// runnable, not its run.
		try {
		      runOnUiThread(new Runnable() {
		        public void run() {
		          if (interstitialAd.isLoaded()) {
		            interstitialAd.show();
		          }
		          else if(!adLoading){
		        	  adLoading = true;
		        	  AdRequest interstitialRequest = new AdRequest.Builder()
		        	  .build();
              interstitialAd.loadAd(interstitialRequest);
		          }
		        }
		      });
		    }
		    catch (Exception e) {
		    }

	}

	@Override
	public void prepareAd() {
		try {
		      runOnUiThread(new Runnable() {
		        public void run() {
		          // Only requests an ad, never shows one, so the next loadAd call can display it
		          // at once.
		          if (!interstitialAd.isLoaded()&& !adLoading) {
		        	  adLoading = true;
		        	  AdRequest interstitialRequest = new AdRequest.Builder()
		        	  .build();
	              interstitialAd.loadAd(interstitialRequest);
		          }
		        }
		      });
		    }
		    catch (Exception e) {
		    }

	}

	@Override
	public void showTwitter() {
	  try{
	    // Tries the app URI first; if no activity handles it startActivity throws and the web URL
	    // is opened instead, and a second failure is silently ignored.
	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=ExampleStudio"));
	    startActivity(intent);
	  }
	  catch(Exception e){
	    try{
	      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/ExampleStudio"));
	      startActivity(intent);
	    }
	    catch(Exception e2){}
	  }
	}

	@Override
	public void showFacebook() {
	  try{
		  // Same fallback as showTwitter: the app URI first, then the web page, and any second
		  // failure is dropped.
		  Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
		      startActivity(intent);
	  }
	  catch(Exception e){
	    try{
	      Intent intent = new Intent(Intent.ACTION_VIEW,
	      Uri.parse("http://facebook.com/pages/Example-Studio/000000000000000"));
	      startActivity(intent);
	      }
	    catch(Exception e2){}
	    }
	}

	@Override
	public boolean getLanguage() {
		return getBoolean("LANGUAGE");
	}

	@Override
	public boolean changeLanguage() {
		// Flips the stored flag and returns the new value: stored true (or unset) writes and
		// returns false; stored false writes and returns true.
		boolean language = true;
		if(getLanguage())
			language = false;
		setBoolean("LANGUAGE", language);
		return language;
	}

	@Override
	public void launchApp(String appID) {
		try{
			// For a package that is not installed the launch intent is null, and the exception
			// from starting it, like any other, falls back to the store page.
			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(appID);
			startActivity(launchIntent);
		}
		catch(Exception e){
			promoteApp(appID);
		}
	}
	
	public void promoteApp(String appID){
		  try{
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    // Opens the store listing through the market scheme; if nothing handles it the
		    // exception is swallowed and nothing happens.
		    intent.setData(Uri.parse("market://details?id=" + appID));
		    startActivity(intent);
		  }
		  catch(Exception e){}
	}
}
