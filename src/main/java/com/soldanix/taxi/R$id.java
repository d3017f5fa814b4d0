package com.soldanix.taxi;

/**
 * Each constant is the ID of a view or menu item in the app's resource table. Code passes it to
 * findViewById, or compares it with getItemId. The value packs three fields as 0xPPTTEEEE: package
 * 0x7F, type 0x0A for every ID in this class, and an entry index. These are static final ints, so
 * any class compiled against them holds its own copy of the number. Changing a value here alone
 * leaves those classes pointing at the old entry, so the numbers must stay in step with the
 * packaged resources.
 */
public final class R$id {
    /**
     * Worked example: 2131361868 is 0x7F0A004C, which is entry 76 of type 0x0A in package 0x7F.
     * Field order in this class is not entry order. ConfirmTripFrameCenter2 and
     * ConfirmTripFrameCenter3 are entries 76 and 78, and txtDistancia holds entry 77 between them.
     */
    public static final int ConfirmTripFrameCenter2 = 2131361868;
    public static final int ConfirmTripFrameCenter3 = 2131361870;
    public static final int PayFrameBottom = 2131361897;
    public static final int PayFrameMiddle = 2131361894;
    public static final int PayFrameTop = 2131361893;
    public static final int TextView03 = 2131361928;
    public static final int TextView04 = 2131361930;
    /**
     * The abs__ entries sit in the same package 0x7F as the app's own IDs and share one numbering
     * with them. Every value in the class must stay distinct, because two fields with one number
     * could not be told apart by a lookup.
     */
    public static final int abs__action_bar = 2131361828;
    public static final int abs__action_bar_container = 2131361827;
    public static final int abs__action_bar_subtitle = 2131361813;
    public static final int abs__action_bar_title = 2131361812;
    public static final int abs__action_context_bar = 2131361829;
    public static final int abs__action_menu_divider = 2131361794;
    public static final int abs__action_menu_presenter = 2131361795;
    public static final int abs__action_mode_bar = 2131361833;
    public static final int abs__action_mode_bar_stub = 2131361832;
    public static final int abs__action_mode_close_button = 2131361816;
    public static final int abs__activity_chooser_view_content = 2131361817;
    public static final int abs__checkbox = 2131361824;
    public static final int abs__content = 2131361830;
    public static final int abs__default_activity_button = 2131361820;
    public static final int abs__expand_activities_button = 2131361818;
    /**
     * abs__home is entry 0 (2131361792 = 0x7F0A0000), the lowest value here. The highest is
     * actionTrip_NroTaxi at entry 188 (2131361980). The 189 fields span entries 0 through 188.
     */
    public static final int abs__home = 2131361792;
    public static final int abs__icon = 2131361822;
    public static final int abs__image = 2131361819;
    public static final int abs__imageButton = 2131361814;
    public static final int abs__list_item = 2131361821;
    public static final int abs__progress_circular = 2131361796;
    public static final int abs__progress_horizontal = 2131361797;
    public static final int abs__radio = 2131361825;
    public static final int abs__search_badge = 2131361836;
    public static final int abs__search_bar = 2131361835;
    public static final int abs__search_button = 2131361837;
    public static final int abs__search_close_btn = 2131361842;
    public static final int abs__search_edit_frame = 2131361838;
    public static final int abs__search_go_btn = 2131361844;
    public static final int abs__search_mag_icon = 2131361839;
    public static final int abs__search_plate = 2131361840;
    public static final int abs__search_src_text = 2131361841;
    public static final int abs__search_voice_btn = 2131361845;
    public static final int abs__shortcut = 2131361826;
    public static final int abs__split_action_bar = 2131361831;
    public static final int abs__submit_area = 2131361843;
    public static final int abs__textButton = 2131361815;
    public static final int abs__title = 2131361823;
    public static final int abs__up = 2131361793;
    public static final int actionLogin_About = 2131361977;
    public static final int actionLogin_NroTaxi = 2131361978;
    public static final int actionTrip_NroTaxi = 2131361980;
    /**
     * action_settings is also the name of a string (2131099694), but that one belongs to the
     * string type and has a different number. This value is not a string ID and cannot be used
     * where one is expected.
     */
    public static final int action_settings = 2131361976;
    public static final int btnAvisar = 2131361979;
    public static final int btnCargarCodigo = 2131361879;
    public static final int btnCerrarSesion = 2131361968;
    public static final int btnConfirmTrip_AcceptAlto = 2131361864;
    public static final int btnConfirmTrip_AcceptBajo = 2131361861;
    public static final int btnConfirmTrip_AcceptMedio = 2131361863;
    public static final int btnConfirmTrip_Cancel = 2131361865;
    public static final int btnDisponible = 2131361965;
    public static final int btnInfoUltimaSolicitud = 2131361966;
    public static final int btnPayPagoAceptado = 2131361899;
    public static final int btnPay_Cancel = 2131361898;
    public static final int btnRegistroGuardar = 2131361913;
    public static final int btnSOScerrar = 2131361933;
    public static final int btnSetupChangePassword = 2131361924;
    public static final int btnTerminos = 2131361846;
    public static final int btnTripLlamarPasajero = 2131361956;
    public static final int btnTripWaze = 2131361955;
    public static final int btnLoginRegistro = 2131361889;
    public static final int btnMsgOk = 2131361892;
    public static final int btnOcupado = 2131361964;
    public static final int btnSOS_Cancel = 2131361847;
    public static final int btnSOS_Confirm = 2131361848;
    public static final int btnActualizarCreditos = 2131361874;
    public static final int circle = 2131361970;
    public static final int circle_horizontal_line2 = 2131361971;
    public static final int circle_tick = 2131361972;
    public static final int botonera = 2131361860;
    public static final int botonera2 = 2131361862;
    public static final int confirmTripFrameBottom = 2131361859;
    public static final int confirmTripFrameCenter = 2131361866;
    public static final int confirmTripFrameTop = 2131361849;
    public static final int confirmTripFrameTop2 = 2131361850;
    public static final int disableHome = 2131361806;
    public static final int edit_query = 2131361834;
    public static final int email = 2131361884;
    public static final int form = 2131361914;
    public static final int homeAsUp = 2131361807;
    public static final int hybrid = 2131361798;
    public static final int imgMessage = 2131361954;
    public static final int lbl = 2131361851;
    public static final int lblConfirmTripConFichas = 2131361855;
    public static final int lblConfirmTripCosto = 2131361856;
    public static final int lblConfirmTripDireccion = 2131361852;
    public static final int lblConfirmTripPasajero = 2131361857;
    public static final int lblConfirmTripReferenciaDestino = 2131361854;
    public static final int lblConfirmTripReferenciaOrigen = 2131361853;
    public static final int lblLogin_Contrasenia = 2131361885;
    public static final int lblLogin_Usuario = 2131361883;
    public static final int lblPayCosto = 2131361896;
    public static final int lblPayNombre = 2131361895;
    public static final int lblPredefinidos = 2131361974;
    public static final int lblTripConFichas = 2131361942;
    public static final int lblTripConFichasT = 2131361941;
    public static final int lblWait_CambiarEstado = 2131361963;
    public static final int lblWait_UltimoReportar = 2131361961;
    public static final int lblWait_Usuario = 2131361959;
    public static final int listMode = 2131361804;
    /**
     * login is also the name of a menu (2131492867). The two numbers are not interchangeable: a
     * view lookup needs this one, and menu inflation needs the other.
     */
    public static final int login = 2131361887;
    public static final int login_form = 2131361882;
    public static final int login_status = 2131361880;
    public static final int login_status_message = 2131361881;
    public static final int logo_vet = 2131361960;
    public static final int lstPredefinidos = 2131361975;
    public static final int main_status = 2131361890;
    public static final int mapSOS = 2131361932;
    public static final int none = 2131361799;
    public static final int normal = 2131361800;
    public static final int password = 2131361886;
    public static final int progressBar1 = 2131361872;
    public static final int satellite = 2131361801;
    public static final int scrollView1 = 2131361900;
    public static final int setupBtnGuardar = 2131361923;
    public static final int setupLblCodigo = 2131361919;
    public static final int setupLblEmpresa = 2131361921;
    public static final int setupLblNroTaxi = 2131361915;
    public static final int setupLblTelefono = 2131361917;
    public static final int setupTxtCodigoInstalacion = 2131361920;
    public static final int setupTxtNroTaxi = 2131361916;
    public static final int setupTxtTelefono = 2131361918;
    public static final int showCustom = 2131361808;
    public static final int showHome = 2131361809;
    public static final int showTitle = 2131361810;
    public static final int sign_in_button = 2131361888;
    public static final int spinRegistroAutoMarca = 2131361908;
    public static final int spinRegistroAutoModelo = 2131361909;
    public static final int spinRegistroCiudad = 2131361912;
    public static final int spinRegistroDepartamento = 2131361911;
    public static final int spinner1 = 2131361922;
    public static final int strut = 2131361967;
    public static final int strutTrip1 = 2131361938;
    public static final int strutTrip2 = 2131361948;
    public static final int tabMode = 2131361805;
    public static final int tableRow1 = 2131361873;
    public static final int tableRow2 = 2131361876;
    public static final int tableRow3 = 2131361878;
    public static final int tblSOSdatos = 2131361925;
    public static final int terrain = 2131361802;
    public static final int textView1 = 2131361926;
    public static final int tripBtnCancelar = 2131361949;
    public static final int tripBtnFinalizar = 2131361951;
    public static final int tripBtnIniciar = 2131361950;
    public static final int tripFrameBottom = 2131361936;
    public static final int tripFrameBottomRow1 = 2131361937;
    public static final int tripFrameBottomRow1Cell1 = 2131361943;
    public static final int tripFrameBottomRow1Cell2 = 2131361939;
    public static final int tripFrameBottomRow2 = 2131361947;
    public static final int tripFrameCenter = 2131361952;
    public static final int tripFrameTop = 2131361935;
    public static final int tripMap = 2131361953;
    public static final int tripParent = 2131361934;
    public static final int txtCodigo = 2131361877;
    public static final int txtConfirmTripPasajero = 2131361858;
    public static final int txtDistancia = 2131361869;
    public static final int txtIncentivo = 2131361871;
    public static final int txtMensaje = 2131361973;
    public static final int txtMsg = 2131361891;
    public static final int txtRegistroApellido = 2131361902;
    public static final int txtRegistroAutoAnio = 2131361910;
    public static final int txtRegistroAutoMatricula = 2131361907;
    public static final int txtRegistroContrasenia = 2131361905;
    public static final int txtRegistroDocumento = 2131361903;
    public static final int txtRegistroEmail = 2131361904;
    public static final int txtRegistroNombre = 2131361901;
    public static final int txtRegistroTelefono = 2131361906;
    public static final int txtSOSnombre = 2131361927;
    public static final int txtSOSnumerotaxi = 2131361931;
    public static final int txtSOStelefono = 2131361929;
    public static final int txtSaldo = 2131361875;
    public static final int txtTripDireccion = 2131361944;
    public static final int txtTripIncentivo = 2131361940;
    public static final int txtTripReferenciaDestino = 2131361946;
    public static final int txtTripReferenciaOrigen = 2131361945;
    public static final int useLogo = 2131361811;
    public static final int viewConfirmTripSeparator1 = 2131361867;
    public static final int waitFrameBottom = 2131361962;
    public static final int waitFrameCenter = 2131361969;
    public static final int waitFrameTop = 2131361958;
    public static final int waitParent = 2131361957;
    public static final int wrap_content = 2131361803;

    public R$id() {
    }
}
