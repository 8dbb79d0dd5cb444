package cafe

/**
 * The cafe features a cafe's details list, each shown by CafeFeatureLayout as an icon and a label.
 */
enum class CafeFeatureType {
    DRIVE_THRU,
    FULL_DIGITAL_DRIVE_THRU,
    OFMT,
    RPU,
    COMMUNITY_ROOM,
    WIFI,
    CATERING,
    CATERING_DELIVERY,
    CATERING_PICKUP,
    CONTACTLESS_DINE_IN,
}
