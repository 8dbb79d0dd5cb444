/*
 * Holds two shared composable contents for the address edit screen, each built once in the static
 * initializer by wrapping a singleton body in o_2. One shows an image from the ico_trash_dkgrey
 * drawable, described by the appbar_trash string. The other shows the
 * delivery_instructions_optional string and is passed into the field by AddEditAddressContent.
 * Both bodies use the same skip check on their flags.
 */
package addressedit;

import androidx.compose.foundation.i2_2;
import androidx.compose.material.x9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.b_2;

import com.telneto.bread.R;
import com.telneto.bread.views.orderconfirmation.recovery.RecoveryUiKt;
import com.stripe.android.camera.framework.util.g_2;

import r1.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddressEditComposables {
    public static final AddressEditComposables INSTANCE = new AddressEditComposables();
    public static final o_2 TRASH_ICON_CONTENT;
    public static final o_2 DELIVERY_INSTRUCTIONS_CONTENT;

    static {
        TrashIcon trashIcon = TrashIcon.INSTANCE;
        // The wrapper is built once at class load, and every user shares this instance.
        TRASH_ICON_CONTENT = new o_2(1396182687, trashIcon, false);
        DeliveryInstructionsLabel label = DeliveryInstructionsLabel.INSTANCE;
        DELIVERY_INSTRUCTIONS_CONTENT = new o_2(-956203101, label, false);
    }

    public static final class TrashIcon implements Function2 {
        public static final TrashIcon INSTANCE = new TrashIcon();

        @Override
        public final Object invoke(Object o, Object o1) {
            Composer composer = (Composer) o;
            if ((((Number) o1).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The painter is loaded from the drawable and the description is resolved from the
                // string resource before i2_2.a is called; the other arguments are null or zero.
                i2_2.a(RecoveryUiKt.loadPainter(R.drawable.ico_trash_dkgrey, composer, 0),
                        g_2.R(composer, R.string.appbar_trash), null, null, null, 0.0F, null, composer,
                        b_2.$stable, 124);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class DeliveryInstructionsLabel implements Function2 {
        public static final DeliveryInstructionsLabel INSTANCE = new DeliveryInstructionsLabel();

        @Override
        public final Object invoke(Object o, Object o1) {
            Composer composer = (Composer) o;
            if ((((Number) o1).intValue() & 11) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Resolves the delivery_instructions_optional string and passes it to x9_2.b with
                // null or zero for every other option.
                x9_2.b(g_2.R(composer, R.string.delivery_instructions_optional), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }
    }
}
