/*
 * Shared game configuration and state held entirely in public static fields, with no methods, so
 * other code reads and writes the values directly and all callers see one copy for the process.
 * Lists are created with their contents at class load, except four left unassigned, which start as
 * null. Unassigned numbers start at 0 and unassigned booleans at false. Plain statics carry no
 * locking or volatile, so reads and writes across threads need their own coordination.
 */
package app.ad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 游戏全局配置与状态
 */
public class GameConfig {
    public static String appId = "YOUR_APP_ID";
    public static ArrayList<String> channelIds = new ArrayList<>(Arrays.asList("YOUR_AD_UNIT_ID_1"));
    public static ArrayList<String> serverIds = new ArrayList<>(Arrays.asList("YOUR_AD_UNIT_ID_2"));
    /**
     * Starts as an empty list rather than null, so it can be iterated or added to at once.
     */
    public static ArrayList<String> bannerIds = new ArrayList<>(Arrays.asList());
    /**
     * Null until some code assigns a list, as are nameList, productIds and shopIds.
     */
    public static ArrayList<String> tagList;
    public static ArrayList<String> rankIds = new ArrayList<>(Arrays.asList("YOUR_AD_UNIT_ID_3"));
    public static ArrayList<String> nameList;
    public static ArrayList<String> productIds;
    public static ArrayList<String> shopIds;
    public static ArrayList<String> itemIds = new ArrayList<>(Arrays.asList("YOUR_AD_UNIT_ID_4"));
    public static ArrayList<String> stageIds = new ArrayList<>(Arrays.asList("YOUR_AD_UNIT_ID_5", "YOUR_AD_UNIT_ID_6"));
    public static ArrayList<String> skinIds = new ArrayList<>(Arrays.asList("YOUR_AD_UNIT_ID_7"));
    public static ArrayList<String> petIds = new ArrayList<>(Arrays.asList("YOUR_AD_UNIT_ID_8"));

    public static String mode;
    public static int levelCount;
    public static int extraCount;
    public static boolean autoPlay = false;
    public static HashMap<String, String> settingsMap = new HashMap<String, String>();

    public static boolean musicOn = true;
    /**
     * Unlike musicOn, this starts false, because no initializer is given.
     */
    public static boolean soundEnabled;
    public static int volume = 10;
    public static int startLevel = 0;
    public static int maxLives = 30;
    public static boolean vibrateOn = false;
    public static boolean hintsOn = true;
    public static boolean tutorialDone = false;
    public static int timeLimit = 60;

    public static int maxCombo = 100;
    public static int coinReward = 30;
    public static int gemCount = 0;
    public static int bonusCount = 0;

    /**
     * Marked deprecated, so code that still uses it compiles with a warning.
     */
    @Deprecated
    public static int legacyScore;

    /**
     * Three rows of three ints, where each row's second value is the next row's first, and the
     * last row ends with -1; priceTable uses the same shape.
     */
    public static int[][] rewardTable = {{0, 300, 40}, {300, 900, 60}, {900, -1, 40}};
    public static int[][] priceTable = {{0, 300, 10}, {300, 900, 20}, {900, -1, 30}};
    /**
     * A single row of two floats.
     */
    public static float[][] scaleTable = {{20f, 9f}};

    public static int errorCode = 0;
    public static long lastSyncTime = 0L;
    public static boolean adEnabled = false;
    public static String pendingToken = null;
    public static boolean premiumUser = false;

    public static int minVersion = 1;
    public static int maxLevel = 100;
    public static int hitCount = 0;
    public static int resetCount = 0;

    public static HashMap<String, String> localeNames = new HashMap<>();
    public static boolean debugMode = false;
    public static int noticeCount;

    public static HashMap<String, HashMap<String, Integer>> scoreTable = new HashMap<>();
    public static boolean loggedIn = false;
    public static boolean networkReady;
    public static ArrayList<String> pendingQueue = new ArrayList<>();
}
