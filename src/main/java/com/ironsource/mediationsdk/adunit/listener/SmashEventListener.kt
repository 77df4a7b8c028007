package com.ironsource.mediationsdk.adunit.listener

import com.ironsource.mediationsdk.adunit.smash.base.BaseSmash
import com.ironsource.mediationsdk.logger.IronSourceError

interface SmashEventListener : BaseSmashListener {
    
    /**
     * This method indicates the smash finished loading
     */
    fun onSmashLoaded(smash: BaseSmash<*>)
    
    /**
     * This method indicates that an error has occurred in loading the smash
     */
    override fun onSmashLoadFailed(error: IronSourceError?, smash: BaseSmash<*>?)
    
    /**
     * This method indicates that the smash is available
     */
    fun onSmashAvailable(smash: BaseSmash<*>)
    
    /**
     * onSmashImpression - smash is impressing
     */
    fun onSmashImpression(smash: BaseSmash<*>)
    
    /**
     * This method indicates smash is being presented
     */
    override fun onSmashShown(smash: BaseSmash<*>)
    
    /**
     * This method indicates that smash was closed
     */
    override fun onSmashClosed(smash: BaseSmash<*>)
    
    /**
     * This method indicates that a smash has expired and is not available anymore.
     */
    override fun onSmashExpired(smash: BaseSmash<*>)
}
