package com.markupartist.android.widget.actionbar;

public final class R {
    public static final class attr {
        public static final int title=0x7f010000;
    }
    public static final class color {
        public static final int actionbar_separator=0x7f040000;
        public static final int actionbar_title=0x7f040001;
        public static final int actionbar_background_start=0x7f040002;
        public static final int actionbar_background_end=0x7f040003;
        public static final int actionbar_background_item_pressed_start=0x7f040004;
        public static final int actionbar_background_item_pressed_end=0x7f040005;
    }
    public static final class dimen {
        public static final int actionbar_height=0x7f050000;
        public static final int actionbar_item_height=0x7f050001;
        public static final int actionbar_item_width=0x7f050002;
    }
    public static final class drawable {
        public static final int actionbar_back_indicator=0x7f020000;
        public static final int actionbar_background=0x7f020001;
        public static final int actionbar_btn=0x7f020002;
        public static final int actionbar_btn_normal=0x7f020003;
        public static final int actionbar_btn_pressed=0x7f020004;
        public static final int effect_type1=0x7f020005;
        public static final int effect_type2=0x7f020006;
        public static final int effect_type3=0x7f020007;
        public static final int effect_type4=0x7f020008;
        public static final int effect_type5=0x7f020009;
        public static final int effect_type6=0x7f02000a;
        public static final int export=0x7f02000b;
        public static final int filter0=0x7f02000c;
        public static final int filter1=0x7f02000d;
        public static final int filter2=0x7f02000e;
        public static final int filter3=0x7f02000f;
        public static final int filter4=0x7f020010;
        public static final int filter_bubble1=0x7f020011;
        public static final int filter_bubble2=0x7f020012;
        public static final int filter_bubble3=0x7f020013;
        public static final int filter_bubble4=0x7f020014;
        public static final int filter_bubble5=0x7f020015;
        public static final int filter_bubble6=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int main1=0x7f020018;
        public static final int main10=0x7f020019;
        public static final int main2=0x7f02001a;
        public static final int main3=0x7f02001b;
        public static final int main4=0x7f02001c;
        public static final int main5=0x7f02001d;
        public static final int main6=0x7f02001e;
        public static final int main7=0x7f02001f;
        public static final int main8=0x7f020020;
        public static final int main9=0x7f020021;
        public static final int studio1=0x7f020022;
        public static final int studio2=0x7f020023;
        public static final int studio3=0x7f020024;
    }
    public static final class id {
        public static final int actionbar_actions=0x7f080006;
        public static final int actionbar_progress=0x7f080007;
        public static final int actionbar_title=0x7f080008;
        public static final int actionbar_item=0x7f080009;
        public static final int tableLayout1=0x7f08000a;
        public static final int imageView1=0x7f08000b;
        public static final int actionbar=0x7f08000c;
        public static final int adview=0x7f08000d;
        public static final int previewView=0x7f08000e;
        public static final int filterName=0x7f08000f;
        public static final int filter_gallery=0x7f080010;
        public static final int actionbar_home_bg=0x7f080003;
        public static final int actionbar_home_btn=0x7f080004;
        public static final int actionbar_home_logo=0x7f080002;
        public static final int actionbar_home_is_back=0x7f080005;
        public static final int actionbar_home=0x7f080001;
        public static final int screen=0x7f080000;
    }
    public static final class layout {
        public static final int actionbar=0x7f030000;
        public static final int actionbar_item=0x7f030001;
        public static final int main=0x7f030002;
        public static final int studio=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int actionbar_activity_not_found=0x7f060002;
        public static final int save_complete=0x7f060003;
        public static final int save_title=0x7f060004;
        public static final int save_desc=0x7f060006;
        public static final int save_btn=0x7f060005;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int ActionBar=0x7f070000;
        public static final int ActionBarItem=0x7f070001;
        public static final int ActionBarHomeItem=0x7f070002;
        public static final int ActionBarProgressBar=0x7f070003;
    }
    public static final class styleable {
        /**  Attributes that can be used with ActionBar style.
         */
        public static final int[] ActionBar={
            0x7f010000
        };
        public static final int ActionBar_title=0;
    }
}
