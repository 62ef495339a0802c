package com.welraro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Arranque de la aplicación con Robolectric en el papel del teléfono: busca en el manifiesto la
 * actividad MAIN/LAUNCHER, la lleva a primer plano y guarda lo que muestra su ventana en
 * target/arranque.png. No comprueba nada: `mvn -q test -Dtest=Arranque`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		Intent inicio = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(contexto.getPackageName());
		// resolveActivity returns null when the manifest declares no MAIN/LAUNCHER activity in
		// this package, and this line then throws.
		ActivityInfo lanzador = contexto.getPackageManager().resolveActivity(inicio, 0).activityInfo;
		// The explicit class name makes the activity receive the same intent a launcher would send
		// it.
		inicio.setClassName(lanzador.packageName, lanzador.name);
		Activity actividad = Robolectric.buildActivity(Class.forName(lanzador.name).asSubclass(Activity.class), inicio).setup().get();

		View ventana = actividad.getWindow().getDecorView();
		// setup() has already run layout, so the window has a size. A zero width or height would
		// make createBitmap throw.
		Bitmap imagen = Bitmap.createBitmap(ventana.getWidth(), ventana.getHeight(), Bitmap.Config.ARGB_8888);
		// The pixels are real only because the class runs in native graphics mode.
		ventana.draw(new Canvas(imagen));
		// The path is relative to the working directory, and target must already exist.
		File png = new File("target/arranque.png");
		try (FileOutputStream salida = new FileOutputStream(png)) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println(png.getAbsolutePath());
	}
}
