package com.zalmeto.ais.mobile.android;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int contents_text=0x7f040000;
        public static final int status_view=0x7f040001;
        public static final int status_text=0x7f040002;
        public static final int transparent=0x7f040003;
        public static final int viewfinder_frame=0x7f040004;
        public static final int viewfinder_mask=0x7f040005;
    }
    public static final class drawable {
        public static final int barcodeimage=0x7f020000;
        public static final int cancelvin=0x7f020001;
        public static final int ic_exit=0x7f020002;
        public static final int icon=0x7f020003;
    }
    public static final class id {
        public static final int exit=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class menu {
        public static final int mobile_menu=0x7f060000;
    }
    public static final class string {
        public static final int hello=0x7f050000;
        public static final int app_name=0x7f050001;
        public static final int exit=0x7f050002;
    }
}
