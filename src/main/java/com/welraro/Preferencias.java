/*
 * Shows the settings screen built from R.xml.settings: opcion1 for notifications, opcion2 to
 * disable the app, and radioMAX for the wider tolerance. When opcion2 is checked, the other two
 * preferences are greyed out. Clicking opcion2 mirrors the widget toggle: it shows a toast, posts
 * or cancels notification 0, sends refrescoPrefs so MiWidget redraws, and closes the screen.
 */
package com.welraro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.Toast;

public class Preferencias extends PreferenceActivity {
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		  
	    super.onCreate(savedInstanceState);
	    addPreferencesFromResource(R.xml.settings);
	    
	    CheckBoxPreference not = (CheckBoxPreference) findPreference("opcion1");
	    final CheckBoxPreference desac = (CheckBoxPreference) findPreference("opcion2");
	    final CheckBoxPreference radioMAX = (CheckBoxPreference) findPreference("radioMAX");
	    
	    // Sets which preferences are enabled from the saved state when the screen opens.
	    if (desac.isChecked()) {
	    	not.setEnabled(false);
	    	radioMAX.setEnabled(false);
	    }
	    else {
	    	not.setEnabled(true);
	    	radioMAX.setEnabled(true);
	    }
	    
	    desac.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	        // The checkbox has already toggled when this listener runs, so isChecked gives the new
	        // value.
	        public boolean onPreferenceClick(Preference preference) {
	             
	        	CheckBoxPreference notif = (CheckBoxPreference) findPreference("opcion1");
	        	NotificationManager notManager;
	        	String ns = Context.NOTIFICATION_SERVICE;
	        	notManager = (NotificationManager)getSystemService(ns);
	        	
	        	if (desac.isChecked()) {
	        		// Only opcion1 is updated here; radioMAX keeps the state set in onCreate until
	        		// the screen is reopened.
	        		notif.setEnabled(false);
	        		Toast tDis = Toast.makeText(getApplicationContext(), getString(R.string.toastAplicacionDesactivada), Toast.LENGTH_SHORT);
					tDis.show();
					
					Notification not = crearNotificacion();
					notManager.notify(0, not);
					// The explicit intent reaches MiWidget.onReceive, which redraws from opcion2.
					Intent i = new Intent(getApplicationContext(), MiWidget.class);
				    i.setAction("refrescoPrefs");
				    sendBroadcast(i);
	        	}
	        	else {
	        		notif.setEnabled(true);
	        		Toast tEn = Toast.makeText(getApplicationContext(), getString(R.string.toastAplicacionActivada), Toast.LENGTH_SHORT);
					tEn.show();
					
					notManager.cancel(0);
					Intent i = new Intent(getApplicationContext(), MiWidget.class);
				    i.setAction("refrescoPrefs");
				    sendBroadcast(i);
	        	}
	        	
		        	// The screen closes after every toggle, so reopening it recomputes which
		        	// preferences are enabled.
		        	finish();
	        	// Returning true marks the click as handled.
	        	return true;
	        }
	     });
	  }

	/**
	 * Builds the same disabled notice as MiWidget.crearNotificacion; tapping it reopens this
	 * screen.
	 */
	private Notification crearNotificacion() {
		  int icono = R.drawable.bateria_notificacion_desact;
		  CharSequence textoEstado = getString(R.string.notificacionDesactivada);
		  long hora = System.currentTimeMillis();
		  Notification notif = new Notification(icono,  textoEstado, hora);
		  Context contexto = getApplicationContext();
		  CharSequence titulo = getString(R.string.app_name);
		  CharSequence descripcion = getString(R.string.toastAplicacionDesactivada);
		  Intent notIntent = new Intent(contexto, Preferencias.class);
		  notIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		  PendingIntent contIntent = PendingIntent.getActivity(contexto,0,notIntent,0);
		  notif.setLatestEventInfo(contexto,titulo, descripcion, contIntent);
		  
		  return notif;
		
	}
	}
