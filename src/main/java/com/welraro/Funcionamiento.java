/*
 * Runs a background service that takes network location fixes and, on each fix, checks whether the
 * position lies inside a square tolerance box around any stored point. It then posts a
 * notification and switches Wi-Fi on inside the box or off outside it. Three shared preferences
 * steer it: opcion1 allows notifications, opcion2 suppresses both the notification and the Wi-Fi
 * switching, and radioMAX picks the wider tolerance. prefs must be loaded before ajustarPrecision
 * or the listener run, and the listener is removed when the service is destroyed.
 */
package com.welraro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class Funcionamiento extends Service {

	private double  latitud;
	private double longitud;
	private LocationListener locListener;
	private LocationManager locManager;
	private WifiManager wifiManager;
	private SharedPreferences prefs;
	/**
	 * Tolerance in degrees, applied to latitude and longitude alike, used while radioMAX is false;
	 * radioMAXI is the one used when it is true.
	 */
	private final double radioNOM = 0.00875;
	private final double radioMAXI = 0.075;
	private double precision;
	private bbdd bd = new bbdd(this);

	  @Override
	  public IBinder onBind(Intent intent) {
	    // Returning null means clients can only start this service, never bind to it.
	    return null;
	  }
	
	  public void onCreate() {
	    // Must come first, because ajustarPrecision and every later fix read prefs.
	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    ajustarPrecision();
	    
	    comenzarLocalizacion();
	  }

	  public void onDestroy() {
	    // locManager and locListener are only set by comenzarLocalizacion, which onCreate calls,
	    // so this relies on onCreate having run.
	    locManager.removeUpdates(locListener);
	  }
	  
	  private void comenzarLocalizacion() {
			
		    locManager = (LocationManager) getSystemService (Context.LOCATION_SERVICE);
			locListener = new LocationListener() {
				        public void onLocationChanged(Location location) {
				        	
				        	// Re-reading on every fix lets a change to radioMAX take effect on the
				        	// next fix without restarting the service.
				        	ajustarPrecision();
				        	
				        	boolean b = estaDentro(location);
				        	notificar(b);
				        	gestionarWifi(b);
				        }
			            public void onProviderDisabled(String provider){}
				        public void onProviderEnabled(String provider){}
				        public void onStatusChanged(String provider, int status, Bundle extras){}
				    };
				   
				 // A minimum time and distance of 0 ask for every update the network provider
				 // delivers.
				 locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
				 
	}
	  
	  /**
	   * Scans the stored points in cursor order and returns true at the first one whose box
	   * contains the fix. Both bounds are strict, and the box is square in degrees, not a circle.
	   * Example with precision 0.00875 and a point at 40.0, -3.0: a fix at 40.005, -3.002 passes
	   * both checks, but a fix at 40.00875 fails because the bound is exclusive.
	   */
	  private boolean estaDentro( Location loc ) {
	    	boolean valido = false;
	    	
	    	// With no stored points the method returns false, so gestionarWifi turns Wi-Fi off
	    	// when opcion2 is false.
	    	if (!bd.estaVacio()) {
	    	
		    	Cursor cursor = bd.leerPunto();
		    	
		    	if (cursor.moveToFirst()) {
		    		do {
		    		   // These fields are overwritten on each row, so after the loop they hold the
		    		   // last point read.
		    		   latitud = cursor.getDouble(0);
		    		   longitud = cursor.getDouble(1);
		    			   
		    		    	boolean valida_check1 = false;
		    		    	boolean valida_check2 = false;
		    			   if ( loc.getLatitude() < latitud+precision && loc.getLatitude() > latitud-precision )
		    				   valida_check1 = true;
		    			   if ( loc.getLongitude() < longitud+precision && loc.getLongitude() > longitud-precision )
		    				   valida_check2 = true;  
		    			   
		    			   if ( valida_check1==true && valida_check2==true ) { 
		    				   valido = true;
		    				   // The cursor has to be closed here because the early return skips
		    				   // the close after the loop.
		    				   cursor.close();
		    				   return valido;
		    			   }
			    	} while (cursor.moveToNext());
		    	}
		    	cursor.close();
	    	}
		    	return valido;
	    }
	  
	  private void gestionarWifi( boolean b ) {
		  wifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
		  
		  // When opcion2 is true, Wi-Fi is left exactly as it is.
		  boolean desactivar = prefs.getBoolean("opcion2", false);
		  
		  if (desactivar == false) {  
			  // Wi-Fi is set on every fix: enabled inside a box, disabled outside one.
			  if (b)
				  wifiManager.setWifiEnabled(true);
			  if (!b)
				  wifiManager.setWifiEnabled(false);
		  }
	  }
	  
	  private void notificar( boolean b ) {
		  NotificationManager notManager;
		  
		  // opcion1 defaults to true, so notifications stay on until the user clears that
		  // preference.
		  boolean notify = prefs.getBoolean("opcion1", true);
		  boolean desactivar = prefs.getBoolean("opcion2", false);
		  
		  if (notify == true && desactivar==false) {
			  
			  wifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
			  String ns = Context.NOTIFICATION_SERVICE;
			  notManager = (NotificationManager)getSystemService(ns);
			  
			  int icono = R.drawable.bateria_notificacion;
			  CharSequence textoEstado = getString(R.string.notificacionEntradaEnZona);
			  long hora = System.currentTimeMillis();
			  Notification notif = new Notification(icono,  textoEstado, hora);
			  Context contexto = getApplicationContext();
			  CharSequence titulo = getString(R.string.app_name);
			  CharSequence descripcion = getString(R.string.notificacionEntradaEnZonaDescripcion);
			  Intent notIntent = new Intent(contexto, Principal.class);
			  notIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  PendingIntent contIntent = PendingIntent.getActivity(contexto,0,notIntent,0);
			  notif.setLatestEventInfo(contexto,titulo, descripcion, contIntent);
			  // The notification removes itself when tapped, and the tap opens Principal.
			  notif.flags |= Notification.FLAG_AUTO_CANCEL;
			  notif.defaults |= Notification.DEFAULT_SOUND;
			  notif.defaults |= Notification.DEFAULT_VIBRATE;
			  notif.defaults |= Notification.DEFAULT_LIGHTS;
			  // Runs before gestionarWifi, so this test sees wifi as it was before the fix.
			  if (wifiManager.isWifiEnabled() == false) {
				  if (b) {
					  // The notification fires only on a fix inside a box while Wi-Fi is still
					  // off, which in practice is the first fix after entering. It uses id 0, the
					  // same id that MiWidget and Preferencias use for the disabled notice, so one
					  // replaces the other.
					  notManager.notify(0, notif); 
				  }
			  }
		  }
	  }
	  
	  private void ajustarPrecision() {
		  // radioMAX defaults to false, so the narrow tolerance applies until the user picks the
		  // wide one.
		  boolean radioMAX = prefs.getBoolean("radioMAX", false);
		  
		  if (radioMAX == false) {
			  precision = radioNOM;
		  }
		  else
			  precision = radioMAXI;
		  
	  }
	}
