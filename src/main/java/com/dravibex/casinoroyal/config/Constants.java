/*
 * Shared static values: server and image URLs, a key string, preference key names, numeric ids for
 * item, box, gift and notification kinds, and string keys. Most are final constants. OS, baseURL,
 * urlImageQCMM and BOX_LUCKY_BALL_ID are not final, so code can reassign them at runtime.
 */
package com.dravibex.casinoroyal.config;

public class Constants {
    public static String OS = "android";
    public static final String KEY = "ENCRYPTION_KEY_PLACEHOLDER";
    /**
     * getCasinoRoyalService caches the service built from the first URL it receives, so
     * reassigning this field after that point does not change the shared service.
     */
    public static String baseURL = "https://api.gameserver.example:1286/CasinoRoyal/api/";
    public static final String urlImage = "http://cdn.gameserver.example/images/";
    public static String urlImageQCMM = "http://cdn.gameserver.example/images/imgQCMM/";
    public static final String PREF_TOKEN = "pref_token";
    public static final String PREF_ACCOUNT = "pref_account";
    public static final String PREF_APP = "pref_common_app";

    /**
     * Ids repeat across groups: TYPE_MES_ID and BOX_ID are both 1, TYPE_GIFTCODE_ID and HOTNEW_ID
     * are both 2, and TYPE_MARQUEE_ID and DELETE_NOTI_STATUS are both 3. A single switch therefore
     * cannot use both members of such a pair as case labels.
     */
    public static final int ITEM_ID_ALL = 0;
    public static final int TYPE_MES_ID = 1;
    public static final int TYPE_GIFTCODE_ID = 2;
    public static final int HOTNEW_ID = 2;
    public static final int BOX_ID = 1;
    public static final int TYPE_MARQUEE_ID = 3;
    public static final int DELETE_NOTI_STATUS = 3;
    public static final int NOTI_GIFTCODE_ID = 0;
    public static final int READ_NOTI_STATUS = 2;
    public static final int BUY_VIP_ID = 6;
    public static final int CHARACTER_ID = 4;
    public static final int EQUIP_ID = 5;
    public static final int GIFT_ID = 7;
    public static final int SALE_DAY_ID = 9;
    public static final int SUPER_SALE_ID = 10;
    public static final int ITEM_PACKAGE_ID = 11;
    public static final int BOX_GIFT_ID = 16;
    public static final int WEAPON_PACKAGE_ID = 12;
    public static final int EQUIP_PACKAGE_ID = 13;
    public static final int CHARACTER_PACKAGE_ID = 14;
    public static final int NOBILE_GOLD_ID = 15;
    public static final int WEAKEN_GIFT_ID = 19;
    public static final int SALE_VIP_ID = 8;
    /**
     * Not final, unlike BOX_LUCKY_BALL with the same value 96, so it cannot serve as a switch case
     * label.
     */
    public static int BOX_LUCKY_BALL_ID = 96;
    public static final int ROTATION_LUCKY_ID = 20;
    public static final int VOUCHER = 21;
    public static final int BUY_VIP_TOGETHER_ID = 22;
    public static final int BUY_ITEM_TOGETHER_ID = 23;
    public static final int BOX_DBV = 25;
    public static final int BOX_CLOTT = 26;
    public static final int BALL_LUCKY_PACKAGE_ID = 17;
    public static final int DELETE_ITEM_ID = 18;

    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_GIFT = "KEY_GIFT";
    public static final String KEY_OPTION = "KEY_OPTION";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String TAG_FRAGMENT = "MAIN_FRAGMENT";
    public static final int TESTID = 1000;
    public static final int HISTORY_ID = 99;
    public static final int POINT_TO_VCOIN_ID = 97;
    public static final int VCOIN_TO_POINT_ID = 98;
    public static final int BOX_TYPE = 0;
    public static final int BOX_LUCKY_BALL_TYPE = 75;
    public static final int BOX_LUCKY_BALL = 96;
    public static final int CLOTT = 94;
    public static final int DAO_BAU_VAT = 95;

}
