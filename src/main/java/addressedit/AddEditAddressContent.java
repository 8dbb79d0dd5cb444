/*
 * Builds one editable field for the address form as a composable body. Each run reads the current
 * TextFieldValue from $textState, builds a color set and a body text style, and hands them to o9.a
 * together with the DELIVERY_INSTRUCTIONS_CONTENT label from AddressEditComposables and a change
 * callback. The field's text comes only from $textState.
 */
package addressedit;

import androidx.compose.material.b9_2;
import androidx.compose.material.j2_2;
import androidx.compose.material.o9;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.k0_2;
import androidx.compose.ui.text.font.w_2;
import androidx.compose.ui.text.input.TextFieldValue;

import app.ui.typography.AppDimens;
import app.ui.typography.AppTypography;
import app.ui.typography.ColorParser;

import com.telneto.bread.views.ActionLambda;
import com.telneto.bread.views.AddEditAddressState;

import k2.o1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddEditAddressContent implements Function2 {
    public final MutableState $textState;
    public final AddEditAddressState $viewState;

    public AddEditAddressContent(MutableState currentValueState, AddEditAddressState addEditAddressState) {
        this.$textState = currentValueState;
        this.$viewState = addEditAddressState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Compose skip check: with flags 2, 2 & 11 = 2, so if the composer allows skipping, the
        // previous output is kept; with flags 3, 3 & 11 = 3, so the body always runs.
        if ((((Number) o1).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            State state = this.$textState;
            // The value is read on every run, so the field shows whatever $textState holds now.
            TextFieldValue value = (TextFieldValue) state.getValue();
            b9_2 defaults = b9_2.a;
            Color.a.getClass();
            long baseColor = Color.d;
            long accentColor = ColorParser.accentColor;
            defaults.getClass();
            // Only the second and twelfth color arguments are set, to Color.d and
            // ColorParser.accentColor; every other color slot is passed as 0.
            j2_2 buttonColors = b9_2.f(0L, baseColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, accentColor, composer, 1572859);
            w_2 fontFamily = AppTypography.bodyFontFamily;
            k0_2.b.getClass();
            k0_2 fontWeight = k0_2.g;
            long fontSize = AppDimens.bodyTextSize;
            // Only font size, weight and family are given here; the other style values are passed
            // as zero or null.
            o1_2 textStyle = new o1_2(0L, fontSize, fontWeight, null, fontFamily, null, 0L, 0L, null, null, 0, 0, 0L, null, null, 16777177);
            // This callback is built anew on each run and captures $viewState and the same state
            // that supplies the value.
            ActionLambda onValueChange = new ActionLambda(25, this.$viewState, state);
            AddressEditComposables.INSTANCE.getClass();
            o9.a(value, onValueChange, null, false, textStyle, null, AddressEditComposables.DELIVERY_INSTRUCTIONS_CONTENT, null, null, null, false, 0, 0, null, null, buttonColors, composer, 12582912, 0, 524124);
        }
        return Unit.INSTANCE;
    }
}
