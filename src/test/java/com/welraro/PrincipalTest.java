/*
 * Tests Principal, built fresh before each test, keeping its controller so a test can destroy it.
 * The tests cover starting Funcionamiento, showing simulated positions colored by accuracy, and
 * showing the connected SSID. They also cover passing the last position to GrabarPunto and opening
 * ListarPuntos. Sharing goes through a chooser and sets the mode to 1. The menu opens AcercaDe,
 * Instrucciones and Preferencias, or stops the service and closes. Destroying the screen leaves no
 * location listener registered.
 */
package com.welraro;

import static com.welraro.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	private ActivityController<Principal> controlador;
	private Principal principal;

	@Before
	public void abrir() {
		controlador = Robolectric.buildActivity(Principal.class).setup();
		principal = controlador.get();
	}

	private TextView texto(int id) {
		return (TextView) principal.findViewById(id);
	}

	private String siguientePantalla() {
		return shadowOf(principal).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void muestraLaPosicionYElWifi() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("casa");
		// The connection with SSID casa is set up before the position arrives; the text is read
		// only after posicion has idled the looper.
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		posicion(40.5, -3.25, 50);

		assertEquals(Funcionamiento.class.getName(), shadowOf(principal).getNextStartedService().getComponent().getClassName());
		// The labels carry fixed padding, five spaces after Latitud and three after Longitud, and
		// the value is appended as is.
		assertEquals("Latitud     40.5", texto(R.id.latitud).getText().toString());
		assertEquals("Longitud   -3.25", texto(R.id.longitud).getText().toString());
		assertEquals(Color.parseColor("#64FE2E"), texto(R.id.longitud).getCurrentTextColor());
		// The pattern accepts the SSID with or without quotes, since WifiInfo can report it
		// quoted.
		assertTrue(texto(R.id.ssidText).getText().toString().matches("Conectado a \"?casa\"?"));
	}

	@Test
	public void colorSegunLaPrecision() {
		// Accuracy in meters mapped to color: 2001 gives #FF0000, 2000 and 100 give #F4FA58, 99.9
		// gives #64FE2E, so the middle band includes both 2000 and 100.
		float[] precisiones = {2001, 2000, 100, 99.9f};
		String[] colores = {"#FF0000", "#F4FA58", "#F4FA58", "#64FE2E"};
		for (int i = 0; i < precisiones.length; i++) {
			posicion(40, -3, precisiones[i]);
			// The message carries the accuracy so a failure shows which value broke.
			assertEquals(precisiones[i] + " m", Color.parseColor(colores[i]), texto(R.id.latitud).getCurrentTextColor());
			assertEquals(Color.parseColor(colores[i]), texto(R.id.longitud).getCurrentTextColor());
		}
	}

	@Test
	public void grabarLlevaLaUltimaPosicionYListarAbreLaLista() {
		posicion(40.5, -3.25, 50);
		principal.findViewById(R.id.grabarPunto).performClick();
		Intent grabar = shadowOf(principal).getNextStartedActivity();
		assertEquals(GrabarPunto.class.getName(), grabar.getComponent().getClassName());
		// The extras carry the position last simulated, not a default.
		assertEquals(40.5, grabar.getDoubleExtra("LATITUD", 0), 0);
		assertEquals(-3.25, grabar.getDoubleExtra("LONGITUD", 0), 0);

		principal.findViewById(R.id.listar).performClick();
		assertEquals(ListarPuntos.class.getName(), siguientePantalla());
	}

	@Test
	public void compartirPasaAMultipunto() {
		principal.findViewById(R.id.compartir).performClick();
		Intent selector = shadowOf(principal).getNextStartedActivity();
		// The chooser wraps the real send intent, so text and subject are read from its
		// EXTRA_INTENT.
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		assertEquals(app().getString(R.string.compartirTexto), envio.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(app().getString(R.string.app_name), envio.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(1, modo());
	}

	@Test
	public void menuAbrePantallasYSalirParaElServicio() {
		// The PopupMenu is only a way to get a Menu for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(principal, null).getMenu();
		principal.onCreateOptionsMenu(menu);
		assertEquals(app().getString(R.string.menuSalir), menu.findItem(R.id.menuOp1).getTitle());
		assertEquals(4, menu.size());
		shadowOf(principal).clickMenuItem(R.id.menuOp2);
		assertEquals(AcercaDe.class.getName(), siguientePantalla());
		shadowOf(principal).clickMenuItem(R.id.menuOp3);
		assertEquals(Instrucciones.class.getName(), siguientePantalla());
		shadowOf(principal).clickMenuItem(R.id.menuOp4);
		assertEquals(Preferencias.class.getName(), siguientePantalla());

		// Salir comes last because it stops Funcionamiento and finishes the screen.
		shadowOf(principal).clickMenuItem(R.id.menuOp1);
		assertEquals(Funcionamiento.class.getName(), shadowOf(principal).getNextStoppedService().getComponent().getClassName());
		assertTrue(principal.isFinishing());
	}

	@Test
	public void alCerrarDejaDeEscucharLaPosicion() {
		controlador.destroy();
		// After destroy the location manager must hold no update listener.
		assertTrue(shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
	}
}
