package com.telneto.bread;

/**
 * Marks a listener that is handed a result (the captcha view, the cafe-search callbacks); it
 * declares no method of its own.
 */
public interface ResultListener {
}
