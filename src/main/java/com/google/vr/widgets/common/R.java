package com.google.vr.widgets.common;

public final class R {
    public static final class drawable {
        public static final int quantum_ic_cardboard_white_24 = 2130837653;
        public static final int quantum_ic_close_white_24 = 2130837654;
        public static final int quantum_ic_fullscreen_white_24 = 2130837655;
        public static final int quantum_ic_info_white_24 = 2130837656;
    }

    public static final class dimen {
        public static final int button_padding = 2131296362;
    }

    public static final class id {
        public static final int control_layout = 2131624159;
        public static final int fullscreen_back_button = 2131624157;
        public static final int fullscreen_button = 2131624161;
        public static final int info_button = 2131624158;
        public static final int vr_mode_button = 2131624160;
        public static final int vrwidget_inner_view = 2131623952;
    }

    public static final class layout {
        public static final int ui_view_embed = 2130968652;
    }

    public static final class style {
        public static final int ControlButton = 2131362010;
    }
}
