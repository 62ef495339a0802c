/*
 * Keeps the app's SQLite database of named points, with latitude and longitude, and a one-row
 * table holding the app mode. The platform calls onCreate on first open to build both tables and
 * seed the mode with 0. Query methods return open cursors that the caller must close. Most write
 * methods close the database after their single statement. estaVacio and contarPuntos both count
 * the rows of leerPunto.
 */
package com.welraro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class bbdd extends SQLiteOpenHelper {

	private static String name = "bdpuntos";
	private static int version = 1;
	private static SQLiteDatabase.CursorFactory cursorFactory = null;
	protected static String TablaPuntos="puntos";
	protected static String TablaModoApp="modoApp";
	/**
	 * There is no primary key column, so rows are addressed by SQLite's implicit rowid, and
	 * nothing stops two points from sharing a name.
	 */
	private String SQLCreateTablaPuntos= "CREATE TABLE " + TablaPuntos + " (nombre VARCHAR(50) NOT NULL, latitud NUMERIC NOT NULL, longitud NUMERIC NOT NULL) ";
	private String SQLCreateTablaModoApp= "CREATE TABLE " + TablaModoApp + " (modo NUMERIC) ";
	/**
	 * Seeds the single mode row with 0; convertirMultipunto only updates this row and never
	 * inserts one.
	 */
	private String SQLInicializarModo= "INSERT INTO " + TablaModoApp + " (modo)  VALUES(0)";
	
	public bbdd(Context context) {
		super(context, name, cursorFactory, version);
		
	}

	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQLCreateTablaPuntos);
		db.execSQL(SQLCreateTablaModoApp);
		db.execSQL(SQLInicializarModo);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * The database is left open so the returned cursor stays usable until the caller closes it.
	 */
	public Cursor leerPunto() {
		SQLiteDatabase db = getReadableDatabase();
		return db.rawQuery("SELECT latitud, longitud  FROM " + TablaPuntos + " ", null);
	}
	
	public Cursor leerNombrePunto() {
		SQLiteDatabase db = getReadableDatabase();
		return db.rawQuery("SELECT nombre  FROM " + TablaPuntos + " ", null);
	}
	
	public void addPunto(String nombre, Double latitud, Double longitud) {
		SQLiteDatabase db = getWritableDatabase();
		if(db != null) {
			db.execSQL("INSERT INTO " + TablaPuntos + " (nombre, latitud, longitud)  VALUES(?, ?, ?) ", new Object[] {nombre, latitud, longitud});
			db.close();
		}
	}

	public void actualizarPunto(int id, String nombre, Double latitud, Double longitud) {
		SQLiteDatabase db = getWritableDatabase();
		if(db != null) {
			// The id is matched against the implicit rowid, not against any column the table
			// declares.
			db.execSQL("UPDATE " +TablaPuntos + " SET nombre=?,latitud=?,longitud=? WHERE rowid=?", new Object[] {nombre, latitud, longitud, id});
			db.close();
		}
	}

	public void borrarPunto(String nombre) {
		SQLiteDatabase db = getWritableDatabase();
		// Every row with that name is deleted, so duplicate names disappear together.
		db.execSQL("DELETE FROM " + TablaPuntos + " WHERE nombre=?", new Object[] {nombre});
		db.close();
	}
	
	/**
	 * The statements lack IF NOT EXISTS, so execSQL throws when either table already exists; the
	 * mode row is not seeded here.
	 */
	public void crearTabla(){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(SQLCreateTablaPuntos);
		db.execSQL(SQLCreateTablaModoApp);
		db.close();	
	}
	
	public boolean estaVacio(){
		Cursor cursor=leerPunto();
		if (cursor.getCount() == 0) {
			cursor.close();
			return true;
		}
		else {
			cursor.close();
			return false;
		}
	}
	
	public int contarPuntos(){
		Cursor cursor=leerPunto();
		int puntos=cursor.getCount();
		cursor.close();
		return puntos;
	}
	
	public void eliminarPuntos(){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM "+ TablaPuntos);
		db.close();	
	}
	
	// Pasa la aplicación de modo monopunto (0) a multipunto (1)
	public void convertirMultipunto(){
		SQLiteDatabase db = getWritableDatabase();
		// The WHERE clause only matches a row still at 0, so a repeated call leaves the mode at 1
		// and changes nothing.
		db.execSQL("UPDATE "+TablaModoApp+" SET modo = 1 WHERE modo=0");
		db.close();
	} 
	
	public Cursor leerModoApp(){
		SQLiteDatabase db = getReadableDatabase();
		return db.rawQuery("SELECT modo  FROM " + TablaModoApp + " ", null);
	}
}
