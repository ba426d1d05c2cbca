/*
 * Keeps widget setup, the selected tweet id per account and per smart list, night mode, theme
 * colour, a first-launch flag and cached bitmaps in the app's default SharedPreferences. Callers
 * get the single instance through getInstant. On first use it keeps the given context in a static
 * field and registers a listener, so any preference change, including the writes made here,
 * triggers a widget refresh with that context. Keys are built by joining ids with fixed suffixes,
 * so the save and get methods for a value must use the same pieces in the same order. Missing
 * entries read back as 0, an empty string or false.
 */
package com.evrevo.tweetypro.util.PreferenUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.evrevo.tweetypro.AppApplication;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;
import com.evrevo.tweetypro.model.wrap.SmartListAndAccountWrap;
import com.evrevo.tweetypro.util.AppWidgetUtil.AppWidgetUtil;
import com.evrevo.tweetypro.util.Image.UILUtils;

import java.io.ByteArrayOutputStream;

public class PreferenUtil {

    /**
     * Single shared instance, created by the first getInstant call.
     */
    @SuppressLint("StaticFieldLeak")
    private static PreferenUtil mInstant;
    /**
     * Context from the first getInstant call; every method and the change listener reach
     * preferences through it.
     */
    private static Context mContext;
    public static final String ACCOUNT_KEY = "Account";
    public static final String SMARTLIST_KEY = "SMARTLIST";
    public static final String TWEETY = "Tweety";
    public static final String COLOR_KEY = "color";
    public static final String NIGHT_MODE_KEY = "NightMode";
    // 0:HOME_TYPE, 1:MENTION_TYPE, 2:MY_TWEET
    public static final int HOME_TYPE = 0, MENTION_TYPE = 1, MY_TWEET = 2, FRIEND_TYPE = 4;
    public static final int mModeTweetyRealTime = 180, mModeTweetyMmin = 181, mModeTweetyMsec = 182, mModeTweetySafari = 6, mModeTweetyTwitter = 7;
    public static final String mModeAccountSelected = "AccountSelect";

    /**
     * Held in a static field so it stays strongly referenced, because SharedPreferences keeps its
     * listeners only weakly and an inline listener could be collected and stop firing.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener mListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Runs for every key in the default preferences, not only widget keys, so theme, night
            // mode or selected-tweet writes also push a widget update.
            AppWidgetUtil.pushWidgetUpdateByMode(mContext);
        }
    };

    private PreferenUtil(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept, and later calls ignore their argument. The listener
     * is registered inside the null check, so it is added once rather than on every call.
     */
    public static PreferenUtil getInstant(Context context) {
        if (mInstant == null) {
            mInstant = new PreferenUtil(context);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.registerOnSharedPreferenceChangeListener(mListener);
        }
        return mInstant;
    }

    /**
     * @param widgetId
     * @param id is accountId will show on widget
     */
    public void saveAccountIdWithWidgetId(int widgetId, long id) {
        // Key is the widget id followed by ACCOUNT_KEY, e.g. widget 12 gives "12Account".
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(widgetId + ACCOUNT_KEY, id);
        editor.apply();
    }

    public TweetAccoutModel getAccountWithWidgetId(int widgetId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A widget with nothing saved reads id 0, which is passed to the DAO lookup as is.
        long id = preferences.getLong(widgetId + ACCOUNT_KEY, 0);
        return AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(id);
    }

