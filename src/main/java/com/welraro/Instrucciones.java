package com.welraro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Shows the instructions text (set by the instrucciones layout) and closes with atras.
 */
public class Instrucciones extends Activity{

	private Button atras;
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.instrucciones);
	        // setContentView must run first, otherwise findViewById returns null. The cast
	        // requires atras in the instrucciones layout to be a Button.
	        atras = (Button)findViewById(R.id.atras);
	        
		 	// The button only finishes the activity and hands nothing back to the caller.
		 	atras.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					finish();
				}		
				});		
	 }
}
