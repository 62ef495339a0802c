/*
 * Runs a home-screen widget that shows whether the app is disabled, as stored in preference
 * opcion2, and toggles that state on each tap. A tap sends the a_cambiarlayout broadcast back to
 * this provider; onReceive flips opcion2, shows a toast, posts or cancels notification 0 and
 * redraws. The refrescoPrefs broadcast, which Preferencias sends, only redraws. No state lives in
 * fields; every decision reads the shared preferences again.
 */
package com.welraro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

public class MiWidget extends AppWidgetProvider {
    /**
     * The same string builds the tap intent and identifies it in onReceive, so the two must match.
     */
    private static final String ACTION_cambiarlayout = "a_cambiarlayout";
    private SharedPreferences prefs;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The redraw uses the stored preference, not the ids passed in.
        actualizarWidget(context,appWidgetManager,comprobarEstado(context));
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * estado true means disabled and picks the off layout.
     */
    public void actualizarWidget(Context context, AppWidgetManager appWidgetManager,boolean estado) {
        int lay_id;
        // estado false means enabled, so it picks the on layout.
        if (estado==false)
              lay_id = R.layout.wbswidget_on;
        else
             lay_id = R.layout.wbswidget_off;

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 
                    lay_id);

            // Updating through the ComponentName redraws every instance of this widget at once.
            ComponentName thisWidget = new ComponentName(context, MiWidget.class);

            Intent intent = new Intent(context, MiWidget.class);
            intent.setAction(ACTION_cambiarlayout);
            // Request code 0 and flags 0 give the same PendingIntent on every redraw.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, 

                    intent, 0);

            // The tap target is R.id.layout1, so both layouts must contain a view with that id.
            remoteViews.setOnClickPendingIntent(R.id.layout1, pendingIntent);

            Log.i("estado", "estado preferencias"+String.valueOf(comprobarEstado(context)));
            appWidgetManager.updateAppWidget(thisWidget, remoteViews);

    }

    @Override
    public void onReceive(Context context, Intent intent) {	
    	String ns = Context.NOTIFICATION_SERVICE;
    	NotificationManager notManager;
    	
    	notManager = (NotificationManager)context.getSystemService(ns);
    	
      String action = intent.getAction();
      if (action.equals(ACTION_cambiarlayout)) {
    	  boolean mensaje=comprobarEstado(context);
    	  // Example: opcion2 is false, so it is written as true, the toast says disabled,
    	  // notification 0 is posted and the off layout is drawn.
    	  if (mensaje==false) {
    		  setEstadoPreferencias(context,true);
    		  // The new value is kept here so the redraw below does not need to read the
    		  // preference again.
    		  mensaje = true;
    		  Toast tDis = Toast.makeText(context, R.string.toastAplicacionDesactivada, Toast.LENGTH_SHORT);
              tDis.show();
              
              Notification not = crearNotificacion(context);
              notManager.notify(0, not);
    	  }
    	  else {
    		  setEstadoPreferencias(context,false);
    		  mensaje = false;
    		  Toast tEn = Toast.makeText(context, R.string.toastAplicacionActivada, Toast.LENGTH_SHORT);
              tEn.show();
              
    		  // Cancelling id 0 also removes a zone-entry notification from Funcionamiento, since
    		  // that service uses the same id.
    		  notManager.cancel(0);
    	  }
    	  
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        actualizarWidget(context,widgetManager,mensaje);
      }
      if (action.equals("refrescoPrefs")) {
    	  AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);   
          actualizarWidget(context,widgetManager,comprobarEstado(context));  
      }
      // The superclass still dispatches the standard widget broadcasts, such as the update that
      // reaches onUpdate.
      super.onReceive(context, intent);
    }
    
    public boolean comprobarEstado(Context context) {
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
 	    boolean estado = prefs.getBoolean("opcion2", false);
 	    
 	    return estado;
    }
    
    public void setEstadoPreferencias(Context context, boolean ajustar) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean("opcion2", ajustar);
        // commit writes synchronously, so a comprobarEstado call made right after sees the new
        // value.
        editor.commit();
   }
    
    private Notification crearNotificacion(Context context) {
	  int icono = R.drawable.bateria_notificacion_desact;
	  CharSequence textoEstado = context.getString(R.string.notificacionDesactivada);
	  long hora = System.currentTimeMillis();
	  Notification notif = new Notification(icono,  textoEstado, hora);
	  CharSequence titulo = context.getString(R.string.app_name);
	  CharSequence descripcion = context.getString(R.string.toastAplicacionDesactivada);
	  // Tapping the notification opens Preferencias. Without an auto-cancel flag, the notification
	  // stays until notManager.cancel(0) runs.
	  Intent notIntent = new Intent(context, Preferencias.class);
	  notIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	  PendingIntent contIntent = PendingIntent.getActivity(context,0,notIntent,0);
	  notif.setLatestEventInfo(context,titulo, descripcion, contIntent);
	  
	  return notif;
      
  }
}
