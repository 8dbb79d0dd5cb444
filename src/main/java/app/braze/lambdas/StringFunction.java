/*
 * Holds one string and, when invoked, passes it to a single static helper chosen by caseIndex,
 * returning that helper's result. Indexes 0 to 10 route to validation, web content and support
 * helpers, 11 to 13 to configuration code, 14 to 16 to code in the enums package, and 17 to 28 to
 * trigger managers and utilities; any index outside 0 to 28 falls to c_2.b.
 */
package app.braze.lambdas;

import com.braze.configuration.BrazeConfigurationProvider;
import com.braze.enums.DelayedInitializationAnalyticsBehavior;
import com.braze.enums.Gender;
import com.braze.enums.b_2;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.j_2;
import com.braze.support.p_2;

import kotlin.jvm.functions.Function0;

public final class StringFunction implements Function0 {

    public final int caseIndex;
    /**
     * Passed unchanged to whichever helper the index selects; no branch here checks it for null or
     * empty.
     */
    public final String text;

    public StringFunction(String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Reached by negative indexes and any above 28; it shares c_2 with case 28 but calls b
            // instead of c.
            default: {
                return com.braze.triggers.utils.c_2.b(this.text);
            }
            case 28: {
                return com.braze.triggers.utils.c_2.c(this.text);
            }
            case 27: {
                return com.braze.triggers.managers.h_2.b(this.text);
            }
            case 26: {
                return com.braze.triggers.managers.h_2.a(this.text);
            }
            case 25: {
                return com.braze.triggers.managers.h_2.c(this.text);
            }
            case 24: {
                return com.braze.triggers.managers.f_2.a(this.text);
            }
            // Indexes 23 down to 18 each call a different method of the trigger managers' b_2, so
            // swapping two indexes silently swaps which methods run.
            case 23: {
                return com.braze.triggers.managers.b_2.a(this.text);
            }
            case 22: {
                return com.braze.triggers.managers.b_2.b(this.text);
            }
            case 21: {
                return com.braze.triggers.managers.b_2.e(this.text);
            }
            case 20: {
                return com.braze.triggers.managers.b_2.d(this.text);
            }
            case 19: {
                return com.braze.triggers.managers.b_2.f(this.text);
            }
            case 18: {
                return com.braze.triggers.managers.b_2.c(this.text);
            }
            case 17: {
                return com.braze.triggers.managers.a_2.a(this.text);
            }
            case 16: {
                return b_2.b(this.text);
            }
            case 15: {
                return ((Gender.Companion) null).a(this.text);
            }
            case 14: {
                return ((DelayedInitializationAnalyticsBehavior.Companion) null).a(this.text);
            }
            case 13: {
                return com.braze.configuration.e_2.c(this.text);
            }
            case 12: {
                return com.braze.configuration.e_2.a(this.text);
            }
            case 11: {
                return BrazeConfigurationProvider.r(this.text);
            }
            case 10: {
                return p_2.b(this.text);
            }
            case 9: {
                return j_2.a(this.text);
            }
            case 8: {
                return com.braze.support.d_2.a(this.text);
            }
            case 7: {
                return com.braze.support.d_2.b(this.text);
            }
            case 6: {
                return com.braze.support.c_2.a(this.text);
            }
            case 5: {
                return WebContentUtils.g(this.text);
            }
            case 4: {
                return WebContentUtils.h(this.text);
            }
            case 3: {
                return WebContentUtils.l(this.text);
            }
            case 2: {
                return ValidationUtils.i(this.text);
            }
            case 1: {
                return ValidationUtils.k(this.text);
            }
            // Case 0 falls out of its empty label to the ValidationUtils.a call after the switch.
            case 0:
        }
        return ValidationUtils.a(this.text);
    }
}
