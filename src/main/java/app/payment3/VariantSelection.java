/*
 * Two variants, each paired with a label and an enabled flag: the selected one and the other.
 */
package app.payment3;

import com.telneto.bread.common.models.Variant;

public final class VariantSelection {
    public String selectedLabel;
    public boolean selectedEnabled;
    public String otherLabel;
    public boolean otherEnabled;
    public Variant selectedVariant;
    public Variant otherVariant;

    public VariantSelection() {
        super();
    }
}
