/*
 * Password rule with a single shared instance and a private constructor, a null detail and a
 * DispatchingFunction as its validator.
 */
package app.formbuilder;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.feature__subscriptions.screens.management.DispatchingFunction;

public final class NumberRule extends PasswordRule {

    public static final NumberRule instance = new NumberRule();

    private NumberRule() {
        super(new StringResource(R.string.one_number), null, new DispatchingFunction(14));
    }
}
