package com.evriVan.huiwanSdk.huiwan.param;

/**
 * What an order is created from. VerifyApi.createOrder reads toString() as a JSON object, which
 * PayParams writes.
 */
public interface OrderParams {
}
