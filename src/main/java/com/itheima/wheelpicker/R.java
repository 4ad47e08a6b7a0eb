package com.itheima.wheelpicker;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static final int WheelArrayDefault = 0x7f020000;
        public static final int WheelArrayWeek = 0x7f020001;
    }

    public static final class attr {
        private attr() {
        }

        public static final int wheel_atmospheric = 0x7f030266;
        public static final int wheel_curtain = 0x7f030267;
        public static final int wheel_curtain_color = 0x7f030268;
        public static final int wheel_curved = 0x7f030269;
        public static final int wheel_cyclic = 0x7f03026a;
        public static final int wheel_data = 0x7f03026b;
        public static final int wheel_indicator = 0x7f03026c;
        public static final int wheel_indicator_color = 0x7f03026d;
        public static final int wheel_indicator_size = 0x7f03026e;
        public static final int wheel_item_align = 0x7f03026f;
        public static final int wheel_item_space = 0x7f030270;
        public static final int wheel_item_text_color = 0x7f030271;
        public static final int wheel_item_text_size = 0x7f030272;
        public static final int wheel_maximum_width_text = 0x7f030273;
        public static final int wheel_maximum_width_text_position = 0x7f030274;
        public static final int wheel_same_width = 0x7f030275;
        public static final int wheel_selected_item_position = 0x7f030276;
        public static final int wheel_selected_item_text_color = 0x7f030277;
        public static final int wheel_visible_item_count = 0x7f030278;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int WheelIndicatorSize = 0x7f060000;
        public static final int WheelItemSpace = 0x7f060001;
        public static final int WheelItemTextSize = 0x7f060002;
        public static final int WheelMargins = 0x7f060003;
    }

    public static final class id {
        private id() {
        }

        public static final int center = 0x7f09009e;
        public static final int left = 0x7f09019b;
        public static final int right = 0x7f0901f9;
        public static final int wheel_date_picker_day = 0x7f0903f9;
        public static final int wheel_date_picker_day_tv = 0x7f0903fa;
        public static final int wheel_date_picker_month = 0x7f0903fb;
        public static final int wheel_date_picker_month_tv = 0x7f0903fc;
        public static final int wheel_date_picker_year = 0x7f0903fd;
        public static final int wheel_date_picker_year_tv = 0x7f0903fe;
    }

    public static final class layout {
        private layout() {
        }

        public static final int view_wheel_date_picker = 0x7f0c00c4;
    }

    public static final class string {
        private string() {
        }

        public static final int Day = 0x7f0f0000;
        public static final int Month = 0x7f0f0001;
        public static final int Year = 0x7f0f0002;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] WheelPicker = {
                0x7f030266, 0x7f030267, 0x7f030268, 0x7f030269,
                0x7f03026a, 0x7f03026b, 0x7f03026c, 0x7f03026d,
                0x7f03026e, 0x7f03026f, 0x7f030270, 0x7f030271,
                0x7f030272, 0x7f030273, 0x7f030274, 0x7f030275,
                0x7f030276, 0x7f030277, 0x7f030278
        };
        public static final int WheelPicker_wheel_atmospheric = 0;
        public static final int WheelPicker_wheel_curtain = 1;
        public static final int WheelPicker_wheel_curtain_color = 2;
        public static final int WheelPicker_wheel_curved = 3;
        public static final int WheelPicker_wheel_cyclic = 4;
        public static final int WheelPicker_wheel_data = 5;
        public static final int WheelPicker_wheel_indicator = 6;
        public static final int WheelPicker_wheel_indicator_color = 7;
        public static final int WheelPicker_wheel_indicator_size = 8;
        public static final int WheelPicker_wheel_item_align = 9;
        public static final int WheelPicker_wheel_item_space = 10;
        public static final int WheelPicker_wheel_item_text_color = 11;
        public static final int WheelPicker_wheel_item_text_size = 12;
        public static final int WheelPicker_wheel_maximum_width_text = 13;
        public static final int WheelPicker_wheel_maximum_width_text_position = 14;
        public static final int WheelPicker_wheel_same_width = 15;
        public static final int WheelPicker_wheel_selected_item_position = 16;
        public static final int WheelPicker_wheel_selected_item_text_color = 17;
        public static final int WheelPicker_wheel_visible_item_count = 18;
    }
}
