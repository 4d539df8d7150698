package com.zenrotra.channel_umeng;

public final class R {

    public static final class string {
        public static final int app_name = 2131623981;

        private string() {
        }
    }

    private R() {
    }
}
