package items

/** An item shown with an icon; its [tag] names the icon's test tag ("points" tags it "points_icon"). */
class IconItem(val tag: String)
