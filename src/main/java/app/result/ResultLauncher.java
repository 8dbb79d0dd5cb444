package app.result;

/**
 * A launcher for initiating an activity result request.
 */
public abstract class ResultLauncher {

    /**
     * RegistryLauncher throws IllegalStateException here when its key is not found in the
     * registry.
     */
    public abstract void launch(Object obj);

    public abstract void unregister();

}
