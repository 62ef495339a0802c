/*
 * Tests switching the application off and on from Preferencias with the opcion2 checkbox. Each
 * click finishes the screen and broadcasts refrescoPrefs. Switching off leaves opcion1 checked but
 * disabled, stores opcion2 true, shows toastAplicacionDesactivada and posts notification 0, which
 * opens Preferencias. Switching on enables opcion1 again, stores false, shows
 * toastAplicacionActivada and removes the notification.
 */
package com.welraro;

import static com.welraro.Pruebas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferenciasTest {

	/** Abre la pantalla, pulsa "opcion2" y devuelve "opcion1" tal como queda. */
	private CheckBoxPreference pulsarDesactivar(boolean marcadoAntes) {
		// A new screen is built for each click because the click finishes it.
		Preferencias pantalla = Robolectric.buildActivity(Preferencias.class).setup().get();
		CheckBoxPreference desactivar = (CheckBoxPreference) pantalla.findPreference("opcion2");
		CheckBoxPreference notificar = (CheckBoxPreference) pantalla.findPreference("opcion1");
		assertEquals(marcadoAntes, desactivar.isChecked());
		// opcion1 is enabled exactly when opcion2 is unchecked.
		assertEquals(!marcadoAntes, notificar.isEnabled());
		desactivar.performClick(pantalla.getPreferenceScreen());
		assertTrue(pantalla.isFinishing());
		List<Intent> enviados = shadowOf(app()).getBroadcastIntents();
		// Only the last broadcast is checked, because the list also holds broadcasts from earlier
		// clicks.
		assertEquals("refrescoPrefs", enviados.get(enviados.size() - 1).getAction());
		return notificar;
	}

	@Test
	public void desactivarYActivarLaAplicacion() {
		CheckBoxPreference notificar = pulsarDesactivar(false);
		assertTrue(notificar.isChecked());
		assertFalse(notificar.isEnabled());
		// The default is false, so the assert passes only if true was actually stored.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("opcion2", false));
		assertEquals(app().getString(R.string.toastAplicacionDesactivada), ShadowToast.getTextOfLatestToast());
		assertEquals(Preferencias.class.getName(), pantallaQueAbre(aviso().contentIntent));

		notificar = pulsarDesactivar(true);
		assertTrue(notificar.isEnabled());
		// The default is true here, so the assert passes only if false was actually stored.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("opcion2", true));
		assertEquals(app().getString(R.string.toastAplicacionActivada), ShadowToast.getTextOfLatestToast());
		assertNull(aviso());
	}
}
