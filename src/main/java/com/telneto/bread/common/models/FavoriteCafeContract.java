/*
 * Carries a favorite store as exchanged in JSON: Gson maps storeDesc, storeNumber, defaultCafe and
 * storeStatus onto description, cafeId, isDefault and status. Two static factories return a Guava
 * Predicate and a Guava Function, so a list of contracts can be filtered down to the default entry
 * or turned into cafe ids. equals uses instanceof, so a subclass instance can equal an instance of
 * this class.
 */
package com.telneto.bread.common.models;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.gson.annotations.SerializedName;

/** Favorite Cafe POJO. */
public class FavoriteCafeContract {

  /**
   * Used by Gson; every field keeps its default until JSON or a setter fills it.
   */
  public FavoriteCafeContract() {}

  /**
   * isDefault is left false and status null; only JSON or setStatus supplies a status.
   */
  public FavoriteCafeContract(final long cafeId, final String description) {
    this.cafeId = cafeId;
    this.description = description;
  }

  public FavoriteCafeContract(final long cafeId, final String description, final boolean isDefault) {
    this.cafeId = cafeId;
    this.description = description;
    this.isDefault = isDefault;
  }

  @SerializedName("storeDesc")
  private String description;

  @SerializedName("storeNumber")
  private long cafeId;

  @SerializedName("defaultCafe")
  private boolean isDefault;

  @SerializedName("storeStatus")
  private String status;

  public long getCafeId() {
    return cafeId;
  }

  public String getDescription() {
    return description;
  }

  public String getStatus() {
    return status;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public void setCafeId(final long cafeId) {
    this.cafeId = cafeId;
  }

  public void setDefault(final boolean aDefault) {
    isDefault = aDefault;
  }

  public void setDescription(final String description) {
    this.description = description;
  }

  public void setStatus(final String status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "FavoriteCafeContract{"
        + "cafeId="
        + cafeId
        + ", description='"
        + description
        + '\''
        + ", status='"
        + status
        + '\''
        + ", isDefault="
        + isDefault
        + '}';
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(cafeId, description, status, isDefault);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof FavoriteCafeContract)) {
      return false;
    }
    final FavoriteCafeContract other = (FavoriteCafeContract) obj;
    return cafeId == other.cafeId
        && isDefault == other.isDefault
        && Objects.equal(description, other.description)
        && Objects.equal(status, other.status);
  }

  /**
   * @return Predicate that can be used to detect if a {@link FavoriteCafeContract} is the default
   *     (i.e. {@link FavoriteCafeContract#isDefault()} returns true).
   */
  public static Predicate<FavoriteCafeContract> defaultFavorite() {
    // Builds a new predicate on each call; it calls isDefault on its input, so a null element
    // throws NullPointerException.
    return new Predicate<FavoriteCafeContract>() {
      @Override
      public boolean apply(final FavoriteCafeContract input) {
        return input.isDefault();
      }
    };
  }

  /**
   * @return Function that transforms a {@link FavoriteCafeContract} into its cafe id.
   */
  public static Function<FavoriteCafeContract, Long> toCafeId() {
    // Boxes the primitive id, so a storeNumber of 1234 comes out as the Long 1234; a null input
    // throws NullPointerException.
    return new Function<FavoriteCafeContract, Long>() {
      @Override
      public Long apply(final FavoriteCafeContract input) {
        return input.getCafeId();
      }
    };
  }
}
