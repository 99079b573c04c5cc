/*
 * Maps each app and user setting to a fixed key and default, reading and writing it through the
 * typed putString, putLong and putBoolean calls of BasePreferences and their matching getters.
 * Every getter supplies its own default, so an unset value comes back as an empty string, 0 or
 * false, except the user id, which defaults to "-1". A setter and its getter must use exactly the
 * same key text, and several keys differ from the method names, so check the key string before
 * moving or renaming a value.
 */
package com.sylara.zq;

import com.sylara.zq.support.base.BasePreferences;

/**
 * <p/>
 * 描述:
 * 应用配置
 */
public class MyPreferences extends BasePreferences{

    public MyPreferences(String name) {
        super(name);
    }

    public void setRid(String value) {
        putString("rid", value);
    }

    public String getRid() {
        return getString("rid", "");
    }

    public void setUserId(String value) {
        putString("UserId", value);
    }

    /**
     * Unlike the other string getters the default is "-1", so an unset id and an empty stored id
     * give different results.
     */
    public String getUserId() {
        return getString("UserId", "-1");
    }

    /**
     * The UDID is kept under the key "IMEI", so setUDID and getUDID read and write that key and
     * nothing named UDID.
     */
    public void setUDID(String value) {
        putString("IMEI", value);
    }

    public String getUDID() {
        return getString("IMEI", "");
    }

    public void setModel(String value) {
        putString("Model", value);
    }

    public String getModel(){
        return  getString("Model", "");
    }

    public void setVersion(String value) {
        putString("Version", value);
    }

    public String getVersion(){
        return  getString("Version", "");
    }

    public void setSysVersion(String value){
        putString("SysVersion", value);
    }

    public  String getSysVersion(){
        return  getString("SysVersion", "");
    }

    public void setAuthenticationCode(long value) {
        putLong("authenticationCode", value);
    }

    public long getAuthenticationCode() {
        return getLong("authenticationCode", 0);
    }

    /**
     * Stored under "bingNumberCodeTime"; the getter below uses the same spelling, and changing it
     * on only one side would make reads fall back to 0.
     */
    public void setBindNumberCodeTime(long value) {
        putLong("bingNumberCodeTime", value);
    }

    public long getBindNumberCodeTiem() {
        return getLong("bingNumberCodeTime", 0);
    }
    public void setRegisterCodeTime(long value) {
        putLong("registerCodeTime", value);
    }

    public long getRegisterCodeTiem() {
        return getLong("registerCodeTime", 0);
    }

    public void setAuthPhoneCodeTime(long value) {
        putLong("authPhoneCodeTime", value);
    }

    public long getAuthPhoneCodeTime() {
        return getLong("authPhoneCodeTime", 0);
    }

    public void setLoginCodeTime(long value) {
        putLong("loginCodeTime", value);
    }

    public long getLoginCodeTime() {
        return getLong("loginCodeTime", 0);
    }

    public void setForgetLoginPasswordCodeTime(long value) {
        putLong("forgetLoginPasswordCodeTime", value);
    }

    public long getForgetLoginPasswordCodeTime() {
        return getLong("forgetLoginPasswordCodeTime", 0);
    }
    /**
     * The VIP flag uses key "vip", while the VIP level further down is a separate string key, so
     * nothing here keeps the two in step.
     */
    public void setIsVip(boolean value) {
        putBoolean("vip", value);
    }

    public boolean getIsVip() {
        return getBoolean("vip", false);
    }

    public void setIsSecret(boolean value) {
        putBoolean("isSecret", value);
    }

    public boolean getIsSecret() {
        return getBoolean("isSecret", false);
    }

    public void setIsSingle(boolean value) {
        putBoolean("single", value);
    }

    public boolean getIsSingle() {
        return getBoolean("single", false);
    }

    public void setSessionOpenId(String value) {
        putString("openId", value);
    }

    public String getSessionOpenId() {
        return getString("openId", "");
    }

    /**
     * isAuth is held as a string, not a boolean, and reads as "" when unset.
     */
    public void setIsAuth(String value) {
        putString("isAuth", value);
    }

    public String getIsAuth() {
        return getString("isAuth", "");
    }

    public void setIsGuide(boolean value) {
        putBoolean("isGuide", value);
    }

    public boolean getIsGuide() {
        return getBoolean("isGuide", false);
    }

    /**
     * StartActivity treats true as the privacy policy having been accepted and sets it only from
     * that dialog's confirm button; the default false makes the dialog appear on every launch.
     */
    public void setIsFistRun(boolean value) {
        putBoolean("isFistRun", value);
    }

    public boolean getIsFistRun() {
        return getBoolean("isFistRun", false);
    }


    public void setInCode(String value) {
        putString("inCode", value);
    }

    public String getInCode() {
        return getString("inCode", "");
    }


    public void setVipLevel(String value) {
        putString("vipLevel", value);
    }

    public String getVipLevel() {
        return getString("vipLevel", "");
    }

    public void setClipTex(String value) {
        putString("clip", value);
    }

    public String getClipTex() {
        return getString("clip", "");
    }


    public void setNickname(String value) {
        putString("nickname", value);
    }

    public String getNickname() {
        return getString("nickname", "");
    }

    public void setHeadPortrait(String value) {
        putString("head_portrait", value);
    }

    public String getHeadPortrait() {
        return getString("head_portrait", "");
    }

    /**
     * Search history as a JSON array of words, newest first (HomeSearchActivity).
     */
    public void setHistory(String value) {
        putString("searchHistory", value);
    }

    public String getHistory() {
        return getString("searchHistory", "");
    }

    /**
     * Writes an empty string instead of removing the key, so getHistory afterwards returns "" just
     * as it does when no history was ever saved.
     */
    public void clearHistory() {
        putString("searchHistory", "");
    }

}
