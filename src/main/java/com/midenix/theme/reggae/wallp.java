/*
 * Wallpaper picker: a ViewPager with a CirclePageIndicator pages through TestFragmentAdapter, the
 * indicator's page listener stores the current page, and the set button passes it to
 * selectWallpaper. selectWallpaper streams the matching wallpapers entry to the system wallpaper.
 * A gesture detector on the pager wraps flings from the last page to the first and from the first
 * to the last. onCreate also shows a Facebook banner, destroyed in onDestroy, and loads an Appnext
 * interstitial; onResume initializes the +1 button when online.
 */
package com.midenix.theme.reggae;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.io.InputStream;

public class wallp extends FragmentActivity
 {
	TestFragmentAdapter mAdapter;
	ViewPager mPager;
	CirclePageIndicator mIndicator;
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Starts at 0 to match the pager's first page and changes only through the page listener set
	 * on the indicator in onCreate.
	 */
	int selected_wallp_position = 0; 
	private AdView adView;
	String todo = "";
	String finish = "4";
	private boolean appnext_error = false;
	 
	 
	    private boolean doubleBackToExitPressedOnce = false;
	/**
	 * True only when an active network exists and reports both available and connected.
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
	
	private void loadFacebookBanner() {
		
		   // Unlike the main screen, the banner is created here whatever the connectivity.
		   this.adView = new AdView(this,"YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50); 
		
		   LinearLayout fbLayout = (LinearLayout) findViewById(R.id.fbBanner);
		   fbLayout.addView(adView);
		   adView.loadAd();
	}	
	
	@Override
    public void onBackPressed() {
		
		// Both branches finish the activity.
		if (checkForInternetConnection(this) == false) { finish(); } 
		else { 
				finish();
				return;
			
		} 
	
}
	 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
        // Window features must be requested before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wallpaper);		
		
		
		
		loadFacebookBanner();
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
		
		
		mAdapter = new TestFragmentAdapter(getSupportFragmentManager());

		mPager = (ViewPager)findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		// gestureDetector is assigned later in onCreate, but touches arrive only after onCreate
		// returns, so it is set by then.
		mPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				v.performClick();
				 
				// When the detector returns true the event is consumed and the pager's own touch
				// handling is skipped for it.
				return gestureDetector.onTouchEvent(event);
				
			}
		});
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				selected_wallp_position = position;
				
			}
		});
		findViewById(R.id.btn_setwallpaper).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 

				// The index goes straight into wallpapers, so every pager position needs a
				// matching entry.
				selectWallpaper(selected_wallp_position);
				
			}
		});
		// The detector's listener reads selected_wallp_position, mAdapter and mPager, all set
		// earlier in onCreate.
		gestureDetector = new GestureDetector(this, new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            return gestureDetector.onTouchEvent(event);
        }
    };
		  
}
 

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adView is only null if onCreate stopped before loadFacebookBanner() ran.
		if (adView != null) {
			adView.destroy();
		}
	}
    
    
	// wraps around: flinging past the last page goes to the first, and before the first goes to the last
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	
    @Override
    	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                
                    // A vertical travel over 250 pixels rejects the fling before any horizontal
                    // test.
                    if (Math.abs(e1.getY() - e2.getY()) > 250.0F){

                        return false;	

                    }

                   
                    else if(e1.getX() - e2.getX() > 120.0F && Math.abs(velocityX) > 200.0F && selected_wallp_position == mAdapter.getCount()-1) {
                    	
                    	mPager.setCurrentItem(0);
       					      
                       return true;}
                    
                    else if  (e2.getX() - e1.getX() > 120.0F && Math.abs(velocityX) > 200.0F && selected_wallp_position == 0) {
                    	
                    	
                       	
                                
                    	mPager.setCurrentItem(mAdapter.getCount()-1);
                    	
                    	
                    	
                    	 return true;}
                   

                    
                    
                
            } catch (Exception e) {
                    // doing nothing
            }
            // Flings in the middle pages return false here, so the pager's own scrolling handles
            // them.
            return false;
    		}
	}
	
	int[] wallpapers;
		
	 {
            // An instance initializer runs before onCreate, so the array is filled by the time the
            // set button can be tapped; it has four entries, indices 0 to 3.
            wallpapers = new int[] {
            		      R.drawable.default_wallpaper,
            			  R.drawable.default_wallpaper_2,
            			  R.drawable.default_wallpaper_3,
            			  R.drawable.default_wallpaper_4      	
            			  

            };
        };
    
    private void selectWallpaper(int id) {
	    // getIdentifier receives the numeric resource id as text; an all-digit name is parsed
	    // straight back to that id, so the raw stream opens wallpapers[id].
	    try (InputStream in = getResources().
	        openRawResource(
	        getResources().getIdentifier(String.valueOf(wallpapers[id]),"drawable"
	        , getApplication().getPackageName()))) {
	        // Only IOException is caught; any other failure, such as an index outside the array,
	        // propagates.
	        setWallpaper(in);
	        Toast.makeText(getBaseContext(), getString(R.string.wallpmsg),  Toast.LENGTH_SHORT).show(); 

	    } catch (IOException e) {
	        Log.e("Paperless System", "Failed to set wallpaper: " + e);
	        Toast.makeText(getBaseContext(), getString(R.string.wallpmsg2),   
	                Toast.LENGTH_SHORT).show();
	    }
	}

    @Override
    protected void onResume() { 
		
		super.onResume();
		
		if(checkForInternetConnection(wallp.this))
		{ 
			// Looked up on each resume; 9000 is the request code the button uses for the activity
			// it may launch.
			PlusOneButton plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);	 
			
		      String url = "https://market.android.com/details?id=" + getPackageName();
		      plusOneButton.initialize(url, 9000);
        
	}
	
		
	}	
	

}
