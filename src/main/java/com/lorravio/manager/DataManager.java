/*
 * Keeps the player's saved progress and the counters of the current round in one lazily created
 * singleton. Saved values (money, highest level, per-level stars, time and gold, challenge and
 * endless records, guide and team flags) go through the SharePreferenceUtil taken from MyGame's
 * instance at construction, so MyGame must exist before the first getInstance call. The record
 * setters write only when the new value beats the stored one. The public d_ fields and combo are
 * in-memory counters for one round: init zeroes them, and NpcManager adds to d_allD as it builds
 * demands.
 */
package com.lorravio.manager;

import com.le.game.SharePreferenceUtil;
import com.le.utils.DeBug;
import com.le.utils.Int;
import com.evnetia.burger.tycoon.MyGame;

public class DataManager {
    public int combo;
    public int d_endlessaddtime;    //无尽添加时间
    public Int d_total;
    public int d_allD;  //所有需求量
    public int d_allP;
    public int d_sales;
    public int d_discarded;
    public int d_customer;
    public int d_loseMoney;
    public int d_lostCustomer;
    public int customer;
    public boolean hand=false;
    public boolean hand1=false;

    int challengeType;

    int challengeTime;

    /**
     * Preference keys for the three challenge slots, so the index passed to saveChallenge and
     * getChallenge must be 0, 1 or 2, matching the three entries of time.
     */
    String[] challenge = {"one", "five", "ten"};
    int currentLv;
    private static DataManager manager;

    boolean good;

    int money;
    Int moneyInt = new Int();
    /**
     * Starts at 1, but getMaxLv overwrites it from storage on every call.
     */
    int maxLv = 1;
    SharePreferenceUtil shp;

    public DataManager() {
        shp = MyGame.getInstance().shp;
        d_total=new Int();
    }

    public static DataManager getInstance() {
        if (null == manager) {
            manager = new DataManager();
        }
        return manager;
    }

    boolean guide;

    /**
     * Checks guide steps 0 and 1 through getHaveGuide; the first one not saved as done sets the
     * guide field to true, and that field is what is returned.
     */
    public boolean getGuide() {
        for (int i = 0; i < 2; i++) {
            if (!getInstance().getHaveGuide(i)) {
                guide = true;
                break;
            }
        }
        return guide;
    }

    int showClosingTime;

    /**
     * The saved count runs 1, 2, ... 8, then 9 wraps to 0, so stored values stay within 0..8. The
     * in-memory field starts at 0 whenever the object is built, and getShowClosingTime reads only
     * the saved copy.
     */
    public void showClosingTime() {
        showClosingTime++;
        if (showClosingTime > 8)
            showClosingTime = 0;
        shp.saveSharedPreferences("showClosingTime", showClosingTime);
    }

    public int getShowClosingTime() {
        return shp.loadIntSharedPreference("showClosingTime");
    }

    public void setEvGood() {
        shp.saveSharedPreferences("evgood", Boolean.valueOf(true));
    }

    public boolean getEvGood() {
        return shp.loadBooleanSharedPreference("evgood", false);
    }

    /**
     * Keeps only the best score: with 120 stored, a score of 90 writes nothing and 150 replaces
     * it.
     */
    public void saveChallenge(int index, int score) {
        int beforeScore = getChallenge(index);
        if (score > beforeScore)
            shp.saveSharedPreferences(challenge[index], score);
    }

    public int getChallenge(int index) {
        return shp.loadIntSharedPreference(challenge[index]);
    }


    public void saveEndless(int level) {
        int beforeLv = getEndless();
        if (level > beforeLv)
            shp.saveSharedPreferences("endless", level);
    }

    public int getEndless() {
        return shp.loadIntSharedPreference("endless");
    }

    /**
     * Type 0, 1 or 2 selects 1, 5 or 10 from time (the last is 1 when MyGame.Debug is set); any
     * other type throws ArrayIndexOutOfBoundsException.
     */
    public void setChallengeTime(int type) {
        challengeType = type;
        challengeTime = time[type];
    }

    public int getChallengeTime() {
        return challengeTime;
    }

    public int getChallengeType() {
        return challengeType;
    }

    /**
     * Money is always overwritten, while gold, stars and time are written only when they improve
     * that level's stored record.
     */
    public void saveData(int money, int mapLv, int star, int time, int gold) {
        setMoney(money);
        setCurrentLvGold(mapLv, gold);
        setStar(mapLv, star);
        setTime(mapLv, time);
    }

    /**
     * Challenge durations indexed by challenge type, filled in as a field initialiser before the
     * constructor body runs.
     */
    int[] time = {1, 5, (!MyGame.Debug ? 10 : 1)};

    /**
     * Negative totals are clamped, so -30 is stored as 0, and moneyInt mirrors what was saved.
     */
    private void setMoney(final int money) {
        int money2 = money;
        if (money2 <= 0)
            money2 = 0;
        moneyInt.setValue(money2);
        shp.saveSharedPreferences("money", money2);
    }

    /**
     * Reloads from storage and refreshes moneyInt with the same clamped value.
     */
    public int getMoney() {
        int money2 = shp.loadIntSharedPreference("money");
        if (money2 <= 0)
            money2 = 0;
        moneyInt.setValue(money2);
        return money2;
    }

    /**
     * Per-level score cache keyed "cacheScore" + level; Social fills it while the player is logged
     * out and resets it to 0 once synced, so 0 means nothing cached.
     */
    public void setCacheData(int currentLV, int score) {
        shp.saveSharedPreferences("cacheScore" + currentLV, score);
    }

    public int getCacheData(int currentLV) {
        int score = shp.loadIntSharedPreference("cacheScore" + currentLV);
        return score;
    }

