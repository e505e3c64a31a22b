/*
 * Pairs a ConnectionState with a message; the one-argument constructor, used on success, sets an
 * empty message.
 */
package com.ralmeto.android.fishfarm.billing.google;

public final class BillingStatus {

    ConnectionState state;
    String message;

    public BillingStatus(ConnectionState state) {

        this(state, "");
    }

    public BillingStatus(ConnectionState state, String message) {

        this.state = state;
        this.message = message;
    }
}
