/*
 * Holds a row's label and content views; PhoneListAdapter stores it as the row's tag.
 */
package app.adapters;

import com.telneto.bread.common.views.TelnetoTextView;

public final class MyInfoViewHolder {
    public TelnetoTextView content;
    public TelnetoTextView label;
}
