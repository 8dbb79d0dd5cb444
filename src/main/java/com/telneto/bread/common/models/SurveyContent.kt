/*
 * Holds survey screen text and links, and lets that data be passed between Android components
 * through a Parcel. Each class writes its fields to the Parcel in a fixed order in writeToParcel,
 * and its Parcel constructor reads them back in exactly that order. A nested object that may be
 * null is preceded by an int marker: 1 when it is present and 0 when it is absent. Each companion
 * named CREATOR lets Android rebuild the object, and the Gson annotations map JSON keys onto the
 * properties.
 */
package com.telneto.bread.common.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The Parcel layout is: a marker and then Urls, the navBarText string, a marker and then the
 * low-rating Content, and a marker and then the high-rating Content. navBarText is the only
 * property here that can be reassigned.
 */
data class SurveyContent(
    val urls: Urls?,
    var navBarText: String?,
    val lowRatingContent: Content?,
    val highRatingContent: Content?
) : Parcelable {

    /**
     * Each readInt consumes a presence marker, so the nested constructor runs only when the writer
     * sent 1. The reads must stay in the same order as in writeToParcel, or every later field is
     * read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) Urls(parcel) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) Content(parcel) else null,
        if (parcel.readInt() != 0) Content(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When urls is null, only 0 is written, so the reader skips Urls(parcel) and its next read
        // is the navBarText string.
        if (urls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            urls.writeToParcel(parcel, flags)
        }
        parcel.writeString(navBarText)
        if (lowRatingContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lowRatingContent.writeToParcel(parcel, flags)
        }
        if (highRatingContent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            highRatingContent.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because none of these classes puts file descriptors into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes two strings to the Parcel, surveyURL first and then referrerURL; either one may be
     * null.
     */
    data class Urls(
        val surveyURL: String?,
        val referrerURL: String?
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(surveyURL)
            parcel.writeString(referrerURL)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this companion by the name CREATOR when it unmarshals the object. newArray
         * returns an array of the requested size filled with nulls.
         */
        companion object CREATOR : Parcelable.Creator<Urls> {
            override fun createFromParcel(parcel: Parcel): Urls {
                return Urls(parcel)
            }

            override fun newArray(size: Int): Array<Urls?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The Parcel layout is: the starSubtext string, a marker and then CheckBoxOptions, a marker
     * and then Comment, and the subHead string.
     */
    data class Content(
        val starSubtext: String?,
        val checkboxOptions: CheckBoxOptions?,
        val comment: Comment?,
        val subHead: String?
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) CheckBoxOptions(parcel) else null,
            if (parcel.readInt() != 0) Comment(parcel) else null,
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(starSubtext)
            if (checkboxOptions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                checkboxOptions.writeToParcel(parcel, flags)
            }
            if (comment == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                comment.writeToParcel(parcel, flags)
            }
            parcel.writeString(subHead)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                return Content(parcel)
            }

            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The JSON key medaliaValues is mapped onto medalliaValues. That list cannot be null, while
     * values can be null.
     */
    data class CheckBoxOptions(
        val additionaFeedbackHeaderText: String? = null,
        val header: String?,
        @SerializedName("medaliaValues")
        val medalliaValues: List<MedalliaValue> = emptyList(),
        val subHead: String?,
        val values: List<String>?
    ) : Parcelable {
        /**
         * The strings come back in the order they were written, and values is rebuilt by
         * createStringArrayList from the data that writeStringList wrote.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // Count followed by the items, without per-item null markers
            List(parcel.readInt()) { MedalliaValue.createFromParcel(parcel) },
            parcel.readString(),
            parcel.createStringArrayList()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(additionaFeedbackHeaderText)
            parcel.writeString(header)
            // The size is written first so that the reader's List(size) builder calls
            // createFromParcel exactly that many times. For example, two values are written as 2,
            // then an int and a string, then another int and a string, while an empty list writes
            // only 0.
            parcel.writeInt(medalliaValues.size)
            for (value in medalliaValues) {
                value.writeToParcel(parcel, flags)
            }
            parcel.writeString(subHead)
            // writeStringList marks a null list with -1, and createStringArrayList turns that -1
            // back into null.
            parcel.writeStringList(values)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CheckBoxOptions> {
            override fun createFromParcel(parcel: Parcel): CheckBoxOptions {
                return CheckBoxOptions(parcel)
            }

            override fun newArray(size: Int): Array<CheckBoxOptions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes optionId as an int, which cannot be null, followed by optionText, which may be null.
     */
    data class MedalliaValue(
        @SerializedName("optionId")
        val optionId: Int,
        @SerializedName("optionText")
        val optionText: String?
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(optionId)
            parcel.writeString(optionText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MedalliaValue> {
            override fun createFromParcel(parcel: Parcel): MedalliaValue {
                return MedalliaValue(parcel)
            }

            override fun newArray(size: Int): Array<MedalliaValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes two strings to the Parcel, header first and then placeholder.
     */
    data class Comment(
        val header: String?,
        val placeholder: String?
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(header)
            parcel.writeString(placeholder)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                return Comment(parcel)
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds a SurveyContent from a Parcel, and through it the nested objects, for Android's
     * unmarshalling.
     */
    companion object CREATOR : Parcelable.Creator<SurveyContent> {
        override fun createFromParcel(parcel: Parcel): SurveyContent {
            return SurveyContent(parcel)
        }

        override fun newArray(size: Int): Array<SurveyContent?> {
            return arrayOfNulls(size)
        }
    }
}
