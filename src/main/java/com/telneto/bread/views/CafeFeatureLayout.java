/*
 * Shows one cafe feature as an icon beside a label. Every constructor calls setupViews, which
 * inflates the row layout and binds the image and text views. setCafeFeatureType then chooses the
 * icon and string for a given feature type, and leaves both views unchanged for any type it does
 * not list.
 */
package com.telneto.bread.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cafe.CafeFeatureType;

import com.telneto.bread.R;
import com.telneto.bread.common.views.TelnetoTextView;

public class CafeFeatureLayout extends RelativeLayout {

    public ImageView featureImage;
    public TelnetoTextView featureText;


    public CafeFeatureLayout(Context context) {
        super(context);
        setupViews();
    }

    public CafeFeatureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CafeFeatureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * Called from every constructor, so both views are bound before setCafeFeatureType can use
     * them.
     */
    public final void setupViews(){
        inflate(getContext(), R.layout.list_item_cafe_feature, this);

        featureImage = (ImageView)findViewById(R.id.image_view_feature);
        featureText = (TelnetoTextView)findViewById(R.id.text_view_feature);
    }

    public void setCafeFeatureType(CafeFeatureType type){
        // A null type throws NullPointerException here, because a Java switch dereferences the
        // enum value.
        switch (type){
            case DRIVE_THRU:
                // The drive-thru icon is shared by drive-thru, full digital drive-thru and
                // community room; only the text tells them apart.
                featureImage.setImageResource(R.drawable.ico_drive_thru_darkgrey);
                featureText.setText(getResources().getString(R.string.drive_thru));
                break;
            case FULL_DIGITAL_DRIVE_THRU:
                featureImage.setImageResource(R.drawable.ico_drive_thru_darkgrey);
                featureText.setText(getResources().getString(R.string.digital_drive_thru_name));
                break;
            case OFMT:
                // The dine-in text appears for both OFMT and CONTACTLESS_DINE_IN, with a bell icon
                // here and a table icon for the contactless case.
                featureImage.setImageResource(R.drawable.ico_ofmt_bell_16);
                featureText.setText(getResources().getString(R.string.dine_in));
                break;
            case RPU:
                featureImage.setImageResource(R.drawable.ico_rpu_bag_16);
                featureText.setText(getResources().getString(R.string.rapid_pickup));
                break;
            case COMMUNITY_ROOM:
                featureImage.setImageResource(R.drawable.ico_drive_thru_darkgrey);
                featureText.setText(getResources().getString(R.string.community_room));
                break;
            case WIFI:
                featureImage.setImageResource(R.drawable.ico_wifi_16);
                featureText.setText(getResources().getString(R.string.wifi));
                break;
            case CATERING:
                // The three catering cases share one icon and differ only in their text: catering,
                // delivery only and pick-up only.
                featureImage.setImageResource(R.drawable.ico_catering_16);
                featureText.setText(getResources().getString(R.string.catering));
                break;
            case CATERING_DELIVERY:
                featureImage.setImageResource(R.drawable.ico_catering_16);
                featureText.setText(getResources().getString(R.string.catering_delivery_only));
                break;
            case CATERING_PICKUP:
                featureImage.setImageResource(R.drawable.ico_catering_16);
                featureText.setText(getResources().getString(R.string.catering_pick_up_only));
                break;
            case CONTACTLESS_DINE_IN:
                featureImage.setImageResource(R.drawable.ico_table_grey);
                featureText.setText(getResources().getString(R.string.dine_in));
                break;
            // Any other type leaves the icon and text as the layout or an earlier call set them.
            default:
                break;

        }
    }
}
