/*
 * Names the two currencies a Price can carry: COIN and COWRY.
 */
package com.ralmeto.android.fishfarm.model;

public enum CurrencyType {

    COIN,
    COWRY
}
