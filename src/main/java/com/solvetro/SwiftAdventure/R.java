package com.solvetro.SwiftAdventure;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int mpi_ads_background=0x7f020001;
        public static final int mpi_ads_close=0x7f020002;
        public static final int mpi_install=0x7f020003;
        public static final int mpi_install_button=0x7f020004;
        public static final int mpi_install_selected=0x7f020005;
    }
    public static final class id {
        public static final int ad_banner=0x7f050001;
        public static final int ad_wrapper=0x7f050000;
        public static final int button_wrapper=0x7f050005;
        public static final int close_button=0x7f050004;
        public static final int close_wrapper=0x7f050003;
        public static final int install_button=0x7f050006;
        public static final int web_view=0x7f050002;
    }
    public static final class layout {
        public static final int mpi_ads_dialog=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
