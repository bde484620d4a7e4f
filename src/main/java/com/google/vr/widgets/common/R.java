package com.google.vr.widgets.common;

public final class R {
    public static final class style {
        public static final int ControlButton = 2131296443;
    }

    public static final class layout {
        public static final int ui_view_embed = 2130903173;
    }

    public static final class id {
        public static final int vrwidget_inner_view = 2131558412;
        public static final int control_layout = 2131558913;
        public static final int fullscreen_back_button = 2131558911;
        public static final int fullscreen_button = 2131558915;
        public static final int info_button = 2131558912;
        public static final int vr_mode_button = 2131558914;
    }

    public static final class drawable {
        public static final int quantum_ic_arrow_back_white_24 = 2130837722;
        public static final int quantum_ic_cardboard_white_24 = 2130837725;
        public static final int quantum_ic_fullscreen_white_24 = 2130837726;
        public static final int quantum_ic_info_white_24 = 2130837727;
    }

    public static final class dimen {
        public static final int button_padding = 2131230794;
    }
}
