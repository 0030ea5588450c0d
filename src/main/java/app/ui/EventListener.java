/*
 * Single-method callback that receives a CampaignOption.
 */
package app.ui;

public interface EventListener {
    void onEvent(CampaignOption option);
}
