package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (not served by any registry): the facts of a shown ad. */
public class ATAdInfo {
    private final int networkFirmId;
    private final double ecpm;
    private final Double publisherRevenue;

    public ATAdInfo(int networkFirmId, double ecpm, Double publisherRevenue) {
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        this.publisherRevenue = publisherRevenue;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }
}
