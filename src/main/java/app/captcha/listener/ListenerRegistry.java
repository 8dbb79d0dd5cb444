package app.captcha.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners a captcha tells of its result, its errors and its status changes.
 */
public abstract class ListenerRegistry {
    public final List<Object> resultListeners = new ArrayList<>();
    public final List<Object> errorListeners = new ArrayList<>();
    public final List<Object> statusListeners = new ArrayList<>();
}
