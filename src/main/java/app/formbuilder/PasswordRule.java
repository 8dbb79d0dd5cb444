/*
 * Base for password rules: each pairs a message resource, a detail resource that may be null, and
 * a two-argument validator supplied by the subclass.
 */
package app.formbuilder;

import com.telneto.bread.common.extensions.StringResource;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class PasswordRule {
    public final StringResource detail;
    public final Function2 validator;

    public final StringResource message;
    /**
     * Matches text that holds at least one of the listed symbols anywhere; for example, ab#1
     * matches and ab1 does not.
     */
    public final Regex specialCharPattern =
            new Regex(".*[@$!%*#?&]+.*", SetsKt.setOf(RegexOption.IGNORE_CASE));

    public PasswordRule(StringResource message, StringResource detail, Function2 validator) {
        this.message = message;
        this.detail = detail;
        this.validator = validator;
    }

}
