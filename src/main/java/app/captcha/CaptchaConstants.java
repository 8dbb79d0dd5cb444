/*
 * Holds one shared ViewHelperFactory, built with the argument 19.
 */
package app.captcha;

import app.viewhelper.ViewHelperFactory;

public abstract class CaptchaConstants {

  public static final ViewHelperFactory DEFAULT_FORMATTER = new ViewHelperFactory(19);
}
