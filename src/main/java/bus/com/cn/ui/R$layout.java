/*
 * Maps layout names to Android layout resource IDs, with one int constant per layout. Values carry
 * package byte 0x7F and type byte 0x03, and the entry indexes rise by one in the ASCII order of
 * the names, from activity_weather at 0 to xci_weather at 134. These are compile-time constants,
 * so they are copied into the classes that read them, and those classes must be rebuilt for a
 * changed value to reach them.
 */
package bus.com.cn.ui;

public final class R$layout {
    /**
     * 2130903040 = 0x7F000000 + 0x30000, which is ID 0x7F030000 with type 0x03 and entry index 0.
     * Each following field adds one.
     */
    public static final int activity_weather = 2130903040;
    public static final int airport_detail = 2130903041;
    public static final int airport_main = 2130903042;
    public static final int airport_message = 2130903043;
    public static final int airport_message_2 = 2130903044;
    public static final int app_test_map = 2130903045;
    public static final int auto_edit = 2130903046;
    public static final int auto_text_place = 2130903047;
    public static final int auto_text_road = 2130903048;
    public static final int bus_input_list = 2130903049;
    public static final int bus_line = 2130903050;
    public static final int bus_line_list = 2130903051;
    /**
     * Worked example: 2130903052 - 2130903040 = 12, so bus_mainpage is 0x7F03000C, the thirteenth
     * layout, matching its place in name order.
     */
    public static final int bus_mainpage = 2130903052;
    public static final int bus_station = 2130903053;
    public static final int bus_station_list = 2130903054;
    public static final int bus_stationline = 2130903055;
    public static final int bus_transfer = 2130903056;
    public static final int bus_transfer_list = 2130903057;
    public static final int bus_travel = 2130903058;
    public static final int city_message = 2130903059;
    public static final int city_option = 2130903060;
    public static final int comments = 2130903061;
    public static final int dialog_message = 2130903062;
    public static final int dialog_window = 2130903063;
    public static final int dialogtext = 2130903064;
    public static final int disclaimer = 2130903065;
    public static final int drive_edu_cls_lstdetail = 2130903066;
    public static final int drive_edu_gud_lst_child = 2130903067;
    public static final int drive_edu_gud_lst_group = 2130903068;
    public static final int drive_edu_main = 2130903069;
    public static final int drive_edu_sch_lstdetail = 2130903070;
    public static final int drive_edu_sch_rst_new = 2130903071;
    public static final int drive_edu_tst_lstdetail = 2130903072;
    public static final int drop_down = 2130903073;
    /**
     * The four esurfing_mainpage_* variants are distinct layouts at indexes 34 to 37 (0x7F030022
     * to 0x7F030025), differing only in the suffix black, blue, orange or red.
     */
    public static final int esurfing_mainpage_black = 2130903074;
    public static final int esurfing_mainpage_blue = 2130903075;
    public static final int esurfing_mainpage_orange = 2130903076;
    public static final int esurfing_mainpage_red = 2130903077;
    public static final int favor = 2130903078;
    public static final int favor_test = 2130903079;
    public static final int feedback = 2130903080;
    public static final int fragment_about = 2130903081;
    public static final int fragment_calltel = 2130903082;
    public static final int fragment_feedback = 2130903083;
    /**
     * The seven gz_* layouts hold indexes 44 to 50 (0x7F03002C to 0x7F030032).
     */
    public static final int gz_diagram = 2130903084;
    public static final int gz_map = 2130903085;
    public static final int gz_ranking = 2130903086;
    public static final int gz_ranking_message = 2130903087;
    public static final int gz_traffic = 2130903088;
    public static final int gz_weibo = 2130903089;
    public static final int gz_weibo_message = 2130903090;
    public static final int icon = 2130903091;
    public static final int information = 2130903092;
    public static final int information_child = 2130903093;
    public static final int information_root = 2130903094;
    public static final int list_bus_message = 2130903095;
    public static final int list_favor = 2130903096;
    public static final int listitem_title = 2130903097;
    public static final int main_bottom = 2130903098;
    public static final int main_bottom_input = 2130903099;
    public static final int main_top = 2130903100;
    /**
     * map_popup and map_route_line come before mapview because '_' sorts before 'v', giving
     * indexes 61, 62 and 63 (0x7F03003F for mapview).
     */
    public static final int map_popup = 2130903101;
    public static final int map_route_line = 2130903102;
    public static final int mapview = 2130903103;
    public static final int metro = 2130903104;
    public static final int more = 2130903105;
    public static final int my_listitem = 2130903106;
    public static final int navi = 2130903107;
    public static final int news_detail = 2130903108;
    public static final int news_info = 2130903109;
    public static final int news_title_list = 2130903110;
    public static final int notification = 2130903111;
    /**
     * park_detail precedes parkfavordetial and parking because '_' sorts before lowercase letters
     * and 'f' before 'i', giving indexes 72, 73 and 74.
     */
    public static final int park_detail = 2130903112;
    public static final int parkfavordetial = 2130903113;
    public static final int parking = 2130903114;
    public static final int parking_message = 2130903115;
    public static final int parking_order = 2130903116;
    public static final int parking_route = 2130903117;
    public static final int parking_scheme = 2130903118;
    public static final int passenger = 2130903119;
    public static final int passenger_detail = 2130903120;
    public static final int passenger_message = 2130903121;
    public static final int personal_main = 2130903122;
    public static final int popview = 2130903123;
    /**
     * railway_detail is 2130903124, index 84 (0x54), followed by railway_main and railway_message
     * at 85 and 86.
     */
    public static final int railway_detail = 2130903124;
    public static final int railway_main = 2130903125;
    public static final int railway_message = 2130903126;
    public static final int remind_set = 2130903127;
    public static final int setting = 2130903128;
    public static final int setting_about_us = 2130903129;
    public static final int setting_grid_item = 2130903130;
    public static final int short_cut = 2130903131;
    public static final int skin_adapter = 2130903132;
    public static final int skin_change = 2130903133;
    public static final int subway = 2130903134;
    public static final int subway_dropdown = 2130903135;
    public static final int subway_in_map = 2130903136;
    public static final int subway_line_detail = 2130903137;
    /**
     * The four tab_* layouts hold indexes 98 to 101.
     */
    public static final int tab_main = 2130903138;
    public static final int tab_main_view = 2130903139;
    public static final int tab_text = 2130903140;
    public static final int tab_view = 2130903141;
    /**
     * taxi is 2130903142, index 102 (0x66). The taxi_* layouts and taxilocus follow at 103 to 109,
     * with taxilocus last because '_' sorts before 'l'.
     */
    public static final int taxi = 2130903142;
    public static final int taxi_empty_query = 2130903143;
    public static final int taxi_hitechfair = 2130903144;
    public static final int taxi_order = 2130903145;
    public static final int taxi_order_state = 2130903146;
    public static final int taxi_order_state_message = 2130903147;
    public static final int taxi_poi_message = 2130903148;
    public static final int taxilocus = 2130903149;
    public static final int traffic_infor_child = 2130903150;
    public static final int traffic_infor_group = 2130903151;
    public static final int traffic_infor_main = 2130903152;
    public static final int traffic_service = 2130903153;
    public static final int travel_detial = 2130903154;
    public static final int travel_route_message = 2130903155;
    /**
     * umeng_common_download_notification is 2130903156, index 116 (0x74), between
     * travel_route_message and user_login.
     */
    public static final int umeng_common_download_notification = 2130903156;
    public static final int user_login = 2130903157;
    public static final int user_manager = 2130903158;
    public static final int user_paypersue = 2130903159;
    public static final int user_payperuse_child_list = 2130903160;
    public static final int user_payperuse_group_list = 2130903161;
    /**
     * wlecome is 2130903162, index 122 (0x7A), placed by its name exactly as spelled.
     */
    public static final int wlecome = 2130903162;
    /**
     * The twelve xci_* layouts fill the last indexes, 123 to 134 (0x7F03007B to 0x7F030086).
     */
    public static final int xci_diagram = 2130903163;
    public static final int xci_favorites = 2130903164;
    public static final int xci_favorites_listview = 2130903165;
    public static final int xci_forecast = 2130903166;
    public static final int xci_remind_setting = 2130903167;
    public static final int xci_remind_setting_editview = 2130903168;
    public static final int xci_remind_setting_listview = 2130903169;
    public static final int xci_settings = 2130903170;
    public static final int xci_traffic_service = 2130903171;
    public static final int xci_travel = 2130903172;
    public static final int xci_travel_view = 2130903173;
    public static final int xci_weather = 2130903174;
}
