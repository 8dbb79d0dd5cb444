/*
 * Password rule reached only through its static instance, which is created when the class loads
 * because the constructor is private; detail is null and the validator is a DispatchingFunction.
 */
package app.formbuilder;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.feature__subscriptions.screens.management.DispatchingFunction;

public final class NotPreviouslyUsedRule extends PasswordRule {

    public static final NotPreviouslyUsedRule instance = new NotPreviouslyUsedRule();

    private NotPreviouslyUsedRule() {
        super(new StringResource(R.string.not_previously_used), null, new DispatchingFunction(19));
    }
}
