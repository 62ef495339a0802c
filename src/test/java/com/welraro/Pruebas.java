/*
 * Static helpers shared by the tests. They return the Robolectric application, simulate a network
 * position and idle the main looper so listeners run before asserts, and write a boolean
 * preference. They also fetch notification 0, give the class a PendingIntent opens, and read the
 * mode and the point names from bbdd.
 */
package com.welraro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Lo que comparten las pruebas: una posición de la red, las preferencias, el aviso 0 y lo que guarda bbdd. */
final class Pruebas {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void posicion(double latitud, double longitud, float precision) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(latitud);
		l.setLongitude(longitud);
		l.setAccuracy(precision);
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
		// Without idling, callbacks posted to the main looper by the position would not have run
		// when the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void preferencia(String clave, boolean valor) {
		// commit writes before returning, so the code under test sees the value at once.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean(clave, valor).commit();
	}

	/** El aviso de id 0, el único que pone la aplicación; null si no está. */
	static Notification aviso() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	static String pantallaQueAbre(PendingIntent pulsacion) {
		return shadowOf(pulsacion).getSavedIntent().getComponent().getClassName();
	}

	static int modo() {
		// The mode is column 0 of the first row of leerModoApp.
		Cursor c = new bbdd(app()).leerModoApp();
		c.moveToFirst();
		return c.getInt(0);
	}

	static List<String> nombres() {
		List<String> nombres = new ArrayList<String>();
		Cursor c = new bbdd(app()).leerNombrePunto();
		// The cursor starts before the first row, so moveToNext walks every row and collects
		// column 0 in cursor order; no rows gives an empty list.
		while (c.moveToNext())
			nombres.add(c.getString(0));
		return nombres;
	}
}
