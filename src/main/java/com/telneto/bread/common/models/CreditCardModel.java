/*
 * Wraps a Card with its display name and default flag, and turns it into a PaymentCard for
 * sending. getCreditCard maps the card brand to a four-character type, formats the expiry as MMYY
 * and sets a generated alias. It then attaches an encrypted block. To build that block, the name,
 * number, CVV, expiry and postal code are converted to JSON and encrypted with RSA using the
 * public key from PublicKeyLoader. The ciphertext is encoded as base64 without padding. For
 * Parcelable, the card travels in one Bundle keyed by the constants below.
 */
package com.telneto.bread.common.models;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.io.BaseEncoding;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.telneto.bread.common.utils.EncryptionException;
import com.telneto.bread.common.utils.PublicKeyLoader;
import com.telneto.bread.common.utils.RsaEncryptor;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CreditCardModel implements Parcelable
{
    /**
     * Bundle keys shared by writeToParcel and the Parcel constructor. Renaming one breaks reading
     * data written under the old name.
     */
    public static final String CARDHOLDER_NAME = "cardholderName";
    public static final String CARD_NUMBER = "cardNumber";
    public static final String EXPIRATION_MONTH = "expirationMonth";
    public static final String EXPIRATION_YEAR = "expirationYear";
    public static final String CARD_NAME = "cardName";
    public static final String DEFAULT_CARD = "defaultCard";

    public static final Creator<CreditCardModel> CREATOR = new Creator<CreditCardModel>()
    {
        @Override
        public CreditCardModel createFromParcel(Parcel source)
        {
            return new CreditCardModel(source);
        }

        @Override
        public CreditCardModel[] newArray(int size)
        {
            return new CreditCardModel[size];
        }
    };

    @SerializedName("card")
    private final Card card;
    @SerializedName("cardName")
    private final String cardName;

    /**
     * Boxed with a default of false. The constructors always assign a primitive value.
     */
    @SerializedName("isDefault")
    private Boolean isDefault = false;

    /**
     * Restores only the cardholder name, number, expiry month and year, alias and default flag.
     * Card data such as the CVV and billing zip is not in the Bundle, so a parceled copy lacks it.
     * A missing int key reads as 0.
     */
    public CreditCardModel(final Parcel in)
    {
        Bundle bundle = in.readBundle();
        String cardholderName = bundle.getString(CARDHOLDER_NAME);
        String cardNumber = bundle.getString(CARD_NUMBER);
        int expirationMonth = bundle.getInt(EXPIRATION_MONTH);
        int expirationYear = bundle.getInt(EXPIRATION_YEAR);
        card = new Card(cardNumber, expirationMonth, expirationYear);
        card.setName(cardholderName);
        cardName = bundle.getString(CARD_NAME);
        isDefault = bundle.getBoolean(DEFAULT_CARD);
    }

    public CreditCardModel(final Card card, final String cardName, final boolean defaultCard)
    {
        this.card = card;
        this.cardName = cardName;
        this.isDefault = defaultCard;
    }

    /**
     * PKCS#1 padding caps the plaintext at the key size minus 11 bytes. If the card JSON exceeds
     * that, doFinal throws IllegalBlockSizeException, which surfaces as EncryptionException.
     */
    private String encryptedCreditCardDetails(final Resources resources, final RsaEncryptor rsaEncryptor)
    {
        CreditCardEncBlock creditCardEncBlock = new CreditCardEncBlock();
        creditCardEncBlock.setCardHolderName(card.getName());
        creditCardEncBlock.setCreditCardNumber(card.getNumber());
        creditCardEncBlock.setCvvCode(card.getCvv());
        creditCardEncBlock.setExpiryDate(formatExpiryDate());
        creditCardEncBlock.setPostalCode(card.getBillingZip());

        String creditCardJson = new Gson().toJson(creditCardEncBlock);

        try
        {
            // RSA-encrypt the card details with the bundled public key
            Cipher cipher = rsaEncryptor.cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // cipher and rsaEncryptor.cipher are the same object, assigned together above. It is
            // initialised here, stays set on the encryptor afterwards and is used by doFinal next.
            cipher.init(Cipher.ENCRYPT_MODE, PublicKeyLoader.readVaultPublicKey(resources));
            byte[] encoded = rsaEncryptor.cipher.doFinal(creditCardJson.getBytes(StandardCharsets.UTF_8));

            // For a 256-byte ciphertext, dropping the padding gives 342 characters instead of 344.
            return BaseEncoding.base64().omitPadding().encode(encoded);
        }
        catch (IllegalBlockSizeException |
                BadPaddingException |
                NoSuchAlgorithmException |
                NoSuchPaddingException |
                CertificateException |
                InvalidKeyException e)
        {
            // Every listed checked exception is rethrown unchecked, so a failure leaves no partial
            // result.
            throw new EncryptionException(e);
        }
    }

    /**
     * Zero-pads month and year to two digits: month 3, year 27 gives "0327". A four-digit year
     * keeps only its last two digits, so 3/2027 gives "0327".
     */
    private String formatExpiryDate()
    {
        return String.format("%02d%02d", card.getExpMonth(), card.getExpYear() % 100);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        CreditCardModel that = (CreditCardModel) obj;
        return isDefault == that.isDefault
                && Objects.equal(this.card, that.card)
                && Objects.equal(this.cardName, that.cardName);
    }

    public Card getCard()
    {
        return card;
    }

    public String getCardNumber()
    {
        return card.getNumber();
    }

    /**
     * Runs in a fixed order: choose the type, build the PaymentCard, generate its alias from that
     * card, then encrypt. An EncryptionException from the last step means no PaymentCard is
     * returned.
     */
    public PaymentCard getCreditCard(final Resources resources, final RsaEncryptor rsaEncryptor)
    {
        Brand brand = card.getBrand();
        // Diners Club and JCB cards are sent with the Discover type.
        if (brand == Brand.DINERS_CLUB || brand == Brand.JCB)
        {
            brand = Brand.DISCOVER;
        }

        // Keeps the first four characters of the brand's string form. If that form is "DISCOVER",
        // the type is "DISC". A form shorter than four characters would throw
        // StringIndexOutOfBoundsException.
        String cardType = brand.toString().substring(0, 4);

        PaymentCard paymentCard = new PaymentCard(cardType, formatExpiryDate(), card.getName(), isDefault, card.getLast4(), card.billingZip);

        PaymentCardNameGenerator cardNameGenerator = new PaymentCardNameGenerator();
        String cardName = cardNameGenerator.getName(paymentCard, resources);
        paymentCard.setCardAlias(cardName);

        String encBlock = encryptedCreditCardDetails(resources, rsaEncryptor);

        paymentCard.setEncBlock(encBlock);
        paymentCard.setEncBlockType("JAVA");

        return paymentCard;
    }

    /**
     * Builds month plus two-digit year by hand. Month 3 with year 27 or 2027 gives "0327", and
     * month 11 with year 2027 gives "1127". A year of 100 or more keeps everything after its first
     * two digits.
     */
    public String getExpiryDate()
    {
        String expiryDate;

        if (card.getExpMonth() < 10)
        {
            if (card.getExpYear() < 100)
            {
                expiryDate = "0" + card.getExpMonth() + card.getExpYear();
            }
            else
            {
                String year = String.valueOf(card.getExpYear());
                expiryDate = "0" + card.getExpMonth() + year.substring(2);
            }
        }
        else
        {
            if (card.getExpYear() < 100)
            {
                expiryDate = card.getExpMonth() + "" + card.getExpYear();
            }
            else
            {
                String year = String.valueOf(card.getExpYear());
                expiryDate = card.getExpMonth() + year.substring(2);
            }
        }

        return expiryDate;
    }

    public String getType()
    {
        return card.getType();
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(card, cardName, isDefault);
    }

    public Boolean isDefault()
    {
        return isDefault;
    }

    @Override
    public String toString()
    {
        return "CreditCardModel{" +
                "card=" + card +
                ", cardName='" + cardName + '\'' +
                ", isDefault=" + isDefault +
                '}';
    }

    /**
     * Packing into one Bundle lets the reader look fields up by key rather than position. Only the
     * six values put here survive a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Bundle bundle = new Bundle();
        bundle.putString(CARDHOLDER_NAME, card.getName());
        bundle.putString(CARD_NUMBER, card.getNumber());
        bundle.putInt(EXPIRATION_MONTH, card.getExpMonth());
        bundle.putInt(EXPIRATION_YEAR, card.getExpYear());
        bundle.putString(CARD_NAME, cardName);
        bundle.putBoolean(DEFAULT_CARD, isDefault);
        dest.writeBundle(bundle);
    }
}
