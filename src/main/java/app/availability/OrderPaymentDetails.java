/*
 * Plain mutable holder for an order's card data, contact details, amount and side items, with no
 * checks. saveForLater is a boxed Boolean, so it may also be null.
 */
package app.availability;

import com.telneto.bread.common.models.CampusCard;
import com.telneto.bread.common.models.CreditCard;
import com.telneto.bread.common.models.PaymentCard;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderPaymentDetails {
    public PaymentCard paymentCard;
    public CreditCard creditCard;
    public CampusCard campusCard;
    public ArrayList sideItems;
    public String name;
    public String phone;
    public String comment;
    public BigDecimal amount;
    public Boolean saveForLater;
}
