package com.ralmeto.android.fishfarm.billing.google;

/**
 * States of the store connection, in setup-then-query order.
 */
public enum ConnectionState {

    Default, SettingUp, SetupFailed, SetupOkay, Querying, QueryFailed, QueryOkay;

    /**
     * QueryFailed still counts as okay because setup itself succeeded.
     */
    public final boolean isOkay()
    {
        return this == SetupOkay || this == QueryFailed || this == QueryOkay;
    }

    /**
     * Setup may only start from the initial state or after a failed setup.
     */
    public final boolean canStartSetup()
    {
        return this == Default || this == SetupFailed;
    }

    /**
     * The inventory query may start once setup succeeded, or again after a failed query.
     */
    public final boolean canStartQuery()
    {
        return this == QueryFailed || this == SetupOkay;
    }
}
