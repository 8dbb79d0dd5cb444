/*
 * Password rule kept as one shared instance because the constructor is private; it has no detail
 * text and a DispatchingFunction validator.
 */
package app.formbuilder;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.feature__subscriptions.screens.management.DispatchingFunction;

public final class NoSpacesRule extends PasswordRule {

    public static final NoSpacesRule instance = new NoSpacesRule();

    private NoSpacesRule() {
        super(new StringResource(R.string.no_spaces), null, new DispatchingFunction(17));
    }
}
