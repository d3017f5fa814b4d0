package com.soldanix.taxi;

/**
 * String IDs use type 0x06 and are passed to getString or setText. As static final ints they are
 * copied into calling classes, so each value must match the packaged string table. Field order is
 * not entry order.
 */
public final class R$string {
    public static final int abs__action_bar_home_description = 2131099674;
    public static final int abs__action_bar_up_description = 2131099675;
    public static final int abs__action_menu_overflow_description = 2131099676;
    public static final int abs__action_mode_done = 2131099677;
    public static final int abs__activity_chooser_view_see_all = 2131099678;
    public static final int abs__activitychooserview_choose_application = 2131099679;
    public static final int abs__searchview_description_clear = 2131099684;
    public static final int abs__searchview_description_query = 2131099683;
    public static final int abs__searchview_description_search = 2131099682;
    public static final int abs__searchview_description_submit = 2131099685;
    public static final int abs__searchview_description_voice = 2131099686;
    public static final int abs__shareactionprovider_share_with = 2131099680;
    public static final int abs__shareactionprovider_share_with_application = 2131099681;
    public static final int action_forgot_password = 2131099776;
    /**
     * action_settings shares its name with a view ID (2131361976), but this one belongs to the
     * string type. The two numbers are not interchangeable.
     */
    public static final int action_settings = 2131099694;
    public static final int action_sign_in_register = 2131099774;
    public static final int action_sign_in_short = 2131099775;
    public static final int app_name = 2131099687;
    public static final int aceptar_alto = 2131099744;
    public static final int aceptar_bajo = 2131099746;
    public static final int aceptar_medio = 2131099745;
    public static final int aceptar = 2131099689;
    public static final int app_version = 2131099783;
    public static final int asignado = 2131099703;
    public static final int atencion = 2131099764;
    public static final int atencion_importante = 2131099770;
    public static final int auth_client_needs_enabling_title = 2131099669;
    public static final int auth_client_needs_installation_title = 2131099670;
    public static final int auth_client_needs_update_title = 2131099671;
    public static final int auth_client_play_services_err_notification_msg = 2131099672;
    public static final int auth_client_requested_by_msg = 2131099673;
    public static final int auth_client_using_bad_version_title = 2131099668;
    public static final int avisar = 2131099743;
    public static final int bienvenido = 2131099730;
    public static final int cambiar_estado = 2131099705;
    public static final int campo_obligatorio = 2131099695;
    public static final int cancelar = 2131099742;
    public static final int cancelar_viaje = 2131099754;
    public static final int cerrar_aplicacion = 2131099690;
    public static final int actualizar_ahora = 2131099788;
    public static final int cerrar_sesion = 2131099706;
    public static final int common_google_play_services_enable_button = 2131099654;
    public static final int common_google_play_services_enable_text = 2131099653;
    public static final int common_google_play_services_enable_title = 2131099652;
    public static final int common_google_play_services_install_button = 2131099651;
    public static final int common_google_play_services_install_text_phone = 2131099649;
    public static final int common_google_play_services_install_text_tablet = 2131099650;
    /**
     * common_google_play_services_install_title is entry 0: 2131099648 = 0x7F060000. The common_
     * and auth_client_ strings fill entries 0 through 25, the abs__ strings take 26 through 38,
     * and the app's own strings start at app_name (39). The highest entry is title_activity_msg at
     * 148 (2131099796), so the 149 fields span 0 through 148.
     */
    public static final int common_google_play_services_install_title = 2131099648;
    public static final int common_google_play_services_invalid_account_text = 2131099660;
    public static final int common_google_play_services_invalid_account_title = 2131099659;
    public static final int common_google_play_services_network_error_text = 2131099658;
    public static final int common_google_play_services_network_error_title = 2131099657;
    public static final int common_google_play_services_unknown_issue = 2131099661;
    public static final int common_google_play_services_unsupported_date_text = 2131099664;
    public static final int common_google_play_services_unsupported_text = 2131099663;
    public static final int common_google_play_services_unsupported_title = 2131099662;
    public static final int common_google_play_services_update_button = 2131099665;
    public static final int common_google_play_services_update_text = 2131099656;
    public static final int common_google_play_services_update_title = 2131099655;
    public static final int common_signin_button_text = 2131099666;
    public static final int common_signin_button_text_long = 2131099667;
    public static final int mensaje_actualizacion = 2131099787;
    public static final int conFichas_default = 2131099740;
    public static final int contrasenia = 2131099785;
    public static final int direccion_default = 2131099736;
    public static final int disponible = 2131099701;
    public static final int distancia = 2131099748;
    public static final int empresa = 2131099726;
    public static final int en_otro_momento = 2131099789;
    public static final int error = 2131099697;
    public static final int error_field_required = 2131099781;
    public static final int error_incorrect_password = 2131099780;
    public static final int error_invalid_email = 2131099778;
    public static final int error_invalid_password = 2131099779;
    public static final int error_login = 2131099786;
    public static final int error_perdida_conexion = 2131099698;
    public static final int estado = 2131099700;
    public static final int finalizar_viaje = 2131099762;
    public static final int habilitar_gps = 2131099713;
    public static final int hello_world = 2131099791;
    public static final int inactivo = 2131099704;
    public static final int incentivo = 2131099749;
    public static final int incentivo_default = 2131099735;
    public static final int incentivo_label = 2131099756;
    public static final int info_ultimo_viaje = 2131099716;
    public static final int info_ultimo_viaje_destino = 2131099722;
    public static final int info_ultimo_viaje_direccion = 2131099718;
    public static final int info_ultimo_viaje_fecha = 2131099717;
    public static final int info_ultimo_viaje_nombre = 2131099720;
    public static final int info_ultimo_viaje_origen = 2131099721;
    public static final int info_ultimo_viaje_puerta = 2131099719;
    public static final int ingrese_codigo = 2131099725;
    public static final int ingrese_nro = 2131099724;
    public static final int ingrese_telefono = 2131099728;
    public static final int ingresar = 2131099729;
    public static final int iniciar_viaje = 2131099761;
    public static final int libre = 2131099709;
    public static final int login_progress_signing_in = 2131099777;
    public static final int mensaje_error_mensajeria = 2131099715;
    public static final int mensaje_enviado = 2131099765;
    public static final int mensaje_habilitar_gps = 2131099712;
    public static final int mensaje_predeterminado1 = 2131099767;
    public static final int mensaje_predeterminado2 = 2131099768;
    public static final int mensaje_predeterminado3 = 2131099769;
    public static final int mensaje_predeterminados = 2131099766;
    public static final int msg_aviso_pasajero = 2131099758;
    public static final int msg_aviso_pasajero_maximo_permitido = 2131099759;
    public static final int msg_cancelar_viaje = 2131099757;
    public static final int msg_cerrar_aplicacion = 2131099691;
    public static final int no = 2131099693;
    public static final int nombrePasajero_default = 2131099741;
    public static final int nro = 2131099696;
    public static final int nuevo_mensaje = 2131099763;
    public static final int numero = 2131099731;
    public static final int ocupado = 2131099702;
    public static final int pasajero = 2131099738;
    public static final int por_favor_espere = 2131099714;
    public static final int prompt_email = 2131099772;
    public static final int prompt_password = 2131099773;
    public static final int rechazar = 2131099747;
    public static final int referenciaDestino_default = 2131099739;
    public static final int referenciaOrigen_default = 2131099737;
    public static final int registro = 2131099732;
    public static final int registro_mensaje_error = 2131099733;
    public static final int reportar_posicion_actual = 2131099710;
    public static final int seleccion_auto = 2131099727;
    public static final int setear_taxi_disponible = 2131099711;
    public static final int si = 2131099692;
    public static final int solicitud_asignada = 2131099751;
    public static final int solicitud_cancelada_pasajero = 2131099750;
    public static final int solicitud_rechazada = 2131099752;
    public static final int title_activity_confirm_sos = 2131099794;
    public static final int title_activity_confirm_trip = 2131099734;
    public static final int title_activity_credits = 2131099793;
    public static final int title_activity_login = 2131099771;
    public static final int title_activity_msg = 2131099796;
    public static final int title_activity_pay = 2131099790;
    public static final int title_activity_register = 2131099792;
    public static final int title_activity_setup = 2131099723;
    public static final int title_activity_sos = 2131099795;
    public static final int title_activity_trip = 2131099753;
    public static final int title_activity_wait = 2131099699;
    public static final int ultimo_reporte = 2131099708;
    public static final int ultimo_reporte_calculando = 2131099707;
    public static final int version = 2131099782;
    public static final int vet = 2131099688;
    public static final int viaje_cancelado = 2131099755;
    public static final int viaje_cancelado_pasajero = 2131099760;
    public static final int usuario = 2131099784;

    public R$string() {
    }
}
