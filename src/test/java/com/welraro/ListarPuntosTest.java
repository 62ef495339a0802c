/*
 * Tests ListarPuntos, which shows one table row per saved point, each starting with a CheckBox
 * labelled with the point's name. Points that are checked are deleted only after a confirmation
 * dialog. Cancelling keeps everything and leaves the screen open. Confirming removes only the
 * checked points, shows toastPuntoEliminacion and closes. With no points the table has no rows,
 * and atras still closes the screen.
 */
package com.welraro;

import static com.welraro.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListarPuntosTest {

	/**
	 * Presses eliminar, answers the latest dialog with the given button, then idles the main
	 * looper so the deletion and toast happen before the asserts.
	 */
	private void eliminar(ListarPuntos pantalla, int boton) {
		pantalla.findViewById(R.id.eliminar).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eliminaLosMarcadosTrasConfirmar() {
		bbdd bd = new bbdd(app());
		bd.addPunto("casa", 40.0, -3.0);
		bd.addPunto("trabajo", 41.0, -3.0);
		ListarPuntos pantalla = Robolectric.buildActivity(ListarPuntos.class).setup().get();
		TableLayout tabla = (TableLayout) pantalla.findViewById(R.id.tabla);
		assertEquals(2, tabla.getChildCount());
		// Rows follow insertion order, and the first child of each row is its CheckBox.
		CheckBox casa = (CheckBox) ((TableRow) tabla.getChildAt(0)).getChildAt(0);
		assertEquals("casa", casa.getText().toString());
		casa.setChecked(true);

		// Cancelling first shows the dialog guards the deletion; the same checked box is then
		// confirmed.
		eliminar(pantalla, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("casa", "trabajo"), nombres());
		assertFalse(pantalla.isFinishing());

		eliminar(pantalla, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("trabajo"), nombres());
		assertEquals(app().getString(R.string.toastPuntoEliminacion), ShadowToast.getTextOfLatestToast());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void atrasCierra() {
		ListarPuntos pantalla = Robolectric.buildActivity(ListarPuntos.class).setup().get();
		assertEquals(0, ((TableLayout) pantalla.findViewById(R.id.tabla)).getChildCount());
		pantalla.findViewById(R.id.atras).performClick();
		assertTrue(pantalla.isFinishing());
	}
}
