/*
 * Tests Funcionamiento under Robolectric by creating the service and feeding it network positions
 * through posicion. After each position the tests check whether wifi ended up on and whether a
 * notification was posted. A position at a saved point turns wifi on and notifies on entry.
 * Staying inside notifies no more, and moving out turns wifi off. Other tests cover the edge of
 * the zone, radioMAX, the opcion2 switch, a destroyed service and the boot broadcast.
 */
package com.welraro;

import static com.welraro.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FuncionamientoTest {

	private final WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
	private final NotificationManager avisos = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);

	private ServiceController<Funcionamiento> servicio;

	@Before
	public void arrancar() {
		// The service has to exist before any position is simulated, and wifi starts off so every
		// check begins from a known state.
		servicio = Robolectric.buildService(Funcionamiento.class).create();
		wifi.setWifiEnabled(false);
	}

	/** Manda una posición con el wifi como se pide y dice si el servicio lo dejó encendido. */
	private boolean wifiTras(boolean encendido, double latitud) {
		wifi.setWifiEnabled(encendido);
		posicion(latitud, -3.0, 50);
		return wifi.isWifiEnabled();
	}

	@Test
	public void enciendeElWifiDentroYAvisaAlEntrar() {
		new bbdd(app()).addPunto("casa", 40.0, -3.0);
		assertTrue(wifiTras(false, 40.0));
		// Tapping the entry notification must open Principal.
		assertEquals(Principal.class.getName(), pantallaQueAbre(aviso().contentIntent));

		// Clearing the entry notification lets the counts below show that staying inside or
		// leaving posts nothing new.
		avisos.cancelAll();
		assertTrue(wifiTras(true, 40.0));
		assertEquals(0, shadowOf(avisos).size());
		assertFalse(wifiTras(true, 41.0));
		assertEquals(0, shadowOf(avisos).size());
	}

	@Test
	public void laZonaEsEstrictaYRadioMaxLaAmplia() {
		// With no points stored, even a position at these coordinates makes the service switch
		// wifi off.
		assertFalse("tabla vacía", wifiTras(true, 40.0));
		new bbdd(app()).addPunto("casa", 40.0, -3.0);
		// Longitude is the same, so only latitude moves: 0.008 degrees from the point is inside
		// and 0.00875 is outside, which puts the edge between them.
		assertTrue(wifiTras(false, 40.008));
		assertFalse(wifiTras(true, 40.00875));
		assertFalse(wifiTras(true, 40.05));
		// With radioMAX set, the same 0.05 offset that failed above now counts as inside.
		preferencia("radioMAX", true);
		assertTrue(wifiTras(false, 40.05));
	}

	@Test
	public void desactivadaNoTocaElWifiNiAvisa() {
		new bbdd(app()).addPunto("casa", 40.0, -3.0);
		// With opcion2 true, wifi keeps whatever state it had, inside or outside, and no
		// notification appears.
		preferencia("opcion2", true);
		assertFalse(wifiTras(false, 40.0));
		assertTrue(wifiTras(true, 41.0));
		assertEquals(0, shadowOf(avisos).size());
	}

	@Test
	public void paradoNoTocaElWifi() {
		new bbdd(app()).addPunto("casa", 40.0, -3.0);
		// Once destroyed, the service no longer reacts to positions.
		servicio.destroy();
		assertFalse(wifiTras(false, 40.0));
	}

	@Test
	public void alArrancarElTelefonoSeIniciaElServicio() {
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered only when the main looper is idled, so the started service
		// can be read only after that.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Funcionamiento.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}
}
