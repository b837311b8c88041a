// Stand-in for the short-drama SDK's DJXSdk (the real SDK is not served): only the members this app calls.
// The catalogue comes from the class path resource /djx-dramas.json; favourites, history and unlocked episodes are
// kept in the app's SharedPreferences.
package com.bytedance.sdk.djx;

import android.content.Context;

public class DJXSdk {
    private static DramaStore store;
    private static IDJXService service;
    private static IDJXWidgetFactory factory;
    private static boolean started;

    public static void init(Context context) {
        store = new DramaStore(context.getApplicationContext());
        service = new DJXServiceImpl(store);
        factory = new DJXWidgetFactoryImpl();
    }

    /** Starts the SDK set up by init; without init nothing starts. */
    public static void start() {
        started = store != null;
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return service;
    }

    public static IDJXWidgetFactory factory() {
        return factory;
    }

    static DramaStore store() {
        return store;
    }
}
