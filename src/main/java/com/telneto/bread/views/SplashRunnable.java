/*
 * Runnable that applies one of four splash outcomes to SplashActivity, chosen by kind. Kind 0
 * shows an upgrade prompt with a clickable action button, and kind 1 shows a maintenance notice.
 * Kind 2 starts loading the global config unless skipConfigLoad is set, and any other value shows
 * a server-offline notice. The three notice paths share one pattern: show statusLayout, hide
 * loadingView, fill headingText and messageText, then show messageLayout.
 */
package com.telneto.bread.views;

import com.telneto.bread.R;
import com.telneto.bread.common.models.GlobalConfig;

public final class SplashRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        final SplashActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = SplashActivity.INITIAL_STATE;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the loading view stops showing but
                // keeps its layout space.
                activity.statusLayout.setVisibility(0);
                activity.loadingView.setVisibility(4);
                activity.headingText.setText(activity.getString(R.string.upgrade_heading));
                activity.messageText.setText(activity.getString(R.string.upgrade_message));
                // Only the upgrade path attaches a listener and shows actionButton; the other
                // notice paths hide it with 8, which is View.GONE.
                activity.actionButton.setOnClickListener(new SplashUpgradeClickListener(activity));
                activity.messageLayout.setVisibility(0);
                activity.actionButton.setVisibility(0);
                return;
            case 1:
                int i3 = SplashActivity.INITIAL_STATE;
                activity.statusLayout.setVisibility(0);
                activity.loadingView.setVisibility(4);
                GlobalConfig.MaintenanceMessage message = activity.configRepository.getMaintenanceMessage();
                // The configured message is used only when both the message and its text exist.
                // Otherwise the bundled maintenance strings fill both fields, so a message with a
                // header but null text still falls back to the bundled heading.
                if (message == null || message.getMessageText() == null) {
                    activity.headingText.setText(activity.getString(R.string.maintenance_mode_heading));
                    activity.messageText.setText(activity.getString(R.string.maintenance_mode_message));
                } else {
                    activity.headingText.setText(message.getHeader());
                    activity.messageText.setText(message.getMessageText().getMarkdown());
                }
                activity.actionButton.setVisibility(8);
                activity.messageLayout.setVisibility(0);
                return;
            case 2:
                // Config loading touches no views, and it is skipped entirely when skipConfigLoad
                // is true.
                if (activity.skipConfigLoad) {
                    return;
                }
                activity.configLoader.loadGlobalConfig();
                return;
            default:
                int i5 = SplashActivity.INITIAL_STATE;
                activity.statusLayout.setVisibility(0);
                activity.loadingView.setVisibility(4);
                activity.headingText.setText(activity.getString(R.string.server_offline_heading));
                activity.messageText.setText(activity.getString(R.string.server_offline_message));
                activity.actionButton.setVisibility(8);
                activity.messageLayout.setVisibility(0);
                return;
        }
    }
}
