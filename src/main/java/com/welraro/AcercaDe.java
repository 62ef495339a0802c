/*
 * Shows an about screen whose text depends on the stored app mode: a mode of zero picks the
 * single-point text and any other value picks the multi-point text. The back button closes the
 * screen.
 */
package com.welraro;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AcercaDe extends Activity{

	private Button atras;
	private TextView textoInformativo;
	private int modoApp;
	
	private bbdd bd = new bbdd(this);
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.acercade);
	        atras = (Button)findViewById(R.id.atras);
	        textoInformativo = (TextView)findViewById(R.id.textoInformativo);
	        
        	Cursor c = bd.leerModoApp();
        	// When the cursor has no rows, modoApp keeps its default of 0, so the single-point
        	// text is shown.
        	if (c.moveToFirst()) {
        			  modoApp = c.getInt(0);
        	}
        	c.close();
        	if (modoApp==0) {
        		textoInformativo.setText(R.string.acercaDeMonopunto);
        	}
        	else
        		textoInformativo.setText(R.string.acercaDeMultipunto);
	        
		 	atras.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					finish();
				}		
				});		
	 }
}
