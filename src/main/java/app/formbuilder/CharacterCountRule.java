/*
 * Password rule with no detail text and a DispatchingFunction validator; its public constructor
 * creates a new instance on each use.
 */
package app.formbuilder;

import com.telneto.bread.R;
import com.telneto.bread.common.extensions.StringResource;
import com.telneto.bread.feature__subscriptions.screens.management.DispatchingFunction;

public final class CharacterCountRule extends PasswordRule {
    public CharacterCountRule() {
        super(new StringResource(R.string.number_of_characters), null, new DispatchingFunction(16));
    }

}
