/*
 * Shows the device's current position from the network location provider, colored by accuracy,
 * together with the connected Wi-Fi name. It also offers buttons to record that position, list
 * saved points and share the app. onCreate binds the views, wires the three buttons, starts the
 * Funcionamiento service and registers the location listener. That listener stores the latest
 * coordinates in fields that the record button later reads. The share button first switches the
 * stored app mode in the bbdd database.
 */
package com.welraro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Principal extends Activity {

	private ImageView compartir;
	private TextView latitudText;
	private TextView longitudText;
	private TextView ssidText;
	private Intent intentGrabarPunto;
	private Intent intentListar;
	private Intent service;
	private Button grabarPunto;
	private Button listar;
	/**
	 * Written only by the location listener; both stay 0.0 until the first fix arrives, so
	 * recording before then sends 0.0, 0.0.
	 */
	private double latitudActual;
	private double longitudActual;
	private double datoPrecision;
	private WifiManager wifiManager;
	/**
	 * Built while the activity object is created, before onCreate runs; the helper opens its
	 * database only when one of its methods is called.
	 */
	private bbdd bd=new bbdd(Principal.this);
	private LocationManager locManager;
	private LocationListener locListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		compartir = (ImageView)this.findViewById(R.id.compartir);
		latitudText = (TextView)this.findViewById(R.id.latitud);
		longitudText = (TextView)this.findViewById(R.id.longitud);
		ssidText = (TextView)this.findViewById(R.id.ssidText);
		grabarPunto = (Button)this.findViewById(R.id.grabarPunto);
		listar = (Button)this.findViewById(R.id.listar);
		ssidText.setTextColor(Color.parseColor("#64FE2E"));
		service = new Intent(this, Funcionamiento.class);

		grabarPunto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intentGrabarPunto = new Intent(Principal.this, GrabarPunto.class);
				// Coordinates travel as doubles under the keys LATITUD and LONGITUD, which the
				// receiving activity must read by the same keys.
				Bundle datosEnviar = new Bundle();
				datosEnviar.putDouble("LATITUD", latitudActual);
				datosEnviar.putDouble("LONGITUD", longitudActual);
				intentGrabarPunto.putExtras(datosEnviar);
				startActivity(intentGrabarPunto);
			}    
		});

		listar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intentListar = new Intent(Principal.this, ListarPuntos.class);
				startActivity(intentListar);
			} 	    	
		});

		compartir.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The mode row is set to 1 before the chooser opens, so the change stays even if
				// the user cancels sharing.
				bd.convertirMultipunto();
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.compartirTexto));
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				startActivity(Intent.createChooser(intent, getString(R.string.compartirTitulo)));
			} 	    	
		});

		// The service is started on every onCreate; only the exit menu option stops it, so leaving
		// by other means keeps it running.
		startService(service);
		comenzarLocalizacion();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean resultado=true;
		switch (item.getItemId()) {
		case R.id.menuOp1:
			// Stopping the service before finish makes exit end the background work as well as
			// this screen.
			stopService(service);
			finish();
			break;
		case R.id.menuOp2:
			startActivity(new Intent(this, AcercaDe.class));
			break;
		case R.id.menuOp3:
			startActivity(new Intent(this, Instrucciones.class));
			break;
		case R.id.menuOp4:
			startActivity(new Intent(this, Preferencias.class));
			break;
		default:
			// Unhandled ids go to the superclass, and its answer is returned unchanged.
			resultado = super.onOptionsItemSelected(item);
			break;
		}
		return resultado;
	}

	private void comenzarLocalizacion() {
		locManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);


		// Each update refreshes the stored coordinates, both text lines, their colors and the
		// Wi-Fi line in one pass.
		locListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				latitudActual=location.getLatitude();
				longitudActual=location.getLongitude();
				latitudText.setText(getString(R.string.principalLatitud)+"     "+ String.valueOf(location.getLatitude()));
				longitudText.setText(getString(R.string.principalLongitud)+"   " + String.valueOf(location.getLongitude()));
				datoPrecision=location.getAccuracy();
				gestionPrecision();
			    if(obtenerWifiInfo()!=""){
			    ssidText.setText(getString(R.string.principalConectado)+" " + obtenerWifiInfo());
			    }
			    else ssidText.setText(getString(R.string.principalDesconectado));
			}
			public void onProviderDisabled(String provider) {}
			public void onProviderEnabled(String provider) {	}
			public void onStatusChanged(String provider, int status,
					Bundle extras) {}
		};

		// A minimum time and distance of 0 ask for every update the network provider delivers; GPS
		// is never requested here.
		locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
	}

	@Override
	protected void onDestroy() {
		// Removes the listener so updates stop reaching the views of a destroyed activity.
		locManager.removeUpdates(locListener);
		super.onDestroy();
	}


	private String obtenerWifiInfo(){
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);              
		WifiInfo wifiInfo = wifiManager.getConnectionInfo(); 

		// Returns the SSID as the platform reports it, or an empty string when it is null, which
		// the listener shows as disconnected.
		if(wifiInfo.getSSID()!=null) return wifiInfo.getSSID();
		else {return "";}
	}

	// Colorea las coordenadas según la precisión (en metros) de la última posición
	public void gestionPrecision() {
		
		// The three tests split accuracy into above 2000 m, 100 to 2000 m inclusive, and below 100
		// m, so exactly one color applies; an accuracy of 150 fails the first and third tests and
		// takes the middle color.
		if(datoPrecision > 2000) {
			latitudText.setTextColor(Color.parseColor("#FF0000"));
			longitudText.setTextColor(Color.parseColor("#FF0000"));
		}
		if(datoPrecision <= 2000 && datoPrecision >= 100){
			latitudText.setTextColor(Color.parseColor("#F4FA58"));
			longitudText.setTextColor(Color.parseColor("#F4FA58"));
		}
		
		if(datoPrecision < 100) {
			latitudText.setTextColor(Color.parseColor("#64FE2E"));
			longitudText.setTextColor(Color.parseColor("#64FE2E"));
		}    	      
	}

	public void openWebURL( String inURL ) {
		// Any app that handles ACTION_VIEW for the parsed URI opens it; nothing in this class
		// calls the method.
		Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(inURL) );
		startActivity( browse );
	}
}
