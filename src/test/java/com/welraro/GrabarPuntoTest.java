/*
 * Tests GrabarPunto, which saves a named point from the LATITUD and LONGITUD extras into bbdd.
 * Each test opens the screen with an intent, types a name, presses botonGrabar and reads bbdd back
 * through the Pruebas helpers. Covered cases are a normal save with its toast and closing, the
 * errors for an empty name and a zero latitude, and dropping "predefinido" in multipoint mode.
 * Also tested are the multipoint dialog shown when saving a second point in mode 0, its yes and no
 * answers, and an update that changes a single id.
 */
package com.welraro;

import static com.welraro.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GrabarPuntoTest {

	private final bbdd bd = new bbdd(app());

	private GrabarPunto abrir(double latitud) {
		// Longitude is always -3.25, so tests vary only the latitude.
		Intent i = new Intent(app(), GrabarPunto.class).putExtra("LATITUD", latitud).putExtra("LONGITUD", -3.25);
		return Robolectric.buildActivity(GrabarPunto.class, i).setup().get();
	}

	private void grabar(GrabarPunto pantalla, String nombre) {
		((EditText) pantalla.findViewById(R.id.nombre)).setText(nombre);
		pantalla.findViewById(R.id.botonGrabar).performClick();
	}

	/** Con un punto guardado y el modo a 0, graba otro y contesta la ventana multipunto. */
	private GrabarPunto segundoPunto(int boton) {
		// A stored point makes this save the second one, which is what brings up the multipoint
		// dialog.
		bd.addPunto("casa", 40.0, -3.0);
		GrabarPunto pantalla = abrir(41);
		grabar(pantalla, "trabajo");
		AlertDialog ventana = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.ventanaMultipunto), shadowOf(ventana).getMessage());
		ventana.getButton(boton).performClick();
		// The dialog button's effects run only once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return pantalla;
	}

	@Test
	public void grabaElPuntoYCierra() {
		GrabarPunto pantalla = abrir(40.5);
		// The latitude extra is shown as plain text: 40.5 becomes "40.5".
		assertEquals("40.5", ((TextView) pantalla.findViewById(R.id.latitudActual)).getText().toString());
		grabar(pantalla, "casa");

		// leerPunto returns latitude in column 0 and longitude in column 1.
		Cursor c = bd.leerPunto();
		assertTrue(c.moveToFirst());
		assertEquals(40.5, c.getDouble(0), 0);
		assertEquals(-3.25, c.getDouble(1), 0);
		assertEquals(Arrays.asList("casa"), nombres());
		// The toast uses a custom view, so its text is read from txtMensaje rather than from the
		// toast text.
		TextView mensaje = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtMensaje);
		assertEquals(app().getString(R.string.toastPuntoGuardado), mensaje.getText().toString());
		assertTrue(pantalla.isFinishing());

		// A second screen checks that atras closes without saving anything.
		GrabarPunto otra = abrir(40.5);
		otra.findViewById(R.id.atras).performClick();
		assertTrue(otra.isFinishing());
	}

	@Test
	public void erroresAvisanSinGuardar() {
		// Saving with an empty name gives toastNombre first; a name with latitude 0 then gives
		// toastPosicion.
		GrabarPunto pantalla = abrir(0);
		grabar(pantalla, "");
		assertEquals(app().getString(R.string.toastNombre), ShadowToast.getTextOfLatestToast());
		grabar(pantalla, "casa");
		assertEquals(app().getString(R.string.toastPosicion), ShadowToast.getTextOfLatestToast());
		// Neither error stores a point or closes the screen.
		assertTrue(bd.estaVacio());
		assertFalse(pantalla.isFinishing());
	}

	@Test
	public void enMultipuntoQuitaElPredefinido() {
		bd.addPunto("predefinido", 1.0, 1.0);
		bd.addPunto("casa", 40.0, -3.0);
		// Already in multipoint mode, saving discards "predefinido" and shows no dialog, leaving
		// casa and trabajo.
		bd.convertirMultipunto();
		grabar(abrir(41), "trabajo");
		assertEquals(Arrays.asList("casa", "trabajo"), nombres());
	}

	@Test
	public void multipuntoSiComparteYGraba() {
		GrabarPunto pantalla = segundoPunto(DialogInterface.BUTTON_POSITIVE);

		// Yes switches bbdd to mode 1, opens a share chooser, saves trabajo and closes the screen.
		assertEquals(1, modo());
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(pantalla).getNextStartedActivity().getAction());
		assertEquals(Arrays.asList("casa", "trabajo"), nombres());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void multipuntoNoNoGraba() {
		GrabarPunto pantalla = segundoPunto(DialogInterface.BUTTON_NEGATIVE);

		// No keeps mode 0, saves nothing, dismisses the dialog and leaves the screen open.
		assertEquals(0, modo());
		assertEquals(Arrays.asList("casa"), nombres());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(pantalla.isFinishing());
	}

	@Test
	public void actualizarPuntoCambiaSoloEseId() {
		bd.addPunto("casa", 40.0, -3.0);
		bd.addPunto("trabajo", 41.0, -3.0);
		// Ids follow insertion order from 1, so id 2 is trabajo and only that row changes.
		bd.actualizarPunto(2, "oficina", 41.5, -3.5);
		assertEquals(Arrays.asList("casa", "oficina"), nombres());
	}
}
