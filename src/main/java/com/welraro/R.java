package com.welraro;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int a72px=0x7f020000;
        public static final int acerca=0x7f020001;
        public static final int animacion_antena_4=0x7f020002;
        public static final int bateria72px=0x7f020003;
        public static final int bateria_notificacion=0x7f020004;
        public static final int bateria_notificacion_desact=0x7f020005;
        public static final int boton=0x7f020006;
        public static final int boton2=0x7f020007;
        public static final int boton3=0x7f020008;
        public static final int bv_publi=0x7f020009;
        public static final int compartir9b=0x7f02000a;
        public static final int edittext=0x7f02000b;
        public static final int exit=0x7f02000c;
        public static final int ic_action_search=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int instrucciones=0x7f02000f;
        public static final int marcador=0x7f020010;
        public static final int opciones=0x7f020011;
        public static final int r72px=0x7f020012;
        public static final int sobre=0x7f020013;
        public static final int tapiz1=0x7f020014;
        public static final int tapiz2=0x7f020015;
        public static final int v512px=0x7f020016;
        public static final int v72px=0x7f020017;
        public static final int wbswidget_off=0x7f020018;
        public static final int wbswidget_on=0x7f020019;
    }
    public static final class id {
        public static final int TextView01=0x7f080008;
        public static final int TextView02=0x7f080007;
        public static final int TextView03=0x7f080003;
        public static final int atras=0x7f08000a;
        public static final int botonGrabar=0x7f08000e;
        public static final int compartir=0x7f08001b;
        public static final int cuadroAnimacion=0x7f08001a;
        public static final int eliminar=0x7f080012;
        public static final int grabarPunto=0x7f080017;
        public static final int imageView1=0x7f080000;
        public static final int imgIcono=0x7f08001d;
        public static final int latitud=0x7f080015;
        public static final int latitudActual=0x7f08000c;
        public static final int layout1=0x7f08001f;
        public static final int listar=0x7f080018;
        public static final int longitud=0x7f080016;
        public static final int longitudActual=0x7f08000d;
        public static final int lytLayout=0x7f08001c;
        public static final int main=0x7f080013;
        public static final int menuOp1=0x7f080020;
        public static final int menuOp2=0x7f080021;
        public static final int menuOp3=0x7f080022;
        public static final int menuOp4=0x7f080023;
        public static final int nombre=0x7f08000b;
        public static final int scrollView1=0x7f08000f;
        public static final int ssidText=0x7f080019;
        public static final int tabla=0x7f080011;
        public static final int textView1=0x7f080001;
        public static final int textView2=0x7f080002;
        public static final int textView3=0x7f080004;
        public static final int textView4=0x7f080006;
        public static final int textView5=0x7f080005;
        public static final int textoInformativo=0x7f080009;
        public static final int textoInstrucciones=0x7f080010;
        public static final int titulo=0x7f080014;
        public static final int txtMensaje=0x7f08001e;
    }
    public static final class layout {
        public static final int acercade=0x7f030000;
        public static final int grabar=0x7f030001;
        public static final int instrucciones=0x7f030002;
        public static final int listar=0x7f030003;
        public static final int main=0x7f030004;
        public static final int toast_layout=0x7f030005;
        public static final int wbswidget_off=0x7f030006;
        public static final int wbswidget_on=0x7f030007;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class string {
        public static final int acercaDeBotonAtras=0x7f05002e;
        public static final int acercaDeContacto=0x7f050028;
        public static final int acercaDeMail=0x7f050029;
        public static final int acercaDeMonopunto=0x7f05002c;
        public static final int acercaDeMultipunto=0x7f05002d;
        public static final int acercaDeNombreDaniel=0x7f050025;
        public static final int acercaDeNombreJesus=0x7f050027;
        public static final int acercaDeNombreMariaJose=0x7f050026;
        public static final int acercaDeNum=0x7f05002b;
        public static final int acercaDeTitulo=0x7f050024;
        public static final int acercaDeVersion=0x7f05002a;
        public static final int app_name=0x7f050001;
        public static final int compartirTexto=0x7f050038;
        public static final int compartirTitulo=0x7f050037;
        public static final int configuracionDesactivar=0x7f05001e;
        public static final int configuracionDesactivarSub=0x7f05001f;
        public static final int configuracionNotificar=0x7f05001c;
        public static final int configuracionNotificarSub=0x7f05001d;
        public static final int configuracionRadio=0x7f050020;
        public static final int configuracionRadioSub=0x7f050021;
        public static final int confirmacionEliminacionMensaje=0x7f05003a;
        public static final int confirmacionEliminacionNo=0x7f05003c;
        public static final int confirmacionEliminacionSi=0x7f05003b;
        public static final int confirmacionEliminacionTitulo=0x7f050039;
        public static final int grabarPuntoAviso=0x7f050013;
        public static final int grabarPuntoBotonAtras=0x7f050011;
        public static final int grabarPuntoBotonGrabar=0x7f050012;
        public static final int grabarPuntoLatitud=0x7f05000f;
        public static final int grabarPuntoLongitud=0x7f050010;
        public static final int grabarPuntoNombre=0x7f05000e;
        public static final int grabarPuntoPosicion=0x7f05000d;
        public static final int grabarPuntoTitulo=0x7f05000c;
        public static final int hello=0x7f050000;
        public static final int instrucciones=0x7f050002;
        public static final int instruccionesBotonAtras=0x7f050004;
        public static final int instruccionesTitulo=0x7f050003;
        public static final int listarPuntosBotonAtras=0x7f050016;
        public static final int listarPuntosBotonEliminar=0x7f050017;
        public static final int listarPuntosIndicacion=0x7f050015;
        public static final int listarPuntosTitulo=0x7f050014;
        public static final int menuAcercaDe=0x7f050019;
        public static final int menuConfiguracion=0x7f05001b;
        public static final int menuInstrucciones=0x7f05001a;
        public static final int menuSalir=0x7f050018;
        public static final int notificacionDesactivada=0x7f05003d;
        public static final int notificacionEntradaEnZona=0x7f05003e;
        public static final int notificacionEntradaEnZonaDescripcion=0x7f05003f;
        public static final int principalBotonGrabar=0x7f050005;
        public static final int principalBotonListar=0x7f050006;
        public static final int principalConectado=0x7f05000a;
        public static final int principalDesconectado=0x7f05000b;
        public static final int principalLatitud=0x7f050008;
        public static final int principalLongitud=0x7f050009;
        public static final int principalPosicion=0x7f050007;
        public static final int toastAplicacionActivada=0x7f050023;
        public static final int toastAplicacionDesactivada=0x7f050022;
        public static final int toastNombre=0x7f05002f;
        public static final int toastPosicion=0x7f050030;
        public static final int toastPuntoEliminacion=0x7f050032;
        public static final int toastPuntoGuardado=0x7f050031;
        public static final int ventanaMultipunto=0x7f050033;
        public static final int ventanaMultipuntoBotonNo=0x7f050035;
        public static final int ventanaMultipuntoBotonSi=0x7f050034;
        public static final int ventanaMultipuntoTitulo=0x7f050036;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        public static final int miwidget_wprovider=0x7f040000;
        public static final int settings=0x7f040001;
    }
}
