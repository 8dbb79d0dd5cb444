/*
 * Models one line of a shopping cart. A line may be a plain menu item, a combo or assortment with
 * nested child items, an allergen marker or a gift card. The same fields travel three ways:
 * ORMLite columns in the cart_items table, Gson names for JSON, and an Android Parcel. Children
 * hang off a parent through childItems and the PARENT_CART_ID foreign column, and several getters
 * walk that tree: a combo's calories are summed from its product children, and availability is
 * worked out lazily from the item's own flags, then its non-side children, then its side. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, and many
 * setters return this so calls can be chained.
 */
package com.telneto.bread.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * ORMLite maps only annotated fields to columns of cart_items, so discounts, allergens, cartId,
 * the gift card fields and the rule arrays are not stored in the table.
 */
@DatabaseTable(tableName = "cart_items")
public class CartItem implements Parcelable {

    /**
     * Android's Parcelable contract needs this static CREATOR; createFromParcel hands the parcel
     * to the CartItem(Parcel) constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        public CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
    /**
     * Same text as the column name given to parentCartItem below.
     */
    private final String PARENT_CART_ID = "PARENT_CART_ID";
    /**
     * Integer.MAX_VALUE widened to long, 2147483647; the allergen constructor gives every allergen
     * marker this itemId, so all allergen markers share one itemId.
     */
    private final long ALLERGEN_ITEM_ID = Integer.MAX_VALUE;
    @Expose(serialize = false)
    @SerializedName("id")
    @DatabaseField(generatedId = true)
    private long id;
    @SerializedName("itemId")
    @DatabaseField
    private long itemId;
    @SerializedName("sequenceNum")
    @DatabaseField
    private long sequenceNum;
    /**
     * Defaults to 1; setQuantity and getQuantity keep 0 from being used, so a fresh item counts as
     * one.
     */
    @SerializedName("quantity")
    @DatabaseField
    private int quantity = 1;
    @SerializedName("orderDiscAmt")
    @DatabaseField
    private BigDecimal orderDiscAmt;
    @SerializedName("afterDiscAmt")
    @DatabaseField
    private BigDecimal afterDiscAmt;
    @SerializedName("name")
    @DatabaseField
    private String name = "";
    @SerializedName("calories")
    @DatabaseField
    private double calories;
    /**
     * Foreign key to the parent row, stored in PARENT_CART_ID and indexed. It is not written to a
     * Parcel, so an item read back from a parcel has no parent, and equals and hashCode compare
     * only the parent's id rather than walking back up the tree.
     */
    @Expose(serialize = false)
    @SerializedName("parentCartItem")
    @DatabaseField(columnName = "PARENT_CART_ID", foreign = true, index = true)
    private CartItem parentCartItem;
    /**
     * Eager foreign collection: ORMLite loads the child rows that point back through
     * PARENT_CART_ID together with the parent. It is declared as Collection, so getChildItems and
     * writeToParcel copy it into a list before use.
     */
    @SerializedName("childItems")
    @ForeignCollectionField(eager = true)
    private Collection<CartItem> childItems = new ArrayList<>();
    /**
     * foreignAutoCreate inserts the Composition when this row is created if it has no id yet, and
     * foreignAutoRefresh loads it in full when this row is read.
     */
    @SerializedName("composition")
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Composition composition;
    @SerializedName("type")
    @DatabaseField
    private MenuItemType type;
    @SerializedName("originalItemId")
    @DatabaseField
    private long originalItemId;
    @SerializedName("custType")
    @DatabaseField
    private CustomizationType customizationType;
    @SerializedName("msgPreparedFor")
    @DatabaseField
    private String preparedFor;
    @SerializedName("msgKitchen")
    @DatabaseField
    private String specialInstructions;
    @Expose(serialize = false)
    @SerializedName("imageKey")
    @DatabaseField
    private String imageKey;
    @SerializedName("amount")
    @DatabaseField
    private BigDecimal amount;
    @SerializedName("totalPrice")
    @DatabaseField
    private BigDecimal totalPrice;
    @SerializedName("totalPriceBeforeSavings")
    @DatabaseField
    private BigDecimal totalPriceBeforeSavings;
    @SerializedName("totalPriceAfterSavings")
    @DatabaseField
    private BigDecimal totalPriceAfterSavings;
    @SerializedName("itemDiscAmt")
    @DatabaseField
    private BigDecimal itemDiscAmt;
    @SerializedName("unavailable")
    @DatabaseField
    private boolean unavailable;
    @SerializedName("stockedOut")
    @DatabaseField
    private boolean stockedOut;
    @SerializedName("hasItemSwapped")
    @DatabaseField
    private boolean hasItemSwapped;
    @SerializedName("hasCustomizationDropped")
    @DatabaseField
    private boolean hasCustomizationDropped;
    @SerializedName("portion")
    @DatabaseField
    private String portion;

    /**
     * Cached result of getAvailability; null and AVAILABLE both mean the value is worked out again
     * on the next read.
     */
    @Expose(serialize = false)
    @SerializedName("availability")
    @DatabaseField
    private ProductAvailability availability;

