/*
 * Builds the registration error lookup by passing the context and the two register_error arrays,
 * keys and messages, to LocalizedErrorTable. The injected ValidationErrorMessages is kept in a
 * public field.
 */
package app.account;

import android.content.Context;

import app.messages.LocalizedErrorTable;

import com.telneto.bread.R;
import com.telneto.bread.common.utils.ValidationErrorMessages;

import javax.inject.Inject;

public class RegisterErrorMapper extends LocalizedErrorTable {

    public final ValidationErrorMessages resolver;

    @Inject
    public RegisterErrorMapper(
            Context context,
            ValidationErrorMessages resolver) {
        super(context, R.array.register_error_keys, R.array.register_error_message);

        this.resolver = resolver;
    }
}
