/*
 * Main screen of a launcher theme. It wires four buttons: apply the theme, open a store search,
 * start Service_anim for rating, and open the wallpaper picker. When online, onCreate opens Enter
 * and loads an Appnext interstitial, an AdMob interstitial and a Facebook banner. The AdMob
 * interstitial is shown before the theme is applied, and its close callback reloads it and applies
 * the theme. onResume requests three Appnext native ads, whose listener fills the Singleton arrays
 * by index and starts one download_icon task per ad. On first launch a one-time broadcast to NS is
 * scheduled, and a flag in the NOTIF preferences records it.
 */
package com.midenix.theme.reggae;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Two extends Activity implements View.OnClickListener {
	LinearLayout ll;
	private PlusOneButton mPlusOneButton;
	SharedPreferences prefs ;
	String buton_set_theme_go = "1",buton_more = "2",buton_rate = "3", finish = "4",wallp = "5",todo = "" ;
	Calendar today = Calendar.getInstance();
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
	private AdView adView;
	private InterstitialAd interstitial;
	AppnextAPI api;
	private boolean appnext_error = false;
	private static IntentFilter s_intentFilter;
	/**
	 * Built once when the class loads, holding the three clock-change actions shared by all
	 * instances.
	 */
	static
	{
	s_intentFilter = new IntentFilter();
	s_intentFilter.addAction(Intent.ACTION_TIME_TICK);
	s_intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
	s_intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
	}
	/**
	 * Returns true only when an active network exists and reports both available and connected;
	 * with no active network the first test fails and the result is false.
	 */
	public static boolean checkForInternetConnection(Context context)
	  {
	    ConnectivityManager conMgr =  (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    if ((conMgr.getActiveNetworkInfo() != null) && (conMgr.getActiveNetworkInfo().isAvailable()) 
	        && (conMgr.getActiveNetworkInfo().isConnected())) 
	    {
	      return true;
	    }
	    return false;
	  }	
	
	/**
	 * Needs setContentView to have run so fbBanner exists; the view is kept in adView so onDestroy
	 * can release it.
	 */
	private void loadFacebookBanner() {
		
		   this.adView = new AdView(this,"YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50); 
		
		   LinearLayout fbLayout = (LinearLayout) findViewById(R.id.fbBanner);
		   fbLayout.addView(adView);
		   adView.loadAd();
	}	
     /**
      * Runs only on the online path of onCreate, so interstitial stays null offline and onClick
      * must check for null before using it.
      */
     private void loadInterstitial() {
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		    
		AdRequest adRequest = new AdRequest.Builder().build();
		
		
		
		interstitial.loadAd(adRequest);
		
		
		// The listener is attached after loadAd, and every later close goes through it, so each ad
		// shown is followed by a fresh load.
		interstitial.setAdListener(new AdListener(){
		@Override
				public void onAdClosed() {
					super.onAdClosed();
					todo = "";
					AdRequest adRequest = new AdRequest.Builder().build();
					// Requesting a new ad here lets isLoaded become true again for the next tap on
					// the theme button.
					interstitial.loadAd(adRequest);  
					applyTheme();
				}
		
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}
		
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}
		    });
}  
	 /**
	  * The theme, more and rate handlers replace it with a new map whose single "internet" key
	  * holds "true" or "false".
	  */
	 Map dimensions = new HashMap();
	/**
	 * The lookups need the main layout set; all four buttons share this activity's onClick, which
	 * dispatches on the view id.
	 */
	public void setClickListeners(){
	  Button setThemeButton = (Button) findViewById(R.id.set_theme_go);		
		setThemeButton.setOnClickListener(this);
		
		 Button rateButton = (Button) findViewById(R.id.rateBtn);
		 rateButton.setOnClickListener(this);
		

		 Button moreButton= (Button) findViewById(R.id.more);		
		 moreButton.setOnClickListener(this);
		
		 Button wallpapersButton= (Button) findViewById(R.id.bWallpapers);		
		 wallpapersButton.setOnClickListener(this);
		
	}
	
	/**
	* Applies the theme through the GO launcher theme helper, or offers to download the helper if it is missing
	*/
	public void applyTheme(){
    Context context = null;	
	try
	{			
		// The returned context is used only as a presence check: if the helper package is not
		// installed this throws NameNotFoundException and the download dialog is shown instead.
		context = createPackageContext("com.fractal360.go.launcherex.theme.gfl", Context.CONTEXT_IGNORE_SECURITY);
		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setComponent(ComponentName.unflattenFromString("com.fractal360.go.launcherex.theme.gfl/.ActivityApply"));
		// The helper receives this app's package name under the packageName extra.
		i.putExtra("packageName", getPackageName());
		try
		{
			// The toast appears before startActivity, so it still shows if the start fails and the
			// exception is swallowed.
			Toast.makeText(Two.this, getString(R.string.gfl_applying_toast), Toast.LENGTH_LONG).show();
			startActivity(i);
		}
		catch(Exception e)
		{
		}
	} catch (PackageManager.NameNotFoundException e1) 
	{
		// A local subclass is needed because AlertDialog's constructors are protected; this one
		// exposes a public constructor for the activity to call.
		class CustomAlertDialog extends AlertDialog
		{
			
			public CustomAlertDialog(Context context) {
				super(context);
			}
			
	    	
		}
	     
		CustomAlertDialog downloadDialog = new CustomAlertDialog(this);
		downloadDialog.setTitle(getResources().getString(R.string.gfl_download_title));
		downloadDialog.setMessage(getResources().getString(R.string.gfl_download_message));
		downloadDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.gfl_download_button), new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try
				{
					// If no app handles the market URI, the exception is swallowed and the tap
					// does nothing.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fractal360.go.launcherex.theme.gfl")));
				}
				catch(Exception e)
				{
				}
			}
			
		});
		downloadDialog.show();
	}  
	}
	@Override
	public void onBackPressed() {

		// Both branches finish the activity, whatever the connectivity result.
		if (checkForInternetConnection(this) == false) { finish(); } 
		else {  
			finish();
			return;} 
	
	} 
	@Override
	public void onClick(View v) {
			
		switch (v.getId()) 
		{
		case R.id.set_theme_go:
			dimensions = new HashMap();
			dimensions.put("internet",String.valueOf(checkForInternetConnection(this)));
			if (checkForInternetConnection(this) == false) { todo = "";
					applyTheme();
		
			  } else {
				  // When an ad is ready, applyTheme() runs from onAdClosed rather than here. Otherwise
				  // the theme is applied at once so the button never does nothing.
				  if (interstitial != null && interstitial.isLoaded()) {		       
					   interstitial.show();
					} else {
						applyTheme();
					}	  
			  }
			
			
		break;
		
		case R.id.more:
			dimensions = new HashMap();
			dimensions.put("internet",String.valueOf(checkForInternetConnection(this)));
			if (checkForInternetConnection(this) == false) {
        	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio")));
			}
			else {    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio")));
			todo = buton_more;
			}
			
		break;
		case R.id.rateBtn:
			dimensions = new HashMap();
			dimensions.put("internet",String.valueOf(checkForInternetConnection(this)));
			// Rating goes through a service started with MENU_BUTTON set to true rather than an
			// activity.
			Intent rateIntent = new Intent(Two.this,Service_anim.class);
         	rateIntent.putExtra("MENU_BUTTON", true);
			startService(rateIntent);
			
		break;
		case R.id.bWallpapers:
			Intent wallpapersIntent = new Intent(Two.this, wallp.class);
			    startActivity(wallpapersIntent); 
		
		break;
		
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
	
		ll=(LinearLayout)findViewById(R.id.ll);
		if (checkForInternetConnection(this)) {
			
			// Enter is started on top of this screen each time onCreate runs while online.
			startActivity(new Intent(Two.this, Enter.class));
			
			final InterstitialConfig interstitialConfig = new InterstitialConfig();
			interstitialConfig.setBackButtonCanClose(true);
			
			final Interstitial inters = new Interstitial(this, "YOUR_APPNEXT_PLACEMENT_ID",interstitialConfig);
			inters.setOnAdLoadedCallback(new OnAdLoaded() {

			    @Override
			    public void adLoaded() {

			    }
			});

			inters.setOnAdClickedCallback(new OnAdClicked() {

			    @Override
			    public void adClicked() {

			    }
			});

			inters.setOnAdClosedCallback(new OnAdClosed() {

			    @Override
			    public void onAdClosed() {

			    }
			});
			inters.setOnAdErrorCallback(new OnAdError() {

			    @Override
			    public void adError(String error) {

			    }
			});
			inters.loadAd();
			
			
		
	loadInterstitial();
			
			loadFacebookBanner();
}	
			else {	Toast.makeText(getApplicationContext(), getString(R.string.connect), Toast.LENGTH_LONG).show();
			}

			
					
		prefs = getSharedPreferences("PREFS", Activity.MODE_PRIVATE);	
		    
		 // The button is only found here; onResume initializes it when online.
		 mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
				 
	    setClickListeners();			
		
		
		
		
		  SharedPreferences notificationSettings = getSharedPreferences("NOTIF", MODE_PRIVATE);
		  // schedule a one-time notification ten minutes after the first launch
		  if (notificationSettings.getBoolean("NOTIF_ACTIVATED", false) == false)
		{
		    // A fixed request code with FLAG_UPDATE_CURRENT means a repeat call would update the
		    // same PendingIntent rather than add a second one.
		    PendingIntent pendingIntent = PendingIntent.getBroadcast(Two.this, 192837, new Intent(Two.this, NS.class), PendingIntent.FLAG_UPDATE_CURRENT);
		    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		    // The alarm fires once, ten minutes after this point, and wakes the device because it
		    // uses RTC_WAKEUP.
		    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+10*DateUtils.MINUTE_IN_MILLIS, pendingIntent);
		    
		    // The flag is written synchronously, so later launches skip scheduling even if the
		    // process ends soon after.
		    notificationSettings.edit().putBoolean("NOTIF_ACTIVATED", true).commit();
		}		
		
		
		
		
		// Created in onCreate because onResume, which always follows it, calls loadAds on this
		// instance.
		api = new AppnextAPI(Two.this, "YOUR_APPNEXT_PLACEMENT_ID");

		// set the on ad loaded listener
		api.setAdListener(new AppnextAPI.AppnextAdListener() {
		@Override
		public void onAdsLoaded(ArrayList<AppnextAd> ads) {

		// The same index i keys ads, app_name and the icon task's position, so entry i of ads,
		// app_name and ad_icon describe one ad; with a count of 3 the indices run 0 to 2, and
		// icons land later, asynchronously.
		for(int i=0;i<ads.size();i++){

		Singleton.ads[i] = ads.get(i);
		String imageurl = ads.get(i).getImageURL();
		Singleton.app_name[i] = ads.get(i).getAdTitle();
		new download_icon(i).execute(imageurl);
		Singleton.appnextApi = api;
		}

		}

		@Override
		public void onError(String error) { 
		// Load errors are only logged; the Singleton arrays keep whatever an earlier load put
		// there.
		Log.d("ERRRROR", error.toString());


		}
		});
		
	}
	
	@Override
