/*
 * Lazily creates one process-wide ADManager, which loads the plugin's POFactory class by name on
 * first use and hands out that one instance.
 */
package com.lorvino.comm.manager;

import com.lorvino.comm.pi.POFactory;
import com.lorvino.comm.util.Logger;

/**
 * 加载广告网络插件并提供其工厂
 */
public class ADManager {
    /**
     * 广告网络插件工厂的类名
     */
    public static final String FACTORY_CLASS = "com.lorvino.plugin.PluginPOFactory";

    private static ADManager sInst;

    private POFactory factory;

    public static synchronized ADManager getInstance() {
        if (sInst == null) {
            sInst = new ADManager();
        }
        return sInst;
    }

    public synchronized POFactory getFactory() {
        if (factory == null) {
            try {
                // The class needs a public no-argument constructor; on any failure factory stays
                // null, null is returned, and the load is tried again on the next call.
                factory = (POFactory) Class.forName(FACTORY_CLASS).newInstance();
            } catch (Exception e) {
                Logger.e("load ad plugin factory error: " + e);
            }
        }
        return factory;
    }
}