    /**
     * getMaxLv reloads the stored value first, so the comparison uses the saved level rather than
     * the field, and the highest level only ever moves up.
     */
    public void lvPlus(int level) {
        if (getMaxLv() < level) {
            maxLv = level;
            DeBug.Log(getClass(), "\u701b\u6a3a\u53c6\u93c8\ufffd\u6fb6\u0443\u53e7\u9357\uff04\u74d1\u7efe\u0444\u69f8\u951b\ufffd" + maxLv);
            shp.saveSharedPreferences("maxLv", maxLv);
        }
    }

    public void currentLV(int level) {
        currentLv = level;
    }

    public int getCurrentLv() {
        return currentLv;
    }

    /**
     * An unsaved key and a stored 1 both come back as 1.
     */
    public int getMaxLv() {
        maxLv = shp.loadIntSharedPreference("maxLv");
        if (maxLv <= 1) {
            maxLv = 1;
        }
        return maxLv;
    }

    public boolean getHaveGuide(int i) {
        return shp.loadBooleanSharedPreference("guide"+i, false);
    }

    public void setHaveGuide(int i) {
        shp.saveSharedPreferences("guide"+i, true);
    }

    /**
     * Writes only a higher star count, so a replay with fewer stars keeps the stored best.
     */
    private void setStar(int currentLv, int star) {
        DeBug.Log(getClass(), "\u8930\u64b3\u58a0\u93c4\u71b8\u69e6\u6d93\ue045\u669f\u951b\ufffd" + star + "    \u93c8\ufffd\u6fb6\u0444\u69e6\u93c4\u71b6\u91dc\u93c1\u5e2e\u7d30" + getStarNum(currentLv));
        if (star > getStarNum(currentLv))
            shp.saveSharedPreferences("star" + currentLv, star);
    }


    public int getStarNum(int level) {
        return shp.loadIntSharedPreference("star" + level);
    }

    /**
     * Lower is better here. A stored 0 counts as no record, so the first time is always saved;
     * with 40 stored, 35 replaces it and 50 is ignored.
     */
    private void setTime(int currentLv, long time) {
        DeBug.Log(getClass(), "\u701b\u6a3a\u53c6\u93c3\u5815\u68ff1111111\u951b\u6c3e\u7d30" + time);
        long beforeTime = getTime(currentLv);
        if (beforeTime != 0) {
            if (time < beforeTime) {
                shp.saveSharedPreferences("time" + currentLv, time);
            }
        } else {
            shp.saveSharedPreferences("time" + currentLv, time);
        }
    }

    public long getTime(int level) {
        DeBug.Log(getClass(), "\u7487\u8bf2\u5f47\u93c3\u5815\u68ff\u9428\u52eb\u53e7\u9357\u2103\u69f8\u951b\ufffd" + level);
        return shp.loadLongSharedPreference("time" + level);
    }


    private void setCurrentLvGold(int currentLv, int gold) {
        int preGold = getCurrentLvGold(currentLv);
        if (gold > preGold) {
            shp.saveSharedPreferences("gold" + currentLv, gold);
        }
    }

    public int getCurrentLvGold(int currentLv) {
        return shp.loadIntSharedPreference("gold" + currentLv);
    }

    /**
     * Three independent flags per level, each keyed by its prefix plus the level, and these
     * methods only ever write true.
     */
    public void teamPass(int lv) {
        shp.saveSharedPreferences("pass" + lv, true);
    }

    public void teamBeClick(int lv) {
        shp.saveSharedPreferences("beClick" + lv, true);
    }

    public void teamInto(int lv) {
        shp.saveSharedPreferences("into" + lv, true);
    }

    public boolean getTeamPass(int lv) {
        return shp.loadBooleanSharedPreference("pass" + lv, false);
    }

    public boolean getTeambeClick(int lv) {
        return shp.loadBooleanSharedPreference("beClick" + lv, false);
    }

    public boolean getTeamInto(int lv) {
        return shp.loadBooleanSharedPreference("into" + lv, false);
    }


    /**
     * Clears only the round counters; saved preferences and the hand flags are left as they are.
     */
    public void init() {
        DeBug.Log(DataManager.class,"\u5a13\u544a\u5799\u6d93\u5b58\u6902\u93c1\u7248\u5d41\u9352\u6fc6\ue750\u9356\ufffd-0-------------");
        combo=0;
        customer=0;
        d_endlessaddtime=0;
        d_allD=0;
        d_allP=0;
        d_sales=0;
        d_discarded=0;
        d_customer=0;
        d_loseMoney=0;
        d_lostCustomer=0;
        d_total.setValue(0);

    }


    /**
     * t is score divided by level, and star is 1 - t. With level 100 and score 15, star is 0.85,
     * which gives 2; a score of 0 gives 3; a score of 40 or more gives 0. With level 0, star is
     * negative infinity or NaN, and both fall through to 0.
     */
    public int getStarJS(int level, int score) {
        float t = (float) score / (float) level;
        float star = 1 - t;
        DeBug.Log(getClass(), "\u93b9\u71b7\u3051\u6924\u60e7\ue179\u93c1\u5e2e\u7d30" + score + "    \u93b9\u71b7\u3051\u93c4\u71b8\u69e6\u93c1\ufffd:" + t + "   \u947e\u5cf0\u7df1\u93c4\u71b8\u69e6\u93c1\u5e2e\u7d30" + star);
        if (star >= 1)
            return 3;
        else if (star >= 0.8f && star < 1)
            return 2;
        else if (star >= 0.6f && star < 0.8f)
            return 1;
        return 0;
    }


}
