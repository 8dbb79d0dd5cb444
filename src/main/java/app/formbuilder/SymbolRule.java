/*
 * Password rule exposed as one static instance, with a private constructor, no detail text and a
 * DispatchingFunction validator.
 */
package app.formbuilder;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.feature__subscriptions.screens.management.DispatchingFunction;

public final class SymbolRule extends PasswordRule {

    public static final SymbolRule instance = new SymbolRule();

    private SymbolRule() {
        super(new StringResource(R.string.one_symbol), null, new DispatchingFunction(15));
    }
}
