/*
 * Once, when the class initializes, picks the first Plugin entry whose class name resolves through
 * Class.forName and exposes that entry's plugin name. The name is null when no entry resolves.
 */
package app.plugin;

import java.util.Iterator;

public final class PluginLoader {

    public static final String pluginName;
    /**
     * Declared before the static block so it is already set when the loop calls
     * instance.getClass(), because static initializers run in source order.
     */
    public static final PluginLoader instance = new PluginLoader();

    static {
        Plugin detectedPlugin = null;

        // Uses the first plugin whose class can be loaded.
        Iterator iterator = Plugin.getEntries().iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                String clazzName = ((Plugin) next).getClassName();

                instance.getClass();

                try {
                    Class.forName(clazzName);
                } catch (ClassNotFoundException e) {
                    e.toString();
                    continue;
                }

                detectedPlugin = (Plugin) next;
                break;
            }
            break;
        }

        pluginName = detectedPlugin != null ? detectedPlugin.getPluginName() : null;
    }

    private PluginLoader() {
    }
}
