package com.dravador.integration.spec.converter;

import com.dravador.integration.spec.model.SKUAlternateConversionResponse;

public interface SKUAlternateConversionDataConverter <O,I> {

    /**
     * Only the SKU is needed to build the outbound request.
     */
    O convertOutbound(String sku);

    /**
     * The SKU is passed again because the response is built from both the reply and the SKU.
     */
    SKUAlternateConversionResponse convertInbound(I response, String sku);
}
