/*
 * Application singleton: onCreate stores the instance for static getInstance and initialises
 * DialogX, so getInstance returns null until onCreate has run. Callers record activities with
 * addActivity and drop them with removeActivity.
 */
package com.welvenix.main.manager;

import android.app.Activity;
import android.app.Application;

import com.kongzue.dialogx.DialogX;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

    private static BaseApplication instance;
    /**
     * The list is static, so each entry stays reachable until removeActivity is called with that
     * same object.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DialogX.init(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