    public void saveSmartListIdWithWidgetId(int widgetId, long idAccount, long idSmartList) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        // Both ids go into one string joined by "->", e.g. account 5 and list 9 give "5->9" under
        // key "12SMARTLIST" for widget 12.
        editor.putString(widgetId + SMARTLIST_KEY, idAccount + "->" + idSmartList);
        editor.apply();
    }

    public SmartListAndAccountWrap getSmartListAndAccountWithWidgetId(int widgetId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        String result = preferences.getString(widgetId + SMARTLIST_KEY, "");
        // With no entry, the default "" splits into a single element, so the length check returns
        // null. A stored "5->9" gives two parts.
        String[] ids = result.split("->");
        if (ids.length != 2) {
            return null;
        }
        SmartListAndAccountWrap wrap = new SmartListAndAccountWrap();
        // Long.parseLong throws NumberFormatException if either part is not a number, and nothing
        // here catches it.
        TweetAccoutModel account = AppApplication.get().mAccountTweetDAO.getAccountTweetModelById(Long.parseLong(ids[0]));
        SmartListModel smartListModel = AppApplication.get().mSmartListDao.getSmartListModelById(Long.parseLong(ids[1]));
        // Returns null rather than a half-filled wrap when either record can no longer be found.
        if (account == null || smartListModel == null) {
            return null;
        } else {
            wrap.setmAccount(account);
            wrap.setmSmartList(smartListModel);
            return wrap;
        }
    }

    /******************************* MAP *********************************/
    public void saveTweetSelectedForAccount(TweetAccoutModel account, long id) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        // Key is the account id plus "account_id", e.g. "5account_id".
        editor.putLong(account.getId() + "account_id", id);
        editor.apply();
    }

    public long getTweetSelectedIdWithAccount(TweetAccoutModel account) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return preferences.getLong(account.getId() + "account_id", 0);
    }

    public void clearTweetSelectedForAccount(TweetAccoutModel account) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        // Clearing writes 0 rather than removing the key, which reads back the same as a never-set
        // entry.
        editor.putLong(account.getId() + "account_id", 0);
        editor.apply();
    }

    /********** SMARTLIST **************************/

    public void saveTweetSelectedForSmartListInAccount(SmartListModel smartListModel, TweetAccoutModel account, long id) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        // Key joins both ids with their suffixes, e.g. account 5 and list 9 give
        // "5account_id9smart_list_id", so it stays apart from the account-only key "5account_id".
        editor.putLong(account.getId() + "account_id" + smartListModel.getId() + "smart_list_id", id);
        editor.apply();
    }

    public long getTweetSelectedIdWithSmartListInAccount(SmartListModel smartListModel, TweetAccoutModel account) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return preferences.getLong(account.getId() + "account_id" + smartListModel.getId() + "smart_list_id", 0);
    }

    public void clearTweetSelectedForSmartListInAccount(SmartListModel smartListModel, TweetAccoutModel account) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(account.getId() + "account_id" + smartListModel.getId() + "smart_list_id", 0);
        editor.apply();
    }

    /**
     * call this method to save type
     * HOME: 0
     * MENTION: 1
     * MY_TWEET:2
     * FRIEND :4
     * @param widgetType is number
     */
    public void saveTypeOfWidget(int widgetId, String widgetType) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        // Key is the bare widget id as text, e.g. "12", which keeps it apart from suffixed keys
        // such as "12Account".
        editor.putString(widgetId + "", widgetType);
        editor.apply();
    }

    public void saveOptionTypeOfWidget(int widgetId, String key, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        // Key is the widget id plus the caller's key. getOptionTypeOfWidget reads only the TWEETY
        // suffix, so values saved under other keys are not returned by it.
        editor.putInt(widgetId + key, value);
        editor.apply();
    }

    public void enableNightMode(boolean isEnable) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NIGHT_MODE_KEY, isEnable);
        editor.apply();
    }

    public boolean checkEnableNightMode() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        return preferences.getBoolean(NIGHT_MODE_KEY, false);
    }

    public void saveCurrentAccountSelected(long idAccount) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(mModeAccountSelected, idAccount);
        editor.apply();
    }

    public long getCurrentAccountSelected() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Returns 0 when no account has been selected yet.
        return preferences.getLong(mModeAccountSelected, 0);
    }

    /**
     * call this method to get type
     * HOME: 0
     * MENTION: 1
     * MY_TWEET:2
     * FRIEND :4
     * @return return number
     */
    public String getTypeOfWidget(int widgetId) {
        String type = "";
        // If the key holds a non-string value, getString throws ClassCastException. It is caught,
        // and the empty string is returned, the same result as a missing key.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            return preferences.getString(widgetId + "", "");
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
        return type;
    }

    public int getOptionTypeOfWidget(int widgetId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Reads key "<widgetId>Tweety", or 0 when it is unset.
        return preferences.getInt(widgetId + TWEETY, 0);
    }

    public void saveTheme(String color){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(COLOR_KEY, color);
        editor.apply();
    }

    public String getThemeColor(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Returns an empty string when no theme colour has been saved.
        return preferences.getString(COLOR_KEY, "");
    }

    /**
     * Returns false only on the first call, which also stores true, so every later call returns
     * true.
     */
    public boolean checkFirtLaunch(){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean check = preferences.getBoolean("CheckFirstLunch", false);
        if(!check){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("CheckFirstLunch", true);
            editor.apply();
        }
        return check;
    }

    /**
     * Caches bitmaps as Base64 PNG strings under the given key. On a miss it loads the image
     * through UILUtils, stores the encoded copy and returns the loaded bitmap. On a hit it decodes
     * the stored string. A null or empty key returns null before any lookup.
     */
    public Bitmap getBitmap(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (key == null || key.isEmpty()) return null;
        String encodedBitmap = preferences.getString(key, null);
        if (encodedBitmap == null) {
            // The loaded bitmap is passed straight to getBytes, which calls compress on it.
            Bitmap bitmap = UILUtils.getBitmapCategoryImage(key);
            String stringBitMap = Base64.encodeToString(getBytes(bitmap), Base64.DEFAULT);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, stringBitMap);
            editor.apply();
            return bitmap;
        } else {
            byte[] bytes = Base64.decode(encodedBitmap.getBytes(), Base64.DEFAULT);
            return getBitmap(bytes);
        }
    }

    private byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    private Bitmap getBitmap(byte[] bytes) {
        // Returns null if the bytes do not decode to an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Pair of a tweet id and a profile image URL, compared on both fields, with equals and
     * hashCode kept consistent.
     */
    private class MapProfileUserMentionTweet {
        long tweet_id;
        String profileImageUrl;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MapProfileUserMentionTweet that = (MapProfileUserMentionTweet) o;

            if (tweet_id != that.tweet_id) return false;
            // Two null URLs count as equal.
            return profileImageUrl != null ? profileImageUrl.equals(that.profileImageUrl) : that.profileImageUrl == null;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode
            // does.
            int result = (int) (tweet_id ^ (tweet_id >>> 32));
            result = 31 * result + (profileImageUrl != null ? profileImageUrl.hashCode() : 0);
            return result;
        }
    }
}
