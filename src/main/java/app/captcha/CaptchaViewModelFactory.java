package app.captcha;

/**
 * The factory CaptchaViewModel exposes for its owners; kind tells which of the generated
 * factory's roles it plays.
 */
public final class CaptchaViewModelFactory {
    public final int kind;

    public CaptchaViewModelFactory(int kind) {
        this.kind = kind;
    }
}