    @SerializedName("promotional")
    @DatabaseField
    private boolean promotional;

    @SerializedName("daypart")
    @DatabaseField
    private DayPart dayPart;
    @SerializedName("grouping")
    @DatabaseField
    private String grouping;
    /**
     * Held only in memory and in the parcel; clearDiscounts replaces this list rather than
     * emptying it.
     */
    private Collection<Reward> discounts = new ArrayList<>();
    private Allergen[] allergens;

    private String cartId;

    //gift card fields
    @SerializedName("deliveryDate")
    private DateTime deliveryDate;
    @SerializedName("itemDesign")
    private String itemDesign;
    @SerializedName("recipient")
    private GiftCardRecipient recipient;
    @SerializedName("sender")
    private GiftCardSender sender;
    @SerializedName("message")
    private String message;
    @SerializedName("vendorCartItemId")
    private String vendorCartItemId;
    @SerializedName("editable")
    private boolean editable;
    /**
     * rulesApplied and pricingRules are copied by both copy constructors but are not written to a
     * Parcel; their getters return fresh lists.
     */
    private CartItemAppliedRules[] rulesApplied;
    private PricingRule[] pricingRules;
    @SerializedName("renderSource")
    private RenderSource renderSource;
    /**
     * favoriteId, isSeasonal and isRetired are public, are left out of the parcel, equals and
     * hashCode, and are copied only by the quantity copy constructor.
     */
    @Nullable
    public Long favoriteId;
    public boolean isSeasonal;
    public boolean isRetired;

    /**
     * Each constructor starts with isSeasonal and isRetired false; the field initialisers above
     * supply quantity 1, an empty name, and empty child and discount lists.
     */
    public CartItem() {
        isSeasonal = false;
        isRetired = false;
    }

    /**
     * Unboxes itemId, so passing null throws NullPointerException.
     */
    public CartItem(Long itemId) {
        isSeasonal = false;
        isRetired = false;
        this.itemId = itemId;
    }

    /**
     * Builds an allergen marker with type ALLERGEN, the shared ALLERGEN_ITEM_ID, grouping equal to
     * the name and all prices zero; isAllergenItem and getSelectedAllergens later pick such
     * markers out of a child list.
     */
    public CartItem(String name) {
        isSeasonal = false;
        isRetired = false;
        itemId = ALLERGEN_ITEM_ID;
        this.type = MenuItemType.ALLERGEN;
        this.name = name;
        this.grouping = name;
        amount = BigDecimal.ZERO;
        totalPrice = BigDecimal.ZERO;
        totalPriceBeforeSavings = BigDecimal.ZERO;
        totalPriceAfterSavings = BigDecimal.ZERO;
        this.quantity = 1;
    }

    /**
     * Gift card item with type fixed to GIFT_CARD, promotional false and editable true, so
     * isBonusCard stays false until setPromotional(true). quantity is stored as given, so 0 is
     * kept here, though getQuantity later reports it as 1.
     */
    public CartItem(String name, String itemDesign, String message, GiftCardRecipient recipient, GiftCardSender sender, BigDecimal amount, int quantity, long itemId, long sequenceNum, String vendorCartItemId, DateTime deliveryDate) {
        isSeasonal = false;
        isRetired = false;
        this.name = name;
        this.itemId = itemId;
        this.itemDesign = itemDesign;
        this.message = message;
        this.recipient = recipient;
        this.sender = sender;
        this.amount = amount;
        this.quantity = quantity;
        this.sequenceNum = sequenceNum;
        this.vendorCartItemId = vendorCartItemId;
        this.deliveryDate = deliveryDate;
        this.type = MenuItemType.GIFT_CARD;
        this.promotional = false;
        this.editable = true;
    }

