package com.zenrotra.channel_cjm;

public final class R {

    public static final class attr {
        public static final int freezesAnimation = 2130903260;
        public static final int gifSource = 2130903262;
        public static final int isOpaque = 2130903292;

        private attr() {
        }
    }

    public static final class color {
        public static final int cjm_black = 2131034167;
        public static final int cjm_blue = 2131034168;
        public static final int cjm_white = 2131034169;
        public static final int cjm_yellow = 2131034170;

        private color() {
        }
    }

    public static final class drawable {
        public static final int cjm_shape_gifbg = 2131165305;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adGifParentLayout = 2131230745;
        public static final int adGifView_bg = 2131230746;
        public static final int adGifView_content = 2131230747;
        public static final int adGifView_frameGiflayout = 2131230748;
        public static final int adGifView_ivGameIcon = 2131230749;
        public static final int adGifView_ivGifAd = 2131230750;
        public static final int adGifView_tvGameName = 2131230751;
        public static final int cjm_identifi_editIdCard = 2131230833;
        public static final int cjm_identifi_editName = 2131230834;
        public static final int cjm_identifi_editPhoneNum = 2131230835;
        public static final int cjm_identifi_ivClose = 2131230836;
        public static final int cjm_identifi_tip_tvEnterGame = 2131230837;
        public static final int cjm_identifi_tip_tvExitGame = 2131230838;
        public static final int cjm_identifi_tip_tvIdentifi = 2131230839;
        public static final int cjm_identifi_tip_tvTip = 2131230840;
        public static final int cjm_identifi_tvSubmit = 2131230841;
        public static final int cjm_update_tvCancel = 2131230842;
        public static final int cjm_update_tvConfirm = 2131230843;
        public static final int cjm_update_tvContent = 2131230844;
        public static final int textView4 = 2131231364;

        private id() {
        }
    }

    public static final class layout {
        public static final int cjm_ad_gif = 2131427366;
        public static final int cjm_identifi_tip = 2131427367;
        public static final int cjm_identification = 2131427368;
        public static final int cjm_update = 2131427369;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int cjm_game_icon = 2131492864;
        public static final int cjm_identification_close = 2131492865;
        public static final int cjm_identification_titile = 2131492866;
        public static final int cjm_tip_bg = 2131492867;
        public static final int cjm_tip_line = 2131492868;
        public static final int cjm_tip_submit_bg = 2131492869;
        public static final int cjm_tip_title = 2131492870;
        public static final int cjm_upadte_bg = 2131492871;
        public static final int cjm_update_cancel = 2131492872;
        public static final int cjm_update_confirm = 2131492873;
        public static final int cjm_update_content_bg = 2131492874;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int Cjm_AppTheme = 2131689669;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] GifTextureView = {R.attr.gifSource, R.attr.isOpaque};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {R.attr.freezesAnimation};
        public static final int GifView_freezesAnimation = 0;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int cjm_file_paths = 2131820550;
        public static final int cjm_network_security_config = 2131820551;

        private xml() {
        }
    }

    private R() {
    }
}
