package app.captcha.listener;

/**
 * Marks a listener told of a captcha's status changes (shown, dismissed); it declares no method
 * of its own.
 */
public interface StatusListener {
}
