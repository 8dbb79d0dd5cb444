/*
 * Exposes one field holding the constant a of the picker's b_2 type.
 */
package app.result;

import androidx.activity.result.contract.ActivityResultContracts$PickVisualMedia;

public final class PickVisualMediaDefaults {

    public final ActivityResultContracts$PickVisualMedia.b_2 imageOnly = ActivityResultContracts$PickVisualMedia.b_2.a;
}
