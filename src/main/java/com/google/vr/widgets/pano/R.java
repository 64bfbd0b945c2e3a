package com.google.vr.widgets.pano;

public final class R {
    public static final class color {
        public static final int alignment_marker_color = 2131558407;
        public static final int white_transparent = 2131558501;
    }

    public static final class dimen {
        public static final int alignment_marker_height = 2131296360;
        public static final int alignment_marker_thickness = 2131296361;
        public static final int button_padding = 2131296362;
        public static final int transition_bottom_bar_height = 2131296299;
    }

    public static final class drawable {
        public static final int quantum_ic_cardboard_white_24 = 2130837653;
        public static final int quantum_ic_close_white_24 = 2130837654;
        public static final int quantum_ic_fullscreen_white_24 = 2130837655;
        public static final int quantum_ic_info_white_24 = 2130837656;
        public static final int quantum_ic_settings_white_24 = 2130837657;
        public static final int rippleable = 2130837659;
        public static final int transition = 2130837671;
    }

    public static final class id {
        public static final int back_button = 2131624146;
        public static final int control_layout = 2131624159;
        public static final int divider = 2131624152;
        public static final int fullscreen_back_button = 2131624157;
        public static final int fullscreen_button = 2131624161;
        public static final int info_button = 2131624158;
        public static final int transition_bottom_frame = 2131624150;
        public static final int transition_frame = 2131624145;
        public static final int transition_icon = 2131624148;
        public static final int transition_question_text = 2131624151;
        public static final int transition_switch_action = 2131624153;
        public static final int transition_text = 2131624149;
        public static final int transition_top_frame = 2131624147;
        public static final int ui_alignment_marker = 2131624155;
        public static final int ui_back_button = 2131624154;
        public static final int ui_settings_button = 2131624156;
        public static final int vr_mode_button = 2131624160;
        public static final int vrwidget_inner_view = 2131623952;
    }

    public static final class layout {
        public static final int back_button = 2130968607;
        public static final int settings_button = 2130968647;
        public static final int transition_view = 2130968649;
        public static final int ui_layer = 2130968650;
        public static final int ui_layer_with_portrait_support = 2130968651;
        public static final int ui_view_embed = 2130968652;
    }

    public static final class string {
        public static final int back_button_content_description = 2131230768;
        public static final int cancel_button = 2131230769;
        public static final int dialog_button_got_it = 2131230770;
        public static final int dialog_button_open_help_center = 2131230771;
        public static final int dialog_message_incompatible_phone = 2131230772;
        public static final int dialog_message_no_cardboard = 2131230773;
        public static final int dialog_message_setup = 2131230774;
        public static final int dialog_title = 2131230775;
        public static final int dialog_title_incompatible_phone = 2131230776;
        public static final int dialog_title_vr_core_not_enabled = 2131230777;
        public static final int dialog_title_vr_core_not_installed = 2131230778;
        public static final int dialog_title_warning = 2131230779;
        public static final int dialog_vr_core_not_enabled = 2131230780;
        public static final int dialog_vr_core_not_installed = 2131230781;
        public static final int go_to_playstore_button = 2131230782;
        public static final int go_to_vr_listeners_settings_button = 2131230783;
        public static final int gvr_vr_mode_component = 2131230825;
        public static final int no_browser_text = 2131230784;
        public static final int place_your_phone_into_cardboard = 2131230785;
        public static final int place_your_viewer_into_viewer_format = 2131230786;
        public static final int settings_button_content_description = 2131230787;
        public static final int setup_button = 2131230788;
        public static final int switch_viewer_action = 2131230789;
        public static final int switch_viewer_prompt = 2131230790;
    }

    public static final class style {
        public static final int ControlButton = 2131362010;
        public static final int GvrDialogTheme = 2131361926;
        public static final int NoSystemUI = 2131362012;
        public static final int UiButton = 2131362100;
        public static final int VrActivityTheme = 2131362101;
    }
}
