/*
 * One click listener shared by several screens; the kind set at construction chooses both the
 * behaviour and how target is cast. Kind 0 forwards the click to a content card. Kind 1 does
 * nothing beyond touching its ActionTarget. Kind 2 selects the clicked tab, and kind 3 dispatches
 * a dialog button's message. Any other kind removes a map marker.
 */
package app.animation;

import android.os.Message;
import android.view.View;

import actions.ActionTarget;
import app.cache.TaggedHandler;
import cards.ContentCardView;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.maps.d0_2;
import com.telneto.bread.common.views.SlidingTabLayout;
import dialogs.WebViewMessageHolder;
import markers.MarkerCleanup;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {

  public final int kind;
  public final Object target;

  public MultiClickListener(Object target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  /**
   * This constructor ignores its kind argument and always uses 1.
   */
  public MultiClickListener(ActionTarget target, int kind) {
    super();
    this.kind = 1;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {
      case 0 -> {
        // The target is cast to two types in turn, so it must satisfy both; a mismatch throws
        // ClassCastException.
        TaggedHandler handler = (TaggedHandler) (CafeDetailsTracker) this.target;
        ContentCardView cardView = (ContentCardView) handler.getTarget();
        cardView.handleClick();
      }
      case 1 -> {
        ((ActionTarget) this.target).getClass();
      }
      case 2 -> {
        // Select the tab whose view was clicked
        SlidingTabLayout tabLayout = (SlidingTabLayout) this.target;
        // The clicked view is matched by identity against the tab strip's children, and its index
        // becomes the pager page; if none matches, nothing happens.
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
          if (v == tabLayout.tabStrip.getChildAt(i)) {
            tabLayout.viewPager.setCurrentItem(i);
            return;
          }
        }
      }
      case 3 -> {
        Message message = null;
        WebViewMessageHolder alertHolder = (WebViewMessageHolder) this.target;    
        // The checks run in the order ok, cancel, neutral. Message.obtain copies the stored
        // message, so the stored message can be sent again on later clicks.
        if (v == alertHolder.okView && alertHolder.okMessage != null) {
          message = Message.obtain(alertHolder.okMessage);
        } else if (v == alertHolder.cancelView && alertHolder.cancelMessage != null) {
          message = Message.obtain(alertHolder.cancelMessage);
        } else {  
          if (v == alertHolder.neutralView && alertHolder.neutralMessage != null) {
            message = Message.obtain(alertHolder.neutralMessage);
          }
        }

        if (message != null) {
          message.sendToTarget();
        }
        // This message, with what code 1 and the payload, is sent on every click, even when no
        // button message matched.
        alertHolder.handler.obtainMessage(1, alertHolder.payload).sendToTarget();        
      }
      default -> {
        MarkerCleanup cleanup = (MarkerCleanup) this.target;
        // If the map reference is cleared, nothing happens at all, and cleanup is not released.
        d0_2 mapRef = (d0_2)cleanup.mapRef.get();
        if (mapRef != null) {
          mapRef.h.c.getClass();
          mapRef = (d0_2)cleanup.mapRef.get();          
          Marker markerRef = (Marker) cleanup.markerRef.get();
          if (markerRef != null && mapRef != null) {            
            ArrayList markers = mapRef.h.e;
            if (markers.contains(markerRef)) {
               // A marker flagged with g has its info window released and the flag reset before it
               // is removed from the list.
               if (markerRef.g) {
                MarkerCleanup infoWindow = markerRef.f;
                if (infoWindow != null) {
                  infoWindow.release();
                }
                markerRef.g = false;
               }
               markers.remove(markerRef);
            }
          }
          // Released whenever the map is still reachable, even when the marker was already gone or
          // not in the list.
          cleanup.release();
        }

      }

    }

  }
}
