/*
 * Saves the position passed in through the LATITUD and LONGITUD extras under a name the user
 * types. A save is allowed when no points are stored yet or the app is in multi-point mode.
 * Otherwise a dialog offers to switch modes; accepting converts the store, opens a share chooser
 * and retries the save. A successful save first removes the point named "predefinido", adds the
 * new point, shows a toast and closes the screen.
 */
package com.welraro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class GrabarPunto extends Activity {

	private TextView latitud, longitud;
	private EditText nombre;
	private Button atras, botonGrabar;
	private String latitudText, longitudText;
	private Double latitudNum, longitudNum;
	private int modoApp;
	
	private bbdd bd = new bbdd(this);

	/**
	 * The id is ignored because showDialog(0) in mostrarErrorCompartir is the only dialog this
	 * screen opens.
	 */
	protected Dialog onCreateDialog(int id) {
         return crearDialogoConfirmacion();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grabar);
        
        latitud = (TextView)findViewById(R.id.latitudActual);
        longitud = (TextView)findViewById(R.id.longitudActual);
        nombre = (EditText)findViewById(R.id.nombre);
        botonGrabar = (Button)findViewById(R.id.botonGrabar);
        atras = (Button)findViewById(R.id.atras);
        
        // getDouble returns 0.0 for a missing key, and grabarPunto treats a latitude of 0.0 as
        // having no position.
        Bundle b = this.getIntent().getExtras();
        latitudText = String.valueOf(b.getDouble("LATITUD"));
        longitudText = String.valueOf(b.getDouble("LONGITUD"));
        latitudNum = b.getDouble("LATITUD");
        longitudNum = b.getDouble("LONGITUD");
        
        latitud.setText(latitudText);
        longitud.setText(longitudText);
        
    	// This reads the same mode that AcercaDe reads; when the cursor has no rows, modoApp stays
    	// 0, which is single-point mode.
    	Cursor c = bd.leerModoApp();
    	if (c.moveToFirst()) {
    			  modoApp = c.getInt(0);
    	}
    	c.close();
        
	    botonGrabar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				grabarPunto();
				}		
			});	
		
	    atras.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			} 
	    
	    });
    }
    
    private void mostrarMensaje() {
    	Toast toast = new Toast(getApplicationContext());
    	
    	LayoutInflater inflater = getLayoutInflater();
    	View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.grabarPunto));
    	
    	TextView texto = (TextView)layout.findViewById(R.id.txtMensaje);
    	texto.setText(R.string.toastPuntoGuardado);
    	
    	toast.setDuration(Toast.LENGTH_SHORT);
    	toast.setView(layout);
    	toast.show();
    }
    
    private void mostrarError() {
    	Editable editable = nombre.getText();
    	int numeroLetras = editable.length();
    	
    	Toast noName = Toast.makeText(getApplicationContext(), R.string.toastNombre, Toast.LENGTH_SHORT);
    	Toast noPosicion = Toast.makeText(getApplicationContext(), R.string.toastPosicion, Toast.LENGTH_SHORT);
    	
    	// An empty name is reported first. The position error shows only when a name was given and
    	// the latitude is exactly 0; for example, "casa" with a latitude of 0.0 shows
    	// toastPosicion. Longitude is never checked.
    	if (numeroLetras==0)
			noName.show();
		else 
			if (latitudNum==0)
				noPosicion.show();
    }
    
    private boolean esMultipunto() {
    	// Any nonzero mode counts as multi-point.
    	if (modoApp!=0)
    		return true;
    	else 
    		return false;
    }
    
    private void mostrarErrorCompartir() {
    	 showDialog(0);
    }
    
    private Dialog crearDialogoConfirmacion() {
    	
        AlertDialog.Builder ventana = new AlertDialog.Builder(this);
        
        ventana.setTitle(R.string.ventanaMultipuntoTitulo);
        ventana.setMessage(R.string.ventanaMultipunto);
        
        ventana.setPositiveButton(R.string.ventanaMultipuntoBotonSi, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	bd.convertirMultipunto();
            	// Setting modoApp locally lets the grabarPunto retry below pass the multi-point
            	// test without reading the mode again.
            	modoApp = 1;
            	
            	final Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
            	share.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.compartirTexto));
            	// The share chooser is started before the save, and a successful save then
            	// finishes this activity.
            	startActivity(Intent.createChooser(share, getString(R.string.compartirTitulo)));
            	
             	grabarPunto();
            }
        });
        ventana.setNegativeButton(R.string.ventanaMultipuntoBotonNo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        
        return ventana.create();	
    }
    
    private void grabarPunto() {
    	Editable editable = nombre.getText();
    	int numeroLetras = editable.length();
    	
    	// Example: with one stored point and modoApp 0, both sides are false, so the mode dialog
    	// is shown instead of saving.
    	if (bd.contarPuntos()<1 || (bd.contarPuntos()>=1 && esMultipunto())) { 
	    	// A latitude of exactly 0.0 is rejected as a missing position, even if the name is
	    	// filled in.
	    	if ( (numeroLetras!=0) && (latitudNum!=0) ) {
	    		bd.borrarPunto("predefinido");
	         	bd.addPunto(nombre.getText().toString(), latitudNum, longitudNum);
	         	mostrarMensaje();
	         	finish();
	    	}
	    	else {
	         	mostrarError();
	    	}
        }
	    else {
	     	mostrarErrorCompartir();
	    }
    }
    
}
