/*
 * Tracks, for one session, which tutorial, ads and prompts have already been shown.
 */
package com.mingle.twine.models

data class TwineSession(
    var hasShowVideoTutorial: Boolean,
    var hasShowRewardAd: Boolean,
    var hasShowPaAd: Boolean,
    var hasShowSaleEventCampaignAd: Boolean,
) {
    /**
     * Clears only the four constructor flags, while the three prompt flags keep their values.
     */
    fun reset() {
        hasShowVideoTutorial = false
        hasShowPaAd = false
        hasShowRewardAd = false
        hasShowSaleEventCampaignAd = false
    }
    var isFirstPromptShown = false
    var isSecondPromptShown = false
    var isThirdPromptShown = false
}
