/*
 * A visual variant of the modifier-item row view that handles check-state changes and drop-down
 * selections, and tracks the selected drop-down position so that reselecting the current entry
 * does nothing.
 */
package com.telneto.bread.models;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.telneto.bread.common.models.ModifierItem;

public class VisualModifierItemView extends BaseModifierItemView
    implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener
{
    /**
     * Index of the last selection acted on. It defaults to 0, so choosing position 0 first is
     * treated as unchanged.
     */
    public int selectedPosition;

    @Override
    public void setModifierItem(ModifierItem modifierItem)
    {
        throw null;
    }

    private String getDefaultVariantPrice()
    {
       throw null;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z)
    {
        throw null;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j)
    {
        if (i != this.selectedPosition)
        {
            this.selectedPosition = i;
            throw null;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView)
    {
    }

    /**
     * Passes the given Context to the base view.
     */
    protected VisualModifierItemView(Context context)
    {
        super(context);
    }
}
