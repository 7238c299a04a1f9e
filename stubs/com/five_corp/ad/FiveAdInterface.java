package com.five_corp.ad;

/**
 * Stand-in for the Five SDK (not part of this project): plain, with only the members that
 * the project's code calls.
 */
public interface FiveAdInterface {
    String getSlotId();

    String getFiveAdTag();

    CreativeType getCreativeType();

    String getAdParameter();

    FiveAdListener getListener();

    void setListener(FiveAdListener listener);

    void setViewEventListener(FiveAdViewEventListener listener);

    void setLoadListener(FiveAdLoadListener listener);
}
