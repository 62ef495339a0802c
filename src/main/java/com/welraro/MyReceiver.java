/*
 * Starts the Funcionamiento location service for any broadcast it receives, without checking the
 * action.
 */
package com.welraro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver{

	  @Override
	  public void onReceive(Context context, Intent intent) {
	    Intent myIntent = new Intent(context, Funcionamiento.class);
	    context.startService(myIntent);
	  }
	}
