/*
 * Lists the stored point names as orange checkboxes, one table row per row of leerNombrePunto's
 * cursor. The delete button opens a confirmation dialog. Confirming passes the text of each
 * checked box to borrarPunto, shows a toast and closes the screen.
 */
package com.welraro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.Toast;

import java.util.ArrayList;

public class ListarPuntos extends Activity {

	private TableLayout tabla;
    private Button eliminar, atras;
    /**
     * cb is reused for each row; listaCb keeps every checkbox in the same order as the cursor
     * rows.
     */
    private CheckBox cb;
    private ArrayList<CheckBox> listaCb;
	
    private bbdd bd = new bbdd(this);

    protected Dialog onCreateDialog(int id) {
    	return crearDialogoConfirmacion();
    }

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listar);
        eliminar = (Button)findViewById(R.id.eliminar);
        atras = (Button)findViewById(R.id.atras);

        Cursor cursor = bd.leerNombrePunto();
        
        listaCb = new ArrayList<CheckBox>();
        
        tabla = (TableLayout)findViewById(R.id.tabla);

        	if (cursor.moveToFirst()) {
        		do {
        			TableRow tr = new TableRow(this);
        			tr.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        			cb = new CheckBox(this);
        			cb.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        			cb.setTextColor(Color.parseColor("#FF8000"));
        			cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
        			// The label is the cursor's first column, and deletion sends this text back to
        			// borrarPunto, so the label is the only link between a row and its stored
        			// point.
        			cb.setText(cursor.getString(0));
        			listaCb.add(cb);
        			tr.addView(cb);
        			tabla.addView(tr, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        			} while (cursor.moveToNext());
        		}
        	// An empty cursor gives an empty table, but confirming deletion still shows the toast
        	// and closes the screen.
        	cursor.close();
    
    	eliminar.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			showDialog(0);
    			}		
    		});
    	
    	atras.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {finish();} 
        });
			        
	}
    
    private Dialog crearDialogoConfirmacion() {
    	
        AlertDialog.Builder ventana = new AlertDialog.Builder(this);
        
        ventana.setTitle(getString(R.string.confirmacionEliminacionTitulo));
        ventana.setMessage(getString(R.string.confirmacionEliminacionMensaje));
        
        ventana.setPositiveButton(getString(R.string.confirmacionEliminacionSi), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// Unchecked boxes are skipped, so confirming with none checked deletes nothing.
            	for (int index=0; index<listaCb.size(); index++) {
            		CheckBox selCb = listaCb.get(index);
            		if (selCb.isChecked())
            			bd.borrarPunto(selCb.getText().toString());
            	}
            	Toast.makeText(getBaseContext(), getString(R.string.toastPuntoEliminacion), Toast.LENGTH_SHORT).show();
            	// The screen closes instead of refreshing, so the list is only rebuilt when it is
            	// opened again.
            	finish();
            	dialog.cancel();
            }
        });
        ventana.setNegativeButton(getString(R.string.confirmacionEliminacionNo), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        
        return ventana.create();	
    }
    
}