protected void onDestroy() {
	super.onDestroy();
	// adView is null when onCreate ran offline, since the banner is only created on the online
	// path.
	if (adView != null) {
		adView.destroy();
	}
}
	
	@Override
	protected void onResume() {
		
			
			super.onResume();
			
			Log.d("RESUME", "RESUME Two");
			
			
			// Each online resume requests three ads again, so the listener overwrites Singleton
			// entries 0 to 2.
			if(checkForInternetConnection(this))
			{
		      String url = "https://market.android.com/details?id=" + getPackageName();
		      // 9000 is the request code the +1 button uses for the activity it may launch.
		      mPlusOneButton.initialize(url, 9000);
		      
		      api.loadAds(new AppnextAdRequest().setCount(3));
		      
			}
			
			
			
			
			

		}
	
	/**
	 * Fetches one ad icon off the UI thread and stores it at the ad's index once done.
	 */
	private class download_icon extends AsyncTask<String, Void, Bitmap> {
		int position = 0; 
		public download_icon (int pos) {
			position = pos;
		}
		@Override
protected Bitmap doInBackground(String... params) {
	Bitmap icon = null;
	String url = params[0];
	// The stream is closed by try-with-resources; any failure, such as a bad URL or lost
	// connection, is printed and null is returned, so ad_icon at that index becomes null.
	try (InputStream in = new URL(url).openStream()) {
		icon = BitmapFactory.decodeStream(in);
	} catch (Exception e) {
		e.printStackTrace();
		
	}
	return icon;
}
@Override
protected void onPostExecute(Bitmap result) {

	 // onPostExecute runs on the UI thread, so this write happens there.
	 Singleton.ad_icon[position] = result;
	 
}
}
	
}
