/*
 * Runs one no-argument static helper chosen by caseIndex and returns its result. Indexes 0 to 28
 * map to intent, JSON, permission, reflection, string, validation and web content helpers plus two
 * support classes, grouped by class in descending index order; any other index runs d_2.c.
 */
package app.braze.lambdas;

import com.braze.support.IntentUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.StringUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;

import kotlin.jvm.functions.Function0;

public final class UtilsFunction implements Function0 {

    /**
     * Set once in the constructor; an instance built with 28 calls d_2.d on every invoke, while 29
     * or -1 both land in the default and call d_2.c.
     */
    public final int caseIndex;

    public UtilsFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                return com.braze.support.d_2.c();
            }
            case 28: {
                return com.braze.support.d_2.d();
            }
            case 27: {
                return com.braze.support.c_2.a();
            }
            case 26: {
                return WebContentUtils.d();
            }
            case 25: {
                return WebContentUtils.k();
            }
            case 24: {
                return WebContentUtils.f();
            }
            case 23: {
                return ValidationUtils.g();
            }
            case 22: {
                return ValidationUtils.f();
            }
            case 21: {
                return ValidationUtils.j();
            }
            case 20: {
                return ValidationUtils.d();
            }
            case 19: {
                return ValidationUtils.l();
            }
            case 18: {
                return ValidationUtils.h();
            }
            case 17: {
                return StringUtils.a();
            }
            // Indexes 16 down to 12 call ReflectionUtils, each index a different method.
            case 16: {
                return ReflectionUtils.a();
            }
            case 15: {
                return ReflectionUtils.c();
            }
            case 14: {
                return ReflectionUtils.f();
            }
            case 13: {
                return ReflectionUtils.g();
            }
            case 12: {
                return ReflectionUtils.d();
            }
            // Indexes 11 down to 4 are all PermissionUtils methods: counting up from 4 they are a,
            // e, k, j, i, g, c and l.
            case 11: {
                return PermissionUtils.l();
            }
            case 10: {
                return PermissionUtils.c();
            }
            case 9: {
                return PermissionUtils.g();
            }
            case 8: {
                return PermissionUtils.i();
            }
            case 7: {
                return PermissionUtils.j();
            }
            case 6: {
                return PermissionUtils.k();
            }
            case 5: {
                return PermissionUtils.e();
            }
            case 4: {
                return PermissionUtils.a();
            }
            case 3: {
                return JsonUtils.e();
            }
            case 2: {
                return JsonUtils.b();
            }
            case 1: {
                return JsonUtils.f();
            }
            // Index 0 has no body and exits the switch to the IntentUtils.a call below.
            case 0:
        }
        return IntentUtils.a();
    }
}
