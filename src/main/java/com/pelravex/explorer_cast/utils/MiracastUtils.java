/*
 * Static helpers for activities: a network check that counts Wi-Fi or mobile as connected, and a
 * long toast centered on screen.
 */
package com.pelravex.explorer_cast.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

public class MiracastUtils {

	private Activity _context = null;
	private static int i=0;
	/*Utility constructor*/
	public MiracastUtils(Activity act) {
		_context = act;		
	}
		
	/*To check for network availability*/
	public static Boolean isNetAvailable(Activity con) {
		ConnectivityManager connectivityManager = null;
		try {
		    connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	  	    
	 	    if(wifiInfo.isConnected() || mobileInfo.isConnected())
				return  true;
			else 
				return  false;
		}catch(Exception e) {
			e.printStackTrace();
			return  false;
		}
	}	
	
	public static void displayToast(Context _context, String _msg){
		Toast toast = Toast.makeText(_context,_msg, Toast.LENGTH_LONG);
		// Zero x and y offsets keep the toast exactly at the center.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
