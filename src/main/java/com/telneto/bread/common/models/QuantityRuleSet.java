/*
 * Describes a named quantity rule for a cafe: the item ids it covers, an optional menu, a set of
 * day offsets, a scope, effective from and to dates kept as plain strings, and two message texts.
 * ORMLite stores it in the quantityRuleSet table with the menu as a foreign row and the day
 * offsets as a foreign collection, while Gson maps the same fields from JSON. getDayOffset returns
 * a copy, so changes to the returned list must go back through setDayOffset.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable(tableName = "quantityRuleSet")
public class QuantityRuleSet implements Serializable {

	public static class Columns {
		public static final String CAFE_ID = "CAFE_ID";
	}

	@SerializedName("id")
	@DatabaseField(generatedId = true)
	private long id;

	@SerializedName("cafeId")
	@DatabaseField(columnName = QuantityRuleSet.Columns.CAFE_ID, index = true)
	private long cafeId;

	/**
	 * This field has no DatabaseField, so the item ids are not stored in the table and stay null
	 * after a database read unless set afterwards.
	 */
	@SerializedName("itemIds")
	private List<Long> itemIds;

	@SerializedName("menu")
	@DatabaseField(canBeNull = true, foreign = true)
	private Menu menu;

	@SerializedName("dayOffset")
	@ForeignCollectionField
	private Collection<DayOffset> dayOffset = new ArrayList<>();

	@SerializedName("ruleScope")
	@DatabaseField
	private String ruleScope;

	@SerializedName("ruleEffFromDate")
	@DatabaseField
	private String ruleEffFromDate;

	@SerializedName("ruleName")
	@DatabaseField
	private String ruleName;

	@SerializedName("translatedMessage")
	@DatabaseField
	private String translatedMessage;

	@SerializedName("ruleEffToDate")
	@DatabaseField
	private String ruleEffToDate;

	@SerializedName("i18nMessage")
	@DatabaseField
	private String i18nMessage;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		QuantityRuleSet that = (QuantityRuleSet) o;
		// Compares through the getters, and getDayOffset builds fresh ArrayLists whose equals
		// checks elements in order. menu is compared here but not hashed, which still keeps
		// hashCode consistent because equal objects share every hashed field.
		return getId() == that.getId() && getCafeId() == that.getCafeId() && Objects.equal(getItemIds(), that.getItemIds()) && Objects.equal(getDayOffset(), that.getDayOffset()) && Objects.equal(getRuleScope(), that.getRuleScope()) && Objects.equal(getRuleEffFromDate(), that.getRuleEffFromDate()) && Objects.equal(getRuleName(), that.getRuleName()) && Objects.equal(getTranslatedMessage(), that.getTranslatedMessage()) && Objects.equal(getRuleEffToDate(), that.getRuleEffToDate()) && Objects.equal(getI18nMessage(), that.getI18nMessage()) && Objects.equal(menu, that.menu);
	}

	public long getCafeId() {
		return cafeId;
	}

	public ArrayList<DayOffset> getDayOffset() {
		// A copy, so callers cannot change the stored collection through it.
		return new ArrayList<>(dayOffset);
	}

	public String getI18nMessage() {
		return i18nMessage;
	}

	public long getId() {
		return id;
	}

	public List<Long> getItemIds() {
		return itemIds;
	}

	public String getRuleEffFromDate() {
		return ruleEffFromDate;
	}

	public String getRuleEffToDate() {
		return ruleEffToDate;
	}

	public String getRuleName() {
		return ruleName;
	}

	public String getRuleScope() {
		return ruleScope;
	}

	public String getTranslatedMessage() {
		return translatedMessage;
	}

	@Override
	public int hashCode() {
		// Uses getDayOffset so the hash comes from a list of the offsets in iteration order.
		return Objects.hashCode(id, cafeId, itemIds, getDayOffset(), ruleScope, ruleEffFromDate, ruleName, translatedMessage, ruleEffToDate, i18nMessage);
	}

	public void setCafeId(long cafeId) {
		this.cafeId = cafeId;
	}

	public void setDayOffset(Collection<DayOffset> dayOffset) {
		this.dayOffset = dayOffset;
	}

	public void setI18nMessage(String i18nMessage) {
		this.i18nMessage = i18nMessage;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setItemIds(List<Long> itemIds) {
		this.itemIds = itemIds;
	}

	public void setRuleEffFromDate(String ruleEffFromDate) {
		this.ruleEffFromDate = ruleEffFromDate;
	}

	public void setRuleEffToDate(String ruleEffToDate) {
		this.ruleEffToDate = ruleEffToDate;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public void setRuleScope(String ruleScope) {
		this.ruleScope = ruleScope;
	}

	public void setTranslatedMessage(String translatedMessage) {
		this.translatedMessage = translatedMessage;
	}

	@Override
	public String toString() {
		// cafeId and menu are left out of this text.
		return "QuantityRuleSet{" +
				"id=" + id +
				", itemIds=" + itemIds +
				", dayOffset=" + dayOffset +
				", ruleScope='" + ruleScope + '\'' +
				", ruleEffFromDate='" + ruleEffFromDate + '\'' +
				", ruleName='" + ruleName + '\'' +
				", translatedMessage='" + translatedMessage + '\'' +
				", ruleEffToDate='" + ruleEffToDate + '\'' +
				", i18nMessage='" + i18nMessage + '\'' +
				'}';
	}
}
