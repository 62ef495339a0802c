/*
 * Tests the home screen widget MiWidget by sending it broadcasts and catching the RemoteViews it
 * draws through a shadow of AppWidgetManager. The widget draws wbswidget_on or wbswidget_off
 * depending on opcion2. Tapping layout1 flips opcion2, shows a toast, and posts or clears
 * notification 0. The "refrescoPrefs" action makes it draw again. The captured views live in a
 * static field that the helpers clear before each action, so every assert needs a fresh draw.
 */
package com.welraro;

import static com.welraro.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MiWidgetTest.Escritorio.class)
public class MiWidgetTest {

	/** Guarda lo último que el widget manda dibujar para su proveedor. */
	@Implements(AppWidgetManager.class)
	public static class Escritorio extends ShadowAppWidgetManager {
		/**
		 * Static so the tests can read the capture without getting hold of the shadow instance.
		 */
		static RemoteViews dibujo;

		@Implementation
		protected void updateAppWidget(ComponentName proveedor, RemoteViews vistas) {
			// Only the last views are kept; earlier draws are overwritten.
			dibujo = vistas;
		}
	}

	/** Cada acción ha de volver a dibujar: lo dibujado antes no cuenta. */
	private void enviar(Intent intent) {
		Escritorio.dibujo = null;
		// setClass aims the broadcast at MiWidget itself.
		app().sendBroadcast(intent.setClass(app(), MiWidget.class));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void pulsar() {
		RemoteViews vistas = Escritorio.dibujo;
		Escritorio.dibujo = null;
		// The captured views are inflated with apply and layout1 is clicked, which fires the
		// widget's click action; idling then lets the toggle and the redraw finish.
		vistas.apply(app(), null).findViewById(R.id.layout1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean desactivada() {
		return PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("opcion2", false);
	}

	@Test
	public void pulsarDesactivaYRefrescarRedibuja() {
		// A standard update for widget id 1 draws the enabled layout while opcion2 is unset.
		enviar(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {1}));
		assertEquals(R.layout.wbswidget_on, Escritorio.dibujo.getLayoutId());

		pulsar();
		assertTrue(desactivada());
		assertEquals(app().getString(R.string.toastAplicacionDesactivada), ShadowToast.getTextOfLatestToast());
		// The notification posted on deactivation opens Preferencias.
		assertEquals(Preferencias.class.getName(), pantallaQueAbre(aviso().contentIntent));
		assertEquals(R.layout.wbswidget_off, Escritorio.dibujo.getLayoutId());

		// opcion2 is cleared directly, then refrescoPrefs is sent so the widget draws from the new
		// value.
		preferencia("opcion2", false);
		enviar(new Intent("refrescoPrefs"));
		assertEquals(R.layout.wbswidget_on, Escritorio.dibujo.getLayoutId());
	}

	@Test
	public void pulsarDesactivadaLaActiva() {
		preferencia("opcion2", true);
		((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, new Notification());
		enviar(new Intent("refrescoPrefs"));
		assertEquals(R.layout.wbswidget_off, Escritorio.dibujo.getLayoutId());

		pulsar();
		assertFalse(desactivada());
		assertEquals(app().getString(R.string.toastAplicacionActivada), ShadowToast.getTextOfLatestToast());
		assertNull(aviso());
		assertEquals(R.layout.wbswidget_on, Escritorio.dibujo.getLayoutId());
	}
}