    /**
     * Copy built through getters, so values are normalised: null prices become BigDecimal.ZERO, a
     * combo's calories field receives the sum over its product children, and a zero quantity stays
     * at 1. getAvailability also runs on the source and may write an availability into the source
     * and its children. childItems becomes a new list holding the same child objects.
     */
    public CartItem(CartItem cartItem) {
        isSeasonal = false;
        isRetired = false;

        // id, sequenceNum, parentCartItem, itemDiscAmt, promotional, editable, renderSource,
        // discounts and favoriteId are not copied, so the copy has id 0, an empty discount list
        // and editable false.
        itemId = cartItem.getItemId();
        setQuantity(cartItem.getQuantity());
        orderDiscAmt = cartItem.orderDiscAmt;
        afterDiscAmt = cartItem.afterDiscAmt;
        name = cartItem.getName();
        calories = cartItem.getCalories();
        childItems = cartItem.getChildItems();
        composition = cartItem.getComposition();
        type = cartItem.getType();
        originalItemId = cartItem.getOriginalItemId();
        customizationType = cartItem.getCustomizationType();
        preparedFor = cartItem.getPreparedFor();
        specialInstructions = cartItem.getSpecialInstructions();
        imageKey = cartItem.getImageKey();
        amount = cartItem.getAmount();
        totalPrice = cartItem.getTotalPrice();
        totalPriceBeforeSavings = cartItem.getTotalPriceBeforeSavings();
        totalPriceAfterSavings = cartItem.getTotalPriceAfterSavings();
        unavailable = cartItem.isUnavailable();
        stockedOut = cartItem.isStockedOut();
        hasItemSwapped = cartItem.hasItemSwapped();
        hasCustomizationDropped = cartItem.hasCustomizationDropped();
        portion = cartItem.getPortion();
        portion = cartItem.getPortion();
        // The allergen array is shared, not cloned, so changing an element through either item
        // shows in both.
        allergens = cartItem.getAllergensArray();
        availability = cartItem.getAvailability();
        dayPart = cartItem.getDayPart();
        grouping = cartItem.getGrouping();
        cartId = cartItem.getCartId();

        //gift card fields
        deliveryDate = cartItem.getDeliveryDate();
        itemDesign = cartItem.getItemDesign();
        recipient = cartItem.getRecipient();
        sender = cartItem.getSender();
        message = cartItem.getMessage();
        vendorCartItemId = cartItem.getVendorCartItemId();
        rulesApplied = cartItem.rulesApplied;
        pricingRules = cartItem.pricingRules;
    }

