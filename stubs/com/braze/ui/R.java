// Stand-in for the Braze UI library's R: the ids of its in-app message views that the app looks up.
// No Braze message view is ever inflated here, so the ids only need to be distinct (package 0x7e,
// which the app's own resources, 0x7f, never use).
package com.braze.ui;

/** Braze UI resource ids. */
public final class R {
    private R() {}

    /** View ids. */
    public static final class id {
        private id() {}

        public static final int com_braze_inappmessage_modal = 0x7e010001;
        public static final int com_braze_inappmessage_modal_close_button = 0x7e010002;
        public static final int com_braze_inappmessage_modal_imageview = 0x7e010003;
        public static final int com_braze_inappmessage_modal_button_layout_single = 0x7e010004;
        public static final int com_braze_inappmessage_modal_button_single_one = 0x7e010005;
        public static final int com_braze_inappmessage_full_close_button = 0x7e010006;
        public static final int com_braze_inappmessage_full_imageview = 0x7e010007;
        public static final int com_braze_inappmessage_full_button_layout_single = 0x7e010008;
        public static final int com_braze_inappmessage_full_button_single_one = 0x7e010009;
    }
}
