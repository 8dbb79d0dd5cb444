/*
 * Button that shows the speed-ordering cafe-hours state and is driven by a CafeHoursPresenter.
 * Each constructor gets its presenter from the component's provider instead of relying on field
 * injection. The two constructors that take attributes then bind the presenter to this view and
 * pass the attributes along. Callers use applyState to switch the background between the active
 * and inactive drawables.
 */
package com.telneto.bread.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telneto.bread.R;

import app.di3.ComponentHolder;
import app.shared.core.common.di.ViewComponent;
import app.shared.core.common.presenters.CafeHoursPresenter;

import javax.inject.Inject;

public class SpeedOrderCafeHoursButton extends AppCompatButton
{
    @Inject
    public CafeHoursPresenter presenter;

    public Context context;

    public SpeedOrderCafeHoursButton(Context context)
    {
        super(context);
        this.context = context;

        // Presenter is taken straight from the app component's provider
        presenter = ((ViewComponent) ComponentHolder.component).presenterProvider.get();
    }

    /**
     * context is stored before bind runs, so applyState, which reads context, works if it is
     * called during binding.
     */
    public SpeedOrderCafeHoursButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        presenter = ((ViewComponent) ComponentHolder.component).presenterProvider.get();
        this.context = context;
        presenter.bind(this, attrs);
    }

    public SpeedOrderCafeHoursButton(Context context,
            AttributeSet attrs,
            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        presenter = ((ViewComponent) ComponentHolder.component).presenterProvider.get();
        this.context = context;
        presenter.bind(this, attrs);
    }

    /**
     * The text colour is the same in both states; only the background depends on the flag, so for
     * example false picks speed_order_cafe_hours_inactive.
     */
    public void applyState(boolean speedOrderEnabled)
    {
        setTextColor(context.getColor(R.color.dark_green));

        if (speedOrderEnabled)
        {
            setBackground(context.getDrawable(R.drawable.speed_order_cafe_hours_active));
        }
        else
        {
            setBackground(context.getDrawable(R.drawable.speed_order_cafe_hours_inactive));
        }
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    @Override
    public void setContentDescription(CharSequence contentDescription)
    {
        super.setContentDescription(contentDescription);
    }
}
