package com.download.library;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int download_files_public = 0x7f120000;
    }

    public static final class string {
        public static final int download_click_open = 0x7f0f0050;
        public static final int download_coming_soon_download = 0x7f0f0051;
        public static final int download_current_downloaded_length = 0x7f0f0052;
        public static final int download_current_downloading_progress = 0x7f0f0053;
        public static final int download_download_fail = 0x7f0f0054;
        public static final int download_file_download = 0x7f0f0055;
        public static final int download_paused = 0x7f0f0056;
        public static final int download_tips = 0x7f0f0057;
        public static final int download_trickter = 0x7f0f0058;

        private string() {
        }
    }
}
