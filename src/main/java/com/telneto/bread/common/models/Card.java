/*
 * Models a payment card and checks it for validity. setNumber, which both constructors call,
 * stores the raw number and derives brand from it. getNumber returns the number without
 * whitespace, and the number checks use that form together with the brand's length bounds and a
 * Luhn checksum. isValid combines the number, expiry, CVV and ZIP checks; editMode relaxes every
 * check except expiry, so a card known only by last4 can still pass.
 */
package com.telneto.bread.common.models;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Strings;

import org.joda.time.DateTime;

public class Card {

    protected String id;
    protected String number;
    protected String type;
    protected String last4;
    protected String billingZip;
    protected String cvv;
    protected int expMonth;
    protected int expYear;
    protected long dateCreated;
    protected String name;

    /**
     * Starts as UNKNOWN, but both constructors replace it via setNumber; a later setBrand
     * overrides it until the next setNumber.
     */
    private Brand brand = Brand.UNKNOWN;
    private boolean editMode;

    /**
     * Empty number with month and year 0; such a card fails withinExpiration because month 0 is
     * out of range.
     */
    public Card() {
        this("", 0, 0);
    }

    public Card(String number, int expMonth, int expYear) {
        setNumber(number);
        setExpirationMonth(expMonth);
        setExpirationYear(expYear);
    }

    private void setExpirationMonth(int expMonth) {
        this.expMonth = expMonth;
    }

    private void setExpirationYear(int expYear) {
        this.expYear = expYear;
    }

    // Luhn checksum; every character is checked for being a digit
    private static boolean validateNumber(String number) {
        // Blank input fails here, and embedded spaces fail the digit check, so callers pass
        // getNumber's stripped form.
        if (number == null || number.trim().length() == 0)
            return false;

        int sum = 0;
        boolean alternate = false;
        // Walks from the rightmost digit, doubling every second one. For "18", 8 is added as is
        // (sum 8), then 1 is doubled to 2, giving 10, which passes. A doubled digit above 9 is
        // reduced by n % 10 + 1, the sum of its two digits, so 7 doubles to 14 and contributes 5.
        for (int i = number.length() - 1; i >= 0; i--) {
            char c = number.charAt(i);
            if (alternate) {
                if (c < '0' || c > '9')
                    return false;

                int n = (c - '0') * 2;
                if (n > 9)
                    n = (n % 10) + 1;
                sum += n;
            } else {
                if (c < '0' || c > '9')
                    return false;

                sum += (c - '0');
            }
            alternate = !alternate;
        }
        return sum % 10 == 0;
    }

    /**
     * expYear is taken as years after 2000, and the card counts as valid through its whole expiry
     * month. The test moment is midnight on the first day of the following month, in the default
     * time zone. For expMonth 12 the month becomes 13, which wraps to month 1 of the next year, so
     * expMonth 12 with expYear Y gives January 1 of 2001 + Y.
     */
    private boolean withinExpiration() {
        if (expMonth < 1 || expMonth > 12)
            return false;

        int year = expYear;
        int month = expMonth + 1;
        if (month % 13 == 0) {
            month = 1;
            year++;
        }

        return new DateTime(2000 + year, month, 1, 0, 0).isAfter(DateTime.now());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Card card = (Card) o;
        return expMonth == card.expMonth &&
                expYear == card.expYear &&
                dateCreated == card.dateCreated &&
                editMode == card.editMode &&
                Objects.equal(id, card.id) &&
                Objects.equal(number, card.number) &&
                Objects.equal(type, card.type) &&
                Objects.equal(last4, card.last4) &&
                Objects.equal(billingZip, card.billingZip) &&
                Objects.equal(cvv, card.cvv) &&
                Objects.equal(name, card.name) &&
                brand == card.brand;
    }

    public String getBillingZip() {
        return billingZip;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getCvv() {
        return cvv;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }

    public String getId() {
        return id;
    }

    // Use the last 4 digits from the card number, if the number is available in memory.
    // Otherwise use the last4 field.
    public String getLast4() {
        if (!Strings.isNullOrEmpty(number) && number.length() >= 4) {
            return number.substring(number.length() - 4);
        }

        if (!Strings.isNullOrEmpty(last4)) {
            return last4;
        }

        return "";
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        if (number != null) {
            // Strips all whitespace; the validity checks below use this stripped form.
            return number.replaceAll("\\s", "");
        }

        return null;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(
                id,
                number,
                type,
                last4,
                billingZip,
                cvv,
                expMonth,
                expYear,
                dateCreated,
                name,
                brand,
                editMode
        );
    }

    public boolean isCvvValid() {
        if (editMode) {
            return true;
        }

        return BrandKt.isCCVValid(getBrand(), cvv);
    }

    /**
     * In edit mode only the stored last4 is checked, for exactly four characters. Otherwise the
     * stripped number must fit the brand's length bounds and pass the checksum.
     */
    public boolean isNumberValid() {
        if (editMode) {
            return last4 != null && last4.length() == 4;
        }

        return numberLengthIsValid() && validateNumber(getNumber());
    }

    /**
     * The checks run in this order and stop at the first failure; withinExpiration has no
     * edit-mode bypass.
     */
    public boolean isValid() {
        return isNumberValid() &&
                withinExpiration() &&
                isCvvValid() &&
                isZipValid();
    }

    public boolean isZipValid() {
        if (editMode) {
            return true;
        }

        // Only the length is checked, so any five characters pass.
        return billingZip != null && billingZip.length() == 5;
    }

    public boolean numberLengthIsValid() {
        return number != null &&
                getNumber().length() >= brand.getMinLength() &&
                getNumber().length() <= brand.getMaxLength();
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDateCreated(long dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Brand is looked up from the raw number, before whitespace is stripped.
     */
    public void setNumber(String number) {
        this.number = number;
        setBrand(Brand.lookupBrand(number));
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the number as **** plus getLast4 and the CVV as ***, instead of their values.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("number", number == null ? null : "****" + getLast4())
                .add("type", type)
                .add("last4", last4)
                .add("billingZip", billingZip)
                .add("cvv", cvv == null ? null : "***")
                .add("expMonth", expMonth)
                .add("expYear", expYear)
                .add("dateCreated", dateCreated)
                .add("name", name)
                .add("brand", brand)
                .add("editMode", editMode)
                .toString();
    }
}
