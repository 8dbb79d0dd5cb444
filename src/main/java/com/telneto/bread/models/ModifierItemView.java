/*
 * A modifier-item row view built on BaseModifierItemView that handles both check-state changes and
 * drop-down selections, and remembers the last chosen drop-down position so that picking the same
 * entry again is ignored.
 */
package com.telneto.bread.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.telneto.bread.common.models.ModifierItem;

/**
 * Constructed in code from a Context alone, so it is not inflatable from XML; the lint warning
 * about the missing view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
public class ModifierItemView extends BaseModifierItemView
implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener
{
    /**
     * Last selector index acted on. As an int field it starts at 0, so a first selection of
     * position 0 counts as no change.
     */
    public int selectedPosition;

    @Override
    public void setModifierItem(ModifierItem modifierItem)
    {
        throw null;
    }

    private void setQuantitySelectorText(boolean z)
    {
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

    protected ModifierItemView(Context context)
    {
        super(context);
    }
}
