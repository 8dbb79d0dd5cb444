/*
 * Custom row showing one product of a combo: its name, optional customized ingredients, and a
 * price line whose calories are carried as the content description. Callers create the view, call
 * setComboProductLayout to inflate the child layout and bind the views, then use the setters; the
 * view fields stay null until that call. Taps on the row or the view link call
 * onComboProductClick, and taps on the replace link call onComboProductReplaceClick, on whichever
 * listener is set at tap time.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.click.SingleClickListener;
import com.telneto.bread.R;
import com.telneto.bread.common.models.CartItem;
import com.telneto.bread.common.views.TelnetoTextView;

import combo.ComboProductClickListener;

public class ComboProductLayout extends LinearLayout {

    public TelnetoTextView customizedText;
    public TelnetoTextView ingredientsText;
    public TelnetoTextView priceCalorieText;
    public TelnetoTextView viewProductText;
    public TelnetoTextView replaceProductText;
    public TelnetoTextView productNameText;
    public LinearLayout comboContainer;
    /**
     * Context kept from the constructor; setComboProductLayout inflates with this one.
     */
    public final Context context;
    private ComboProductClickListener comboProductClickListener;

    public ComboProductLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ComboProductLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ComboProductLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setComboProductLayout(Context context) {
        View.inflate(this.context, R.layout.combo_product_layout, this);
        comboContainer = findViewById(R.id.combo_product_layout);
        customizedText = findViewById(R.id.customized_text);
        productNameText = findViewById(R.id.product_name);
        ingredientsText = findViewById(R.id.ingredients);
        priceCalorieText = findViewById(R.id.price_calorie);
        // The price line starts hidden, and setPriceSizeAndCalorie is what reveals it.
        priceCalorieText.setVisibility(View.GONE);
        viewProductText = findViewById(R.id.view_product_text);
        replaceProductText = findViewById(R.id.replace_product_text);
        TelnetoTextView oosText = findViewById(R.id.out_of_stock_product_text);
        AllergenConflictView selectedAllergensTextView = findViewById(R.id.selectedAllergensTextView);

        // The listener is read through the getter at click time, so it may be set before or after
        // this method runs.
        comboContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getComboProductClickListener().onComboProductClick();
            }
        });
        viewProductText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getComboProductClickListener().onComboProductClick();
            }
        });
        replaceProductText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                getComboProductClickListener().onComboProductReplaceClick();
            }
        });
    }

    public void setComboProductClickListener(ComboProductClickListener eventListener) {
        comboProductClickListener = eventListener;
    }

    public void setProductName(String productName) {
        productNameText.setText(productName);
    }

    /**
     * When false, hides the customized label and the ingredients together; text is written only
     * when shown, so a hidden row keeps any earlier text.
     */
    public void setIngredients(boolean showIngredients, String ingredients) {
        customizedText.setVisibility(showIngredients ? View.VISIBLE : View.GONE);
        ingredientsText.setVisibility(showIngredients ? View.VISIBLE : View.GONE);
        if (showIngredients)
            ingredientsText.setText(ingredients);
    }

    /**
     * priceSize becomes the visible text, while calorie is only the content description that
     * accessibility services read.
     */
    public void setPriceSizeAndCalorie(String priceSize, String calorie) {
        priceCalorieText.setText(priceSize);
        priceCalorieText.setContentDescription(calorie);
        priceCalorieText.setVisibility(View.VISIBLE);
    }

    /**
     * Only the item's name is applied from the cart item.
     */
    public void setComboCartItem(CartItem item) {
        setProductName(item.getName());
    }

    public ComboProductClickListener getComboProductClickListener() {
        return comboProductClickListener;
    }
}
