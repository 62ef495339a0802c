/*
 * Tests the two text screens. AcercaDe shows acercaDeMonopunto or acercaDeMultipunto according to
 * the mode stored in bbdd. Instrucciones shows the instrucciones string. Both close when atras is
 * pressed.
 */
package com.welraro;

import static com.welraro.Pruebas.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	private String texto(Activity pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	@Test
	public void acercaDeSegunElModo() {
		AcercaDe monopunto = Robolectric.buildActivity(AcercaDe.class).setup().get();
		assertEquals(app().getString(R.string.acercaDeMonopunto), texto(monopunto, R.id.textoInformativo));
		// A second AcercaDe is built after switching to multipoint, so it reads the new mode while
		// the first keeps the single point text.
		new bbdd(app()).convertirMultipunto();
		AcercaDe multipunto = Robolectric.buildActivity(AcercaDe.class).setup().get();
		assertEquals(app().getString(R.string.acercaDeMultipunto), texto(multipunto, R.id.textoInformativo));
		multipunto.findViewById(R.id.atras).performClick();
		assertTrue(multipunto.isFinishing());
	}

	@Test
	public void instruccionesMuestraElTextoYCierra() {
		Instrucciones pantalla = Robolectric.buildActivity(Instrucciones.class).setup().get();
		assertEquals(app().getString(R.string.instrucciones), texto(pantalla, R.id.textoInstrucciones));
		pantalla.findViewById(R.id.atras).performClick();
		assertTrue(pantalla.isFinishing());
	}
}
