/*
 * Bundles a target Class, an Intent and an int request code. All three are set only through the
 * constructor and read through getters, and with no setters the references cannot be reassigned
 * after creation.
 */
package com.sylara.zq.model;

import android.content.Intent;

public class LoginModel {
    private Class clazz;
    private Intent intent;
    private int requsetCode;

    public Class getClazz() {
        return clazz;
    }

    public LoginModel(Class clazz, Intent intent, int requsetCode) {
        this.clazz = clazz;
        this.intent = intent;
        this.requsetCode = requsetCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRequsetCode() {
        return requsetCode;
    }
}