    /**
     * Field-by-field copy that keeps id and sequenceNum and swaps in newQuantity. newQuantity is
     * written directly, so 0 is stored here. childItems, discounts and the arrays are the same
     * objects as in the source, so adding a child or discount to one shows in the other;
     * clearDiscounts on one replaces only that item's own list.
     */
    public CartItem(CartItem cartItem, int newQuantity) {
        isSeasonal = false;
        isRetired = false;

        this.id = cartItem.id;
        this.itemId = cartItem.itemId;
        this.sequenceNum = cartItem.sequenceNum;
        this.quantity = newQuantity;
        this.orderDiscAmt = cartItem.orderDiscAmt;
        this.afterDiscAmt = cartItem.afterDiscAmt;
        this.name = cartItem.name;
        this.calories = cartItem.calories;
        this.parentCartItem = cartItem.parentCartItem;
        this.childItems = cartItem.childItems;
        this.composition = cartItem.composition;
        this.type = cartItem.type;
        this.originalItemId = cartItem.originalItemId;
        this.customizationType = cartItem.customizationType;
        this.preparedFor = cartItem.preparedFor;
        this.specialInstructions = cartItem.specialInstructions;
        this.imageKey = cartItem.imageKey;
        this.amount = cartItem.amount;
        this.totalPrice = cartItem.totalPrice;
        this.totalPriceBeforeSavings = cartItem.totalPriceBeforeSavings;
        this.totalPriceAfterSavings = cartItem.totalPriceAfterSavings;
        this.itemDiscAmt = cartItem.itemDiscAmt;
        this.unavailable = cartItem.unavailable;
        this.stockedOut = cartItem.stockedOut;
        this.hasItemSwapped = cartItem.hasItemSwapped;
        this.hasCustomizationDropped = cartItem.hasCustomizationDropped;
        this.portion = cartItem.portion;
        this.availability = cartItem.availability;
        this.promotional = cartItem.promotional;
        this.dayPart = cartItem.dayPart;
        this.grouping = cartItem.grouping;
        this.itemDesign = cartItem.itemDesign;
        this.deliveryDate = cartItem.deliveryDate;
        this.recipient = cartItem.recipient;
        this.sender = cartItem.sender;
        this.message = cartItem.message;
        this.vendorCartItemId = cartItem.vendorCartItemId;
        this.editable = cartItem.editable;
        this.renderSource = cartItem.renderSource;
        this.discounts = cartItem.discounts;
        this.cartId = cartItem.cartId;
        this.allergens = cartItem.allergens;
        this.rulesApplied = cartItem.rulesApplied;
        this.pricingRules = cartItem.pricingRules;
        this.favoriteId = cartItem.favoriteId;
        // These overwrite the false values set at the start of this constructor.
        this.isSeasonal = cartItem.isSeasonal;
        this.isRetired = cartItem.isRetired;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side without the other shifts every later read. Fields never written
     * (parentCartItem, renderSource, rulesApplied, pricingRules, favoriteId, isSeasonal,
     * isRetired) keep their defaults.
     */
    public CartItem(Parcel in) {
        isSeasonal = false;
        isRetired = false;
        this.id = in.readLong();
        this.itemId = in.readLong();
        this.sequenceNum = in.readLong();
        // Goes through setQuantity, so a parcelled 0 leaves the default of 1.
        this.setQuantity(in.readInt());
        this.name = in.readString();
        this.calories = in.readDouble();
        // Each child is rebuilt through CREATOR, so nested children are read recursively, and the
        // resulting ArrayList replaces the default list.
        this.childItems = in.createTypedArrayList(CartItem.CREATOR);
        this.composition = in.readParcelable(com.telneto.bread.common.models.Composition.class.getClassLoader());
        int tmpType = in.readInt();
        // Enums travel as ordinals, with -1 for null, and each ordinal is looked up in values(),
        // so the writing and reading sides must share the same order of enum constants.
        this.type = tmpType == -1 ? null : MenuItemType.values()[tmpType];
        this.originalItemId = in.readLong();
        int tmpCustType = in.readInt();
        this.customizationType = tmpCustType == -1 ? null : CustomizationType.values()[tmpCustType];
        this.preparedFor = in.readString();
        this.specialInstructions = in.readString();
        this.imageKey = in.readString();
        // Serializable values come back as new objects; a null written with writeSerializable
        // reads back as null.
        this.amount = (BigDecimal) in.readSerializable();
        this.totalPrice = (BigDecimal) in.readSerializable();
        this.totalPriceBeforeSavings = (BigDecimal) in.readSerializable();
        this.totalPriceAfterSavings = (BigDecimal) in.readSerializable();
        this.itemDiscAmt = (BigDecimal) in.readSerializable();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        this.unavailable = in.readByte() != 0;
        this.stockedOut = in.readByte() != 0;
        this.hasItemSwapped = in.readByte() != 0;
        this.hasCustomizationDropped = in.readByte() != 0;
        this.portion = in.readString();
        this.discounts = in.createTypedArrayList(Reward.CREATOR);
        int tmpAvailability = in.readInt();
        this.availability = tmpAvailability == -1 ? null : ProductAvailability.values()[tmpAvailability];
        this.promotional = in.readByte() != 0;
        int tmpDayPart = in.readInt();
        this.dayPart = tmpDayPart == -1 ? null : DayPart.values()[tmpDayPart];
        this.grouping = in.readString();
        this.allergens = in.createTypedArray(Allergen.CREATOR);
        this.cartId = in.readString();

        //gift card fields
        this.deliveryDate = (DateTime) in.readSerializable();
        this.itemDesign = in.readString();
        this.recipient = (GiftCardRecipient) in.readSerializable();
        this.sender = (GiftCardSender) in.readSerializable();
        this.message = in.readString();
        this.vendorCartItemId = in.readString();
        this.editable = in.readByte() != 0;
        this.orderDiscAmt = (BigDecimal) in.readSerializable();
        this.afterDiscAmt = (BigDecimal) in.readSerializable();
    }

    /**
     * Static form of isAllergen, so it can be used as a method reference in the stream filters of
     * getSelectedAllergens.
     */
    public static boolean isAllergenItem(CartItem cartItem) {
        return cartItem.isAllergen();
    }

    /**
     * Sets id to -1 instead of the default 0, so this placeholder never equals a fresh CartItem()
     * under equals.
     */
    public static CartItem createEmptyCartItem() {
        CartItem cartItem = new CartItem();
        cartItem.setId(-1);
        return cartItem;
    }

    /**
     * Scans a copy of the children with the side taken out; the first child that is not AVAILABLE
     * and was not removed as a customization decides the result. Otherwise the side's availability
     * is returned, whatever it is, and with no side the item counts as AVAILABLE. Example: an
     * INGREDIENT child with stockedOut set gives NOT_AVAILABLE_STOCKEDOUT_INGREDIENT even if the
     * side is fine.
     */
    private ProductAvailability getChildOrSideAvailability() {
        ProductAvailability productAvailability;
        ArrayList<CartItem> childItems = new ArrayList<>(getChildItems());
        // Removes the first child equal to the side item under CartItem.equals, so the side is
        // judged separately after the other children.
        childItems.remove(getSideItem());
        for (CartItem cartItem : childItems) {
            // Calls the child's own getAvailability, which evaluates that child's children in
            // turn, so the check runs down the whole tree and caches a value in each node.
            productAvailability = cartItem.getAvailability();
            boolean childRemoved = (cartItem.getCustomizationType() == CustomizationType.REMOVED);
            // A child whose customization is REMOVED is skipped even when it is not available.
            if (!ProductAvailability.AVAILABLE.equals(productAvailability) && !childRemoved) {
                cartItem.setAvailability(productAvailability);
                return productAvailability;
            }
        }

        // Reached only when every non-side child is available or removed; the side's value is
        // returned even when it is AVAILABLE.
        CartItem sideItem = getSideItem();
        if (sideItem != null) {
            productAvailability = sideItem.getAvailability();
            sideItem.setAvailability(productAvailability);
            return productAvailability;
        }

        return ProductAvailability.AVAILABLE;
    }

    /**
     * True for ADDED, REMOVED and SUBSTITUTED; null and any other customization type give false.
     */
    public boolean isCustomization() {
        return getCustomizationType() == CustomizationType.ADDED
                || getCustomizationType() == CustomizationType.REMOVED
                || getCustomizationType() == CustomizationType.SUBSTITUTED;
    }

    private long getOriginalItemId() {
        return originalItemId;
    }

    /**
     * Maps a stocked-out item to a reason by its own type: INGREDIENT and SIDE have their own
     * values, and every other type, null included, gets the OPTSET value.
     */
    private ProductAvailability getStockedOutAvailability() {
        if (MenuItemType.INGREDIENT.equals(type)) {
            return ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_INGREDIENT;
        } else if (MenuItemType.SIDE.equals(type)) {
            return ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_SIDE;
        }

        return ProductAvailability.NOT_AVAILABLE_STOCKEDOUT_OPTSET;
    }

    private boolean isAllergen() {
        return type == MenuItemType.ALLERGEN;
    }

    public void addChildItem(CartItem childItem) {
        childItems.add(childItem);
    }

    /**
     * Assigns a new empty list rather than clearing the old one, so a list obtained earlier from
     * getDiscounts, or shared by the quantity copy constructor, keeps its entries; the item
     * discount becomes zero, not null.
     */
    public void clearDiscounts() {
        discounts = new ArrayList<>();
        itemDiscAmt = BigDecimal.ZERO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * allergens is an array, and Objects.equal on arrays uses Object.equals, so it matches only
     * when both items hold the same array instance. childItems are compared with their own equals,
     * which runs recursively; parentCartItem is compared by id, as hashCode uses it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CartItem cartItem = (CartItem) o;
        // Compares the stored availability field rather than calling getAvailability, so two items
        // can differ only because one of them has had its availability read.
        return id == cartItem.id &&
                itemId == cartItem.itemId &&
                sequenceNum == cartItem.sequenceNum &&
                quantity == cartItem.quantity &&
                originalItemId == cartItem.originalItemId &&
                unavailable == cartItem.unavailable &&
                stockedOut == cartItem.stockedOut &&
                hasItemSwapped == cartItem.hasItemSwapped &&
                hasCustomizationDropped == cartItem.hasCustomizationDropped &&
                promotional == cartItem.promotional &&
                Objects.equal(name, cartItem.name) &&
                Objects.equal(parentCartItem == null ? null : parentCartItem.id, cartItem.parentCartItem == null ? null : cartItem.parentCartItem.id) &&
                Objects.equal(childItems, cartItem.childItems) &&
                type == cartItem.type &&
                customizationType == cartItem.customizationType &&
                Objects.equal(preparedFor, cartItem.preparedFor) &&
                Objects.equal(specialInstructions, cartItem.specialInstructions) &&
                Objects.equal(imageKey, cartItem.imageKey) &&
                Objects.equal(amount, cartItem.amount) &&
                Objects.equal(totalPrice, cartItem.totalPrice) &&
                Objects.equal(totalPriceBeforeSavings, cartItem.totalPriceBeforeSavings) &&
                Objects.equal(totalPriceAfterSavings, cartItem.totalPriceAfterSavings) &&
                Objects.equal(itemDiscAmt, cartItem.itemDiscAmt) &&
                Objects.equal(portion, cartItem.portion) &&
                availability == cartItem.availability &&
                dayPart == cartItem.dayPart &&
                Objects.equal(grouping, cartItem.grouping) &&
                Objects.equal(discounts, cartItem.discounts) &&
                Objects.equal(allergens, cartItem.allergens) &&
                Objects.equal(cartId, cartItem.cartId) &&
                Objects.equal(itemDesign, cartItem.itemDesign) &&
                Objects.equal(deliveryDate, cartItem.deliveryDate) &&
                Objects.equal(sender, cartItem.sender) &&
                Objects.equal(recipient, cartItem.recipient) &&
                Objects.equal(message, cartItem.message) &&
                Objects.equal(vendorCartItemId, cartItem.vendorCartItemId) &&
                editable == cartItem.editable &&
                Objects.equal(orderDiscAmt, cartItem.orderDiscAmt) &&
                Objects.equal(afterDiscAmt, cartItem.afterDiscAmt);
    }

    /**
     * null is read as zero, so callers can add the result without a null check;
     * getOrderDiscountAmount does the same for orderDiscAmt.
     */
    public BigDecimal getAfterDiscountAmount() {
        return (afterDiscAmt != null) ? afterDiscAmt : BigDecimal.ZERO;
    }

    /**
     * Returns a new mutable list, empty when no array is set, so changes to it do not reach the
     * item; getAllergensArray, by contrast, hands out the array itself.
     */
    public ArrayList<Allergen> getAllergens() {
        return allergens != null ?
                new ArrayList<>(Arrays.asList(allergens)) :
                new ArrayList<>();
    }

    public Allergen[] getAllergensArray() {
        return allergens;
    }

    /**
     * null reads as zero here and in the three total price getters, while getItemDiscAmt returns
     * its field as is and may give null.
     */
    public BigDecimal getAmount() {
        return MoreObjects.firstNonNull(amount, BigDecimal.ZERO);
    }

    /**
     * The value is worked out again only when the stored one is null or AVAILABLE, checking the
     * unavailable flag, then the stocked-out flag, then children and side, and the result is
     * stored. A stored non-AVAILABLE value is returned as is, so clearing stockedOut later has no
     * effect until setAvailability(null) or AVAILABLE is called. Because the field takes part in
     * equals and hashCode, this getter can change them.
     */
    public ProductAvailability getAvailability() {
        if (shouldEvaluateAvailability()) {
            ProductAvailability currentEnumAvailability = null;

            // Unavailable takes priority: an item that is both unavailable and stocked out reports
            // NOT_AVAILABLE_INTIME.
            if (isUnavailable()) {
                currentEnumAvailability = ProductAvailability.NOT_AVAILABLE_INTIME;
            } else if (isStockedOut()) {
                currentEnumAvailability = getStockedOutAvailability();
            } else {
                currentEnumAvailability = getChildOrSideAvailability();
            }

            setAvailability(currentEnumAvailability);
            return currentEnumAvailability;

        }

        return availability;
    }

    private boolean isStockedOut() {
        return stockedOut;
    }

    private boolean shouldEvaluateAvailability() {
        return availability == null || ProductAvailability.AVAILABLE.equals(availability);
    }

    /**
     * For a COMBO the stored calories are ignored, and the result is the sum over PRODUCT
     * children, each through getCalories; sides, ingredients and null children add nothing.
     * Example: products of 500 and 300 plus a 200-calorie side give 800. Any other type returns
     * its own field.
     */
    public double getCalories() {
        if (this.getType() == MenuItemType.COMBO) {
            double comboCalories = 0;
            List<CartItem> childItems = this.getChildItems();
            for (CartItem item : childItems) {
                if (item == null || item.getType() != MenuItemType.PRODUCT) {
                    continue;
                }
                comboCalories += item.getCalories();
            }
            return comboCalories;
        } else {
            return calories;
        }
    }

    public String getCartId() {
        return cartId;
    }

    /**
     * Returns a new ArrayList on each call, so adding to or removing from it does not change the
     * item; use addChildItem or setChildItems for that. The child objects themselves are shared.
     */
    public List<CartItem> getChildItems() {
        return Lists.newArrayList(childItems);
    }

    /**
     * Counts PRODUCT children only, from zero: for children [SIDE, PRODUCT a, INGREDIENT, PRODUCT
     * b], slot 0 is a and slot 1 is b. A slot beyond the last product, or a negative slot, returns
     * null.
     */
    public CartItem getChildProductItem(int slotNum) {
        int count = 0;
        for (CartItem item : childItems) {
            if (item.getType() != null && item.getType().equals(MenuItemType.PRODUCT)) {
                if (count++ == slotNum)
                    return item;
            }
        }
        return null;
    }

    public Composition getComposition() {
        return composition;
    }

    public CustomizationType getCustomizationType() {
        return customizationType;
    }

    public DayPart getDayPart() {
        return dayPart;
    }

    public DateTime getDeliveryDate() {
        return deliveryDate;
    }

    public Collection<Reward> getDiscounts() {
        return discounts;
    }

    public String getGrouping() {
        return grouping;
    }

    public long getId() {
        return id;
    }

    public String getImageKey() {
        return imageKey;
    }

    /**
     * Boxed form of the private isStockedOut; setIsStockedOut sets the same flag.
     */
    public Boolean getIsStockedOut() {
        return stockedOut;
    }

    public String getItemDesign() {
        return itemDesign;
    }

    public BigDecimal getItemDiscAmt() {
        return itemDiscAmt;
    }

    public long getItemId() {
        return itemId;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getOrderDiscountAmount() {
        return (orderDiscAmt != null) ? orderDiscAmt : BigDecimal.ZERO;
    }

    public String getPortion() {
        return portion;
    }

    public String getPreparedFor() {
        return preparedFor;
    }

    public ArrayList<PricingRule> getPricingRules() {
        return pricingRules != null ?
                new ArrayList<>(Arrays.asList(pricingRules)) :
                new ArrayList<>();
    }

    /**
     * A stored 0 is replaced by 1 on read and written back, so a zero from the gift card or
     * quantity copy constructor is seen as 1; negative values pass through.
     */
    public int getQuantity() {
        if (quantity == 0) {
            setQuantity(1);
        }
        return quantity;
    }

    public GiftCardRecipient getRecipient() {
        return recipient;
    }

    public RenderSource getRenderSource() {
        return renderSource;
    }

    /**
     * This and getPricingRules build fresh lists from their arrays, empty when the array is null.
     */
    public ArrayList<CartItemAppliedRules> getRulesApplied() {
        return rulesApplied != null ?
                new ArrayList<>(Arrays.asList(rulesApplied)) :
                new ArrayList<>();
    }

    /**
     * For an ASSORTMENT the allergen markers sit one level deeper, under each child, so they are
     * gathered from the grandchildren; for any other type only direct children of type ALLERGEN
     * are returned. Either way the result is a new list.
     */
    public List<CartItem> getSelectedAllergens() {
        List<CartItem> allergenList = new ArrayList<>();
        if (this.type == MenuItemType.ASSORTMENT) {
            for (CartItem cartItem : this.getChildItems()) {
                allergenList.addAll(cartItem.getChildItems().stream()
                        .filter(CartItem::isAllergenItem).collect(Collectors.toList()));
            }
            return allergenList;
        } else {
            return this.getChildItems().stream()
                    .filter(CartItem::isAllergenItem).collect(Collectors.toList());
        }
    }

    public GiftCardSender getSender() {
        return sender;
    }

    public long getSequenceNum() {
        return sequenceNum;
    }

    /**
     * Returns the first child of type SIDE, skipping null children; if several sides exist, only
     * the first is seen here and by removeSideItem.
     */
    @Nullable
    public CartItem getSideItem() {
        for (CartItem item : childItems) {
            if (item != null && item.getType() != null && MenuItemType.SIDE.equals(item.getType())) {
                return item;
            }
        }
        return null;
    }

    public String getSpecialInstructions() {
        return specialInstructions;
    }

    public BigDecimal getTotalPrice() {
        return MoreObjects.firstNonNull(totalPrice, BigDecimal.ZERO);
    }

    public BigDecimal getTotalPriceAfterSavings() {
        return MoreObjects.firstNonNull(totalPriceAfterSavings, BigDecimal.ZERO);
    }

    public BigDecimal getTotalPriceBeforeSavings() {
        return MoreObjects.firstNonNull(totalPriceBeforeSavings, BigDecimal.ZERO);
    }

    public MenuItemType getType() {
        return type;
    }

    public String getVendorCartItemId() {
        return vendorCartItemId;
    }

    public boolean hasCustomizationDropped() {
        return hasCustomizationDropped;
    }

    /**
     * @return true if set to a non-zero value
     */
    public boolean hasItemId() {
        return itemId != 0;
    }

    public boolean hasItemSwapped() {
        return hasItemSwapped;
    }

    /**
     * Hashes only fields that equals also compares, and childItems is hashed recursively.
     * availability is included, so calling getAvailability on an item used as a hash set member or
     * map key may change its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id, itemId, sequenceNum, quantity,
                name, parentCartItem == null ? null : parentCartItem.id, childItems, type, originalItemId, customizationType,
                preparedFor, specialInstructions, imageKey, amount, totalPrice,
                totalPriceBeforeSavings, totalPriceAfterSavings, itemDiscAmt, unavailable,
                stockedOut, hasItemSwapped, hasCustomizationDropped, portion, availability,
                promotional, dayPart, grouping, discounts, allergens, cartId,
                orderDiscAmt,
                afterDiscAmt);
    }

    /**
     * A gift card marked promotional; gift cards built by the gift card constructor start
     * non-promotional.
     */
    public boolean isBonusCard() {
        return this.isEGiftCard() && this.isPromotional();
    }

    public boolean isEGiftCard() {
        return type == MenuItemType.GIFT_CARD;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isPromotional() {
        return promotional;
    }

    public boolean isUnavailable() {
        return unavailable;
    }

    /**
     * Removes only the first SIDE child. The break is needed because removing from the collection
     * while the for-each loop continues would make the iterator fail on its next step. Does
     * nothing on a null or empty collection.
     */
    public void removeSideItem() {
        if (childItems != null && !childItems.isEmpty()) {
            for (CartItem childItem : childItems) {

                if (childItem.getType().equals(MenuItemType.SIDE)) {
                    childItems.remove(childItem);
                    break;
                }
            }
        }
    }

    /**
     * The old side is removed first and the new one appended at the end of the children; passing
     * null just removes the current side.
     */
    public void replaceSideItem(CartItem newSideItem) {
        this.removeSideItem();
        if (newSideItem != null && childItems != null) {
            childItems.add(newSideItem);
        }
    }

    /**
     * Stores the caller's array itself, so later changes to that array show in this item.
     */
    public CartItem setAllergens(Allergen[] allergens) {
        this.allergens = allergens;
        return this;
    }

    public CartItem setAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    public CartItem setAvailability(ProductAvailability availability) {
        this.availability = availability;
        return this;
    }

    public CartItem setCalories(double calories) {
        this.calories = calories;
        return this;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * Keeps the caller's list, not a copy, so addChildItem and replaceSideItem change that list
     * too.
     */
    public CartItem setChildItems(List<CartItem> childItems) {
        this.childItems = childItems;
        return this;
    }

    public CartItem setComposition(Composition composition) {
        this.composition = composition;
        return this;
    }

    public CartItem setCustomizationType(CustomizationType customizationType) {
        this.customizationType = customizationType;
        return this;
    }

    public void setDayPart(DayPart dayPart) {
        this.dayPart = dayPart;
    }

    public void setGrouping(String grouping) {
        this.grouping = grouping;
    }

    public void setId(long id) {
        this.id = id;
    }

    public CartItem setImageKey(String imageKey) {
        this.imageKey = imageKey;
        return this;
    }

    public void setIsStockedOut(boolean isStockedOut) {
        this.stockedOut = isStockedOut;
    }

    public void setIsUnavailable(boolean isUnavailable) {
        this.unavailable = isUnavailable;
    }

    public void setItemDiscAmt(BigDecimal itemDiscAmt) {
        this.itemDiscAmt = itemDiscAmt;
    }

    public CartItem setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    public CartItem setName(String name) {
        this.name = name;
        return this;
    }

    public CartItem setOriginalItemId(long originalItemId) {
        this.originalItemId = originalItemId;
        return this;
    }

    /**
     * Not copied by the first copy constructor and not parcelled; only its id takes part in equals
     * and hashCode.
     */
    public void setParentCartItem(CartItem parentCartItem) {
        this.parentCartItem = parentCartItem;
    }

    public CartItem setPortion(String portionId) {
        this.portion = portionId;
        return this;
    }

    public CartItem setPreparedFor(String preparedFor) {
        this.preparedFor = preparedFor;
        return this;
    }

    public void setPromotional(boolean isPromotional) {
        this.promotional = isPromotional;
    }

    /**
     * A 0 is ignored and the previous value kept: setQuantity(0) on an item with quantity 3 leaves
     * 3. Other values, negatives included, are stored.
     */
    public CartItem setQuantity(int quantity) {
        if (quantity != 0) {
            this.quantity = quantity;
        }
        return this;
    }

    public void setSequenceNum(long sequenceNum) {
        this.sequenceNum = sequenceNum;
    }

    public CartItem setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
        return this;
    }

    public CartItem setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
        return this;
    }

    public CartItem setTotalPriceAfterSavings(BigDecimal totalPriceAfterSavings) {
        this.totalPriceAfterSavings = totalPriceAfterSavings;
        return this;
    }

    public CartItem setTotalPriceBeforeSavings(BigDecimal totalPriceBeforeSavings) {
        this.totalPriceBeforeSavings = totalPriceBeforeSavings;
        return this;
    }

    public CartItem setType(MenuItemType type) {
        this.type = type;
        return this;
    }

    /**
     * Shows only id and itemId, so two different items with the same ids print alike.
     */
    @Override
    public String toString() {
        return "CartItem{" +
                "id=" + id +
                ", itemId=" + itemId +
                '}';
    }

    /**
     * Cuts text longer than 38 characters to its first 38, counting any leading or trailing
     * spaces; null and blank text are left untouched. Example: a 45-character note keeps
     * characters 0 through 37.
     */
    public void truncateSpecialInstructions() {
        if (specialInstructions != null && !specialInstructions.trim().isEmpty()) {
            specialInstructions = specialInstructions.length() > 38 ? specialInstructions.substring(0, 38) : specialInstructions;
        }
    }

    /**
     * The write order is a contract with the CartItem(Parcel) constructor and must stay in step
     * with it. Children are written through their own writeToParcel, so the whole subtree goes
     * into the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.itemId);
        dest.writeLong(this.sequenceNum);
        dest.writeInt(this.quantity);
        dest.writeString(this.name);
        dest.writeDouble(this.calories);
        // writeTypedList needs a List, while childItems and discounts are declared as Collection,
        // hence the copy into an ArrayList.
        dest.writeTypedList(Lists.newArrayList(this.childItems));
        dest.writeParcelable(this.composition, flags);
        // -1 marks null; otherwise the ordinal is written and read back through values().
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeLong(this.originalItemId);
        dest.writeInt(this.customizationType == null ? -1 : this.customizationType.ordinal());
        dest.writeString(this.preparedFor);
        dest.writeString(this.specialInstructions);
        dest.writeString(this.imageKey);
        dest.writeSerializable(this.amount);
        dest.writeSerializable(this.totalPrice);
        dest.writeSerializable(this.totalPriceBeforeSavings);
        dest.writeSerializable(this.totalPriceAfterSavings);
        dest.writeSerializable(this.itemDiscAmt);
        dest.writeByte(this.unavailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.stockedOut ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasItemSwapped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCustomizationDropped ? (byte) 1 : (byte) 0);
        dest.writeString(this.portion);
        dest.writeTypedList(Lists.newArrayList(this.discounts));
        dest.writeInt(this.availability == null ? -1 : this.availability.ordinal());
        dest.writeByte(this.promotional ? (byte) 1 : (byte) 0);
        dest.writeInt(this.dayPart == null ? -1 : this.dayPart.ordinal());
        dest.writeString(this.grouping);
        // writeTypedArray writes each Allergen through its own writeToParcel and writes a null
        // array as a marker that createTypedArray reads back as null.
        dest.writeTypedArray(this.allergens, flags);
        dest.writeString(this.cartId);

        //gift card fields
        dest.writeSerializable(this.deliveryDate);
        dest.writeString(this.itemDesign);
        dest.writeSerializable(this.recipient);
        dest.writeSerializable(this.sender);
        dest.writeString(this.message);
        dest.writeString(this.vendorCartItemId);
        dest.writeByte((byte) (this.editable ? 1 : 0));
        dest.writeSerializable(this.orderDiscAmt);
        dest.writeSerializable(this.afterDiscAmt);
    }
}
