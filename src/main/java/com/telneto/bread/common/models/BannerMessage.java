/*
 * Describes one banner message as parsed by Gson from JSON whose keys mix snake_case and
 * camelCase, exactly as given in each @SerializedName. Besides getters and setters, it offers
 * isDateWithinRange, which tests a moment against the first entry of dateRange. equals and
 * hashCode cover all thirteen fields, including the three display flags, so two banners that
 * differ only in a flag are unequal.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BannerMessage {

    /**
     * The four list fields start empty rather than null, so a freshly constructed instance can be
     * read without null checks until a setter or parsed value replaces a list.
     */
    @SerializedName("dateRange")
    private List<DateRange> dateRange = new ArrayList<>();

    @SerializedName("foundation_ids")
    private List<Long> foundationIds = new ArrayList<>();

    @SerializedName("ids")
    private List<Integer> ids = new ArrayList<>();

    @SerializedName("message")
    private String message;

    @SerializedName("message_title")
    private String messageTitle;

    @SerializedName("message_link")
    private String messageLink;

    @SerializedName("message_link_text")
    private String messageLinkText;

    @SerializedName("message_id")
    private String messageId;

    @SerializedName("message_types")
    private List<Integer> messageTypes = new ArrayList<>();

    @SerializedName("userType")
    private String userType;

    /**
     * Primitive booleans are false on a new instance, so a flag missing from the parsed data reads
     * as false.
     */
    @SerializedName("showLink")
    private boolean showLink;

    @SerializedName("showDNSA")
    private boolean showDNSA;

    @SerializedName("showTitle")
    private boolean showTitle;

    public List<DateRange> getDateRange() {
        return dateRange;
    }

    /**
     * Inclusive on both ends: a dateTime equal to fromDate or toDate passes, because only a
     * strictly earlier or strictly later moment fails. Only dateRange.get(0) is consulted, so the
     * list must hold at least one entry or the call throws IndexOutOfBoundsException. Any further
     * ranges are ignored.
     */
    public boolean isDateWithinRange(DateTime dateTime) {
        return !dateTime.isBefore(dateRange.get(0).getFromDate()) && // date is not before the from Date
                !dateTime.isAfter(dateRange.get(0).getToDate()); // date is not after the to Date
    }

    /**
     * Stores the given list itself, so later changes to that list show through isDateWithinRange.
     */
    public void setDateRange(List<DateRange> dateRange) {
        this.dateRange = dateRange;
    }

    public List<Long> getFoundationIds() {
        return foundationIds;
    }

    public void setFoundationIds(List<Long> foundationIds) {
        this.foundationIds = foundationIds;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageLink() {
        return messageLink;
    }

    public void setMessageLink(String messageLink) {
        this.messageLink = messageLink;
    }

    public String getMessageLinkText() {
        return messageLinkText;
    }

    public void setMessageLinkText(String messageLinkText) {
        this.messageLinkText = messageLinkText;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public List<Integer> getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(List<Integer> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isShowLink() {
        return showLink;
    }

    public void setShowLink(boolean showLink) {
        this.showLink = showLink;
    }

    public boolean isShowDNSA() {
        return showDNSA;
    }

    public void setShowDNSA(boolean showDNSA) {
        this.showDNSA = showDNSA;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Compares the primitive flags first with ==, then the strings and lists with Guava's
     * null-safe Objects.equal. Lists compare element by element and in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerMessage that = (BannerMessage) o;
        return showLink == that.showLink &&
                showDNSA == that.showDNSA &&
                showTitle == that.showTitle &&
                Objects.equal(dateRange, that.dateRange) &&
                Objects.equal(foundationIds, that.foundationIds) &&
                Objects.equal(ids, that.ids) &&
                Objects.equal(message, that.message) &&
                Objects.equal(messageTitle, that.messageTitle) &&
                Objects.equal(messageLink, that.messageLink) &&
                Objects.equal(messageLinkText, that.messageLinkText) &&
                Objects.equal(messageId, that.messageId) &&
                Objects.equal(messageTypes, that.messageTypes) &&
                Objects.equal(userType, that.userType);
    }

    /**
     * Hashes the same thirteen fields that equals compares; the booleans are boxed into the
     * varargs array.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(
                dateRange, foundationIds, ids, message, messageTitle, messageLink, messageLinkText, messageId,
                messageTypes, userType, showLink, showDNSA, showTitle);
    }

    /**
     * Lists all fields, quoting the string ones; lists print through their own toString.
     */
    @Override
    public String toString() {
        return "BannerMessage{" +
                "dateRange=" + dateRange +
                ", foundationIds=" + foundationIds +
                ", ids=" + ids +
                ", message='" + message + '\'' +
                ", messageTitle='" + messageTitle + '\'' +
                ", messageLink='" + messageLink + '\'' +
                ", messageLinkText='" + messageLinkText + '\'' +
                ", messageId='" + messageId + '\'' +
                ", messageTypes=" + messageTypes +
                ", userType='" + userType + '\'' +
                ", showLink=" + showLink +
                ", showDNSA=" + showDNSA +
                ", showTitle=" + showTitle +
                '}';
    }
}
