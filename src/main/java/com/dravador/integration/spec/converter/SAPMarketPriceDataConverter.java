package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.SAPMarketPriceRequest;
import com.dravador.integration.spec.model.SAPMarketPriceResponse;

public interface SAPMarketPriceDataConverter<O,I> {
    /**
     * The username is passed separately because it is not carried in SAPMarketPriceRequest.
     */
    O convertOutbound(SAPMarketPriceRequest request, String username);

    SAPMarketPriceResponse convertInbound(I response);
}
