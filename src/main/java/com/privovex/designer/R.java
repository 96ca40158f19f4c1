package com.privovex.designer;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {};
    public static final class drawable {
        private drawable() {};
        public static final int ic_launcher=0x7F020000;
    }
    public static final class layout {
        private layout() {};
        public static final int activity_main=0x7F040000;
    }
    public static final class menu {
        private menu() {};
        public static final int main=0x7F050000;
    }
    public static final class string {
        private string() {};
        public static final int action_settings=0x7F060000;
        public static final int app_name=0x7F060001;
        public static final int hello_world=0x7F060002;
    }
    public static final class style {
        private style() {};
        public static final int AppBaseTheme=0x7F070000;
        public static final int AppTheme=0x7F070001;
    }
    public static final class dimen {
        private dimen() {};
        public static final int activity_horizontal_margin=0x7F010000;
        public static final int activity_vertical_margin=0x7F010001;
    }
    public static final class id {
        private id() {};
        public static final int action_settings=0x7F030000;
        public static final int ulmdraw=0x7F030001;
    }
}
